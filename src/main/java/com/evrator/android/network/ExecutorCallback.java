/*
 * Callback handed to the underlying Call that re-posts each outcome onto callbackExecutor.
 * Successful responses go to SuccessRunnable, other HTTP responses go to FailureRunnable, and
 * thrown errors are wrapped in a RetrofitException for ErrorRunnable.
 */
package com.evrator.android.network;

import java.io.IOException;
import java.util.concurrent.Executor;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

final class ExecutorCallback<T> implements Callback<T> {
    private final Executor callbackExecutor;
    /**
     * Package-visible because the posted runnables invoke it directly.
     */
    final Callback<T> delegate;

    ExecutorCallback(Executor callbackExecutor, Callback<T> delegate) {
        this.callbackExecutor = callbackExecutor;
        this.delegate = delegate;
    }

    @Override
    public void onResponse(Call<T> call, final Response<T> response) {

        // isSuccessful holds for codes 200 to 299, so a 404 or 500 is delivered to onFailure
        // rather than onResponse.
        if (response.isSuccessful()) {
            callbackExecutor.execute(new SuccessRunnable(this, call, response));
        } else {
            callbackExecutor.execute(new FailureRunnable(this, call, response));
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {

        RetrofitException error;
        // An IOException means a transport problem and becomes Kind.NETWORK; any other Throwable
        // becomes Kind.UNEXPECTED.
        if (t instanceof IOException) {
            error = RetrofitException.networkError((IOException) t);

        } else {
            error = RetrofitException.unexpectedError(t);
        }
        callbackExecutor.execute(new ErrorRunnable(this, call, error));
    }
}
