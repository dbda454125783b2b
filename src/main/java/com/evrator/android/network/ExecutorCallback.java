package com.evrator.android.network;

import java.io.IOException;
import java.util.concurrent.Executor;

import retrofit2.aw;

final class ExecutorCallback<T> implements retrofit2.k<T> {
    private final Executor callbackExecutor;
    private final retrofit2.k<T> delegate;

    ExecutorCallback(Executor callbackExecutor, retrofit2.k<T> delegate) {
        this.callbackExecutor = callbackExecutor;
        this.delegate = delegate;
    }

    @Override
    public void a(retrofit2.h<T> call, final aw<T> response) {

        if (response.c()) {
            callbackExecutor.execute(new SuccessRunnable(this));
        } else {
            callbackExecutor.execute(new FailureRunnable(this));
        }
    }

    @Override
    public void a(retrofit2.h<T> call, Throwable t) {

        if (t instanceof IOException) {
            RetrofitException.networkError((IOException) t);

        } else {
            RetrofitException.unexpectedError(t);
        }
        callbackExecutor.execute(new ErrorRunnable(this));
    }
}
