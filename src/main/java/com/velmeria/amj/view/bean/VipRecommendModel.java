/*
 * Read-only VIP prompt texts, grouped by play page and search page behind one enable flag. Each
 * getter returns its text as stored, leaving any format placeholders for the caller to fill.
 */
package com.velmeria.amj.view.bean;

/**
 * 会员推荐文案(服务端配置下发)，带 %s 的文案作为 String.format 模板使用
 */
public class VipRecommendModel {

    /**
     * A single switch covering both groups; the getters return their texts whatever its value.
     */
    private boolean enable;

    // 播放页
    private String playForce;
    private String playRecommend;
    private String playSub;
    private String mediaBanText;
    private String mediaMappingInfo;

    // 搜索页
    private String searchRecommend;
    private String searchForce;
    private String searchSub;
    private String searchHint;

    public boolean isEnable() {
        return enable;
    }

    public String getPlayForce() {
        return playForce;
    }

    public String getPlayRecommend() {
        return playRecommend;
    }

    public String getPlaySub() {
        return playSub;
    }

    public String getMediaBanText() {
        return mediaBanText;
    }

    public String getMediaMappingInfo() {
        return mediaMappingInfo;
    }

    public String getSearchRecommend() {
        return searchRecommend;
    }

    public String getSearchForce() {
        return searchForce;
    }

    public String getSearchSub() {
        return searchSub;
    }

    public String getSearchHint() {
        return searchHint;
    }
}
