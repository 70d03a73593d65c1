/*
 * Read-only settings for sharing the app, including an optional play-limit message.
 */
package com.velmeria.amj.view.bean;

/**
 * 下载/分享app的配置(服务端配置下发)
 */
public class DownloadAppModel {

    private String shareWebUrl;     //分享出去的app下载页
    private boolean showLimitText;
    private String playLimitText;   //带一个 %s 的模板

    public String getShareWebUrl() {
        return shareWebUrl;
    }

    public boolean isShowLimitText() {
        return showLimitText;
    }

    public String getPlayLimitText() {
        return playLimitText;
    }
}
