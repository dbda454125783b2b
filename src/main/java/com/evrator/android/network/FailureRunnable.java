package com.evrator.android.network;

class FailureRunnable implements Runnable {
    final ExecutorCallback callback;

    FailureRunnable(ExecutorCallback callback) {
        this.callback = callback;
    }
    @Override
    public void run() {
    }

}
