/*
 * RequestBuilder sends POST as a form post and anything else as GET.
 */
package com.velmeria.amj.http;

/**
 * 请求方式
 */
public enum RequestMethod {
    GET,
    POST
}
