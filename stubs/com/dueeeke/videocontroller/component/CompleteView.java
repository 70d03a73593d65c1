// Stand-in for the dkplayer SDK (com.dueeeke): the playback-complete layer. Nothing is decoded, so the
// layer stays empty and hidden; it only takes its place among the controller's components.
package com.dueeeke.videocontroller.component;

import android.content.Context;

public class CompleteView extends HiddenComponentView {

    public CompleteView(Context context) {
        super(context);
    }
}
