/*
 * Shows a pull-to-refresh list of game recommendations that loads lazily. The first time the
 * fragment becomes visible, and on retry, it posts a GameRefreshRunnable that turns on the spinner
 * and calls refreshListener. That listener requests data, and its callback fills adapter, scrolls
 * recyclerView and stops refreshLayout, which is why those fields are package-visible.
 */
package com.evrator.android.ui.fragments;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.evrator.android.R;
import com.evrator.android.ui.adapter.HomeListAdapter;
import com.evrator.android.ui.base.LazyLoadFragment;

public class GameFragment extends LazyLoadFragment {

    SwipeRefreshLayout refreshLayout;
    RecyclerView recyclerView;

    HomeListAdapter adapter;

    /**
     * The callback this listener creates touches refreshLayout, recyclerView and adapter, which
     * exist only after initData.
     */
    SwipeRefreshLayout.OnRefreshListener refreshListener = new GameRefreshListener(this);

    public static GameFragment newInstance() {
        GameFragment fragment = new GameFragment();
        return fragment;
    }

    private void refreshWithSpinner() {
        // Posting runs the spinner and the load in a later pass of the UI thread rather than
        // inside the lifecycle callback.
        refreshLayout.post(new GameRefreshRunnable(this));
    }

    @Override
    public void onFirstUserVisible() {
        super.onFirstUserVisible();
        refreshWithSpinner();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.alh_fragment;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initData() {
        refreshLayout = (SwipeRefreshLayout) findView(R.id.alh_refresh);
        recyclerView = (RecyclerView) findView(R.id.alh_recycler);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());

        refreshLayout.setColorSchemeResources(R.color.colorPrimary);
        refreshLayout.setEnabled(true);
        refreshLayout.setOnRefreshListener(refreshListener);

        adapter = new HomeListAdapter("common_game", this, "game");
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(manager);
    }

    @Override
    protected void onRetry() {
        super.onRetry();
        refreshWithSpinner();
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
