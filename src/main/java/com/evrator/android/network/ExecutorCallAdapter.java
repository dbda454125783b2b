/*
 * CallAdapter created by ExecutorCallAdapterFactory that reports the response body type the
 * factory derived and wraps each Call in an ExecutorCall using the factory's callbackExecutor.
 */
package com.evrator.android.network;

import java.lang.reflect.Type;

import retrofit2.Call;
import retrofit2.CallAdapter;

class ExecutorCallAdapter implements CallAdapter<Call<?>> {
    final ExecutorCallAdapterFactory factory;
    final Type responseType;

    ExecutorCallAdapter(ExecutorCallAdapterFactory factory, Type responseType) {
        this.factory = factory;
        this.responseType = responseType;
    }

    @Override
    public Type responseType() {
        return responseType;
    }

    @Override
    public <R> Call<R> adapt(Call<R> call) {
        return new ExecutorCall<>(factory.callbackExecutor, call);
    }
}
