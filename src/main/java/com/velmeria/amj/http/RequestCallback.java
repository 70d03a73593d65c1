package com.velmeria.amj.http;

/**
 * RequestBuilder 的回调(主线程)：onStart 在发出前，成功时 onSuccess(data 转成的 T)，
 * 服务端返回失败 code 时 onFailure(code, msg)，网络出错时 onFailure(-1, 原因)
 */
public abstract class RequestCallback<T> {

    public abstract void onStart();

    public abstract void onSuccess(T response);

    public abstract void onFailure(int code, String message);
}
