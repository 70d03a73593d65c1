/*
 * A video-player control component that inflates a bottom bar and routes its six buttons two ways.
 * Play and full-screen go to the ControlWrapper the player supplies through attach. Speed,
 * definition, headset and screen-cast go to one OnComponentEventListener along with the clicked
 * view. The player calls back on visibility and play-state changes, which show or hide the bar and
 * swap the play icon.
 */
package com.velmeria.amj.view.component;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dueeeke.videoplayer.controller.ControlWrapper;
import com.dueeeke.videoplayer.controller.IControlComponent;
import com.dueeeke.videoplayer.player.VideoView;
import com.velmeria.amj.R;

/**
 * 播放器底部控制条：播放/暂停、倍速、清晰度、耳机模式、投屏、全屏
 */
public class PlaybackSpeedControlView extends FrameLayout implements IControlComponent, View.OnClickListener {

    /**
     * Null until attach is called, so play and full-screen clicks do nothing before then.
     */
    private ControlWrapper mControlWrapper;

    private final View mBottomContainer;

    private final ImageView mPlayButton;

    private final TextView mPlaybackSpeed;

    private final TextView mMovieDefinition;

    private final ImageView mHeadset;

    private final ImageView mDisplayWifi;

    private final ImageView mFullScreen;

    /**
     * Receives all four non-player clicks and the hide event; while it is null, those clicks are
     * ignored.
     */
    private OnComponentEventListener mOnComponentEventListener;

    public PlaybackSpeedControlView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.layout_playback_speed_control, this, true);
        mBottomContainer = findViewById(R.id.ll_control_bottom);
        mPlayButton = findViewById(R.id.iv_control_play);
        mPlaybackSpeed = findViewById(R.id.tv_playback_speed);
        mMovieDefinition = findViewById(R.id.tv_movie_definition);
        mHeadset = findViewById(R.id.iv_control_headset);
        mDisplayWifi = findViewById(R.id.iv_control_display_wifi);
        mFullScreen = findViewById(R.id.iv_control_full_screen);
        mPlayButton.setOnClickListener(this);
        mPlaybackSpeed.setOnClickListener(this);
        mMovieDefinition.setOnClickListener(this);
        mHeadset.setOnClickListener(this);
        mDisplayWifi.setOnClickListener(this);
        // All six buttons share this view as their listener, and onClick tells them apart by id.
        mFullScreen.setOnClickListener(this);
    }

    /**
     * Despite its name, this one listener handles every event in OnComponentEventListener, not
     * only rate changes.
     */
    public void setOnRateSwitchListener(OnComponentEventListener onComponentEventListener) {
        mOnComponentEventListener = onComponentEventListener;
    }

    /**
     * 部分机型不显示全屏按钮
     */
    public void setFullScreenViewVisibility(int visibility) {
        mFullScreen.setVisibility(visibility);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_control_play) {
            if (mControlWrapper != null) {
                mControlWrapper.togglePlay();
            }
        } else if (id == R.id.iv_control_full_screen) {
            if (mControlWrapper != null) {
                mControlWrapper.toggleFullScreen();
            }
        } else if (mOnComponentEventListener != null) {
            if (id == R.id.tv_playback_speed) {
                // The clicked view is passed along, so the listener can anchor a popup to it or
                // change its text.
                mOnComponentEventListener.onSpeedChange(mPlaybackSpeed);
            } else if (id == R.id.tv_movie_definition) {
                mOnComponentEventListener.onDefinitionClick(mMovieDefinition);
            } else if (id == R.id.iv_control_headset) {
                mOnComponentEventListener.onHeadsetClick(mHeadset);
            } else if (id == R.id.iv_control_display_wifi) {
                mOnComponentEventListener.onDisplayWifiClick(mDisplayWifi);
            }
        }
    }

    @Override
    public void attach(ControlWrapper controlWrapper) {
        mControlWrapper = controlWrapper;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onVisibilityChanged(boolean isVisible) {
        // Only the bottom container is hidden; the outer FrameLayout stays in the hierarchy.
        mBottomContainer.setVisibility(isVisible ? VISIBLE : GONE);
        // Dismiss is reported on hide only, which gives the listener a point to close anything
        // tied to the bar.
        if (!isVisible && mOnComponentEventListener != null) {
            mOnComponentEventListener.onControlViewDismiss();
        }
    }

    @Override
    public void onPlayStateChanged(int playState) {
        // The pause icon shows only while playing; any other state shows the play icon.
        mPlayButton.setImageResource(playState == VideoView.STATE_PLAYING ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
    }

    @Override
    public void onPlayerStateChanged(int playerState) {
    }

    public interface OnComponentEventListener {

        void onSpeedChange(TextView tv_playback_speed);

        void onDefinitionClick(TextView tv_movie_definition);

        void onHeadsetClick(ImageView iv_control_headset);

        void onDisplayWifiClick(ImageView iv_control_display_wifi);

        void onControlViewDismiss();
    }
}
