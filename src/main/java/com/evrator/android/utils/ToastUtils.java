/*
 * Shows short toasts from a string resource or a text, always using the App instance as the
 * context.
 */
package com.evrator.android.utils;

import android.support.annotation.StringRes;
import android.widget.Toast;

import com.evrator.android.app.App;

public class ToastUtils {

    public static void showToast(@StringRes int strid) {
        Toast.makeText(App.getInstance(), strid, Toast.LENGTH_SHORT).show();
    }

    public static void showMessage(String msg) {
        // Null or empty text shows nothing.
        if (msg != null && msg.length() != 0) {
            Toast.makeText(App.getInstance(), msg, Toast.LENGTH_SHORT).show();
        }
    }
}
