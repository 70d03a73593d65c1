/*
 * Keeps one shared Retrofit, with Gson conversion and RxJava2 call adapting, for
 * Constants.BASE_URL. getRetrofit rebuilds it when that address no longer matches the one it was
 * built with, and destroy makes the next call rebuild. Both methods lock on the class, so the
 * instance and its address always change together.
 */
package com.velmeria.amj.network;

import com.velmeria.amj.application.Constants;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit 实例：按 Constants.BASE_URL 建立，地址变了或 destroy() 之后重新建立
 */
public class RetrofitClient {

    private static Retrofit sRetrofit;
    private static String sBaseUrl;

    public static synchronized Retrofit getRetrofit() {
        String baseUrl = Constants.BASE_URL;
        // BASE_URL must not be null, because equals is called on it. After destroy() sBaseUrl is
        // null, so this comparison always fails and a rebuild follows.
        if (sRetrofit == null || !baseUrl.equals(sBaseUrl)) {
            sRetrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(new OkHttpClient())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
            sBaseUrl = baseUrl;
        }
        return sRetrofit;
    }

    /**
     * 丢掉实例，可重复调用
     */
    public static synchronized void destroy() {
        sRetrofit = null;
        sBaseUrl = null;
    }
}
