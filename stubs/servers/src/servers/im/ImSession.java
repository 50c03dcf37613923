/*
 * One connection to the IM server stand-in's socket (README "The IM socket"): frames of a 4-byte
 * length, a 4-byte command (proto.Cmd.MsgCmd) and a protobuf body (proto.Msg requests,
 * errorcode.ClientLogicMsg replies). It logs in with the fast key of the last HTTP login and then
 * answers each request from the store, as app.chat.FimSockManager reads the replies.
 */
package servers.im;

import static servers.im.ImStore.now;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.Descriptors.FieldDescriptor;
import com.google.protobuf.Message;
import com.google.protobuf.MessageLite;
import errorcode.BaseMsgStruct.*;
import errorcode.ClientLogicMsg.*;
import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import proto.Msg;
import servers.im.ImStore.Apply;
import servers.im.ImStore.Group;
import servers.im.ImStore.RedBag;
import servers.im.ImStore.Room;
import servers.im.ImStore.User;

final class ImSession {

    private final ImServer server;
    private final ImStore store;
    private final Socket socket;
    private final DataOutputStream out;
    private User me;

    ImSession(ImServer server, Socket socket) throws IOException {
        this.server = server;
        this.store = server.store;
        this.socket = socket;
        this.out = new DataOutputStream(socket.getOutputStream());
    }

    void run() {
        try (DataInputStream in = new DataInputStream(new BufferedInputStream(socket.getInputStream()))) {
            while (true) {
                int length = in.readInt();
                int cmd = in.readInt();
                byte[] body = new byte[length];
                in.readFully(body);
                synchronized (store) {
                    handle(cmd, body);
                }
            }
        } catch (Exception ended) {
            if (!(ended instanceof IOException)) ended.printStackTrace();
        } finally {
            close();
        }
    }

    void close() {
        try {
            socket.close();
        } catch (IOException ignored) {
            // closed already
        }
        if (me != null) {
            server.online.remove(me.uid, this);
            for (Room r : store.rooms.values()) r.in.remove(me.uid);
        }
    }

    /** Ends the output after what was sent (a plain close could reset it while the client's frames are unread). */
    void closeOutput() {
        try {
            socket.shutdownOutput();
        } catch (IOException ignored) {
            // closed already
        }
    }

    synchronized void send(int cmd, MessageLite body) {
        try {
            byte[] data = body.toByteArray();
            out.writeInt(data.length);
            out.writeInt(cmd);
            out.write(data);
            out.flush();
        } catch (IOException e) {
            close();
        }
    }

    private static ByteString b(String s) {
        return ImStore.b(s);
    }

    private UserInfoMsg info(User u) {
        return store.info(u, server.base);
    }

    private void handle(int cmd, byte[] body) throws IOException {
        if (cmd == 1000) {
            send(1000, HeartbeatRep.newBuilder().setServerTime(System.currentTimeMillis()).build());
            return;
        }
        if (cmd == 1001) {
            login(Msg.LoginReq.parseFrom(body));
            return;
        }
        if (me == null) {
            return; // nothing is answered before a login
        }
        switch (cmd) {
            case 1011: { // friend list, one page
                FriendListRep.Builder r = FriendListRep.newBuilder().setIsFirst(1).setIsLast(1)
                        .setOwnerUid((int) me.uid);
                for (long f : me.friends) r.addFriends(info(store.users.get(f)));
                send(1012, r.build());
                break;
            }
            case 1013: { // user info: group_id carries a uid, ot a fid (or a searched number), uid a phone
                Msg.GetUserInfoReq q = Msg.GetUserInfoReq.parseFrom(body);
                // one that names nobody (a card opened by fid asks for user 0 too) is not answered: its empty profile would be taken as the card's user
                if (q.getGroupId() == 0 && q.getOt() == 0 && q.getUid().isEmpty()) break;
                User u = store.users.get((long) q.getGroupId());
                if (u == null && q.getOt() != 0) u = store.byFid(q.getOt()) != null ? store.byFid(q.getOt()) : store.users.get((long) q.getOt());
                if (u == null) u = store.byAccount(q.getUid().toStringUtf8());
                send(1014, u == null ? GetUserInfoRep.getDefaultInstance()
                        : GetUserInfoRep.newBuilder().setUserInfo(info(u)).build());
                break;
            }
            case 1015:
            case 1029: { // a private message to target_id, or a group message to group_id (the same field: one wire form)
                Msg.SendPrivateMsgReq q = Msg.SendPrivateMsgReq.parseFrom(body);
                User to = store.users.get((long) q.getTargetId());
                Group g = store.groups.get(q.getTargetId());
                long key = cmd == 1029 ? q.getTargetId() : ImStore.chatKey(me.uid, q.getTargetId());
                MessageInfo echo = MessageInfo.newBuilder().setChatKey(key).setClientkey(q.getClientKey()).setMsgType(q.getMsgType())
                        .setContent(q.getContent()).setUid((int) me.uid).build();
                int result = cmd == 1029 ? (g == null || !g.members.contains(me.uid) ? 43 : 1)
                        : to == null ? 41 : to.black.contains(me.uid) ? 28 : to.uid != me.uid && !to.open && !store.friends(me.uid, to.uid) ? 6 : 1;
                String content = q.getContent().toStringUtf8();
                if (result == 1 && q.getMsgType() == 5) {
                    content = redBag(key, content, q.getAuthCode().toStringUtf8());
                    result = content.startsWith("!") ? Integer.parseInt(content.substring(1)) : 1;
                }
                if (result == 1) {
                    recall(key, q.getMsgType(), content);
                    echo = server.deliver(me, key, q.getMsgType(), content, q.getClientKey().toStringUtf8(), false);
                }
                // SendPrivateMsgRep and SendGroupMsgRep have the same fields
                send(cmd + 1, SendPrivateMsgRep.newBuilder().setResult(result).setMessage(echo).build());
                break;
            }
            case 1017: { // messages after end_key
                Msg.GetMsgListReq q = Msg.GetMsgListReq.parseFrom(body);
                MessageListRep.Builder r = MessageListRep.newBuilder();
                if (mayRead(q.getChatKey())) {
                    List<MessageInfo> list = store.chat(q.getChatKey());
                    for (int i = Math.max(0, q.getEndKey()); i < list.size(); i++) r.addMessages(list.get(i));
                }
                send(1018, r.build());
                break;
            }
            case 1019: { // read up to msg_no
                Msg.ConfirmReadMsgReq q = Msg.ConfirmReadMsgReq.parseFrom(body);
                me.read.merge(q.getChatKey(), q.getMsgNo(), Math::max);
                send(1020, ConfirmReadRep.newBuilder().setResult(1).build());
                break;
            }
            case 1031: { // group info and members
                Msg.GetGroupInfoReq q = Msg.GetGroupInfoReq.parseFrom(body);
                Group g = store.groups.get(q.getGroupId());
                if (g == null) break;
                GroupInfoRep.Builder r = GroupInfoRep.newBuilder().setGroup(store.groupInfo(g))
                        .setIsLast(q.getQuit());
                for (long m : g.members) r.addMembers(info(store.users.get(m)));
                send(1032, r.build());
                break;
            }
            case 1093: // address book: the uploaded contacts, with the uid of those who have an account
                send(1094, ContactListRep.newBuilder().setContacts(b(me.contacts)).build());
                break;
            case 1065:
                send(1066, items(MuteNotifyListRep.newBuilder(), me.mute));
                break;
            case 1067:
                send(1068, items(ChatTopListRep.newBuilder(), me.top));
                break;
            case 1147:
                send(1148, items(SnapChatListRep.newBuilder(), me.snap));
                break;
            case 1157: {
                BlackListRep.Builder r = BlackListRep.newBuilder();
                for (long u : me.black) r.addUsers(info(store.users.get(u)));
                send(1158, r.build());
                break;
            }
            case 1301: {
                ChatRoomListRep.Builder r = ChatRoomListRep.newBuilder();
                for (Room room : store.rooms.values()) r.addRooms(store.roomInfo(room));
                send(1302, r.build());
                break;
            }
            case 1319: {
                Room room = store.rooms.get(Msg.GetChatroomHistoryMsgReq.parseFrom(body).getCkey());
                ChatRoomHistoryRep.Builder r = ChatRoomHistoryRep.newBuilder();
                if (room != null) r.addAllMessages(room.messages.subList(Math.max(0, room.messages.size() - 50), room.messages.size()));
                send(1320, r.build());
                break;
            }
            default:
                more(cmd, body);
        }
    }

