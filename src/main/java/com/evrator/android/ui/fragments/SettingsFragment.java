/*
 * Settings screen fragment with two clickable rows: the feedback row copies the qq_group string to
 * the clipboard and shows a confirming toast, and the about row opens the url_about_us address.
 */
package com.evrator.android.ui.fragments;

import android.view.View;
import android.widget.RelativeLayout;

import com.evrator.android.R;
import com.evrator.android.ui.base.BaseFragment;
import com.evrator.android.utils.CryptoUtils;
import com.evrator.android.utils.ToastUtils;

public class SettingsFragment extends BaseFragment implements View.OnClickListener {

    private static final String TAG = SettingsFragment.class.getSimpleName();
    private RelativeLayout feedbackLayout;
    private RelativeLayout aboutLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_settings;
    }

    @Override
    protected void initViews() {
        // Both layouts are assigned in initData, which the base runs before this.
        setTitleText(getString(R.string.title_settings));
        feedbackLayout.setOnClickListener(this);
        aboutLayout.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        feedbackLayout = (RelativeLayout) findView(R.id.feedback_layout);
        aboutLayout = (RelativeLayout) findView(R.id.about_layout);
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id; a view with any other id does nothing.
        switch (v.getId()) {
            case R.id.feedback_layout:
                CryptoUtils.copyToClipboard(getString(R.string.qq_group), getContext());
                ToastUtils.showToast(R.string.copy_to_clipboard);
                break;
            case R.id.about_layout:
                CryptoUtils.openUrl(getContext(), getString(R.string.url_about_us));
                break;
        }
    }
}
