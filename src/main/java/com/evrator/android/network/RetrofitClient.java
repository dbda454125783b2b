package com.evrator.android.network;

import android.content.Context;

import com.evrator.android.network.api.BuyDetailsService;
import com.evrator.android.network.api.ContentService;
import com.evrator.android.network.api.StoreService;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.ao;
import okhttp3.au;
import okhttp3.aw;

import retrofit2.a.a.a;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.ax;
import retrofit2.az;

public class RetrofitClient {

    private static volatile RetrofitClient instance;
    private static retrofit2.m converterFactory = a.a();
    private static retrofit2.j callAdapterFactory = RxJavaCallAdapterFactory
            .a();

    private au okHttpClient;
    private StoreService mediaService;
    private HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(new AppLogForwarder(this))
            .a(HttpLoggingInterceptor.Level.BODY);
    private Context context;
    private boolean cacheEnabled = false;
    boolean networkEnabled = true;
    private final ao cacheInterceptor = new CacheControlInterceptor(this);

    /**
     * Returns the shared client instance.
     */
    public static RetrofitClient getInstance() {
        if (instance == null) {
            synchronized (RetrofitClient.class) {
                if (instance == null) {
                    instance = new RetrofitClient();
                }
            }
        }
        return instance;
    }

    public ax buildRetrofit(String url) {
        return new az()
                .a(okHttpClient)
                .a(url)
                .a(converterFactory)
                .a(callAdapterFactory)
                .a();
    }

    public void init(Context context, boolean networkEnabled) {
        this.networkEnabled = networkEnabled;
        this.context = context;
        aw builder = new aw();
        builder.a(loggingInterceptor);
        builder.a(7, TimeUnit.SECONDS).b(20, TimeUnit.SECONDS);
        if (cacheEnabled) {
            File httpCacheDirectory = new File(context.getCacheDir(), "[\u7f13\u5b58\u76ee\u5f55]");
            builder.a(new okhttp3.d(httpCacheDirectory, 100 * 1024 * 1024));
            builder.b().add(cacheInterceptor);
            builder.a().add(cacheInterceptor);
        }
        okHttpClient = builder.c();
    }

    public StoreService getMediaService() {
        if (mediaService == null) {
            mediaService = new az()
                    .a(okHttpClient)
                    .a("http://catalog.example/")
                    .a(converterFactory)
                    .a(callAdapterFactory)
                    .a(new ExecutorCallAdapterFactory(new MainThreadExecutor()))
                    .a()
                    .a(StoreService.class);
        }
        return mediaService;
    }

    public StoreService getSignService() {
        return buildRetrofit("http://auth.example/").a(StoreService.class);
    }

    public StoreService getPlayService() {
        return buildRetrofit("http://stream.example/").a(StoreService.class);
    }

    public StoreService getVipService() {
        return buildRetrofit("http://membership.example/").a(StoreService.class);
    }

    public StoreService getWebService() {
        return buildRetrofit("http://portal.example/").a(StoreService.class);
    }

    public BuyDetailsService getBuyService() {
        return buildRetrofit("http://purchase.example/orders/").a(BuyDetailsService.class);
    }

    public ContentService getContentService() {
        return buildRetrofit("http://library.example/").a(ContentService.class);
    }
}
