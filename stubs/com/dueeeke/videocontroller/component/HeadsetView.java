// Stand-in for the dkplayer SDK (com.dueeeke): the headset-mode layer of the app's customised player (a
// blurred cover and a cover image; ids from the app's resources). Hidden until the app shows it; a tap
// hides it again. Playback goes on underneath.
package com.dueeeke.videocontroller.component;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.dueeeke.videoplayer.controller.ControlWrapper;
import com.dueeeke.videoplayer.controller.IControlComponent;

public class HeadsetView extends FrameLayout implements IControlComponent {

    public HeadsetView(Context context) {
        super(context);
        setVisibility(GONE);

        ImageView gaussian = new ImageView(context);
        gaussian.setId(context.getResources().getIdentifier("iv_movie_thumb_gaussian", "id", context.getPackageName()));
        gaussian.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(gaussian, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        ImageView headset = new ImageView(context);
        headset.setId(context.getResources().getIdentifier("iv_movie_thumb_headset", "id", context.getPackageName()));
        headset.setScaleType(ImageView.ScaleType.CENTER_CROP);
        int size = (int) (120 * context.getResources().getDisplayMetrics().density);
        addView(headset, new LayoutParams(size, size, Gravity.CENTER));

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setVisibility(GONE);
            }
        });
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
}
