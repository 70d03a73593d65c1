/*
 * Persists playback positions per video URL for the player's progress manager.
 */
package com.velmeria.amj.utils;

import com.dueeeke.videoplayer.player.ProgressManager;

/**
 * 播放进度保存在 SharedPreferences 中，key 为播放器的缓存key
 */
public class ProgressManagerImpl extends ProgressManager {

    @Override
    public void saveProgress(String url, long progress) {
        if (url == null) {
            return;
        }
        // Hashing gives a fixed-length key for URLs of any length. A null URL saves nothing and
        // reads back as 0.
        SPUtils.storePref("video_progress_" + MD5Utils.getMD5(url), progress);
    }

    @Override
    public long getSavedProgress(String url) {
        if (url == null) {
            return 0;
        }
        return SPUtils.getPref("video_progress_" + MD5Utils.getMD5(url), 0L);
    }
}
