/*
 * Stand-in for the live API server (README), which can't be had: answers the paths that the app's
 * EncryptApi, NetDao and GlobalViewModel call (the domain lists, maintain.json, the version probe and
 * /app/...) in the {"ret":200,"msg":..,"data":..} envelope, computed from LiveStore (data.json beside
 * it) and what the app wrote into it; also the images and stream playlists that the data points at.
 * SMS codes go to stdout (the log) in place of an SMS gateway. Recharge and withdrawal never pay.
 */
package servers.live;

import static servers.live.LiveStore.GSON;
import static servers.live.LiveStore.finished;
import static servers.live.LiveStore.i;
import static servers.live.LiveStore.live;
import static servers.live.LiveStore.now;
import static servers.live.LiveStore.o;
import static servers.live.LiveStore.s;
import static servers.live.LiveStore.type;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.function.BiPredicate;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import javax.imageio.ImageIO;
import servers.live.LiveStore.Account;

/**
 * Routes are registered once, from the constructor, into a map from path to function. handle
 * collapses repeated slashes, records the request and runs the route under the LiveStore lock. It
 * then wraps the result: a Raw is sent as it is, an Ok keeps its own msg, and anything else
 * becomes data with "success". A Fail becomes its ret and msg with null data, still at HTTP 200;
 * only unknown paths get 404. In every non-image reply, "{base}" is replaced by the base URL taken
 * from the request's Host header, so the store's data can hold links without a host. user() finds
 * the account by id and token or fails with 401, while userOrNull lets signed-out callers still
 * get lists, with no follow flags. release, maintenance, exchange and lastCode give tests access
 * to the store under that same lock.
 */
public final class LiveApiServer {
    /** Whether an IM uid and fast key belong to a signed-in IM user (the IM stand-in's store). */
    public volatile BiPredicate<Long, String> imSession = (uid, key) -> false;
    /** Every request's path and query as received, in order (tests read what the app sent). */
    public final List<String> requests = new CopyOnWriteArrayList<>();

    private static final Map<String, byte[]> PNGS = new ConcurrentHashMap<>();
    private final LiveStore st = new LiveStore();
    private final Map<String, Function<Req, Object>> routes = new HashMap<>();
    private final Map<String, String> sentCodes = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private final HttpServer http;

