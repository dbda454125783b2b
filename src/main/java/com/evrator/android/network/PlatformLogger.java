package com.evrator.android.network;

import okhttp3.internal.o;

final class PlatformLogger implements Logger {

    @Override
    public void log(String message) {
        o.a().b(message);
    }
}
