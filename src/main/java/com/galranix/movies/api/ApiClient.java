/*
 * Lazily builds one shared Retrofit instance aimed at AdConfig.serverUrl, with Gson turning JSON
 * bodies into model objects and an OkHttp client whose logging interceptor records nothing.
 */
package com.galranix.movies.api;

import com.galranix.movies.utils.AdConfig;

import okhttp3.OkHttpClient;

import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;

public class ApiClient {

    private static Retrofit retrofit = null;

    public static Retrofit getRetrofit() {

        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        // request and response bodies carry passwords and keys, so they are not logged
        interceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
        OkHttpClient.Builder client = new OkHttpClient.Builder();
        client.addInterceptor(interceptor);

        // A fresh OkHttpClient is built on every call, but only the first call's client is
        // attached. Later calls return the cached Retrofit with that first client.
        OkHttpClient okHttpClient = client.build();
        // The instance is created once and then reused, so changing AdConfig.serverUrl after the
        // first call has no effect.
        if (retrofit == null) {
            Retrofit.Builder builder = new Retrofit.Builder();
            builder.baseUrl(AdConfig.serverUrl);
            builder.addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create());
            builder.client(okHttpClient);
            retrofit = builder.build();
        }

        return retrofit;
    }
}
