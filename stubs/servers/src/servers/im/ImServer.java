/*
 * Stand-in for the IM server (README), which can't be had: its HTTP API (POST /api/flashapi.php with
 * one form field win_param, routed on its "method"), uploads (POST /upload/upload.php) and the files
 * they return, and the socket (ImSession) whose address its logins give. The SMS gateway is a log
 * line: the code goes to stdout (and lastCode). State lives in ImStore, from data.json.
 */
package servers.im;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import errorcode.BaseMsgStruct;
import errorcode.ClientLogicMsg;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import javax.imageio.ImageIO;
import servers.im.ImStore.Group;
import servers.im.ImStore.User;

public final class ImServer {

    static final Gson GSON = new Gson();
    final ImStore store = new ImStore();
    /** uid -> its logged-in socket */
    final Map<Long, ImSession> online = new ConcurrentHashMap<>();
    /** The socket requests that get no answer (1095 push id, 1097 background, ...): {uid, cmd, body}, in order. */
    final List<Object[]> unanswered = new java.util.concurrent.CopyOnWriteArrayList<>();
    /** The client error logs (IMTools.saveClienterrorlog), decoded, in order. */
    public final List<String> errorLogs = new java.util.concurrent.CopyOnWriteArrayList<>();
    /** The address of the HTTP API as the last request named it (for QR code image URLs). */
    volatile String base;
    private final HttpServer http;
    private final ServerSocket socket;

