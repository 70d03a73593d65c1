// Stand-in for the dkplayer SDK (com.dueeeke): the mosaic layer of the app's customised player. It keeps
// the mosaic parameters the server sends (whatever ConvertM3u8Bean.getMosaicParams() returns) and the
// listener; nothing is decoded, so no progress is reported and nothing is drawn.
package com.dueeeke.videocontroller.component;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.dueeeke.videoplayer.controller.ControlWrapper;
import com.dueeeke.videoplayer.controller.IControlComponent;

public class MosaicView extends FrameLayout implements IControlComponent {

    private Object mMosaicParams;

    private OnPlayFinishListener mOnPlayFinishListener;

    public MosaicView(Context context) {
        super(context);
    }

    public void initMosaicParams(Object mosaicParams) {
        mMosaicParams = mosaicParams;
    }

    public void setOnPlayFinishListener(OnPlayFinishListener onPlayFinishListener) {
        mOnPlayFinishListener = onPlayFinishListener;
    }

    @Override
    public void attach(ControlWrapper controlWrapper) {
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
    }

    @Override
    public void onPlayerStateChanged(int playerState) {
    }

    public interface OnPlayFinishListener {
        void onProgress(int duration, int currentPosition);
    }
}
