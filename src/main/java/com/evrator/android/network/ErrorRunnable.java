package com.evrator.android.network;

class ErrorRunnable implements Runnable {
    final ExecutorCallback callback;

    ErrorRunnable(ExecutorCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
    }
}
