/*
 * Stand-in for the XUpdate library's entry point: newBuild starts an update manager builder.
 */
package com.xuexiang.xupdate;

import android.content.Context;

public class XUpdate {

    public static UpdateManager.Builder newBuild(Context context) {
        return new UpdateManager.Builder(context);
    }
}
