// Stand-in for the dkplayer SDK (com.dueeeke): the title layer the app's customised player shows in the
// normal (not full screen) mode too; the same as TitleView here.
package com.dueeeke.videocontroller.component;

import android.content.Context;

public class TitleNormalView extends TitleView {

    public TitleNormalView(Context context) {
        super(context);
    }
}
