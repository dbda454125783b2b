/*
 * Error-view click handler for BaseFragment: without a network it opens the system settings screen
 * through the fragment, otherwise it calls onRetry, which by default shows the empty view.
 */
package com.evrator.android.ui.base;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import com.evrator.android.utils.ConnectivityUtils;

class FragmentRetryClickListener implements View.OnClickListener {
    final BaseFragment fragment;

    FragmentRetryClickListener(BaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (!ConnectivityUtils.isNetworkAvailable(fragment.getContext())) {
            fragment.startActivity(new Intent(Settings.ACTION_SETTINGS));
        } else {
            fragment.onRetry();
        }
    }
}
