/*
 * Common reply envelope shared by most response models, in which an rtn of 0 marks success.
 */
package com.evrator.android.network.models;

public class BaseResult {
    public int rtn;
    public String msg;

    public boolean isSuccess() {
        return rtn == 0;
    }
}
