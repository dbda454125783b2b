/*
 * Base activity that wraps every screen in a shared frame. onCreate installs a fixed base layout
 * and caches its container, title and stub views. It then inflates the subclass layout from
 * getLayoutId into the container and runs initData, toolbar setup, initViews and onContentInflated
 * in that order. Error, empty and loading views are inflated lazily from stubs and swap visibility
 * with the content container. Result and permission callbacks are kept in maps keyed by request
 * code and dispatched when the results arrive. EventBus registration spans onCreate to onDestroy,
 * and download events refresh a badge in the optional extra views.
 */
package com.evrator.android.ui.base;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrator.android.EventBus.EventBusTokenB;
import com.evrator.android.R;
import com.evrator.android.download.DownloadItemEvent;
import com.evrator.android.download.DownloadTaskManager;
import com.evrator.android.utils.LogTagUtils;
import com.evrator.android.utils.ScreenUtils;
import com.evrator.android.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public abstract class BaseCompatActivity extends AppCompatActivity {
    /**
     * Built from AppCompatActivity.class, so every subclass and SettingsOrRetryClickListener log
     * under one tag.
     */
    public final String tag = LogTagUtils.getTagForClass(AppCompatActivity.class);
    public Activity activity = this;
    /**
     * Set on the first setContentView with the base layout id; its null check keeps that setup
     * branch from running twice.
     */
    private LinearLayout contentContainer;
    private View contentView;
    /**
     * 存放需要此Activity处理的各种结果回调，当startActivityForResult得到返回时在onActivityResult中执行
     */
    private HashMap<Integer, ActivityResultCallback>
            activityResultCallbacks = new HashMap<Integer, ActivityResultCallback>();
    private TextView titleView;
    private View headerView;
    private View.OnClickListener navigationClickListener;
    private ViewStub errorStub, emptyStub;
    private View errorView;
    private View emptyView;
    private View loadingView;
    private ViewStub loadingStub;
    private TextView subtitleView;
    private ViewStub bottomStub;
    private ViewStub extraStub;
    boolean contentInflated = false;
    protected boolean paused;
    /**
     * Per-instance, like the activity-result map; a later request with the same code replaces the
     * stored callback.
     */
    Map<Integer, PermissionCallback> permissionCallbacks = new HashMap<Integer, PermissionCallback>();
    boolean extraViewsInflated;
    private Toolbar toolbar;
    private int optionsMenuResId = -1;
    private boolean hideToolbar = false;

    /**
     * Runs at most once with a non-zero id; a zero id returns without setting contentInflated. A
     * non-zero getLayoutId overrides contentID, so a subclass's own setContentView layout is used
     * only when getLayoutId returns 0.
     */
    private void inflateContent(int contentID) {
        if (contentInflated || contentID == 0) {
            return;
        }
        contentInflated = true;

        if (getLayoutId() != 0) {
            contentID = getLayoutId();
        }

        contentView = LayoutInflater.from(this).inflate(contentID, null);
        contentContainer.addView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // initData runs while the toolbar field is still null. initViews sees the toolbar before
        // it becomes the support action bar, and onContentInflated runs last.
        initData();
        setupToolbar();
        initViews();
        configureToolbarNavigation();
        onContentInflated();
    }

    /**
     * The map belongs to this screen and is keyed by request code, so reusing a code replaces the
     * earlier callback.
     */
    protected void startActivityForResultWithCallback(Intent intent, int requestCode,
                                                      ActivityResultCallback callback) {
        activityResultCallbacks.put(requestCode, callback);
        startActivityForResult(intent, requestCode);
    }

    /**
     * 内容填充完成响应，覆写用初始化监听等内容
     */
    protected void onContentInflated() {

    }

    public void setTitleText(String s) {
        titleView.setText(s);
    }

    @LayoutRes
    protected abstract int getLayoutId();

    /**
     * ViewStub.inflate works only once, so the view is cached and its retry listener is attached
     * on first use; showing the error hides the content and any empty or loading view.
     */
    private void showErrorView(boolean isVisible) {
        if (errorView == null) {
            errorView = errorStub.inflate();
            //一般只会执行一次
            errorView.setOnClickListener(new SettingsOrRetryClickListener(this));
        }
        errorView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        contentContainer.setVisibility(isVisible ? View.GONE : View.VISIBLE);
        if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
        }
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
    }

    /**
     * Lazily inflated like the error view; loading true hides the content container, false shows
     * it.
     */
    private void showLoadingView(boolean isLoadding) {
        if (loadingView == null) {
            loadingView = loadingStub.inflate();
        }
        loadingView.setVisibility(isLoadding ? View.VISIBLE : View.GONE);
        contentContainer.setVisibility(isLoadding ? View.GONE : View.VISIBLE);
        if (errorView != null) {
            errorView.setVisibility(isLoadding ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * 展示空视图
     */
    private void showEmptyView(boolean isVisible) {
        // Showing or hiding the empty view always hides the error and loading views, if they have
        // been inflated.
        if (emptyView == null) {
            emptyView = emptyStub.inflate();
        }
        emptyView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        contentContainer.setVisibility(isVisible ? View.GONE : View.VISIBLE);
        if (errorView != null) {
            errorView.setVisibility(View.GONE);
        }
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
    }

    /**
     * 在 KitKat 上使用透明状态栏，并补一个着色的状态栏占位视图
     */
    private void applyTranslucentStatusBar() {
        // Applies only on API 19 and 20, where the status bar can be translucent but not colored
        // by the window, and only when the decor view does not already fit system windows.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP
                && !getWindow().getDecorView().getFitsSystemWindows()) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            ViewGroup contentView = (ViewGroup) findViewById(android.R.id.content);
            int color = ContextCompat.getColor(this, R.color.colorPrimary);

            if (contentView != null) {
                // A colored strip of status-bar height, added to the framework content frame,
                // fills the area behind the translucent bar.
                View statusBarView = new View(this);
                ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.getStatusBarHeight(this));
                statusBarView.setLayoutParams(lp);
                statusBarView.setBackgroundColor(color);
                contentView.addView(statusBarView, lp);
                // Child 0 is the base layout installed by super.setContentView just before this
                // runs; fitting system windows pads it below the status bar.
                ViewGroup mContentView = (ViewGroup) contentView.getChildAt(0);
                mContentView.setFitsSystemWindows(true);
                mContentView.setClipToPadding(true);
            }
        }
    }

    public boolean hasPermission(@NonNull String permission) {
        return ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public boolean shouldShowRationale(@NonNull String permission) {
        return ActivityCompat.shouldShowRequestPermissionRationale(this, permission);
    }

    public abstract void initViews();

    /**
     * Runs from inflateContent after handleIntent, so fields read from the intent are already set.
     */
    public abstract void initData();

    /**
     * 处理Intent,子类覆写以实现通过intent传递参数
     */
    protected void handleIntent(Intent intent) {

    }


    /**
     * Called from the error view's click when a network is available; by default it only switches
     * to the empty view.
     */
    protected void onRetry() {
        showEmpty();
    }


    /**
     * R.id.toolbar must exist in the window or the calls below throw; the toolbar title is always
     * cleared because titleView carries the title.
     */
    private void setupToolbar() {
        toolbar = ((Toolbar) findViewById(R.id.toolbar));
        if (!hideToolbar) {
            toolbar.setNavigationIcon(R.mipmap.ic_back);
            toolbar.setOverflowIcon(ContextCompat.getDrawable(this, R.drawable.ic_overflow));
            toolbar.setTitleTextColor(Color.WHITE);
        }
        toolbar.setTitle("");
        toolbar.setEnabled(true);
    }

    /**
     * Unless the toolbar is hidden, navigation uses navigationClickListener when set and otherwise
     * finishes the activity. Turning off the action bar title leaves titleView as the only title.
     */
    private void configureToolbarNavigation() {
        if (hideToolbar) {
            Log.e(tag, " hdie methond");
            toolbar.setNavigationIcon(null);
            toolbar.setTitleTextColor(Color.WHITE);
            toolbar.setNavigationOnClickListener(null);
        }
        setSupportActionBar(toolbar);
        if (!hideToolbar) {
            if (navigationClickListener != null) {
                toolbar.setNavigationOnClickListener(navigationClickListener);
            } else {
                toolbar.setNavigationOnClickListener(new FinishClickListener(this));
            }
        } else {
            toolbar.setNavigationOnClickListener(null);
        }

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
    }

    /**
     * Only the base layout id from onCreate, while contentContainer is null, builds the frame. It
     * installs the layout, caches views, clears the container, adjusts the status bar, reads the
     * intent, then inflates getLayoutId. handleIntent must come before inflateContent so initData
     * sees the intent data. Other ids go to inflateContent, which ignores them once content
     * exists.
     */
    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        if (contentContainer == null && R.layout.activity_base == layoutResID) {
            super.setContentView(R.layout.activity_base);
            contentContainer = (LinearLayout) findViewById(R.id.contentContainer);
            titleView = (TextView) findViewById(R.id.titleView);
            headerView = findViewById(R.id.headerContainer);
            errorStub = (ViewStub) findViewById(R.id.errorStub);
            loadingStub = (ViewStub) findViewById(R.id.loadingStub);
            emptyStub = (ViewStub) findViewById(R.id.emptyViewStub);
            extraStub = (ViewStub) findViewById(R.id.extraStub);
            bottomStub = (ViewStub) findViewById(R.id.bottomStub);
            subtitleView = (TextView) findViewById(R.id.subtitleView);
            contentContainer.removeAllViews();
            applyTranslucentStatusBar();
            handleIntent(getIntent());
            inflateContent(getLayoutId());
        } else if (layoutResID != R.layout.activity_base) {
            inflateContent(layoutResID);
        }
    }


    /**
     * setContentView runs right after super.onCreate, so initData and initViews finish before
     * EventBus registration and before any subclass code that follows its super.onCreate call.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);
        EventBus.getDefault().register(this);

    }

    /**
     * Writes titleView, not the action bar title, and throws if titleView has not yet been looked
     * up.
     */
    @Override
    public void setTitle(@StringRes int title) {
        titleView.setText(title);
    }

    /**
     * The transition must be overridden right after the start call to take effect; both start
     * overrides use the same animation pair.
     */
    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
        super.startActivityForResult(intent, requestCode, options);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    /**
     * Only re-reads the intent: contentInflated is already true, so initData and initViews do not
     * run again.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntent(intent);
    }

    @Subscribe
    public void onEventBackGroundThread(EventBusTokenB event) {


    }

    /**
     * EventBus's default thread mode delivers on the posting thread, so the badge update is posted
     * to the UI thread, and only once the extra views exist.
     */
    @Subscribe
    public void onEventBackgroundThread(DownloadItemEvent event) {
        if (extraViewsInflated) {
            runOnUiThread(new RefreshBadgeRunnable(this));
        }
    }

    /**
     * Shows the downloading count, so 3 shows "3"; 0 or less hides the badge. Nothing happens if
     * the badge is not in the window.
     */
    protected void refreshDownloadBadge() {
        if (extraViewsInflated) {
            TextView badge = (TextView) findViewById(R.id.downloadBadge);
            if (badge != null) {
                int downloadingNum = DownloadTaskManager.getInstance(this).getDownloadingNum();
                if (downloadingNum > 0) {
                    badge.setText(String.valueOf(downloadingNum));
                    badge.setVisibility(View.VISIBLE);
                } else {
                    badge.setVisibility(View.GONE);
                }
            }
        }
    }

    public void hideHeader() {
        headerView.setVisibility(View.GONE);
        toolbar.setVisibility(View.GONE);
    }

    /**
     * For screens with their own top bar: the shared header goes, and the toolbar loses its
     * navigation when configureToolbarNavigation runs after initViews.
     */
    public void hideTitleBar() {
        hideToolbar = true;
        hideHeader();
    }

    public void showError() {
        showErrorView(true);
    }

    public void showEmpty() {
        showEmptyView(true);

    }

    public void hideEmpty() {
        showEmptyView(false);
    }

    protected void showLoading() {
        showLoadingView(true);
    }

    /**
     * Refreshes the badge on every resume so the count is current after returning from another
     * screen.
     */
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        paused = false;
        refreshDownloadBadge();
    }

    @Override
    protected void onStart() {
        super.onStart();
        paused = false;
    }

    /**
     * Returns true even without a menu resource, so an empty menu is still accepted.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (optionsMenuResId != -1) {
            getMenuInflater().inflate(optionsMenuResId, menu);
        }
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        paused = true;
    }

    /**
     * Codes registered through startActivityForResultWithCallback go only to their callback; other
     * codes reach the default handling.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        ActivityResultCallback callback = activityResultCallbacks.get(requestCode);
        if (callback != null) {
            callback.onResult(requestCode, resultCode, data);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * If the permission is already granted, onPermissionsGranted runs synchronously with no
     * dialog. Otherwise the rationale is toasted only if the system asks for one, and then the
     * request goes out.
     */
    public void requestPermissionWithRationale(@NonNull final String permission, final int requestCode,
                                               String rationale, @NonNull final PermissionCallback callback) {
        if (!hasPermission(permission)) {
            if (shouldShowRationale(permission)) {
                ToastUtils.showMessage(rationale);
            }
            requestPermissions(new String[]{permission}, requestCode, callback);
        } else {
            callback.onPermissionsGranted(requestCode);
        }
    }

    public void requestPermissions(@NonNull String[] permissions, final int requestCode,
                                   @NonNull final PermissionCallback callback) {
        ActivityCompat.requestPermissions(this, permissions, requestCode);
        permissionCallbacks.put(requestCode, callback);
    }

    /**
     * If every entry is granted, onPermissionsGranted is called. Any denial, or the empty array of
     * an interrupted request, passes the raw results to onPermissionsResult. For example,
     * [GRANTED, DENIED] stops at the second entry. Codes with no stored callback are ignored.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        PermissionCallback callback = permissionCallbacks.get(requestCode);
        if (callback != null) {
            if (grantResults.length > 0) {
                for (int grantResult : grantResults) {
                    if (grantResult != PackageManager.PERMISSION_GRANTED) {
                        callback.onPermissionsResult(requestCode, grantResults);
                        return;
                    }
                }
                callback.onPermissionsGranted(requestCode);
            } else {
                callback.onPermissionsResult(requestCode, grantResults);
            }
        }
    }

    /**
     * Inflates the bottom and extra stubs at most once; searchView and downloadView must then
     * exist or the listener calls throw. The flag also enables badge refreshes.
     */
    public void inflateExtraViews() {
        if (!extraViewsInflated) {
            extraViewsInflated = true;
            bottomStub.inflate();
            extraStub.inflate();
            findViewById(R.id.searchView).setOnClickListener(new OpenFragmentClickListener(this));
            findViewById(R.id.downloadView).setOnClickListener(new OpenDownloadClickListener(this));
        }
    }

}
