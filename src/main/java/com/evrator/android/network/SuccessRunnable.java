/*
 * Task run on the callback executor that hands a successful response, unchanged and with its call,
 * to the wrapped Callback's onResponse.
 */
package com.evrator.android.network;

import retrofit2.Call;
import retrofit2.Response;

class SuccessRunnable implements Runnable {
    final ExecutorCallback callback;
    final Call call;
    final Response response;

    SuccessRunnable(ExecutorCallback callback, Call call, Response response) {
        this.callback = callback;
        this.call = call;
        this.response = response;
    }

    @Override
    public void run() {
        callback.delegate.onResponse(call, response);
    }

}
