/*
 * Stands in for ExoPlayer v1's ManifestFetcher: singleLoad reads the manifest URI on a background
 * thread, parses it, and reports the result or the error to the callback on the given looper.
 */
package com.google.android.exoplayer.util;

import android.os.Handler;
import android.os.Looper;

import com.google.android.exoplayer.upstream.DefaultUriDataSource;
import com.google.android.exoplayer.upstream.UriLoadable;

import java.io.IOException;
import java.io.InputStream;

public class ManifestFetcher<T> {
    final String manifestUri;
    final DefaultUriDataSource dataSource;
    final UriLoadable.Parser<T> parser;

    public ManifestFetcher(String manifestUri, DefaultUriDataSource dataSource, UriLoadable.Parser<T> parser) {
        this.manifestUri = manifestUri;
        this.dataSource = dataSource;
        this.parser = parser;
    }

    public void singleLoad(Looper callbackLooper, ManifestCallback<T> callback) {
        new Thread(new SingleLoadTask<T>(this, callback, new Handler(callbackLooper))).start();
    }

    public interface ManifestCallback<T> {
        void onSingleManifest(T manifest);

        void onSingleManifestError(IOException e);
    }

    /**
     * Runs twice: first on the loading thread, where it loads and parses and then posts itself to
     * the callback's handler, then there, where it reports the manifest or the error.
     */
    static class SingleLoadTask<T> implements Runnable {
        private final ManifestFetcher<T> fetcher;
        private final ManifestCallback<T> callback;
        private final Handler handler;
        private boolean loaded;
        private T manifest;
        private IOException error;

        SingleLoadTask(ManifestFetcher<T> fetcher, ManifestCallback<T> callback, Handler handler) {
            this.fetcher = fetcher;
            this.callback = callback;
            this.handler = handler;
        }

        @Override
        public void run() {
            if (!loaded) {
                try (InputStream stream = fetcher.dataSource.open(fetcher.manifestUri)) {
                    manifest = fetcher.parser.parse(fetcher.manifestUri, stream);
                } catch (IOException e) {
                    error = e;
                }
                loaded = true;
                handler.post(this);
            } else if (error != null) {
                callback.onSingleManifestError(error);
            } else {
                callback.onSingleManifest(manifest);
            }
        }
    }
}
