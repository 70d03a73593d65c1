// Stand-in for the dkplayer SDK (com.dueeeke): the video view as a player stand-in. It keeps the address,
// cache key, speed, state and listeners and moves through the states without decoding anything:
// idle -> preparing -> prepared (onPrepared) -> playing (start), pause -> paused, start -> playing,
// release -> idle; an empty address gives the error state. Full screen is a flag.
package com.dueeeke.videoplayer.player;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dueeeke.videocontroller.StandardVideoController;

public class VideoView<P> extends FrameLayout {

    public static final int STATE_ERROR = -1;
    public static final int STATE_IDLE = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PREPARED = 2;
    public static final int STATE_PLAYING = 3;
    public static final int STATE_PAUSED = 4;

    public static final int PLAYER_NORMAL = 10;
    public static final int PLAYER_FULL_SCREEN = 11;

    private String mUrl;

    private String mCashKey;

    private float mSpeed = 1.0f;

    private int mCurrentPlayState = STATE_IDLE;

    private int mCurrentPlayerState = PLAYER_NORMAL;

    /* Position to resume from, read from the progress manager; nothing advances it */
    private long mCurrentPosition;

    private ProgressManager mProgressManager;

    private StandardVideoController mVideoController;

    private OnStateChangeListener mOnStateChangeListener;

    public VideoView(Context context) {
        super(context);
    }

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setUrl(String url) {
        mUrl = url;
    }

    public String getUrl() {
        return mUrl;
    }

    /**
     * The key under which the progress manager keeps this video's position.
     */
    public void setCashKey(String cashKey) {
        mCashKey = cashKey;
    }

    public String getCashKey() {
        return mCashKey;
    }

    /**
     * Only stored here; dkplayer's VideoView hands the speed on to its media player.
     */
    public void setSpeed(float speed) {
        mSpeed = speed;
    }

    public float getSpeed() {
        return mSpeed;
    }

    public void setProgressManager(ProgressManager progressManager) {
        mProgressManager = progressManager;
    }

    public void setVideoController(StandardVideoController videoController) {
        if (mVideoController != null) {
            removeView(mVideoController);
        }
        mVideoController = videoController;
        if (videoController != null) {
            addView(videoController, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            videoController.setMediaPlayer(this);
            videoController.setPlayerState(mCurrentPlayerState);
            videoController.setPlayState(mCurrentPlayState);
        }
    }

    public void setOnStateChangeListener(OnStateChangeListener listener) {
        mOnStateChangeListener = listener;
    }

    /**
     * Prepares the address set with setUrl: preparing, then prepared (error when no address is set).
     */
    public void onPrepared() {
        if (TextUtils.isEmpty(mUrl)) {
            setPlayState(STATE_ERROR);
            return;
        }
        setPlayState(STATE_PREPARING);
        // release() writes back this same value, while dkplayer's VideoView seeks the player to
        // the saved position and saves the real playback position at release.
        mCurrentPosition = mProgressManager != null ? mProgressManager.getSavedProgress(getProgressKey()) : 0;
        setPlayState(STATE_PREPARED);
    }

    public void start() {
        if (mCurrentPlayState == STATE_PLAYING) {
            return;
        }
        if (!isPrepared()) {
            onPrepared();
            if (mCurrentPlayState == STATE_ERROR) {
                return;
            }
        }
        setPlayState(STATE_PLAYING);
    }

    public void pause() {
        if (mCurrentPlayState == STATE_PLAYING) {
            setPlayState(STATE_PAUSED);
        }
    }

    public void release() {
        if (mCurrentPlayState == STATE_IDLE) {
            return;
        }
        if (mProgressManager != null && isPrepared()) {
            mProgressManager.saveProgress(getProgressKey(), mCurrentPosition);
        }
        mCurrentPosition = 0;
        setPlayState(STATE_IDLE);
    }

    public void onDestroy() {
        mOnStateChangeListener = null;
    }

    public boolean isPrepared() {
        return mCurrentPlayState == STATE_PREPARED || mCurrentPlayState == STATE_PLAYING || mCurrentPlayState == STATE_PAUSED;
    }

    public boolean isPlaying() {
        return mCurrentPlayState == STATE_PLAYING;
    }

    public boolean isPause() {
        return mCurrentPlayState == STATE_PAUSED;
    }

    public int getCurrentPlayState() {
        return mCurrentPlayState;
    }

    public int getCurrentPlayerState() {
        return mCurrentPlayerState;
    }

    /**
     * Only the flag and the listeners change here; dkplayer's VideoView also moves itself into the
     * window's decor view and hides the system bars.
     */
    public void startFullScreen() {
        if (mCurrentPlayerState != PLAYER_FULL_SCREEN) {
            setPlayerState(PLAYER_FULL_SCREEN);
        }
    }

    public void stopFullScreen() {
        if (mCurrentPlayerState != PLAYER_NORMAL) {
            setPlayerState(PLAYER_NORMAL);
        }
    }

    public boolean isFullScreen() {
        return mCurrentPlayerState == PLAYER_FULL_SCREEN;
    }

    /**
     * Uses the back press to leave full screen; returns false when there is nothing to do.
     */
    public boolean onBackPressed() {
        if (isFullScreen()) {
            stopFullScreen();
            return true;
        }
        return false;
    }

    private String getProgressKey() {
        return TextUtils.isEmpty(mCashKey) ? mUrl : mCashKey;
    }

    private void setPlayState(int playState) {
        mCurrentPlayState = playState;
        if (mVideoController != null) {
            mVideoController.setPlayState(playState);
        }
        if (mOnStateChangeListener != null) {
            mOnStateChangeListener.onPlayStateChanged(playState);
        }
    }

    private void setPlayerState(int playerState) {
        mCurrentPlayerState = playerState;
        if (mVideoController != null) {
            mVideoController.setPlayerState(playerState);
        }
        if (mOnStateChangeListener != null) {
            mOnStateChangeListener.onPlayerStateChanged(playerState);
        }
    }

    public interface OnStateChangeListener {

        void onPlayerStateChanged(int playerState);

        void onPlayStateChanged(int playState);
    }
}
