package com.evrator.android.network;

import java.io.IOException;

import retrofit2.aw;
import retrofit2.ax;

public class RetrofitException extends RuntimeException {

    /** Identifies the event kind which triggered a {@link RetrofitException}. */
    public enum Kind {
        /** An {@link IOException} occurred while communicating to the server. */
        NETWORK,
        HTTP,
        UNEXPECTED
    }

    private final String url;
    private final aw response;
    private final Kind kind;
    private final ax retrofit;

    RetrofitException(String message, String url, aw response, Kind kind, Throwable exception,
                      ax retrofit) {
        super(message, exception);
        this.url = url;
        this.response = response;
        this.kind = kind;
        this.retrofit = retrofit;
    }

    public static RetrofitException networkError(IOException exception) {
        return new RetrofitException(exception.getMessage(), null, null, Kind.NETWORK, exception, null);
    }

    public static RetrofitException unexpectedError(Throwable exception) {
        return new RetrofitException(exception.getMessage(), null, null, Kind.UNEXPECTED, exception, null);
    }

}
