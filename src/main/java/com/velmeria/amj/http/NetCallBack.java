/*
 * okhttputils callback that unwraps the server's code/msg/data envelope and converts data to the
 * subclass's type argument. parseNetworkResponse turns an empty body or an unsuccessful code into
 * an exception, which okhttputils routes to onError and so to onFail. A null data gives
 * onResult(null). RequestBuilder reuses the Gson instance, the envelope type and resultType from
 * here.
 */
package com.velmeria.amj.http;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.velmeria.amj.page.fragment.bean.BaseResponse;
import com.zhy.http.okhttp.callback.Callback;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Response;

/**
 * okhttputils 的回调：把服务端的 {"code","msg","data"} 解析出来，data 用 Gson 转成 T
 * (T 取自匿名子类的泛型参数)。都在主线程回调：成功 onResult(data)，code 不是成功或网络出错
 * onFail(原因)，之后总是 onFinish()。
 */
public abstract class NetCallBack<T> extends Callback<T> {

    static final Gson GSON = new Gson();

    /**
     * data stays a raw JsonElement so the envelope can be parsed before the target type is known.
     */
    static final Type ENVELOPE_TYPE = new TypeToken<BaseResponse<JsonElement>>() {
    }.getType();

    public abstract void onResult(T result);

    public abstract void onFail(String error);

    public abstract void onFinish();

    @Override
    public T parseNetworkResponse(Response response, int id) throws Exception {
        BaseResponse<JsonElement> envelope = GSON.fromJson(response.body().string(), ENVELOPE_TYPE);
        if (envelope == null) {
            throw new Exception("服务端没有返回内容");
        }
        if (!envelope.isSuccess()) {
            // The message is the server's msg, or for example "code 500" when msg is null.
            throw new Exception(envelope.getMsg() == null ? "code " + envelope.getCode() : envelope.getMsg());
        }
        JsonElement data = envelope.getData();
        if (data == null || data.isJsonNull()) {
            return null;
        }
        return GSON.fromJson(data, resultType(getClass(), NetCallBack.class));
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        onFail(e.getMessage() == null ? e.toString() : e.getMessage());
    }

    @Override
    public void onResponse(T response, int id) {
        onResult(response);
    }

    @Override
    public void onAfter(int id) {
        onFinish();
    }

    /**
     * 子类声明的泛型参数，例如 new NetCallBack<List<AmjDetailBean>>(){} 得到 List<AmjDetailBean>
     */
    static Type resultType(Class<?> clazz, Class<?> base) {
        // Example: for class A extends NetCallBack<X> and new A(){}, the loop climbs from the
        // anonymous class to A, whose generic superclass yields X. A raw subclass, or a class not
        // derived from base, yields Object.class.
        while (clazz != null && clazz.getSuperclass() != base) {
            clazz = clazz.getSuperclass();
        }
        if (clazz != null && clazz.getGenericSuperclass() instanceof ParameterizedType) {
            return ((ParameterizedType) clazz.getGenericSuperclass()).getActualTypeArguments()[0];
        }
        return Object.class;
    }
}
