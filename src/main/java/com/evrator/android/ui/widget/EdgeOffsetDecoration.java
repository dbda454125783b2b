/*
 * Gives every list item the same spacing on both sides along the scroll axis, plus an extra edge
 * margin before the first item and after the last.
 */
package com.evrator.android.ui.widget;

import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class EdgeOffsetDecoration extends RecyclerView.ItemDecoration{

    private final int orientation;
    private final int spacing;
    private final int edgeSpacing;

    public EdgeOffsetDecoration(int orientation, int spacing, int edgeSpacing){
        this.orientation = orientation;
        this.spacing = spacing;
        this.edgeSpacing = edgeSpacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int position = parent.getChildAdapterPosition(view);
        // A view with no adapter position keeps the empty offsets from super.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int pos = position;
        int itemCount = state.getItemCount();

        int leftSpace = spacing;
        int rightSpace = spacing;
        // First wins over last: with a single item, position 0 gets only the extra leading margin.
        // For example, spacing 8, edgeSpacing 16 and three items give 24/8, 8/8 and 8/24.
        if (pos == 0) {
            leftSpace += edgeSpacing;
        } else {
            if (itemCount > 0) {
                if (pos == itemCount - 1) {
                    rightSpace += edgeSpacing;
                }
            }
        }

        if (orientation == LinearLayoutManager.HORIZONTAL) {
            outRect.set(leftSpace, 0, rightSpace, 0);
        } else {
            // In a vertical list, the leading and trailing values become top and bottom.
            outRect.set(0, leftSpace, 0, rightSpace);
        }
    }

}
