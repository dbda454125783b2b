/*
 * Recommended-content list in which a SwipeRefreshLayout wraps a RecyclerView fed by a
 * HomeListAdapter. Every load goes through the single refreshListener, whether it comes from a
 * swipe, from the post at the end of initData or from onRetry. That listener's RecommendCallback
 * fills the adapter and stops the spinner. The adapter's paused flag is set while the fragment is
 * paused and cleared on resume.
 */
package com.evrator.android.ui.fragments;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

import com.evrator.android.R;
import com.evrator.android.ui.adapter.HomeListAdapter;
import com.evrator.android.ui.base.BaseFragment;

public class RecommendFragment extends BaseFragment {

    HomeListAdapter adapter;
    OnRefreshListener refreshListener;
    RecyclerView recyclerView;
    SwipeRefreshLayout refreshLayout;

    public RecommendFragment() {
        // Created in the constructor so one listener instance already exists when initData hands
        // it to the layout and when RecommendRefreshRunnable calls it.
        refreshListener = new RecommendRefreshListener(this);
    }

    public static RecommendFragment newInstance() {
        return new RecommendFragment();
    }

    /**
     * Same steps as RecommendRefreshRunnable. onRefresh must be called directly because
     * setRefreshing(true) only shows the spinner and does not invoke the listener.
     */
    private void refreshData() {
        this.refreshLayout.setRefreshing(true);
        this.refreshListener.onRefresh();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recommend;
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected void initData() {
        this.refreshLayout = (SwipeRefreshLayout) findView(R.id.refresh_layout);
        this.recyclerView = (RecyclerView) findView(R.id.recycle_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        this.refreshLayout.setColorSchemeResources(R.color.colorAccent);
        this.refreshLayout.setEnabled(true);
        this.refreshLayout.setOnRefreshListener(this.refreshListener);
        this.adapter = new HomeListAdapter("hot", this,"recomm");
        this.recyclerView.setAdapter(this.adapter);
        this.recyclerView.setLayoutManager(layoutManager);
        // Posting moves the first load out of initData and runs it later on the UI thread.
        this.refreshLayout.post(new RecommendRefreshRunnable(this));
    }

    @Override
    protected void onRetry() {
        super.onRetry();
        refreshData();
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.e(this.tag, "onPause: ");
        this.adapter.setPaused(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        this.adapter.setPaused(false);
        Log.e(this.tag, "onResume: ");
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.e(this.tag, "onStop: ");
    }
}
