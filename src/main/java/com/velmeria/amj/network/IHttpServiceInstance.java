/*
 * Caches one RestAPIService per Retrofit object. Each call asks RetrofitClient for its current
 * instance and recreates the service when that object differs by reference, so a rebuilt client is
 * picked up on the next call.
 */
package com.velmeria.amj.network;

import retrofit2.Retrofit;

/**
 * RestAPIService 的实例，跟随 RetrofitClient 的当前实例
 */
public class IHttpServiceInstance {

    private static RestAPIService sService;
    private static Retrofit sServiceRetrofit;

    public static synchronized RestAPIService getRestAPIService() {
        Retrofit retrofit = RetrofitClient.getRetrofit();
        if (sService == null || sServiceRetrofit != retrofit) {
            sService = retrofit.create(RestAPIService.class);
            sServiceRetrofit = retrofit;
        }
        return sService;
    }

    /**
     * 丢掉实例，可重复调用
     */
    public static synchronized void destroy() {
        sService = null;
        sServiceRetrofit = null;
    }
}
