/*
 * Runs the app headless under Robolectric against a local AmjServer on the port taken from
 * Constants.BASE_URL, then reports what ends up on screen. start() brings the server up and stops
 * it in a finally block. show() builds the first intent, which is the launcher's or a named
 * activity with typed extras. It then follows chained activity starts through open() and idles the
 * main looper. Finally it prints the visible texts of the screen and of any showing dialog via
 * printTexts, and renders the decor view to a PNG.
 */
package com.velmeria.amj;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velmeria.amj.application.ConfigInitEngine;
import com.velmeria.amj.application.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import amjserver.AmjServer;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicBoolean;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start command: starts the server stand-in on the port of Constants.BASE_URL (8620 by
 * default), then the app in Robolectric as a phone's launcher does (or the activity
 * named by -Dapp.activity, with -Dapp.extras=key=value;key=value, after reading the server's config as the
 * launcher does), follows the screens it opens, lets the
 * looper run, prints the screen that shows and saves it as target/screen.png, and stops the server.
 * Not a test: surefire runs it only when asked with -Dtest=AppStart.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        // The port comes from the app's own base URL, so the app's HTTP clients reach this server
        // without being re-pointed, unlike ServerRule, which takes a free port and rewrites
        // BASE_URL.
        AmjServer server = AmjServer.start(Uri.parse(Constants.BASE_URL).getPort());
        System.out.println("== server stand-in: " + server.getBaseUrl());
        try {
            show();
        } finally {
            server.stop();
        }
    }

    private void show() throws Exception {
        String name = System.getProperty("app.activity", "");
        Intent intent;
        if (name.isEmpty()) {
            // getLaunchIntentForPackage resolves the manifest's MAIN/LAUNCHER activity, the same
            // intent a home screen would send.
            intent = RuntimeEnvironment.getApplication().getPackageManager()
                    .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        } else {
            // the launcher reads the server's config first: a screen opened by name runs behind the same checks
            AtomicBoolean configRead = new AtomicBoolean();
            // The callback sets the flag whatever success is, so both a good and a failed config
            // answer end the wait; Looping.waitFor fails after 5 seconds if none arrives.
            ConfigInitEngine.requestAppConfig(RuntimeEnvironment.getApplication(), success -> configRead.set(true));
            Looping.waitFor(configRead::get);
            // Example: -Dapp.activity=.page.activity.SettingActivity becomes
            // com.velmeria.amj.page.activity.SettingActivity; a name without a leading dot is used
            // as a full class name.
            intent = new Intent().setComponent(new ComponentName(RuntimeEnvironment.getApplication(),
                    name.startsWith(".") ? "com.velmeria.amj" + name : name));
            // With no app.extras the split yields one empty string, which has no '=' and so adds
            // nothing.
            for (String pair : System.getProperty("app.extras", "").split(";")) {
                if (pair.contains("=")) {
                    // The pair is split at the first '=', so "a=b=c" gives key "a" and value
                    // "b=c".
                    putExtra(intent, pair.substring(0, pair.indexOf('=')), pair.substring(pair.indexOf('=') + 1));
                }
            }
        }
        Activity shown = open(intent);
        // At most five hops are followed, which bounds screens that keep starting one another.
        for (int i = 0; i < 5; i++) {
            ShadowActivity shadow = shadowOf(shown);
            // a screen may open the next one after a server answer (the launcher, after the config)
            for (long end = System.currentTimeMillis() + 2000; shadow.peekNextStartedActivity() == null
                    && System.currentTimeMillis() < end; ) {
                // Sleeping 20 ms and then idling lets answers posted to the main looper by other
                // threads run; each hop waits up to 2 seconds of wall time.
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            Intent next = shadow.peekNextStartedActivity();
            // An implicit intent has no component, and open() needs a class name, so it ends the
            // chain like no start at all.
            if (next == null || next.getComponent() == null) {
                break;
            }
            shadow.getNextStartedActivity();
            shown = open(next);
        }
        // idleFor advances the looper clock by 2 seconds, so tasks posted with a delay also run
        // before the screen is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        System.out.println("== screen: " + shown.getClass().getName() + (shown.isFinishing() ? " (finishing)" : ""));
        printTexts(shown.getWindow().getDecorView(), "  ");
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("== dialog:");
            printTexts(dialog.getWindow().getDecorView(), "  ");
        }
        View root = shown.getWindow().getDecorView();
        // A decor view that was never laid out measures 0 by 0; Math.max(1, ...) keeps
        // createBitmap from getting a zero size, which it rejects.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        root.draw(canvas);
        // The relative path resolves against the working directory, so a target directory must
        // exist there or FileOutputStream throws.
        File file = new File("target/screen.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== screenshot: " + file.getAbsolutePath());
    }

    private static Activity open(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() drives create, start, post-create, resume and visible; idling afterwards runs
        // what those callbacks posted.
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static void putExtra(Intent intent, String key, String value) {
        // Example: "42" and "-7" become int extras, while "1234567890" has ten digits and stays a
        // String, so parseInt cannot overflow; only exactly "true" or "false" become booleans.
        if (value.matches("-?\\d{1,9}")) {
            intent.putExtra(key, Integer.parseInt(value));
        } else if (value.equals("true") || value.equals("false")) {
            intent.putExtra(key, Boolean.parseBoolean(value));
        } else {
            intent.putExtra(key, value);
        }
    }

    private static void printTexts(View view, String indent) {
        // An INVISIBLE or GONE view skips its whole subtree, so hidden screens inside the layout
        // print nothing.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            String text = ((TextView) view).getText().toString().replace("\n", " ");
            // Newlines become spaces so each text is one output line; a text longer than 120
            // characters is cut to 120 plus an ellipsis.
            System.out.println(indent + (text.length() > 120 ? text.substring(0, 120) + "…" : text));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }
}