    public LiveApiServer(int port) throws IOException {
        routes();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 50);
        http.createContext("/", this::handle);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "live-api");
            t.setDaemon(true);
            return t;
        }));
        http.start();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void close() {
        http.stop(0);
    }

    /** The last SMS code sent to the phone (what the SMS gateway would deliver), or null. */
    public String lastCode(String phone) {
        synchronized (st) {
            return sentCodes.get(phone);
        }
    }

    /** A newer app version published: the version check offers it (is_up) with its notice and download. */
    public void release(String version, String notice, String url) {
        synchronized (st) {
            JsonObject v = st.data.getAsJsonObject("app_version");
            v.addProperty("system_version", version);
            v.addProperty("up_notice", notice);
            v.addProperty("up_url", url);
        }
    }

    /** Maintenance on or off: what maintain.json says (withdrawal) and the notice config (notice_open 3 while on). */
    public void maintenance(boolean on) {
        synchronized (st) {
            st.data.getAsJsonObject("maintain").addProperty("withdrawal", on ? 1 : 0);
            st.data.getAsJsonObject("notice").addProperty("notice_open", on ? 3 : 1);
        }
    }

    /** The requests whose path starts with the prefix, in order. */
    public List<String> requested(String prefix) {
        return requests.stream().filter(r -> r.startsWith(prefix)).collect(Collectors.toList());
    }

    /**
     * A points exchange in the shop (its order page is not part of the app): the goods' points are taken
     * from the customer's points and the order joins the exchange list. Too few points fail.
     */
    public void exchange(long customerId, long goodsId, int num, String name, String tel, String address) {
        synchronized (st) {
            Account a = st.accounts.get(customerId);
            JsonObject goods = st.find("goods", "id", String.valueOf(goodsId));
            if (a == null || goods == null) throw new IllegalArgumentException("no such customer or goods");
            int points = i(goods, "integral") * num;
            if (a.points < points) throw new IllegalStateException("not enough points");
            st.points(a, -points);
            a.exchanges.add(0, o("id", st.newId(), "name", name, "tel", tel, "address", address, "time", st.stamp(now()),
                    "goodName", s(goods, "goodsName"), "num", num, "integral", String.valueOf(points), "cover", s(goods, "cover")));
        }
    }

    /** A failed call: ret and msg go into the envelope, which the app's RequestListener hands to onFail. */
    static final class Fail extends RuntimeException {
        final int ret;

        Fail(int ret, String msg) {
            super(msg);
            this.ret = ret;
        }
    }

    /** A reply sent as it is (domain lists, raw-JSON endpoints, files). */
    static final class Raw {
        final String type;
        final byte[] body;

        Raw(String type, byte[] body) {
            this.type = type;
            this.body = body;
        }

        Raw(JsonElement json) {
            this("application/json", json.toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    /** A success with its own message (some screens toast it). */
    static final class Ok {
        final String msg;
        final Object data;

        Ok(String msg, Object data) {
            this.msg = msg;
            this.data = data;
        }
    }

    static final class Req {
        final String base;
        final Map<String, List<String>> query = new LinkedHashMap<>();
        final byte[] body;

        Req(String rawQuery, String base, byte[] body) {
            this.base = base;
            this.body = body;
            for (String pair : rawQuery == null ? new String[0] : rawQuery.split("&")) {
                int eq = pair.indexOf('=');
                if (!pair.isEmpty()) query.computeIfAbsent(decode(eq < 0 ? pair : pair.substring(0, eq)), k -> new ArrayList<>())
                        .add(eq < 0 ? "" : decode(pair.substring(eq + 1)));
            }
        }

        private static String decode(String s) {
            return URLDecoder.decode(s, StandardCharsets.UTF_8);
        }

        String s(String key) {
            List<String> v = query.get(key);
            return v == null || v.isEmpty() ? "" : v.get(0);
        }

        long l(String key, long otherwise) {
            try {
                return Long.parseLong(s(key).trim());
            } catch (NumberFormatException e) {
                return otherwise;
            }
        }

        int i(String key, int otherwise) {
            return (int) l(key, otherwise);
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getRawPath().replaceAll("/+", "/"), query = exchange.getRequestURI().getRawQuery();
        requests.add(path + (query == null ? "" : "?" + query));
        String host = exchange.getRequestHeaders().getFirst("Host"), base = "http://" + (host != null ? host : "127.0.0.1:" + port());
        byte[] body = exchange.getRequestBody().readAllBytes();
        Function<Req, Object> route = routes.containsKey(path) ? routes.get(path) : files(path);
        Raw reply;
        if (route == null) {
            reply = new Raw(o("ret", 404, "msg", "no such path"));
        } else {
            try {
                Object data;
                synchronized (st) {
                    data = route.apply(new Req(query, base, body));
                }
                reply = data instanceof Raw ? (Raw) data : new Raw(envelope(data instanceof Ok ? ((Ok) data).data : data,
                        data instanceof Ok ? ((Ok) data).msg : "success"));
            } catch (Fail f) {
                JsonObject e = o("ret", f.ret, "msg", f.getMessage());
                e.add("data", null);
                reply = new Raw(e);
            }
        }
        boolean text = !reply.type.startsWith("image");
        byte[] out = text ? new String(reply.body, StandardCharsets.UTF_8).replace("{base}", base).getBytes(StandardCharsets.UTF_8) : reply.body;
        exchange.getResponseHeaders().set("Content-Type", reply.type + (text ? "; charset=utf-8" : ""));
        exchange.sendResponseHeaders(route == null ? 404 : 200, out.length);
        try (OutputStream o = exchange.getResponseBody()) {
            o.write(out);
        }
    }

    private static JsonObject envelope(Object data, String msg) {
        JsonObject e = o("ret", 200, "msg", msg);
        e.add("data", GSON.toJsonTree(data));
        return e;
    }

    /** Images, uploads, stream playlists, pages and app packages that the data's URLs point at. */
    private Function<Req, Object> files(String path) {
        if (path.startsWith("/img/")) return r -> new Raw("image/png", png(path));
        if (path.startsWith("/upload/")) return r -> new Raw("image/jpeg", st.uploads.getOrDefault(path, new byte[0]));
        if (path.startsWith("/live/") && path.endsWith(".m3u8")) {
            return r -> new Raw("application/vnd.apple.mpegurl", ("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:6\n#EXT-X-MEDIA-SEQUENCE:"
                    + now() / 6 + "\n").getBytes(StandardCharsets.UTF_8));
        }
        if (path.endsWith(".apk")) return r -> new Raw("application/vnd.android.package-archive", ("APK " + path).getBytes(StandardCharsets.UTF_8));
        if (path.startsWith("/page/")) return r -> new Raw("text/html", ("<html><body><h1>" + path.substring(6) + "</h1></body></html>").getBytes(StandardCharsets.UTF_8));
        return null;
    }

    /** A solid image whose colour follows its name: banner-wide for banners, 16:9 for covers. */
    private static byte[] png(String name) {
        return PNGS.computeIfAbsent(name, n -> {
            boolean wide = n.matches(".*(banner|activity).*"), cover = n.matches(".*(room|replay|news|goods|circle).*");
            int w = wide ? 640 : cover ? 320 : 96, h = wide ? 280 : cover ? 180 : 96;
            BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
            int[] pixels = new int[w * h];
            Arrays.fill(pixels, Color.HSBtoRGB((n.hashCode() & 0xffff) / 65535f, 0.5f, 0.8f));
            image.setRGB(0, 0, w, h, pixels, 0, w);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try {
                ImageIO.write(image, "png", out);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            return out.toByteArray();
        });
    }

    // ---- accounts ----------------------------------------------------------------------------------

    /** The account that customer_id (or check_id / customId) and token name; anything else fails as a lost login. */
    private Account user(Req r) {
        String id = !r.s("customer_id").isEmpty() ? r.s("customer_id") : r.s("check_type").equals("2") ? r.s("check_id") : r.s("customId");
        Account a = st.byToken(id, r.s("token"));
        if (a == null) throw new Fail(401, "Please log in again");
        return a;
    }

    private Account userOrNull(Req r) {
        try {
            return user(r);
        } catch (Fail f) {
            return null;
        }
    }

    private JsonObject login(Account a, String fastkey) {
        if (a.token == null) a.token = UUID.randomUUID().toString().replace("-", ""); // an account keeps one token: a later login leaves the app's session valid
        JsonObject o = o("customer_id", a.id, "token", a.token, "fastkey", fastkey, "score_h5_url", "{base}/page/score.html",
                "identifier", String.valueOf(a.id));
        if (a.imUid != 0) o.addProperty("free_id", a.imUid);
        return o;
    }

    private String checkCode(String phone, String code) {
        if (code.isEmpty() || !code.equals(st.codes.get(phone))) throw new Fail(400, "Wrong verification code");
        return st.codes.remove(phone);
    }

    /** A JSON array text like ["3001_1"], a comma list or one value, as values. */
    private static List<String> ids(String text) {
        if (text.trim().startsWith("[")) {
            return JsonParser.parseString(text).getAsJsonArray().asList().stream().map(JsonElement::getAsString).collect(Collectors.toList());
        }
        return Arrays.stream(text.split(",")).map(String::trim).filter(v -> !v.isEmpty()).collect(Collectors.toList());
    }

    // ---- views of the store ------------------------------------------------------------------------

    private static String logo(String kind, String id) {
        return "{base}/img/" + kind + id + ".png";
    }

    private static String minute(long time) {
        return Math.max(1, (now() - time) / 60) + "'";
    }

    private JsonObject match(JsonObject m, Account a) {
        JsonObject league = st.leagues.get(s(m, "league")), room = st.rooms.get(s(m, "room"));
        String id = s(m, "id");
        long time = st.time(m);
        JsonObject o = o("id", id, "type_id", type(m), "status_id", i(m, "status"), "match_time", time, "competition_id", s(league, "id"),
                "competition_name", s(league, "name"), "short_name_zh", s(league, "short"), "competition_logo", s(league, "logo"),
                "home_scores", st.scores(m, "home"), "away_scores", st.scores(m, "away"), "is_hot", i(m, "hot"),
                "is_follow", a != null && a.events.contains(id + "_" + type(m)) ? 1 : 0, "show_time", live(m) ? minute(time) : "");
        for (String side : new String[]{"home", "away"}) {
            o.addProperty(side + "_team_id", s(m, side));
            o.addProperty(side + "_name", s(st.teams.get(s(m, side)), "name_zh"));
            o.addProperty(side + "_log", logo("team", s(m, side)));
        }
        JsonArray hosts = new JsonArray();
        if (room != null) {
            JsonObject live = liveOf(room);
            for (String k : new String[]{"user_id", "room_title", "room_cover", "live_url", "live_url_list", "groupId", "nickname", "portrait",
                    "fans_number", "push_status"}) o.add(k, live.get(k));
            o.addProperty("live_type", 1);
            o.add("free_id", live.get("user_id"));
            hosts.add(anchor(st.anchors.get(s(room, "user_id"))));
        }
        o.add("host", hosts);
        return o;
    }

    private List<JsonObject> matches(Predicate<JsonObject> filter, Req r) {
        Account a = userOrNull(r);
        return st.matches(filter).stream().map(m -> match(m, a)).collect(Collectors.toList());
    }

    private JsonObject match(Req r, String key) {
        JsonObject m = st.matches.get(r.s(key));
        if (m == null) throw new Fail(404, "No such match");
        return m;
    }

    private long heat(JsonObject anchor) {
        return anchor.get("heat").getAsLong() + st.received.getOrDefault(s(anchor, "user_id"), 0);
    }

    private JsonObject liveOf(JsonObject room) {
        JsonObject anchor = st.anchors.get(s(room, "user_id")), m = st.matches.get(s(room, "match_id"));
        String id = s(room, "room_id"), url = "{base}/live/" + id + ".m3u8";
        boolean on = i(room, "live") == 1;
        long fans = i(anchor, "fans_number") + st.accounts.values().stream().filter(x -> x.hosts.contains(s(anchor, "user_id"))).count();
        return o("live_id", id, "room_id", id, "user_id", Long.parseLong(s(room, "user_id")), "live_type", 1, "live_status", on ? 1 : 2,
                "push_status", on ? 1 : 0, "is_hot", i(room, "hot"), "room_title", s(room, "room_title"), "room_cover", logo("room", id),
                "portrait", s(anchor, "portrait"), "nickname", s(anchor, "nickname"), "nickName", s(anchor, "nickname"), "heat", heat(anchor),
                "fans_number", fans, "match_type", i(room, "match_type"), "match_id", s(room, "match_id"), "tag", s(room, "tag"),
                "short_name_zh", m == null ? s(room, "tag") : s(st.leagues.get(s(m, "league")), "short"), "live_url", on ? url : "",
                "live_url_list", on ? List.of(url, url.replace(".m3u8", "-hd.m3u8")) : List.of(), "groupId", id); // groupId: the IM chat room key
    }

    /** The rooms that pass, live ones first, then by heat. */
    private List<JsonObject> lives(Predicate<JsonObject> filter) {
        return st.rooms.values().stream().filter(filter).map(this::liveOf).sorted(Comparator.comparingInt((JsonObject l) -> i(l, "live_status"))
                .thenComparingLong(l -> -l.get("heat").getAsLong())).collect(Collectors.toList());
    }

    private JsonObject anchor(JsonObject anchor) {
        JsonObject room = st.rooms.get(s(anchor, "room_id"));
        boolean on = room != null && i(room, "live") == 1;
        return o("user_id", s(anchor, "user_id"), "room_id", s(anchor, "room_id"), "nickname", s(anchor, "nickname"),
                "nickName", s(anchor, "nickname"), "portrait", s(anchor, "portrait"), "live_status", on ? 1 : 2, "push_status", on ? 1 : 0,
                "heat", heat(anchor));
    }

    private List<JsonObject> leagues(Predicate<JsonObject> filter) {
        return st.leagues.values().stream().filter(filter).map(l -> o("id", s(l, "id"), "name", s(l, "name"), "logo", s(l, "logo"),
                "type", i(l, "type"), "count", st.matches(m -> s(m, "league").equals(s(l, "id"))).size())).collect(Collectors.toList());
    }

    private JsonObject team(String id) {
        return o("id", id, "logo", logo("team", id), "name_zh", s(st.teams.get(id), "name_zh"));
    }

    private static <T> List<T> page(List<T> all, int page, int limit) {
        int from = Math.max(0, (page - 1) * limit);
        return from >= all.size() ? new ArrayList<>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + limit)));
    }

    private static boolean has(String text, String keyword) {
        return !keyword.isEmpty() && text.toLowerCase(Locale.ROOT).contains(keyword.toLowerCase(Locale.ROOT));
    }

    private String matchText(JsonObject m) {
        return m == null ? "" : s(st.teams.get(s(m, "home")), "name_zh") + " " + s(st.teams.get(s(m, "away")), "name_zh") + " "
                + s(st.leagues.get(s(m, "league")), "name");
    }

    private void on(String path, Function<Req, Object> route) {
        routes.put(path, route);
    }

    // ---- the endpoints -----------------------------------------------------------------------------

    private void routes() {
        // hosts (backend.md B0.1)
        on("/domains.json", r -> new Raw(o("com.wqtv.livetv", List.of(r.base))));
        on("/domains-aliyun.json", routes.get("/domains.json"));
        on("/maintain.json", r -> new Raw(st.data.get("maintain")));
        on("/app/encryptionVersion", r -> o("version", "1"));

        // accounts and sessions
        on("/app/encryptionSendCode", r -> {
            String phone = r.s("phone"), code = String.format("%06d", random.nextInt(1_000_000));
            if (!phone.matches("\\+?\\d{6,15}")) throw new Fail(400, "Please enter a valid phone number");
            st.codes.put(phone, code);
            sentCodes.put(phone, code);
            System.out.println("[live stand-in] SMS code for " + phone + ": " + code);
            return new Ok("The code has been sent", null);
        });
        on("/app/encryptionPhoneCode", r -> {
            checkCode(r.s("phone"), r.s("code"));
            Account a = st.by(x -> x.phone.equals(r.s("phone")));
            return login(a != null ? a : st.newAccount(r.s("phone")), "");
        });
        on("/app/encryptionCustomerLogin", r -> {
            Account a = st.by(x -> x.phone.equals(r.s("phone")));
            if (!r.s("code").isEmpty()) checkCode(r.s("phone"), r.s("code"));
            else if (a == null || a.password == null || !a.password.equals(r.s("password"))) throw new Fail(400, "Wrong phone number or password");
            return login(a != null ? a : st.newAccount(r.s("phone")), "");
        });
        on("/app/encryptionCustomerLoginFree", r -> {
            long uid = r.l("uid", 0);
            if (!imSession.test(uid, r.s("fastkey"))) throw new Fail(401, "IM session not valid");
            Account a = st.by(x -> x.imUid == uid);
            if (a == null) (a = st.newAccount(r.s("phone"))).imUid = uid;
            if (!r.s("phone").isEmpty()) a.phone = r.s("phone");
            return login(a, r.s("fastkey"));
        });
        on("/app/encryptionTouristsFree", r -> {
            if (r.s("phone_code").isEmpty()) throw new Fail(400, "No device id");
            return o("customer_id", (r.s("phone_code").hashCode() & 0xfffff) + 1, "identifier", "guest-" + r.s("phone_code"),
                    "score_h5_url", "{base}/page/score.html");
        });
        on("/app/encryptionUpdateUserPwd", r -> {
            Account a = user(r);
            if (r.s("password").length() < 6 || !r.s("password").equals(r.s("other_password"))) throw new Fail(400, "The passwords differ or are too short");
            a.password = r.s("password");
            return null;
        });
        on("/app/logOffCustomer", r -> {
            st.accounts.remove(user(r).id);
            return null;
        });
        on("/app/encryptionVersionApp", r -> {
            JsonObject v = st.data.getAsJsonObject("app_version").deepCopy();
            v.addProperty("is_up", newer(s(v, "system_version"), r.s("version")) ? 1 : 0);
            return v;
        });
        on("/app/encryptionShowCustomer", r -> {
            Account a = user(r);
            return o("id", String.valueOf(a.id), "balance", a.coins, "balance_loose", a.coins, "phone", a.phone, "portrait", a.portrait,
                    "real_status", a.realStatus, "event_id", String.join(",", a.events), "token", a.token, "username", a.username);
        });
        on("/app/encryptionEditName", r -> {
            String name = r.s("username").trim();
            if (name.isEmpty() || name.length() > 20) throw new Fail(400, "A nickname has 1 to 20 characters");
            user(r).username = name;
            return true;
        });
        on("/app/encryptionUpdatePortrait", r -> {
            Account a = user(r);
            a.portrait = upload(r);
            return true;
        });
        on("/app/uploadImage", this::upload);
        on("/app/encryptionRealName", r -> {
            Account a = user(r);
            checkCode(r.s("phone"), r.s("code"));
            if (r.s("id_card").isEmpty() || r.s("name").isEmpty()) throw new Fail(400, "Name and ID card are required");
            a.realStatus = 1;
            return true;
        });
        on("/app/encryptionHeartLog", r -> true);
        on("/app/encryptionHeartLogCustomer", r -> user(r) != null);
        on("/app/setUserJGPushId", r -> true);
        on("/app/userSignStatus", r -> o("status", st.task(user(r), "1") > 0 ? 1 : 0));
        on("/app/userLookOrSend", r -> o("status", userOrNull(r) != null ? 1 : 0));

        // configuration
        on("/app/encryptionMsgShield", r -> st.data.get("banned_words"));
        on("/app/encryptionConfig", r -> st.data.get("share"));
        on("/app/noticeConfig", r -> st.data.get("notice"));
        on("/app/encryptionServerConfig", r -> o("is_has_chat", 1, "all_chat", 1, "is_has_history", 1, "is_has_analysis", 1,
                "is_has_intelligence", 1, "openguest", 1, "chat_interval_time", 3, "shop_open_status", 1, "ball_news_comment", 1,
                "is_has_private", 1, "is_lb", 1, "service_uid", 10003, "log_api_url", r.base, "top_title", "Velvera Live", "chatroom_content", "Be kind in the chat.", "chat_hb_price", "Send the anchor a red packet and say hello.", "red_envelope_weclome", "Hello coach, a red packet for you!", "forever_url", List.of(r.base),
                "match_ad_img", r.base + "/img/match_ad.png", "match_ad_url", r.base + "/page/match_ad.html",
                // Home's night entry (an H5 route) and welfare dialog (its image, and the id of the activity whose H5 page it opens)
                "is_show_night", 1, "home_red_img", r.base + "/img/welfare.png", "home_red_url", s(st.list("activities").get(0), "id")));
        on("/api/logAction", r -> requests.add("/api/logAction?" + new String(r.body, StandardCharsets.UTF_8))); // the form fields, as a query

        // home, live lists, search
        on("/app/encryptionBanner", r -> st.data.get("banners"));
        on("/app/encryptionLiveActivity", r -> st.data.get("activities"));
        on("/app/encryptionHomeOptionType", r -> st.data.get("home_options"));
        on("/app/encryptionTypeHostRecommHotPlay", r -> {
            List<JsonObject> all = lives(x -> i(x, "live") == 1);
            return o("list", page(all, r.i("page", 1), r.i("limit", 20)), "total", all.size(), "recomm_title", "Hot live", "show_type", 1, "type", 1);
        });
        on("/app/encryptionTypeHostRecommNew", r -> {
            int type = r.i("type", 1); // home option: 1 all, 2 football, 3 basketball
            List<JsonObject> all = lives(x -> type <= 1 || i(x, "match_type") == type - 1);
            return o("list", all, "top_list", all.isEmpty() ? null : all.get(0));
        });
        on("/app/encryptionTypeHostRecomm", r -> lives(x -> r.i("type", 0) == 0 || i(x, "match_type") == r.i("type", 0)));
        on("/app/encryptionHostLive", r -> lives(x -> i(x, "live") == 1));
        on("/app/encryptionHostRecomm", r -> st.anchors.values().stream().map(this::anchor)
                .sorted(Comparator.comparingInt(x -> i(x, "live_status"))).collect(Collectors.toList()));
        on("/app/encryptionHostPaiHang", r -> st.anchors.values().stream().map(this::anchor)
                .sorted(Comparator.comparingLong(x -> -x.get("heat").getAsLong())).collect(Collectors.toList()));
        on("/app/hostRankingList", r -> {
            Account a = userOrNull(r);
            int type = r.i("type", 2); // 1 online, 2 gifts received, 3 likes
            return st.anchors.values().stream().map(an -> {
                String id = s(an, "user_id");
                int[] likes = st.zans.getOrDefault(s(an, "room_id"), new int[2]);
                long heat = type == 2 ? st.received.getOrDefault(id, 0) : type == 3 ? likes[0] + likes[1] : heat(an);
                return o("id", id, "free_id", Integer.parseInt(id), "free_fid", Integer.parseInt(id), "heat", heat, "nickname", s(an, "nickname"),
                        "is_follow", a != null && a.hosts.contains(id) ? 1 : 0, "portrait", s(an, "portrait"), "push_status", i(anchor(an), "push_status"));
            }).sorted(Comparator.comparingLong(x -> -x.get("heat").getAsLong())).collect(Collectors.toList());
        });
        on("/app/encryptionLiveRecordList", r -> st.list("replays").stream().filter(p -> r.i("is_home_page", 0) != 1 || i(p, "home") == 1).map(p -> {
            JsonObject o = liveOf(st.rooms.get(s(p, "room_id")));
            String url = "{base}/live/replay" + s(p, "live_id") + ".m3u8";
            o.add("live_id", p.get("live_id"));
            o.add("room_title", p.get("room_title"));
            o.add("match_id", p.get("match_id"));
            o.addProperty("live_type", 4);
            o.addProperty("play_time", st.dayTime(i(p, "day"), "21:00"));
            o.addProperty("room_cover", logo("replay", s(p, "live_id")));
            o.addProperty("live_url", url);
            o.add("live_url_list", GSON.toJsonTree(List.of(url)));
            return o;
        }).collect(Collectors.toList()));
        on("/app/encryptionRecommType", r -> leagues(l -> i(l, "hot") == 1));
        on("/app/encryptionCompetition", r -> leagues(l -> true));
        on("/app/encryptionOneCom", r -> st.leagues.values().stream().filter(l -> i(l, "type") == r.i("type_id", 0))
                .map(l -> o("id", s(l, "id"), "logo", s(l, "logo"), "short_name_zh", s(l, "short"))).collect(Collectors.toList()));
        on("/app/encryptionRecommMatch", r -> matches(m -> i(m, "hot") == 1 && !finished(m) && st.time(m) >= st.dayTime(0, null), r));
        on("/app/encryptionNowGetHotMatch", r -> matches(m -> i(m, "hot") == 1 && st.day(st.time(m)).equals(st.day(now())), r));
        on("/app/encryptionTxtShuff", r -> st.list("ticker").stream().map(t -> {
            t = t.deepCopy();
            t.addProperty("updateTime", st.day(st.dayTime(t.remove("day").getAsInt(), null)));
            return t;
        }).collect(Collectors.toList()));
        on("/app/encryptionHotSearch", r -> {
            List<JsonElement> words = st.data.getAsJsonArray("hot_search").asList();
            return words.stream().map(w -> o("title", w.getAsString(), "sort", words.indexOf(w) + 1)).collect(Collectors.toList());
        });
        on("/app/encryptionSearchShow", r -> st.matches(m -> i(m, "hot") == 1 && !finished(m)).stream().map(m -> o("match_id",
                Integer.parseInt(s(m, "id")), "match_type", type(m), "name", s(st.teams.get(s(m, "home")), "name_zh") + " vs "
                + s(st.teams.get(s(m, "away")), "name_zh"))).collect(Collectors.toList()));
        on("/app/encryptionHostSearch", r -> o("host", lives(x -> has(s(st.anchors.get(s(x, "user_id")), "nickname"), r.s("search_title"))),
                "live", lives(x -> has(s(x, "room_title"), r.s("search_title")))));
        on("/app/encryptionSearchMatch", r -> matches(m -> has(matchText(m), r.s("title")), r));
        on("/app/encryptionHomeSearchData", r -> o("hot_list", lives(x -> i(x, "hot") == 1), "search_list", lives(x -> has(s(x, "room_title") + " "
                + s(st.anchors.get(s(x, "user_id")), "nickname") + " " + matchText(st.matches.get(s(x, "match_id"))), r.s("content")))));

        // rooms
        on("/app/encryptionHostInfo", r -> roomInfo(room(r.s("room_id")), userOrNull(r)));
        on("/app/encryptionInGroup", r -> room(r.s("groupId").replaceFirst("^g", "")) != null);
        on("/app/encryptionMatchCheckHost", r -> {
            JsonObject room = st.rooms.get(s(match(r, "match_id"), "room"));
            return room == null ? 0 : Integer.parseInt(s(room, "room_id"));
        });
        on("/app/checkHostZanInfo", r -> {
            int[] z = st.zans.getOrDefault(r.s("groupId"), new int[2]);
            Account a = userOrNull(r);
            int side = a == null ? 0 : a.zans.contains(r.s("groupId") + "_1") ? 1 : a.zans.contains(r.s("groupId") + "_2") ? 2 : 0;
            return o("home_num", z[0], "guest_num", z[1], "type", side);
        });
        on("/app/hostZan", r -> {
            int side = r.i("type", 1);
            if (side != 1 && side != 2) throw new Fail(400, "Unknown side");
            int[] z = st.zans.computeIfAbsent(r.s("groupId"), k -> new int[2]);
            z[side - 1]++;
            Account a = userOrNull(r);
            if (a != null) a.zans.add(r.s("groupId") + "_" + side);
            return o("home_num", z[0], "guest_num", z[1]);
        });
        on("/app/encryptionGiftList", r -> st.data.get("gifts"));
        on("/app/encryptionGivingGift", r -> {
            Account a = user(r);
            JsonObject gift = st.find("gifts", "id", r.s("gift_id")), room = st.rooms.get(r.s("room_id"));
            if (room == null) room = st.rooms.get(s(st.anchors.get(r.s("room_id")), "room_id"));
            if (gift == null || room == null) throw new Fail(404, "No such gift or room");
            if (a.coins < i(gift, "price")) throw new Fail(402, "Not enough coins, please recharge");
            a.coins -= i(gift, "price");
            st.received.merge(s(room, "user_id"), i(gift, "price"), Integer::sum);
            st.bill(a, i(gift, "price"), 2, "Gift: " + s(gift, "name"));
            return true;
        });
        on("/app/encryptionRoomReport", r -> {
            Account a = user(r);
            room(r.s("room_id"));
            if (r.s("content").trim().isEmpty()) throw new Fail(400, "Please describe the problem");
            return st.reports.add(o("customer_id", a.id, "room_id", r.s("room_id"), "content", r.s("content"), "image", r.s("image")));
        });
        on("/app/encryptionTopUpList", r -> st.data.get("charges"));

        // matches
        on("/app/encryptionMatch", r -> {
            int type = r.i("type_id", 0);
            long time = r.l("time", -1);
            return matches(m -> (type == 0 || type(m) == type) && (time < 0 ? st.time(m) >= st.dayTime(0, null) : st.day(st.time(m)).equals(st.day(time))), r);
        });
        on("/app/encryptionMatchNew", r -> {
            int type = r.i("type_id", 0);
            long at = r.l("check_time", now());
            boolean down = r.i("day_type", 1) == 1;
            List<JsonObject> all = matches(m -> (type == 0 || type(m) == type) && (st.time(m) >= at) == down, r);
            if (down) return page(all, r.i("page", 1), r.i("limit", 20));
            Collections.reverse(all);
            List<JsonObject> earlier = page(all, r.i("page", 1), r.i("limit", 5));
            Collections.reverse(earlier);
            return earlier;
        });
        on("/app/encryptionMatchNew6", this::matchList);
        on("/app/encryptionCountMatchEnd", r -> {
            Map<String, Integer> counts = new TreeMap<>();
            for (JsonObject m : st.matches(m -> r.i("type_id", 0) == 0 || type(m) == r.i("type_id", 0))) {
                if (st.day(st.time(m)).startsWith(r.s("date"))) counts.merge(st.day(st.time(m)), 1, Integer::sum);
            }
            return counts.entrySet().stream().map(e -> o("date", e.getKey(), "count", e.getValue())).collect(Collectors.toList());
        });
        on("/app/encryptionMatchInfo", r -> match(match(r, "id"), userOrNull(r)));
        on("/app/encryptionDetailLive", r -> detail(match(r, "match_id")));
        on("/app/encryptionMatchLineUp", r -> lineUp(match(r, "id")));
        on("/app/encryptionGetIntelligence", r -> {
            JsonObject m = match(r, "match_id"), i = m.has("intelligence") ? m.getAsJsonObject("intelligence").deepCopy() : new JsonObject();
            i.add("id", m.get("id"));
            i.add("match_id", m.get("id"));
            i.addProperty("updated_at", st.startedAt);
            return i;
        });
        on("/app/encryptionGetHistory", r -> {
            JsonObject m = match(r, "match_id");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject odds : odds(m)) {
                for (int initial = 1; initial >= 0; initial--) {
                    JsonObject index = o("id", s(m, "id") + "-" + i(odds, "company_id") + "-" + initial, "match_id", s(m, "id"),
                            "company_id", i(odds, "company_id"), "is_initial", initial, "scores", st.total(m, "home") + "-" + st.total(m, "away"));
                    for (String k : new String[]{"asia", "eu", "bs"}) index.add(k, initial == 1 ? odds.get(k) : moved(odds.getAsJsonArray(k)));
                    out.add(index);
                }
            }
            return out;
        });
        on("/app/encryptionMatchData", r -> r.i("data_type", 1) == 2 ? indexData(match(r, "id")) : analysis(match(r, "id")));
        on("/app/encryptionMatchExponentChange", r -> {
            JsonObject m = match(r, "id");
            String kind = new String[]{"asia", "asia", "eu", "bs"}[Math.max(0, Math.min(3, r.i("etype", 1)))];
            List<JsonObject> companies = new ArrayList<>();
            List<List<Object>> history = new ArrayList<>();
            for (JsonObject odds : odds(m)) {
                companies.add(o("company_id", i(odds, "company_id"), "company_name", s(odds, "company")));
                if (i(odds, "company_id") != r.i("companyid", i(odds, "company_id"))) continue;
                String score = st.total(m, "home") + "-" + st.total(m, "away");
                for (JsonArray line : List.of(odds.getAsJsonArray(kind), moved(odds.getAsJsonArray(kind)))) {
                    history.add(List.of(st.time(m) - (history.size() % 2 == 0 ? 86400 : 3600), line.get(0).getAsString(), line.get(1).getAsString(),
                            line.get(2).getAsString(), score));
                }
            }
            return o("companyList", companies, "historyList", history);
        });
        on("/app/encryptionAnalysis", r -> {
            JsonObject m = match(r, "id"), data = analysis(m), teams = new JsonObject(), events = new JsonObject();
            st.teams.values().forEach(t -> teams.add(s(t, "id"), o("name_zh", s(t, "name_zh"))));
            st.leagues.values().forEach(l -> events.add(s(l, "id"), o("name_zh", s(l, "name"))));
            return new Raw(envelope(o("info", row(m), "table", data.get("table"), "history", data.get("history"), "teams", teams,
                    "matchevents", events), "success"));
        });
        on("/app/encryptionPlayerStats", r -> {
            JsonObject m = match(r, "match_id");
            List<JsonObject> stats = new ArrayList<>();
            for (String side : new String[]{"home", "away"}) {
                for (JsonObject p : st.playersOf(s(m, side))) {
                    int goals = st.goals(m, s(p, "id"));
                    stats.add(o("player_id", s(p, "id"), "team_id", s(m, side), "minutes_played", finished(m) ? 90 : live(m) ? 45 : 0, "first", 1,
                            "goals", goals, "rating", 70 + 5 * goals));
                }
            }
            return o("id", s(m, "id"), "player_stats", stats);
        });
        on("/app/encryptionFocusEvent", r -> {
            Account a = user(r);
            for (String id : ids(r.s("event_id"))) {
                if (!st.matches.containsKey(id.split("_")[0])) throw new Fail(404, "No such match");
                if (r.i("del", 0) == 1) a.events.remove(id);
                else star(a, id);
            }
            return true;
        });
        on("/app/encryptionFollowMatch", r -> {
            Account a = user(r);
            JsonObject m = match(r, "match_id");
            boolean follow = r.i("status", 1) == 1;
            if (follow) star(a, s(m, "id") + "_" + type(m));
            else a.events.remove(s(m, "id") + "_" + type(m));
            return o("msg", follow ? "Followed" : "Unfollowed");
        });
        on("/app/encryptionShowFocusEvent", r -> {
            Account a = user(r);
            return matches(m -> a.events.contains(s(m, "id") + "_" + type(m)) && (r.i("type_id", 0) == 0 || type(m) == r.i("type_id", 0)), r);
        });
        on("/app/encryptionFocusLeague", r -> {
            Account a = user(r);
            for (String id : ids(r.s("league_id"))) {
                if (!st.leagues.containsKey(id)) throw new Fail(404, "No such league");
                a.leagues.add(id);
            }
            return true;
        });
        on("/app/encryptionShowFocusLeague", r -> {
            Account a = user(r);
            List<JsonObject> out = leagues(l -> a.leagues.contains(s(l, "id")));
            out.forEach(l -> l.add("match", GSON.toJsonTree(matches(m -> s(m, "league").equals(s(l, "id")), r))));
            return out;
        });

        // anchors
        on("/app/encryptionFollowHost", r -> {
            follow(user(r), List.of(r.s("host_id")), r.i("status", 1) == 1);
            return o("msg", r.i("status", 1) == 1 ? "Followed" : "Unfollowed");
        });
        on("/app/encryptionFocusHost", r -> follow(user(r), ids(r.s("host_id")), r.i("del", 0) != 1));
        on("/app/encryptionShowFocusHost", r -> {
            Account a = user(r);
            return lives(x -> a.hosts.contains(s(x, "user_id")));
        });
        on("/app/encryptionHostRealDetail", r -> {
            Account a = user(r);
            return a.verify != null ? a.verify : o("name", "", "contact", "", "union", "", "hobby", "", "content", "");
        });
        on("/app/encryptionHostReal", r -> {
            Account a = user(r);
            if (r.s("name").trim().isEmpty() || r.s("contact").trim().isEmpty()) throw new Fail(400, "Name and contact are required");
            a.verify = o("name", r.s("name"), "contact", r.s("contact"), "union", r.s("union"), "hobby", r.s("hobby"), "content", r.s("content"));
            return true;
        });

        // wallet, tasks, shop, feedback
        on("/app/encryptionTask", r -> {
            Account a = user(r);
            return st.list("tasks").stream().map(t -> {
                t = t.deepCopy();
                t.addProperty("task_status", st.task(a, s(t, "id")));
                return t;
            }).collect(Collectors.toList());
        });
        on("/app/encryptionTaskEnd", r -> {
            Account a = user(r);
            task(r.s("task_id"));
            if (st.task(a, r.s("task_id")) == 0) a.tasks.put(r.s("task_id"), 1);
            if (r.s("task_id").equals("1")) a.signDay = java.time.LocalDate.now(st.zone).toString();
            return true;
        });
        on("/app/encryptionReceiveTask", r -> {
            Account a = user(r);
            JsonObject t = task(r.s("task_id"));
            if (st.task(a, r.s("task_id")) != 1) throw new Fail(400, "This task is not done yet or already rewarded");
            int coins = i(t, "task_virtual_currency");
            a.tasks.put(r.s("task_id"), 2);
            a.coins += coins;
            st.points(a, coins);
            st.bill(a, coins, 1, "Task: " + s(t, "task_name"));
            return true;
        });
        on("/app/encryptionCustomerBill", r -> user(r).bills);
        on("/app/encryptionCustomerWithdrawal", r -> {
            user(r);
            throw new Fail(403, "Withdrawal is not available");
        });
        on("/app/getGoodsList", r -> user(r) != null ? st.data.get("goods") : null);
        on("/app/getIntegralList", r -> user(r).integrals);
        on("/app/getExchangeList", r -> user(r).exchanges);
        on("/app/encryptionCustomerBack", r -> {
            Account a = user(r);
            if (r.s("content").trim().isEmpty()) throw new Fail(400, "Please enter your feedback");
            return st.feedback.add(o("customer_id", a.id, "content", r.s("content"), "contact", r.s("contact"), "class", r.s("class"),
                    "img_list", r.query.getOrDefault("img_list", List.of())));
        });

        // leagues, teams, players
        on("/app/encryptionLeagueList", r -> leagues(l -> r.i("type_id", 0) == 0 || i(l, "type") == r.i("type_id", 0)));
        on("/app/encryptionAddress", r -> st.data.get("areas"));
        on("/app/encryptionAddressCountry", r -> st.list("countries").stream().filter(c -> s(c, "category_id").equals(r.s("category_id")))
                .collect(Collectors.toList()));
        on("/app/encryptionAddressComList", r -> leagues(l -> i(l, "type") == r.i("type_id", 0) && s(l, "category_id").equals(r.s("category_id"))
                && (r.s("country_id").isEmpty() || s(l, "country_id").equals(r.s("country_id")))));
        on("/app/encryptionStage", r -> st.list("stages").stream().filter(x -> s(x, "league").equals(r.s("com_id"))).map(x -> o("id", i(x, "id"),
                "name_zh", s(x, "name_zh"), "name_en", s(x, "name_zh"), "round_count", i(x, "round_count"), "order", i(x, "order"), "mode", 1,
                "season_id", 1)).collect(Collectors.toList()));
        on("/app/encryptionSeasonMatch", r -> matches(m -> s(m, "league").equals(r.s("com_id")) && (r.s("stage_id").isEmpty()
                || s(m, "stage").equals(r.s("stage_id"))) && (r.s("round").isEmpty() || s(m, "round").equals(r.s("round"))), r));
        on("/app/encryptionGetSeaonTableDetail", r -> standings(r.s("competition_id"), r.i("type_id", 1)));
        on("/app/encryptionSeasonStatDetail", r -> seasonStats(r.s("competition_id"), r.i("type_id", 1)));
        on("/app/encryptionTeam", r -> ids(r.s("team_id")).stream().filter(st.teams::containsKey).map(this::team).collect(Collectors.toList()));
        on("/app/encryptionBatchTeamPlayer", r -> ids(r.s("player_id")).stream().filter(st.players::containsKey)
                .map(id -> o("id", id, "logo", logo("player", id), "name_zh", s(st.players.get(id), "name"))).collect(Collectors.toList()));
        on("/app/encryptionTeamDetail", r -> {
            JsonObject t = teamOf(r), league = st.leagues.get(s(t, "league"));
            String id = s(t, "id"), name = s(t, "name_zh");
            int size = st.playersOf(id).size();
            return o("id", id, "name_zh", name, "name_en", name, "name_zht", name, "short_name_zh", s(t, "short"), "short_name_en", s(t, "short"),
                    "logo", logo("team", id), "competition_id", s(t, "league"), "country_id", s(league, "country_id"), "foundation_time", i(t, "founded"),
                    "market_value", t.get("market_value").getAsLong(), "market_value_currency", "EUR", "total_players", size,
                    "national_players", size, "website", "{base}/page/team" + id + ".html");
        });
        on("/app/encryptionTeamPlayer", r -> {
            JsonObject t = teamOf(r);
            return o("manager", o("id", "m" + s(t, "id"), "name_zh", "Manager of " + s(t, "short"), "team_id", s(t, "id"), "preferred_formation",
                    "4-4-2", "logo", logo("manager", s(t, "id"))), "player", st.playersOf(s(t, "id")).stream().map(p -> o("id", s(p, "id"),
                    "name", s(p, "name"), "position", s(p, "pos"), "logo", logo("player", s(p, "id")), "money", 1000000)).collect(Collectors.toList()));
        });
        on("/app/encryptionTeamMatch", r -> matches(m -> (s(m, "home").equals(r.s("team_id")) || s(m, "away").equals(r.s("team_id")))
                && (!st.leagues.containsKey(r.s("type")) || s(m, "league").equals(r.s("type"))), r));
        on("/app/encryptionPlayerDetail", r -> {
            JsonObject p = st.players.get(r.s("play_id"));
            if (p == null) throw new Fail(404, "No such player");
            return o("id", s(p, "id"), "name_zh", s(p, "name"), "name_en", s(p, "name"), "short_name_zh", s(p, "name"), "short_name_en", s(p, "name"),
                    "team_id", s(p, "team"), "position", s(p, "pos"), "shirt_number", i(p, "shirt"), "age", i(p, "age"), "nationality",
                    s(p, "nationality"), "logo", logo("player", s(p, "id")), "height", 180, "weight", 75, "preferred_foot", 1,
                    "birthday", st.dayTime(-365 * i(p, "age"), null));
        });

        // news and the ball circle
        on("/app/encryptionNewsData", r -> {
            List<JsonObject> all = st.list("news").stream().map(this::news).collect(Collectors.toList());
            int size = Math.max(1, r.i("pageSize", 20));
            return o("list", page(all, r.i("pageNum", 1), size), "pageNum", r.i("pageNum", 1), "pageSize", size, "totalCount", all.size(),
                    "totalPage", (all.size() + size - 1) / size);
        });
        on("/app/ballNewsListHome", r -> o("status", 1, "hot_list", List.of(), "list",
                o("list", st.list("news").stream().map(this::news).collect(Collectors.toList()))));
        on("/app/encryptionNewsContent", r -> {
            JsonObject n = st.find("news", "id", r.s("id"));
            if (n == null) throw new Fail(404, "No such article");
            return o("id", s(n, "id"), "title", s(n, "title"), "content", s(n, "content"), "updateTime", st.day(st.dayTime(i(n, "day"), null)));
        });
        on("/app/ballNewsList", r -> {
            List<JsonObject> all = circle(userOrNull(r));
            return o("total", all.size(), "banner_list", st.data.get("circle_banners"), "hot_list", List.of(), "list", page(all, r.i("page", 1), r.i("limit", 20)));
        });
        on("/app/ballNewsDetail", r -> post(r, userOrNull(r)));
        on("/app/ballNewsCommentList", r -> {
            Account a = userOrNull(r);
            List<JsonObject> all = st.comments.stream().filter(c -> i(c, "post") == r.i("id", 0) && i(c, "parent") == r.i("comment_id", 0))
                    .map(c -> comment(c, a)).collect(Collectors.toList());
            return o("total", all.size(), "list", page(all, r.i("page", 1), r.i("limit", 20)));
        });
        on("/app/ballNewsComment", r -> {
            Account a = user(r);
            post(r, a);
            if (r.s("content").trim().isEmpty()) throw new Fail(400, "Please write something");
            st.comments.add(o("id", st.newId(), "post", r.i("id", 0), "parent", r.i("comment_id", 0), "name", a.username, "head", a.portrait,
                    "content", r.s("content"), "day", 0));
            return new Ok("Comment posted", null);
        });
        on("/app/ballNewsZan", r -> {
            Account a = user(r);
            String key = (r.i("type", 1) == 2 ? "comment" : "post") + r.i("id", 0);
            boolean like = r.i("zan_type", 0) == 1; // zan_type is the new state (EncryptApi): 1 likes, 0 takes the like back
            if (like) a.zans.add(key);
            else a.zans.remove(key);
            return o("msg", like ? "Liked" : "Like taken back");
        });
    }

    // ---- helpers of the endpoints ------------------------------------------------------------------

    private static boolean newer(String latest, String current) {
        String[] a = latest.split("\\."), b = current.split("\\.");
        for (int k = 0; k < Math.max(a.length, b.length); k++) {
            int x = k < a.length ? number(a[k]) : 0, y = k < b.length ? number(b[k]) : 0;
            if (x != y) return x > y;
        }
        return false;
    }

    private static int number(String text) {
        String digits = text.replaceAll("\\D", "");
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }

    private String upload(Req r) {
        if (r.body.length == 0) throw new Fail(400, "No image");
        String path = "/upload/" + st.newId() + ".jpg";
        st.uploads.put(path, r.body);
        return r.base + path;
    }

    private JsonObject room(String id) {
        JsonObject room = st.rooms.get(id);
        if (room == null) throw new Fail(404, "No such room");
        return room;
    }

    private JsonObject teamOf(Req r) {
        JsonObject t = st.teams.get(r.s("team_id"));
        if (t == null) throw new Fail(404, "No such team");
        return t;
    }

    private JsonObject task(String id) {
        JsonObject t = st.find("tasks", "id", id);
        if (t == null) throw new Fail(404, "No such task");
        return t;
    }

    /** Stars a match; a star completes the star task. */
    private void star(Account a, String id) {
        a.events.add(id);
        if (st.task(a, "2") == 0) a.tasks.put("2", 1);
    }

    private boolean follow(Account a, List<String> anchors, boolean follow) {
        for (String id : anchors) {
            if (!st.anchors.containsKey(id)) throw new Fail(404, "No such anchor");
            if (follow) a.hosts.add(id);
            else a.hosts.remove(id);
        }
        return true;
    }

    /**
     * The schedule tabs' lists: nav_type 0 all to come, 1 football, 2 basketball, 3 finished (latest first), 4 starred,
     * 5 hot; class_list their leagues (after "All"), date_list the schedule's days with the tab's counts (0 where it has none).
     */
    private JsonObject matchList(Req r) {
        Account a = userOrNull(r);
        int nav = r.i("nav_type", 0), type = r.i("match_type", 0);
        String league = r.s("competition_id"), date = r.s("date");
        Predicate<JsonObject> tab = m -> nav == 4 ? a != null && a.events.contains(s(m, "id") + "_" + type(m)) : nav == 3 ? finished(m)
                : !finished(m) && (nav == 0 || nav == 1 && type(m) == 1 || nav == 2 && type(m) == 2 || nav == 5 && i(m, "hot") == 1);
        List<JsonObject> base = st.matches(tab);
        List<JsonObject> all = base.stream().filter(m -> (type == 0 || type(m) == type) && (league.isEmpty() || league.equals("0")
                || s(m, "league").equals(league)) && (date.isEmpty() || date.equals("0") || st.day(st.time(m)).equals(date)))
                .map(m -> match(m, a)).collect(Collectors.toList());
        if (nav == 3 || r.i("day_type", 1) == 2) Collections.reverse(all);
        Map<String, Integer> days = new TreeMap<>();
        st.matches(m -> true).forEach(m -> days.put(st.day(st.time(m)), 0));
        base.forEach(m -> days.merge(st.day(st.time(m)), 1, Integer::sum));
        List<JsonObject> tabs = new ArrayList<>(List.of(o("competition_id", 0, "match_type", 0, "name_zh", "All", "short_name_zh", "All")));
        base.stream().map(m -> st.leagues.get(s(m, "league"))).distinct().forEach(l -> tabs.add(o("competition_id", Integer.parseInt(s(l, "id")),
                "match_type", i(l, "type"), "name_zh", s(l, "name"), "short_name_zh", s(l, "short"), "platform_type", 1)));
        return o("class_list", tabs, "date_list", days, "list", page(all, r.i("page", 1), Math.max(1, r.i("limit", 20))));
    }

    private JsonObject roomInfo(JsonObject room, Account a) {
        JsonObject live = liveOf(room), o = new JsonObject(), m = st.matches.get(s(room, "match_id"));
        for (String k : new String[]{"room_id", "user_id", "room_title", "room_cover", "live_url", "live_url_list", "groupId", "nickname",
                "portrait", "heat", "fans_number", "push_status", "live_status", "match_id"}) o.add(k, live.get(k));
        o.addProperty("id", Integer.parseInt(s(room, "room_id")));
        o.add("free_id", live.get("user_id"));
        o.addProperty("type_id", i(room, "match_type"));
        o.addProperty("type", i(room, "match_type"));
        o.addProperty("room_status", i(room, "live"));
        o.addProperty("desc", s(room, "room_title"));
        if (m != null) {
            JsonObject v = match(m, a);
            for (String k : new String[]{"home_team_id", "home_name", "away_team_id", "away_name", "home_scores", "away_scores", "competition_id",
                    "home_log", "away_log"}) o.add(k, v.get(k));
            o.add("home_logo", v.get("home_log"));
            o.add("away_logo", v.get("away_log"));
        }
        return o;
    }

    /**
     * Football: MatchDetail, whose score is the array [id, status, home scores, away scores] (kept as its JSON text);
     * basketball: the raw JSON that RealtimeFragment reads, the start time at entry 2 of its score.
     */
    private Object detail(JsonObject m) {
        JsonArray score = GSON.toJsonTree(List.of(s(m, "id"), i(m, "status"))).getAsJsonArray();
        if (type(m) != 1) score.add(st.time(m));
        score.add(st.scores(m, "home"));
        score.add(st.scores(m, "away"));
        JsonObject o = o("id", Integer.parseInt(s(m, "id")), "show_time", live(m) ? minute(st.time(m)) : "",
                "tlive", m.has("tlive") ? m.get("tlive") : List.of(), "stats", m.has("stats") ? m.get("stats") : List.of());
        if (type(m) == 1) {
            o.add("score", score);
            o.add("incidents", m.has("incidents") ? m.get("incidents") : new JsonArray());
            return o;
        }
        o.add("score", score);
        // basketball text live: one array per quarter of "n^time^side^^^text" lines
        List<List<String>> rounds = new ArrayList<>();
        for (JsonObject t : m.has("tlive") ? LiveStore.list(m, "tlive") : List.<JsonObject>of()) {
            int q = s(t, "time").startsWith("Q") ? s(t, "time").charAt(1) - '0' : 1;
            while (rounds.size() < q) rounds.add(new ArrayList<>());
            rounds.get(q - 1).add(rounds.get(q - 1).size() + "^" + s(t, "time").substring(s(t, "time").indexOf(' ') + 1) + "^" + i(t, "position") + "^^^" + s(t, "data"));
        }
        o.add("tlive", GSON.toJsonTree(rounds));
        String line = finished(m) ? "32^5-11^1-3^2-2^4^6^3^1^0^1^2^1^0^18" : live(m) ? "16^3-6^0-1^1-1^2^3^2^0^0^1^1^1^0^7" : "";
        o.add("players", GSON.toJsonTree(List.of("home", "away").stream().map(side -> st.playersOf(s(m, side)).stream()
                .map(p -> List.of(s(p, "id"), s(p, "name"), s(p, "name"), logo("player", s(p, "id")), s(p, "pos"), String.valueOf(i(p, "shirt")), line))
                .collect(Collectors.toList())).collect(Collectors.toList())));
        return new Raw(envelope(o, "success"));
    }

    private JsonObject lineUp(JsonObject m) {
        JsonArray formation = m.has("formation") ? m.getAsJsonArray("formation") : GSON.toJsonTree(List.of("4-4-2", "4-4-2")).getAsJsonArray();
        JsonObject o = o("id", Integer.parseInt(s(m, "id")), "match_id", Integer.parseInt(s(m, "id")), "confirmed", live(m) || finished(m) ? 1 : 0,
                "home_formation", formation.get(0).getAsString(), "away_formation", formation.get(1).getAsString());
        for (String side : new String[]{"home", "away"}) {
            List<JsonObject> players = st.playersOf(s(m, side));
            o.add(side, GSON.toJsonTree(players.stream().map(p -> o("id", Integer.parseInt(s(p, "id")), "team_id", Integer.parseInt(s(m, side)),
                    "shirt_number", i(p, "shirt"), "first", 1, "position", s(p, "pos"), "rating", finished(m) ? "7.1" : "", "name", s(p, "name"),
                    "logo", logo("player", s(p, "id")), "x", 20 + 60 * (players.indexOf(p) % 2), "y", 10 + 25 * Math.max(0, "GDMF".indexOf(s(p, "pos")))))
                    .collect(Collectors.toList())));
        }
        return o;
    }

    private static List<JsonObject> odds(JsonObject m) {
        return m.has("odds") ? LiveStore.list(m, "odds") : List.of();
    }

    /** The current line of an odds triple: the opening line, its prices moved a little. */
    private static JsonArray moved(JsonArray first) {
        JsonArray out = new JsonArray();
        for (int k = 0; k < first.size(); k++) {
            out.add(String.format(Locale.ROOT, "%.2f", first.get(k).getAsDouble() + (k == 1 ? 0 : k == 0 ? -0.03 : 0.03)));
        }
        return out;
    }

    private static String join(JsonArray a) {
        return a.asList().stream().map(JsonElement::getAsString).collect(Collectors.joining(","));
    }

    private JsonObject indexData(JsonObject m) {
        JsonObject out = new JsonObject();
        String[][] kinds = {{"yazhi", "asia"}, {"ouzhi", "eu"}, {"daxiao", "bs"}, {"jiaoqiu", "-"}};
        for (String[] k : kinds) {
            out.add(k[0], GSON.toJsonTree(odds(m).stream().filter(x -> x.has(k[1])).map(x -> o("company_id", i(x, "company_id"), "company_name",
                    s(x, "company"), "initial", join(x.getAsJsonArray(k[1])), "realtime", join(moved(x.getAsJsonArray(k[1]))))).collect(Collectors.toList())));
        }
        if (!odds(m).isEmpty()) {
            JsonArray eu = odds(m).get(0).getAsJsonArray("eu");
            for (String k : new String[]{"ouzhi_avg", "ouzhi_max", "ouzhi_min"}) out.add(k, o("initial", join(eu), "realtime", join(moved(eu))));
        }
        return out;
    }

    /** A match as the analysis pages' array: [id, league, status, time, 0, [home, goals, half], [away, goals, half], odds]. */
    private List<Object> row(JsonObject m) {
        JsonArray h = st.scores(m, "home"), a = st.scores(m, "away");
        return List.of(Integer.parseInt(s(m, "id")), Integer.parseInt(s(m, "league")), i(m, "status"), st.time(m), 0,
                List.of(Integer.parseInt(s(m, "home")), h.get(0).getAsInt(), h.get(1).getAsInt()),
                List.of(Integer.parseInt(s(m, "away")), a.get(0).getAsInt(), a.get(1).getAsInt()),
                odds(m).isEmpty() ? "" : join(odds(m).get(0).getAsJsonArray("asia")));
    }

    /** The finished matches before m of the team (against the other team when given). */
    private List<List<Object>> history(JsonObject m, String team, String other) {
        return st.matches(x -> finished(x) && type(x) == type(m) && st.time(x) < st.time(m) && List.of(s(x, "home"), s(x, "away")).contains(team)
                && (other == null || List.of(s(x, "home"), s(x, "away")).contains(other))).stream().map(this::row).collect(Collectors.toList());
    }

    /** A team's next matches as the analysis page lists them: date, time, home, score, away, days to go. */
    private List<List<String>> upcoming(JsonObject m, String team) {
        return st.matches(x -> !finished(x) && type(x) == type(m) && st.time(x) > st.time(m) && List.of(s(x, "home"), s(x, "away")).contains(team))
                .stream().map(x -> List.of(st.day(st.time(x)), st.stamp(st.time(x)).substring(11), s(st.teams.get(s(x, "home")), "name_zh"), "",
                        s(st.teams.get(s(x, "away")), "name_zh"), (st.time(x) - st.time(m)) / 86400 + "d")).collect(Collectors.toList());
    }

    private JsonObject analysis(JsonObject m) {
        String home = s(m, "home"), away = s(m, "away");
        JsonObject h = o("vs", history(m, home, away), "home", history(m, home, null), "away", history(m, away, null));
        List<JsonObject> rows = LiveStore.list(standings(s(m, "league"), type(m)).getAsJsonArray("tables").get(0).getAsJsonObject(), "rows")
                .stream().map(x -> o("team_id", i(x, "team_id"), "name", s(st.teams.get(s(x, "team_id")), "name_zh"), "position", i(x, "position"),
                        "played", i(x, "won") + i(x, "draw") + i(x, "loss") + i(x, "lost"), "won", i(x, "won"), "drawn", i(x, "draw"),
                        "lost", i(x, "loss") + i(x, "lost"), "goals", i(x, "goals"), "against", i(x, "goals_against"), "pts", i(x, "points")))
                .collect(Collectors.toList());
        return o("history", h, "result", h, "recent_match", o("home", upcoming(m, home), "away", upcoming(m, away)), "goal_distribution",
                o("home", goals(m, home), "away", goals(m, away)), "table", o("data", o("all", rows, "home", rows, "away", rows), "event_name",
                        s(st.leagues.get(s(m, "league")), "name"), "season_id", 1, "stage_id", 1, "season", year()));
    }

    /** A team's goals for and against in the six 15-minute slots (all its matches so far, at home, away), from the goal incidents. */
    private JsonObject goals(JsonObject m, String team) {
        JsonObject out = new JsonObject();
        for (String side : new String[]{"all", "home", "away"}) {
            List<JsonObject> played = st.matches(x -> type(x) == type(m) && (finished(x) || live(x))
                    && (side.equals("all") ? List.of(s(x, "home"), s(x, "away")).contains(team) : s(x, side).equals(team)));
            int[][] n = new int[2][6]; // scored, conceded: [count] per slot
            for (JsonObject x : played) {
                for (JsonObject e : x.has("incidents") ? LiveStore.list(x, "incidents") : List.<JsonObject>of()) {
                    if (i(e, "type") == 1) n[(i(e, "position") == 1) == s(x, "home").equals(team) ? 0 : 1][Math.min(5, (i(e, "time") - 1) / 15)]++;
                }
            }
            out.add(side, o("matches", played.size(), "scored", Arrays.stream(n[0]).mapToObj(k -> List.of(k)).collect(Collectors.toList()),
                    "conceded", Arrays.stream(n[1]).mapToObj(k -> List.of(k)).collect(Collectors.toList())));
        }
        return out;
    }

    private String year() {
        return String.valueOf(java.time.Year.now(st.zone).getValue());
    }

    /** A league's table from its finished matches: 3 points a win (football), win rate and averages (basketball). */
    private JsonObject standings(String leagueId, int type) {
        JsonObject league = st.leagues.get(leagueId);
        if (league == null) throw new Fail(404, "No such league");
        Map<String, int[]> t = new LinkedHashMap<>(); // won, drawn, lost, for, against, home wins, away wins
        st.teams.values().stream().filter(x -> s(x, "league").equals(leagueId)).forEach(x -> t.put(s(x, "id"), new int[7]));
        for (JsonObject m : st.matches(x -> s(x, "league").equals(leagueId) && finished(x))) {
            int hs = st.total(m, "home"), as = st.total(m, "away");
            int[] h = t.computeIfAbsent(s(m, "home"), k -> new int[7]), a = t.computeIfAbsent(s(m, "away"), k -> new int[7]);
            h[3] += hs;
            h[4] += as;
            a[3] += as;
            a[4] += hs;
            if (hs == as) {
                h[1]++;
                a[1]++;
            } else {
                (hs > as ? h : a)[0]++;
                (hs > as ? a : h)[2]++;
                (hs > as ? h : a)[hs > as ? 5 : 6]++;
            }
        }
        List<Map.Entry<String, int[]>> order = new ArrayList<>(t.entrySet());
        order.sort(Comparator.comparingInt((Map.Entry<String, int[]> e) -> -(e.getValue()[0] * 3 + e.getValue()[1]))
                .thenComparingInt(e -> e.getValue()[4] - e.getValue()[3]));
        List<JsonObject> rows = new ArrayList<>();
        for (Map.Entry<String, int[]> e : order) {
            int[] v = e.getValue();
            float n = Math.max(1, v[0] + v[1] + v[2]);
            rows.add(type == 1 ? o("team_id", e.getKey(), "position", rows.size() + 1, "total", v[0] + v[1] + v[2], "won", v[0], "draw", v[1],
                    "loss", v[2], "goals", v[3], "goals_against", v[4], "goal_diff", v[3] - v[4], "points", v[0] * 3 + v[1], "home_won", v[5],
                    "away_won", v[6], "promotion_id", rows.isEmpty() ? "1" : "")
                    : o("team_id", e.getKey(), "position", rows.size() + 1, "won", v[0], "lost", v[2], "won_rate", v[0] / n, "points_avg", v[3] / n,
                    "points_against_avg", v[4] / n, "diff_avg", (v[3] - v[4]) / n, "home", v[5] + "", "away", v[6] + "", "last_10", v[0] + "-" + v[2]));
        }
        return o("id", leagueId, "competition_id", leagueId, "season_id", "1", "year", year(), "tables", List.of(o("id", leagueId,
                "name", s(league, "name"), "stage_id", 1, "rows", rows)), "promotions", type == 1 ? List.of(o("id", "1", "color", "#1E88E5",
                "name_zh", "Champions", "name_en", "Champions")) : List.of());
    }

    /**
     * A league's season statistics: teams from the table, players' goals from the finished matches' incidents. Basketball's rows
     * count the games under way too (the app ranks them by per-game averages), with the teams' points from the scores.
     */
    private JsonObject seasonStats(String leagueId, int type) {
        List<JsonObject> finished = st.matches(x -> s(x, "league").equals(leagueId) && (finished(x) || type != 1 && live(x))), teams = new ArrayList<>(), players = new ArrayList<>();
        for (JsonObject row : LiveStore.list(standings(leagueId, type).getAsJsonArray("tables").get(0).getAsJsonObject(), "rows")) {
            String id = s(row, "team_id");
            List<JsonObject> games = finished.stream().filter(m -> List.of(s(m, "home"), s(m, "away")).contains(id)).collect(Collectors.toList());
            int played = games.size();
            JsonObject team = o("id", id, "name_zh", s(st.teams.get(id), "name_zh"), "logo", logo("team", id));
            teams.add(type == 1 ? o("team", team, "matches", played, "goals", i(row, "goals"), "goals_against", i(row, "goals_against"))
                    : o("team_id", id, "matches", played, "points", games.stream()
                    .mapToInt(m -> st.total(m, s(m, "home").equals(id) ? "home" : "away")).sum(), "scope", 1));
            for (JsonObject p : st.playersOf(id)) {
                int goals = finished.stream().mapToInt(m -> st.goals(m, s(p, "id"))).sum();
                players.add(type == 1 ? o("player", o("id", s(p, "id"), "name_zh", s(p, "name"), "logo", logo("player", s(p, "id")), "position",
                        s(p, "pos")), "team", team, "matches", played, "goals", goals, "first", played)
                        : o("player_id", s(p, "id"), "team_id", id, "matches", played, "point", 12 * played, "scope", 1));
            }
        }
        players.sort(Comparator.comparingInt(p -> -i(p, type == 1 ? "goals" : "point")));
        if (type != 1) return o("player_stats", players, "team_stats", teams);
        return o("id", leagueId, "competition_id", leagueId, "season_id", "1", "year", year(), "updated_at", st.startedAt, "players_stats", players,
                "shooters", players.stream().filter(p -> i(p, "goals") > 0).collect(Collectors.toList()), "teams_stats", teams);
    }

    private JsonObject news(JsonObject n) {
        String id = s(n, "id");
        return o("id", id, "title", s(n, "title"), "preview", s(n, "preview"), "content", s(n, "content"), "coverPicture", logo("news", id),
                "imgUrl", logo("news", id), "createdDate", st.day(st.dayTime(i(n, "day"), null)), "showType", 1, "mediaType", 1,
                "user", o("id", "1", "nickname", s(n, "author"), "headImgUrl", logo("author", "")), "webShareUrl", "{base}/page/news" + id + ".html");
    }

    private long likes(String key) {
        return st.accounts.values().stream().filter(x -> x.zans.contains(key)).count();
    }

    private List<JsonObject> circle(Account a) {
        return st.list("circle").stream().map(p -> {
            int id = i(p, "id");
            long time = st.dayTime(i(p, "day"), "09:00");
            p = p.deepCopy();
            p.remove("day");
            p.addProperty("zan", i(p, "zan") + likes("post" + id));
            p.addProperty("is_zan", a != null && a.zans.contains("post" + id) ? 1 : 0);
            p.addProperty("comment_num", st.comments.stream().filter(c -> i(c, "post") == id).count());
            p.addProperty("time", st.stamp(time));
            p.addProperty("create_time", time);
            p.addProperty("status", 1);
            return p;
        }).collect(Collectors.toList());
    }

    private JsonObject post(Req r, Account a) {
        return circle(a).stream().filter(p -> i(p, "id") == r.i("id", 0)).findFirst().orElseThrow(() -> new Fail(404, "No such post"));
    }

    private JsonObject comment(JsonObject c, Account a) {
        int id = i(c, "id");
        long time = st.dayTime(i(c, "day"), "10:00");
        return o("bid", i(c, "post"), "comment_id", id, "content", s(c, "content"), "name", s(c, "name"), "head", s(c, "head"),
                "time", st.stamp(time), "create_time", time, "update_time", time, "zan", likes("comment" + id),
                "is_zan", a != null && a.zans.contains("comment" + id) ? 1 : 0, "comment_num", st.comments.stream().filter(x -> i(x, "parent") == id).count());
    }
}
