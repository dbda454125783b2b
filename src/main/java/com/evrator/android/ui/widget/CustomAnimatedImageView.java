/*
 * Image view that pulls one resource ID from its layout attributes into animationResId, logging a
 * warning whenever it cannot.
 */
package com.evrator.android.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.evrator.android.R;
import com.evrator.android.app.Logger;

/**
 * An {@link ImageView} that reads an animation resource ID from its
 * XML-defined attributes.
 */
public class CustomAnimatedImageView extends ImageView {

    private static final Class<?> TAG = CustomAnimatedImageView.class;

    /**
     * Zero means no resource was found; it is also the default passed to getResourceId, so a
     * missing attribute keeps it at 0.
     */
    int animationResId = 0;

    public CustomAnimatedImageView(Context context) {
        super(context);
        loadAttributes(context, null);
    }

    public CustomAnimatedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadAttributes(context, attrs);
    }

    public CustomAnimatedImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        loadAttributes(context, attrs);
    }

    private void loadAttributes(Context context, AttributeSet attrs) {
        // The one-argument constructor always lands here, so a view built in code logs the warning
        // and keeps 0.
        if (attrs == null) {
            Logger.getInstance().warnArgs(TAG, "Cannot play animation, invalid attribute set.");
            return;
        }
        TypedArray aa = context.obtainStyledAttributes(attrs, R.styleable.CustomAnimatedImageView);
        if (aa == null) {
            Logger.getInstance().warnArgs(TAG, "Cannot play animation, invalid custom attributes.");
            return;
        }
        // Index 0 is the first attribute of the CustomAnimatedImageView styleable; the TypedArray
        // is recycled right after this single read.
        animationResId = aa.getResourceId(R.styleable.CustomAnimatedImageView_animationRes, animationResId);
        aa.recycle();
        if (animationResId == 0) {
            Logger.getInstance().warnArgs(TAG, "Cannot play animation, invalid resource ID.");
        }
    }
}
