/*
 * Stand-in for okhttputils' Callback: parseNetworkResponse runs on the network thread, the other
 * methods on the main thread; onAfter follows onResponse or onError. The id is always 0.
 */
package com.zhy.http.okhttp.callback;

import okhttp3.Call;
import okhttp3.Response;

public abstract class Callback<T> {

    public void onAfter(int id) {
    }

    public abstract T parseNetworkResponse(Response response, int id) throws Exception;

    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(T response, int id);
}
