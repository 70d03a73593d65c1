/*
 * Exercises the app's HTTP layer against ServerRule in three ways. NaviEngine's unified search
 * reports through NetCallBack, RequestBuilder with RequestCallback handles the detail and password
 * calls, and OkHttpUtils is also driven directly with NetCallBack. Each check collects callback
 * calls in a list and waits for their count. It then checks both the parsed beans and the
 * parameters the server recorded. Stopping the server turns the same calls into failures.
 */
package com.velmeria.amj.network;

import com.velmeria.amj.ServerRule;
import com.velmeria.amj.framework.UrlConfig;
import com.velmeria.amj.http.NaviEngine;
import com.velmeria.amj.http.NetCallBack;
import com.velmeria.amj.http.RequestBuilder;
import com.velmeria.amj.http.RequestCallback;
import com.velmeria.amj.http.RequestEntity;
import com.velmeria.amj.http.RequestMethod;
import com.velmeria.amj.page.fragment.bean.AmjDetailBean;
import com.velmeria.amj.page.fragment.bean.AmjDetailListBean;
import com.velmeria.amj.page.fragment.bean.MediaEpisodesBean;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static com.velmeria.amj.Looping.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

@RunWith(RobolectricTestRunner.class)
public class ServerRequestTest {

    @Rule
    public final ServerRule serverRule = new ServerRule();