    /** LoginReq: uid, token = fast key, language = device id. */
    private void login(Msg.LoginReq q) {
        User u = store.users.get((long) q.getUid());
        if (u == null || u.fastKey == null || !u.fastKey.equals(q.getToken().toStringUtf8())) {
            send(1002, LoginRep.newBuilder().setResult(9).setServerTime(System.currentTimeMillis()).build());
            return;
        }
        ImSession older = server.online.put(u.uid, this);
        if (older != null && older != this) {
            older.send(1201, LoginOtherNty.newBuilder().setDeviceId(q.getLanguage()).build());
            older.me = null;
            older.closeOutput();
        }
        me = u;
        send(1002, LoginRep.newBuilder().setResult(1).setServerTime(System.currentTimeMillis()).build());
        UserInfoBody.Builder info = UserInfoBody.newBuilder().setNickName(b(u.nickname))
                .setHeadUrl(b(u.headurl)).setZone(b(u.zone)).setFid(u.fid)
                .addCoins(UserInfoBody.Coin.newBuilder().setCoin(u.coin).setCoinType(1));
        send(1003, UserInfoNty.newBuilder().setUserInfo(info).build());
        // the groups, then what came while the user was away
        GroupBaseNty.Builder groups = GroupBaseNty.newBuilder();
        for (Group g : store.groups.values()) {
            if (g.members.contains(u.uid)) groups.addGroups(store.groupInfo(g));
        }
        send(1202, groups.build());
        for (long key : store.chats.keySet()) {
            if (!ImStore.isGroupKey(key) && store.chat(key).size() > u.read.getOrDefault(key, 0)
                    && server.members(key).contains(u.uid)) {
                server.notifyNew(u.uid, key);
            }
        }
        int applies = (int) u.applies.stream().filter(a -> a.state == 0).count();
        if (applies > 0) {
            send(1200, RedNty.newBuilder().setBody(RedNotifyBody.newBuilder().setType(4)
                    .setCount(applies)).build());
        }
    }

    private boolean mayRead(long chatKey) {
        return ImStore.isGroupKey(chatKey) ? store.groups.containsKey((int) chatKey) && store.groups.get((int) chatKey).members.contains(me.uid)
                : server.members(chatKey).contains(me.uid);
    }

    private static <B extends Message.Builder> MessageLite items(B builder, Map<Long, Long> flags) {
        FieldDescriptor field = builder.getDescriptorForType().findFieldByName("items");
        for (Map.Entry<Long, Long> e : flags.entrySet()) {
            builder.addRepeatedField(field, ChatItemMsg.newBuilder().setChatKey(e.getKey()).setOperTime(e.getValue()).build());
        }
        return builder.build();
    }

