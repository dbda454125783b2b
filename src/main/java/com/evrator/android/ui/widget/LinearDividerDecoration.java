/*
 * Draws a drawable divider after each visible RecyclerView child and reserves matching space for
 * it, in one of two orientations. The constructor loads the default drawable and checks the
 * orientation. getItemOffsets and onDraw then both branch on that orientation, so the reserved gap
 * and the painted strip lie on the same axis. setDivider can swap the drawable at any time, and
 * the new drawable's intrinsic size is read on the next offset and draw passes.
 */
package com.evrator.android.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evrator.android.R;

public class LinearDividerDecoration extends RecyclerView.ItemDecoration {
    private Drawable divider;
    /**
     * Holds only 0 or 1 once setOrientation has run; 1 selects the vertical path and 0 the
     * horizontal one.
     */
    private int orientation;

    public LinearDividerDecoration(Context context, int orientation) {
        divider = context.getResources().getDrawable(R.drawable.cirlce_line);
        setOrientation(orientation);
    }

    // 0 = horizontal, 1 = vertical
    public void setOrientation(int orientation) {
        // Throws on any other value before it is stored, so onDraw and getItemOffsets only ever
        // see 0 or 1.
        if (orientation != LinearLayoutManager.HORIZONTAL && orientation != LinearLayoutManager.VERTICAL) {
            throw new IllegalArgumentException("invalid orientation");
        }
        this.orientation = orientation;
    }

    /**
     * Paints a strip across the parent's padded width, just below each child's bottom margin.
     * Example: child bottom 200, bottomMargin 8 and intrinsic height 2 give a strip from y 208 to
     * 210.
     */
    public void drawVertical(Canvas c, RecyclerView parent) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            // The cast relies on RecyclerView giving its children RecyclerView.LayoutParams.
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int top = child.getBottom() + params.bottomMargin;
            int bottom = divider.getIntrinsicHeight() + top;
            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
    }

    public void setDivider(Drawable divider) {
        this.divider = divider;
    }

    /**
     * Paints a strip down the parent's padded height, just right of each child's right margin. Its
     * thickness comes from the drawable's intrinsic width.
     */
    public void drawHorizontal(Canvas c, RecyclerView parent) {
        int top = parent.getPaddingTop();
        int bottom = parent.getHeight() - parent.getPaddingBottom();
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int left = child.getRight() + params.rightMargin;
            int right = divider.getIntrinsicWidth() + left;
            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {
        // Orientation 1 adds the divider height below each item; otherwise the divider width is
        // added to its right, where the draw methods paint.
        if (orientation == LinearLayoutManager.VERTICAL) {
            outRect.set(0, 0, 0, divider.getIntrinsicHeight());
        } else {
            outRect.set(0, 0, divider.getIntrinsicWidth(), 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent) {
        if (orientation == LinearLayoutManager.VERTICAL) {
            drawVertical(c, parent);
        } else {
            drawHorizontal(c, parent);
        }
    }
}
