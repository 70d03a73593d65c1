/*
 * Installs a replacement default uncaught-exception handler. On a crash it relaunches the activity
 * given to init, with the throwable attached as an "error" extra, and then ends the process. On
 * the next launch, init finds that extra and offers the stack trace as plain text through a share
 * intent. init must run before any crash, because the handler reads the activity stored there.
 */
package com.velmeria.amj.framework;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import java.text.DateFormat;
import java.text.SimpleDateFormat;

public class CrashHandler {
    public static final String TAG = "CrashHandler";

    /**
     * Created eagerly when the class loads, so getInstance never returns null.
     */
    private static CrashHandler INSTANCE = new CrashHandler();
    private final DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");
    Activity act;

    private CrashHandler() {
    }

    public static CrashHandler getInstance() {
        return INSTANCE;
    }

    /**
     * Shares a crash passed in the activity's intent and installs a handler that
     * restarts the activity on uncaught exceptions.
     *
     * @return true if a previous crash was shared
     */
    public boolean init(final Activity activity) {
        act = activity;
        boolean isFinish = shareError(activity);
        // Replaces the process's default handler without keeping the previous one, so that handler
        // is no longer called for crashes.
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread t, Throwable e) {
                reStartApp(e);
            }
        });
        return isFinish;
    }

    private boolean shareError(Activity activity) {
        Throwable e = (Throwable) activity.getIntent().getSerializableExtra("error");
        if (e != null) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_TEXT, Log.getStackTraceString(e));
            activity.startActivity(intent);
            return true;
        }
        return false;
    }

    private void reStartApp(Throwable e) {
        Intent intent = new Intent(act, act.getClass());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("error", e);
        act.startActivity(intent);
        System.exit(0);
    }
}
