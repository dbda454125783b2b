package com.evrator.android.network;

class AppLogForwarder implements Logger {
    final RetrofitClient client;

    AppLogForwarder(RetrofitClient client) {
        this.client = client;
    }

    @Override
    public void log(String message) {
        com.evrator.android.app.Logger.getInstance().i(message);
    }
}
