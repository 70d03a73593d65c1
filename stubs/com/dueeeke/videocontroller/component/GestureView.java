// Stand-in for the dkplayer SDK (com.dueeeke): the gesture layer (seek, volume, brightness). Nothing is
// decoded, so the layer stays empty and hidden; it only takes its place among the controller's components.
package com.dueeeke.videocontroller.component;

import android.content.Context;

public class GestureView extends HiddenComponentView {

    public GestureView(Context context) {
        super(context);
    }
}
