/*
 * Image banner of the home lists: a ViewPager of images loaded from URLs, with a row of
 * indicator dots. More than one image gets a padding page at each end so swiping wraps around,
 * and auto play advances one page every interval. A tap reports the real image index to the
 * position listener; a swipe made by the user is reported to the manual scroll listener.
 */
package com.evrator.android.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.evrator.android.R;

import java.util.ArrayList;
import java.util.List;

import android.support.v4.view.ViewPager;

public class FlyBanner extends FrameLayout {
    ViewPager viewPager;
    private LinearLayout indicatorLayout;
    List<String> imageUrls = new ArrayList<>();
    List<Integer> imageResIds = new ArrayList<>();
    boolean imageUrlMode;
    boolean singleImage;
    int currentIndex;
    int interval = 3000;
    private boolean autoPlaying;
    private int touchDownItem;
    OnPositionClickListener onPositionClickListener;
    private OnActionListener manualScrollListener;
    AutoScrollHandler autoScrollHandler = new AutoScrollHandler(new AutoScrollHandlerCallback(this));

    public FlyBanner(Context context) {
        this(context, null);
    }

    public FlyBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        viewPager.addOnPageChangeListener(new BannerPageChangeListener(this));
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicatorLayout = new LinearLayout(context);
        addView(indicatorLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
    }

    public void setImagesUrl(List<String> urls) {
        imageUrlMode = true;
        imageUrls = urls;
        int count = urls.size();
        singleImage = count == 1;
        indicatorLayout.removeAllViews();
        if (count == 0) {
            viewPager.setAdapter(null);
            return;
        }
        for (int i = 0; i < count && !singleImage; i++) {
            indicatorLayout.addView(new ImageView(getContext()));
        }
        viewPager.setAdapter(new BannerPagerAdapter(this));
        currentIndex = singleImage ? 0 : 1;
        viewPager.setCurrentItem(currentIndex, false);
        updateIndicator(0);
    }

    /**
     * Maps a padded page position to the image index: page 1 is image 0, page 0 the last image and
     * page count+1 image 0 again.
     */
    int toRealPosition(int position) {
        int count = imageUrlMode ? imageUrls.size() : imageResIds.size();
        return ((position - 1) % count + count) % count;
    }

    void updateIndicator(int realPosition) {
        for (int i = 0; i < indicatorLayout.getChildCount(); i++) {
            ((ImageView) indicatorLayout.getChildAt(i)).setImageResource(
                    i == realPosition ? R.drawable.radio_highlight : R.drawable.radio_normal);
        }
    }

    public void startAutoPlay() {
        if (!singleImage && viewPager.getAdapter() != null && !autoPlaying) {
            autoPlaying = true;
            autoScrollHandler.scheduleNext(1000, interval);
        }
    }

    public void stopAutoPlay() {
        autoPlaying = false;
        autoScrollHandler.removeMessages(1000);
    }

    public void setOnItemClickListener(OnPositionClickListener listener) {
        onPositionClickListener = listener;
    }

    public void setOnManualPageScrollListener(OnActionListener listener) {
        manualScrollListener = listener;
    }

    /**
     * Auto play pauses while a finger is down; a release on another page than the touch started
     * on counts as a manual swipe.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean wasPlaying = autoPlaying;
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            touchDownItem = viewPager.getCurrentItem();
            autoScrollHandler.removeMessages(1000);
        }
        boolean handled = super.dispatchTouchEvent(ev);
        if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
            if (viewPager.getCurrentItem() != touchDownItem && manualScrollListener != null) {
                manualScrollListener.onAction();
            }
            if (wasPlaying) {
                autoScrollHandler.scheduleNext(1000, interval);
            }
        }
        return handled;
    }
}
