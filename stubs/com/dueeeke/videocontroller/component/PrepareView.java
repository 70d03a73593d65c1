// Stand-in for the dkplayer SDK (com.dueeeke): the prepare layer (cover images and a start button) of the
// app's customised player. A tap on it or its start button (also callOnClick()) asks the app's
// OnJudgeTimesListener for the play access and acts on the code: 0 reward ad, 1 not ready, 2 start the
// VideoView, 3 ban hint, 4/5/6 the horizontal web view, web view and external browser routes. The error
// state is reported through errorPlayVideo(). The layer is shown until the video plays.
package com.dueeeke.videocontroller.component;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.dueeeke.videoplayer.controller.ControlWrapper;
import com.dueeeke.videoplayer.controller.IControlComponent;
import com.dueeeke.videoplayer.player.VideoView;

public class PrepareView extends FrameLayout implements IControlComponent {

    private ControlWrapper mControlWrapper;

    private OnJudgeTimesListener mOnJudgeTimesListener;

    public PrepareView(Context context) {
        super(context);
        // Cover images, ids from the app's resources
        addThumb(context, "iv_movie_thumb1");
        addThumb(context, "iv_movie_thumb2");
        addThumb(context, "iv_movie_thumb3");

        ImageView startPlay = new ImageView(context);
        startPlay.setImageResource(android.R.drawable.ic_media_play);
        addView(startPlay, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        OnClickListener startListener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                judgePlayAccess();
            }
        };
        startPlay.setOnClickListener(startListener);
        setOnClickListener(startListener);
    }

    private void addThumb(Context context, String idName) {
        ImageView thumb = new ImageView(context);
        thumb.setId(context.getResources().getIdentifier(idName, "id", context.getPackageName()));
        thumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(thumb, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setOnJudgeTimesListener(OnJudgeTimesListener onJudgeTimesListener) {
        mOnJudgeTimesListener = onJudgeTimesListener;
    }

    private void judgePlayAccess() {
        if (mOnJudgeTimesListener == null) {
            return;
        }
        switch (mOnJudgeTimesListener.getPlayVideoAccess()) {
            case 0:
                mOnJudgeTimesListener.showVideoRewardAD();
                break;
            case 1:
                mOnJudgeTimesListener.showNoPrepared();
                break;
            case 2:
                if (mControlWrapper != null) {
                    mControlWrapper.start();
                }
                mOnJudgeTimesListener.successPlayVideo();
                break;
            case 3:
                mOnJudgeTimesListener.showBanVideoHint();
                break;
            case 4:
                mOnJudgeTimesListener.showSkipHorizontalWebThird();
                break;
            case 5:
                mOnJudgeTimesListener.showSkipNormalWebThird();
                break;
            case 6:
                mOnJudgeTimesListener.showSkipExtraWebThird();
                break;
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
    }

    @Override
    public void onPlayStateChanged(int playState) {
        setVisibility(playState == VideoView.STATE_PLAYING || playState == VideoView.STATE_PAUSED ? GONE : VISIBLE);
        if (playState == VideoView.STATE_ERROR && mOnJudgeTimesListener != null) {
            mOnJudgeTimesListener.errorPlayVideo();
        }
    }

    @Override
    public void onPlayerStateChanged(int playerState) {
    }

    public interface OnJudgeTimesListener {

        int getPlayVideoAccess();

        void showNoPrepared();

        void showBanVideoHint();

        void showSkipHorizontalWebThird();

        void showSkipNormalWebThird();

        void showSkipExtraWebThird();

        void showVideoRewardAD();

        void successPlayVideo();

        void errorPlayVideo();
    }
}
