// Stand-in for PictureSelector (com.luck.picture.lib): the media type and selection mode constants the app uses.
package com.luck.picture.lib.config;

public final class PictureConfig {
    public static final int TYPE_IMAGE = 1;
    public static final int TYPE_VIDEO = 2;
    public static final int TYPE_AUDIO = 3;

    public static final int SINGLE = 1;

    private PictureConfig() {
    }
}
