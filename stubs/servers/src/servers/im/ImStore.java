/*
 * The IM server stand-in's store (README): accounts, friends, friend applications, groups, chat
 * messages, chat rooms, red packets and uploaded files, in memory. It starts from data.json beside
 * this file (on the class path as /servers/im/data.json). Every method runs under the store's lock.
 */
package servers.im;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.protobuf.ByteString;
import errorcode.BaseMsgStruct;
import java.io.InputStreamReader;
import java.io.Reader;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Loads data.json once in the constructor into maps keyed by uid, group id and room key. While
 * loading, it turns the plain passwords into MD5 hex and stamps seeded friend applications with
 * the load time. Seeded lines go through add, so each chat's messages are numbered from 1 in
 * order. A private chat's key is built by chatKey, with the smaller uid in the high 32 bits, and
 * any key below Integer.MAX_VALUE is taken as a group id. message, info, groupInfo and roomInfo
 * turn these records into the protobuf messages, narrowing uids to int on the way.
 */
final class ImStore {

    static final class User {
        long uid;
        int fid, coin, usertype;
        String phone = "", zone = "86", fname = "", nickname = "", headurl = "", sign = "", region = "";
        /** Plain in data.json; kept as the MD5 hex that the app sends (PasswordHasher.md5). */
        String password, paypassword;
        List<Long> friends = new ArrayList<>();
        /** An anchor or service account: takes private messages from anyone, not only from friends. */
        boolean open;
        transient String fastKey;
        transient Set<Long> black = new LinkedHashSet<>();
        transient Map<Long, String> alias = new HashMap<>();
        transient List<Apply> applies = new ArrayList<>();
        /** chat key -> last message number this user confirmed */
        transient Map<Long, Integer> read = new HashMap<>();
        transient Map<Long, Long> mute = new LinkedHashMap<>(), top = new LinkedHashMap<>(), snap = new LinkedHashMap<>();
        transient String contacts = "[]";
    }

    static final class Apply {
        long from, to, time;
        int state;
        String hello = "";
    }

    static final class Group {
        int id, addLimits, infoLimits, lookLimits, attrVersion = 1, notifyVersion = 1, forbidbegintm, forbidendtm, isforbid;
        long host;
        String name = "", notice = "", head = "";
        List<Long> members = new ArrayList<>();
        Set<Long> admins = new LinkedHashSet<>();
        transient Map<Long, String> nick = new HashMap<>();
        /** an admin's permission bits (the data's admins: 1) */
        transient Map<Long, Integer> permission = new HashMap<>();
        transient String verify;
    }

    static final class Room {
        int key;
        long host;
        String name = "", pic = "";
        List<JsonObject> ads = new ArrayList<>();
        List<Line> history = new ArrayList<>();
        transient Set<Long> in = new LinkedHashSet<>(), muted = new LinkedHashSet<>();
        transient List<BaseMsgStruct.MessageInfo> messages = new ArrayList<>();
    }

    static final class Line {
        long from, to;
        int group;
        String text;
    }

    static final class RedBag {
        int id, value, num, left, leftNum, type, time, msgNo;
        long sender, chatKey;
        List<BaseMsgStruct.RedBagRecordMsg> records = new ArrayList<>();
    }

    /** The data file's form. */
    private static final class Data {
        List<User> users = new ArrayList<>();
        List<Apply> applies = new ArrayList<>();
        List<Group> groups = new ArrayList<>();
        List<Line> messages = new ArrayList<>();
        List<Room> rooms = new ArrayList<>();
        int heads;
    }

    final Map<Long, User> users = new LinkedHashMap<>();
    final Map<Integer, Group> groups = new LinkedHashMap<>();
    final Map<Integer, Room> rooms = new LinkedHashMap<>();
    /** chat key (private or group) -> its messages; a message's number is its place + 1 */
    final Map<Long, List<BaseMsgStruct.MessageInfo>> chats = new HashMap<>();
    final Map<Integer, RedBag> redBags = new HashMap<>();
    /** pay auth code -> {uid, amount} */
    final Map<String, long[]> payCodes = new HashMap<>();
    /** phone -> last SMS code sent */
    final Map<String, String> codes = new HashMap<>();
    final Map<String, byte[]> files = new HashMap<>();
    final List<String[]> complaints = new ArrayList<>();
    /** "chatKey:msgNo" -> the uids that saw the message (read receipts) */
    final Map<String, Set<Long>> seen = new HashMap<>();
    /** "groupId:uid" -> the notice version the user read */
    final Map<String, Integer> noticeRead = new HashMap<>();
    /** uid -> {peer, chat key, answered at, caller} of a voice call */
    final Map<Long, long[]> calls = new HashMap<>();
    /** "appId:code" of the PC logins approved */
    final Set<String> pcCodes = new LinkedHashSet<>();
    final int heads;
    private long nextUid = 20001;
    private int nextGroup = 200001, nextRedBag = 1;

