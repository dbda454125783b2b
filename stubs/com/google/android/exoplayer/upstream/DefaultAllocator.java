/*
 * Stands in for ExoPlayer v1's DefaultAllocator, a pool of media buffers of one size.
 */
package com.google.android.exoplayer.upstream;

public class DefaultAllocator {
    public final int individualAllocationSize;

    public DefaultAllocator(int individualAllocationSize) {
        this.individualAllocationSize = individualAllocationSize;
    }
}
