/*
 * Stand-in for okhttputils' RequestCall: runs the request on OkHttp's own threads, parses the
 * response there (Callback.parseNetworkResponse) and delivers onResponse or onError, then onAfter,
 * on the Android main thread. A response outside 200-299 goes to onError.
 */
package com.zhy.http.okhttp.request;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class RequestCall {

    /**
     * One default OkHttpClient is made on first use, unlike okhttputils, which sends through the
     * client held by OkHttpUtils.
     */
    private static OkHttpClient sClient;
    private static Handler sMainHandler;

    private final Request request;

    public RequestCall(Request request) {
        this.request = request;
    }

    private static synchronized OkHttpClient client() {
        if (sClient == null) {
            sClient = new OkHttpClient();
        }
        return sClient;
    }

    private static synchronized Handler mainHandler() {
        if (sMainHandler == null) {
            sMainHandler = new Handler(Looper.getMainLooper());
        }
        return sMainHandler;
    }

    /**
     * A null callback is used as given here, unlike okhttputils, which puts its default empty
     * callback in its place.
     */
    @SuppressWarnings("unchecked")
    public void execute(final Callback callback) {
        client().newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliverError(call, e, callback);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        deliverError(call, new IOException("request failed, response's code is : " + response.code()), callback);
                        return;
                    }
                    Object result = callback.parseNetworkResponse(response, 0);
                    deliverResult(result, callback);
                } catch (Exception e) {
                    deliverError(call, e, callback);
                } finally {
                    response.close();
                }
            }
        });
    }

    private static void deliverError(final Call call, final Exception e, final Callback callback) {
        mainHandler().post(new Runnable() {
            @Override
            public void run() {
                callback.onError(call, e, 0);
                callback.onAfter(0);
            }
        });
    }

    @SuppressWarnings("unchecked")
    private static void deliverResult(final Object result, final Callback callback) {
        mainHandler().post(new Runnable() {
            @Override
            public void run() {
                callback.onResponse(result, 0);
                callback.onAfter(0);
            }
        });
    }
}
