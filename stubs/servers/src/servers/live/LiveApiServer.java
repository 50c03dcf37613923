/*
 * Stand-in for the live API server (README), which can't be had: answers the paths that the app's
 * EncryptApi, NetDao and GlobalViewModel call (the domain lists, maintain.json, the version probe and
 * /app/...), in the {"ret":200,"msg":..,"data":..} envelope, from the store of LiveStore (data.json
 * beside it) and what the app writes into it. Also serves the stream playlists and images that the
 * data names. SMS codes go to stdout (the log) instead of an SMS gateway. Recharge never pays.
 */
package servers.live;

import com.google.gson.Gson;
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
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.function.BiPredicate;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import javax.imageio.ImageIO;
import servers.live.LiveStore.Account;

public final class LiveApiServer {
    /** Whether an IM uid and fast key belong to a signed-in IM user (the IM stand-in's store). */
    public volatile BiPredicate<Long, String> imSession = (uid, key) -> false;
    /** Every request's path and query as received, in order (tests read what the app sent). */
    public final List<String> requests = new CopyOnWriteArrayList<>();

    private static final Gson GSON = new Gson();
    private static final Map<String, byte[]> PNGS = new java.util.concurrent.ConcurrentHashMap<>();
    private final LiveStore store = new LiveStore();
    private final Map<String, Function<Req, Object>> routes = new HashMap<>();
    private final Map<String, String> lastCodes = new HashMap<>();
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

    /** The last SMS code issued to the phone (what the SMS gateway would deliver), or null. */
    public synchronized String lastCode(String phone) {
        return lastCodes.get(phone);
    }

    /**
     * A points exchange in the shop (its order page is not in the app): the goods' points are taken from the
     * customer's points and the order joins the exchange list. Too few points fail.
     */
    public void exchange(long customerId, long goodsId, int num, String name, String tel, String address) {
        synchronized (store) {
            Account a = store.accounts.get(customerId);
            JsonObject goods = store.array("goods").asList().stream().map(JsonElement::getAsJsonObject)
                    .filter(g -> g.get("id").getAsLong() == goodsId).findFirst().orElse(null);
            if (a == null || goods == null) throw new IllegalArgumentException("no such customer or goods");
            int points = goods.get("integral").getAsInt() * num;
            if (a.points < points) throw new IllegalStateException("not enough points");
            store.points(a, -points);
            a.exchanges.add(0, obj("id", store.newId(), "name", name, "tel", tel, "address", address, "time", store.stamp(System.currentTimeMillis() / 1000),
                    "goodName", store.s(goods, "goodsName"), "num", num, "integral", String.valueOf(points), "cover", store.s(goods, "cover")));
        }
    }

    /** The requests whose path starts with the prefix, in order. */
    public List<String> requested(String prefix) {
        return requests.stream().filter(r -> r.startsWith(prefix)).collect(Collectors.toList());
    }

    /** A failed call: the envelope carries ret and msg, which the app's RequestListener hands to onFail. */
    static final class Fail extends RuntimeException {
        final int ret;

        Fail(int ret, String msg) {
            super(msg);
            this.ret = ret;
        }
    }

    /** A reply sent as is (domain lists, raw-JSON endpoints, files). */
    static final class Raw {
        final String type;
        final byte[] body;

        Raw(String type, byte[] body) {
            this.type = type;
            this.body = body;
        }

        Raw(String json) {
            this("application/json", json.getBytes(StandardCharsets.UTF_8));
        }
    }

    static final class Req {
        final String path, base;
        final Map<String, List<String>> query = new LinkedHashMap<>();
        final byte[] body;

        Req(String path, String rawQuery, String base, byte[] body) {
            this.path = path;
            this.base = base;
            this.body = body;
            if (rawQuery != null) {
                for (String pair : rawQuery.split("&")) {
                    if (pair.isEmpty()) continue;
                    int eq = pair.indexOf('=');
                    String key = decode(eq < 0 ? pair : pair.substring(0, eq));
                    query.computeIfAbsent(key, k -> new ArrayList<>()).add(eq < 0 ? "" : decode(pair.substring(eq + 1)));
                }
            }
        }

        private static String decode(String s) {
            return URLDecoder.decode(s, StandardCharsets.UTF_8);
        }

        String s(String key) {
            List<String> v = query.get(key);
            return v == null || v.isEmpty() ? "" : v.get(0);
        }

        int i(String key, int otherwise) {
            try {
                return Integer.parseInt(s(key).trim());
            } catch (NumberFormatException e) {
                return otherwise;
            }
        }

        long l(String key, long otherwise) {
            try {
                return Long.parseLong(s(key).trim());
            } catch (NumberFormatException e) {
                return otherwise;
            }
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getRawPath().replaceAll("/+", "/");
        String query = exchange.getRequestURI().getRawQuery();
        requests.add(path + (query == null ? "" : "?" + query));
        String host = exchange.getRequestHeaders().getFirst("Host");
        String base = "http://" + (host != null ? host : "127.0.0.1:" + port());
        byte[] body = exchange.getRequestBody().readAllBytes();
        Function<Req, Object> route = routes.get(path);
        if (route == null) route = files(path);
        int status = 200;
        Raw reply;
        if (route == null) {
            status = 404;
            reply = new Raw("{\"ret\":404,\"msg\":\"no such path\",\"data\":null}");
        } else {
            JsonObject envelope = new JsonObject();
            try {
                Object data;
                synchronized (store) {
                    data = route.apply(new Req(path, query, base, body));
                }
                if (data instanceof Raw) {
                    reply = (Raw) data;
                } else {
                    envelope.addProperty("ret", 200);
                    envelope.addProperty("msg", data instanceof Ok ? ((Ok) data).msg : "success");
                    envelope.add("data", GSON.toJsonTree(data instanceof Ok ? ((Ok) data).data : data));
                    reply = new Raw(envelope.toString());
                }
            } catch (Fail f) {
                envelope.addProperty("ret", f.ret);
                envelope.addProperty("msg", f.getMessage());
                envelope.add("data", null);
                reply = new Raw(envelope.toString());
            }
        }
        byte[] out = reply.type.startsWith("image") ? reply.body
                : new String(reply.body, StandardCharsets.UTF_8).replace("{base}", base).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", reply.type + (reply.type.startsWith("image") ? "" : "; charset=utf-8"));
        exchange.sendResponseHeaders(status, out.length);
        try (OutputStream o = exchange.getResponseBody()) {
            o.write(out);
        }
    }

    /** A success with its own message (toasted by some screens). */
    static final class Ok {
        final String msg;
        final Object data;

        Ok(String msg, Object data) {
            this.msg = msg;
            this.data = data;
        }
    }

    /** Images, stream playlists and pages that the data's URLs point at. */
    private Function<Req, Object> files(String path) {
        if (path.startsWith("/img/")) return r -> new Raw("image/png", png(path));
        if (path.startsWith("/upload/")) {
            byte[] file = store.uploads.get(path);
            return file == null ? null : r -> new Raw("image/jpeg", file);
        }
        if (path.startsWith("/live/") && path.endsWith(".m3u8")) {
            return r -> new Raw("application/vnd.apple.mpegurl", ("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:6\n"
                    + "#EXT-X-MEDIA-SEQUENCE:" + (System.currentTimeMillis() / 6000) + "\n").getBytes(StandardCharsets.UTF_8));
        }
        if (path.startsWith("/page/")) {
            return r -> new Raw("text/html", ("<html><body><h1>" + path.substring(6) + "</h1></body></html>").getBytes(StandardCharsets.UTF_8));
        }
        return null;
    }

