/*
 * Reports whether the active network exists and is available, giving false when there is no active
 * network.
 */
package com.evrator.android.utils;

import android.content.Context;
import android.net.ConnectivityManager;

/**
 * 网络
 */
public class ConnectivityUtils {

    public static boolean isNetworkAvailable(Context context) {
        // 得到连接管理器对象
        boolean flag = false;
        ConnectivityManager connectivity = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // The active network is fetched twice, once for the null check and once for the
        // availability read.
        if (connectivity.getActiveNetworkInfo() != null) {
            flag = connectivity.getActiveNetworkInfo().isAvailable();
        }
        return flag;
    }


}
