// Stand-in for the dkplayer SDK (com.dueeeke): the back button layer of the app's customised player.
// It stays empty and hidden; it only takes its place among the controller's components.
package com.dueeeke.videocontroller.component;

import android.content.Context;

public class BackNormalView extends HiddenComponentView {

    public BackNormalView(Context context) {
        super(context);
    }
}
