/*
 * UI-thread task that hides AppLockFragment's progress bar while keeping its space; it is posted
 * for every EventCode event.
 */
package com.evrator.android.ui.fragments;

class InitialProgressTask implements Runnable {
    final AppLockFragment fragment;

    InitialProgressTask(AppLockFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        this.fragment.progressBar.setVisibility(4);
    }
}
