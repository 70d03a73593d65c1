// Stand-in for the dkplayer SDK (com.dueeeke): the mosaic layer of the app's customised player. It keeps
// the mosaic parameters the server sends (whatever ConvertM3u8Bean.getMosaicParams() returns) and the
// listener; nothing is decoded, so no progress is reported and nothing is drawn.
package com.dueeeke.videocontroller.component;

import android.content.Context;

public class MosaicView extends HiddenComponentView {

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

    public interface OnPlayFinishListener {
        void onProgress(int duration, int currentPosition);
    }
}
