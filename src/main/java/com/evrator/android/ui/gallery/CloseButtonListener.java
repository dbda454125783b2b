/*
 * Click handler for the close button; a click finishes the gallery activity it was built with.
 */
package com.evrator.android.ui.gallery;

import android.view.View;

class CloseButtonListener implements View.OnClickListener {
    final FullscreenGalleryActivity activity;

    CloseButtonListener(FullscreenGalleryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
