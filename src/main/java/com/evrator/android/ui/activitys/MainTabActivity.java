/*
 * Runs the four-tab main screen. initData requests storage permission, binds the toolbar views,
 * hides the edit and cancel buttons, and builds four fragments into a pager tied to a radio group.
 * It then either loads the user's head image or starts auto login. setMode switches between
 * normal, edit and manage modes, toggles the edit and cancel buttons, and tells every registered
 * BooleanCallback whether selection is on. Download events from the event bus are posted to the UI
 * thread to refresh the download count badge, which is also refreshed on every resume.
 */
package com.evrator.android.ui.activitys;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evrator.android.R;
import com.evrator.android.app.Logger;
import com.evrator.android.download.DownloadItemEvent;
import com.evrator.android.download.DownloadTaskManager;
import com.evrator.android.EventBus.LoginStatus;
import com.evrator.android.logic.ImageLoader;
import com.evrator.android.logic.login.LoginHelper;
import com.evrator.android.logic.update.OculusUpdateChecker;
import com.evrator.android.ui.adapter.MainPagerAdapter;
import com.evrator.android.ui.base.BaseCompatActivity;
import com.evrator.android.ui.base.CommonActivity;
import com.evrator.android.ui.fragments.HomeTabFragment;
import com.evrator.android.ui.fragments.MineFragment;
import com.evrator.android.ui.fragments.MineTabFragment;
import com.evrator.android.ui.fragments.RecommendFragment;
import com.evrator.android.ui.fragments.SearchFragment;
import com.evrator.android.ui.fragments.VideoTabFragment;
import com.evrator.android.ui.widget.XvrViewPager;
import com.evrator.android.utils.AppLauncher;
import com.evrator.android.utils.ToastUtils;
import com.evrator.android.utils.UpdateManager;
import com.evrator.android.utils.purchase.PurchaseManager;
import com.xunlei.common.member.XLUserInfo;
import com.xunlei.common.member.XLUserUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class MainTabActivity extends BaseCompatActivity implements View.OnClickListener {
    UpdateManager updateChecker;

    RadioGroup tabGroup;
    XvrViewPager viewPager;

    private Fragment recommendFragment;
    private Fragment videoFragment;
    private Fragment gameFragment;
    private Fragment mineFragment;

    /**
     * Flag shared with the tab and page listeners; setupTabs resets it to false before it attaches
     * them.
     */
    boolean ignoreCheckChange;
    /**
     * Callbacks told true when edit mode starts and false when manage mode starts; normal mode
     * notifies none of them, and nothing in this class removes them.
     */
    List<BooleanCallback> selectionListeners = new ArrayList<>();

    /**
     * Mode values compared by setMode; any other value changes neither the buttons nor
     * selectionMode.
     */
    public static int MODE_NORMAL = 0;
    public static int MODE_EDIT = 1;
    public static int MODE_MANAGE = 2;

    /**
     * Time of the last press that showed the exit toast; starting at 0 means the first press
     * always shows the toast.
     */
    private long lastBackPressTime = 0;
    private RelativeLayout downloadLayout;
    private TextView downloadBadge;
    private TextView feedbackText;
    private ImageView headImage;
    private ImageView playerButton;
    private ImageView editButton;
    private ImageView cancelButton;
    com.evrator.android.logic.update2.UpdateManager appStateManager = com.evrator.android.logic.update2.UpdateManager.getInstance();
    /**
     * True only while in edit mode; normal and manage modes both clear it.
     */
    boolean selectionMode = false;//The editing pattern

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main_tab;
    }

    @Override
    public void initViews() {
        hideTitleBar();
    }

    @Override
    public void initData() {
        requestStoragePermission();
        // findHeaderViews must run before setupTabs because it is where viewPager is found, and
        // initModeButtons binds editButton and cancelButton before it calls setMode on
        // them.
        findHeaderViews();
        initModeButtons();
        setupTabs();
        // A logged-in user gets the head image and purchase records at once; otherwise auto login
        // is attempted and the head image is left to onEventMainThread.
        if (LoginHelper.isLoggedIn()) {
            loadHeadImage();
            PurchaseManager.getInstance().reloadBuyRecordIfNeeded();
        } else {
            LoginHelper.autoLogin(this);
        }
    }

    @Override
    public void refreshDownloadBadge() {
        if (downloadBadge != null) {
            int downloadingNum = DownloadTaskManager.getInstance(this).getDownloadingNum();
            if (downloadingNum > 0) {
                downloadBadge.setText(String.valueOf(downloadingNum));
                downloadBadge.setVisibility(View.VISIBLE);
            } else {
                downloadBadge.setVisibility(View.GONE);
            }
        }
    }

    private void findHeaderViews() {
        headImage = (ImageView) findViewById(R.id.head_image);
        feedbackText = (TextView) findViewById(R.id.feedback_text);
        downloadLayout = (RelativeLayout) findViewById(R.id.download_layout);
        downloadBadge = (TextView) findViewById(R.id.download_badge);
        viewPager = (XvrViewPager) findViewById(R.id.view_pager);
        playerButton = (ImageView) findViewById(R.id.video_player);
        downloadLayout.setOnClickListener(this);
        feedbackText.setOnClickListener(this);
        headImage.setOnClickListener(this);
        playerButton.setOnClickListener(this);
    }

    void initModeButtons() {
        editButton = (ImageView) findViewById(R.id.edit_button);
        cancelButton = (ImageView) findViewById(R.id.cancel_button);
        editButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        setMode(MODE_NORMAL);
    }

    /**
     * Starts the UpdateManager request, then an OculusUpdateChecker check with false and null,
     * then the duplicate-app dialog if that applies.
     */
    final void checkForUpdates() {
        setupUpdateChecker();
        OculusUpdateChecker oculusUpdateChecker = new OculusUpdateChecker(this);
        oculusUpdateChecker.checkUpdate(false, null);
        showDuplicateAppDialog();
    }

    private void showDuplicateAppDialog() {
        // The dialog appears only when the named package is installed; because it cannot be
        // cancelled, the user must choose confirm or exit.
        if (AppLauncher.isPackageInstalled(this, "com.xunlei.xvr")) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setMessage(R.string.not_support_double_video_remind);
            builder.setPositiveButton(R.string.confirm, new MainTabConfirmDialogClickListener(this));
            builder.setNegativeButton(R.string.exit_app, new MainTabExitDialogClickListener(this));
            builder.setCancelable(false);
            builder.create().show();
        }
    }

    private void setupUpdateChecker() {
        updateChecker = new UpdateManager(this);
        // Both listeners are attached before requestUpdate so any result it reports has a
        // receiver.
        updateChecker.setKeyListener(new MainTabKeyListener(this));
        updateChecker.setUpdateListener(new MainTabUpdateListener(this));
        updateChecker.requestUpdate();
    }

    private void requestStoragePermission() {
        // Request code 10 tags this permission request; MainTabPermissionListener receives the
        // outcome.
        requestPermissionWithRationale("android.permission.WRITE_EXTERNAL_STORAGE", 10, "please give me the permission", new MainTabPermissionListener(this));
    }

    private void setupTabs() {
        tabGroup = (RadioGroup) findViewById(R.id.tab_group);
        MainPagerAdapter tabsAdapter = new MainPagerAdapter(getSupportFragmentManager());
        List<Fragment> fragments = new ArrayList<>();
        // Page order is the add order: 0 RecommendFragment, 1 VideoTabFragment, 2 HomeTabFragment,
        // 3 MineTabFragment.
        recommendFragment = RecommendFragment.newInstance();
        videoFragment = VideoTabFragment.newInstance();
        gameFragment = HomeTabFragment.newInstance();
        mineFragment = MineTabFragment.newInstance();
        fragments.add(recommendFragment);
        fragments.add(videoFragment);
        fragments.add(gameFragment);
        fragments.add(mineFragment);
        tabsAdapter.setFragments(fragments);
        // A limit of 4 with four pages keeps every fragment alive off screen, so switching tabs
        // does not recreate them.
        viewPager.setOffscreenPageLimit(4);
        viewPager.setAdapter(tabsAdapter);
        ignoreCheckChange = false;
        tabGroup.setOnCheckedChangeListener(new MainTabCheckedListener(this));
        viewPager.addOnPageChangeListener(pageChangeListener);
    }

    /**
     * Built with the activity, so it already exists when setupTabs adds it to the pager.
     */
    OnPageChangeListener pageChangeListener = new MainTabPageChangeListener(this);

    public void setMode(int mode) {
        if (mode == MODE_NORMAL) {
            editButton.setVisibility(View.GONE);
            cancelButton.setVisibility(View.GONE);
            selectionMode = false;
        } else if (mode == MODE_EDIT) {
            editButton.setVisibility(View.GONE);
            cancelButton.setVisibility(View.VISIBLE);
            selectionMode = true;
            for (BooleanCallback listener : selectionListeners) {
                listener.onResult(true);
            }
        } else if (mode == MODE_MANAGE) {
            editButton.setVisibility(View.VISIBLE);
            cancelButton.setVisibility(View.GONE);
            selectionMode = false;
            for (BooleanCallback listener : selectionListeners) {
                listener.onResult(false);
            }
        }
    }

    public void addSelectionListener(BooleanCallback listener) {
        selectionListeners.add(listener);
    }

    public void removeSelectionListener(BooleanCallback listener) {
        selectionListeners.remove(listener);
    }

    /**
     *  Back press confirm exit
     */
    @Override
    public void onBackPressed() {
        // If more than 2000 ms have passed since the last toast, the toast shows again and the
        // window restarts; a second press inside it finishes. For example, presses at 5000 and
        // 6200 exit, but presses at 5000 and 7500 only show the toast again.
        if ((System.currentTimeMillis() - lastBackPressTime) > 2000) {
            ToastUtils.showMessage("再按一次退出程序");
            lastBackPressTime = System.currentTimeMillis();
        } else {
            this.finish();
        }
    }

    private void loadHeadImage() {
        // Called from initData only when LoginHelper reports a login, and from the login event;
        // an empty URL leaves the current image in place.
        XLUserInfo userInfo = XLUserUtil.getInstance().getCurrentUser();
        String headImgUrl = userInfo.getStringValue(XLUserInfo.USERINFOKEY.ImgURL);
        Logger.getInstance().warnArgs("refreshHeadView", headImgUrl);
        if (!TextUtils.isEmpty(headImgUrl)) {
            ImageLoader.getInstance().loadIconImage(this, headImgUrl, headImage);//Show head image
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches on view id, and ids with no case do nothing; cancel returns to manage mode,
        // not to normal mode.
        switch (v.getId()) {
            case R.id.head_image:
                CommonActivity.start(activity, MineFragment.class.getName());
                break;
            case R.id.download_layout:
                startActivity(new Intent(activity, DownloadActivity.class));//Jump to download interface
                break;
            case R.id.feedback_text:
                CommonActivity.start(activity, SearchFragment.class.getName());
                break;
            case R.id.video_player:
                VideoPlayerActivity.openHomeOrPlay(activity);
                break;
            case R.id.edit_button:
                setMode(MODE_EDIT);
                break;
            case R.id.cancel_button:
                setMode(MODE_MANAGE);
                break;
        }
    }

    /**
     * The event may arrive off the main thread, so the badge update is posted to the UI thread as
     * MainTabRefreshTask, since views may only be touched there.
     */
    @Override
    @Subscribe
    public void onEventBackgroundThread(DownloadItemEvent event) {
        //runOnUiThread - ensures this code execution on the main thread
        runOnUiThread(new MainTabRefreshTask(this));
    }

    @Subscribe
    public void onEventMainThread(LoginStatus loginStatus) {
        // A login reloads the head image, a logout resets it to the default, and any other status
        // leaves it as it is.
        if (loginStatus.isLoginSuccess()) {
            loadHeadImage();
        } else if (loginStatus.isLogout()) {
            headImage.setImageResource(R.drawable.default_head);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the badge catches downloads that changed while the screen was
        // hidden.
        appStateManager.onAppLaunch(activity);
        refreshDownloadBadge();
    }


}
