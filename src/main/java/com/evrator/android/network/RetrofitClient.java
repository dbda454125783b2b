/*
 * Process-wide holder of one OkHttpClient and the Retrofit service interfaces built on it. init
 * must run before any service getter, because the builders read okHttpClient, which init creates
 * with the logging interceptor, timeouts and, when cacheEnabled is set, a disk cache plus
 * CacheControlInterceptor. Every base URL passes through serverUrl, so one system property can
 * redirect all services to another server. The media service is built once, reused and also adapts
 * Call results onto the main thread, while the other getters build a new Retrofit on each call.
 */
package com.evrator.android.network;

import android.content.Context;

import com.evrator.android.network.api.BuyDetailsService;
import com.evrator.android.network.api.ContentService;
import com.evrator.android.network.api.StoreService;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitClient {

    /**
     * volatile together with the double-checked locking in getInstance makes the fully constructed
     * instance visible to other threads.
     */
    private static volatile RetrofitClient instance;
    private static Converter.Factory converterFactory = GsonConverterFactory.create();
    private static CallAdapter.Factory callAdapterFactory = RxJavaCallAdapterFactory
            .create();

    private OkHttpClient okHttpClient;
    private StoreService mediaService;
    /**
     * BODY level logs the headers and bodies of every request and response through
     * AppLogForwarder.
     */
    private HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(new AppLogForwarder(this))
            .setLevel(HttpLoggingInterceptor.Level.BODY);
    private Context context;
    /**
     * While false, init adds neither the disk cache nor the cache interceptor.
     */
    private boolean cacheEnabled = false;
    /**
     * Package-private so CacheControlInterceptor can read it on every request.
     */
    boolean networkEnabled = true;
    private final Interceptor cacheInterceptor = new CacheControlInterceptor(this);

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

    /**
     * Puts the server named by the system property evrator.server (e.g. http://127.0.0.1:18080/)
     * in place of the URL's scheme and host; without the property the URL stays as it is.
     */
    public static String serverUrl(String url) {
        String server = System.getProperty("evrator.server");
        return server == null ? url : url.replaceFirst("^https?://[^/]+/", server);
    }

    public Retrofit buildRetrofit(String url) {
        return new Retrofit.Builder()
                .client(okHttpClient)
                .baseUrl(serverUrl(url))
                .addConverterFactory(converterFactory)
                .addCallAdapterFactory(callAdapterFactory)
                .build();
    }

    public void init(Context context, boolean networkEnabled) {
        this.networkEnabled = networkEnabled;
        this.context = context;
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.addInterceptor(loggingInterceptor);
        // Connecting times out after 7 seconds and reading after 20.
        builder.connectTimeout(7, TimeUnit.SECONDS).readTimeout(20, TimeUnit.SECONDS);
        if (cacheEnabled) {
            File httpCacheDirectory = new File(context.getCacheDir(), "[\u7f13\u5b58\u76ee\u5f55]");
            // The cache is limited to 100 * 1024 * 1024 = 104,857,600 bytes.
            builder.cache(new Cache(httpCacheDirectory, 100 * 1024 * 1024));
            // Registered at both levels: the application interceptor sees every request, including
            // those answered from cache, and the network interceptor rewrites responses actually
            // fetched from the network.
            builder.networkInterceptors().add(cacheInterceptor);
            builder.interceptors().add(cacheInterceptor);
        }
        okHttpClient = builder.build();
    }

    public StoreService getMediaService() {
        // Built on first call with the okHttpClient current at that moment; a later init does not
        // rebuild it.
        if (mediaService == null) {
            mediaService = new Retrofit.Builder()
                    .client(okHttpClient)
                    .baseUrl(serverUrl("http://catalog.example/"))
                    .addConverterFactory(converterFactory)
                    .addCallAdapterFactory(callAdapterFactory)
                    .addCallAdapterFactory(new ExecutorCallAdapterFactory(new MainThreadExecutor()))
                    .build()
                    .create(StoreService.class);
        }
        return mediaService;
    }

    public StoreService getSignService() {
        // Each call builds a new Retrofit and a new service proxy over the shared OkHttpClient.
        return buildRetrofit("http://auth.example/").create(StoreService.class);
    }

    public StoreService getPlayService() {
        return buildRetrofit("http://stream.example/").create(StoreService.class);
    }

    public StoreService getVipService() {
        return buildRetrofit("http://membership.example/").create(StoreService.class);
    }

    public StoreService getWebService() {
        return buildRetrofit("http://portal.example/").create(StoreService.class);
    }

    public BuyDetailsService getBuyService() {
        return buildRetrofit("http://purchase.example/orders/").create(BuyDetailsService.class);
    }

    public ContentService getContentService() {
        return buildRetrofit("http://library.example/").create(ContentService.class);
    }
}
