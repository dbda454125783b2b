/*
 * Finishes itself as soon as it is created and never shows any content.
 */
package com.evrator.android.ui.activitys;

import android.app.Activity;
import android.os.Bundle;

public class PlaceActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
