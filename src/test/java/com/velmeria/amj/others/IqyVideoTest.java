/*
 * Robolectric tests for IqyVideoActivity, run against the local HTTP server that ServerRule
 * provides; assertions read both the screen and the requests the server recorded under each path.
 * Each test opens the activity through open, which keeps the controller so tearDown can destroy
 * it. The tests check that the list fills from the server's entries and the close button finishes
 * the screen, that a poster image is fetched through the app's GlideRequests, and that a stopped
 * server leaves the list empty with a visible failure hint.
 */
package com.velmeria.amj.others;

import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.velmeria.amj.R;
import com.velmeria.amj.ServerRule;
import com.velmeria.amj.application.GlideRequests;
import com.velmeria.amj.page.activity.IqyVideoActivity;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static com.velmeria.amj.Looping.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class IqyVideoTest {

    /**
     * The tests count calls through serverRule.getServer().getRequests(path), and one test stops
     * the server before the activity opens.
     */
    @Rule
    public final ServerRule serverRule = new ServerRule();
    /**
     * Set only by open, so it stays null when a test fails before opening the activity.
     */
    private ActivityController<IqyVideoActivity> controller;

    @After
    public void tearDown() {
        // The null check keeps a failure that happened before open from being hidden by a
        // NullPointerException here.
        if (controller != null) {
            controller.destroy();
        }
        // Resets Glide's process-wide instance, so the next test does not reuse request managers
        // tied to an activity that has already been destroyed.
        Glide.tearDown();
    }

    private IqyVideoActivity open() {
        // setup() drives the activity through create, start and resume, so the first fetch has
        // already been started when this returns.
        controller = Robolectric.buildActivity(IqyVideoActivity.class).setup();
        return controller.get();
    }

    @Test
    public void listsTheServersEntriesAndCloses() throws Exception {
        IqyVideoActivity activity = open();
        final RecyclerView list = activity.findViewById(R.id.rv_iqy_list);
        // The entries arrive asynchronously from the server, so the test polls until the adapter
        // reports at least one item before it reads anything.
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        // The count must equal the number of entries the server returns for this request, which is
        // seven.
        assertEquals(7, list.getAdapter().getItemCount());
        View first = list.getLayoutManager().findViewByPosition(0);
        assertEquals("雾港谜案", ((TextView) first.findViewById(R.id.tv_iqy_name)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.tv_iqy_hint).getVisibility());
        // Exactly one request shows that opening the screen fetches the list once and does not
        // fetch it again on resume.
        assertEquals(1, serverRule.getServer().getRequests("iqy/getbytype").size());

        activity.findViewById(R.id.iv_close_activity).performClick();
        shadowOf(Looper.getMainLooper()).idle();   // ButterKnife's debounce is enabled again
        assertTrue(activity.isFinishing());
    }

    @Test
    public void posterLoadsThroughGlideRequests() throws Exception {
        IqyVideoActivity activity = open();
        Fragment page = activity.getSupportFragmentManager().findFragmentById(R.id.fl_iqy_video);
        // The fragment is looked up by its container id, and Glide.with on it must return the
        // app's GlideRequests subclass rather than a plain RequestManager.
        assertTrue(Glide.with(page) instanceof GlideRequests);
        final RecyclerView list = activity.findViewById(R.id.rv_iqy_list);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        final ImageView poster = list.getLayoutManager().findViewByPosition(0).findViewById(R.id.iv_iqy_poster);
        // Image loading is asynchronous as well, so the test waits until the first row's poster
        // has a drawable before it counts the fetch.
        waitFor(() -> poster.getDrawable() != null);
        assertEquals(1, serverRule.getServer().getRequests("media/poster/101.png").size());
    }

    @Test
    public void aServerThatIsDownShowsTheFailure() throws Exception {
        // The server is stopped before open, so the very first list request fails.
        serverRule.getServer().stop();
        IqyVideoActivity activity = open();
        final TextView hint = activity.findViewById(R.id.tv_iqy_hint);
        // The hint starts out with the loading text, and waiting until that text changes covers
        // whatever failure message replaces it.
        waitFor(() -> !hint.getText().toString().equals(activity.getString(R.string.iqy_loading)));
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.rv_iqy_list)).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, hint.getVisibility());
        assertTrue(hint.getText().length() > 0);
    }
}
