/*
 * Task posted by ExecutorCallback that reports a non-successful HTTP response to the wrapped
 * Callback's onFailure as a RetrofitException of kind HTTP.
 */
package com.evrator.android.network;

import retrofit2.Call;
import retrofit2.Response;

class FailureRunnable implements Runnable {
    final ExecutorCallback callback;
    final Call call;
    final Response response;

    FailureRunnable(ExecutorCallback callback, Call call, Response response) {
        this.callback = callback;
        this.call = call;
        this.response = response;
    }
    @Override
    public void run() {
        // The message combines code and reason, such as "404 Not Found", the URL comes from the
        // raw request, and no cause or Retrofit instance is attached.
        callback.delegate.onFailure(call, new RetrofitException(response.code() + " " + response.message(),
                response.raw().request().url().toString(), response, RetrofitException.Kind.HTTP, null, null));
    }

}
