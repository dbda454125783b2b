/*
 * Stands in for ExoPlayer v1's DefaultLoadControl, which decides when sources load more data
 * into the shared allocator.
 */
package com.google.android.exoplayer;

import com.google.android.exoplayer.upstream.DefaultAllocator;

public class DefaultLoadControl {
    public final DefaultAllocator allocator;

    public DefaultLoadControl(DefaultAllocator allocator) {
        this.allocator = allocator;
    }
}
