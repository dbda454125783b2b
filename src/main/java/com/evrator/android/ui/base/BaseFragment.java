/*
 * Base fragment that wraps the subclass layout in a shared frame with error, empty and loading
 * stubs. onCreateView inflates the frame once, adds getLayoutId's layout to contentContainer and
 * runs initData then initViews; later calls reuse the cached rootView. The show and hide methods
 * inflate each stub on first use and swap it with the content container. The title helpers forward
 * to a BaseCompatActivity host.
 */
package com.evrator.android.ui.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;

import com.evrator.android.R;

public abstract class BaseFragment extends Fragment {
    /**
     * Runtime simple class name, so each subclass logs under its own name.
     */
    public String tag = this.getClass().getSimpleName();
    public View rootView;
    private View errorView;
    private View emptyView;
    private View loadingView;
    private ViewStub emptyStub;
    /**
     * Set in onAttach; null before the first attach.
     */
    public Context context;
    private ViewStub errorStub;
    private ViewStub loadingStub;
    public LinearLayout contentContainer;
    protected boolean attached;

    /**
     * 界面的二大流程
     */
    protected abstract void initData();

    protected abstract void initViews();

    @LayoutRes
    protected abstract int getLayoutId();
/************************定义单独的回调**************************/

    private void showErrorView(boolean isVisible) {
        // Stubs are found in onCreateView, so these helpers throw before it runs; the error view
        // gets its retry listener only on its single inflation.
        if (errorView == null) {
            errorView = errorStub.inflate();
            //一般只会执行一次
            errorView.setOnClickListener(new FragmentRetryClickListener(this));
        }
        errorView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        contentContainer.setVisibility(isVisible ? View.GONE : View.VISIBLE);
        if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
        }
    }

    /**
     * 发生错误
     */
    public void showError() {
        showErrorView(true);
    }

    protected void onRetry() {
        showEmpty();
    }

    /**
     * Unlike the activity version, this leaves the error and empty views as they are; hideLoading
     * shows the content container again.
     */
    private void showLoadingView(boolean isLoadding) {
        if (loadingView == null) {
            loadingView = loadingStub.inflate();
        }
        loadingView.setVisibility(isLoadding ? View.VISIBLE : View.GONE);
        contentContainer.setVisibility(isLoadding ? View.GONE : View.VISIBLE);
    }

    protected void showLoading() {
        showLoadingView(true);
    }

    protected void hideLoading() {
        showLoadingView(false);
    }

    /**
     * 展示空视图
     */
    private void showEmptyView(boolean isVisible) {
        if (emptyView == null) {
            emptyView = emptyStub.inflate();
        }
        emptyView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        contentContainer.setVisibility(isVisible ? View.GONE : View.VISIBLE);
        if (errorView != null) {
            errorView.setVisibility(View.GONE);
        }
    }

    protected void showEmpty() {
        showEmptyView(true);
    }

    public void hideEmpty() {
        showEmptyView(false);
    }

    /**
     * Inflates the empty stub as INVISIBLE rather than GONE, so it keeps its layout space without
     * showing and without hiding the content; showEmpty later reuses this same view.
     */
    public View getEmptyView() {
        if (emptyView == null) {
            emptyView = emptyStub.inflate();
            emptyView.setVisibility(View.INVISIBLE);
        }
        return emptyView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        attached = true;
        this.context = context;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        Log.e(tag, "onCreateView: ");
        //缓存的rootView需要判断是否已经被加过parent，如果有parent需要从parent删除，要不然会发生这个rootview已经有parent的错误。
        if (rootView == null) {
            //创建新的View
            rootView = inflater.inflate(R.layout.fragment_base, container, false);
            contentContainer = (LinearLayout) rootView.findViewById(R.id.fragmentRoot);
            emptyStub = (ViewStub) rootView.findViewById(R.id.emptyStub);
            errorStub = (ViewStub) rootView.findViewById(R.id.fragmentErrorStub);
            loadingStub = (ViewStub) rootView.findViewById(R.id.loadingStub);
            // The subclass layout uses container only for its layout params and is then added to
            // contentContainer. initData and initViews run only when the view is first built, not
            // when the cached rootView is returned again.
            contentContainer.addView(inflater.inflate(getLayoutId(), container, false));

            initData();
            initViews();
        }
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    /**
     * Searches contentContainer only, so views inside the stubs are not found. The unchecked cast
     * fails with a ClassCastException at the caller's assignment if V does not match.
     */
    @SuppressWarnings("unchecked")
    protected <V extends View> V findView(@IdRes int id) {
        return (V) contentContainer.findViewById(id);
    }

    /**
     * Does nothing unless the host is a BaseCompatActivity, which writes the text into its
     * titleView.
     */
    protected void setTitleRes(int titleResId) {
        if (getActivity() instanceof BaseCompatActivity) {
            ((BaseCompatActivity) getActivity()).setTitle(titleResId);
        }
    }

    protected void setTitleText(String s) {
        if (getActivity() instanceof BaseCompatActivity) {
            ((BaseCompatActivity) getActivity()).setTitleText(s);
        }
    }
}
