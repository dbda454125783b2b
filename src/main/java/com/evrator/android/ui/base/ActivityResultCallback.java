/*
 * Receives results that BaseCompatActivity routes by request code in place of default handling.
 */
package com.evrator.android.ui.base;

import android.content.Intent;

public interface ActivityResultCallback {
    /**
     * activity回调处理
     */
    void onResult(int requestCode, int resultCode, Intent data);
}
