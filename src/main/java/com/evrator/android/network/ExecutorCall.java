/*
 * Call wrapper that routes asynchronous callbacks through an Executor. enqueue wraps the caller's
 * Callback in an ExecutorCallback, while execute, cancel, request and the executed state go
 * straight to the delegate.
 */
package com.evrator.android.network;

import java.io.IOException;
import java.util.concurrent.Executor;

import okhttp3.Request;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

final class ExecutorCall<T> implements Call<T> {
    private final Executor callbackExecutor;
    private final Call<T> delegate;

    // Wraps the delegate call so that its callbacks go through callbackExecutor.
    ExecutorCall(Executor callbackExecutor, Call<T> delegate) {
        this.callbackExecutor = callbackExecutor;
        this.delegate = delegate;
    }

    @Override
    public Response<T> execute() throws IOException {
        // Synchronous execution bypasses the executor, so the response is returned on the calling
        // thread.
        return delegate.execute();
    }

    @Override
    public void enqueue(Callback<T> callback) {
        // The wrapping callback decides on the delegate's thread whether the outcome is success,
        // HTTP failure or error, then posts it to callbackExecutor.
        delegate.enqueue(new ExecutorCallback<>(callbackExecutor, callback));

    }

    @Override
    public boolean isExecuted() {
        return delegate.isExecuted();
    }

    @Override
    public void cancel() {
        delegate.cancel();
    }

    @Override
    public boolean isCanceled() {
        return false;
    }

    @Override
    public Call<T> clone() {
        // The clone wraps a clone of the delegate with the same executor, so it can be executed
        // again independently.
        return new ExecutorCall<>(callbackExecutor, delegate.clone());
    }

    @Override
    public Request request() {
        return delegate.request();
    }

}
