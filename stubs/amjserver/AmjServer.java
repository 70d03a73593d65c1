/*
 * Stand-in for the app's own REST server (not in this repository): a small HTTP server on loopback
 * that answers the paths the app calls, computing each answer from the data in amj-data.json
 * (loaded from the class path) and from the request. Every JSON answer is the envelope
 * {"code":..,"msg":..,"data":..} with code 200 on success (HTTP status 200 either way); an unknown
 * path gets HTTP 404. Parameters are read from the query and from a form body alike.
 * It never makes anyone VIP: only a test's own call to setVip may.
 * Start: AmjServer.start(port) (0 = any free port) or main (default port 8620).
 */
package amjserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.zip.CRC32;
import java.util.zip.Deflater;
import java.util.zip.DeflaterOutputStream;

public class AmjServer {

    public static final int DEFAULT_PORT = 8620;
    public static final String DATA_RESOURCE = "amjserver/amj-data.json";

    public static final int CODE_SUCCESS = 200;
    public static final int CODE_BAD_REQUEST = 400;
    public static final int CODE_WRONG_PASSWORD = 401;
    public static final int CODE_NOT_FOUND = 404;

    static final int DEFAULT_PAGE_SIZE = 10;

    /**
     * Paths of the statistics requests; their parameters are kept (see getStatistics).
     */
    public static final String PATH_STATISTICS = "v1/action/statistics";
    public static final String PATH_PLAY_STATISTICS = "v1/action/play";

    // The kinds of a web line, for skip types 3, 4 and 5: the horizontal web view, the web view, the browser.
    private static final List<String> WEB_KINDS = Arrays.asList("web", "webview", "browser");

    // Keys of a title in the data file that are the server's own and never sent.
    private static final Set<String> INTERNAL_KEYS = new HashSet<>(Arrays.asList("type", "posterColor", "lines"));

    // Writes "data": null too, so every answer has the three fields.
    private static final Gson GSON = new GsonBuilder().serializeNulls().create();

    private final HttpServer httpServer;
    private final ExecutorService executor;
    private final JsonObject data;
    private final List<JsonObject> titles = new ArrayList<>();
    private final Map<String, User> users = new LinkedHashMap<>();
    private final List<Received> received = Collections.synchronizedList(new ArrayList<Received>());
    private int latestVersionCode;
    private String latestVersionName;

    private static class User {
        int id;
        String account;
        String password;
        String inviteCode;
        boolean vip;
        boolean loggedOff;
        String inviter;     // account of the user whose invite code this user bound
    }

    private static class Received {
        final String path;
        final Map<String, String> params;

        Received(String path, Map<String, String> params) {
            this.path = path;
            this.params = params;
        }
    }

