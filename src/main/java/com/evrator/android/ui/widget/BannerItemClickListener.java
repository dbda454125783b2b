/*
 * Reports a tap on a banner page to the banner's position listener. The padded adapter position
 * stored in the view's tag is first converted to a real item index.
 */
package com.evrator.android.ui.widget;

import android.view.View;

import com.evrator.android.R;

class BannerItemClickListener implements View.OnClickListener {
    final BannerPagerAdapter adapter;

    BannerItemClickListener(BannerPagerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        int index = (int) view.getTag(R.id.banner_fly_id);
        // When no listener is set, taps are ignored.
        if (adapter.banner.onPositionClickListener != null) {
            adapter.banner.onPositionClickListener.onItemClick(adapter.banner.toRealPosition(index));
        }
    }
}
