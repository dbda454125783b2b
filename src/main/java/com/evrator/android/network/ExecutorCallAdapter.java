package com.evrator.android.network;

import java.lang.reflect.Type;

class ExecutorCallAdapter implements retrofit2.i {
    final ExecutorCallAdapterFactory factory;
    final Type responseType;

    ExecutorCallAdapter(ExecutorCallAdapterFactory factory, Type responseType) {
        this.factory = factory;
        this.responseType = responseType;
    }

    @Override
    public Type a() {
        return responseType;
    }

    public <R> retrofit2.h<R> adapt(retrofit2.h<R> call) {
        return new ExecutorCall<>(factory.callbackExecutor, call);
    }

    @Override
    public Object b(retrofit2.h call) {
        return adapt(call);
    }
}
