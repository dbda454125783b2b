/*
 * TextView whose every constructor ends with a call to loadAttributes, an empty hook that
 * subclasses can override to read their own attributes.
 */
package com.evrator.android.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class CustomTextView extends TextView {

    public CustomTextView(Context context) {
        super(context);
        loadAttributes(context, null);
    }

    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadAttributes(context, attrs);
    }

    public CustomTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        loadAttributes(context, attrs);
    }

    /**
     * An override runs before the subclass's own field initializers, since those run only after
     * this constructor returns.
     */
    protected void loadAttributes(Context context, AttributeSet attrs) {
    }
}
