/*
 * Tests SearchResultActivity, which receives its keyword in the extra "app_movie_name" and shows
 * its results in rows inside one list. The tests check the texts visible on screen through
 * Screens.texts, and the requests sent to the search endpoint, which the server records with their
 * query parameters. One test searches, checks the first row and the request, then triggers
 * pull-to-refresh and expects a second request. The other test searches for a keyword with no
 * results and expects the empty view.
 */
package com.velmeria.amj.search;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.velmeria.amj.R;
import com.velmeria.amj.ServerRule;
import com.velmeria.amj.application.UserModel;
import com.velmeria.amj.page.activity.SearchResultActivity;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.List;

import static com.velmeria.amj.Looping.waitForMovingTheClock;
import static com.velmeria.amj.search.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The older search screen, kept as a screen, against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2400dp")
public class OldSearchScreenTest {

    /**
     * Path of the search endpoint, as recorded by the server, used to count requests and read
     * their parameters.
     */
    private static final String SEARCH = "v1/search/keyword";

    @Rule
    public final ServerRule serverRule = new ServerRule();
    private ActivityController<SearchResultActivity> controller;

    @After
    public void tearDown() {
        // Runs the remaining lifecycle steps in order, so the activity tears down as it would on a
        // device.
        controller.pause().stop().destroy();
        // UserModel is a process-wide singleton, so this flag would otherwise carry over into the
        // next test.
        UserModel.getInstance().sShouldHooliganismInteraction = false;
        Glide.tearDown();
    }

    private View open(String keyword) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchResultActivity.class)
                .putExtra("app_movie_name", keyword);
        controller = Robolectric.buildActivity(SearchResultActivity.class, intent).setup();
        return controller.get().findViewById(R.id.rv_search_result);
    }

    @Test
    public void aKeywordSearchFillsItsRowsAndPullToRefreshSearchesAgain() throws Exception {
        View results = open("a");
        RecyclerView firstRow = results.findViewById(R.id.rv_line_recommend);
        // The first row is filled asynchronously; six items means the search answer has been
        // bound.
        waitForMovingTheClock(() -> firstRow.getAdapter().getItemCount() == 6);
        List<String> shown = texts(results);
        assertTrue(shown.get(0).startsWith("《a》·搜索结果①"));
        // The texts are collected in view order, so the entry just before the tagline is the title
        // on the same card; with the tagline at index 5, the title must be at index 4.
        assertEquals("雾港谜案", shown.get(shown.indexOf("浓雾之下，每个人都有秘密") - 1));
        assertFalse(shown.contains("没有找到相关的影片"));
        assertEquals("a", serverRule.getServer().getRequests(SEARCH).get(0).get("keyword"));

        SmartRefreshLayout refresh = controller.get().findViewById(R.id.rl_refresh_root);
        // autoRefresh returns true only when it actually started a refresh.
        assertTrue(refresh.autoRefresh());
        // Waits both for the second request and for the refresh to end, so the count below reads
        // the refreshed data.
        waitForMovingTheClock(() -> serverRule.getServer().getRequests(SEARCH).size() == 2 && !refresh.isRefreshing());
        // Six items again, not twelve, shows that the refresh replaced the row's contents instead
        // of appending to them.
        assertEquals(6, firstRow.getAdapter().getItemCount());
    }

    @Test
    public void anEmptyResultShowsTheEmptyView() throws Exception {
        View results = open("没有这部剧");
        // the rows' titles hide once the (empty) answer is in
        waitForMovingTheClock(() -> serverRule.getServer().getRequests(SEARCH).size() == 1
                && !texts(results).toString().contains("搜索结果①"));
        List<String> shown = texts(results);
        assertTrue(shown.contains("没有找到相关的影片"));
        assertTrue(shown.contains("深度搜索"));
        // Only the part above the recommendation section is checked, since the same title may
        // appear among the recommendations.
        assertFalse(shown.subList(0, shown.indexOf("美剧推荐")).contains("雾港谜案"));
    }
}
