/*
 * Receives the outcome of a payment: onSuccess carries no data, and onFailure carries the SDK's
 * description text.
 */
package com.evrator.android.utils;

/**
 * 支付回调接口
 */
public interface PayCallback {

    void onSuccess();

    void onFailure(String message);
}