    /** A solid image whose colour follows its name, banner-wide for banners, 16:9 for covers. */
    private static byte[] png(String name) {
        return PNGS.computeIfAbsent(name, n -> {
            boolean wide = n.contains("banner") || n.contains("activity"), cover = n.matches(".*(room|replay|news|goods|circle).*");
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

    private void on(String path, Function<Req, Object> route) {
        routes.put(path, route);
    }

    // ---- accounts --------------------------------------------------------------------------------

    /** The account that the request's customer id and token (or check id and common token) name; a wrong token fails. */
    private Account user(Req r) {
        String id = r.s("customer_id").isEmpty() ? r.s("check_id") : r.s("customer_id");
        if (r.s("customer_id").isEmpty() && r.query.containsKey("customId") && !r.s("check_type").equals("2")) id = r.s("customId");
        Account a = store.byToken(id, r.s("token"));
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
        a.token = UUID.randomUUID().toString().replace("-", "");
        JsonObject o = new JsonObject();
        o.addProperty("customer_id", a.id);
        o.addProperty("token", a.token);
        o.addProperty("fastkey", fastkey == null ? "" : fastkey);
        o.addProperty("score_h5_url", "{base}/page/score.html");
        if (a.imUid != 0) o.addProperty("free_id", a.imUid);
        o.addProperty("identifier", String.valueOf(a.id));
        return o;
    }

    private JsonObject userInfo(Account a) {
        JsonObject o = new JsonObject();
        o.addProperty("id", String.valueOf(a.id));
        o.addProperty("balance", a.coins);
        o.addProperty("balance_loose", a.coins);
        o.addProperty("phone", a.phone);
        o.addProperty("portrait", a.portrait);
        o.addProperty("real_status", a.realStatus);
        o.addProperty("event_id", String.join(",", a.events));
        o.addProperty("token", a.token);
        o.addProperty("username", a.username);
        return o;
    }

    /** A JSON array text like ["3001_1"], a comma list or one value, as values. */
    private static List<String> ids(String text) {
        String t = text.trim();
        if (t.startsWith("[")) {
            List<String> out = new ArrayList<>();
            for (JsonElement e : JsonParser.parseString(t).getAsJsonArray()) out.add(e.getAsString());
            return out;
        }
        return Arrays.stream(t.split(",")).map(String::trim).filter(s -> !s.isEmpty()).collect(Collectors.toList());
    }

    // ---- views of the store ------------------------------------------------------------------------

    private String teamLogo(String id) {
        return "{base}/img/team" + id + ".png";
    }

    private JsonObject match(JsonObject m, Account a) {
        JsonObject o = new JsonObject();
        JsonObject league = store.leagues.get(store.s(m, "league"));
        JsonObject home = store.teams.get(store.s(m, "home")), away = store.teams.get(store.s(m, "away"));
        int type = store.type(m);
        long time = store.matchTime(m);
        o.addProperty("id", store.s(m, "id"));
        o.addProperty("type_id", type);
        o.addProperty("status_id", m.get("status").getAsInt());
        o.addProperty("match_time", time);
        o.addProperty("competition_id", store.s(league, "id"));
        o.addProperty("competition_name", store.s(league, "name"));
        o.addProperty("short_name_zh", store.s(league, "short"));
        o.addProperty("competition_logo", store.s(league, "logo"));
        o.addProperty("home_team_id", store.s(home, "id"));
        o.addProperty("home_name", store.s(home, "name_zh"));
        o.addProperty("home_log", teamLogo(store.s(home, "id")));
        o.addProperty("away_team_id", store.s(away, "id"));
        o.addProperty("away_name", store.s(away, "name_zh"));
        o.addProperty("away_log", teamLogo(store.s(away, "id")));
        o.add("home_scores", m.has("home_scores") ? m.get("home_scores") : GSON.toJsonTree(new int[5]));
        o.add("away_scores", m.has("away_scores") ? m.get("away_scores") : GSON.toJsonTree(new int[5]));
        o.addProperty("is_hot", m.get("hot").getAsInt());
        o.addProperty("is_follow", a != null && a.events.contains(store.s(m, "id") + "_" + type) ? 1 : 0);
        if (store.live(m)) o.addProperty("show_time", Math.max(1, (System.currentTimeMillis() / 1000 - time) / 60) + "'");
        JsonObject room = store.room(m);
        JsonArray hosts = new JsonArray();
        if (room != null) {
            JsonObject live = live(room, a);
            for (String k : new String[]{"user_id", "room_title", "room_cover", "live_url", "live_url_list", "groupId", "nickname",
                    "portrait", "fans_number", "push_status"}) o.add(k, live.get(k));
            o.addProperty("live_type", 1);
            o.addProperty("free_id", live.get("user_id").getAsLong());
            hosts.add(anchor(store.anchors.get(store.s(room, "user_id"))));
        }
        o.add("host", hosts);
        return o;
    }

    private List<JsonObject> matches(Predicate<JsonObject> filter, Account a) {
        return store.matches(filter).stream().map(m -> match(m, a)).collect(Collectors.toList());
    }

    private JsonObject live(JsonObject room, Account a) {
        JsonObject o = new JsonObject();
        JsonObject anchor = store.anchors.get(store.s(room, "user_id"));
        JsonObject m = store.matches.get(store.s(room, "match_id"));
        String id = store.s(room, "room_id");
        boolean on = room.get("live").getAsInt() == 1;
        o.addProperty("live_id", id);
        o.addProperty("room_id", id);
        o.addProperty("user_id", Long.parseLong(store.s(room, "user_id")));
        o.addProperty("live_type", 1);
        o.addProperty("live_status", on ? 1 : 2);
        o.addProperty("push_status", on ? 1 : 0);
        o.addProperty("is_hot", room.get("hot").getAsInt());
        o.addProperty("room_title", store.s(room, "room_title"));
        o.addProperty("room_cover", "{base}/img/room" + id + ".png");
        o.addProperty("portrait", store.s(anchor, "portrait"));
        o.addProperty("nickname", store.s(anchor, "nickname"));
        o.addProperty("nickName", store.s(anchor, "nickname"));
        o.addProperty("heat", anchor.get("heat").getAsLong() + store.received.getOrDefault(store.s(anchor, "user_id"), 0));
        o.addProperty("fans_number", fans(anchor));
        o.addProperty("match_type", room.get("match_type").getAsInt());
        o.addProperty("match_id", store.s(room, "match_id"));
        o.addProperty("tag", store.s(room, "tag"));
        o.addProperty("short_name_zh", m == null ? store.s(room, "tag") : store.s(store.leagues.get(store.s(m, "league")), "short"));
        String url = "{base}/live/" + id + ".m3u8";
        o.addProperty("live_url", on ? url : "");
        JsonArray urls = new JsonArray();
        if (on) urls.add(url);
        o.add("live_url_list", urls);
        o.addProperty("groupId", "g" + id);
        return o;
    }

    private int fans(JsonObject anchor) {
        String id = store.s(anchor, "user_id");
        return anchor.get("fans_number").getAsInt() + (int) store.accounts.values().stream().filter(x -> x.hosts.contains(id)).count();
    }

    private List<JsonObject> lives(Predicate<JsonObject> filter, Account a) {
        return store.rooms.values().stream().filter(filter)
                .sorted(Comparator.comparingInt((JsonObject r) -> -r.get("live").getAsInt())
                        .thenComparingLong(r -> -store.anchors.get(store.s(r, "user_id")).get("heat").getAsLong()))
                .map(r -> live(r, a)).collect(Collectors.toList());
    }

    private JsonObject anchor(JsonObject anchor) {
        JsonObject room = store.rooms.get(store.s(anchor, "room_id"));
        boolean on = room != null && room.get("live").getAsInt() == 1;
        JsonObject o = new JsonObject();
        o.addProperty("user_id", store.s(anchor, "user_id"));
        o.addProperty("room_id", store.s(anchor, "room_id"));
        o.addProperty("nickname", store.s(anchor, "nickname"));
        o.addProperty("nickName", store.s(anchor, "nickname"));
        o.addProperty("portrait", store.s(anchor, "portrait"));
        o.addProperty("live_status", on ? 1 : 2);
        o.addProperty("push_status", on ? 1 : 0);
        o.addProperty("heat", anchor.get("heat").getAsLong() + store.received.getOrDefault(store.s(anchor, "user_id"), 0));
        return o;
    }

    private JsonObject league(JsonObject l) {
        JsonObject o = new JsonObject();
        o.addProperty("id", store.s(l, "id"));
        o.addProperty("name", store.s(l, "name"));
        o.addProperty("logo", store.s(l, "logo"));
        o.addProperty("type", l.get("type").getAsInt());
        o.addProperty("count", store.matches(m -> store.s(m, "league").equals(store.s(l, "id"))).size());
        return o;
    }

    private List<JsonObject> leagues(Predicate<JsonObject> filter) {
        return store.leagues.values().stream().filter(filter).map(this::league).collect(Collectors.toList());
    }

    private JsonObject team(JsonObject t) {
        JsonObject o = new JsonObject();
        o.addProperty("id", store.s(t, "id"));
        o.addProperty("logo", teamLogo(store.s(t, "id")));
        o.addProperty("name_zh", store.s(t, "name_zh"));
        return o;
    }

    private JsonObject matchOr404(Req r, String key) {
        JsonObject m = store.matches.get(r.s(key));
        if (m == null) throw new Fail(404, "No such match");
        return m;
    }

    private JsonObject roomOr404(String id) {
        JsonObject room = store.rooms.get(id);
        if (room == null) throw new Fail(404, "No such room");
        return room;
    }

    private static <T> List<T> page(List<T> all, int page, int limit) {
        int from = Math.max(0, (page - 1) * limit);
        return from >= all.size() ? new ArrayList<>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + limit)));
    }

