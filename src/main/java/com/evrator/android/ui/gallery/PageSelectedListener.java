/*
 * Page-change listener that refreshes the activity's position counter whenever a new page becomes
 * selected, whether by swipe or by a setCurrentItem call.
 */
package com.evrator.android.ui.gallery;

import android.support.v4.view.ViewPager;

class PageSelectedListener extends ViewPager.SimpleOnPageChangeListener {
    final FullscreenGalleryActivity activity;

    PageSelectedListener(FullscreenGalleryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        activity.updateCounter(position);
    }
}
