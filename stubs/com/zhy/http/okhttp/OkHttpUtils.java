/*
 * Stand-in for okhttputils (com.zhy.http.okhttp): the entry point of its request builders.
 * The calls are handed to OkHttp; callbacks arrive on the Android main thread (see RequestCall).
 */
package com.zhy.http.okhttp;

import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.PostFormBuilder;

public class OkHttpUtils {

    public static GetBuilder get() {
        return new GetBuilder();
    }

    public static PostFormBuilder post() {
        return new PostFormBuilder();
    }
}
