/*
 * Hosts two pages, the OcGameFragment and the GameFragment, in a ViewPager driven by a
 * CommonTabLayout. initData binds the two views, then initViews builds the tab entries and the
 * child fragments in the same order, so tab index and page index match. HomeTabSelectListener
 * moves the pager when a tab is tapped, and HomeTabPageListener receives page changes, keeping
 * both in step.
 */
package com.evrator.android.ui.fragments;

import android.os.Bundle;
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

public class HomeTabFragment extends LazyLoadFragment {

    CommonTabLayout tabLayout;
    ViewPager viewPager;

    /**
     * These are created in initViews, not at construction, and stay null until then.
     */
    private OcGameFragment recommendFragment;
    private GameFragment gameFragment;

    public static HomeTabFragment newInstance() {
        HomeTabFragment fragment = new HomeTabFragment();
        return fragment;
    }

    @Override
    public void onFirstUserVisible() {
        // Depends on initViews having already created both children; otherwise these calls throw
        // NullPointerException.
        gameFragment.setParentVisible(true);
        recommendFragment.setParentVisibleAndShow(true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.home_tab_fragment;
    }

    @Override
    protected void initViews() {
        // Index 0 is the recommend page and index 1 the game page; this order must match the
        // fragments list below.
        String[] titles = {
                getString(R.string.recommend),
                getString(R.string.game)
        };
        ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
        for(String item: titles) {
            tabEntities.add(new TabEntity(item, 0,0));
        }

        /* setup view pager */
        MainPagerAdapter pagerAdapter = new MainPagerAdapter(getChildFragmentManager());
        List<Fragment> fragments = new ArrayList<>();
        recommendFragment = OcGameFragment.newInstance();
        gameFragment = GameFragment.newInstance();
        fragments.add(recommendFragment);
        fragments.add(gameFragment);
        pagerAdapter.setFragments(fragments);
        viewPager.setAdapter(pagerAdapter);
        // With a limit of 1 and only two pages, both children stay created while either one is
        // shown.
        viewPager.setOffscreenPageLimit(1);

        tabLayout.setTabData(tabEntities);
        tabLayout.setOnTabSelectListener(new HomeTabSelectListener(this));
        viewPager.addOnPageChangeListener(new HomeTabPageListener(this));
    }

    @Override
    protected void initData() {
        // initViews dereferences these fields, so the base class must call initData first.
        tabLayout = (CommonTabLayout) findView(R.id.tl_id_navigator);
        viewPager = (ViewPager) findView(R.id.vp_id_pagers);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        parentVisible = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        if(recommendFragment == null || gameFragment == null) {
            // Only logs; nothing recreates the children here.
            Log.wtf(tag, "onResume:  fragment is null");
        }
    }
}
