/*
 * Generic envelope that adds a typed data payload to the rtn and msg status fields.
 */
package com.evrator.android.network.models;

public class DataResult<T> extends BaseResult {
    public T data;
}
