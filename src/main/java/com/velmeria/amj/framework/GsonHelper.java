/*
 * Lazily creates one shared Gson under a class lock and hands that same instance to every caller.
 */
package com.velmeria.amj.framework;

import com.google.gson.Gson;

public class GsonHelper {
    private static Gson mGson;

    public static Gson getGson() {
        synchronized (GsonHelper.class) {
            if (mGson == null) {
                mGson = new Gson();
            }
        }
        return mGson;
    }
}
