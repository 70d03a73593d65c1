/*
 * Describes one episode as private fields, mostly read-only through getters, and is Serializable
 * so it can be stored or passed whole. Only episodeNum, h5PlayUrl, isChoose, lastPlayGroup and
 * lastPlayIndex have setters, so these are the values callers can change after the object is
 * filled; getEpisodeNum also rewrites its own field.
 */
package com.velmeria.amj.page.fragment.bean;

import android.text.TextUtils;

import java.io.Serializable;

public class MediaEpisodesBean implements Serializable {
    private String clipDuration ;
    private String cpIcon ; //cp提供商logo
    private String cpId;
    private String cpName ; //cp提供商名称*
    private String createTime ; //剧集创建时间 *
    private int downloadable;
    private String duration ;//时长 *
    private int episodeGroup;//分组编号 *
    private String episodeGroupName ; //分组名称 *
    private String episodeGroupStr ;//分组名称
    private String episodeNum ; //剧集序号 *
    private String externalId;//第三方id
    private String fxCeCode;
    private String fxCeId;
    private String h5PlayUrl ; //剧集h5播放码流链接
    /**
     * id and movieId are ints, so they read as 0 when never set.
     */
    private int id ; //剧集id后台唯一标识
    private int ifFee;//是否付费
    /**
     * Changed through setChoose and read through isChoose; false until set.
     */
    private boolean isChoose ;//是否被选中
    /**
     * lastPlayGroup and lastPlayIndex start at zero and change only through their setters.
     */
    private int lastPlayGroup;
    private int lastPlayIndex;
    private int movieId ; //关联影片id 后台唯一标识
    private String name ; //名称 *
    private int original ;
    private String pcPlayUrl ; //剧集pc播放码流链接
    private String playUrl ; //剧集网页播放码流链接
    private int playValidity;//播放时效
    private String posterImageHorizUrl;
    private String posterImageUrl ; //剧集竖版海报jpg链接
    /**
     * screening : 是否上映
     * showMosaic : 是否在前台展示标沙集
     */
    private boolean screening ;
    private boolean showMosaic ;

    private String serverChangeUrl;
    private int status ; //状态

    public int getId() {
        return id;
    }

    public int getOriginal() {
        return original;
    }

    public int getEpisodeGroup() {
        return episodeGroup;
    }

    public String getExternalId() {
        return externalId;
    }

    public int getMovieId() {
        return movieId;
    }

    public String getName() {
        return name;
    }

    //内容编号为空时返回空字符串
    public String getEpisodeNum() {
        // TextUtils.isEmpty is true for null and for an empty string, so a null is replaced by ""
        // and stored back in the field; a string of spaces such as " " is not empty and is
        // returned as is.
        if (TextUtils.isEmpty(episodeNum)) {
            episodeNum = "";
        }
        return episodeNum;
    }

    /**
     * Accepts null; the next getEpisodeNum call turns it into "".
     */
    public void setEpisodeNum(String episodeNum) {
        this.episodeNum = episodeNum;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    /**
     * The only play URL with a setter, so it can be replaced after the object is built, unlike
     * playUrl and pcPlayUrl.
     */
    public void setH5PlayUrl(String h5PlayUrl) {
        this.h5PlayUrl = h5PlayUrl;
    }

    public String getH5PlayUrl() {
        return h5PlayUrl;
    }

    public String getPcPlayUrl() {
        return pcPlayUrl;
    }

    public String getServerChangeUrl() {
        return serverChangeUrl;
    }

    public boolean isScreening() {
        return screening;
    }

    public boolean isShowMosaic() {
        return showMosaic;
    }

    public String getPosterImageUrl() {
        return posterImageUrl;
    }

    public String getPosterImageHorizUrl() {
        return posterImageHorizUrl;
    }

    public String getCpId() {
        return cpId;
    }

    public String getCpName() {
        return cpName;
    }

    public String getCpIcon() {
        return cpIcon;
    }


    public int getStatus() {
        return status;
    }

    public String getFxCeCode() {
        return fxCeCode;
    }

    public String getFxCeId() {
        return fxCeId;
    }

    public int getIfFee() {
        return ifFee;
    }

    public int getDownloadable() {
        return downloadable;
    }

    public String getDuration() {
        return duration;
    }

    public String getClipDuration() {
        return clipDuration;
    }

    public int getPlayValidity() {
        return playValidity;
    }

    public String getEpisodeGroupName() {
        return episodeGroupName;
    }

    public String getEpisodeGroupStr() {
        return episodeGroupStr;
    }

    public String getCreateTime() {
        return createTime;
    }

    /**
     * Returns the field declared just below; Java lets a method use a field declared later in the
     * class.
     */
    public String getUpdateTime() {
        return updateTime;
    }

    private String updateTime ; //剧集更新时间 *

    public boolean isChoose() {
        return isChoose;
    }

    /**
     * The setter drops the is prefix, naming its parameter choose while the field is isChoose.
     */
    public void setChoose(boolean choose) {
        isChoose = choose;
    }

    public int getLastPlayGroup() {
        return lastPlayGroup;
    }

    public void setLastPlayGroup(int lastPlayGroup) {
        this.lastPlayGroup = lastPlayGroup;
    }

    public int getLastPlayIndex() {
        return lastPlayIndex;
    }

    public void setLastPlayIndex(int lastPlayIndex) {
        this.lastPlayIndex = lastPlayIndex;
    }
}
