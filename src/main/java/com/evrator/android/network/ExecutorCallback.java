package com.evrator.android.network;

import java.io.IOException;
import java.util.concurrent.Executor;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

final class ExecutorCallback<T> implements Callback<T> {
    private final Executor callbackExecutor;
    private final Callback<T> delegate;

    ExecutorCallback(Executor callbackExecutor, Callback<T> delegate) {
        this.callbackExecutor = callbackExecutor;
        this.delegate = delegate;
    }

    @Override
    public void onResponse(Call<T> call, final Response<T> response) {

        if (response.isSuccessful()) {
            callbackExecutor.execute(new SuccessRunnable(this));
        } else {
            callbackExecutor.execute(new FailureRunnable(this));
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {

        if (t instanceof IOException) {
            RetrofitException.networkError((IOException) t);

        } else {
            RetrofitException.unexpectedError(t);
        }
        callbackExecutor.execute(new ErrorRunnable(this));
    }
}