    private static JsonObject obj(Object... pairs) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) o.add((String) pairs[i], GSON.toJsonTree(pairs[i + 1]));
        return o;
    }

    private static boolean has(String text, String keyword) {
        return !keyword.isEmpty() && text.toLowerCase().contains(keyword.toLowerCase());
    }

    private String matchText(JsonObject m) {
        return store.s(store.teams.get(store.s(m, "home")), "name_zh") + " " + store.s(store.teams.get(store.s(m, "away")), "name_zh")
                + " " + store.s(store.leagues.get(store.s(m, "league")), "name");
    }

    private int typeOf(Req r) {
        return r.i("type_id", 0);
    }

    // ---- the endpoints ---------------------------------------------------------------------------

    private void routes() {
        // hosts (B0.1)
        Function<Req, Object> domains = r -> new Raw(obj("com.wqtv.livetv", List.of(r.base)).toString());
        on("/domains.json", domains);
        on("/domains-aliyun.json", domains);
        on("/maintain.json", r -> new Raw(obj("withdrawal", 0).toString()));
        on("/app/encryptionVersion", r -> obj("version", "1"));

        // login (A1-A7, P13)
        on("/app/encryptionSendCode", r -> {
            String phone = r.s("phone");
            if (!phone.matches("\\+?\\d{6,15}")) throw new Fail(400, "Please enter a valid phone number");
            String code = String.format("%06d", random.nextInt(1_000_000));
            synchronized (this) {
                lastCodes.put(phone, code);
            }
            store.codes.put(phone, code);
            System.out.println("[live stand-in] SMS code for " + phone + ": " + code);
            return new Ok("The code has been sent", null);
        });
        on("/app/encryptionPhoneCode", r -> {
            String phone = r.s("phone");
            String code = store.codes.get(phone);
            if (code == null || !code.equals(r.s("code"))) throw new Fail(400, "Wrong verification code");
            store.codes.remove(phone);
            Account a = store.byPhone(phone);
            return login(a != null ? a : store.newAccount(phone), "");
        });
        on("/app/encryptionCustomerLogin", r -> {
            Account a = store.byPhone(r.s("phone"));
            String code = store.codes.get(r.s("phone"));
            boolean byCode = code != null && code.equals(r.s("code"));
            if (!byCode && (a == null || a.password == null || !a.password.equals(r.s("password")))) {
                throw new Fail(400, "Wrong phone number or password");
            }
            store.codes.remove(r.s("phone"));
            return login(a != null ? a : store.newAccount(r.s("phone")), "");
        });
        on("/app/encryptionCustomerLoginFree", r -> {
            long uid = r.l("uid", 0);
            if (!imSession.test(uid, r.s("fastkey"))) throw new Fail(401, "IM session not valid");
            Account a = store.byIm(uid);
            if (a == null) {
                a = store.newAccount(r.s("phone"));
                a.imUid = uid;
            }
            if (!r.s("phone").isEmpty()) a.phone = r.s("phone");
            return login(a, r.s("fastkey"));
        });
        on("/app/encryptionTouristsFree", r -> {
            if (r.s("phone_code").isEmpty()) throw new Fail(400, "No device id");
            JsonObject o = new JsonObject();
            o.addProperty("customer_id", Math.abs((long) r.s("phone_code").hashCode()) % 1_000_000 + 1);
            o.addProperty("identifier", "guest-" + r.s("phone_code"));
            return o;
        });
        on("/app/encryptionUpdateUserPwd", r -> {
            // Model.setPassword sends the phone as customer_id, the password as token and the SMS code as password.
            Account a = store.byPhone(r.s("customer_id"));
            String code = store.codes.get(r.s("customer_id"));
            if (a == null || code == null || !code.equals(r.s("password"))) throw new Fail(400, "Wrong verification code");
            store.codes.remove(r.s("customer_id"));
            a.password = r.s("token");
            return null;
        });
        on("/app/logOffCustomer", r -> {
            store.accounts.remove(user(r).id);
            return null;
        });
        on("/app/encryptionVersionApp", r -> {
            JsonObject v = store.data.getAsJsonObject("app_version").deepCopy();
            v.addProperty("is_up", newer(v.get("system_version").getAsString(), r.s("version")) ? 1 : 0);
            return v;
        });
        on("/app/encryptionShowCustomer", r -> userInfo(user(r)));
        on("/app/encryptionEditName", r -> {
            String name = r.s("username").trim();
            if (name.isEmpty() || name.length() > 20) throw new Fail(400, "Nickname must be 1 to 20 characters");
            user(r).username = name;
            return true;
        });
        on("/app/encryptionUpdatePortrait", r -> {
            Account a = user(r);
            if (r.body.length == 0) throw new Fail(400, "No image");
            a.portrait = upload(r);
            return true;
        });
        on("/app/uploadImage", r -> {
            if (r.body.length == 0) throw new Fail(400, "No image");
            return upload(r);
        });
        on("/app/encryptionRealName", r -> {
            Account a = user(r);
            if (r.s("id_card").isEmpty() || r.s("name").isEmpty()) throw new Fail(400, "Name and ID card are required");
            a.realStatus = 1;
            return true;
        });
        on("/app/encryptionHeartLog", r -> true);
        on("/app/encryptionHeartLogCustomer", r -> {
            user(r);
            return true;
        });
        on("/app/setUserJGPushId", r -> true);
        on("/app/userSignStatus", r -> obj("status", store.task(user(r), "1") > 0 ? 1 : 0));
        on("/app/userLookOrSend", r -> obj("status", userOrNull(r) != null ? 1 : 0));
        on("/app/checkGroupRule", r -> {
            user(r);
            return obj("status", 1, "interval", 3);
        });

        // configuration (X1-X4)
        on("/app/encryptionMsgShield", r -> store.array("banned_words"));
        on("/app/encryptionConfig", r -> store.data.get("share"));
        on("/app/encryptionShare", r -> store.data.get("share"));
        on("/app/noticeConfig", r -> store.data.get("notice"));
        on("/app/encryptionServerConfig", r -> obj("is_has_chat", 1, "all_chat", 1, "is_has_history", 1, "is_has_analysis", 1,
                "is_has_intelligence", 1, "is_tourists_chat", 0, "openguest", 1, "is_maintain", 0, "chat_interval_time", 3,
                "shop_open_status", 1, "ball_news_comment", 1, "log_api_url", r.base, "top_title", "Velvera Live",
                "chatroom_content", "Be kind in the chat.", "forever_url", List.of(r.base)));
        on("/api/logAction", r -> true);
        on("/app/encryptionSystemMessage", r -> List.of(obj("title", "Welcome", "content", "Thanks for watching with us.",
                "addTime", store.startedAt)));
        on("/app/encryptionSign", r -> "sig-" + r.s("id"));
        on("/app/encryptionQrcode", r -> Map.of("url", r.base + "/page/room" + r.s("room_id") + ".html"));
        on("/app/encryptionShowOneType", r -> List.of(obj("type_id", 1, "type_name", "Football"), obj("type_id", 2, "type_name", "Basketball")));

        // home (H1-H3, H16-H24, Q1-Q2)
        on("/app/encryptionBanner", r -> store.array("banners"));
        on("/app/encryptionLiveActivity", r -> store.array("activities"));
        on("/app/encryptionHomeOptionType", r -> store.array("home_options"));
        on("/app/encryptionTypeHostRecommHotPlay", r -> {
            List<JsonObject> all = lives(x -> x.get("live").getAsInt() == 1, userOrNull(r));
            return obj("list", page(all, r.i("page", 1), r.i("limit", 20)), "total", all.size(), "recomm_title", "Hot live",
                    "show_type", 1, "type", 1);
        });
        on("/app/encryptionTypeHostRecommNew", r -> {
            int type = r.i("type", 1);
            List<JsonObject> all = lives(x -> type <= 1 || x.get("match_type").getAsInt() == type - 1, userOrNull(r));
            return obj("list", all, "top_list", all.isEmpty() ? null : all.get(0));
        });
        on("/app/encryptionTypeHostRecomm", r -> {
            int type = r.i("type", 0);
            List<JsonObject> all = lives(x -> type == 0 || x.get("match_type").getAsInt() == type, userOrNull(r));
            if (r.query.containsKey("type")) return all;
            return List.of(obj("list", all, "show_type", 1, "recomm_title", "Recommended", "total", all.size(), "type", 0));
        });
        on("/app/encryptionHostLive", r -> lives(x -> x.get("live").getAsInt() == 1, userOrNull(r)));
        on("/app/encryptionHostRecomm", r -> store.anchors.values().stream().map(this::anchor)
                .sorted(Comparator.comparingInt(x -> x.get("live_status").getAsInt())).collect(Collectors.toList()));
        on("/app/encryptionHostPaiHang", r -> store.anchors.values().stream().map(this::anchor)
                .sorted(Comparator.comparingLong(x -> -x.get("heat").getAsLong())).collect(Collectors.toList()));
        on("/app/hostRankingList", r -> {
            Account a = userOrNull(r);
            int type = r.i("type", 2);
            return store.anchors.values().stream().map(an -> {
                String id = store.s(an, "user_id");
                int likes = store.zans.entrySet().stream().filter(e -> e.getKey().equals("g" + store.s(an, "room_id")))
                        .mapToInt(e -> e.getValue()[0] + e.getValue()[1]).sum();
                long heat = type == 2 ? store.received.getOrDefault(id, 0) : type == 3 ? likes : an.get("heat").getAsLong();
                return obj("id", id, "free_id", Integer.parseInt(id), "free_fid", Integer.parseInt(id), "heat", heat,
                        "is_follow", a != null && a.hosts.contains(id) ? 1 : 0, "nickname", store.s(an, "nickname"),
                        "portrait", store.s(an, "portrait"), "push_status", anchor(an).get("push_status").getAsLong());
            }).sorted(Comparator.comparingLong(x -> -x.get("heat").getAsLong())).collect(Collectors.toList());
        });
        on("/app/encryptionHostRoom", r -> lives(x -> ids(r.s("room_id")).contains(store.s(x, "room_id")), userOrNull(r)));
        on("/app/encryptionHostMatch", r -> lives(x -> store.s(x, "match_id").equals(r.s("id")), userOrNull(r)));
        on("/app/encryptionRecommLive", r -> lives(x -> {
            JsonObject m = store.matches.get(store.s(x, "match_id"));
            return m != null && store.s(m, "league").equals(r.s("com_id"));
        }, userOrNull(r)));
        on("/app/encryptionLiveRecordList", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonElement e : store.array("replays")) {
                JsonObject rep = e.getAsJsonObject();
                if (r.i("is_home_page", 0) == 1 && rep.get("home").getAsInt() != 1) continue;
                JsonObject o = live(store.rooms.get(store.s(rep, "room_id")), null);
                o.addProperty("live_id", store.s(rep, "live_id"));
                o.addProperty("live_type", 4);
                o.addProperty("room_title", store.s(rep, "room_title"));
                o.addProperty("match_id", store.s(rep, "match_id"));
                o.addProperty("play_time", store.dayTime(rep.get("day").getAsInt(), "21:00"));
                o.addProperty("room_cover", "{base}/img/replay" + store.s(rep, "live_id") + ".png");
                o.addProperty("live_url", "{base}/live/replay" + store.s(rep, "live_id") + ".m3u8");
                o.add("live_url_list", GSON.toJsonTree(List.of(o.get("live_url").getAsString())));
                out.add(o);
            }
            return out;
        });
        on("/app/encryptionRecommType", r -> leagues(l -> l.get("hot").getAsInt() == 1));
        on("/app/encryptionAllChannle", r -> leagues(l -> true));
        on("/app/encryptionCompetition", r -> leagues(l -> true));
        on("/app/encryptionOneCom", r -> store.leagues.values().stream().filter(l -> l.get("type").getAsInt() == typeOf(r))
                .map(l -> obj("id", store.s(l, "id"), "logo", store.s(l, "logo"), "short_name_zh", store.s(l, "short")))
                .collect(Collectors.toList()));
        on("/app/encryptionRecommMatch", r -> matches(m -> m.get("hot").getAsInt() == 1 && !store.finished(m)
                && store.matchTime(m) >= store.dayTime(0, null), userOrNull(r)));
        on("/app/encryptionNowGetHotMatch", r -> matches(m -> m.get("hot").getAsInt() == 1
                && store.dayText(store.matchTime(m)).equals(store.dayText(System.currentTimeMillis() / 1000)), userOrNull(r)));
        on("/app/encryptionTxtShuff", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonElement e : store.array("ticker")) {
                JsonObject t = e.getAsJsonObject().deepCopy();
                t.addProperty("updateTime", store.dayText(store.dayTime(t.remove("day").getAsInt(), null)));
                out.add(t);
            }
            return out;
        });
        on("/app/encryptionHotSearch", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonElement e : store.array("hot_search")) out.add(obj("title", e.getAsString(), "sort", out.size() + 1));
            return out;
        });
        on("/app/encryptionSearchShow", r -> store.matches(m -> m.get("hot").getAsInt() == 1 && !store.finished(m)).stream()
                .map(m -> obj("match_id", Integer.parseInt(store.s(m, "id")), "match_type", store.type(m), "name",
                        store.s(store.teams.get(store.s(m, "home")), "name_zh") + " vs " + store.s(store.teams.get(store.s(m, "away")), "name_zh")))
                .collect(Collectors.toList()));
        on("/app/encryptionHostSearch", r -> {
            String k = r.s("search_title");
            return obj("host", lives(x -> has(store.s(store.anchors.get(store.s(x, "user_id")), "nickname"), k), userOrNull(r)),
                    "live", lives(x -> has(store.s(x, "room_title"), k), userOrNull(r)));
        });
        on("/app/encryptionSearchMatch", r -> matches(m -> has(matchText(m), r.s("title")), userOrNull(r)));
        on("/app/encryptionHomeSearchData", r -> {
            String k = r.s("content");
            return obj("hot_list", lives(x -> x.get("hot").getAsInt() == 1, null),
                    "search_list", lives(x -> has(store.s(x, "room_title") + " " + store.s(store.anchors.get(store.s(x, "user_id")), "nickname")
                            + " " + (store.matches.containsKey(store.s(x, "match_id")) ? matchText(store.matches.get(store.s(x, "match_id"))) : ""), k), null));
        });

        // rooms (H4-H14)
        on("/app/encryptionHostInfo", r -> roomInfo(roomOr404(r.s("room_id")), userOrNull(r)));
        on("/app/encryptionInGroup", r -> {
            roomOr404(r.s("groupId").replaceFirst("^g", ""));
            return true;
        });
        on("/app/encryptionCustomerInLive", r -> {
            user(r);
            return true;
        });
        on("/app/encryptionLiveLog", r -> null);
        on("/app/encryptionMatchCheckHost", r -> {
            JsonObject room = store.room(matchOr404(r, "match_id"));
            return room == null ? 0 : Integer.parseInt(store.s(room, "room_id"));
        });
        on("/app/encryptionLiveInfo", r -> {
            JsonObject room = store.rooms.get(r.s("live_id"));
            JsonObject m = room != null ? store.matches.get(store.s(room, "match_id")) : store.matches.get(r.s("live_id"));
            if (m == null) throw new Fail(404, "No such live");
            return match(m, userOrNull(r));
        });
        on("/app/checkHostZanInfo", r -> {
            int[] z = store.zans.getOrDefault(r.s("groupId"), new int[2]);
            Account a = userOrNull(r);
            int type = a == null ? 0 : a.zans.contains("room" + r.s("groupId") + "_1") ? 1 : a.zans.contains("room" + r.s("groupId") + "_2") ? 2 : 0;
            return obj("home_num", z[0], "guest_num", z[1], "type", type);
        });
        on("/app/hostZan", r -> {
            int type = r.i("type", 1);
            if (type != 1 && type != 2) throw new Fail(400, "Unknown side");
            int[] z = store.zans.computeIfAbsent(r.s("groupId"), k -> new int[2]);
            z[type - 1]++;
            Account a = userOrNull(r);
            if (a != null) a.zans.add("room" + r.s("groupId") + "_" + type);
            return obj("home_num", z[0], "guest_num", z[1]);
        });
        on("/app/encryptionGiftList", r -> store.array("gifts"));
        on("/app/encryptionGivingGift", r -> {
            Account a = user(r);
            JsonObject gift = null;
            for (JsonElement e : store.array("gifts")) if (store.s(e.getAsJsonObject(), "id").equals(r.s("gift_id"))) gift = e.getAsJsonObject();
            if (gift == null) throw new Fail(404, "No such gift");
            JsonObject room = store.rooms.get(r.s("room_id"));
            if (room == null) room = store.rooms.get(store.s(store.anchors.get(r.s("room_id")), "room_id"));
            if (room == null) throw new Fail(404, "No such room");
            int price = gift.get("price").getAsInt();
            if (a.coins < price) throw new Fail(402, "Not enough coins, please recharge");
            a.coins -= price;
            store.received.merge(store.s(room, "user_id"), price, Integer::sum);
            store.bill(a, price, 2, "Gift: " + store.s(gift, "name"));
            return true;
        });
        on("/app/encryptionRoomReport", r -> {
            Account a = user(r);
            roomOr404(r.s("room_id"));
            if (r.s("content").trim().isEmpty()) throw new Fail(400, "Please describe the problem");
            store.reports.add(obj("customer_id", a.id, "room_id", r.s("room_id"), "content", r.s("content"), "image", r.s("image")));
            return true;
        });
        on("/app/encryptionTopUpList", r -> store.array("charges"));

        // schedule and matches (S1-S10, M1-M8)
        on("/app/encryptionMatch", r -> {
            int type = typeOf(r);
            long time = r.l("time", -1);
            return matches(m -> (type == 0 || store.type(m) == type) && (time < 0
                    ? store.matchTime(m) >= store.dayTime(0, null) : store.dayText(store.matchTime(m)).equals(store.dayText(time))), userOrNull(r));
        });
        on("/app/encryptionMatchNew", r -> {
            int type = typeOf(r);
            long at = r.l("check_time", System.currentTimeMillis() / 1000);
            boolean down = r.i("day_type", 1) == 1;
            List<JsonObject> all = matches(m -> (type == 0 || store.type(m) == type) && (down ? store.matchTime(m) >= at : store.matchTime(m) < at), userOrNull(r));
            if (down) return page(all, r.i("page", 1), r.i("limit", 20));
            java.util.Collections.reverse(all);
            List<JsonObject> p = page(all, r.i("page", 1), r.i("limit", 5));
            java.util.Collections.reverse(p);
            return p;
        });
        on("/app/encryptionMatchNew6", r -> matchList(r, "competition_id", "match_type"));
        on("/app/encryptionMatchNew7", r -> matchList(r, "other_type", "check_class"));
        on("/app/encryptionCountMatchEnd", r -> {
            Map<String, Integer> counts = new java.util.TreeMap<>();
            int type = typeOf(r);
            for (JsonObject m : store.matches(m -> type == 0 || store.type(m) == type)) {
                String day = store.dayText(store.matchTime(m));
                if (day.startsWith(r.s("date"))) counts.merge(day, 1, Integer::sum);
            }
            return counts.entrySet().stream().map(e -> obj("date", e.getKey(), "count", e.getValue())).collect(Collectors.toList());
        });
        on("/app/encryptionMatchDetail", r -> match(matchOr404(r, "jump_event_id"), userOrNull(r)));
        on("/app/encryptionMatchInfo", r -> match(matchOr404(r, "id"), userOrNull(r)));
        on("/app/encryptionDetailLive", r -> detail(matchOr404(r, "match_id")));
        on("/app/encryptionMatchLineUp", r -> lineUp(matchOr404(r, "id")));
        on("/app/encryptionGetIntelligence", r -> {
            JsonObject m = matchOr404(r, "match_id");
            JsonObject i = m.has("intelligence") ? m.getAsJsonObject("intelligence").deepCopy() : new JsonObject();
            i.addProperty("id", store.s(m, "id"));
            i.addProperty("match_id", store.s(m, "id"));
            i.addProperty("updated_at", store.startedAt);
            return i;
        });
        on("/app/encryptionGetHistory", r -> {
            JsonObject m = matchOr404(r, "match_id");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject o : odds(m)) {
                for (int initial = 1; initial >= 0; initial--) {
                    JsonObject i = obj("id", store.s(m, "id") + "-" + o.get("company_id").getAsInt() + "-" + initial, "match_id", store.s(m, "id"),
                            "company_id", o.get("company_id").getAsInt(), "is_initial", initial, "scores", score(m));
                    for (String k : new String[]{"asia", "eu", "bs"}) i.add(k, initial == 1 ? o.get(k) : moved(o.getAsJsonArray(k)));
                    out.add(i);
                }
            }
            return out;
        });
        on("/app/encryptionMatchData", r -> r.i("data_type", 1) == 2 ? indexData(matchOr404(r, "id")) : analysisData(matchOr404(r, "id")));
        on("/app/encryptionMatchExponentChange", r -> {
            JsonObject m = matchOr404(r, "id");
            String kind = r.i("etype", 1) == 2 ? "eu" : r.i("etype", 1) == 3 ? "bs" : "asia";
            List<JsonObject> companies = new ArrayList<>();
            List<List<Object>> history = new ArrayList<>();
            for (JsonObject o : odds(m)) {
                companies.add(obj("company_id", o.get("company_id").getAsInt(), "company_name", store.s(o, "company")));
                if (o.get("company_id").getAsInt() != r.i("companyid", o.get("company_id").getAsInt())) continue;
                JsonArray first = o.getAsJsonArray(kind), now = moved(first);
                history.add(List.of(store.matchTime(m) - 86400, first.get(0).getAsString(), first.get(1).getAsString(), first.get(2).getAsString(), score(m)));
                history.add(List.of(store.matchTime(m) - 3600, now.get(0).getAsString(), now.get(1).getAsString(), now.get(2).getAsString(), score(m)));
            }
            return obj("companyList", companies, "historyList", history);
        });
        on("/app/encryptionAnalysis", r -> new Raw(obj("ret", 200, "msg", "success", "data", analysisRaw(matchOr404(r, "id"))).toString()));
        on("/app/encryptionPlayerStats", r -> {
            JsonObject m = matchOr404(r, "match_id");
            List<JsonObject> stats = new ArrayList<>();
            for (String side : new String[]{"home", "away"}) {
                for (JsonObject p : store.playersOf(store.s(m, side))) {
                    long goals = m.has("incidents") ? m.getAsJsonArray("incidents").asList().stream().filter(i -> i.getAsJsonObject().get("type").getAsInt() == 1
                            && store.s(i.getAsJsonObject(), "player_id").equals(store.s(p, "id"))).count() : 0;
                    stats.add(obj("player_id", store.s(p, "id"), "team_id", store.s(m, side), "minutes_played", store.finished(m) ? 90 : 45,
                            "first", 1, "goals", goals, "rating", 70 + 5 * goals));
                }
            }
            return obj("id", store.s(m, "id"), "player_stats", stats);
        });
        on("/app/encryptionFocusEvent", r -> {
            Account a = user(r);
            for (String id : ids(r.s("event_id"))) {
                if (!store.matches.containsKey(id.split("_")[0])) throw new Fail(404, "No such match");
                if (r.i("del", 0) == 1) a.events.remove(id);
                else starred(a, id);
            }
            return true;
        });
        on("/app/encryptionFollowMatch", r -> {
            Account a = user(r);
            JsonObject m = matchOr404(r, "match_id");
            String id = store.s(m, "id") + "_" + store.type(m);
            if (r.i("status", 1) == 1) starred(a, id);
            else a.events.remove(id);
            return obj("msg", r.i("status", 1) == 1 ? "Followed" : "Unfollowed");
        });
        on("/app/encryptionShowFocusEvent", r -> {
            Account a = user(r);
            int type = typeOf(r);
            return matches(m -> a.events.contains(store.s(m, "id") + "_" + store.type(m)) && (type == 0 || store.type(m) == type), a);
        });
        on("/app/encryptionFocusLeague", r -> {
            Account a = user(r);
            for (String id : ids(r.s("league_id"))) {
                if (!store.leagues.containsKey(id)) throw new Fail(404, "No such league");
                if (r.i("del", 0) == 1) a.leagues.remove(id);
                else a.leagues.add(id);
            }
            return true;
        });
        on("/app/encryptionShowFocusLeague", r -> {
            Account a = user(r);
            return leagues(l -> a.leagues.contains(store.s(l, "id")));
        });

        // anchors (H11, H16-H18)
        on("/app/encryptionFollowHost", r -> {
            Account a = user(r);
            if (!store.anchors.containsKey(r.s("host_id"))) throw new Fail(404, "No such anchor");
            if (r.i("status", 1) == 1) a.hosts.add(r.s("host_id"));
            else a.hosts.remove(r.s("host_id"));
            return obj("msg", r.i("status", 1) == 1 ? "Followed" : "Unfollowed");
        });
        on("/app/encryptionFocusHost", r -> {
            Account a = user(r);
            for (String id : ids(r.s("host_id"))) {
                if (!store.anchors.containsKey(id)) throw new Fail(404, "No such anchor");
                if (r.i("del", 0) == 1) a.hosts.remove(id);
                else a.hosts.add(id);
            }
            return true;
        });
        on("/app/encryptionShowFocusHost", r -> {
            Account a = user(r);
            return lives(x -> a.hosts.contains(store.s(x, "user_id")), a);
        });
        on("/app/encryptionHostRealDetail", r -> {
            Account a = user(r);
            return a.verify != null ? a.verify : obj("name", "", "contact", "", "union", "", "hobby", "", "content", "");
        });
        on("/app/encryptionHostReal", r -> {
            Account a = user(r);
            if (r.s("name").trim().isEmpty() || r.s("contact").trim().isEmpty()) throw new Fail(400, "Name and contact are required");
            a.verify = obj("name", r.s("name"), "contact", r.s("contact"), "union", r.s("union"), "hobby", r.s("hobby"), "content", r.s("content"));
            return true;
        });

        // wallet, tasks, shop (W1-W8), feedback (P10)
        on("/app/encryptionTask", r -> {
            Account a = user(r);
            List<JsonObject> out = new ArrayList<>();
            for (JsonElement e : store.array("tasks")) {
                JsonObject t = e.getAsJsonObject().deepCopy();
                t.addProperty("task_status", store.task(a, store.s(t, "id")));
                out.add(t);
            }
            return out;
        });
        on("/app/encryptionTaskEnd", r -> {
            Account a = user(r);
            String id = r.s("task_id");
            task(id);
            if (store.task(a, id) == 0) {
                a.tasks.put(id, 1);
                if ("1".equals(id)) a.signDay = java.time.LocalDate.now(store.zone).toString();
            }
            return true;
        });
        on("/app/encryptionReceiveTask", r -> {
            Account a = user(r);
            JsonObject t = task(r.s("task_id"));
            if (store.task(a, r.s("task_id")) != 1) throw new Fail(400, "This task is not done yet or already rewarded");
            int coins = t.get("task_virtual_currency").getAsInt();
            a.tasks.put(r.s("task_id"), 2);
            a.coins += coins;
            store.points(a, coins);
            store.bill(a, coins, 1, "Task: " + store.s(t, "task_name"));
            return true;
        });
        on("/app/encryptionCustomerBill", r -> user(r).bills);
        on("/app/encryptionCustomerWithdrawal", r -> {
            user(r);
            throw new Fail(403, "Withdrawal is not available");
        });
        on("/app/getGoodsList", r -> {
            user(r);
            return store.array("goods");
        });
        on("/app/getIntegralList", r -> user(r).integrals);
        on("/app/getExchangeList", r -> user(r).exchanges);
        on("/app/encryptionCustomerBack", r -> {
            Account a = user(r);
            if (r.s("content").trim().isEmpty()) throw new Fail(400, "Please enter your feedback");
            store.feedback.add(obj("customer_id", a.id, "content", r.s("content"), "contact", r.s("contact"), "class", r.s("class"),
                    "img_list", r.query.getOrDefault("img_list", List.of())));
            return true;
        });

        // leagues, teams, players (L1-L8)
        on("/app/encryptionLeagueList", r -> leagues(l -> typeOf(r) == 0 || l.get("type").getAsInt() == typeOf(r)));
        on("/app/encryptionAddress", r -> store.array("areas"));
        on("/app/encryptionAddressCountry", r -> store.array("countries").asList().stream().map(JsonElement::getAsJsonObject)
                .filter(c -> store.s(c, "category_id").equals(r.s("category_id"))).collect(Collectors.toList()));
        on("/app/encryptionAddressComList", r -> leagues(l -> l.get("type").getAsInt() == typeOf(r)
                && store.s(l, "category_id").equals(r.s("category_id")) && (r.s("country_id").isEmpty() || store.s(l, "country_id").equals(r.s("country_id")))));
        on("/app/encryptionStage", r -> store.array("stages").asList().stream().map(JsonElement::getAsJsonObject)
                .filter(s -> store.s(s, "league").equals(r.s("com_id"))).map(s -> obj("id", s.get("id").getAsInt(), "name_zh", store.s(s, "name_zh"),
                        "name_en", store.s(s, "name_zh"), "round_count", s.get("round_count").getAsInt(), "order", s.get("order").getAsInt(),
                        "mode", 1, "group_count", 0, "season_id", 1)).collect(Collectors.toList()));
        on("/app/encryptionSeasonMatch", r -> matches(m -> store.s(m, "league").equals(r.s("com_id"))
                && (r.s("stage_id").isEmpty() || store.s(m, "stage").equals(r.s("stage_id")))
                && (r.s("round").isEmpty() || store.s(m, "round").equals(r.s("round"))), userOrNull(r)));
        on("/app/encryptionGetSeaonTableDetail", r -> standings(r.s("competition_id"), typeOf(r) == 0 ? 1 : typeOf(r)));
        on("/app/encryptionSeasonStatDetail", r -> seasonStats(r.s("competition_id"), typeOf(r) == 0 ? 1 : typeOf(r)));
        on("/app/encryptionTeam", r -> ids(r.s("team_id")).stream().filter(store.teams::containsKey).map(id -> team(store.teams.get(id)))
                .collect(Collectors.toList()));
        on("/app/encryptionBatchTeamPlayer", r -> ids(r.s("player_id")).stream().filter(store.players::containsKey)
                .map(id -> team(store.teams.get(store.s(store.players.get(id), "team")))).collect(Collectors.toList()));
        on("/app/encryptionTeamDetail", r -> {
            JsonObject t = store.teams.get(r.s("team_id"));
            if (t == null) throw new Fail(404, "No such team");
            int size = store.playersOf(store.s(t, "id")).size();
            return obj("id", store.s(t, "id"), "name_zh", store.s(t, "name_zh"), "name_en", store.s(t, "name_zh"), "name_zht", store.s(t, "name_zh"),
                    "short_name_zh", store.s(t, "short"), "short_name_en", store.s(t, "short"), "logo", teamLogo(store.s(t, "id")),
                    "competition_id", store.s(t, "league"), "foundation_time", t.get("founded").getAsInt(), "market_value", t.get("market_value").getAsLong(),
                    "market_value_currency", "EUR", "total_players", size, "national_players", size, "foreign_players", 0,
                    "country_id", store.s(store.leagues.get(store.s(t, "league")), "country_id"), "website", "{base}/page/team" + store.s(t, "id") + ".html");
        });
        on("/app/encryptionTeamPlayer", r -> {
            JsonObject t = store.teams.get(r.s("team_id"));
            if (t == null) throw new Fail(404, "No such team");
            return obj("manager", obj("id", "m" + store.s(t, "id"), "name_zh", "Manager of " + store.s(t, "short"), "team_id", store.s(t, "id"),
                    "nationality", "Harborland", "preferred_formation", "4-4-2", "logo", "{base}/img/manager.png"),
                    "player", store.playersOf(store.s(t, "id")).stream().map(p -> obj("id", store.s(p, "id"), "name", store.s(p, "name"),
                            "position", store.s(p, "pos"), "logo", "{base}/img/player" + store.s(p, "id") + ".png", "money", 1000000)).collect(Collectors.toList()));
        });
        on("/app/encryptionTeamMatch", r -> matches(m -> (store.s(m, "home").equals(r.s("team_id")) || store.s(m, "away").equals(r.s("team_id")))
                && (r.i("type", 0) == 0 || (r.i("type", 0) == 1) == store.finished(m)), userOrNull(r)));
        on("/app/encryptionPlayerDetail", r -> {
            JsonObject p = store.players.get(r.s("play_id"));
            if (p == null) throw new Fail(404, "No such player");
            return obj("id", store.s(p, "id"), "name_zh", store.s(p, "name"), "name_en", store.s(p, "name"), "short_name_zh", store.s(p, "name"),
                    "short_name_en", store.s(p, "name"), "team_id", store.s(p, "team"), "position", store.s(p, "pos"), "shirt_number", p.get("shirt").getAsInt(),
                    "age", p.get("age").getAsInt(), "nationality", store.s(p, "nationality"), "logo", "{base}/img/player" + store.s(p, "id") + ".png",
                    "height", 180, "weight", 75, "preferred_foot", 1, "market_value", 1000000, "market_value_currency", "EUR",
                    "birthday", store.dayTime(-365 * p.get("age").getAsInt(), null));
        });

        // news and the ball circle (N1-N6)
        on("/app/encryptionNewsData", r -> {
            List<JsonObject> all = store.array("news").asList().stream().map(e -> newsItem(e.getAsJsonObject())).collect(Collectors.toList());
            int size = Math.max(1, r.i("pageSize", 20));
            return obj("list", page(all, r.i("pageNum", 1), size), "pageNum", r.i("pageNum", 1), "pageSize", size,
                    "totalCount", all.size(), "totalPage", (all.size() + size - 1) / size);
        });
        on("/app/encryptionNewsContent", r -> {
            for (JsonElement e : store.array("news")) {
                JsonObject n = e.getAsJsonObject();
                if (store.s(n, "id").equals(r.s("id"))) {
                    return obj("id", store.s(n, "id"), "title", store.s(n, "title"), "content", store.s(n, "content"),
                            "updateTime", store.dayText(store.dayTime(n.get("day").getAsInt(), null)));
                }
            }
            throw new Fail(404, "No such article");
        });
        on("/app/ballNewsList", r -> {
            List<JsonObject> all = circle(userOrNull(r));
            return obj("total", all.size(), "banner_list", store.array("circle_banners"), "hot_list", List.of(),
                    "list", page(all, r.i("page", 1), r.i("limit", 20)));
        });
        on("/app/ballNewsListHome", r -> {
            List<JsonObject> news = store.array("news").asList().stream().map(e -> newsItem(e.getAsJsonObject())).collect(Collectors.toList());
            return obj("hot_list", List.of(), "status", 1, "list", obj("list", news, "pageNum", 1, "pageSize", news.size(),
                    "totalCount", news.size(), "totalPage", 1));
        });
        on("/app/ballNewsDetail", r -> circle(userOrNull(r)).stream().filter(p -> p.get("id").getAsInt() == r.i("id", 0)).findFirst()
                .orElseThrow(() -> new Fail(404, "No such post")));
        on("/app/ballNewsCommentList", r -> {
            Account a = userOrNull(r);
            int parent = r.i("comment_id", 0);
            List<JsonObject> all = store.comments.stream().filter(c -> c.get("post").getAsInt() == r.i("id", 0) && c.get("parent").getAsInt() == parent)
                    .map(c -> comment(c, a)).collect(Collectors.toList());
            return obj("total", all.size(), "list", page(all, r.i("page", 1), r.i("limit", 20)));
        });
        on("/app/ballNewsComment", r -> {
            Account a = user(r);
            int post = r.i("id", 0);
            if (circle(a).stream().noneMatch(p -> p.get("id").getAsInt() == post)) throw new Fail(404, "No such post");
            if (r.s("content").trim().isEmpty()) throw new Fail(400, "Please write something");
            JsonObject c = obj("id", (int) store.newId(), "post", post, "parent", r.i("comment_id", 0), "name", a.username, "head", a.portrait,
                    "content", r.s("content"), "day", 0, "by", a.id);
            store.comments.add(c);
            return new Ok("Comment posted", null);
        });
        on("/app/ballNewsZan", r -> {
            Account a = user(r);
            String key = (r.i("type", 1) == 2 ? "comment" : "post") + r.i("id", 0);
            boolean on = r.i("zan_type", 0) == 0;
            if (on) a.zans.add(key);
            else a.zans.remove(key);
            return new Ok(on ? "Liked" : "Like removed", null);
        });
    }

    // ---- helpers of the endpoints --------------------------------------------------------------------

    private static boolean newer(String latest, String current) {
        String[] a = latest.split("\\."), b = current.isEmpty() ? new String[0] : current.split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = i < a.length ? parse(a[i]) : 0, y = i < b.length ? parse(b[i]) : 0;
            if (x != y) return x > y;
        }
        return false;
    }

    private static int parse(String s) {
        try {
            return Integer.parseInt(s.replaceAll("\\D", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private String upload(Req r) {
        String path = "/upload/" + store.newId() + ".jpg";
        store.uploads.put(path, r.body);
        return r.base + path;
    }

    private JsonObject task(String id) {
        for (JsonElement e : store.array("tasks")) if (store.s(e.getAsJsonObject(), "id").equals(id)) return e.getAsJsonObject();
        throw new Fail(404, "No such task");
    }

    /** Stars a match; the first star of the day completes the star task. */
    private void starred(Account a, String id) {
        a.events.add(id);
        if (store.task(a, "2") == 0) a.tasks.put("2", 1);
    }

    private JsonObject matchList(Req r, String leagueKey, String typeKey) {
        Account a = userOrNull(r);
        int nav = r.i("nav_type", 0), type = r.i(typeKey, 0);
        String league = r.s(leagueKey), date = r.s("date");
        List<JsonObject> all = matches(m -> (nav != 4 || (a != null && a.events.contains(store.s(m, "id") + "_" + store.type(m))))
                && (type == 0 || store.type(m) == type) && (league.isEmpty() || league.equals("0") || store.s(m, "league").equals(league))
                && (date.isEmpty() || date.equals("0") || store.dayText(store.matchTime(m)).equals(date)), a);
        Map<String, Integer> days = new java.util.TreeMap<>();
        for (JsonObject m : all) days.merge(store.dayText(m.get("match_time").getAsLong()), 1, Integer::sum);
        List<JsonObject> tabs = store.leagues.values().stream().map(l -> obj("competition_id", Integer.parseInt(store.s(l, "id")),
                "match_type", l.get("type").getAsInt(), "name_zh", store.s(l, "name"), "short_name_zh", store.s(l, "short"), "platform_type", 1))
                .collect(Collectors.toList());
        return obj("class_list", tabs, "date_list", days, "list", page(all, r.i("page", 1), Math.max(1, r.i("limit", 20))));
    }

    private JsonObject roomInfo(JsonObject room, Account a) {
        JsonObject live = live(room, a);
        JsonObject o = new JsonObject();
        for (String k : new String[]{"room_id", "user_id", "room_title", "room_cover", "live_url", "live_url_list", "groupId", "nickname",
                "portrait", "heat", "fans_number", "push_status", "live_status", "match_id"}) o.add(k, live.get(k));
        o.addProperty("id", Integer.parseInt(store.s(room, "room_id")));
        o.addProperty("free_id", live.get("user_id").getAsLong());
        o.addProperty("type_id", room.get("match_type").getAsInt());
        o.addProperty("type", room.get("match_type").getAsInt());
        o.addProperty("room_status", room.get("live").getAsInt());
        o.addProperty("desc", store.s(room, "room_title"));
        JsonObject m = store.matches.get(store.s(room, "match_id"));
        if (m != null) {
            JsonObject mm = match(m, a);
            for (String k : new String[]{"home_team_id", "home_name", "away_team_id", "away_name", "home_scores", "away_scores", "competition_id"}) o.add(k, mm.get(k));
            o.add("home_logo", mm.get("home_log"));
            o.add("home_log", mm.get("home_log"));
            o.add("away_logo", mm.get("away_log"));
            o.add("away_log", mm.get("away_log"));
        }
        return o;
    }

    private Object detail(JsonObject m) {
        JsonObject o = new JsonObject();
        JsonArray score = new JsonArray();
        score.add(store.s(m, "id"));
        score.add(m.get("status").getAsInt());
        score.add(store.matchTime(m));
        score.add(m.has("home_scores") ? m.get("home_scores") : GSON.toJsonTree(new int[5]));
        score.add(m.has("away_scores") ? m.get("away_scores") : GSON.toJsonTree(new int[5]));
        o.addProperty("id", Integer.parseInt(store.s(m, "id")));
        o.addProperty("show_time", store.live(m) ? Math.max(1, (System.currentTimeMillis() / 1000 - store.matchTime(m)) / 60) + "'" : "");
        o.add("tlive", m.has("tlive") ? m.get("tlive") : new JsonArray());
        o.add("stats", m.has("stats") ? m.get("stats") : new JsonArray());
        if (store.type(m) == 1) {
            o.addProperty("score", score.toString());
            o.add("incidents", m.has("incidents") ? m.get("incidents") : new JsonArray());
            return o;
        }
        // basketball: raw JSON, players as [id, name, .., .., .., shirt, "stats text"] per side
        o.add("score", score);
        JsonArray players = new JsonArray();
        for (String side : new String[]{"home", "away"}) {
            JsonArray list = new JsonArray();
            for (JsonObject p : store.playersOf(store.s(m, side))) {
                list.add(GSON.toJsonTree(List.of(store.s(p, "id"), store.s(p, "name"), store.s(p, "name"), "{base}/img/player" + store.s(p, "id") + ".png",
                        store.s(p, "pos"), String.valueOf(p.get("shirt").getAsInt()),
                        store.live(m) || store.finished(m) ? (store.finished(m) ? "32^5-11^1-3^2-2^4^6^3^1^0^1^2^1^0^18" : "16^3-6^0-1^1-1^2^3^2^0^0^1^1^1^0^7") : "")));
            }
            players.add(list);
        }
        o.add("players", players);
        return new Raw(obj("ret", 200, "msg", "success", "data", o).toString());
    }

    private JsonObject lineUp(JsonObject m) {
        JsonArray formation = m.has("formation") ? m.getAsJsonArray("formation") : GSON.toJsonTree(List.of("4-4-2", "4-4-2")).getAsJsonArray();
        JsonObject o = obj("id", Integer.parseInt(store.s(m, "id")), "match_id", Integer.parseInt(store.s(m, "id")), "confirmed", store.live(m) || store.finished(m) ? 1 : 0,
                "home_formation", formation.get(0).getAsString(), "away_formation", formation.get(1).getAsString());
        for (String side : new String[]{"home", "away"}) {
            List<JsonObject> list = new ArrayList<>();
            List<JsonObject> players = store.playersOf(store.s(m, side));
            for (int i = 0; i < players.size(); i++) {
                JsonObject p = players.get(i);
                String pos = store.s(p, "pos");
                int row = "GDMF".indexOf(pos);
                list.add(obj("id", Integer.parseInt(store.s(p, "id")), "team_id", Integer.parseInt(store.s(m, side)), "shirt_number", p.get("shirt").getAsInt(),
                        "first", 1, "position", pos, "rating", store.finished(m) ? "7.1" : "", "name", store.s(p, "name"),
                        "logo", "{base}/img/player" + store.s(p, "id") + ".png", "x", 20 + 60 * (i % 2), "y", 10 + 25 * Math.max(0, row)));
            }
            o.add(side, GSON.toJsonTree(list));
        }
        return o;
    }

    private List<JsonObject> odds(JsonObject m) {
        List<JsonObject> out = new ArrayList<>();
        if (m.has("odds")) for (JsonElement e : m.getAsJsonArray("odds")) out.add(e.getAsJsonObject());
        return out;
    }

    private String score(JsonObject m) {
        JsonObject v = match(m, null);
        return v.get("home_scores").getAsJsonArray().get(0).getAsInt() + "-" + v.get("away_scores").getAsJsonArray().get(0).getAsInt();
    }

    /** The current line of an odds triple: the opening line moved a little once the match is near or on. */
    private JsonArray moved(JsonArray first) {
        JsonArray out = new JsonArray();
        for (int i = 0; i < first.size(); i++) {
            double v = Double.parseDouble(first.get(i).getAsString());
            out.add(String.format(java.util.Locale.ROOT, "%.2f", i == 1 ? v : v + (i == 0 ? -0.03 : 0.03)));
        }
        return out;
    }

    private JsonObject indexData(JsonObject m) {
        Map<String, List<JsonObject>> kinds = new LinkedHashMap<>();
        for (String k : new String[]{"yazhi", "ouzhi", "daxiao", "jiaoqiu"}) kinds.put(k, new ArrayList<>());
        for (JsonObject o : odds(m)) {
            String[][] map = {{"yazhi", "asia"}, {"ouzhi", "eu"}, {"daxiao", "bs"}};
            for (String[] km : map) {
                JsonArray first = o.getAsJsonArray(km[1]);
                kinds.get(km[0]).add(obj("company_id", o.get("company_id").getAsInt(), "company_name", store.s(o, "company"),
                        "initial", join(first), "realtime", join(moved(first))));
            }
        }
        JsonObject out = new JsonObject();
        kinds.forEach((k, v) -> out.add(k, GSON.toJsonTree(v)));
        List<JsonObject> eu = odds(m);
        if (!eu.isEmpty()) {
            JsonArray first = eu.get(0).getAsJsonArray("eu");
            out.add("ouzhi_avg", obj("initial", join(first), "realtime", join(moved(first))));
            out.add("ouzhi_max", obj("initial", join(first), "realtime", join(moved(first))));
            out.add("ouzhi_min", obj("initial", join(first), "realtime", join(moved(first))));
        }
        return out;
    }

    private static String join(JsonArray a) {
        return a.asList().stream().map(JsonElement::getAsString).collect(Collectors.joining(","));
    }

    /** A finished match as the analysis pages' match array: [id, league, status, time, .., [home], [away], odds]. */
    private List<Object> row(JsonObject m) {
        JsonObject v = match(m, null);
        List<JsonObject> odds = odds(m);
        return List.of(Integer.parseInt(store.s(m, "id")), Integer.parseInt(store.s(m, "league")), m.get("status").getAsInt(), store.matchTime(m), 0,
                List.of(Integer.parseInt(store.s(m, "home")), v.get("home_scores").getAsJsonArray().get(0).getAsInt(), v.get("home_scores").getAsJsonArray().get(1).getAsInt()),
                List.of(Integer.parseInt(store.s(m, "away")), v.get("away_scores").getAsJsonArray().get(0).getAsInt(), v.get("away_scores").getAsJsonArray().get(1).getAsInt()),
                odds.isEmpty() ? "" : join(odds.get(0).getAsJsonArray("asia")));
    }

    private List<List<Object>> history(JsonObject m, String team, String other) {
        return store.matches(x -> store.finished(x) && store.type(x) == store.type(m) && store.matchTime(x) < store.matchTime(m)
                && (store.s(x, "home").equals(team) || store.s(x, "away").equals(team))
                && (other == null || store.s(x, "home").equals(other) || store.s(x, "away").equals(other)))
                .stream().map(this::row).collect(Collectors.toList());
    }

    private JsonObject analysisData(JsonObject m) {
        String home = store.s(m, "home"), away = store.s(m, "away");
        JsonObject h = obj("vs", history(m, home, away), "home", history(m, home, null), "away", history(m, away, null));
        JsonObject table = standings(store.s(m, "league"), 1);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : table.getAsJsonArray("tables").get(0).getAsJsonObject().getAsJsonArray("rows")) {
            JsonObject row = e.getAsJsonObject();
            rows.add(obj("team_id", row.get("team_id").getAsInt(), "name", store.s(store.teams.get(row.get("team_id").getAsString()), "name_zh"),
                    "position", row.get("position").getAsInt(), "played", row.get("total").getAsInt(), "won", row.get("won").getAsInt(),
                    "drawn", row.get("draw").getAsInt(), "lost", row.get("loss").getAsInt(), "goals", row.get("goals").getAsInt(),
                    "against", row.get("goals_against").getAsInt(), "pts", row.get("points").getAsInt()));
        }
        return obj("history", h, "result", h, "recent_match", obj("home", history(m, home, null), "away", history(m, away, null)),
                "goal_distribution", obj("home", new JsonObject(), "away", new JsonObject()),
                "table", obj("data", obj("all", rows, "home", rows, "away", rows), "event_name", store.s(store.leagues.get(store.s(m, "league")), "name"),
                        "season_id", 1, "stage_id", 1, "season", String.valueOf(java.time.Year.now(store.zone).getValue())));
    }

    private JsonObject analysisRaw(JsonObject m) {
        JsonObject data = analysisData(m);
        JsonObject teams = new JsonObject(), events = new JsonObject();
        for (JsonObject t : store.teams.values()) teams.add(store.s(t, "id"), obj("name_zh", store.s(t, "name_zh")));
        for (JsonObject l : store.leagues.values()) events.add(store.s(l, "id"), obj("name_zh", store.s(l, "name")));
        return obj("info", row(m), "table", data.get("table"), "history", data.get("history"), "teams", teams, "matchevents", events);
    }

    /** A league's table from its finished matches (3 points a win; basketball counts wins). */
    private JsonObject standings(String leagueId, int type) {
        JsonObject league = store.leagues.get(leagueId);
        if (league == null) throw new Fail(404, "No such league");
        Map<String, int[]> t = new LinkedHashMap<>(); // won, draw, loss, goals, against, homeWon, awayWon
        for (JsonObject team : store.teams.values()) if (store.s(team, "league").equals(leagueId)) t.put(store.s(team, "id"), new int[7]);
        for (JsonObject m : store.matches(x -> store.s(x, "league").equals(leagueId) && store.finished(x))) {
            JsonObject v = match(m, null);
            int hs = 0, as = 0;
            JsonArray h = v.getAsJsonArray("home_scores"), a = v.getAsJsonArray("away_scores");
            if (type == 1) {
                hs = h.get(0).getAsInt();
                as = a.get(0).getAsInt();
            } else {
                for (JsonElement e : h) hs += e.getAsInt();
                for (JsonElement e : a) as += e.getAsInt();
            }
            int[] home = t.computeIfAbsent(store.s(m, "home"), k -> new int[7]), away = t.computeIfAbsent(store.s(m, "away"), k -> new int[7]);
            home[3] += hs;
            home[4] += as;
            away[3] += as;
            away[4] += hs;
            if (hs > as) {
                home[0]++;
                home[5]++;
                away[2]++;
            } else if (hs < as) {
                away[0]++;
                away[6]++;
                home[2]++;
            } else {
                home[1]++;
                away[1]++;
            }
        }
        List<Map.Entry<String, int[]>> order = new ArrayList<>(t.entrySet());
        order.sort(Comparator.comparingInt((Map.Entry<String, int[]> e) -> -(e.getValue()[0] * 3 + e.getValue()[1]))
                .thenComparingInt(e -> -(e.getValue()[3] - e.getValue()[4])));
        List<JsonObject> rows = new ArrayList<>();
        for (Map.Entry<String, int[]> e : order) {
            int[] v = e.getValue();
            int played = v[0] + v[1] + v[2];
            if (type == 1) {
                rows.add(obj("team_id", e.getKey(), "position", rows.size() + 1, "total", played, "won", v[0], "draw", v[1], "loss", v[2],
                        "goals", v[3], "goals_against", v[4], "goal_diff", v[3] - v[4], "points", v[0] * 3 + v[1],
                        "promotion_id", rows.isEmpty() ? "1" : "", "home_won", v[5], "away_won", v[6]));
            } else {
                rows.add(obj("team_id", e.getKey(), "position", rows.size() + 1, "won", v[0], "lost", v[2],
                        "won_rate", played == 0 ? 0f : (float) v[0] / played, "points_avg", played == 0 ? 0f : (float) v[3] / played,
                        "points_against_avg", played == 0 ? 0f : (float) v[4] / played, "diff_avg", played == 0 ? 0f : (float) (v[3] - v[4]) / played,
                        "home", v[5] + "-0", "away", v[6] + "-0", "last_10", v[0] + "-" + v[2], "streaks", 0, "game_back", "0", "conference", "", "division", ""));
            }
        }
        return obj("id", leagueId, "competition_id", leagueId, "season_id", "1", "year", String.valueOf(java.time.Year.now(store.zone).getValue()),
                "promotions", type == 1 ? List.of(obj("id", "1", "color", "#1E88E5", "name_zh", "Champions", "name_en", "Champions", "name_zht", "Champions"))
                        : List.of(),
                "tables", List.of(obj("id", leagueId, "name", store.s(league, "name"), "group", 0, "stage_id", 1, "conference", "", "rows", rows)));
    }

    private JsonObject seasonStats(String leagueId, int type) {
        if (!store.leagues.containsKey(leagueId)) throw new Fail(404, "No such league");
        List<JsonObject> finished = store.matches(x -> store.s(x, "league").equals(leagueId) && store.finished(x));
        JsonObject table = standings(leagueId, type);
        List<JsonObject> teams = new ArrayList<>(), players = new ArrayList<>();
        for (JsonElement e : table.getAsJsonArray("tables").get(0).getAsJsonObject().getAsJsonArray("rows")) {
            JsonObject row = e.getAsJsonObject();
            String id = row.get("team_id").getAsString();
            int played = (int) finished.stream().filter(m -> store.s(m, "home").equals(id) || store.s(m, "away").equals(id)).count();
            if (type == 1) {
                teams.add(obj("team", obj("id", id, "name_zh", store.s(store.teams.get(id), "name_zh"), "logo", teamLogo(id)), "matches", played,
                        "goals", row.get("goals").getAsInt(), "goals_against", row.get("goals_against").getAsInt()));
            } else {
                teams.add(obj("team_id", id, "matches", played, "points", Math.round(row.get("points_avg").getAsFloat() * played),
                        "points_against", Math.round(row.get("points_against_avg").getAsFloat() * played), "scope", 1));
            }
            for (JsonObject p : store.playersOf(id)) {
                int goals = 0;
                for (JsonObject m : finished) {
                    if (!m.has("incidents")) continue;
                    for (JsonElement i : m.getAsJsonArray("incidents")) {
                        if (i.getAsJsonObject().get("type").getAsInt() == 1 && store.s(i.getAsJsonObject(), "player_id").equals(store.s(p, "id"))) goals++;
                    }
                }
                if (type == 1) {
                    players.add(obj("player", obj("id", store.s(p, "id"), "name_zh", store.s(p, "name"), "name_en", store.s(p, "name"),
                            "logo", "{base}/img/player" + store.s(p, "id") + ".png", "position", store.s(p, "pos")),
                            "team", obj("id", id, "name_zh", store.s(store.teams.get(id), "name_zh"), "logo", teamLogo(id)),
                            "matches", played, "goals", goals, "first", played));
                } else {
                    players.add(obj("player_id", store.s(p, "id"), "team_id", id, "matches", played, "point", 12 * played, "scope", 1));
                }
            }
        }
        players.sort(Comparator.comparingInt(p -> -(p.has("goals") ? p.get("goals").getAsInt() : p.get("point").getAsInt())));
        if (type == 1) {
            return obj("id", leagueId, "competition_id", leagueId, "season_id", "1", "year", table.get("year").getAsString(), "updated_at", store.startedAt,
                    "players_stats", players, "shooters", players.stream().filter(p -> p.get("goals").getAsInt() > 0).collect(Collectors.toList()),
                    "teams_stats", teams);
        }
        return obj("player_stats", players, "team_stats", teams);
    }

    private JsonObject newsItem(JsonObject n) {
        return obj("id", store.s(n, "id"), "title", store.s(n, "title"), "preview", store.s(n, "preview"), "content", store.s(n, "content"),
                "coverPicture", "{base}/img/news" + store.s(n, "id") + ".png", "imgUrl", "{base}/img/news" + store.s(n, "id") + ".png",
                "createdDate", store.dayText(store.dayTime(n.get("day").getAsInt(), null)), "categoryId", "1", "showType", 1, "mediaType", 1,
                "user", obj("id", "1", "nickname", store.s(n, "author"), "headImgUrl", "{base}/img/author.png"),
                "webShareUrl", "{base}/page/news" + store.s(n, "id") + ".html");
    }

    private List<JsonObject> circle(Account a) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : store.array("circle")) {
            JsonObject p = e.getAsJsonObject().deepCopy();
            int id = p.get("id").getAsInt();
            long likes = store.accounts.values().stream().filter(x -> x.zans.contains("post" + id)).count();
            p.addProperty("zan", p.get("zan").getAsInt() + likes);
            p.addProperty("is_zan", a != null && a.zans.contains("post" + id) ? 1 : 0);
            p.addProperty("comment_num", store.comments.stream().filter(c -> c.get("post").getAsInt() == id).count());
            long time = store.dayTime(p.remove("day").getAsInt(), "09:00");
            p.addProperty("time", store.stamp(time));
            p.addProperty("create_time", time);
            p.addProperty("status", 1);
            p.addProperty("sort", id);
            out.add(p);
        }
        return out;
    }

    private JsonObject comment(JsonObject c, Account a) {
        int id = c.get("id").getAsInt();
        long time = store.dayTime(c.get("day").getAsInt(), "10:00");
        return obj("bid", c.get("post").getAsInt(), "comment_id", id, "content", store.s(c, "content"), "name", store.s(c, "name"),
                "head", store.s(c, "head"), "time", store.stamp(time), "create_time", time, "update_time", time,
                "zan", store.accounts.values().stream().filter(x -> x.zans.contains("comment" + id)).count(),
                "is_zan", a != null && a.zans.contains("comment" + id) ? 1 : 0,
                "comment_num", store.comments.stream().filter(x -> x.get("parent").getAsInt() == id).count());
    }
}
