/*
 * Observer of one request: it keeps the request's key and the caller's callback, and passes a
 * successful reply's data, or the error, to the owner's hooks and then to the callback.
 */
package com.evrator.android.logic.request;

import com.evrator.android.app.Logger;
import com.evrator.android.network.models.DataResult;

import rx.Observer;

public class RequestTarget implements Observer<DataResult> {
    final RxRequestBase owner;
    public final String key;
    public final ResultCallback callback;

    RequestTarget(RxRequestBase owner, String key, ResultCallback callback) {
        this.owner = owner;
        this.key = key;
        this.callback = callback;
    }

    @Override
    public void onNext(DataResult result) {
        if (result.isSuccess()) {
            owner.onRequestSuccess(key, result, this);
            callback.onSuccess(result.data);
        } else {
            owner.onRequestError(key, result.rtn, result.msg, this);
            callback.onFailure(result.msg, result.rtn);
        }
    }

    @Override
    public void onError(Throwable e) {
        Logger.getInstance().infoArgs(key, e);
        owner.onRequestError(key, -1, e.getMessage(), this);
        callback.onFailure(e.getMessage(), -1);
    }

    @Override
    public void onCompleted() {
    }
}
