/*
 * Holds one video's details: identifiers, names, credits, airing data, descriptive texts, poster
 * URLs, play parameters and an episode list. Values are exposed only through getters, apart from
 * the public alias field, and there is no setter or constructor, so the object is filled outside
 * this class and the pages only read it.
 */
package com.velmeria.amj.page.fragment.bean;

import java.util.List;

/**
 * 影片信息(搜索、推荐、详情接口返回)；episodes 只在请求 withEpisodes 时有
 */
public class AmjDetailBean {

    private int id;
    private int original;           //播放源
    private String name;
    private String nameSub;
    /**
     * The only public field and the only one without a getter; callers read it directly.
     */
    public String alias;            //别名
    private String director;
    private String tag;
    private String region;
    private String language;
    private String premiereTime;
    /**
     * Season and episode counts are strings, not numbers, so callers must parse them for
     * arithmetic.
     */
    private String seasonNum;
    private String episodeNum;
    private String desc;
    private String aword;           //一句话简介
    private String movieMark;       //海报角标
    private int status;             //0 连载中，1 已完结
    private String episodeGroupBan; //禁播的线路编号，逗号分隔
    private String posterImageUrl;
    private String posterImageHorizUrlOpt;
    private AmjPlayUrlParams amjPlayUrlParams;
    private List<MediaEpisodesBean> episodes;

    public int getId() {
        return id;
    }

    public int getOriginal() {
        return original;
    }

    public String getName() {
        return name;
    }

    public String getNameSub() {
        return nameSub;
    }

    public String getDirector() {
        return director;
    }

    public String getTag() {
        return tag;
    }

    public String getRegion() {
        return region;
    }

    public String getLanguage() {
        return language;
    }

    public String getPremiereTime() {
        return premiereTime;
    }

    public String getSeasonNum() {
        return seasonNum;
    }

    public String getEpisodeNum() {
        return episodeNum;
    }

    public String getDesc() {
        return desc;
    }

    public String getAword() {
        return aword;
    }

    public String getMovieMark() {
        return movieMark;
    }

    public int getStatus() {
        return status;
    }

    public String getEpisodeGroupBan() {
        return episodeGroupBan;
    }

    public String getPosterImageUrl() {
        return posterImageUrl;
    }

    public String getPosterImageHorizUrlOpt() {
        return posterImageHorizUrlOpt;
    }

    public AmjPlayUrlParams getAmjPlayUrlParams() {
        return amjPlayUrlParams;
    }

    /**
     * Returns the stored list itself; it is null unless something filled it, since the field has
     * no initializer.
     */
    public List<MediaEpisodesBean> getEpisodes() {
        return episodes;
    }
}
