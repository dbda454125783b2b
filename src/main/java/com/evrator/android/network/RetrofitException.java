/*
 * Unchecked exception describing a failed Retrofit call, tagged with a Kind. networkError and
 * unexpectedError wrap a thrown cause and carry no URL, response or Retrofit, while
 * FailureRunnable builds HTTP ones with a URL and response.
 */
package com.evrator.android.network;

import java.io.IOException;

import retrofit2.Response;
import retrofit2.Retrofit;

public class RetrofitException extends RuntimeException {

    /** Identifies the event kind which triggered a {@link RetrofitException}. */
    public enum Kind {
        /** An {@link IOException} occurred while communicating to the server. */
        NETWORK,
        /**
         * A response arrived but its status was outside 200 to 299.
         */
        HTTP,
        /**
         * Any Throwable other than an IOException.
         */
        UNEXPECTED
    }

    private final String url;
    private final Response response;
    private final Kind kind;
    private final Retrofit retrofit;

    RetrofitException(String message, String url, Response response, Kind kind, Throwable exception,
                      Retrofit retrofit) {
        // The cause is passed on so its stack trace is chained to this exception.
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
