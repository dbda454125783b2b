/*
 * Long-press handler for a settings row: logged-in users get AccountInfoFragment opened inside a
 * CommonActivity, and everyone else sees a login hint toast.
 */
package com.evrator.android.ui.fragments;

import android.view.View;

import com.evrator.android.R;
import com.evrator.android.logic.StatisticsUtils;
import com.evrator.android.logic.login.LoginHelper;
import com.evrator.android.ui.base.CommonActivity;
import com.evrator.android.utils.ToastUtils;

class SettingsLongClickListener implements View.OnLongClickListener {
    final OculusSettingsFragment owner;

    SettingsLongClickListener(OculusSettingsFragment owner) {
        this.owner = owner;
    }

    @Override
    public boolean onLongClick(View view) {
        if (LoginHelper.isLoggedIn()) {
            CommonActivity.start(this.owner.getContext(), AccountInfoFragment.class.getName());
        } else {
            ToastUtils.showToast(R.string.login_hint);
        }
        // The click is reported whether or not the user is logged in. Returning true consumes the
        // long press, so no ordinary click follows it.
        StatisticsUtils.getInstance().reportOcOverseaPurchClick();
        return true;
    }
}
