package com.evrator.android.network;

import java.io.IOException;
import java.util.concurrent.Executor;

import retrofit2.aw;

final class ExecutorCall<T> implements retrofit2.h<T> {
    private final Executor callbackExecutor;
    private final retrofit2.h<T> delegate;

    // Wraps the delegate call so that its callbacks go through callbackExecutor.
    ExecutorCall(Executor callbackExecutor, retrofit2.h<T> delegate) {
        this.callbackExecutor = callbackExecutor;
        this.delegate = delegate;
    }

    @Override
    public aw<T> a() throws IOException {
        return delegate.a();
    }

    @Override
    public void a(retrofit2.k<T> callback) {
        delegate.a(new ExecutorCallback<>(callbackExecutor, callback));

    }

    @Override
    public void b() {
        delegate.b();
    }

    @Override
    public boolean c() {
        return false;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return d();
    }

    @Override
    public retrofit2.h<T> d() {
        return new ExecutorCall<>(callbackExecutor, delegate.d());
    }

}
