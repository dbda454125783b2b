/*
 * Hosts an InstalledAppsFragment and a VideoListFragment as two pages in a ViewPager with a
 * matching CommonTabLayout. All setup happens in initData: views are bound, and the tab entries
 * and page list are built in the same order. MineTabSelectListener and MineTabPageListener keep
 * the tabs and the pager in step.
 */
package com.evrator.android.ui.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.evrator.android.R;
import com.evrator.android.models.TabEntity;
import com.evrator.android.ui.adapter.MainPagerAdapter;
import com.evrator.android.ui.base.LazyLoadFragment;

import java.util.ArrayList;
import java.util.List;

public class MineTabFragment extends LazyLoadFragment {

    CommonTabLayout tabLayout;
    ViewPager viewPager;

    /**
     * Created when this object is constructed, so onFirstUserVisible can use them even before
     * initData.
     */
    LazyLoadFragment installedFragment = new InstalledAppsFragment();
    LazyLoadFragment videoListFragment = new VideoListFragment();

    public static MineTabFragment newInstance() {
        MineTabFragment fragment = new MineTabFragment();
        return fragment;
    }

    @Override
    public void onFirstUserVisible() {
        // The parent is visible: the first page is shown (and loads), the second waits for its swipe.
        installedFragment.setParentVisibleAndShow(true);
        videoListFragment.setParentVisible(true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.mine_tab_fragment;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initData() {
        tabLayout = (CommonTabLayout) findView(R.id.mine_tab_navigator);
        viewPager = (ViewPager) findView(R.id.mine_tab_pagers);
        // Index 0 is installed apps and index 1 the video list, matching the order of fragments
        // below.
        String[] titles = new String[] {
                getString(R.string.installed_apps),
                getString(R.string.video_list),
        };
        ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
        for(int i = 0; i < titles.length; i++) {
            tabEntities.add(new TabEntity(titles[i], 0,0));
        }

        /* setup view pager */
        MainPagerAdapter pagerAdapter = new MainPagerAdapter(getChildFragmentManager());
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(installedFragment);
        fragments.add(videoListFragment);
        pagerAdapter.setFragments(fragments);
        // No offscreen limit is set, so ViewPager's default of one applies and both pages stay
        // created.
        viewPager.setAdapter(pagerAdapter);

        tabLayout.setTabData(tabEntities);
        tabLayout.setOnTabSelectListener(new MineTabSelectListener(this));
        viewPager.addOnPageChangeListener(new MineTabPageListener(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the inherited parentVisible flag as soon as the fragment is created.
        parentVisible = true;
    }
}
