// Stand-in for the dkplayer SDK (com.dueeeke): PlayerUtils, only the status bar height the app reads.
package com.dueeeke.videoplayer.util;

import android.content.Context;

public class PlayerUtils {

    /**
     * Height of the status bar in portrait, in pixels, from the platform dimension (0 when there is none).
     */
    public static double getStatusBarHeightPortrait(Context context) {
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            return context.getResources().getDimensionPixelSize(resourceId);
        }
        return 0;
    }
}
