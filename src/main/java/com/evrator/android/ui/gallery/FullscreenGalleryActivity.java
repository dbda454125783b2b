/*
 * Shows a list of image URLs as swipeable full-screen pages, opened through start with the list
 * and a starting index as intent extras. onCreate binds the views, and initGallery wires up the
 * pager, its page indicator, the "current of total" counter, and the tap and close handlers. A
 * single confirmed tap calls toggleControls, which fades the overlay in or out over 200 ms. The
 * animator listeners then swap visibility between the overlay and the indicator. fadeAnimator is
 * shared with those listeners, which clear it when an animation ends.
 */
package com.evrator.android.ui.gallery;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.GestureDetectorCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.evrator.android.R;

import java.util.ArrayList;
import java.util.List;

public class FullscreenGalleryActivity extends Activity {

    /**
     * Package-visible because the animator listeners change its alpha and visibility directly.
     */
    FrameLayout overlayView;
    private FrameLayout closeArea;
    private TextView counterText;
    private ViewPager viewPager;
    ViewPagerIndicator indicator;
    private List<String> imageList;

    /**
     * The running fade, or null once one has ended; the animator listeners reset it, not this
     * class.
     */
    ObjectAnimator fadeAnimator;

    private void hideSystemUi() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                View.SYSTEM_UI_FLAG_FULLSCREEN
        );
    }

    /**
     * Shows a 1-based position: pos 0 in a list of 5 passes 1 and 5 into the counter format
     * string.
     */
    void updateCounter(int pos) {
        counterText.setText(String.format(getResources().getString(R.string.title_image_counter), pos + 1, imageList.size()));
    }

    public static void start(Context context, int pos, List<String> imageList) {
        Intent intent = new Intent(context, FullscreenGalleryActivity.class);
        // The list is cast to ArrayList for the extra, so callers must pass an ArrayList instance.
        intent.putStringArrayListExtra("extra_image_list", (ArrayList<String>) imageList);
        intent.putExtra("extra_image_pos", pos);
        context.startActivity(intent);
    }

    private void initGallery(Intent intent) {
        imageList = getIntent().getStringArrayListExtra("extra_image_list");
        int pos = intent.getIntExtra("extra_image_pos", 0);
        viewPager.setAdapter(new ImagePagerAdapter(imageList, this));
        viewPager.setCurrentItem(pos);
        // This must come after setAdapter, because setViewPager rebuilds the dots from the
        // adapter's page count.
        indicator.setViewPager(viewPager);
        updateCounter(pos);
        viewPager.addOnPageChangeListener(new PageSelectedListener(this));
        viewPager.setOnTouchListener(new TouchForwardingListener(this, new GestureDetectorCompat(this, new TapToggleListener(this))));
        closeArea.setOnClickListener(new ExitClickListener(this));
    }

    final void toggleControls() {
        if (fadeAnimator != null) {
            // Cancelling first matters: the old listener's end callback nulls fadeAnimator and,
            // for a hide, sets the overlay GONE. The visibility check below then sees the settled
            // state, and the new animator is assigned only after that reset.
            fadeAnimator.cancel();
        }
        if (overlayView.getVisibility() == View.VISIBLE) {
            fadeAnimator = ObjectAnimator.ofFloat(overlayView, "alpha", 1.0f, 0.0f);
            fadeAnimator.addListener(new HideAnimatorListener(this));
        } else {
            fadeAnimator = ObjectAnimator.ofFloat(overlayView, "alpha", 0.0f, 1.0f);
            fadeAnimator.addListener(new ShowAnimatorListener(this));
        }
        fadeAnimator.setDuration(200);
        fadeAnimator.start();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hideSystemUi();
        setContentView(R.layout.activity_fullscreen_gallery);
        overlayView = (FrameLayout) findViewById(R.id.gallery_overlay);
        closeArea = (FrameLayout) findViewById(R.id.gallery_close_area);
        counterText = (TextView) findViewById(R.id.gallery_image_counter);
        viewPager = (ViewPager) findViewById(R.id.gallery_viewpager);
        indicator = (ViewPagerIndicator) findViewById(R.id.gallery_viewpager_indicator);
        findViewById(R.id.gallery_close).setOnClickListener(new CloseButtonListener(this));
        initGallery(getIntent());
    }

    @Override
    protected void onDestroy() {
        if (fadeAnimator != null) {
            fadeAnimator.cancel();
        }
        super.onDestroy();
    }
}
