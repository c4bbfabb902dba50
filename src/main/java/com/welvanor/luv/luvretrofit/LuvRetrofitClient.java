/*
 * Builds a Retrofit client for the app's API on each call, and nothing is cached, so each call
 * creates a new OkHttpClient and Retrofit. The base URL comes from LuvAppPreferences with
 * "/api/v1/" appended. JSON is parsed by a lenient Gson, and callbacks are delivered on the main
 * thread. getClient and createRetrofit both delegate to getRetrofitInstance.
 */
package com.welvanor.luv.luvretrofit;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.welvanor.luv.luv_utils.LuvAppPreferences;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class LuvRetrofitClient {
    static public Retrofit getRetrofitInstance(Context context)
    {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // In OkHttp a timeout of 0 means no timeout, so a stalled read, connect or write waits
        // indefinitely.
        builder.readTimeout(0, TimeUnit.SECONDS);
        builder.connectTimeout(0, TimeUnit.SECONDS);
        builder.writeTimeout(0, TimeUnit.SECONDS);
        Gson gson = new GsonBuilder()
                .setLenient()
                .create();

        return new Retrofit.Builder()
                .baseUrl(LuvAppPreferences.getBaseUrl(context) + "/api/v1/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(builder.build())
                // Callbacks run on the main thread, as Retrofit's Android platform does on a device.
                .callbackExecutor(androidx.core.content.ContextCompat.getMainExecutor(context))
                .build();
    }

    /**
     * Same result as getRetrofitInstance: a new Retrofit instance each time.
     */
    public static Retrofit getClient(Context context) {
        return getRetrofitInstance(context);
    }

    public static Retrofit createRetrofit(Context context) {
        return getRetrofitInstance(context);
    }
}