    public ImServer(int port, int socketPort) throws IOException {
        http = HttpServer.create(new InetSocketAddress(port), 50);
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newCachedThreadPool(r -> daemon(r, "im-http")));
        socket = new ServerSocket(socketPort, 50);
        http.start();
        daemon(this::accept, "im-socket").start();
    }

    static Thread daemon(Runnable r, String name) {
        Thread t = new Thread(r, name);
        t.setDaemon(true);
        return t;
    }

    private void accept() {
        while (!socket.isClosed()) {
            try {
                Socket s = socket.accept();
                ImSession session = new ImSession(this, s);
                daemon(session::run, "im-session").start();
            } catch (IOException closed) {
                // the server is closing
            }
        }
    }

    /** Whether this fast key is the one the user's last IM login issued (the live API's free login asks). */
    public boolean checkFastKey(long uid, String fastKey) {
        synchronized (store) {
            User u = store.users.get(uid);
            return u != null && fastKey != null && fastKey.equals(u.fastKey);
        }
    }

    /** The last SMS code sent to this phone (the code is also printed to stdout), or null. */
    public String lastCode(String phone) {
        synchronized (store) {
            return store.codes.get(phone);
        }
    }

    /** Logs the account (phone or account name) in as a login does and returns its new fast key. */
    public String login(String account) {
        synchronized (store) {
            User u = store.byAccount(account);
            return u == null ? null : (u.fastKey = UUID.randomUUID().toString());
        }
    }

    /** The uid of an account (phone or account name), or 0. */
    public long uid(String account) {
        synchronized (store) {
            User u = store.byAccount(account);
            return u == null ? 0 : u.uid;
        }
    }

    /** The bodies of the unanswered socket requests with this command that the user sent, in order. */
    public List<byte[]> received(long uid, int cmd) {
        List<byte[]> bodies = new ArrayList<>();
        for (Object[] r : unanswered) if ((long) r[0] == uid && (int) r[1] == cmd) bodies.add((byte[]) r[2]);
        return bodies;
    }

    /** Whether the user is logged in on the socket. */
    public boolean online(long uid) {
        return online.containsKey(uid);
    }

    /** Closes the user's socket as a network failure would. */
    public void drop(long uid) {
        ImSession s = online.get(uid);
        if (s != null) s.close();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public int socketPort() {
        return socket.getLocalPort();
    }

    public void close() {
        http.stop(0);
        try {
            socket.close();
        } catch (IOException ignored) {
            // already closed
        }
        for (ImSession s : online.values()) {
            s.close();
        }
    }

    // ---- HTTP ----

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String base = "http://" + (ex.getRequestHeaders().getFirst("Host") != null ? ex.getRequestHeaders().getFirst("Host")
                    : host(ex) + ":" + port());
            this.base = base;
            if (path.equals("/api/flashapi.php") && "POST".equals(ex.getRequestMethod())) {
                String form = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                String param = "{}";
                for (String pair : form.split("&")) {
                    if (pair.startsWith("win_param=")) param = URLDecoder.decode(pair.substring(10), "UTF-8");
                }
                JsonObject req = JsonParser.parseString(param).getAsJsonObject();
                JsonObject reply;
                synchronized (store) {
                    reply = api(req, base, ex);
                }
                reply(ex, 200, "application/json", reply.toString().getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("/upload/upload.php")) {
                reply(ex, 200, "application/json", upload(ex, base).getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/files/") && store.files.containsKey(path)) {
                reply(ex, 200, path.endsWith(".mp4") ? "video/mp4" : path.endsWith(".png") ? "image/png" : "image/jpeg", store.files.get(path));
            } else if (path.startsWith("/heads/")) {
                reply(ex, 200, "image/png", png(square(Math.abs(path.hashCode()) | 0xff000000)));
            } else if (path.equals("/qr.png")) {
                String q = ex.getRequestURI().getRawQuery();
                reply(ex, 200, "image/png", png(qr(URLDecoder.decode(q == null ? "" : q.replaceFirst("^text=", ""), "UTF-8"))));
            } else if (path.startsWith("/domains")) {
                reply(ex, 200, "application/json", ("{\"com.wqtv.livetv\":[\"" + base + "\"]}").getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("/api/flashapi.php")) {
                reply(ex, 200, "application/json", "{\"ret\":0}".getBytes(StandardCharsets.UTF_8));
            } else {
                reply(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
            reply(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void reply(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    /** This machine's address that the request came in on, unless -Dim.socket.host names one. */
    private static String host(HttpExchange ex) {
        return System.getProperty("im.socket.host", ex.getLocalAddress().getAddress().getHostAddress());
    }

    private static BufferedImage square(int argb) {
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_ARGB);
        for (int x = 0; x < 64; x++) for (int y = 0; y < 64; y++) img.setRGB(x, y, argb);
        return img;
    }

    private static BufferedImage qr(String text) throws Exception {
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
        BufferedImage img = new BufferedImage(m.getWidth(), m.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < m.getWidth(); x++) for (int y = 0; y < m.getHeight(); y++) img.setRGB(x, y, m.get(x, y) ? 0 : 0xffffff);
        return img;
    }

    private static byte[] png(BufferedImage img) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    /** Stores the multipart request's file part and answers with the URL it is served at. */
    private String upload(HttpExchange ex, String base) throws IOException {
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        byte[] body = ex.getRequestBody().readAllBytes();
        int at = type.indexOf("boundary=");
        if (at < 0) return "{\"ret\":1,\"msg\":\"not multipart\"}";
        byte[] sep = ("--" + type.substring(at + 9).replace("\"", "")).getBytes(StandardCharsets.ISO_8859_1);
        for (int start = find(body, sep, 0); start >= 0; ) {
            int next = find(body, sep, start + sep.length);
            if (next < 0) break;
            int headEnd = find(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            String head = new String(body, start, Math.max(0, headEnd - start), StandardCharsets.UTF_8);
            int f = head.indexOf("filename=\"");
            if (headEnd > 0 && headEnd < next && f >= 0) {
                String name = head.substring(f + 10, head.indexOf('"', f + 10)).replaceAll("[^A-Za-z0-9._-]", "_");
                byte[] data = Arrays.copyOfRange(body, headEnd + 4, next - 2);
                String path = "/files/" + UUID.randomUUID() + "/" + (name.isEmpty() ? "file" : name);
                synchronized (store) {
                    store.files.put(path, data);
                }
                return "{\"ret\":0,\"msg\":\"\",\"fileurl\":\"" + base + path + "\"}";
            }
            start = next;
        }
        return "{\"ret\":1,\"msg\":\"no file\"}";
    }

    private static int find(byte[] in, byte[] what, int from) {
        outer:
        for (int i = from; i <= in.length - what.length; i++) {
            for (int j = 0; j < what.length; j++) if (in[i + j] != what[j]) continue outer;
            return i;
        }
        return -1;
    }

    private static JsonObject ret(int ret, String msg) {
        return obj("ret", ret, "msg", msg);
    }

    /** A JSON object of these keys and values. */
    static JsonObject obj(Object... keysAndValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            o.add((String) keysAndValues[i], GSON.toJsonTree(keysAndValues[i + 1]));
        }
        return o;
    }

    /** The URL of a QR code image that says this text. */
    static String qrUrl(String base, String text) {
        return base + "/qr.png?text=" + URLEncoder.encode(text, StandardCharsets.UTF_8);
    }

    /** ret 0 with these fields. */
    private static JsonObject ok(Object... keysAndValues) {
        JsonObject o = obj(keysAndValues);
        o.addProperty("ret", 0);
        o.addProperty("msg", "");
        return o;
    }

    private static String s(JsonObject p, String key) {
        return p.has(key) && !p.get(key).isJsonNull() ? p.get(key).getAsString() : "";
    }

    /** One win_param request: {method, uid, deviceid, param{...}}. */
    private JsonObject api(JsonObject req, String base, HttpExchange ex) {
        String method = s(req, "method");
        JsonObject p = req.has("param") && req.get("param").isJsonObject() ? req.getAsJsonObject("param") : new JsonObject();
        User me = req.has("uid") ? store.users.get(req.get("uid").getAsLong()) : null;
        User u;
        switch (method) {
            case "IMUser.passwdLogin":
                u = store.byAccount(s(p, "uno"));
                if (u == null) return ret(2, "No such account");
                if (u.password == null || !u.password.equalsIgnoreCase(s(p, "loginpasswd"))) return ret(11, "Wrong password");
                return loggedIn(u, base, ex);
            case "IMUser.verifyLogin":
            case "IMUser.registerUser":
                if (!store.useCode(s(p, "uno"), s(p, "verifycode"))) return ret(44, "Wrong verification code");
                u = store.byAccount(s(p, "uno"));
                if (u == null) u = store.register(s(p, "uno"), s(p, "zone"));
                if (!s(p, "loginpasswd").isEmpty()) u.password = s(p, "loginpasswd");
                return loggedIn(u, base, ex);
            case "IMUser.fastLogin":
                u = store.byAccount(s(p, "uno"));
                if (u == null && !s(p, "uid").isEmpty()) u = store.users.get(Long.parseLong(s(p, "uid")));
                if (u == null || u.fastKey == null || !u.fastKey.equals(s(p, "fastkey"))) return ret(9, "Please log in again");
                return loggedIn(u, base, ex);
            case "IMUser.guestLogin":
                u = null;
                for (User g : store.users.values()) if (g.usertype == 2 && g.fname.equals("guest-" + s(req, "deviceid"))) u = g;
                if (u == null) {
                    u = store.register("", "");
                    u.usertype = 2;
                    u.fname = "guest-" + s(req, "deviceid");
                }
                return loggedIn(u, base, ex);
            case "IMTools.getValid":
                if (s(p, "uno").isEmpty()) return ret(100, "No phone number");
                store.newCode(s(p, "uno"));
                return ret(0, "");
            case "IMTools.getHeadList": {
                List<String> list = new ArrayList<>();
                for (int i = 1; i <= store.heads; i++) list.add(base + "/heads/" + i + ".png");
                return ok("data", list);
            }
            case "IMTools.getQRCodeContent": {
                String url = s(p, "url");
                Map<String, String> q = new HashMap<>();
                for (String pair : url.substring(url.indexOf('?') + 1).split("&")) {
                    String[] kv = pair.split("=", 2);
                    q.put(kv[0], kv.length > 1 ? kv[1] : "");
                }
                String text = null;
                if ("1".equals(q.get("type")) && (u = store.users.get(Long.parseLong(q.getOrDefault("uid", "0")))) != null) {
                    text = ImStore.userQr(u);
                } else if ("3".equals(q.get("type")) && store.groups.containsKey(Integer.parseInt(q.getOrDefault("groupkey", "0")))) {
                    text = store.groupQr(store.groups.get(Integer.parseInt(q.get("groupkey"))));
                }
                return text == null ? ret(1, "Unknown code") : ok("data", JsonParser.parseString(text));
            }
            case "IMTools.checkVersion":
                return ok("needupdate", 0, "forceupdate", 0, "curversion", s(req, "version"));
            case "IMTools.saveClienterrorlog":
                errorLogs.add(new String(java.util.Base64.getMimeDecoder().decode(s(p, "data")), StandardCharsets.UTF_8));
                return ret(0, "");
            case "IMTools.forgetLoginPassWD":
            case "IMTools.forgetPayPassWD":
                u = store.byAccount(s(p, "uno"));
                if (u == null) return ret(2, "No such account");
                if (!store.useCode(u.phone, s(p, "verifycode"))) return ret(44, "Wrong verification code");
                if (method.contains("Login")) u.password = s(p, "loginpasswd");
                else u.paypassword = s(p, "paypasswd");
                return ret(0, "");
            default:
                break;
        }
        if (me == null) return ret(1, "Not logged in");
        switch (method) {
            case "IMUser.setFname": {
                User other = store.byAccount(s(p, "fname"));
                if (s(p, "fname").isEmpty() || other != null && other != me) return ret(1, "This account name is taken");
                me.fname = s(p, "fname");
                return ret(0, "");
            }
            case "IMTools.setLoginPassWD":
                me.password = s(p, "loginpasswd");
                return ret(0, "");
            case "IMTools.setPayPassWD":
                if (me.paypassword != null) return ret(1, "The pay password is already set");
                me.paypassword = s(p, "paypasswd");
                return ret(0, "");
            case "IMTools.modifyLoginPassWD":
            case "IMTools.modifyPayPassWD": {
                boolean login = method.contains("Login");
                String old = login ? me.password : me.paypassword;
                if (old == null || !old.equalsIgnoreCase(s(p, login ? "oldloginpasswd" : "oldpaypasswd"))) return ret(11, "Wrong password");
                if (login) me.password = s(p, "loginpasswd");
                else me.paypassword = s(p, "paypasswd");
                return ret(0, "");
            }
            case "IMTools.getLoginPasswdState":
            case "IMTools.getPayPasswdState":
                return ok("isset", (method.contains("Login") ? me.password : me.paypassword) != null ? 1 : 0);
            case "IMUser.getGroupQRcode":
            case "IMTools.getGroupCodeByGroupKey": {
                Group g = store.groups.get((int) p.get(p.has("groupid") ? "groupid" : "groupkey").getAsLong());
                if (g == null || !g.members.contains(me.uid)) return ret(43, "Not a member of this group");
                String text = store.groupQr(g);
                return method.startsWith("IMTools") ? ok("data", text) : ok("groupqrcode", qrUrl(base, text),
                        "expiretm", JsonParser.parseString(text).getAsJsonObject().get("expiretm").getAsLong());
            }
            case "IMTools.getInviteData":
                return ok("data", obj("invitecode", String.valueOf(me.fid), "invitenum", 0, "qrcodecontent", ImStore.userQr(me),
                        "inviteqrcodeurl", qrUrl(base, ImStore.userQr(me))));
            case "IMTools.sendChatMsg": {
                long to = p.get("fid").getAsLong();
                User peer = store.users.containsKey(to) ? store.users.get(to) : store.byFid(to);
                if (peer == null) return ret(41, "No such user");
                return ok("data", deliver(me, ImStore.chatKey(me.uid, peer.uid), 1, s(p, "content"), "", true).getChatMsgNo());
            }
            case "IMTools.getAgoraToken":
                return ok("token", "voice-" + s(p, "channelname") + "-" + UUID.randomUUID());
            case "IMTools.complaint":
                if (s(p, "content").isEmpty()) return ret(1, "Empty complaint");
                store.complaints.add(new String[] {String.valueOf(me.uid), s(p, "touid"), s(p, "title"), s(p, "content")});
                System.out.println("IM stand-in complaint from " + me.uid + " about " + s(p, "touid") + ": " + s(p, "title"));
                return ret(0, "");
            default:
                return ret(1, "Unknown method " + method);
        }
    }

    /** The login reply (UserBean): a new fast key, the socket address and the user. */
    private JsonObject loggedIn(User u, String base, HttpExchange ex) {
        u.fastKey = UUID.randomUUID().toString();
        return ok("fastkey", u.fastKey, "server", List.of(obj("svrip", host(ex), "websvrport", socketPort())),
                "pushurl", obj("pushurl", base), "shareurl", obj("downurl", base + "/download"),
                "user", obj("uid", u.uid, "fid", u.fid, "phonenum", u.phone, "nickname", u.nickname, "headurl", u.headurl,
                        "sign", u.sign, "region", u.region, "zone", u.zone, "fname", u.fname, "fastkey", u.fastKey, "coin", u.coin,
                        "usertype", u.usertype, "pay_pwd_flag", u.paypassword != null, "qrcode", qrUrl(base, ImStore.userQr(u)),
                        "shareurl", base + "/download"));
    }

    /**
     * Stores a message from a user in a private or group chat and tells the members: those online
     * get a new-message notice (they fetch what they lack), the others find it at their next login.
     * The sender is told too unless its session echoes the stored message itself.
     */
    BaseMsgStruct.MessageInfo deliver(User from, long chatKey, int type, String content, String clientKey, boolean toSender) {
        BaseMsgStruct.MessageInfo m = store.add(chatKey, from.uid, type, content, clientKey);
        for (long uid : members(chatKey)) {
            if (uid != from.uid || toSender) notifyNew(uid, chatKey);
        }
        return m;
    }

    List<Long> members(long chatKey) {
        if (ImStore.isGroupKey(chatKey)) {
            Group g = store.groups.get((int) chatKey);
            return g == null ? new ArrayList<>() : new ArrayList<>(g.members);
        }
        return List.of(chatKey >>> 32, chatKey & 0xffffffffL);
    }

    /** RedNty type 1 (private) or 2 (group) with the count of messages the user has not confirmed. */
    void notifyNew(long uid, long chatKey) {
        ImSession s = online.get(uid);
        User u = store.users.get(uid);
        if (s == null || u == null) return;
        int unread = store.chat(chatKey).size() - u.read.getOrDefault(chatKey, 0);
        s.send(1200, ClientLogicMsg.RedNty.newBuilder().setBody(BaseMsgStruct.RedNotifyBody.newBuilder()
                .setType(ImStore.isGroupKey(chatKey) ? 2 : 1).setChatKey(chatKey).setCount(Math.max(unread, 0))).build());
    }

    /** A push to a user if online (the tests push what the server sends unasked, e.g. an ad: 1326). */
    public void push(long uid, int cmd, com.google.protobuf.MessageLite body) {
        ImSession s = online.get(uid);
        if (s != null) s.send(cmd, body);
    }
}
