/*
 * Pager adapter that serves fragments from a list set by the caller. The count and each page come
 * straight from that list, which is stored by reference, not copied.
 */
package com.evrator.android.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class MainPagerAdapter extends FragmentPagerAdapter {

  private List<Fragment> fragments = new ArrayList<>();

  public MainPagerAdapter(FragmentManager fm) {
    super(fm);
  }

  public void setFragments(List<Fragment> newFragments) {
    this.fragments = newFragments;
  }

  @Override public int getCount() {
    return fragments.size();
  }

  @Override public Fragment getItem(int position) {
    return fragments.get(position);
  }
}
