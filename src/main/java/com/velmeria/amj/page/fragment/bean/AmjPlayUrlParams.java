/*
 * Holds five private strings that callers can only read, since the class offers getters and no
 * setters; each getter returns its field as stored, which is null until something outside these
 * methods assigns it.
 */
package com.velmeria.amj.page.fragment.bean;

public class AmjPlayUrlParams {
    private String m3u8Regular;
    private String urlExchangeUrlForLanguang;
    private String urlExchangeM3u8ForMeiju11;


    private String keyHeaderReferer;
    private String valueHeaderReferer;

    public String getUrlExchangeM3u8ForMeiju11() {
        return urlExchangeM3u8ForMeiju11;
    }

    public String getUrlExchangeUrlForLanguang() {
        return urlExchangeUrlForLanguang;
    }

    public String getKeyHeaderReferer() {
        return keyHeaderReferer;
    }

    public String getValueHeaderReferer() {
        return valueHeaderReferer;
    }

    public String getM3u8Regular() {
        return m3u8Regular;
    }
}
