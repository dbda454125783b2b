/*
 * Base for the plain (non-AppCompat) activities without the shared frame, such as the
 * VideoPlayerActivity router; it keeps the activity reference that subclasses use as context.
 */
package com.evrator.android.ui.base;

import android.app.Activity;

public abstract class BaseActivity extends Activity {
    public Activity activity = this;
}
