/*
 * Lazily loaded list of game recommendations under the "oc_game" key in a swipe-to-refresh
 * RecyclerView. initData wires the views, the adapter and the refreshListener. The first
 * user-visible moment and every retry post a TriggerRefreshRunnable on the refresh layout. Unlike
 * the video lists, startRefresh shows no empty view first. Pausing sets the adapter's paused flag
 * and resuming clears it.
 */
package com.evrator.android.ui.fragments;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.evrator.android.R;
import com.evrator.android.ui.adapter.HomeListAdapter;
import com.evrator.android.ui.base.LazyLoadFragment;

public class OcGameFragment extends LazyLoadFragment {
    RecyclerView recyclerView;
    HomeListAdapter adapter;
    SwipeRefreshLayout refreshLayout;
    /**
     * Registered on the swipe layout in initData; it is created with the fragment, so it exists
     * before any view does.
     */
    SwipeRefreshLayout.OnRefreshListener refreshListener = new OcGameRefreshListener(this);

    public OcGameFragment() {
    }

    public static OcGameFragment newInstance() {
        OcGameFragment fragment = new OcGameFragment();
        return fragment;
    }

    private void startRefresh() {
        // Posting runs the trigger later on the UI thread instead of inside the visibility or
        // retry callback.
        refreshLayout.post(new TriggerRefreshRunnable(this));
    }

    @Override
    public void onFirstUserVisible() {
        super.onFirstUserVisible();
        startRefresh();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_recommend;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initData() {
        refreshLayout = (SwipeRefreshLayout) findView(R.id.swipe);
        recyclerView = (RecyclerView) findView(R.id.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        refreshLayout.setColorSchemeResources(R.color.colorPrimary);
        refreshLayout.setEnabled(true);
        refreshLayout.setOnRefreshListener(refreshListener);
        adapter = new HomeListAdapter("oc_game", this, "game");
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(layoutManager);
    }

    @Override
    protected void onRetry() {
        super.onRetry();
        startRefresh();
    }

    @Override
    public void onPause() {
        super.onPause();
        adapter.setPaused(true);
    }


    @Override
    public void onResume() {
        super.onResume();
        adapter.setPaused(false);
    }
}
