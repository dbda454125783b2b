/*
 * Stands in for ExoPlayer v1's ExtractorSampleSource, which reads and demuxes a media file. Not
 * rebuilt: it keeps what it would read from.
 */
package com.google.android.exoplayer.extractor;

import android.net.Uri;

import com.google.android.exoplayer.SampleSource;
import com.google.android.exoplayer.upstream.DefaultAllocator;
import com.google.android.exoplayer.upstream.DefaultUriDataSource;

public class ExtractorSampleSource implements SampleSource {
    public final Uri uri;

    public ExtractorSampleSource(Uri uri, DefaultUriDataSource dataSource, DefaultAllocator allocator,
            int requestedBufferSize) {
        this.uri = uri;
    }
}
