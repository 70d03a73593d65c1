/*
 * Holds one news item's text, video and share strings, each public and null until set.
 */
package com.velmeria.amj.page.fragment.bean;

public class NewsBean {
    public String messageId;
    public String origin;
    public String title;
    public String video;
    public String videoImage;
    public  String summary;
    public String shareLink;
}
