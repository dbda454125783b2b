package com.evrator.android.network;

import java.io.IOException;

import okhttp3.ao;
import okhttp3.ap;
import okhttp3.bb;
import okhttp3.bh;

class CacheControlInterceptor implements ao {
    final RetrofitClient client;

    CacheControlInterceptor(RetrofitClient client) {
        this.client = client;
    }

    @Override
    public bh a(ap chain) throws IOException {
        bb request = chain.a();
        // Without network the request is served from the cache
        if (!client.networkEnabled) {
            request = request.e()
                    .a(okhttp3.k.b)
                    .a();
            com.evrator.android.app.Logger.getInstance().debugArgs("myth", "no network");
        }

        bh originalResponse = chain.a(request);
        bh build;
        if (client.networkEnabled) {
            String cacheControl = request.f()
                    .toString();
            build = originalResponse.i().a("Cache-Control", cacheControl).b("Pragma").a();
        } else {
            int maxStale = 60 * 60 * 24 * 28;
            build = originalResponse.i().a("Cache-Control", "public, only-if-cached, max-stale=" + maxStale).b("Pragma")
                    .a();
        }
        return build;
    }
}
