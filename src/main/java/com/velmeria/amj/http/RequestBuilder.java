/*
 * Shared sender for RequestEntity requests built on okhttputils. send calls onStart on the calling
 * thread, then builds a form POST when the method is POST and a GET otherwise, adding the entity's
 * headers and params. The body is parsed into NetCallBack's envelope type. Network and parse
 * errors reach onFailure with CODE_NET_ERROR, an unsuccessful server code reaches onFailure with
 * that code and msg, and success converts data to the callback's type argument.
 */
package com.velmeria.amj.http;

import com.google.gson.JsonElement;
import com.velmeria.amj.page.fragment.bean.BaseResponse;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.request.RequestCall;

import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 按 RequestEntity 发请求(GET 或表单 POST)，解析服务端的 {"code","msg","data"} 后回调 RequestCallback
 */
public class RequestBuilder {

    /**
     * 网络出错时 onFailure 的 code
     */
    public static final int CODE_NET_ERROR = -1;

    private static final RequestBuilder sInstance = new RequestBuilder();

    public static RequestBuilder get() {
        return sInstance;
    }

    public <T> void send(RequestEntity entity, final RequestCallback<T> callback) {
        callback.onStart();
        RequestCall call;
        if (entity.getMethod() == RequestMethod.POST) {
            call = OkHttpUtils.post().url(entity.getUrl()).headers(entity.getHeaders()).params(entity.getParams()).build();
        } else {
            call = OkHttpUtils.get().url(entity.getUrl()).headers(entity.getHeaders()).params(entity.getParams()).build();
        }
        // Computed from the callback's own class; for example, new RequestCallback<String>(){}
        // gives String.class.
        final Type resultType = NetCallBack.resultType(callback.getClass(), RequestCallback.class);
        call.execute(new Callback<BaseResponse<JsonElement>>() {
            @Override
            public BaseResponse<JsonElement> parseNetworkResponse(Response response, int id) throws Exception {
                BaseResponse<JsonElement> envelope = NetCallBack.GSON.fromJson(response.body().string(), NetCallBack.ENVELOPE_TYPE);
                if (envelope == null) {
                    throw new Exception("服务端没有返回内容");
                }
                return envelope;
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                callback.onFailure(CODE_NET_ERROR, e.getMessage() == null ? e.toString() : e.getMessage());
            }

            @Override
            @SuppressWarnings("unchecked")
            public void onResponse(BaseResponse<JsonElement> envelope, int id) {
                if (!envelope.isSuccess()) {
                    // The server's msg is passed as it is and may be null.
                    callback.onFailure(envelope.getCode(), envelope.getMsg());
                    return;
                }
                callback.onSuccess((T) convert(envelope.getData(), resultType));
            }
        });
    }

    /**
     * data 转成回调要的类型；要 String 时，json 字符串取其文本，其它 json 取其原文
     */
    private static Object convert(JsonElement data, Type type) {
        if (data == null || data.isJsonNull()) {
            return null;
        }
        if (type == String.class) {
            // Example: data "abc" gives abc, data {"a":1} gives the text {"a":1}, and null or JSON
            // null data gives a null result.
            return data.isJsonPrimitive() ? data.getAsString() : data.toString();
        }
        return NetCallBack.GSON.fromJson(data, type);
    }
}
