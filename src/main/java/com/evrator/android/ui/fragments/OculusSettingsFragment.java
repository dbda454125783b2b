/*
 * Settings screen with two rows. initData looks up both rows and initViews attaches their
 * listeners. A tap on the update row runs an OculusUpdateChecker, and a long press on the other
 * row goes to SettingsLongClickListener.
 */
package com.evrator.android.ui.fragments;

import android.view.View;
import android.widget.RelativeLayout;

import com.evrator.android.R;
import com.evrator.android.logic.update.OculusUpdateChecker;
import com.evrator.android.ui.base.BaseFragment;

public class OculusSettingsFragment extends BaseFragment implements View.OnClickListener {
    private static final String TAG = OculusSettingsFragment.class.getSimpleName();
    private RelativeLayout clickRow;
    private RelativeLayout longPressRow;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_settings2;
    }

    @Override
    protected void initViews() {
        setTitleText(getString(R.string.settings));
        // Both rows must already have been found by initData, otherwise these calls dereference
        // null fields.
        this.longPressRow.setOnLongClickListener(new SettingsLongClickListener(this));
        this.clickRow.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        this.longPressRow = (RelativeLayout) findView(R.id.longpress_oversea_purch_row);
        this.clickRow = (RelativeLayout) findView(R.id.click_check_update_row);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.click_check_update_row) {
            // A fresh checker bound to the current activity is built on every tap and receives the
            // fragment's empty view.
            new OculusUpdateChecker(getActivity()).checkUpdate(true, getEmptyView());
        }
    }
}
