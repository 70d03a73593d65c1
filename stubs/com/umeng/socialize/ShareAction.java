/*
 * Stand-in for the Umeng share SDK's share action. No share service is available here: open()
 * and share() record what would have been shared, open no panel and no other app, and report to
 * the listener as an unavailable platform does, onStart then onError, posted to the main thread.
 * open() reports for the first platform of the display list, share() for the set platform.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.BaseMediaObject;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class ShareAction {

    /** one entry per open()/share(): "open [WEIXIN, ...] url | title | description | thumb ..." */
    public static final List<String> SHARES = Collections.synchronizedList(new ArrayList<String>());

    private BaseMediaObject media;
    private SHARE_MEDIA[] displayList;
    private SHARE_MEDIA platform;
    private UMShareListener listener;

    public ShareAction(Activity activity) {
    }

    public ShareAction withMedia(UMWeb web) {
        this.media = web;
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        this.media = image;
        return this;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... platforms) {
        this.displayList = platforms;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public void open() {
        SHARES.add("open " + Arrays.toString(displayList) + " " + media);
        report(displayList == null || displayList.length == 0 ? null : displayList[0]);
    }

    public void share() {
        SHARES.add("share [" + platform + "] " + media);
        report(platform);
    }

    private void report(final SHARE_MEDIA target) {
        final UMShareListener shareListener = listener;
        if (shareListener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                shareListener.onStart(target);
                shareListener.onError(target, new Throwable("share platform " + target + " is not available"));
            }
        });
    }
}
