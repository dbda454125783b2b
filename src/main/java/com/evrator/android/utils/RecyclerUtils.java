/*
 * Turns off RecyclerView change animations, which stops the cross-fade on notifyItemChanged.
 */
package com.evrator.android.utils;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;

public class RecyclerUtils {

    public static void disableChangeAnimations(RecyclerView recyclerView) {
        RecyclerView.ItemAnimator itemAnimator = recyclerView.getItemAnimator();
        // Works only for SimpleItemAnimator subclasses. A null or custom animator is left as is.
        if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator)itemAnimator).setSupportsChangeAnimations(false);
        }
    }
}
