/*
 * Opens the content behind a tapped row of InstalledAppsFragment, passing "local" as the source.
 * Content ids starting with "11" only show the app_online toast.
 */
package com.evrator.android.ui.fragments;

import android.view.View;

import com.evrator.android.R;
import com.evrator.android.db.model.VrContent;
import com.evrator.android.ui.adapter.base.OnItemClickListener;
import com.evrator.android.utils.ContentNavigator;
import com.evrator.android.utils.ToastUtils;

class AppItemClickListener implements OnItemClickListener {

    final InstalledAppsFragment owner;

    AppItemClickListener(InstalledAppsFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(int position, View itemView) {
        final VrContent content = (VrContent) owner.adapter.getItem(position);
        // A plain string prefix test on getContentId, which throws NullPointerException if that id
        // is null.
        if (content.getContentId().startsWith("11")) {
            ToastUtils.showToast(R.string.app_online);
        } else {
            ContentNavigator.openContentFromParams(
                    owner.getContext(),
                    content.realmGet$contentId(),
                    content.realmGet$title(),
                    content.realmGet$type(),
                    "local");
        }
    }
}
