/*
 * Task posted to the callback executor that passes a prepared network or unexpected-error
 * RetrofitException, with its call, to the wrapped Callback's onFailure.
 */
package com.evrator.android.network;

import retrofit2.Call;

class ErrorRunnable implements Runnable {
    final ExecutorCallback callback;
    final Call call;
    final RetrofitException error;

    ErrorRunnable(ExecutorCallback callback, Call call, RetrofitException error) {
        this.callback = callback;
        this.call = call;
        this.error = error;
    }

    @Override
    public void run() {
        callback.delegate.onFailure(call, error);
    }
}
