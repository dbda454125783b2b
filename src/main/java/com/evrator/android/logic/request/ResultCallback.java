/*
 * Receives the outcome of one request made through RxRequestBase: the data of a successful reply,
 * or the message and code of a failed one.
 */
package com.evrator.android.logic.request;

public interface ResultCallback<T> {

    void onSuccess(T result);

    void onFailure(String msg, int code);
}
