// Stand-in for the dkplayer SDK (com.dueeeke): the handle through which controller components drive the
// VideoView. Pausing through togglePlay() tells the OnPauseVideoListener.
package com.dueeeke.videoplayer.controller;

import com.dueeeke.videoplayer.player.VideoView;

public class ControlWrapper {

    private final VideoView<?> mPlayer;

    private OnPauseVideoListener mOnPauseVideoListener;

    public ControlWrapper(VideoView<?> player) {
        mPlayer = player;
    }

    public void start() {
        mPlayer.start();
    }

    public boolean isPlaying() {
        return mPlayer.isPlaying();
    }

    /**
     * Pauses a playing video (and tells the pause listener), otherwise starts it.
     */
    public void togglePlay() {
        if (mPlayer.isPlaying()) {
            mPlayer.pause();
            if (mOnPauseVideoListener != null) {
                mOnPauseVideoListener.onClickPausePlay();
            }
        } else {
            mPlayer.start();
        }
    }

    public boolean isFullScreen() {
        return mPlayer.isFullScreen();
    }

    public void toggleFullScreen() {
        if (mPlayer.isFullScreen()) {
            mPlayer.stopFullScreen();
        } else {
            mPlayer.startFullScreen();
        }
    }

    public void setOnPauseVideoListener(OnPauseVideoListener onPauseVideoListener) {
        mOnPauseVideoListener = onPauseVideoListener;
    }

    public interface OnPauseVideoListener {
        void onClickPausePlay();
    }
}