    /**
     * Arguments alternate key and value, so params("a", "1", "b", "2") maps a to 1 and b to 2. An
     * odd count throws ArrayIndexOutOfBoundsException on the last key.
     */
    private static HashMap<String, String> params(String... pairs) {
        HashMap<String, String> map = new HashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            map.put(pairs[i], pairs[i + 1]);
        }
        return map;
    }

    /**
     * The calls of the search callback: the result or "fail: reason", then "finish".
     */
    private static List<Object> searchCalls(HashMap<String, String> params) {
        final List<Object> calls = new ArrayList<>();
        NaviEngine.unifiedSearchRequest(params, new NetCallBack<AmjDetailListBean>() {
            @Override
            public void onResult(AmjDetailListBean result) {
                calls.add(result);
            }

            @Override
            public void onFail(String error) {
                calls.add("fail: " + error);
            }

            @Override
            public void onFinish() {
                calls.add("finish");
            }
        });
        // Exactly two calls are expected: the result or the failure, then onFinish. Checking that
        // the second one is "finish" proves onFinish comes last.
        waitFor(() -> calls.size() == 2);
        assertEquals("finish", calls.get(1));
        return calls;
    }

    /**
     * Casts the first call to the bean, so a failure string in that place throws
     * ClassCastException.
     */
    private static AmjDetailListBean search(HashMap<String, String> params) {
        return (AmjDetailListBean) searchCalls(params).get(0);
    }

    @Test
    public void keywordSearchThroughNaviEngine() throws Exception {
        AmjDetailListBean page = search(params("keyword", "雾港", "pageNum", "1", "pageSize", "10"));
        assertEquals(1, page.getTotal());
        assertEquals("雾港谜案", page.getList().get(0).getName());
        assertEquals("悬疑,犯罪", page.getList().get(0).getTag());

        // The server records each request's parameters, and index 0 is the first request.
        Map<String, String> sent = serverRule.getServer().getRequests("v1/search/unified").get(0);
        assertEquals("雾港", sent.get("keyword"));
        assertEquals("10", sent.get("pageSize"));
    }

    @Test
    public void searchPagesFollowPageNumberAndSize() throws Exception {
        // five titles from 美国, two a page
        AmjDetailListBean first = search(params("region", "美国", "pageNum", "1", "pageSize", "2"));
        assertEquals(5, first.getTotal());
        assertEquals(2, first.getList().size());
        assertTrue(first.isFirstPage());
        assertFalse(first.isLastPage());
        // Page 1 of 3 points on to page 2.
        assertEquals(2, first.getNextPage());

        AmjDetailListBean last = search(params("region", "美国", "pageNum", "3", "pageSize", "2"));
        assertEquals(1, last.getList().size());
        assertFalse(last.isFirstPage());
        assertTrue(last.isLastPage());
        // Five titles at two a page make three pages. Page 3 holds one title, is the last page,
        // and its nextPage stays 3 instead of going past the end.
        assertEquals(3, last.getNextPage());
    }

    @Test
    public void detailWithEpisodesOfEveryLine() throws Exception {
        RequestEntity entity = new RequestEntity(UrlConfig.mediaDetail);
        entity.addParam("movieId", "102");
        final List<AmjDetailBean> answer = new ArrayList<>();
        // onFailure fails the check outright, so the only thing awaited is a single success.
        RequestBuilder.get().send(entity, new RequestCallback<AmjDetailBean>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(AmjDetailBean response) {
                answer.add(response);
            }

            @Override
            public void onFailure(int code, String message) {
                fail(code + " " + message);
            }
        });
        waitFor(() -> answer.size() == 1);

        AmjDetailBean detail = answer.get(0);
        assertEquals("星际边境", detail.getName());
        // Movie 102 has 18 episodes in three distinct groups, and each episode carries the movie's
        // id.
        assertEquals(18, detail.getEpisodes().size());
        Set<Integer> lines = new HashSet<>();
        for (MediaEpisodesBean episode : detail.getEpisodes()) {
            assertEquals(102, episode.getMovieId());
            lines.add(episode.getEpisodeGroup());
        }
        assertEquals(3, lines.size());
    }

    /**
     * The answer of a password change: the data, or "code message".
     */
    private static String changePassword(String oldPassword) {
        RequestEntity entity = new RequestEntity(UrlConfig.urlChangePwd);
        entity.addParam("name", "13800000001");
        entity.addParam("old_pwd", oldPassword);
        entity.addParam("new_pwd", "newpass66");
        // POST, so the parameters go out as a form body.
        entity.setMethod(RequestMethod.POST);
        final List<String> answer = new ArrayList<>();
        RequestBuilder.get().send(entity, new RequestCallback<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String response) {
                answer.add(response);
            }

            @Override
            public void onFailure(int code, String message) {
                answer.add(code + " " + message);
            }
        });
        // onSuccess and onFailure both add one entry, so the wait ends either way.
        waitFor(() -> answer.size() == 1);
        return answer.get(0);
    }

    @Test
    public void passwordCheckAnswersFromTheStoredPassword() throws Exception {
        // A wrong old password comes back as code 401 with its message, while the right one
        // returns the data string.
        assertEquals("401 密码错误", changePassword("wrong-one"));
        assertEquals("密码修改成功", changePassword("amj123456"));
        // the form body was sent
        assertEquals("amj123456", serverRule.getServer().getRequests("mjuser/mjchangepwd").get(1).get("old_pwd"));

        // no server: the network error code
        serverRule.getServer().stop();
        // After the stop, the failure text starts with RequestBuilder.CODE_NET_ERROR and a space,
        // following the "code message" format.
        String failure = changePassword("newpass66");
        assertTrue(failure, failure.startsWith(RequestBuilder.CODE_NET_ERROR + " "));
    }

    @Test
    public void envelopeErrorAndNetworkFailureReachOnFail() throws Exception {
        final List<Object> calls = new ArrayList<>();
        RequestEntity entity = new RequestEntity(UrlConfig.mediaDetail, params("movieId", "999"));
        // Here the entity only supplies the URL and parameters to OkHttpUtils, and NetCallBack
        // parses the envelope. Movie 999 gets an error envelope whose message reaches onFail, and
        // onFinish still follows.
        OkHttpUtils.get().url(entity.getUrl()).params(entity.getParams()).build().execute(new NetCallBack<AmjDetailBean>() {
            @Override
            public void onResult(AmjDetailBean result) {
                calls.add(result);
            }

            @Override
            public void onFail(String error) {
                calls.add("fail: " + error);
            }

            @Override
            public void onFinish() {
                calls.add("finish");
            }
        });
        waitFor(() -> calls.size() == 2);
        assertEquals("fail: 影片不存在", calls.get(0));
        assertEquals("finish", calls.get(1));

        serverRule.getServer().stop();
        // searchCalls still asserts that "finish" comes second, so onFinish also runs after a
        // network failure.
        assertTrue(String.valueOf(searchCalls(params("keyword", "雾港")).get(0)).startsWith("fail: "));
    }
}
