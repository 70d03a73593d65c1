// Stand-in for the dkplayer SDK (com.dueeeke): the error layer (the app shows its own dialog on errors).
// It stays empty and hidden; it only takes its place among the controller's components.
package com.dueeeke.videocontroller.component;

import android.content.Context;

public class ErrorView extends HiddenComponentView {

    public ErrorView(Context context) {
        super(context);
    }
}
