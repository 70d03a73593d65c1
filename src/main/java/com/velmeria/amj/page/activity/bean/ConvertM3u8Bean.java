/*
 * Read-only result of the play-URL transform call: a ban flag, a play-type code, the final URL,
 * headers for web playback, mosaic time spans in milliseconds and an untyped mosaic parameter
 * object. There is no constructor or setter, so code outside this class fills the fields and
 * callers only read them.
 */
package com.velmeria.amj.page.activity.bean;

import java.util.List;
import java.util.Map;

/**
 * 播放地址转换(v1/media/m3u8/transform)的结果
 */
public class ConvertM3u8Bean {

    private boolean accessBan;                      //禁止播放
    private int skipPlayType;                       //1 直接播放，2 风行，3/4/5 网页
    private String finalPlayUrl;                    //最终的播放地址
    private Map<String, String> headerWebMap;       //网页播放的请求头
    private List<Long[]> blockMosaicTimeliness;     //打码的时间段(毫秒)
    private Object mosaicParams;                    //马赛克参数，交给播放器

    public boolean isAccessBan() {
        return accessBan;
    }

    public int getSkipPlayType() {
        return skipPlayType;
    }

    public String getFinalPlayUrl() {
        return finalPlayUrl;
    }

    public Map<String, String> getHeaderWebMap() {
        return headerWebMap;
    }

    public List<Long[]> getBlockMosaicTimeliness() {
        return blockMosaicTimeliness;
    }

    public Object getMosaicParams() {
        return mosaicParams;
    }
}
