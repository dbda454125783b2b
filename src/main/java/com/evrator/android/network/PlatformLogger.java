/*
 * Logger that writes each message through OkHttp's Platform logging.
 */
package com.evrator.android.network;

import okhttp3.internal.Platform;

final class PlatformLogger implements Logger {

    @Override
    public void log(String message) {
        Platform.get().log(message);
    }
}
