/*
 * Keeps the banner's index and indicator in step with the ViewPager. It also wraps around at the
 * two padding pages on either side of the real items, so swiping never reaches an end.
 */
package com.evrator.android.ui.widget;

import android.support.v4.view.ViewPager;

class BannerPageChangeListener implements ViewPager.OnPageChangeListener {
    final FlyBanner banner;

    BannerPageChangeListener(FlyBanner banner) {
        this.banner = banner;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        if (banner.imageUrlMode) {
            // The modulus is the real count plus two, the same page count the adapter reports.
            banner.currentIndex = position % (banner.imageUrls.size() + 2);
        } else {
            banner.currentIndex = position % (banner.imageResIds.size() + 2);
        }
        // The indicator takes the real item index, not the padded page position.
        banner.updateIndicator(banner.toRealPosition(banner.currentIndex));
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // State 0 means idle. Once a scroll settles on padding page 0, it jumps without animation
        // to the last real page; from padding page count+1 it jumps to page 1. Example: 3 images
        // give 5 pages, so landing on 0 jumps to 3 and landing on 4 jumps to 1.
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            int currentItem = banner.viewPager.getCurrentItem();
            int count = banner.viewPager.getAdapter().getCount() - 2;
            if (currentItem == 0) {
                banner.viewPager.setCurrentItem(count, false);
            } else if (currentItem == count + 1) {
                banner.viewPager.setCurrentItem(1, false);
            }
        }
    }
}
