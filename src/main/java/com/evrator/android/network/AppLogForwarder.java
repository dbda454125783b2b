/*
 * Forwards each line produced by OkHttp's HttpLoggingInterceptor to the app-wide Logger singleton
 * at info level, and is created by RetrofitClient with itself as the client.
 */
package com.evrator.android.network;

import okhttp3.logging.HttpLoggingInterceptor;

class AppLogForwarder implements HttpLoggingInterceptor.Logger {
    final RetrofitClient client;

    AppLogForwarder(RetrofitClient client) {
        this.client = client;
    }

    @Override
    public void log(String message) {
        com.evrator.android.app.Logger.getInstance().i(message);
    }
}
