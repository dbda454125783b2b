package com.evrator.android.network;

/**
 * Receives the log lines of {@link HttpLoggingInterceptor}.
 */
public interface Logger {

    void log(String message);

    Logger defaultLogger = new PlatformLogger();
}
