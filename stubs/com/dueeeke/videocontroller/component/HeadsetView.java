// Stand-in for the dkplayer SDK (com.dueeeke): the headset-mode layer of the app's customised player (a
// blurred cover and a cover image; ids from the app's resources). Hidden until the app shows it; a tap
// hides it again. Playback goes on underneath.
package com.dueeeke.videocontroller.component;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

public class HeadsetView extends HiddenComponentView {

    public HeadsetView(Context context) {
        super(context);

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
}
