// Stand-in for PictureSelector (com.luck.picture.lib): the gallery's window animations (the stand-in opens no window).
package com.luck.picture.lib.style;

public class PictureWindowAnimationStyle {

    public static PictureWindowAnimationStyle ofDefaultWindowAnimationStyle() {
        return new PictureWindowAnimationStyle();
    }
}
