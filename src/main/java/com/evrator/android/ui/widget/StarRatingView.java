/*
 * Read-only row of five stars showing a rating from 0 to 5 in half-star steps.
 */
package com.evrator.android.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RatingBar;

public class StarRatingView extends RatingBar {

    public StarRatingView(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.ratingBarStyleSmall);
        setIsIndicator(true);
        setNumStars(5);
        setStepSize(0.5f);
    }
}
