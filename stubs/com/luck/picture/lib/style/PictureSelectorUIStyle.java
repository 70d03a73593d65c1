// Stand-in for PictureSelector (com.luck.picture.lib): the gallery's UI style (the stand-in draws no gallery).
package com.luck.picture.lib.style;

public class PictureSelectorUIStyle {

    public static PictureSelectorUIStyle ofNewStyle() {
        return new PictureSelectorUIStyle();
    }
}
