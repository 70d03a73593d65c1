/*
 * Tests SearchResultActivityNew_ and the launcher path that leads to it, against the server
 * ServerRule runs. open builds the activity, can change its page size through reflection before
 * setup, records the controller for tearDown and then waits once on the clock. The other helpers
 * find the result list, a row and the search field. Most tests read the visible texts through
 * Screens and the query parameters recorded for the search endpoint; what comes back depends on
 * the keyword sent. One test points the app at a second local server to get a reply without a
 * list.
 */
package com.velmeria.amj.search;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.sun.net.httpserver.HttpServer;
import com.velmeria.amj.R;
import com.velmeria.amj.ServerRule;
import com.velmeria.amj.StartTest;
import com.velmeria.amj.application.ConfigInitEngine;
import com.velmeria.amj.application.Constants;
import com.velmeria.amj.application.UserModel;
import com.velmeria.amj.page.activity.AmjDetailActivity;
import com.velmeria.amj.page.activity.LauncherActivity;
import com.velmeria.amj.page.activity.SearchResultActivityNew_;
import com.velmeria.amj.network.IHttpServiceInstance;
import com.velmeria.amj.page.activity.vip.VipRechargeActivity_;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static com.velmeria.amj.Looping.latestToastText;
import static com.velmeria.amj.Looping.waitForMovingTheClock;
import static com.velmeria.amj.search.Screens.find;
import static com.velmeria.amj.search.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The search page and the launcher that opens it, against the server stand-in. A tall screen so
 * that every section of the result list is laid out.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2400dp")
public class SearchPageTest {

    /**
     * Path of the search endpoint, used to read the pageNum, withDepth and keyword parameters of
     * each request.
     */
    private static final String SEARCH = "v2/search/keyword";

    @Rule
    public final ServerRule serverRule = new ServerRule();
    /**
     * A test may open more than one page, and tearDown destroys every page opened.
     */
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    @After
    public void tearDown() {
        for (ActivityController<?> controller : controllers) {
            controller.pause().stop().destroy();
        }
        UserModel model = UserModel.getInstance();
        model.sShouldHooliganismInteraction = false;
        Glide.tearDown();
    }

    /**
     * A pageSize of zero or less keeps the activity's own page size.
     */
    private SearchResultActivityNew_ open(Intent intent, int pageSize) {
        ActivityController<SearchResultActivityNew_> controller = Robolectric.buildActivity(SearchResultActivityNew_.class, intent);
        if (pageSize > 0) {
            // Written before setup, so the very first search already uses the smaller page; this
            // works only while the field is named mRequestPageSize.
            ReflectionHelpers.setField(controller.get(), "mRequestPageSize", pageSize);
        }
        // The controller is added before setup, so tearDown still destroys the page when setup
        // throws.
        controllers.add(controller);
        controller.setup();
        // The condition is already met, so this call only checks once before the page is returned.
        waitForMovingTheClock(() -> true);
        return controller.get();
    }

    private SearchResultActivityNew_ open(String keyword) {
        // Builds the intent through the activity's generated builder, with the keyword under
        // mSearchWorld.
        return open(SearchResultActivityNew_.intent(RuntimeEnvironment.getApplication()).mSearchWorld(keyword).get(), 0);
    }

    private static View results(Activity activity) {
        return activity.findViewById(R.id.rv_result_list);
    }

    /**
     * The click handler sits on the row that holds the text, so clicks go to the text's parent.
     */
    private static View row(TextView text) {
        return (View) text.getParent();
    }

    /**
     * Setting the text is enough to start the hint lookup, as typingShowsHintsAndAHintSearchesIt
     * shows.
     */
    private void type(Activity activity, String text) {
        ((TextView) activity.findViewById(R.id.tv_search_media)).setText(text);
    }

    @Test
    public void afterConsentTheLauncherOpensTheSearchPage() throws Exception {
        ActivityController<LauncherActivity> launcher = StartTest.launch();
        ShadowActivity shadow = shadowOf(launcher.get());
        ShadowActivity.IntentForResult consent = StartTest.consentOf(launcher);
        // Consent is stored before the result arrives, so the launcher sees an agreeing user when
        // it handles RESULT_OK.
        UserModel.getInstance().setUserPrivacyAgree(true);
        // Delivers RESULT_OK for the consent request, as if the consent screen had finished.
        shadow.receiveResult(consent.intent, Activity.RESULT_OK, null);

        Intent search = shadow.getNextStartedActivity();
        assertEquals(SearchResultActivityNew_.class.getName(), search.getComponent().getClassName());
        assertTrue(launcher.get().isFinishing());
        // Opens the exact intent the launcher started, which carries no keyword.
        SearchResultActivityNew_ page = open(search, 0);
        // opened with an empty keyword: the page shows, and the search itself is refused with its toast
        assertTrue(page.findViewById(R.id.tv_search_media).isShown());
        assertEquals("请输入搜索关键字！", latestToastText());
        // The empty keyword is refused before any request reaches the server.
        assertTrue(serverRule.getServer().getRequests(SEARCH).isEmpty());
    }

