/*
 * Executor that posts each Runnable to a Handler bound to the main Looper, so tasks run later on
 * the UI thread in posting order.
 */
package com.evrator.android.network;

import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;

import java.util.concurrent.Executor;

/**
 * Runs tasks on the main thread.
 */
public class MainThreadExecutor implements Executor {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public void execute(@NonNull Runnable runnable) {

        mainHandler.post(runnable);
    }
}
