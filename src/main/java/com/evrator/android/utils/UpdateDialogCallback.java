/*
 * Outcome of a self-update check handed to its starter: onCancel when the user declines a
 * non-forced update, onProceed when this app is already up to date.
 */
package com.evrator.android.utils;

public interface UpdateDialogCallback {
    void onCancel();

    void onProceed();
}