    ImStore() {
        Data data;
        try (Reader in = new InputStreamReader(ImStore.class.getResourceAsStream("/servers/im/data.json"), StandardCharsets.UTF_8)) {
            data = new Gson().fromJson(in, Data.class);
        } catch (Exception e) {
            throw new IllegalStateException("servers/im/data.json", e);
        }
        heads = data.heads;
        for (User u : data.users) {
            u.password = u.password == null ? null : md5(u.password);
            u.paypassword = u.paypassword == null ? null : md5(u.paypassword);
            users.put(u.uid, u);
            nextUid = Math.max(nextUid, u.uid + 1);
        }
        for (Apply a : data.applies) {
            users.get(a.to).applies.add(a);
            a.time = now();
        }
        for (Group g : data.groups) {
            groups.put(g.id, g);
        }
        for (Line l : data.messages) {
            long key = l.group != 0 ? l.group : chatKey(l.from, l.to);
            add(key, l.from, 1, l.text, "");
        }
        for (Room r : data.rooms) {
            rooms.put(r.key, r);
            for (Line l : r.history) {
                r.messages.add(message(r.key, r.messages.size() + 1, users.get(l.from), 1, l.text, ""));
            }
        }
    }

    static String md5(String text) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, d));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    static ByteString b(String s) {
        return ByteString.copyFromUtf8(s == null ? "" : s);
    }

    /** The private chat key of two users (AppGlobals.combineIds). */
    static long chatKey(long a, long b) {
        return (Math.min(a, b) << 32) + Math.max(a, b);
    }

    static boolean isGroupKey(long key) {
        return key < Integer.MAX_VALUE;
    }

    /** The other user of a private chat key. */
    static long peer(long key, long me) {
        long hi = key >>> 32, lo = key & 0xffffffffL;
        return hi == me ? lo : hi;
    }

    User byAccount(String uno) {
        for (User u : users.values()) {
            if (uno != null && !uno.isEmpty() && (uno.equals(u.phone) || uno.equals(u.fname) || uno.equals(String.valueOf(u.fid)))) {
                return u;
            }
        }
        return null;
    }

    User byFid(long fid) {
        for (User u : users.values()) {
            if (u.fid == fid) {
                return u;
            }
        }
        return null;
    }

    User register(String phone, String zone) {
        User u = new User();
        u.uid = nextUid++;
        u.fid = (int) (600000 + u.uid);
        u.phone = phone;
        u.zone = zone == null || zone.isEmpty() ? "86" : zone;
        u.nickname = phone.isEmpty() ? "Guest " + u.uid : "User " + phone.substring(Math.max(0, phone.length() - 4));
        users.put(u.uid, u);
        return u;
    }

    String newCode(String phone) {
        String code = String.format("%04d", (int) (Math.random() * 10000));
        codes.put(phone, code);
        System.out.println("IM stand-in SMS to " + phone + ": your code is " + code);
        return code;
    }

    /** Whether the code is the last one sent to the phone; a code is good for one use. */
    boolean useCode(String phone, String code) {
        return code != null && code.equals(codes.get(phone)) && codes.remove(phone) != null;
    }

    boolean friends(long a, long b) {
        User u = users.get(a);
        return u != null && u.friends.contains(b);
    }

    void befriend(User a, User b) {
        if (!a.friends.contains(b.uid)) a.friends.add(b.uid);
        if (!b.friends.contains(a.uid)) b.friends.add(a.uid);
    }

    Group newGroup(User host, String name) {
        Group g = new Group();
        g.id = nextGroup++;
        g.host = host.uid;
        g.name = name;
        g.members.add(host.uid);
        groups.put(g.id, g);
        return g;
    }

    RedBag newRedBag(User sender, long chatKey, int value, int num, int type) {
        RedBag r = new RedBag();
        r.id = nextRedBag++;
        r.sender = sender.uid;
        r.chatKey = chatKey;
        r.value = r.left = value;
        r.num = r.leftNum = Math.max(1, num);
        r.type = type;
        r.time = (int) now();
        redBags.put(r.id, r);
        return r;
    }

    List<BaseMsgStruct.MessageInfo> chat(long key) {
        return chats.computeIfAbsent(key, k -> new ArrayList<>());
    }

    /** Stores a message in a private or group chat under the next number. */
    BaseMsgStruct.MessageInfo add(long key, long from, int type, String content, String clientKey) {
        List<BaseMsgStruct.MessageInfo> list = chat(key);
        BaseMsgStruct.MessageInfo m = message(key, list.size() + 1, users.get(from), type, content, clientKey);
        list.add(m);
        users.get(from).read.merge(key, m.getChatMsgNo(), Math::max);
        return m;
    }

    BaseMsgStruct.MessageInfo message(long key, int no, User from, int type, String content, String clientKey) {
        Group g = isGroupKey(key) ? groups.get((int) key) : null;
        return BaseMsgStruct.MessageInfo.newBuilder().setChatKey(key).setChatMsgNo(no).setClientkey(b(clientKey))
                .setContent(b(content)).setHeadUrl(b(from.headurl)).setMsgTime(now()).setMsgType(type)
                .setUid((int) from.uid).setNickName(b(from.nickname))
                .setIsAdmin(g != null && (g.host == from.uid || g.admins.contains(from.uid)) ? 1 : 0).build();
    }

    BaseMsgStruct.UserInfoMsg info(User u, String base) {
        return BaseMsgStruct.UserInfoMsg.newBuilder().setUid((int) u.uid).setHeadUrl(b(u.headurl)).setNickName(b(u.nickname))
                .setFid(u.fid).setPhone(b(u.phone)).setSign(b(u.sign)).setRegion(b(u.region)).setUserType(u.usertype)
                .setQrcode(b(base == null ? "" : ImServer.qrUrl(base, userQr(u))))
                .addCoin(BaseMsgStruct.UserInfoMsg.Coin.newBuilder().setCoin(u.coin).setCointype(1)).build();
    }

    /** What a user's QR code says (ScanResult, type 1). */
    static String userQr(User u) {
        return "{\"key\":\"freelan\",\"type\":1,\"uid\":" + u.uid + ",\"fid\":" + u.fid + ",\"phonenum\":\"" + u.phone + "\"}";
    }

    /** What a group's QR code says (ScanResult, type 3): valid for 7 days. */
    String groupQr(Group g) {
        if (g.verify == null) {
            g.verify = Long.toHexString(Double.doubleToLongBits(Math.random()));
        }
        return "{\"key\":\"freelan\",\"type\":3,\"groupkey\":" + g.id + ",\"uid\":" + g.host + ",\"expiretm\":"
                + (now() + 7 * 86400) + ",\"verify\":\"" + g.verify + "\"}";
    }

    BaseMsgStruct.GroupInfoMsg groupInfo(Group g) {
        BaseMsgStruct.GroupInfoMsg.Builder b = BaseMsgStruct.GroupInfoMsg.newBuilder().setGroupId(g.id)
                .setAttrVersion(g.attrVersion).setChatMsgNo(chat(g.id).size()).setGrouphost((int) g.host)
                .setGroupname(b(g.name)).setGroupnotify(b(g.notice)).setInfoLimits(g.infoLimits).setAddLimits(g.addLimits)
                .setLookLimits(g.lookLimits).setNotifyversion(g.notifyVersion).setMemberCnt(g.members.size())
                .setGroupheadurl(b(g.head)).setForbidbegintm(g.forbidbegintm).setForbidendtm(g.forbidendtm).setIsforbid(g.isforbid);
        for (long a : g.admins) {
            b.addAdmin(BaseMsgStruct.GroupInfoMsg.Admin.newBuilder().setUserId((int) a).setPermission(g.permission.getOrDefault(a, 1)));
        }
        return b.build();
    }

    BaseMsgStruct.ChatRoomMsg roomInfo(Room r) {
        return BaseMsgStruct.ChatRoomMsg.newBuilder().setRoomKey(r.key).setRoomname(b(r.name)).setRoomhost((int) r.host)
                .setPic(b(r.pic)).setUsercnt(r.in.size()).build();
    }
}
