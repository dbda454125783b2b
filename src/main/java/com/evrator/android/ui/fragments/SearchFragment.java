/*
 * Search screen with the activity header hidden: a text field with back, clear and search buttons
 * sits above a two-tab ViewPager holding a game list and a video list. A search from the button or
 * the keyboard calls search, which shows the empty view and queries the logic manager.
 * SearchCallback then calls showResult, which retitles the tabs with counts, picks a tab and hands
 * each list to its VrInfoListFragment. SearchTabSelectListener and SearchPageChangeListener keep the tab
 * bar and the pager in step.
 */
package com.evrator.android.ui.fragments;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.flyco.tablayout.CommonTabLayout;
import com.evrator.android.R;
import com.evrator.android.logic.ServiceLocator;
import com.evrator.android.models.TabEntity;
import com.evrator.android.network.models.SearchResult;
import com.evrator.android.network.models.VrInfo;
import com.evrator.android.ui.adapter.MainPagerAdapter;
import com.evrator.android.ui.base.BaseCompatActivity;
import com.evrator.android.ui.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class SearchFragment extends BaseFragment {
    private static final String TAG = SearchFragment.class.getSimpleName();
    private ImageView backButton;
    private ImageView searchButton;
    private LinearLayout resultContainer;
    EditText searchInput;
    ImageView clearButton;
    CommonTabLayout tabLayout;
    ViewPager viewPager;
    private String[] tabTitles;
    private VrInfoListFragment gameFragment;
    private VrInfoListFragment videoFragment;
    /**
     * Rebuilt by every setTabCounts call; its order must match fragments, with games first and
     * videos second.
     */
    private ArrayList<com.flyco.tablayout.listener.CustomTabEntity> tabEntities = new ArrayList();
    private ArrayList<Fragment> fragments = new ArrayList();

    private void bindListeners() {
        this.backButton.setOnClickListener(new SearchBackClickListener(this));
        this.searchInput.addTextChangedListener(new SearchTextWatcher(this));
        this.clearButton.setOnClickListener(new SearchClearClickListener(this));
        this.searchButton.setOnClickListener(new SearchClickListener(this));
        this.searchInput.setOnEditorActionListener(new SearchEditorActionListener(this));
    }

    /**
     * Expects both result lists to be non-null. Games present selects tab 0, and no games and no
     * videos also selects 0. Only when games are empty and videos are present is tab 1 chosen, so
     * 0 games and 4 videos opens the video tab.
     */
    void showResult(SearchResult result) {
        List<VrInfo> gameList = result.game_detail;
        List<VrInfo> videoList = result.video_detail;
        int selectedTab = 0;
        if (gameList.size() != 0) {
            selectedTab = 0;
        } else if (videoList.size() == 0) {
            selectedTab = 0;
        } else {
            selectedTab = 1;
        }
        // The tab bar is left invisible by initViews and first becomes visible here, once a result
        // arrives.
        tabLayout.setVisibility(View.VISIBLE);
        setTabCounts(gameList.size(), videoList.size());
        // Passing false switches the page without the scroll animation.
        viewPager.setCurrentItem(selectedTab, false);
        this.gameFragment.setGameMode(true);
        this.gameFragment.setVrInfos(gameList);
        this.videoFragment.setVrInfos(videoList);
    }

    private void setupViewPager() {
        MainPagerAdapter adapter = new MainPagerAdapter(getActivity().getSupportFragmentManager());
        adapter.setFragments(this.fragments);
        this.viewPager.setAdapter(adapter);
        this.tabLayout.setOnTabSelectListener(new SearchTabSelectListener(this));
        this.viewPager.addOnPageChangeListener(new SearchPageChangeListener(this));
    }

    void search(String query) {
        showEmpty();
        ServiceLocator.getRecommendService().searchVr(query, new SearchCallback(this));
    }

    void setTabCounts(int gameCount, int videoCount) {
        // Each title is the label followed by the count in full-width parentheses, so 3 games
        // gives the game label then （3）.
        this.tabTitles = new String[]{getString(R.string.game) + "（" + gameCount + "）", getString(R.string.vr_video) + "（" + videoCount + "）"};
        this.tabEntities.clear();
        for (int i = 0; i < this.tabTitles.length; i++) {
            this.tabEntities.add(new TabEntity(this.tabTitles[i], 0, 0));
        }
        this.tabLayout.setTabData(this.tabEntities);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search;
    }

    @Override
    protected void initViews() {
        ((BaseCompatActivity) getActivity()).hideHeader();
        // Both list fragments are created once here and kept in fragments, so the pager adapter
        // and showResult always work on these same instances.
        this.gameFragment = new VrInfoListFragment();
        this.gameFragment.setGameMode(true);
        this.videoFragment = new VrInfoListFragment();
        this.fragments.add(this.gameFragment);
        this.fragments.add(this.videoFragment);
        bindListeners();
        setupViewPager();
        // Tabs start with zero counts and hidden, keeping their space, until the first result is
        // shown.
        setTabCounts(0, 0);
        this.tabLayout.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void initData() {
        this.tabLayout = (CommonTabLayout) findView(R.id.tab_layout);
        this.viewPager = (ViewPager) findView(R.id.view_pager);
        this.backButton = (ImageView) findView(R.id.back_button);
        this.searchButton = (ImageView) findView(R.id.search_button);
        this.searchInput = (EditText) findView(R.id.search_input);
        this.clearButton = (ImageView) findView(R.id.clear_button);
        this.resultContainer = (LinearLayout) findView(R.id.result_container);
    }
}
