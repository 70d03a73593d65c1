/*
 * Stand-in for the Umeng share SDK's shared content: title, description and thumbnail, kept only
 * so that a share can be recorded.
 */
package com.umeng.socialize.media;

public abstract class BaseMediaObject {

    private String title;
    private String description;
    private UMImage thumb;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setThumb(UMImage thumb) {
        this.thumb = thumb;
    }

    /** what the content points at (a web address, an image address, resource or file) */
    abstract String source();

    @Override
    public String toString() {
        return source() + " | " + title + " | " + description + " | thumb " + (thumb == null ? null : thumb.source());
    }
}
