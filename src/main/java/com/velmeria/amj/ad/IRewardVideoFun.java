/*
 * Load, show and tear-down calls shared by both reward video implementations.
 */
package com.velmeria.amj.ad;

import android.app.Activity;

/**
 * 激励视频：穿山甲和广点通各有一个实现
 */
public interface IRewardVideoFun {

    void loadingRewardVideo(Activity activity, boolean express);

    void showRewardVideo(Activity activity, String from);

    void tearDown();
}
