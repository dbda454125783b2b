/*
 * Callback handed a single yes/no answer, such as whether MainTabActivity's edit mode is on.
 */
package com.evrator.android.ui.activitys;

public interface BooleanCallback {
    void onResult(boolean value);
}
