/*
 * Plain holder of one episode's string values, all public, with no behavior; unset fields stay
 * null.
 */
package com.velmeria.amj.page.fragment.bean;

public class EpisodeNumberBean {
    public String pcUrl;
    public String h5Url;
    public String seriesId;
    public String id;
    public String episode;
    public String externalDetailId;
    public String imageUrl;
    public String subTitle   ;
    public String subDesc   ;
}
