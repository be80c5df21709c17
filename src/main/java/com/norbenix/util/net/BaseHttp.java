/*
 * Creates a Retrofit instance for a base URL, backed by an OkHttp client with fixed timeouts, with
 * Gson parsing the replies and every callback posted to the main looper.
 */
package com.norbenix.util.net;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit clients: replies are read with Gson and the callbacks run on the main thread.
 */
public class BaseHttp {

    /**
     * Each call builds a new OkHttpClient with 15-second connect and read timeouts.
     */
    protected static Retrofit getRetrofit(String baseUrl, Context context) {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .build();
        // Posting through a main-looper Handler lets callbacks such as BaseCallBack's touch views
        // directly.
        Handler main = new Handler(Looper.getMainLooper());
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(main::post)
                .build();
    }
}
