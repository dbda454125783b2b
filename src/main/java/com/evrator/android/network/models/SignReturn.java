/*
 * Reply to a device signing request.
 */
package com.evrator.android.network.models;

import android.text.TextUtils;

public class SignReturn {
    public String download;
    public int rtn;
    public int ret_status;
    public int percent;

    /**
     * Success needs both rtn 0 and a non-empty download value; TextUtils.isEmpty treats null as
     * empty, so a missing download also counts as failure.
     */
    public boolean isSuccess() {
        return rtn == 0 && !TextUtils.isEmpty(download);
    }

    @Override
    public String toString() {
        return "download:" + download + ",rtn:" + rtn + ",ret_status:" + ret_status
                + ",percent:" + percent;
    }
}
