/*
 * Stands in for MaterialRefreshLayout (com.cjj): a frame around a list that shows a progress
 * spinner while it refreshes (at the top) or loads more (at the bottom). A pull down with the list
 * at its top, or autoRefresh, starts a refresh; a pull up with the list at its end, or
 * autoRefreshLoadMore, starts a load-more. Either starts unless one is already running (or
 * load-more is off) and calls the listener; finishRefresh and finishRefreshLoadMore end it and
 * hide the spinner.
 */
package com.cjj;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

public class MaterialRefreshLayout extends FrameLayout {
    private final ProgressBar progress;
    private MaterialRefreshListener listener;
    private boolean loadMore;
    private boolean refreshing;
    private boolean loadingMore;
    private float downY;

    public MaterialRefreshLayout(Context context) {
        this(context, null);
    }

    public MaterialRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        progress = new ProgressBar(context);
        progress.setVisibility(View.GONE);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Added after the inflated list so that it is drawn above it.
        addView(progress, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.CENTER_HORIZONTAL));
    }

    /** Watches each gesture on its way to the list and acts on it when the finger lifts. */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP && getChildCount() > 1) {
            float pulled = ev.getY() - downY;
            int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
            View list = getChildAt(0);
            if (pulled > slop && !list.canScrollVertically(-1)) {
                autoRefresh();
            } else if (pulled < -slop && !list.canScrollVertically(1)) {
                autoRefreshLoadMore();
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    public void setLoadMore(boolean loadMore) {
        this.loadMore = loadMore;
    }

    public void setMaterialRefreshListener(MaterialRefreshListener listener) {
        this.listener = listener;
    }

    public void autoRefresh() {
        if (refreshing || loadingMore) {
            return;
        }
        refreshing = true;
        showProgress(Gravity.TOP);
        if (listener != null) {
            listener.onRefresh(this);
        }
    }

    public void autoRefreshLoadMore() {
        if (!loadMore || refreshing || loadingMore) {
            return;
        }
        loadingMore = true;
        showProgress(Gravity.BOTTOM);
        if (listener != null) {
            listener.onRefreshLoadMore(this);
        }
    }

    public void finishRefresh() {
        refreshing = false;
        hideProgress();
    }

    public void finishRefreshLoadMore() {
        loadingMore = false;
        hideProgress();
    }

    private void showProgress(int verticalGravity) {
        LayoutParams params = (LayoutParams) progress.getLayoutParams();
        if (params != null) {
            params.gravity = verticalGravity | Gravity.CENTER_HORIZONTAL;
            progress.setLayoutParams(params);
        }
        progress.setVisibility(View.VISIBLE);
    }

    private void hideProgress() {
        progress.setVisibility(View.GONE);
        if (listener != null) {
            listener.onfinish();
        }
    }
}
