/*
 * Mutable description of one request, used by RequestBuilder and NaviEngine. It holds a URL
 * resolved when read, params and headers kept in the entity's own maps, and a method that defaults
 * to GET.
 */
package com.velmeria.amj.http;

import com.velmeria.amj.application.Constants;

import java.util.HashMap;
import java.util.Map;

/**
 * 一个请求：地址(相对路径拼在 Constants.BASE_URL 后面，http 开头的是完整地址)、参数、请求头、请求方式
 */
public class RequestEntity {

    private String url;
    private final HashMap<String, String> params = new HashMap<>();
    private final HashMap<String, String> headers = new HashMap<>();
    private RequestMethod method = RequestMethod.GET;

    public RequestEntity(String url) {
        this(url, null);
    }

    public RequestEntity(String url, HashMap<String, String> params) {
        this.url = url;
        if (params != null) {
            // Copies the map, so later changes to the caller's map don't reach this request.
            this.params.putAll(params);
        }
    }

    /**
     * 服务器地址在取用时读取，测试改了 Constants.BASE_URL 之后新建的请求就指向新地址
     */
    public String getUrl() {
        if (url != null && (url.startsWith("http://") || url.startsWith("https://"))) {
            return url;
        }
        return Constants.BASE_URL + url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public Map<String, String> getParams() {
        // Returns the live map, so putting into it has the same effect as addParam.
        return params;
    }

    public void addParam(String key, String value) {
        params.put(key, value);
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public void setHeaders(HashMap<String, String> headers) {
        // Replaces every header; passing null leaves none.
        this.headers.clear();
        if (headers != null) {
            this.headers.putAll(headers);
        }
    }

    public RequestMethod getMethod() {
        return method;
    }

    public void setMethod(RequestMethod method) {
        this.method = method;
    }
}
