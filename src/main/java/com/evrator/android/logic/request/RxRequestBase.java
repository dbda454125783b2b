/*
 * Base of the request classes: subscribe runs a service Observable on the io scheduler and hands
 * its DataResult, on the main thread, to a RequestTarget, which reports it to the subclass hooks
 * and to the caller's ResultCallback. An rtn other than 0 counts as an error.
 */
package com.evrator.android.logic.request;

import com.evrator.android.network.models.DataResult;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public abstract class RxRequestBase {

    protected <T> void subscribe(String key, Observable<DataResult<T>> observable, ResultCallback<T> callback) {
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RequestTarget(this, key, callback));
    }

    protected abstract void onRequestSuccess(String key, DataResult result, RequestTarget requestTarget);

    protected abstract void onRequestError(String key, int code, String message, RequestTarget requestTarget);
}
