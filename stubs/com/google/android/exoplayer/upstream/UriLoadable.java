/*
 * Stands in for ExoPlayer v1's UriLoadable; only its Parser interface is used, which turns the
 * loaded stream into an object.
 */
package com.google.android.exoplayer.upstream;

import java.io.IOException;
import java.io.InputStream;

public final class UriLoadable {
    public interface Parser<T> {
        T parse(String connectionUrl, InputStream inputStream) throws IOException;
    }
}
