/*
 * OkHttp interceptor that adapts caching to the client's networkEnabled flag. Offline, it forces
 * the request to be served from cache and marks the response as usable stale for up to four weeks.
 * Online, it copies the request's Cache-Control onto the response.
 */
package com.evrator.android.network;

import java.io.IOException;

import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

class CacheControlInterceptor implements Interceptor {
    final RetrofitClient client;

    CacheControlInterceptor(RetrofitClient client) {
        this.client = client;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // Without network the request is served from the cache
        if (!client.networkEnabled) {
            request = request.newBuilder()
                    .cacheControl(CacheControl.FORCE_CACHE)
                    .build();
            com.evrator.android.app.Logger.getInstance().debugArgs("myth", "no network");
        }

        Response originalResponse = chain.proceed(request);
        Response build;
        if (client.networkEnabled) {
            String cacheControl = request.cacheControl()
                    .toString();
            build = originalResponse.newBuilder().header("Cache-Control", cacheControl).removeHeader("Pragma").build();
        } else {
            // 28 days in seconds: 60 * 60 * 24 * 28 = 2,419,200.
            int maxStale = 60 * 60 * 24 * 28;
            build = originalResponse.newBuilder().header("Cache-Control", "public, only-if-cached, max-stale=" + maxStale).removeHeader("Pragma")
                    .build();
        }
        return build;
    }
}
