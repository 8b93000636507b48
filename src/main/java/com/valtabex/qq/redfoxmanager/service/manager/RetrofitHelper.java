/*
 * Lazily builds one RetrofitService that the whole process shares. It sits on an OkHttp client
 * with a 15 s connect timeout and a 30 s read timeout. Replies are parsed by Gson, and service
 * methods may return RxJava 2 types. The token is read inside the interceptor, so a new login
 * takes effect without rebuilding the client.
 */
package com.valtabex.qq.redfoxmanager.service.manager;

import android.content.Context;

import com.valtabex.qq.redfoxmanager.constants.ConstantInfo;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the one Retrofit client of the app. The base URL is the system property redfox.baseUrl
 * when it is set, else ConstantInfo.baseUrl; every request carries the login token in the
 * "token" header, read when the request is sent.
 */
public class RetrofitHelper {

    private static RetrofitHelper instance;
    private final RetrofitService mRetrofitService;

    private RetrofitHelper() {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(chain -> {
                    // header replaces any token header the call set itself. A null token is sent
                    // as an empty value; the header is never dropped.
                    Request request = chain.request().newBuilder()
                            .header("token", ConstantInfo.user_token == null ? "" : ConstantInfo.user_token)
                            .build();
                    return chain.proceed(request);
                })
                .build();
        mRetrofitService = new Retrofit.Builder()
                .baseUrl(System.getProperty("redfox.baseUrl", ConstantInfo.baseUrl))
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(RetrofitService.class);
    }

    /**
     * Synchronized, so two threads cannot each build a client on first use.
     */
    public static synchronized RetrofitHelper getInstance(Context context) {
        if (instance == null) {
            instance = new RetrofitHelper();
        }
        return instance;
    }

    public RetrofitService getService() {
        return mRetrofitService;
    }
}