    @Test
    public void typingShowsHintsAndAHintSearchesIt() throws Exception {
        SearchResultActivityNew_ page = open("");
        View hints = page.findViewById(R.id.ll_search_hint);
        type(page, "雾");
        waitForMovingTheClock(() -> hints.isShown() && texts(page.findViewById(R.id.rv_search_hint)).contains("雾港谜案"));
        assertEquals("雾", serverRule.getServer().getRequests("v1/hint/keyword").get(0).get("keyword"));
        // The hint request is recorded with the typed keyword and a pageSize of 24.
        assertEquals("24", serverRule.getServer().getRequests("v1/hint/keyword").get(0).get("pageSize"));

        row(find(page.findViewById(R.id.rv_search_hint), "雾港谜案")).performClick();
        waitForMovingTheClock(() -> texts(results(page)).contains("共1个搜索结果："));
        assertFalse(hints.isShown());
        assertEquals("雾港谜案", ((TextView) page.findViewById(R.id.tv_search_media)).getText().toString());
        // The chosen hint is stored first in the search history.
        assertEquals("雾港谜案", UserModel.getInstance().getSearchWordBeanList().get(0).getHistoryName());
    }

    @Test
    public void aSearchShowsTheCountTheTabsAndTheGrid() throws Exception {
        SearchResultActivityNew_ page = open("a");
        waitForMovingTheClock(() -> texts(results(page)).contains("共6个搜索结果："));
        List<String> shown = texts(results(page));
        // The grid is the slice between the count line and the feedback line.
        List<String> grid = shown.subList(shown.indexOf("共6个搜索结果："), shown.indexOf("搜索-意见反馈"));
        for (String name : new String[]{"雾港谜案", "星际边境", "白宫厨房", "荒原骑警", "深海奇航", "机甲少年"}) {
            assertTrue(name, grid.contains(name));
        }
        // The title that this search does not return must not appear in the grid.
        assertFalse(grid.contains("伦敦密档"));
        // the first page is also the last: no last-page toast
        assertNull(latestToastText());
        assertTrue(shown.contains("综合结果"));
        assertTrue(shown.contains("深度搜索"));
        Map<String, String> sent = serverRule.getServer().getRequests(SEARCH).get(0);
        assertEquals("a", sent.get("keyword"));
        // A plain search is sent with withDepth false.
        assertEquals("false", sent.get("withDepth"));
    }

    @Test
    public void theNextPageAppendsTheLastPageSaysSoAndEachModeRestartsAtPageOne() throws Exception {
        // With four results per page, the six results split into a page of 4 and a page of 2, so
        // the first page shows the next-page button.
        SearchResultActivityNew_ page = open(SearchResultActivityNew_.intent(RuntimeEnvironment.getApplication())
                .mSearchWorld("a").get(), 4);
        waitForMovingTheClock(() -> texts(results(page)).contains("加载下一页"));
        List<String> first = texts(results(page));
        List<String> firstGrid = first.subList(first.indexOf("共6个搜索结果："), first.indexOf("加载下一页"));
        assertTrue(firstGrid.contains("雾港谜案"));
        // The sixth result falls on the second page, so it is not in the first grid.
        assertFalse(firstGrid.contains("机甲少年"));

        find(results(page), "加载下一页").performClick();
        waitForMovingTheClock(() -> texts(results(page)).contains("没有想要的？试试深度搜索"));
        List<String> shown = texts(results(page));
        // Both pages are appended in one grid, and the deep search offer appears only after the
        // last page.
        List<String> grid = shown.subList(0, shown.indexOf("没有想要的？试试深度搜索"));
        assertTrue(grid.contains("雾港谜案"));
        assertTrue(grid.contains("机甲少年"));
        assertEquals("已经是最后一页啦！", latestToastText());

        // the last normal page offers the deep search, which starts again at page 1
        find(results(page), "没有想要的？试试深度搜索").performClick();
        // Waits for the third request, the deep search, and for the toast it shows.
        waitForMovingTheClock(() -> serverRule.getServer().getRequests(SEARCH).size() == 3
                && latestToastText().startsWith("深度搜索出"));
        // Expected pageNum and withDepth for each request in order: page 1 normal, page 2 normal,
        // then page 1 deep.
        String[][] expected = {{"1", "false"}, {"2", "false"}, {"1", "true"}};
        for (int i = 0; i < expected.length; i++) {
            assertEquals(expected[i][0], serverRule.getServer().getRequests(SEARCH).get(i).get("pageNum"));
            assertEquals(expected[i][1], serverRule.getServer().getRequests(SEARCH).get(i).get("withDepth"));
        }
    }

