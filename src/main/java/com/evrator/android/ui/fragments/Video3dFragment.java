/*
 * Lazily loaded list of 3D video recommendations in a swipe-to-refresh RecyclerView. initData
 * wires the views, the adapter and the shared refreshListener. The first time the fragment is
 * visible to the user, and on each retry, startRefresh shows the empty view and posts a
 * Video3dRefreshRunnable, which turns on the spinner and calls the listener; the listener's
 * callback then fills the adapter. Pausing sets the adapter's paused flag and resuming clears it.
 */
package com.evrator.android.ui.fragments;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.evrator.android.R;
import com.evrator.android.ui.adapter.HomeListAdapter;
import com.evrator.android.ui.base.LazyLoadFragment;

public class Video3dFragment extends LazyLoadFragment {
    RecyclerView recyclerView;
    HomeListAdapter adapter;
    SwipeRefreshLayout refreshLayout;
    /**
     * Created with the fragment, so the swipe gesture and the posted runnable share one listener
     * instance.
     */
    SwipeRefreshLayout.OnRefreshListener refreshListener = new Video3dRefreshListener(this);

    public Video3dFragment() {
    }

    public static Video3dFragment newInstance() {
        Video3dFragment fragment = new Video3dFragment();
        return fragment;
    }

    private void startRefresh() {
        showEmpty();
        // Posting defers the spinner and the request to the UI thread's queue instead of running
        // them inside the visibility or retry callback.
        refreshLayout.post(new Video3dRefreshRunnable(this));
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
        adapter = new HomeListAdapter("3d_video", this, "game");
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
