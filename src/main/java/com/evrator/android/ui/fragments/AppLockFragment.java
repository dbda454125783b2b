/*
 * Settings screen combining a lock toggle, an update-check row and a row that opens
 * StorageFragment. On Samsung devices the lock area is shown, and its image, status and progress
 * reflect GearVrHelper and the update2 UpdateManager; AppLockToggleListener flips it. The @Subscribe
 * handlers follow download progress of the EVRATOR_HOME_PACKAGE content and move the bar through
 * UI-thread tasks. onResume refreshes the status text every time the screen returns.
 */
package com.evrator.android.ui.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evrator.android.EventBus.UpdateProgressEvent;
import com.evrator.android.R;
import com.evrator.android.app.Logger;
import com.evrator.android.db.api.ContentDbManager;
import com.evrator.android.db.model.VrContent;
import com.evrator.android.download.DownloadItemEvent;
import com.evrator.android.download.DownloadPathUtils;
import com.evrator.android.logic.update2.GearVrHelper;
import com.evrator.android.ui.base.BaseFragment;
import com.evrator.android.ui.base.CommonActivity;
import com.evrator.android.utils.DeviceUtils;
import com.evrator.android.utils.UpdateManager;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.EventBus;

public class AppLockFragment extends BaseFragment implements View.OnClickListener {
    private static final String TAG = AppLockFragment.class.getSimpleName();
    private RelativeLayout lockRow;
    private LinearLayout lockSettingsLayout;
    ImageView lockToggle;
    TextView lockStatusText;
    ProgressBar progressBar;
    private RelativeLayout updateRow;
    /**
     * Replaced on every update-row click and read back by UpdateCheckListener, so it always holds
     * the most recent checker.
     */
    UpdateManager updateChecker;
    private TextView statusText;
    private TextView versionText;
    private TextView hiddenText;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_app_lock;
    }

    @Override
    protected void initViews() {
        setTitleText(getString(R.string.setting_app_lock));
        // versionText is filled with the device serial from DeviceUtils.
        this.versionText.setText(DeviceUtils.getDeviceSerial(getContext()));
        this.lockRow.setOnClickListener(this);
        this.updateRow.setOnClickListener(this);
        // The lock area is shown only on Samsung devices; elsewhere it is removed from layout
        // entirely.
        if (GearVrHelper.isSamsungDevice(this.context)) {
            this.lockSettingsLayout.setVisibility(View.VISIBLE);
            if (GearVrHelper.isGearVrReady(this.context)) {
                this.lockToggle.setImageResource(R.drawable.picture_checked);
                // With Gear VR ready, status and bar show the update2 UpdateManager's progress only
                // when isUpdateReady. Otherwise only the bar is hidden.
                if (com.evrator.android.logic.update2.UpdateManager.getInstance().isUpdateReady()) {
                    this.lockStatusText.setText(com.evrator.android.logic.update2.UpdateManager.getInstance().getProgressText(getActivity()));
                    this.progressBar.setProgress(com.evrator.android.logic.update2.UpdateManager.getInstance().getProgress());
                } else {
                    this.progressBar.setVisibility(View.INVISIBLE);
                }
            } else {
                // When Gear VR is not ready, both status views are hidden but keep their space,
                // and the toggle shows the unchecked image.
                this.lockStatusText.setVisibility(View.INVISIBLE);
                this.progressBar.setVisibility(View.INVISIBLE);
                this.lockToggle.setImageResource(R.drawable.picture_default);
            }
            this.lockToggle.setOnClickListener(new AppLockToggleListener(this));
        } else {
            this.lockSettingsLayout.setVisibility(View.GONE);
        }
        // Made in initViews and paired with EventBus.getDefault().unregister(this) in onDestroy, which runs after
        // super.onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initData() {
        this.lockRow = (RelativeLayout) findView(R.id.lock_row);
        this.statusText = (TextView) findView(R.id.storage_location_text);
        this.updateRow = (RelativeLayout) findView(R.id.update_row);
        this.versionText = (TextView) findView(R.id.current_version_text);
        this.lockSettingsLayout = (LinearLayout) findView(R.id.lock_settings_layout);
        this.hiddenText = (TextView) findView(R.id.is_hidden_text);
        this.lockStatusText = (TextView) findView(R.id.lock_status_text);
        this.progressBar = (ProgressBar) findView(R.id.download_progress);
        this.lockToggle = (ImageView) findView(R.id.lock_toggle_button);
    }

    @Subscribe
    public void onBackgroundThread(UpdateProgressEvent event) {
        // Every UpdateProgressEvent shows the update2 progress and text. The post goes through
        // getActivity(), so the fragment must still be attached.
        getActivity().runOnUiThread(new InitialProgressTask(this));
    }

    @Subscribe
    public void onBackgroundThread(DownloadItemEvent event) {
        VrContent content = ContentDbManager.getInstance().getContentByDownloadId(event.item.id);
        // Only content whose id equals GearVrHelper.EVRATOR_HOME_PACKAGE moves the bar; other
        // downloads and content missing from ContentDbManager are ignored.
        if (content != null && content.getContentId().equals(GearVrHelper.EVRATOR_HOME_PACKAGE)) {
            // The percent is computed in float and truncated, so 512 of 2048 gives 0.25 × 100 =
            // 25. A totalBytes of 0 gives NaN or infinity, which the int cast turns into 0 or
            // Integer.MAX_VALUE.
            int progress = (int) ((((float) event.item.currentBytes) / ((float) event.item.totalBytes)) * 100.0f);
            Logger.getInstance().warnArgs("myth ProgressDialogrefresh " + GearVrHelper.EVRATOR_HOME_PACKAGE, progress);
            getActivity().runOnUiThread(new ProgressUpdateTask(this, progress));
            if (event.item.status == 200) {
                //表示下载完成
            }
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.update_row) {
            // The listener is attached before requestUpdate so that callbacks from this request
            // reach UpdateCheckListener.
            this.updateChecker = new UpdateManager(getActivity());
            this.updateChecker.setUpdateListener(new UpdateCheckListener(this));
            this.updateChecker.requestUpdate();
        } else if (id == R.id.lock_row) {
            CommonActivity.start(getContext(), StorageFragment.class.getName());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-read on every resume so a choice made in StorageFragment shows on return; a return of
        // 0 picks the hidden text.
        if (DownloadPathUtils.isDownloadPathValid(getContext()) == 0) {
            this.hiddenText.setText(R.string.hidden);
        } else {
            this.hiddenText.setText(R.string.hidden_not);
        }
    }
}
