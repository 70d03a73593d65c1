/*
 * Shared setup for detail-page checks: a ServerRule answers the app's requests, and open() runs
 * AmjDetailActivity through create, start and resume. open() returns only once the player has a
 * URL. The helpers find and tap views inside the page. Every controller is kept so tearDown can
 * destroy pages that are still alive. tearDown then resets the UserModel singleton, the random
 * source, the share list and Glide, because these statics would otherwise carry into the next
 * test.
 */
package com.velmeria.amj.detail;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dueeeke.videocontroller.component.PrepareView;
import com.dueeeke.videoplayer.player.VideoView;
import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.velmeria.amj.R;
import com.velmeria.amj.ServerRule;
import com.velmeria.amj.ad.RandomUtils;
import com.velmeria.amj.application.UserModel;
import com.velmeria.amj.page.activity.AmjDetailActivity;
import com.velmeria.amj.view.bean.UserBean;
import com.umeng.socialize.ShareAction;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import static com.velmeria.amj.Looping.waitFor;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the server stand-in and opens detail pages the way the app does (the three extras).
 */
abstract class DetailTestBase {

    @Rule
    public final ServerRule serverRule = new ServerRule();
    /**
     * Every controller built by open(), in order. tearDown and restart look pages up here.
     */
    private final List<ActivityController<AmjDetailActivity>> controllers = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // ButterKnife ignores clicks until its re-enable task runs; an earlier test may have left it off
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        // enabled is a static field, so the receiver passed is null.
        enabled.set(null, true);
        serverRule.getServer().setLatestVersion(1, "1.0.0");     // the page's silent update check shows no dialog
    }

    @After
    public void tearDown() throws Exception {
        // The looper is idled first, so tasks posted during the test run while the pages still
        // exist.
        shadowOf(Looper.getMainLooper()).idle();
        for (ActivityController<AmjDetailActivity> controller : controllers) {
            // Pages already destroyed by restart() are skipped, so each page is destroyed once.
            if (!controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
        UserModel userModel = UserModel.getInstance();
        userModel.reset();
        userModel.mTopAmjList = null;
        userModel.sShouldHooliganismInteraction = false;
        // The empty loop calls cutRewardVideoNumber until it returns false, which removes any
        // reward credits a test added.
        while (userModel.cutRewardVideoNumber()) {
        }
        // null clears RandomUtils' static instance after a test fixed the draw.
        setRandom(null);
        ShareAction.SHARES.clear();
        Glide.tearDown();
    }

    /**
     * Passes the page's three extras. The wait means callers always get a page whose player
     * already has its first stream URL.
     */
    AmjDetailActivity open(int movieId) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AmjDetailActivity.class)
                .putExtra("app_movie_name", "影片").putExtra("amj_media_id", movieId).putExtra("movie_type_original", 1);
        ActivityController<AmjDetailActivity> controller = Robolectric.buildActivity(AmjDetailActivity.class, intent).setup();
        controllers.add(controller);
        AmjDetailActivity page = controller.get();
        waitFor(() -> player(page).getUrl() != null);
        return page;
    }

    /**
     * Destroys the page's controller but leaves it in the list. tearDown's isDestroyed check then
     * skips it.
     */
    void restart(AmjDetailActivity page) {
        for (ActivityController<AmjDetailActivity> controller : controllers) {
            if (controller.get() == page) {
                controller.pause().stop().destroy();
            }
        }
    }

    static VideoView<?> player(AmjDetailActivity page) {
        return page.findViewById(R.id.vv_movie_player);
    }

    /**
     * A tap on a view bound by ButterKnife, whose clicks are debounced until the looper runs.
     */
    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Taps the PrepareView found inside the player. The looper is then idled so the click's work
     * runs before any assertion.
     */
    static void play(AmjDetailActivity page) {
        find(player(page), PrepareView.class).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Taps an episode chip of a line (both 0-based).
     */
    static TextView chip(AmjDetailActivity page, int line, int index) {
        // The line's RecyclerView is measured and laid out at 2000×200 so its view holders exist.
        // For a position not laid out, findViewHolderForAdapterPosition gives null and reading
        // itemView throws.
        ViewGroup lines = page.findViewById(R.id.ll_movie_episodes);
        RecyclerView episodes = lines.getChildAt(line).findViewById(R.id.rv_movie_episodes);
        episodes.measure(View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        episodes.layout(0, 0, 2000, 200);
        return (TextView) episodes.findViewHolderForAdapterPosition(index).itemView;
    }

    /**
     * Depth-first search in child index order, with the root itself included. Returns the first
     * view of the type, or null when none matches.
     */
    static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String dialogText(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Gives an empty string when the latest dialog is no longer showing.
        return dialog.isShowing() ? text(dialog.getWindow().getDecorView(), id) : "";
    }

    /**
     * The server makes the account VIP; the app logs in with it.
     */
    void loginVip() throws Exception {
        // The account is marked VIP on the server before logging in, so the login answer carries
        // VIP data. The answer's data object is then parsed into a UserBean and installed as the
        // current user.
        serverRule.getServer().setVip("13800000001", true);
        String body = new OkHttpClient().newCall(new Request.Builder()
                .url(serverRule.getServer().getBaseUrl() + "v1/user/login?account=13800000001&password=amj123456").build())
                .execute().body().string();
        UserModel.getInstance().setUserModel(new Gson().fromJson(JsonParser.parseString(body).getAsJsonObject().get("data"), UserBean.class));
    }

    /**
     * The recommendation rows ask for a random page; a fixed draw makes the row predictable.
     */
    static void setRandom(Random random) throws Exception {
        // mInstanceRandom is static, hence the null receiver.
        Field field = RandomUtils.class.getDeclaredField("mInstanceRandom");
        field.setAccessible(true);
        field.set(null, random);
    }
}