    private AmjServer(int port) throws IOException {
        data = loadData();
        for (JsonElement title : data.getAsJsonArray("titles")) {
            titles.add(title.getAsJsonObject());
        }
        for (JsonElement element : data.getAsJsonArray("users")) {
            JsonObject o = element.getAsJsonObject();
            User user = new User();
            user.id = o.get("id").getAsInt();
            user.account = o.get("account").getAsString();
            user.password = o.get("password").getAsString();
            user.inviteCode = o.get("inviteCode").getAsString();
            users.put(user.account, user);
        }
        JsonObject version = data.getAsJsonObject("appVersion");
        latestVersionCode = version.get("versionCode").getAsInt();
        latestVersionName = version.get("versionName").getAsString();

        httpServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newCachedThreadPool(new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread thread = new Thread(r, "amj-server");
                thread.setDaemon(true);
                return thread;
            }
        });
        httpServer.setExecutor(executor);
        httpServer.createContext("/", exchange -> {
            try {
                handle(exchange);
            } catch (Exception e) {
                send(exchange, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
            } finally {
                exchange.close();
            }
        });
    }

    /**
     * Starts a server on 127.0.0.1; port 0 picks a free port (see getPort).
     */
    public static AmjServer start(int port) throws IOException {
        AmjServer server = new AmjServer(port);
        server.httpServer.start();
        return server;
    }

    public int getPort() {
        return httpServer.getAddress().getPort();
    }

    /**
     * The address to use as the app's base address, ending with "/".
     */
    public String getBaseUrl() {
        return "http://127.0.0.1:" + getPort() + "/";
    }

    public void stop() {
        httpServer.stop(0);
        executor.shutdownNow();
    }

    /**
     * The only way anyone becomes VIP: a test's own call.
     */
    public synchronized void setVip(String account, boolean vip) {
        User user = users.get(account);
        if (user == null) {
            throw new IllegalArgumentException("no such account: " + account);
        }
        user.vip = vip;
    }

    /**
     * Replaces the latest app version of the data (the update check compares against it).
     */
    public synchronized void setLatestVersion(int versionCode, String versionName) {
        latestVersionCode = versionCode;
        latestVersionName = versionName;
    }

    /**
     * The parameters of every statistics request received on the path (PATH_STATISTICS or
     * PATH_PLAY_STATISTICS), oldest first.
     */
    public List<Map<String, String>> getStatistics(String path) {
        if (!PATH_STATISTICS.equals(path) && !PATH_PLAY_STATISTICS.equals(path)) {
            throw new IllegalArgumentException("not a statistics path: " + path);
        }
        return getRequests(path);
    }

    /**
     * The parameters of every request received on the path (without the leading "/"), oldest
     * first.
     */
    public List<Map<String, String>> getRequests(String path) {
        List<Map<String, String>> result = new ArrayList<>();
        synchronized (received) {
            for (Received each : received) {
                if (each.path.equals(path)) {
                    result.add(new LinkedHashMap<>(each.params));
                }
            }
        }
        return result;
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        AmjServer server = start(port);
        System.out.println("AmjServer listening on " + server.getBaseUrl());
        Thread.currentThread().join();
    }

    private static JsonObject loadData() throws IOException {
        InputStream in = AmjServer.class.getClassLoader().getResourceAsStream(DATA_RESOURCE);
        if (in == null) {
            throw new IOException(DATA_RESOURCE + " is not on the class path");
        }
        try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        }
    }

    // ---------------------------------------------------------------- dispatch

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        while (path.startsWith("/")) {
            path = path.substring(1);
        }
        Map<String, String> params = readParams(exchange);
        received.add(new Received(path, params));
        String host = exchange.getRequestHeaders().getFirst("Host");
        String base = "http://" + (host == null ? "127.0.0.1:" + getPort() : host) + "/";

        if (path.startsWith("media/poster/")) {
            sendPoster(exchange, path.substring("media/poster/".length()));
            return;
        }
        if (path.startsWith("media/page/")) {
            sendPlayPage(exchange, path.substring("media/page/".length()), base);
            return;
        }
        if (path.startsWith("media/stream/")) {
            sendStream(exchange, path.substring("media/stream/".length()));
            return;
        }

        JsonObject reply;
        switch (path) {
            case "v1/search/unified":
                reply = unifiedSearch(params, base);
                break;
            case "v1/hint/keyword":
                reply = hintKeyword(params, base);
                break;
            case "v1/search/keyword":
                reply = searchKeyword(params, base);
                break;
            case "v2/search/keyword":
                reply = searchKeywordV2(params, base);
                break;
            case "v1/media/adventure":
                reply = adventure(params, base);
                break;
            case "iqy/getbytype":
                reply = iqyByType(params, base);
                break;
            case "v1/media/detail":
                reply = mediaDetail(params, base);
                break;
            case "v1/media/m3u8/transform":
                reply = m3u8Transform(params, base);
                break;
            case PATH_STATISTICS:
            case PATH_PLAY_STATISTICS:
                reply = ok(JsonNull.INSTANCE);
                break;
            case "v1/app/config":
                reply = ok(data.getAsJsonObject("config").deepCopy());
                break;
            case "v1/app/update":
                reply = appUpdate(params);
                break;
            case "v1/user/login":
                reply = login(params);
                break;
            case "v1/user/logoff":
                reply = logoff(params);
                break;
            case "mjuser/mjchangepwd":
                reply = changePassword(params);
                break;
            case "v1/user/update":
                reply = userInfo(params);
                break;
            case "v1/invite/list":
                reply = inviteList(params);
                break;
            case "v1/invite/bind":
                reply = inviteBind(params);
                break;
            case "v1/invite/applyvip":
                reply = inviteApplyVip(params);
                break;
            case "vip/vipinfo":
                reply = vipInfo(params);
                break;
            default:
                send(exchange, 404, "text/plain; charset=utf-8", ("no such path: " + path).getBytes(StandardCharsets.UTF_8));
                return;
        }
        send(exchange, 200, "application/json; charset=utf-8", GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
    }

    // ---------------------------------------------------------------- search

    private JsonObject unifiedSearch(Map<String, String> p, String base) {
        String keyword = p.get("keyword");
        String region = p.get("region");
        List<JsonObject> matches = new ArrayList<>();
        for (JsonObject title : ofType(p)) {
            if (!isEmpty(keyword) && !nameMatches(title, keyword)) {
                continue;
            }
            if (!isEmpty(region) && !str(title, "region").contains(region)) {
                continue;
            }
            matches.add(title);
        }
        return ok(page(matches, wrapPage(p, matches.size()), base, false, false));
    }

    /**
     * Titles whose name, sub name or an alias starts with the keyword.
     */
    private JsonObject hintKeyword(Map<String, String> p, String base) {
        String keyword = p.get("keyword") == null ? "" : p.get("keyword").trim();
        int limit = Math.max(1, intParam(p, "pageSize", DEFAULT_PAGE_SIZE));
        JsonArray list = new JsonArray();
        if (!keyword.isEmpty()) {
            for (JsonObject title : titles) {
                if (list.size() >= limit) {
                    break;
                }
                if (namePrefix(title, keyword)) {
                    list.add(titleJson(title, base, false, false));
                }
            }
        }
        return ok(list);
    }

    /**
     * The whole list of matches (not paged). withDepth also searches description, tags,
     * director and region.
     */
    private JsonObject searchKeyword(Map<String, String> p, String base) {
        String keyword = p.get("keyword");
        if (isEmpty(keyword) || keyword.trim().isEmpty()) {
            return fail(CODE_BAD_REQUEST, "请输入关键词");
        }
        boolean depth = boolParam(p, "withDepth", false);
        JsonArray list = new JsonArray();
        for (JsonObject title : titles) {
            if (matches(title, keyword.trim(), depth)) {
                list.add(titleJson(title, base, boolParam(p, "withDesc", true), boolParam(p, "withEpisodes", false)));
            }
        }
        return ok(list);
    }

    /**
     * Paged keyword search. A depth search that finds nothing answers the titles of the catalogue
     * in their order, flagged faker.
     */
    private JsonObject searchKeywordV2(Map<String, String> p, String base) {
        String keyword = p.get("keyword");
        if (isEmpty(keyword) || keyword.trim().isEmpty()) {
            return fail(CODE_BAD_REQUEST, "请输入关键词");
        }
        boolean depth = boolParam(p, "withDepth", false);
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject title : titles) {
            if (matches(title, keyword.trim(), depth)) {
                found.add(title);
            }
        }
        boolean faker = depth && found.isEmpty();
        return ok(page(faker ? titles : found, p, base, depth, faker));
    }

    /**
     * Titles tagged with one of the data's adventure tags.
     */
    private JsonObject adventure(Map<String, String> p, String base) {
        List<String> tags = new ArrayList<>();
        for (JsonElement tag : data.getAsJsonArray("adventureTags")) {
            tags.add(tag.getAsString());
        }
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject title : ofType(p)) {
            for (String tag : tags) {
                if (str(title, "tag").contains(tag)) {
                    found.add(title);
                    break;
                }
            }
        }
        return ok(page(found, wrapPage(p, found.size()), base, false, false));
    }

    /**
     * The app asks random pages of the unified and adventure lists (of a large catalogue); the
     * catalogue here is small, so a page past the last one wraps around to an existing page.
     */
    private static Map<String, String> wrapPage(Map<String, String> p, int total) {
        int pageNum = Math.max(1, intParam(p, "pageNum", 1));
        int pageSize = Math.max(1, intParam(p, "pageSize", DEFAULT_PAGE_SIZE));
        int pages = (total + pageSize - 1) / pageSize;
        if (pages == 0 || pageNum <= pages) {
            return p;
        }
        Map<String, String> wrapped = new LinkedHashMap<>(p);
        wrapped.put("pageNum", String.valueOf((pageNum - 1) % pages + 1));
        return wrapped;
    }

    /**
     * The titles of the type (all without one) as IQY list entries (IQYTVBean): h5Url is the play
     * page of the first episode, tvQipuIds the episode ids of the first line.
     */
    private JsonObject iqyByType(Map<String, String> p, String base) {
        JsonArray list = new JsonArray();
        for (JsonObject title : ofType(p)) {
            int id = title.get("id").getAsInt();
            JsonArray episodes = title.getAsJsonArray("lines").get(0).getAsJsonObject().getAsJsonArray("episodes");
            JsonArray ids = new JsonArray();
            for (JsonElement episode : episodes) {
                ids.add(episode.getAsJsonObject().get("id").getAsString());
            }
            JsonObject o = new JsonObject();
            o.addProperty("id", String.valueOf(id));
            o.addProperty("name", str(title, "name"));
            o.addProperty("h5Url", base + pagePath(id, episodes.get(0).getAsJsonObject().get("id").getAsInt()));
            o.addProperty("imageUrl", base + "media/poster/" + id + ".png");
            o.addProperty("desc", str(title, "desc"));
            o.addProperty("areas", str(title, "region"));
            o.addProperty("language", str(title, "language"));
            o.addProperty("tag", str(title, "tag"));
            o.add("tvQipuIds", ids);
            list.add(o);
        }
        return ok(list);
    }

    private List<JsonObject> ofType(Map<String, String> p) {
        String type = p.get("type");
        if (isEmpty(type)) {
            return titles;
        }
        List<JsonObject> result = new ArrayList<>();
        for (JsonObject title : titles) {
            if (type.equals(str(title, "type"))) {
                result.add(title);
            }
        }
        return result;
    }

    /**
     * One page: pageNum from 1 (default 1), pageSize (default 10). nextPage is the following
     * page, or the same page on the last one.
     */
    private JsonObject page(List<JsonObject> all, Map<String, String> p, String base, boolean depth, boolean faker) {
        int pageNum = Math.max(1, intParam(p, "pageNum", 1));
        int pageSize = Math.max(1, intParam(p, "pageSize", DEFAULT_PAGE_SIZE));
        boolean withDesc = boolParam(p, "withDesc", true);
        boolean withEpisodes = boolParam(p, "withEpisodes", false);
        int total = all.size();
        long from = (long) (pageNum - 1) * pageSize;
        JsonArray list = new JsonArray();
        for (long i = from; i < Math.min(total, from + pageSize); i++) {
            list.add(titleJson(all.get((int) i), base, withDesc, withEpisodes));
        }
        boolean lastPage = (long) pageNum * pageSize >= total;
        JsonObject page = new JsonObject();
        page.add("list", list);
        page.addProperty("total", total);
        page.addProperty("nextPage", lastPage ? pageNum : pageNum + 1);
        page.addProperty("firstPage", pageNum == 1);
        page.addProperty("lastPage", lastPage);
        page.addProperty("depth", depth);
        page.addProperty("faker", faker);
        return page;
    }

    private static boolean matches(JsonObject title, String keyword, boolean depth) {
        if (nameMatches(title, keyword)) {
            return true;
        }
        if (!depth) {
            return false;
        }
        for (String key : new String[]{"desc", "tag", "director", "region"}) {
            if (containsIgnoreCase(str(title, key), keyword)) {
                return true;
            }
        }
        return false;
    }

    private static boolean nameMatches(JsonObject title, String keyword) {
        for (String name : names(title)) {
            if (containsIgnoreCase(name, keyword)) {
                return true;
            }
        }
        return false;
    }

    private static boolean namePrefix(JsonObject title, String keyword) {
        for (String name : names(title)) {
            if (name.toLowerCase(Locale.ROOT).startsWith(keyword.toLowerCase(Locale.ROOT))) {
                return true;
            }
        }
        return false;
    }

    private static List<String> names(JsonObject title) {
        List<String> names = new ArrayList<>();
        names.add(str(title, "name"));
        names.add(str(title, "nameSub"));
        for (String alias : str(title, "alias").split(",")) {
            if (!alias.trim().isEmpty()) {
                names.add(alias.trim());
            }
        }
        return names;
    }

    // ---------------------------------------------------------------- detail and play

    private JsonObject mediaDetail(Map<String, String> p, String base) {
        JsonObject title = title(intParam(p, "movieId", -1));
        if (title == null) {
            return fail(CODE_NOT_FOUND, "影片不存在");
        }
        return ok(titleJson(title, base, true, boolParam(p, "withEpisodes", true)));
    }

    /**
     * Where an episode plays: banned when its line is in the title's episodeGroupBan; a direct
     * line gives the stream address (skip type 1), a scrape line an empty address (the app then
     * reads the page named by amjPlayUrlParams), a web line the page address (skip type 3, 4 or 5 by its
     * kind: web, webview, browser).
     */
    private JsonObject m3u8Transform(Map<String, String> p, String base) {
        int movieId = intParam(p, "movieId", -1);
        int episodeId = intParam(p, "episodeId", -1);
        JsonObject title = title(movieId);
        if (title == null) {
            return fail(CODE_NOT_FOUND, "影片不存在");
        }
        JsonObject line = lineOf(title, episodeId);
        if (line == null) {
            return fail(CODE_NOT_FOUND, "剧集不存在");
        }
        int group = line.get("episodeGroup").getAsInt();
        JsonObject reply = new JsonObject();
        boolean ban = Arrays.asList(str(title, "episodeGroupBan").split(",")).contains(String.valueOf(group));
        reply.addProperty("accessBan", ban);
        JsonObject headers = new JsonObject();
        if (!ban) {
            String playType = str(line, "playType");
            if (WEB_KINDS.contains(playType)) {
                reply.addProperty("skipPlayType", 3 + WEB_KINDS.indexOf(playType));
                reply.addProperty("finalPlayUrl", base + pagePath(movieId, episodeId));
                headers.addProperty("Referer", base);
            } else {
                reply.addProperty("skipPlayType", 1);
                reply.addProperty("finalPlayUrl", "scrape".equals(playType) ? "" : base + streamPath(movieId, episodeId));
            }
        }
        reply.add("headerWebMap", headers);
        reply.add("blockMosaicTimeliness", line.has("mosaic") ? line.get("mosaic").deepCopy() : new JsonArray());
        reply.add("mosaicParams", line.has("mosaicParams") ? line.get("mosaicParams").deepCopy() : JsonNull.INSTANCE);
        return ok(reply);
    }

    private JsonObject title(int id) {
        for (JsonObject title : titles) {
            if (title.get("id").getAsInt() == id) {
                return title;
            }
        }
        return null;
    }

    private static JsonObject lineOf(JsonObject title, int episodeId) {
        for (JsonElement line : title.getAsJsonArray("lines")) {
            for (JsonElement episode : line.getAsJsonObject().getAsJsonArray("episodes")) {
                if (episode.getAsJsonObject().get("id").getAsInt() == episodeId) {
                    return line.getAsJsonObject();
                }
            }
        }
        return null;
    }

    private static JsonObject episodeOf(JsonObject title, int episodeId) {
        JsonObject line = lineOf(title, episodeId);
        if (line == null) {
            return null;
        }
        for (JsonElement episode : line.getAsJsonArray("episodes")) {
            if (episode.getAsJsonObject().get("id").getAsInt() == episodeId) {
                return episode.getAsJsonObject();
            }
        }
        return null;
    }

    private static String pagePath(int movieId, int episodeId) {
        return "media/page/" + movieId + "/" + episodeId;
    }

    private static String streamPath(int movieId, int episodeId) {
        return "media/stream/" + movieId + "/" + episodeId + ".m3u8";
    }

    /**
     * A title as the app reads it (AmjDetailBean): the data's fields without the server's own,
     * poster addresses on this server, amjPlayUrlParams when a line is scraped, and the episodes
     * of every line (MediaEpisodesBean) when asked for.
     */
    private JsonObject titleJson(JsonObject title, String base, boolean withDesc, boolean withEpisodes) {
        JsonObject o = new JsonObject();
        for (Map.Entry<String, JsonElement> entry : title.entrySet()) {
            if (!INTERNAL_KEYS.contains(entry.getKey())) {
                o.add(entry.getKey(), entry.getValue().deepCopy());
            }
        }
        if (!withDesc) {
            o.remove("desc");
        }
        int id = title.get("id").getAsInt();
        o.addProperty("posterImageUrl", base + "media/poster/" + id + ".png");
        o.addProperty("posterImageHorizUrlOpt", base + "media/poster/" + id + "_h.png");
        boolean scraped = false;
        JsonArray episodes = new JsonArray();
        for (JsonElement element : title.getAsJsonArray("lines")) {
            JsonObject line = element.getAsJsonObject();
            String playType = str(line, "playType");
            scraped |= "scrape".equals(playType);
            for (JsonElement each : line.getAsJsonArray("episodes")) {
                JsonObject episode = each.getAsJsonObject().deepCopy();
                int episodeId = episode.get("id").getAsInt();
                episode.addProperty("movieId", id);
                episode.addProperty("original", title.get("original").getAsInt());
                episode.addProperty("episodeGroup", line.get("episodeGroup").getAsInt());
                episode.addProperty("episodeGroupName", str(line, "episodeGroupName"));
                episode.addProperty("status", 1);
                episode.addProperty("showMosaic", line.has("mosaic"));
                episode.addProperty("playUrl", "scrape".equals(playType) ? scrapePath(id, episodeId)
                        : WEB_KINDS.contains(playType) ? base + pagePath(id, episodeId) : base + streamPath(id, episodeId));
                episode.addProperty("h5PlayUrl", base + pagePath(id, episodeId));
                episodes.add(episode);
            }
        }
        if (scraped) {
            JsonObject params = data.getAsJsonObject("playUrlParams").deepCopy();
            params.addProperty("urlExchangeM3u8ForMeiju11", base + "media/page/");
            params.addProperty("valueHeaderReferer", base);
            o.add("amjPlayUrlParams", params);
        }
        if (withEpisodes) {
            o.add("episodes", episodes);
        }
        return o;
    }

    // The part of a scraped episode's page address after urlExchangeM3u8ForMeiju11.
    private static String scrapePath(int movieId, int episodeId) {
        return movieId + "/" + episodeId;
    }

    /**
     * The play page of an episode: its stream address in a line that amjPlayUrlParams'
     * m3u8Regular finds.
     */
    private void sendPlayPage(HttpExchange exchange, String rest, String base) throws IOException {
        String[] ids = rest.split("/");
        JsonObject title = ids.length == 2 ? title(toInt(ids[0], -1)) : null;
        JsonObject episode = title == null ? null : episodeOf(title, toInt(ids[1], -1));
        if (episode == null) {
            send(exchange, 404, "text/plain; charset=utf-8", "no such episode".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String html = "<html><head><title>" + str(title, "name") + " " + str(episode, "name") + "</title></head>\n"
                + "<body><script>var url = '" + base + streamPath(toInt(ids[0], -1), toInt(ids[1], -1)) + "';</script></body></html>\n";
        send(exchange, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * An empty VOD playlist for an existing episode (nothing is decoded in the host).
     */
    private void sendStream(HttpExchange exchange, String rest) throws IOException {
        String[] ids = rest.replace(".m3u8", "").split("/");
        JsonObject title = ids.length == 2 ? title(toInt(ids[0], -1)) : null;
        if (title == null || episodeOf(title, toInt(ids[1], -1)) == null) {
            send(exchange, 404, "text/plain; charset=utf-8", "no such episode".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String playlist = "#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:10\n#EXT-X-ENDLIST\n";
        send(exchange, 200, "application/vnd.apple.mpegurl", playlist.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * A poster in the title's colour: {id}.png upright, {id}_h.png landscape.
     */
    private void sendPoster(HttpExchange exchange, String name) throws IOException {
        boolean horizontal = name.endsWith("_h.png");
        JsonObject title = title(toInt(name.replace("_h.png", "").replace(".png", ""), -1));
        if (title == null) {
            send(exchange, 404, "text/plain; charset=utf-8", "no such poster".getBytes(StandardCharsets.UTF_8));
            return;
        }
        int rgb = Integer.parseInt(str(title, "posterColor").substring(1), 16);
        send(exchange, 200, "image/png", horizontal ? png(96, 54, rgb) : png(60, 84, rgb));
    }

    // ---------------------------------------------------------------- app

    /**
     * Compares the app's versionCode with the latest version; appUpdateJson describes the update
     * (hasUpdate, versionCode, versionName, updateContent, size in KB, force; the fields of
     * XUpdate's UpdateEntity) only when there is one.
     */
    private synchronized JsonObject appUpdate(Map<String, String> p) {
        int versionCode = intParam(p, "versionCode", -1);
        if (versionCode < 0) {
            return fail(CODE_BAD_REQUEST, "缺少版本号");
        }
        JsonObject reply = new JsonObject();
        boolean needUpdate = latestVersionCode > versionCode;
        reply.addProperty("needUpdate", needUpdate);
        if (needUpdate) {
            JsonObject version = data.getAsJsonObject("appVersion");
            JsonObject entity = new JsonObject();
            entity.addProperty("hasUpdate", true);
            entity.addProperty("versionCode", latestVersionCode);
            entity.addProperty("versionName", latestVersionName);
            entity.addProperty("updateContent", str(version, "updateContent"));
            entity.addProperty("size", version.get("size").getAsLong());
            entity.addProperty("force", version.get("force").getAsBoolean());
            reply.addProperty("appUpdateJson", GSON.toJson(entity));
        }
        return ok(reply);
    }

    // ---------------------------------------------------------------- users

    /**
     * account + password; answers the user (id, account, inviteCode, vip).
     */
    private synchronized JsonObject login(Map<String, String> p) {
        JsonObject error = checkPassword(p.get("account"), p.get("password"));
        if (error != null) {
            return error;
        }
        return ok(userJson(users.get(p.get("account"))));
    }

    /**
     * account + password; the account is gone afterwards.
     */
    private synchronized JsonObject logoff(Map<String, String> p) {
        JsonObject error = checkPassword(p.get("account"), p.get("password"));
        if (error != null) {
            return error;
        }
        users.get(p.get("account")).loggedOff = true;
        return ok(JsonNull.INSTANCE);
    }

    /**
     * name + old_pwd + new_pwd (at least 6 characters).
     */
    private synchronized JsonObject changePassword(Map<String, String> p) {
        JsonObject error = checkPassword(p.get("name"), p.get("old_pwd"));
        if (error != null) {
            return error;
        }
        String newPassword = p.get("new_pwd");
        if (newPassword == null || newPassword.length() < 6) {
            return fail(CODE_BAD_REQUEST, "新密码至少6位");
        }
        users.get(p.get("name")).password = newPassword;
        return ok(new JsonPrimitive("密码修改成功"));
    }

    /**
     * account; answers the user as login does (the app refreshes its copy with it).
     */
    private synchronized JsonObject userInfo(Map<String, String> p) {
        User user = activeUser(p.get("account"));
        if (user == null) {
            return fail(CODE_NOT_FOUND, "账号不存在");
        }
        return ok(userJson(user));
    }

    // ---------------------------------------------------------------- invite

    /**
     * account; answers the inviter it bound (or null), the users who bound its code and how many
     * invited users an application for VIP needs.
     */
    private synchronized JsonObject inviteList(Map<String, String> p) {
        User user = activeUser(p.get("account"));
        if (user == null) {
            return fail(CODE_NOT_FOUND, "账号不存在");
        }
        JsonObject o = new JsonObject();
        User inviter = user.inviter == null ? null : users.get(user.inviter);
        o.add("inviter", inviter == null ? JsonNull.INSTANCE : publicUserJson(inviter));
        JsonArray invited = new JsonArray();
        for (User each : invitedBy(user)) {
            invited.add(publicUserJson(each));
        }
        o.add("invited", invited);
        o.addProperty("vipNeed", vipNeed());
        o.addProperty("rule", String.format(Locale.ROOT, str(data.getAsJsonObject("invite"), "rule"), vipNeed()));
        return ok(o);
    }

    /**
     * account + inviteCode (another user's); once per account. Answers the inviter.
     */
    private synchronized JsonObject inviteBind(Map<String, String> p) {
        User user = activeUser(p.get("account"));
        if (user == null) {
            return fail(CODE_NOT_FOUND, "账号不存在");
        }
        String code = p.get("inviteCode") == null ? "" : p.get("inviteCode").trim();
        if (code.isEmpty()) {
            return fail(CODE_BAD_REQUEST, "请输入邀请码");
        }
        if (user.inviter != null) {
            return fail(CODE_BAD_REQUEST, "您已经填写过邀请码");
        }
        if (code.equalsIgnoreCase(user.inviteCode)) {
            return fail(CODE_BAD_REQUEST, "不能填写自己的邀请码");
        }
        for (User each : users.values()) {
            if (!each.loggedOff && code.equalsIgnoreCase(each.inviteCode)) {
                user.inviter = each.account;
                return ok(publicUserJson(each));
            }
        }
        return fail(CODE_NOT_FOUND, "邀请码不存在");
    }

    /**
     * account; an application is taken once the account invited vipNeed users. It is only
     * recorded (see getRequests): nobody becomes VIP here.
     */
    private synchronized JsonObject inviteApplyVip(Map<String, String> p) {
        User user = activeUser(p.get("account"));
        if (user == null) {
            return fail(CODE_NOT_FOUND, "账号不存在");
        }
        int missing = vipNeed() - invitedBy(user).size();
        if (missing > 0) {
            return fail(CODE_BAD_REQUEST, "再邀请" + missing + "人即可申请会员");
        }
        return ok(new JsonPrimitive("申请已提交，请等待审核"));
    }

    private int vipNeed() {
        return data.getAsJsonObject("invite").get("vipNeed").getAsInt();
    }

    private List<User> invitedBy(User user) {
        List<User> result = new ArrayList<>();
        for (User each : users.values()) {
            if (!each.loggedOff && user.account.equals(each.inviter)) {
                result.add(each);
            }
        }
        return result;
    }

    // ---------------------------------------------------------------- vip

    /**
     * account (may be empty) + original; answers whether the account is VIP and the plans of the
     * data (price in fen). Paying is not the server's part.
     */
    private synchronized JsonObject vipInfo(Map<String, String> p) {
        User user = activeUser(p.get("account"));
        JsonObject o = new JsonObject();
        o.addProperty("vip", user != null && user.vip);
        o.add("plans", data.getAsJsonArray("vipPlans").deepCopy());
        return ok(o);
    }

    private User activeUser(String account) {
        User user = isEmpty(account) ? null : users.get(account);
        return user == null || user.loggedOff ? null : user;
    }

    private static JsonObject userJson(User user) {
        JsonObject o = new JsonObject();
        o.addProperty("id", user.id);
        o.addProperty("account", user.account);
        o.addProperty("inviteCode", user.inviteCode);
        o.addProperty("vip", user.vip);
        return o;
    }

    // Another user as shown to this one: id and the account with its middle hidden.
    private static JsonObject publicUserJson(User user) {
        JsonObject o = new JsonObject();
        o.addProperty("id", user.id);
        String account = user.account;
        o.addProperty("account", account.length() > 7 ? account.substring(0, 3) + "****" + account.substring(account.length() - 4) : account);
        return o;
    }

    private JsonObject checkPassword(String account, String password) {
        if (isEmpty(account) || isEmpty(password)) {
            return fail(CODE_BAD_REQUEST, "请输入账号和密码");
        }
        User user = users.get(account);
        if (user == null || user.loggedOff) {
            return fail(CODE_NOT_FOUND, "账号不存在");
        }
        if (!user.password.equals(password)) {
            return fail(CODE_WRONG_PASSWORD, "密码错误");
        }
        return null;
    }

    // ---------------------------------------------------------------- helpers

    private static JsonObject ok(JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", CODE_SUCCESS);
        o.addProperty("msg", "success");
        o.add("data", data);
        return o;
    }

    private static JsonObject fail(int code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        o.add("data", JsonNull.INSTANCE);
        return o;
    }

    private static Map<String, String> readParams(HttpExchange exchange) throws IOException {
        Map<String, String> params = new LinkedHashMap<>();
        parseForm(exchange.getRequestURI().getRawQuery(), params);
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        if (contentType != null && contentType.startsWith("application/x-www-form-urlencoded")) {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            InputStream in = exchange.getRequestBody();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                body.write(buffer, 0, n);
            }
            parseForm(new String(body.toByteArray(), StandardCharsets.UTF_8), params);
        }
        return params;
    }

    private static void parseForm(String form, Map<String, String> into) throws IOException {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            into.put(key, value);
        }
    }

    private static void send(HttpExchange exchange, int status, String contentType, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static int intParam(Map<String, String> p, String key, int defaultValue) {
        return toInt(p.get(key), defaultValue);
    }

    private static int toInt(String s, int defaultValue) {
        try {
            return s == null ? defaultValue : Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    private static boolean boolParam(Map<String, String> p, String key, boolean defaultValue) {
        String value = p.get(key);
        return isEmpty(value) ? defaultValue : Boolean.parseBoolean(value.trim());
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    private static boolean containsIgnoreCase(String text, String part) {
        return text.toLowerCase(Locale.ROOT).contains(part.toLowerCase(Locale.ROOT));
    }

    /**
     * A PNG of one colour (RGB, 8 bits per channel).
     */
    private static byte[] png(int width, int height, int rgb) throws IOException {
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < height; y++) {
            raw.write(0);
            for (int x = 0; x < width; x++) {
                raw.write((rgb >> 16) & 0xff);
                raw.write((rgb >> 8) & 0xff);
                raw.write(rgb & 0xff);
            }
        }
        ByteArrayOutputStream deflated = new ByteArrayOutputStream();
        try (DeflaterOutputStream out = new DeflaterOutputStream(deflated, new Deflater())) {
            out.write(raw.toByteArray());
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.write(new byte[]{(byte) 137, 80, 78, 71, 13, 10, 26, 10});
        ByteArrayOutputStream header = new ByteArrayOutputStream();
        writeInt(header, width);
        writeInt(header, height);
        header.write(new byte[]{8, 2, 0, 0, 0});
        chunk(png, "IHDR", header.toByteArray());
        chunk(png, "IDAT", deflated.toByteArray());
        chunk(png, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream png, String type, byte[] content) throws IOException {
        byte[] typeBytes = type.getBytes(StandardCharsets.US_ASCII);
        writeInt(png, content.length);
        png.write(typeBytes);
        png.write(content);
        CRC32 crc = new CRC32();
        crc.update(typeBytes);
        crc.update(content);
        writeInt(png, (int) crc.getValue());
    }

    private static void writeInt(ByteArrayOutputStream out, int value) {
        out.write(value >>> 24);
        out.write((value >>> 16) & 0xff);
        out.write((value >>> 8) & 0xff);
        out.write(value & 0xff);
    }
}
