/*
 * Image view whose height follows its width. onMeasure keeps the width from the parent's spec and
 * sets the height to that width times aspectRatio, which is read from layout attributes.
 */
package com.evrator.android.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.evrator.android.R;

public class CustomImageView extends ImageView {

    /**
     * Stays 0.0 when the view is built without attributes, which gives a measured height of 0;
     * from XML, the default is 1.0, a square.
     */
    private float aspectRatio;

    public CustomImageView(Context context) {
        super(context);
        loadAttributes(context, null);
    }

    public CustomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadAttributes(context, attrs);
    }

    public CustomImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        loadAttributes(context, attrs);
    }

    private void loadAttributes(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.CustomImageView);
            aspectRatio = attributes.getFloat(R.styleable.CustomImageView_aspectRatio, 1.0f);
            attributes.recycle();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int fixedWidth = MeasureSpec.getSize(widthMeasureSpec);
        // For example, a spec width of 400 with aspectRatio 0.75 gives Math.round(300.0) = 300.
        // The height spec is ignored.
        int fixedHeight = Math.round(fixedWidth * aspectRatio);
        setMeasuredDimension(fixedWidth, fixedHeight);
    }
}
