/*
 * Builds and caches one Retrofit service per server number, and every service shares a single
 * OkHttp client with 10-second connect and read timeouts and a 60-second write timeout. Number 0
 * resolves to the emergency platform address, and any other number uses Config.BASE_URL. Services
 * are created lazily on first request and reused after that.
 */
package com.dravevel.http;

import com.alibaba.fastjson.support.retrofit.Retrofit2ConverterFactory;
import com.dravevel.android.Config;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Retrofit services by server: 0 = emergency platform (eePush/emerpoin/emerEvent),
 * 1 = file upload ("upload"), 2 = main API ("rest/...").
 */
public class Api {
    private static final Map<Integer, RetrofitService> SERVICES = new HashMap<>();
    private static OkHttpClient client;

    /**
     * The lock covers both the lookup and the put, so two threads asking for the same type at once
     * cannot each build a service. The HashMap has no other guard.
     */
    public static synchronized RetrofitService getInstance(int type) {
        RetrofitService service = SERVICES.get(type);
        if (service == null) {
            service = new Retrofit.Builder()
                    .baseUrl(baseUrl(type))
                    .client(client())
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(Retrofit2ConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(RetrofitService.class);
            SERVICES.put(type, service);
        }
        return service;
    }

    /**
     * Only type 0 differs here, so types 1 and 2 get the same base URL.
     */
    static String baseUrl(int type) {
        if (type == 0) {
            // The emergency platform's fixed address can be pointed elsewhere by a system property.
            return System.getProperty("scenic.base3", Config.BASE_URL3);
        }
        return Config.BASE_URL;
    }

    static synchronized OkHttpClient client() {
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .connectTimeout(10, TimeUnit.SECONDS)
                    .readTimeout(10, TimeUnit.SECONDS)
                    .writeTimeout(60, TimeUnit.SECONDS)
                    .build();
        }
        return client;
    }
}
