/*
 * Hosts two pages, VR video and 3D video, under a tab bar kept in step with a ViewPager. initData
 * finds the tab bar and pager, and initViews then uses them, so initData must have run first.
 * initViews builds the tab entries, creates both child fragments and gives them to a
 * MainPagerAdapter. It also links the tab bar and pager both ways: tab selection moves the pager,
 * and page changes go to VideoTabPageListener. On first user visibility the children are prodded
 * so their own lazy loading can start.
 */
package com.evrator.android.ui.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.evrator.android.R;
import com.evrator.android.models.TabEntity;
import com.evrator.android.ui.adapter.MainPagerAdapter;
import com.evrator.android.ui.base.LazyLoadFragment;

import java.util.ArrayList;
import java.util.List;

public class VideoTabFragment extends LazyLoadFragment {
    CommonTabLayout tabLayout;
    ViewPager viewPager;
    VrVideoFragment vrFragment;
    Video3dFragment threeDFragment;

    public VideoTabFragment() {
    }

    public static VideoTabFragment newInstance() {
        VideoTabFragment fragment = new VideoTabFragment();
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the parentVisible flag, which this class does not declare, as soon as the fragment
        // is created.
        parentVisible = true;
    }


    @Override
    public void onFirstUserVisible() {
        Log.e(tag, "onFirstUserVisible: " + (vrFragment == null));
        // The child fields stay null until initViews runs, hence the checks. The VR page is
        // shown to the user and the 3D page is told its parent is now visible.
        if (vrFragment != null) {
            vrFragment.setParentVisibleAndShow(true);
        }
        if (threeDFragment != null) {
            threeDFragment.setParentVisible(true);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_video_tab;
    }

    @Override
    protected void initViews() {
        Log.e(tag, "initData: ");
        String[] titles = new String[]{
                getString(R.string.video_tab_text_vr_video),
                getString(R.string.video_tab_text_3d_video),
        };
        ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
        for (String title : titles) {
            tabEntities.add(new TabEntity(title, 0, 0));
        }
        MainPagerAdapter adapter = new MainPagerAdapter(getChildFragmentManager());
        List<Fragment> fragments = new ArrayList<>();
        vrFragment = VrVideoFragment.newInstance();
        fragments.add(vrFragment);
        threeDFragment = Video3dFragment.newInstance();
        fragments.add(threeDFragment);
        adapter.setFragments(fragments);
        viewPager.setAdapter(adapter);
        // A limit of 1 retains the neighbouring page, so with only two pages neither child is torn
        // down while swiping.
        viewPager.setOffscreenPageLimit(1);
        tabLayout.setTabData(tabEntities);
        tabLayout.setOnTabSelectListener(new VideoTabSelectListener(this));
        viewPager.addOnPageChangeListener(new VideoTabPageListener(this));
    }

    @Override
    protected void initData() {
        tabLayout = (CommonTabLayout) findView(R.id.tabLayout);
        viewPager = (ViewPager) findView(R.id.viewPager);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both children are assigned in initViews, so either one being null here is logged as an
        // unexpected state.
        if (threeDFragment == null || vrFragment == null) {
            Log.wtf(tag, "onResume:  fragment is null");
        }
    }
}
