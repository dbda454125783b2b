/*
 * Pager adapter that shows one ImageView per URL and reuses detached views. instantiateItem builds
 * a new view or pops a recycled one, hands it the URL to ImageLoader with a placeholder, and adds
 * it to the container. destroyItem removes the view and pushes it onto recycledViews for a later
 * page.
 */
package com.evrator.android.ui.gallery;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.evrator.android.R;
import com.evrator.android.logic.ImageLoader;

import java.util.List;
import java.util.Stack;

public class ImagePagerAdapter extends PagerAdapter {

    private List<String> images;
    private Context context;
    /**
     * Holds views removed by destroyItem until they are reused; a new ImageView is created only
     * when this is empty.
     */
    private Stack<ImageView> recycledViews = new Stack<>();

    public ImagePagerAdapter(List<String> imageUrls, Context context) {
        this.images = imageUrls;
        this.context = context;
    }

    public ImageView createPageView(ViewGroup parent, int position) {
        ImageView imageView;
        if (recycledViews.isEmpty()) {
            imageView = new ImageView(context);
            imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        } else {
            imageView = recycledViews.pop();
        }
        ImageLoader.getInstance().loadImageWithPlaceholder(context, images.get(position),
                imageView, R.drawable.placeholder);
        parent.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ImageView view = (ImageView) object;
        container.removeView(view);
        recycledViews.push(view);
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return createPageView(container, position);
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // The page view itself is the key object returned by instantiateItem, so an identity
        // comparison is enough.
        return view == o;
    }
}
