/*
 * Tests for screens and entry points outside the main flows. They cover closing KsVideoActivity,
 * the manifest entry and initial layout of the search widget, LauncherActivity replacing the
 * default uncaught-exception handler and offering an earlier crash trace for sharing, and the
 * console output of the main method in utils.Test. setUp and tearDown save and restore the default
 * handler, because the launcher replaces it for the whole process and later tests would otherwise
 * run with it.
 */
package com.velmeria.amj.others;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.XmlResourceParser;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velmeria.amj.R;
import com.velmeria.amj.application.AppSearchWidget;
import com.velmeria.amj.page.activity.KsVideoActivity;
import com.velmeria.amj.page.activity.LauncherActivity;
import com.velmeria.amj.utils.Test;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAppWidgetManager;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OtherScreensTest {

    /**
     * Holds the process-wide default handler as it was before each test; tearDown puts it back.
     */
    private Thread.UncaughtExceptionHandler handler;

    @Before
    public void setUp() {
        handler = Thread.getDefaultUncaughtExceptionHandler();
    }

    @After
    public void tearDown() {
        Thread.setDefaultUncaughtExceptionHandler(handler);
    }

    /**
     * Fully qualified because the import of utils.Test shadows JUnit's Test annotation in this
     * file.
     */
    @org.junit.Test
    public void ksVideoOpensAndCloses() {
        ActivityController<KsVideoActivity> controller = Robolectric.buildActivity(KsVideoActivity.class).setup();
        controller.get().findViewById(R.id.iv_close_activity).performClick();
        shadowOf(Looper.getMainLooper()).idle();   // ButterKnife's debounce is enabled again
        assertTrue(controller.get().isFinishing());
        // No tearDown tracks this controller, so the test destroys it itself.
        controller.destroy();
    }

    @org.junit.Test
    public void searchWidgetIsFoundAndUpdates() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        // setPackage limits the query to this app's receivers, so a size of one means the widget
        // is the app's only receiver for widget updates.
        Intent update = new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setPackage(app.getPackageName());
        List<ResolveInfo> receivers = app.getPackageManager().queryBroadcastReceivers(update, PackageManager.GET_META_DATA);
        assertEquals(1, receivers.size());
        assertEquals(AppSearchWidget.class.getName(), receivers.get(0).activityInfo.name);
        int layout;
        // Reads the provider XML that the receiver's meta-data points to; try-with-resources
        // closes the parser.
        try (XmlResourceParser info = receivers.get(0).activityInfo.loadXmlMetaData(app.getPackageManager(), AppWidgetManager.META_DATA_APPWIDGET_PROVIDER)) {
            // Skips START_DOCUMENT and any other events until the first start tag, which is the
            // root element.
            while (info.next() != XmlResourceParser.START_TAG) {
            }
            assertEquals("appwidget-provider", info.getName());
            // Reads initialLayout from the android namespace, with 0 as the fallback, so a missing
            // attribute fails the assertion that follows.
            layout = info.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "initialLayout", 0);
        }
        assertEquals(R.layout.app_search_widget, layout);

        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        // createWidget binds a new widget id to the provider and inflates the given layout for it;
        // the id must then be the first one listed for that component.
        int id = widgets.createWidget(AppSearchWidget.class, layout);
        assertEquals(id, AppWidgetManager.getInstance(app).getAppWidgetIds(new ComponentName(app, AppSearchWidget.class))[0]);
        // The hint is taken as the second child of the widget's root view, so this line depends on
        // the child order in app_search_widget.
        TextView hint = (TextView) ((ViewGroup) widgets.getViewFor(id)).getChildAt(1);
        assertEquals("搜索美剧", hint.getText().toString());
    }

    @org.junit.Test
    public void launcherInstallsTheCrashHandlerAndOffersAnEarlierTrace() {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), LauncherActivity.class);
        // The throwable travels as a Serializable extra under "error" and plays the part of a
        // crash from an earlier run.
        start.putExtra("error", new IllegalStateException("boom in test"));
        LauncherActivity activity = Robolectric.buildActivity(LauncherActivity.class, start).setup().get();
        // assertNotSame proves that starting the launcher replaced the handler saved in setUp.
        assertNotSame(handler, Thread.getDefaultUncaughtExceptionHandler());
        Intent share = null;
        // Drains every started intent and keeps the last ACTION_SEND one; other starts, such as
        // the consent screen, are skipped.
        for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null; ) {
            share = Intent.ACTION_SEND.equals(next.getAction()) ? next : share;
        }
        assertNotNull(share);
        assertEquals("text/plain", share.getType());
        // A printed stack trace begins with the throwable's toString, which is "class name:
        // message", so the prefix ties the shared text to this exception.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("java.lang.IllegalStateException: boom in test"));

        // a start without the extra offers nothing: only the consent screen opens
        LauncherActivity plain = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        // Without the extra, the first start has an explicit component and no second start
        // follows, so no share was offered.
        assertNotNull(shadowOf(plain).getNextStartedActivity().getComponent());
        assertNull(shadowOf(plain).getNextStartedActivity());
    }

    @org.junit.Test
    public void scratchMainPrintsBothResults() {
        // System.out is swapped for a buffer and restored in finally, even if main throws.
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Autoflush is on, so each println reaches the buffer before the output is split.
        System.setOut(new PrintStream(printed, true));
        try {
            Test.main(new String[0]);
        } finally {
            System.setOut(out);
        }
        // Splits on newline; the trim on the first line removes a trailing carriage return if
        // there is one.
        String[] lines = printed.toString().split("\n");
        assertEquals("美剧url : 拉胯", lines[0].trim());
        // Only the fixed URL prefix of the second result is checked; the rest of the line is not
        // compared.
        assertTrue(lines[1].startsWith("美剧url : https://video.stream-host.example/concat/"));
    }
}
