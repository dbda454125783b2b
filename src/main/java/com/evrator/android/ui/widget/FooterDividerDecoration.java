/*
 * Paints a full-width divider below each visible RecyclerView child from startPosition onward.
 * Children with zero measured height and ProgressBar children are skipped. Only drawing happens
 * here; no item offsets are reserved, so the divider overlaps whatever lies beneath it.
 */
package com.evrator.android.ui.widget;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import com.evrator.android.R;

public class FooterDividerDecoration extends RecyclerView.ItemDecoration {
    private final Drawable divider;
    /**
     * When false, the last visible child gets no divider.
     */
    private final boolean drawLast;
    /**
     * Never assigned in this class, so it stays 0 and every adapter position from 0 up qualifies.
     */
    private int startPosition;

    public FooterDividerDecoration(Resources resources) {
        this(resources, R.drawable.divider_horizontal_bright_opaque, false);
    }

    public FooterDividerDecoration(Resources resources, int dividerDrawableRes, boolean drawLast) {
        divider = resources.getDrawable(dividerDrawableRes);
        this.drawLast = drawLast;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int bottom;
        RecyclerView.LayoutParams params;
        int top;
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            // Returning is equivalent to stopping here, since this is the final iteration.
            if (i == childCount - 1 && !drawLast) {
                return;
            }
            View child = parent.getChildAt(i);
            // A child being removed reports NO_POSITION (-1), which fails the startPosition check
            // and gets no divider.
            int position = parent.getChildAdapterPosition(child);
            if (position >= startPosition) {
                if (child.getMeasuredHeight() != 0 && !(child instanceof ProgressBar)) {
                    bottom = child.getBottom();
                    params = (RecyclerView.LayoutParams) child.getLayoutParams();
                    top = bottom + params.bottomMargin;
                    // Spans from x 0 to the parent's full width, ignoring padding. Example: bottom
                    // 300, margin 0 and intrinsic height 1 give y 300 to 301.
                    divider.setBounds(0, top, parent.getWidth(), divider.getIntrinsicHeight() + top);
                    divider.draw(c);
                }
            }
        }
    }
}
