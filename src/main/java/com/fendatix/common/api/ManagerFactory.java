/*
 * One shared instance caches a Retrofit together with the base URL and client it was built from,
 * and getManager checks them against ConfigurationHelper on each call.
 */
package com.fendatix.common.api;

import com.fendatix.common.support.ConfigurationHelper;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Hands out Retrofit services built on ConfigurationHelper's base URL and OkHttp client, with
 * Gson bodies and rx.Observable results. The Retrofit is rebuilt when either setting changes.
 */
public class ManagerFactory {

    private static final ManagerFactory FACTORY = new ManagerFactory();

    private Retrofit     retrofit;
    private String       baseUrl;
    private OkHttpClient client;

    private ManagerFactory() {
    }

    public static ManagerFactory getFactory() {
        return FACTORY;
    }

    /**
     * Synchronized so concurrent calls cannot build or swap the cached Retrofit at the same time.
     */
    public synchronized <T> T getManager(Class<T> service) {
        String url = ConfigurationHelper.getBaseUrl();
        OkHttpClient okHttpClient = ConfigurationHelper.getOkhttpClient();
        // The URL is compared by value and the client by reference, so an equivalent but new
        // client instance still causes a rebuild.
        if (retrofit == null || !url.equals(baseUrl) || okHttpClient != client) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(url)
                    .client(okHttpClient)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build();
            baseUrl = url;
            client = okHttpClient;
        }
        // Services made earlier keep the Retrofit, and so the settings, they were created from.
        return retrofit.create(service);
    }
}