    @Test
    public void theDeepTabSearchesDeep() throws Exception {
        SearchResultActivityNew_ page = open("美国");
        // This keyword returns nothing from the plain search, so the empty view and a count of 0
        // are shown.
        waitForMovingTheClock(() -> texts(results(page)).contains("没有找到相关的影片"));
        assertTrue(texts(results(page)).contains("共0个搜索结果："));

        // The deep tab row sends a second request, with withDepth true and pageNum 1.
        row(find(results(page), "深度搜索")).performClick();
        waitForMovingTheClock(() -> texts(results(page)).contains("共5个搜索结果："));
        assertFalse(texts(results(page)).contains("没有找到相关的影片"));
        assertTrue(texts(results(page)).contains("雾港谜案"));
        assertEquals("深度搜索出5个结果", latestToastText());
        // Index 1 is the deep request; index 0 was the plain search made on opening.
        Map<String, String> sent = serverRule.getServer().getRequests(SEARCH).get(1);
        assertEquals("true", sent.get("withDepth"));
        assertEquals("1", sent.get("pageNum"));
    }

    @Test
    public void aReplyWithoutAListClearsTheFormerResults() throws Exception {
        SearchResultActivityNew_ page = open("星际");
        waitForMovingTheClock(() -> texts(results(page)).contains("共1个搜索结果："));
        // Port 0 lets the system choose a free port, and every path gets the same reply: code 200
        // with data that holds no list.
        HttpServer noList = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        noList.createContext("/", exchange -> {
            byte[] body = "{\"code\":200,\"msg\":\"\",\"data\":{\"firstPage\":true}}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        noList.start();
        try {
            // The base URL is switched and the service instance destroyed, so the next request
            // uses a client built for the new server.
            Constants.BASE_URL = "http://127.0.0.1:" + noList.getAddress().getPort() + "/";
            IHttpServiceInstance.destroy();
            // The enter button runs the search again, now against the server that sends no list.
            page.findViewById(R.id.iv_enter_result).performClick();
            waitForMovingTheClock(() -> texts(results(page)).contains("没有找到相关的影片"));
        } finally {
            // stop(0) closes the server at once, without waiting for open exchanges.
            noList.stop(0);
        }
    }

    @Test
    public void theHotGridAndTheAdventureLineFill() throws Exception {
        SearchResultActivityNew_ page = open("雾港");
        // the adventure titles (冒险, 奇幻) and the whole catalogue as hot titles, below their section titles
        waitForMovingTheClock(() -> texts(results(page)).contains("机甲少年") && texts(results(page)).contains("深海奇航"));
        List<String> shown = texts(results(page));
        // The adventure line is the slice between its section title and the hot section title.
        List<String> adventure = shown.subList(shown.indexOf("优质高能"), shown.indexOf("正在热播"));
        assertTrue(adventure.containsAll(Arrays.asList("星际边境", "荒原骑警", "深海奇航")));
        assertFalse(adventure.contains("雾港谜案"));
        // The hot grid runs from its section title to the end of the visible texts.
        List<String> hot = shown.subList(shown.indexOf("正在热播"), shown.size());
        assertTrue(hot.containsAll(Arrays.asList("雾港谜案", "星际边境", "白宫厨房", "荒原骑警", "伦敦密档", "深海奇航", "机甲少年")));
        // The adventure line is requested with a pageSize of 9.
        assertEquals("9", serverRule.getServer().getRequests("v1/media/adventure").get(0).get("pageSize"));
        // Exactly one request to the unified endpoint is expected for this page.
        assertEquals(1, serverRule.getServer().getRequests("v1/search/unified").size());
    }

    @Test
    public void tappingAResultOpensTheDetailPage() throws Exception {
        SearchResultActivityNew_ page = open("星际");
        waitForMovingTheClock(() -> texts(results(page)).contains("共1个搜索结果："));
        row(find(results(page), "星际边境")).performClick();
        Intent detail = shadowOf(page).getNextStartedActivity();
        assertEquals(AmjDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail page gets the tapped title's media id, 102, under amj_media_id.
        assertEquals(102, detail.getIntExtra("amj_media_id", 0));
    }

    @Test
    public void theVipHintLineOpensTheVipPage() throws Exception {
        // Loads the app config first; vipRecommendModel must be set before the page opens so the
        // VIP hint has data to show.
        ConfigInitEngine.requestAppConfig(RuntimeEnvironment.getApplication(), null);
        waitForMovingTheClock(() -> UserModel.getInstance().vipRecommendModel != null);
        SearchResultActivityNew_ page = open("");
        type(page, "星");
        TextView vipHint = page.findViewById(R.id.tv_vip_hint);
        // The hint line shows only after typing, so the test waits until it is visible.
        waitForMovingTheClock(vipHint::isShown);
        assertEquals("开通会员，搜索结果更全", vipHint.getText().toString());
        vipHint.performClick();
        Intent vip = shadowOf(page).getNextStartedActivity();
        assertEquals(VipRechargeActivity_.class.getName(), vip.getComponent().getClassName());
        // The extra "original" tells the VIP page that the user came from the search hint.
        assertEquals("hint_search", vip.getStringExtra("original"));
    }
}
