/*
 * Generic envelope that pairs a status code and message with a payload whose type T is chosen by
 * the caller.
 */
package com.velmeria.amj.page.fragment.bean;

/**
 * 服务端统一返回的外层：{"code":..,"msg":..,"data":..}，code 为 200 时成功
 */
public class BaseResponse<T> {

    public static final int CODE_SUCCESS = 200;

    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public boolean isSuccess() {
        // Exact match only: a code of 200 gives true, and any other value, such as 0 or 500, gives
        // false.
        return code == CODE_SUCCESS;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
