/*
 * Click handler for the close area of the gallery; any click there finishes the activity it holds.
 */
package com.evrator.android.ui.gallery;

import android.view.View;

class ExitClickListener implements View.OnClickListener {
    final FullscreenGalleryActivity activity;

    ExitClickListener(FullscreenGalleryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
