/*
 * Supplies one ImageView per banner page, with an extra padding page at each end so the page
 * listener can wrap around. Each view is tagged with its padded position and shares one click
 * listener, which maps that position back to a real item index. Images load from URLs through
 * ImageLoader or from resource ids, depending on the banner's mode.
 */
package com.evrator.android.ui.widget;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.evrator.android.R;
import com.evrator.android.logic.ImageLoader;

class BannerPagerAdapter extends PagerAdapter {
    final FlyBanner banner;

    View.OnClickListener clickListener = new BannerItemClickListener(this);

    BannerPagerAdapter(FlyBanner banner) {
        this.banner = banner;
    }

    @Override
    public int getCount() {
        // A single image gets exactly one page and no padding pages.
        if (banner.singleImage) {
            return 1;
        }

        if (banner.imageUrlMode) {
            // The two extra pages are the wrap-around pages at positions 0 and size+1.
            return banner.imageUrls.size() + 2;
        } else {
            return banner.imageResIds.size() + 2;
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page's key object is the ImageView itself, as returned by instantiateItem.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView view = new ImageView(banner.getContext());
        // The tag stores the padded position; BannerItemClickListener converts it with
        // toRealPosition on click.
        view.setTag(R.id.banner_fly_id, position);
        view.setOnClickListener(clickListener);
        view.setScaleType(ImageView.ScaleType.FIT_XY);

        if (banner.imageUrlMode) {
            ImageLoader.getInstance().loadImage(
                    banner.getContext(),
                    banner.imageUrls.get(banner.toRealPosition(position)),
                    view);
        } else {
            view.setImageResource(banner.imageResIds.get(banner.toRealPosition(position)));
        }
        container.addView(view);
        // The returned view is the key that isViewFromObject compares and destroyItem removes.
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
