/*
 * Turns fragment visibility hints and lifecycle calls into lazy-loading callbacks.
 * onFirstUserVisible fires once the fragment has both been created and first become visible, and
 * onFirstUserInvisible fires on the first hide. After that, onUserVisible and onUserInvisible
 * report each change. Hints count only while parentVisible is true, and onResume and onPause
 * report changes for the currently visible page. The flags are saved in onSaveInstanceState and
 * restored in onActivityCreated.
 */
package com.evrator.android.ui.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class LazyLoadFragment extends BaseFragment {
    /**
     * 响应首次可见
     */
    private boolean firstVisible = true;
    /**
     * 响应首次不可见
     */
    private boolean firstInvisible = true;
    /**
     * 响应首次可见前的第一次resume
     */
    private boolean firstResume = true;
    /**
     * 模拟初始化，相当于onViewCreated
     */
    private boolean prepared;
    /**
     * Gates setUserVisibleHint: while false, hints are recorded by super but raise no callbacks.
     */
    protected boolean parentVisible = false;

    /**
     * 模拟初始化
     */
    public synchronized void lazyPrepare() {
        // Two calls are needed, one from onActivityCreated and one from the first visible hint, in
        // either order. The first call only sets prepared; the second fires onFirstUserVisible.
        // For example, if the hint comes first it sets prepared, and onActivityCreated then fires
        // the callback.
        if (prepared) {
            onFirstUserVisible();
        } else {
            prepared = true;
        }
    }


    /* ************************定义单独的回调**************************/

    /**
     * 设置父fragment的可见性，并按可见处理
     *
     * @param parentVisible 主要是父fragment的可见性,需要和父界面一致
     */
    public void setParentVisibleAndShow(boolean parentVisible) {
        // Calls setUserVisibleHint(true) after storing the flag, so the visible callbacks run only
        // if the new parentVisible is true.
        this.parentVisible = parentVisible;
        setUserVisibleHint(true);
    }

    /**
     * 首次可见，用以Lazy加载
     */
    public void onFirstUserVisible() {
        //子类覆写，执行耗时初始化或IO操作,或者初始化网络请求
        Log.e(tag, "onFirstUserVisible: ");
    }

    public void setParentVisible(boolean parentVisible) {
        this.parentVisible = parentVisible;
    }

    /**
     * 从不可见转为可见状态
     */
    public void onUserVisible() {
        Log.e(tag, "onUserVisible: ");
    }

    /**
     * 首次不可见，需要与{@link  #onFirstUserVisible()}结合使用
     */
    public void onFirstUserInvisible() {
        //适宜作为Banner停止播放等
        Log.e(tag, "onFirstUserInvisible: ");
    }

    /**
     * 对用户不可见，来自setUserVisibleHint或onPause
     */
    public void onUserInvisible() {
        Log.e(tag, "onUserInvisible: ");
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Missing keys fall back to the defaults given here. prepared and parentVisible are
        // overwritten only while still false, so a true value set before restore is kept. A
        // restored prepared of true makes the lazyPrepare call below fire onFirstUserVisible at
        // once.
        if (savedInstanceState != null) {
            if (!prepared) {
                prepared = savedInstanceState.getBoolean("KEY_PREPARE", true);
            }
            firstResume = savedInstanceState.getBoolean("KEY_ISFIRST_RESUME", false);

            firstInvisible = savedInstanceState.getBoolean("KEY_IS_FIRST_INVISIBLE", false);
            if (!parentVisible) {
                parentVisible = savedInstanceState.getBoolean("KEY_PARENT_VISIBLE", true);
            }
            firstVisible = savedInstanceState.getBoolean("KEY_IS_FIRST_VISIBLE", true);
            Log.e(tag, "onActivityCreated:  p=" + prepared +
                    " ifr=" + firstResume + " ifiv=" + firstInvisible + " pfv=" + parentVisible + " ifv=" + firstVisible);
        }
        Log.e(tag, "onActivityCreated: + initPrepare");
        lazyPrepare();
    }


    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        Log.e(tag, "onCreateView: " + (savedInstanceState != null));
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only the page marked visible reports onUserInvisible when paused.
        if (getUserVisibleHint()) {
            onUserInvisible();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first resume is skipped because the first visibility is reported through
        // setUserVisibleHint and lazyPrepare; later resumes of the visible page report
        // onUserVisible.
        if (firstResume) {
            firstResume = false;
            return;
        }
        if (getUserVisibleHint()) {
            onUserVisible();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("KEY_IS_FIRST_INVISIBLE", firstInvisible);
        outState.putBoolean("KEY_ISFIRST_RESUME", firstResume);
        outState.putBoolean("KEY_IS_FIRST_VISIBLE", firstVisible);
        outState.putBoolean("KEY_PARENT_VISIBLE", parentVisible);
        outState.putBoolean("KEY_PREPARE", prepared);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // On a visible hint, the first time goes through lazyPrepare and later times call
        // onUserVisible. On a hidden hint, the first time calls onFirstUserInvisible and later
        // times call onUserInvisible.
        if (parentVisible) {
            if (isVisibleToUser) {
                if (firstVisible) {
                    firstVisible = false;
                    lazyPrepare();
                } else {
                    onUserVisible();
                }
            } else {
                if (firstInvisible) {
                    firstInvisible = false;
                    onFirstUserInvisible();
                } else {
                    onUserInvisible();
                }
            }
        }
    }
}
