/*
 * Adds a fixed gap between items of a linear list, and optionally before the first and after the
 * last item. The gap goes on top and bottom for vertical lists and on left and right for
 * horizontal ones. Only the sides it chooses are set; all other sides stay 0 from super.
 */
package com.evrator.android.ui.widget;

import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SpacingItemDecoration extends RecyclerView.ItemDecoration {

    private int spacing;
    private boolean includeStart;
    private boolean includeEnd;

    public SpacingItemDecoration(int spacing) {
        this(spacing, false, false);
    }

    public SpacingItemDecoration(int spacing, boolean includeStart, boolean includeEnd) {
        this.spacing = spacing;
        this.includeStart = includeStart;
        this.includeEnd = includeEnd;
    }

    private int getItemCount(RecyclerView parent) {
        // Counts from the adapter, so an adapter must be attached.
        return parent.getAdapter().getItemCount();
    }

    private int getOrientation(RecyclerView parent) {
        // Any other layout manager throws here; GridLayoutManager passes because it extends
        // LinearLayoutManager.
        if (parent.getLayoutManager() instanceof LinearLayoutManager) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) parent.getLayoutManager();
            return layoutManager.getOrientation();
        } else {
            throw new IllegalStateException("SpacingItemDecoration can only be used with a LinearLayoutManager.");
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // A spacing of 0 or less adds nothing and never checks the layout manager.
        if (spacing > 0) {
            // every item from index 1 on gets leading spacing; the first item only if includeStart is set
            if (includeStart && parent.getChildLayoutPosition(view) < 1 || parent.getChildLayoutPosition(view) >= 1) {
                if (getOrientation(parent) == LinearLayoutManager.VERTICAL) {
                    outRect.top = spacing;
                } else {
                    outRect.left = spacing;
                }
            }
            if (includeEnd) {
                // Trailing spacing goes only to the last adapter position; for example, spacing 4
                // with includeEnd in a vertical list of 5 gives position 4 a bottom of 4.
                if (parent.getChildAdapterPosition(view) == getItemCount(parent) - 1) {
                    // if last item
                    if (getOrientation(parent) == LinearLayoutManager.VERTICAL) {
                        outRect.bottom = spacing;
                    } else {
                        outRect.right = spacing;
                    }
                }
            }
        }
    }

}
