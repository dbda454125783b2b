package com.evrator.android.network;

class SuccessRunnable implements Runnable {
    final ExecutorCallback callback;

    SuccessRunnable(ExecutorCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
    }

}
