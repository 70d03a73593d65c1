// Stand-in for PictureSelector (com.luck.picture.lib): one picked media file.
package com.luck.picture.lib.entity;

public class LocalMedia {
    private final String path;
    private final String mimeType;
    private final long size;

    public LocalMedia(String path, String mimeType, long size) {
        this.path = path;
        this.mimeType = mimeType;
        this.size = size;
    }

    public String getPath() {
        return path;
    }

    /**
     * For example "image/jpeg", "video/mp4" or "audio/mpeg".
     */
    public String getMimeType() {
        return mimeType;
    }

    public long getSize() {
        return size;
    }

    /**
     * The stand-in's gallery hands out plain file paths, never content:// addresses, so there is no Android Q copy.
     */
    public String getAndroidQToPath() {
        return null;
    }
}
