/*
 * Storage location screen that shows free space on external storage and, when a second external
 * files directory exists, on the SD card. One of two radio images is highlighted depending on
 * whether isDownloadPathValid returns 0. Radio taps go to SdCardStorageClickListener, which is given the
 * card directory, and to InternalStorageClickListener, both holding this fragment.
 */
package com.evrator.android.ui.fragments;

import android.widget.ImageView;
import android.widget.TextView;

import com.evrator.android.R;
import com.evrator.android.app.Logger;
import com.evrator.android.download.DownloadPathUtils;
import com.evrator.android.ui.base.BaseFragment;
import com.evrator.android.utils.DisplayUtils;
import com.evrator.android.utils.StorageVolumeManager;

import java.io.File;

public class StorageFragment extends BaseFragment {
    private static final String TAG = StorageFragment.class.getSimpleName();
    private ImageView internalRadio;
    private TextView sdCardSizeText;
    private ImageView sdCardRadio;
    private TextView sizeText;
    private StorageVolumeManager storageHelper;

    /**
     * Only switches the two radio images: true highlights the internal option and false highlights
     * the SD card option.
     */
    void showSelectedStorage(boolean internal) {
        if (internal) {
            this.internalRadio.setImageResource(R.drawable.radio_highlight);
            this.sdCardRadio.setImageResource(R.drawable.radio_normal);
            return;
        }
        this.internalRadio.setImageResource(R.drawable.radio_normal);
        this.sdCardRadio.setImageResource(R.drawable.radio_highlight);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_storage;
    }

    @Override
    protected void initViews() {
        setTitleText(getString(R.string.setting_storage));
        // The shared StorageVolumeManager has init and updateSelectedDir run on it first, because
        // isAvailable and getDir are read from it further down.
        this.storageHelper = StorageVolumeManager.getInstance();
        this.storageHelper.init(getContext());
        this.storageHelper.updateSelectedDir();
        if (DownloadPathUtils.isDownloadPathValid(getContext()) == 0) {
            showSelectedStorage(true);
        } else {
            showSelectedStorage(false);
        }
        this.sizeText.setText(String.format("%s%s", new Object[]{DisplayUtils.formatFileSize(DownloadPathUtils.getExternalFreeSpace()), getString(R.string.storage_free)}));
        if (this.storageHelper.isAvailable()) {
            Logger.getInstance().debug("myth extSDCard:" + this.storageHelper.getDir().getAbsolutePath());
            // getExternalFilesDirs lists primary storage first, so when there is more than one
            // entry the last one is taken as the SD card. With a single entry the method returns
            // without attaching click listeners or filling sdCardSizeText.
            File[] files = getActivity().getExternalFilesDirs(null);
            if (files.length > 1) {
                File extSDCard = files[files.length - 1];
                Logger.getInstance().debug("myth extSDCard1:" + extSDCard.toString());
                this.sdCardRadio.setOnClickListener(new SdCardStorageClickListener(this, extSDCard));
                this.internalRadio.setOnClickListener(new InternalStorageClickListener(this));
                this.sdCardSizeText.setText(DisplayUtils.formatFileSize(DownloadPathUtils.getFreeSpace(extSDCard.getAbsolutePath())) + getString(R.string.storage_free));
                return;
            }
            return;
        }
        // Reached only when the storage helper reports no available volume.
        this.sdCardSizeText.setText(R.string.no_sdcard_hint);
    }

    @Override
    protected void initData() {
        this.sizeText = (TextView) findView(R.id.storage_status_text);
        this.internalRadio = (ImageView) findView(R.id.internal_radio);
        this.sdCardSizeText = (TextView) findView(R.id.sdcard_status_text);
        this.sdCardRadio = (ImageView) findView(R.id.sdcard_radio);
    }
}
