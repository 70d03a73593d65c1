// Stand-in for the dkplayer SDK (com.dueeeke): the base of the app's ProgressManagerImpl. VideoView reads
// the saved position when it prepares and saves it when it is released, keyed by the cache key (or the
// address when no cache key is set).
package com.dueeeke.videoplayer.player;

public abstract class ProgressManager {

    public abstract void saveProgress(String url, long progress);

    public abstract long getSavedProgress(String url);
}
