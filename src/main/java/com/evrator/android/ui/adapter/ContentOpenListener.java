/*
 * Opens a download row's content when its thumbnail is clicked, passing the stored content's id,
 * title and type to ContentNavigator through the adapter's activity.
 */
package com.evrator.android.ui.adapter;

import android.view.View;

import com.evrator.android.db.model.VrContent;
import com.evrator.android.utils.ContentNavigator;

class ContentOpenListener implements View.OnClickListener {

    final DownloadHolder holder;
    final VrContent content;

    ContentOpenListener(DownloadHolder holder, VrContent content) {
        this.holder = holder;
        this.content = content;
    }

    @Override
    public void onClick(View view) {
        // The fixed "local" argument tags the open as coming from a downloaded copy.
        ContentNavigator.openContentFromParams(holder.adapter.activity,
                content.getContentId(),
                content.getTitle(),
                content.getType(),
                "local"
        );
    }
}