    /** A recall (type 12, content {chatmsgno, isRecallOther}) also rewrites the stored original. */
    private void recall(long key, int type, String content) {
        if (type != 12) return;
        JsonObject tip = json(content);
        int no = tip.has("chatmsgno") ? tip.get("chatmsgno").getAsInt() : 0;
        List<MessageInfo> list = store.chat(key);
        if (no >= 1 && no <= list.size() && (list.get(no - 1).getUid() == me.uid || tip.has("isRecallOther") && tip.get("isRecallOther").getAsInt() == 1)) {
            list.set(no - 1, list.get(no - 1).toBuilder().setMsgType(12).setContent(b(content)).build());
        }
    }

    private static JsonObject json(String text) {
        try {
            return JsonParser.parseString(text).getAsJsonObject();
        } catch (RuntimeException e) {
            return new JsonObject();
        }
    }

    private static int num(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? (int) o.get(key).getAsDouble() : 0;
    }

    /**
     * A red packet send (type 5, MessageRedBag content): paid from the sender's balance with the auth
     * code of a 1109 request or the pay password's hash. Returns the content with its new
     * redbag_id, or "!<result>".
     */
    private String redBag(long key, String content, String authCode) {
        JsonObject o = json(content);
        int value = num(o, "redbagvalue"), count = Math.max(1, num(o, "redbagnum"));
        long[] paid = store.payCodes.get(authCode);
        if (me.paypassword == null) return "!13";
        if (!(paid != null && paid[0] == me.uid && paid[1] >= value) && !me.paypassword.equalsIgnoreCase(authCode)) return "!11";
        if (value <= 0 || value < count) return "!16";
        if (me.coin < value) return "!10";
        store.payCodes.remove(authCode);
        me.coin -= value;
        RedBag r = store.newRedBag(me, key, value, count, num(o, "redbagtype"));
        r.msgNo = store.chat(key).size() + 1;
        o.addProperty("redbag_id", r.id);
        return o.toString();
    }

    private Group group(int id, boolean manager) {
        Group g = store.groups.get(id);
        if (g == null || !g.members.contains(me.uid) || manager && g.host != me.uid && !g.admins.contains(me.uid)) return null;
        return g;
    }

    /** Tells the other members that the group changed: GroupBaseNty with it (they fetch what changed); returns it for the sender. */
    private GroupBaseNty groupChanged(Group g) {
        g.attrVersion++;
        GroupBaseNty nty = GroupBaseNty.newBuilder().addGroups(store.groupInfo(g)).build();
        for (long m : g.members) if (m != me.uid) server.push(m, 1202, nty);
        return nty;
    }

    private void applyTo(User to, String hello, int replyCmd) {
        int result = to == null ? 3 : to.uid == me.uid ? 15 : store.friends(me.uid, to.uid) ? 25 : to.black.contains(me.uid) ? 28 : 1;
        if (result == 1) {
            to.applies.removeIf(a -> a.from == me.uid);
            Apply a = new Apply();
            a.from = me.uid;
            a.to = to.uid;
            a.time = now();
            a.hello = hello;
            to.applies.add(a);
            int pending = (int) to.applies.stream().filter(x -> x.state == 0).count();
            server.push(to.uid, 1200, RedNty.newBuilder().setBody(RedNotifyBody.newBuilder()
                    .setType(4).setCount(pending)).build());
        }
        send(replyCmd, replyCmd == 1006 ? AddFriendRep.newBuilder().setResult(result).build()
                : AddFriendByFidRep.getDefaultInstance());
    }

