/*
 * Screenshot item-click handler that opens FullscreenGalleryActivity on the tapped index and
 * passes the full vrDetail.pictures list, so the gallery starts at that picture.
 */
package com.evrator.android.ui.activitys;

import com.evrator.android.ui.adapter.ItemClickListener;
import com.evrator.android.ui.gallery.FullscreenGalleryActivity;

class GameScreenshotClickListener implements ItemClickListener {
        @Override
        public void onItemClick(int position) {
            FullscreenGalleryActivity.start(activity.activity, position, activity.vrDetail.pictures);
        }

    final GameDetailActivity activity;

    GameScreenshotClickListener(GameDetailActivity activity) {
        this.activity = activity;
    }
}
