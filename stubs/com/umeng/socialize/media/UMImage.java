/*
 * Stand-in for the Umeng share SDK's image content: from an address, a drawable resource or a
 * file. Nothing is loaded.
 */
package com.umeng.socialize.media;

import android.content.Context;

import java.io.File;

public class UMImage extends BaseMediaObject {

    private final String source;

    public UMImage(Context context, String url) {
        this.source = url;
    }

    public UMImage(Context context, int resId) {
        this.source = "res:" + resId;
    }

    public UMImage(Context context, File file) {
        this.source = file == null ? null : file.getPath();
    }

    @Override
    String source() {
        return source;
    }
}