    private void more(int cmd, byte[] body) throws IOException {
        switch (cmd) {
            case 1005: { // friend request by phone (nickname field) or account
                Msg.AddFriendReq q = Msg.AddFriendReq.parseFrom(body);
                applyTo(store.byAccount(q.getNickname().toStringUtf8()), q.getRemark().toStringUtf8(), 1006);
                break;
            }
            case 1187: { // friend request by fid (or uid)
                Msg.AddFriendByFid q = Msg.AddFriendByFid.parseFrom(body);
                User to = store.byFid(q.getFid());
                applyTo(to != null ? to : store.users.get((long) q.getFid()), q.getRemark().toStringUtf8(), 1188);
                break;
            }
            case 1009: {
                FriendApplyListRep.Builder r = FriendApplyListRep.newBuilder();
                for (Apply a : me.applies) {
                    r.addApplies(FriendApplyBody.newBuilder().setUser(info(store.users.get(a.from)))
                            .setApplyState(a.state).setApplyTime(a.time).setHelloMsg(b(a.hello)));
                }
                send(1010, r.build());
                break;
            }
            case 1007: { // accept (status 1) or refuse an application from uid "fid"
                Msg.HandleFriendApplyReq q = Msg.HandleFriendApplyReq.parseFrom(body);
                Apply apply = me.applies.stream().filter(a -> a.from == q.getFid() && a.state == 0).findFirst().orElse(null);
                int state = q.getStatus() == 1 ? 1 : 2;
                if (apply != null) {
                    apply.state = state;
                    if (state == 1) {
                        store.befriend(me, store.users.get(apply.from));
                        FriendNty refresh = FriendNty.newBuilder().setNeedRefresh(true).build();
                        server.push(apply.from, 1204, refresh);
                        send(1204, refresh);
                    }
                }
                send(1008, ApplyHandleRep.newBuilder().setResult(apply == null ? 0 : 1).setState(state)
                        .setUid(q.getFid()).build());
                break;
            }
            case 1181: {
                FriendIncrListRep.Builder r = FriendIncrListRep.newBuilder().setOwnerUid((int) me.uid).setIsLast(1);
                for (long f : me.friends) r.addFriends(info(store.users.get(f)));
                send(1182, r.build());
                break;
            }
            case 1075: { // delete a friend (by uid)
                long other = Msg.DeleteFriendReq.parseFrom(body).getFid();
                boolean was = store.friends(me.uid, other);
                if (was) {
                    me.friends.remove(other);
                    store.users.get(other).friends.remove(me.uid);
                    server.push(other, 1204, FriendNty.newBuilder().setNeedRefresh(true).build());
                }
                send(1076, DeleteFriendRep.newBuilder().setResult(was ? 1 : 6).setUid((int) other).build());
                break;
            }
            case 1077: {
                Msg.SetAliasReq q = Msg.SetAliasReq.parseFrom(body);
                boolean ok = store.users.containsKey((long) q.getFid());
                if (ok) me.alias.put((long) q.getFid(), q.getAlias().toStringUtf8());
                send(1078, SetAliasRep.newBuilder().setResult(ok ? 1 : 0).setUid(q.getFid()).setAlias(q.getAlias()).build());
                break;
            }
            case 1079: {
                AliasListRep.Builder r = AliasListRep.newBuilder().setIsFirst(1).setIsLast(1);
                me.alias.forEach((uid, alias) -> r.addAliases(AliasListRep.Alias.newBuilder().setUid((int) (long) uid).setAlias(b(alias))));
                send(1080, r.build());
                break;
            }
            case 1159: { // black list on (1) / off (2)
                Msg.SetBlackListReq q = Msg.SetBlackListReq.parseFrom(body);
                boolean ok = store.users.containsKey((long) q.getFid());
                if (ok && q.getFlag() == 1) me.black.add((long) q.getFid());
                else me.black.remove((long) q.getFid());
                send(1160, SetBlackListRep.newBuilder().setResult(ok ? 1 : 0).setState(me.black.contains((long) q.getFid()) ? 1 : 0).build());
                break;
            }
            case 1081:
                me.sign = Msg.SetSignReq.parseFrom(body).getSign().toStringUtf8();
                send(1082, SetSignRep.newBuilder().setSign(b(me.sign)).build());
                break;
            case 1083:
                me.region = Msg.SetRegionReq.parseFrom(body).getRegion().toStringUtf8();
                send(1084, SetRegionRep.newBuilder().setRegion(b(me.region)).build());
                break;
            case 1085:
                me.headurl = Msg.SetHeadUrlReq.parseFrom(body).getHeadUrl().toStringUtf8();
                send(1086, SetHeadUrlRep.newBuilder().setHeadUrl(b(me.headurl)).build());
                break;
            case 1087:
                me.nickname = Msg.SetNameReq.parseFrom(body).getNickName().toStringUtf8();
                send(1088, SetNameRep.newBuilder().setName(b(me.nickname)).build());
                break;
            case 1091: { // contacts [{p, n}]; kept with the uid and head of those who have an account
                Msg.UploadAddressBookReq q = Msg.UploadAddressBookReq.parseFrom(body);
                JsonArray all = me.contacts.startsWith("[") ? JsonParser.parseString(me.contacts).getAsJsonArray() : new JsonArray();
                for (JsonElement e : JsonParser.parseString(q.getData().toStringUtf8()).getAsJsonArray()) {
                    JsonObject c = e.getAsJsonObject();
                    User u = store.byAccount(c.has("p") ? c.get("p").getAsString() : "");
                    c.addProperty("u", u == null ? 0 : u.uid);
                    c.addProperty("h", u == null ? "" : u.headurl);
                    c.addProperty("k", u == null ? "0" : store.friends(me.uid, u.uid) ? "2" : "1");
                    all.add(c);
                }
                me.contacts = all.toString();
                send(1092, UploadAddressBookRep.newBuilder().setResult(1).build());
                break;
            }
            case 1061: { // mute 1 on / 2 off
                Msg.SetMuteNotificationsReq q = Msg.SetMuteNotificationsReq.parseFrom(body);
                flag(me.mute, q.getChatKey(), q.getMute() == 1);
                send(1062, SetMuteNotifyRep.newBuilder().setChatKey(q.getChatKey()).setState(q.getMute() == 1 ? 1 : 0).build());
                break;
            }
            case 1063: {
                Msg.SetChatOnTopReq q = Msg.SetChatOnTopReq.parseFrom(body);
                flag(me.top, q.getChatKey(), q.getIsTop() == 1);
                send(1064, SetChatTopRep.newBuilder().setChatKey(q.getChatKey()).setState(q.getIsTop() == 1 ? 1 : 0)
                        .setOperTime(now()).build());
                break;
            }
            case 1145: {
                Msg.SetSnapchatReq q = Msg.SetSnapchatReq.parseFrom(body);
                // the chat's setting: on for everyone in it (GET_SCREENSHOT answers from it)
                for (long u : server.members(q.getChatKey())) flag(store.users.get(u).snap, q.getChatKey(), q.getSnapChat() > 0);
                send(1146, SetSnapChatRep.newBuilder().setResult(1).setChatKey(q.getChatKey()).setState(q.getSnapChat()).build());
                break;
            }
            case 1149: {
                long key = Msg.GetScreenshotReq.parseFrom(body).getChatKey();
                send(1150, GetScreenshotRep.newBuilder().setChatKey(key).setState(me.snap.containsKey(key) ? 1 : 0).build());
                break;
            }
            case 1071: { // conversation marked read
                Msg.ConfirmDelMsgReq q = Msg.ConfirmDelMsgReq.parseFrom(body);
                me.read.merge(q.getChatKey(), q.getMsgNo() > 0 ? q.getMsgNo() : store.chat(q.getChatKey()).size(), Math::max);
                break;
            }
            case 1099: { // these messages were seen: the reader is answered, the senders told
                Msg.ConfirmHasReadMsgReq q = Msg.ConfirmHasReadMsgReq.parseFrom(body);
                List<MessageInfo> list = store.chat(q.getChatKey());
                Map<Long, List<Integer>> bySender = new HashMap<>();
                for (int no : q.getMsgNoList()) {
                    if (no >= 1 && no <= list.size() && mayRead(q.getChatKey())) {
                        store.seen.computeIfAbsent(q.getChatKey() + ":" + no, k -> new HashSet<>()).add(me.uid);
                        bySender.computeIfAbsent((long) list.get(no - 1).getUid(), k -> new ArrayList<>()).add(no);
                    }
                }
                send(1100, ConfirmHasReadRep.newBuilder().setResult(1).setChatKey(q.getChatKey())
                        .setReadCount(q.getMsgNoCount()).addAllReadMsgNo(q.getMsgNoList()).build());
                bySender.forEach((uid, nos) -> {
                    if (uid != me.uid) server.push(uid, 1102, HasReadListRep.newBuilder().setChatKey(q.getChatKey())
                            .setReadCount(nos.size()).addAllReadMsgNo(nos).build());
                });
                break;
            }
            case 1101: { // which of my messages were seen
                Msg.GetHasReadListReq q = Msg.GetHasReadListReq.parseFrom(body);
                HasReadListRep.Builder r = HasReadListRep.newBuilder().setChatKey(q.getChatKey());
                for (int no : q.getMsgNoList()) {
                    Set<Long> by = store.seen.get(q.getChatKey() + ":" + no);
                    if (by != null && (by.size() > 1 || !by.contains(me.uid))) r.addReadMsgNo(no);
                }
                send(1102, r.setReadCount(r.getReadMsgNoCount()).build());
                break;
            }
            case 1021: { // create a group with me and the uids
                Msg.CreateGroupChatReq q = Msg.CreateGroupChatReq.parseFrom(body);
                Group g = store.newGroup(me, q.getGroupName().toStringUtf8());
                for (int uid : q.getUidsList()) if (store.users.containsKey((long) uid) && !g.members.contains((long) uid)) g.members.add((long) uid);
                CreateGroupRep.Builder r = CreateGroupRep.newBuilder().setGroup(store.groupInfo(g));
                for (long m : g.members) r.addMembers(info(store.users.get(m)));
                send(1022, r.build());
                groupChanged(g);
                break;
            }
            case 1023: { // invite members; only managers when the group limits invitations; the inviter is sent the changed group too
                Msg.AddGroupMemberReq q = Msg.AddGroupMemberReq.parseFrom(body);
                Group g = group(q.getGroupId(), false);
                int result = g == null ? 43 : g.addLimits == 1 && g.host != me.uid && !g.admins.contains(me.uid) ? 24 : 1;
                if (result == 1) {
                    for (int uid : q.getUidsList()) if (store.users.containsKey((long) uid) && !g.members.contains((long) uid)) g.members.add((long) uid);
                    send(1202, groupChanged(g));
                }
                send(1024, AddGroupMemberRep.newBuilder().setResult(result).build());
                break;
            }
            case 1027: { // dismiss a group (its host): the members are told it is gone
                Group g = group(Msg.DismissGroupReq.parseFrom(body).getGroupId(), true);
                if (g != null && g.host != me.uid) g = null;
                DismissGroupRep rep = DismissGroupRep.newBuilder().setResult(g == null ? 37 : 1)
                        .setGroupId(Msg.DismissGroupReq.parseFrom(body).getGroupId()).build();
                if (g != null) {
                    store.groups.remove(g.id);
                    for (long m : g.members) if (m != me.uid) server.push(m, 1028, rep);
                }
                send(1028, rep);
                break;
            }
            case 1025: { // remove members (managers), or quit (own uid); the host quitting dismisses the group
                Msg.DelGroupMemberReq q = Msg.DelGroupMemberReq.parseFrom(body);
                boolean quit = q.getUidsList().contains((int) me.uid);
                Group g = group(q.getGroupId(), !quit);
                if (g == null) {
                    send(1026, DelGroupMemberRep.newBuilder().setResult(37).setGroupId(q.getGroupId()).build());
                    break;
                }
                List<Long> gone = new ArrayList<>();
                for (int uid : q.getUidsList()) if (g.members.contains((long) uid) && (uid == me.uid || uid != g.host)) gone.add((long) uid);
                if (quit && g.host == me.uid) {
                    gone = new ArrayList<>(g.members);
                    store.groups.remove(g.id);
                }
                g.members.removeAll(gone);
                g.admins.removeAll(gone);
                DelGroupMemberRep.Builder r = DelGroupMemberRep.newBuilder().setResult(1).setGroupId(g.id);
                for (long uid : gone) r.addUids((int) uid);
                for (long uid : gone) if (uid != me.uid) server.push(uid, 1026, r.build());
                send(1026, r.build());
                if (store.groups.containsKey(g.id)) groupChanged(g);
                break;
            }
            case 1037: {
                Msg.ModifyGroupNameReq q = Msg.ModifyGroupNameReq.parseFrom(body);
                Group g = group(q.getGroupId(), false);
                if (g != null && (g.infoLimits <= 1 || g.host == me.uid || g.admins.contains(me.uid))) {
                    g.name = q.getName().toStringUtf8();
                    groupChanged(g);
                } else g = null;
                send(1038, ModifyGroupNameRep.newBuilder().setResult(g == null ? 37 : 1).setGroupId(q.getGroupId()).build());
                break;
            }
            case 1039: {
                Msg.ModifyGroupNotifyReq q = Msg.ModifyGroupNotifyReq.parseFrom(body);
                Group g = group(q.getGroupId(), true);
                if (g != null) {
                    g.notice = q.getNotify().toStringUtf8();
                    g.notifyVersion++;
                    groupChanged(g);
                }
                send(1040, ModifyGroupNotifyRep.newBuilder().setResult(g == null ? 37 : 1).setGroupId(q.getGroupId()).build());
                break;
            }
            case 1043:
            case 1045:
            case 1049: { // info / invite / member-view limits
                Msg.SetGroupInfoLimitsReq q = Msg.SetGroupInfoLimitsReq.parseFrom(body); // same fields in all three
                Group g = group(q.getGroupId(), true);
                if (g != null) {
                    if (cmd == 1043) g.infoLimits = q.getLimit();
                    else if (cmd == 1045) g.addLimits = q.getLimit();
                    else g.lookLimits = q.getLimit();
                    groupChanged(g);
                }
                int result = g == null ? 37 : 1;
                send(cmd + 1, cmd == 1043 ? GroupInfoLimitsRep.newBuilder().setResult(result).build()
                        : cmd == 1049 ? GroupLookLimitsRep.newBuilder().setResult(result).build() : Msg.SetGroupAddLimitsRep.getDefaultInstance());
                break;
            }
            case 907: { // user_id made an admin with the permission bits ot (host only); the group sent back with its admins
                Msg.SetGroupAdminNewReq q = Msg.SetGroupAdminNewReq.parseFrom(body);
                Group g = store.groups.get(q.getGroupId());
                boolean ok = g != null && g.host == me.uid && g.members.contains((long) q.getUserId());
                if (ok) {
                    g.admins.add((long) q.getUserId());
                    g.permission.put((long) q.getUserId(), q.getOt());
                    send(1202, groupChanged(g));
                }
                send(908, SetGroupAdminNewRep.newBuilder().setResult(ok ? 1 : 37).build());
                break;
            }
            case 1047: {
                Msg.DelGroupAdminReq q = Msg.DelGroupAdminReq.parseFrom(body);
                Group g = store.groups.get(q.getGroupId());
                boolean ok = g != null && g.host == me.uid;
                if (ok) {
                    for (int uid : q.getUidsList()) g.admins.remove((long) uid);
                    send(1202, groupChanged(g));
                }
                send(1048, DelGroupAdminRep.newBuilder().setResult(ok ? 1 : 37).build());
                break;
            }
            case 1051: { // hand the group to another member
                Msg.SetGroupHostReq q = Msg.SetGroupHostReq.parseFrom(body);
                Group g = store.groups.get(q.getGid());
                boolean ok = g != null && g.host == me.uid && g.members.contains((long) q.getUid());
                if (ok) {
                    g.host = q.getUid();
                    g.admins.remove((long) q.getUid());
                    send(1202, groupChanged(g));
                }
                send(1052, SetGroupHostRep.newBuilder().setResult(ok ? 1 : 37).setUid(q.getUid()).setGroupId(q.getGid()).build());
                break;
            }
            case 1177: { // the group's daily mute window: user_id its start minute, tm its end minute; the changed group sent
                Msg.SetForbidTmReq q = Msg.SetForbidTmReq.parseFrom(body);
                Group g = group(q.getGroupId(), true);
                if (g != null) {
                    g.forbidbegintm = q.getUserId();
                    g.forbidendtm = q.getTm();
                    g.isforbid = q.getIsForbid();
                    send(1202, groupChanged(g));
                }
                send(1178, SetForbidTimeRep.newBuilder().setResult(g == null ? 37 : 1).build());
                break;
            }
            case 1179: {
                Msg.GetGroupMemberListReq q = Msg.GetGroupMemberListReq.parseFrom(body);
                Group g = group(q.getGroupId(), false);
                GroupMemberListRep.Builder r = GroupMemberListRep.newBuilder().setGroupId(q.getGroupId())
                        .setIsFirst(1).setIsLast(1);
                if (g != null) for (long m : g.members) r.addMembers(info(store.users.get(m)));
                send(1180, r.build());
                break;
            }
            case 1133: {
                Group g = group(Msg.GetGroupNicknameListReq.parseFrom(body).getGid(), false);
                GroupNicknameListRep.Builder r = GroupNicknameListRep.newBuilder();
                if (g != null) {
                    r.setGroupId(g.id);
                    g.nick.forEach((uid, n) -> r.addNicknames(GroupNicknameListRep.Nickname.newBuilder().setUid((int) (long) uid).setNickname(b(n))));
                }
                send(1134, r.build());
                break;
            }
            case 1135: {
                Msg.SetGroupNicknameReq q = Msg.SetGroupNicknameReq.parseFrom(body);
                Group g = group(q.getGroupId(), false);
                if (g != null) g.nick.put(me.uid, q.getNickname().toStringUtf8());
                send(1136, SetGroupNicknameRep.newBuilder().setGroupId(q.getGroupId()).setNickname(q.getNickname()).build());
                break;
            }
            case 1189: {
                Msg.SetGroupHeadUrl q = Msg.SetGroupHeadUrl.parseFrom(body);
                Group g = group(q.getGroupId(), false);
                if (g != null) {
                    g.head = q.getHeadUrl().toStringUtf8();
                    groupChanged(g);
                }
                send(1190, SetGroupHeadUrlRep.newBuilder().setGroupId(q.getGroupId()).setHeadUrl(q.getHeadUrl()).build());
                break;
            }
            case 1173: {
                Group g = group(Msg.NeedReadGroupNotify.parseFrom(body).getGid(), false);
                boolean unread = g != null && !g.notice.isEmpty() && store.noticeRead.getOrDefault(g.id + ":" + me.uid, 0) < g.notifyVersion;
                send(1174, NeedReadGroupNotifyRep.newBuilder().setResult(unread ? 1 : 0).build());
                break;
            }
            case 1175: {
                Msg.ReadGroupNotifyReq q = Msg.ReadGroupNotifyReq.parseFrom(body);
                store.noticeRead.put(q.getGid() + ":" + me.uid, q.getMsgNo());
                send(1176, ReadGroupNotifyRep.newBuilder().setResult(1).build());
                break;
            }
            case 1111: { // join a group by its QR code's verify text
                Msg.JoinGroupByQrcodeReq q = Msg.JoinGroupByQrcodeReq.parseFrom(body);
                Group g = store.groups.get(q.getAppId());
                int result = g == null || g.verify == null || !g.verify.equals(q.getQrcode().toStringUtf8()) ? 20
                        : g.addLimits == 1 ? 14 : 1;
                if (result == 1 && !g.members.contains(me.uid)) {
                    g.members.add(me.uid);
                    send(1202, groupChanged(g));
                }
                send(1112, JoinGroupQrcodeRep.newBuilder().setResult(result).build());
                break;
            }
            case 1109: { // pay auth code for an order {paypasswd, amount}
                JsonObject o = json(Msg.GetPayAuthCodeReq.parseFrom(body).getOrderInfo().toStringUtf8());
                String pwd = o.has("paypasswd") ? o.get("paypasswd").getAsString() : "";
                int amount = num(o, "amount");
                int result = me.paypassword == null ? 13 : !me.paypassword.equalsIgnoreCase(pwd) ? 11 : me.coin < amount ? 10 : 1;
                String code = result == 1 ? UUID.randomUUID().toString() : "";
                if (result == 1) store.payCodes.put(code, new long[] {me.uid, amount});
                send(1110, PayAuthCodeRep.newBuilder().setResult(result).setAuthCode(b(code)).build());
                break;
            }
            case 1035: {
                RedBag r = store.redBags.get(Msg.GetRedbagInfoReq.parseFrom(body).getPackId());
                if (r == null) break;
                User from = store.users.get(r.sender);
                send(1036, RedBagInfoRep.newBuilder().setChatmsgno(r.msgNo).setCointype(1).setHeadurl(b(from.headurl))
                        .setLeftnum(r.leftNum).setNickname(b(from.nickname)).setRedbagId(r.id).setUid((int) r.sender).setRedbagtype(r.type)
                        .setRedbagvalue(r.value).setRedbagnum(r.num).setRedbagtime(r.time).addAllRecord(r.records).build());
                break;
            }
            case 1053: { // grab: lucky (type 1) takes a random share, otherwise an equal one
                RedBag r = store.redBags.get(Msg.GetRedbagReq.parseFrom(body).getPackId());
                int result = r == null || !mayRead(r.chatKey) ? 0
                        : r.records.stream().anyMatch(x -> x.getUid() == me.uid) ? 5
                        : r.leftNum == 0 ? 4 : now() - r.time > 86400 ? 8
                        : ImStore.isGroupKey(r.chatKey) || r.sender != me.uid ? 1 : 16;
                if (result == 1) {
                    int share = r.leftNum == 1 ? r.left : r.type == 1 ? 1 + (int) (Math.random() * (2.0 * r.left / r.leftNum - 1)) : r.left / r.leftNum;
                    share = Math.max(1, Math.min(share, r.left - (r.leftNum - 1)));
                    r.left -= share;
                    r.leftNum--;
                    me.coin += share;
                    r.records.add(RedBagRecordMsg.newBuilder().setGettime((int) now()).setGetvalue(share)
                            .setHeadurl(b(me.headurl)).setUid((int) me.uid).setNickname(b(me.nickname)).build());
                    User from = store.users.get(r.sender);
                    server.deliver(me, r.chatKey, 8, ImServer.obj("redbag_id", r.id, "senduid", from.uid, "sendname", from.nickname,
                            "recvuid", me.uid, "recvname", me.nickname).toString(), "", true);
                }
                send(1054, RedBagGetRep.newBuilder().setResult(result).setRedBagId(r == null ? 0 : r.id).build());
                break;
            }
            case 1167: { // call a user (fid = uid, data = the voice channel token)
                Msg.VoiceCallReq q = Msg.VoiceCallReq.parseFrom(body);
                long peer = q.getFid() > Integer.MAX_VALUE ? ImStore.peer(q.getFid(), me.uid) : q.getFid();
                long key = ImStore.chatKey(me.uid, peer);
                send(1168, VoiceCallRep.getDefaultInstance());
                if (!server.online.containsKey(peer) || store.calls.containsKey(peer) || !store.users.containsKey(peer)) {
                    send(1170, OperVoiceCallRep.newBuilder().setResult(2).build());
                    break;
                }
                store.calls.put(me.uid, new long[] {peer, key, 0, me.uid});
                store.calls.put(peer, new long[] {me.uid, key, 0, me.uid});
                VoiceCallNty nty = VoiceCallNty.newBuilder().setChatKey(key).setSrcUid((int) me.uid)
                        .setDestUid((int) peer).setState(1).setToken(q.getData()).build();
                server.push(peer, 1210, nty);
                send(1210, nty);
                break;
            }
            case 1169: { // 1 accept, 2 hang up / refuse: both parties are told
                Msg.OperVoiceCallReq q = Msg.OperVoiceCallReq.parseFrom(body);
                long[] call = store.calls.get(me.uid);
                int result = q.getOperation() == 1 ? 1 : 2;
                if (call == null) {
                    send(1170, OperVoiceCallRep.newBuilder().setResult(2).build());
                    break;
                }
                OperVoiceCallRep rep = OperVoiceCallRep.newBuilder().setResult(result).build();
                if (result == 1) {
                    call[2] = now();
                    store.calls.get(call[0])[2] = call[2];
                } else {
                    store.calls.remove(me.uid);
                    store.calls.remove(call[0]);
                    server.deliver(me, call[1], 102, ImServer.obj("duration", call[2] == 0 ? 0 : now() - call[2],
                            "operuid", me.uid, "srcuid", call[3]).toString(), "", true);
                }
                server.push(call[0], 1170, rep);
                send(1170, rep);
                break;
            }
            case 1163: { // a PC login approved: each code (of its app) once, a reused one fails
                Msg.PcAuthReq q = Msg.PcAuthReq.parseFrom(body);
                send(1164, PcAuthRep.newBuilder().setResult(store.pcCodes.add(q.getAppId() + ":" + q.getCode().toStringUtf8()) ? 1 : 2).build());
                break;
            }
            case 1073:
                send(1074, OfflineDataRep.getDefaultInstance());
                break;
            case 1303: {
                Room room = store.rooms.get(Msg.GetChatroomMembersReq.parseFrom(body).getCkey());
                ChatRoomMembersRep.Builder r = ChatRoomMembersRep.newBuilder();
                if (room != null) for (long u : room.in) r.addMembers(info(store.users.get(u)));
                send(1304, r.build());
                break;
            }
            case 1305: { // join: the others see the newcomer (a welcome line), the newcomer gets the room's ads
                Room room = store.rooms.get(Msg.JoinChatroomReq.parseFrom(body).getCkey());
                int result = room == null ? 39 : room.in.contains(me.uid) ? 35 : 1;
                if (room != null) room.in.add(me.uid);
                JoinChatRoomRep.Builder r = JoinChatRoomRep.newBuilder().setResult(result);
                if (room != null) r.setRoom(store.roomInfo(room));
                send(1306, r.build());
                if (result == 1) {
                    JoinChatRoomNty nty = JoinChatRoomNty.newBuilder().setRoomKey(room.key).setUser(info(me)).build();
                    for (long u : room.in) server.push(u, 1321, nty);
                    for (JsonObject ad : room.ads) {
                        send(1326, SendChatRoomAdRep.newBuilder().setRoomKey(room.key).setContent(b(ad.toString())).build());
                    }
                }
                break;
            }
            case 1307: {
                Room room = store.rooms.get(Msg.QuitChatroomReq.parseFrom(body).getCkey());
                if (room != null) room.in.remove(me.uid);
                send(1308, QuitChatRoomRep.getDefaultInstance());
                break;
            }
            case 1309: { // a room message goes to everyone in the room
                Msg.SendChatroomMsgReq q = Msg.SendChatroomMsgReq.parseFrom(body);
                Room room = store.rooms.get(q.getCkey());
                int result = room == null ? 39 : !room.in.contains(me.uid) ? 36 : room.muted.contains(me.uid) ? 38 : 1;
                MessageInfo m = store.message(q.getCkey(), room == null ? 0 : room.messages.size() + 1, me,
                        q.getSubType() > 0 ? q.getSubType() : 1, q.getContent().toStringUtf8(), "");
                SendChatRoomMsgRep rep = SendChatRoomMsgRep.newBuilder().setResult(result).setMessage(m).build();
                if (result == 1) {
                    room.messages.add(m);
                    for (long u : room.in) if (u != me.uid) server.push(u, 1310, rep);
                }
                send(1310, rep);
                break;
            }
            case 1311: { // kick out (room host)
                Msg.ChatroomKickoutReq q = Msg.ChatroomKickoutReq.parseFrom(body);
                Room room = store.rooms.get(q.getCkey());
                long uid = store.byFid(q.getFid()) != null ? store.byFid(q.getFid()).uid : q.getFid();
                int result = room == null ? 39 : room.host != me.uid ? 40 : room.in.remove(uid) ? 1 : 36;
                ChatRoomKickOutRep rep = ChatRoomKickOutRep.newBuilder().setResult(result).setUid((int) uid).build();
                if (result == 1) server.push(uid, 1312, rep);
                send(1312, rep);
                break;
            }
            case 1313: { // command 1 mutes, other unmutes (room host)
                Msg.ChatroomForbidReq q = Msg.ChatroomForbidReq.parseFrom(body);
                Room room = store.rooms.get(q.getCkey());
                long uid = store.byFid(q.getFid()) != null ? store.byFid(q.getFid()).uid : q.getFid();
                int result = room == null ? 39 : room.host != me.uid ? 40 : 1;
                if (result == 1 && q.getCommand() == 1) room.muted.add(uid);
                else if (result == 1) room.muted.remove(uid);
                send(1314, ChatRoomForbidRep.newBuilder().setResult(result).build());
                break;
            }
            case 1315: { // delete a room message (room host or its sender)
                Msg.DelChatroomMsgReq q = Msg.DelChatroomMsgReq.parseFrom(body);
                Room room = store.rooms.get(q.getCkey());
                if (room == null || !room.messages.removeIf(m -> m.getChatMsgNo() == q.getStartNo() && (room.host == me.uid || m.getUid() == me.uid))) break;
                DelChatRoomMsgRep rep = DelChatRoomMsgRep.newBuilder().setRoomKey(room.key).setMsgNo(q.getStartNo()).build();
                for (long u : room.in) server.push(u, 1316, rep);
                break;
            }
            default: // 1095 push id, 1097 background and the rest need no answer
                server.unanswered.add(new Object[] {me.uid, cmd, body});
                break;
        }
    }

    private static void flag(Map<Long, Long> flags, long key, boolean on) {
        if (on) flags.put(key, now());
        else flags.remove(key);
    }
}
