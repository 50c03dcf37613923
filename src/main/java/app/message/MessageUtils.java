/*
 * Builds client-to-server protobuf requests for the chat socket and decodes the server's replies.
 * Each static sender fills a Msg builder from its arguments, serializes it with toByteArray, and
 * passes the bytes with a MsgCmd to either FimSockManager.sendRequest or SocketClient.send. The
 * class keeps no state of its own. sendPrivateMessage and sendGroupMessage also stamp the outgoing
 * Message with the current user's uid, avatar URL and time, then store it through MessageManager
 * before sending, for the message types that pass their filter. parseResponse handles the other
 * direction: it turns a received command and its payload into the matching parsed message object,
 * or null for commands it does not list.
 */
package app.message;

import android.util.Log;

import app.chat.ChatHelper;
import app.chat.FimSockManager;
import app.chat.FriendCache;
import app.core.AppGlobals;
import proto.Cmd.MsgCmd;
import proto.Msg;
import errorcode.ClientLogicMsg;
import message.ProtoUtils;
import message.SocketClient;

import com.solrenor.lib.data.UserData;
import com.solrenor.lib.db.GroupMananger;
import com.solrenor.lib.db.MessageManager;
import com.solrenor.lib.entity.Message;
import com.solrenor.lib.http.api.been.UserInfo;
import com.google.protobuf.InvalidProtocolBufferException;

import java.util.List;

/**
 * All methods are static and return void, except parseResponse. A request's outcome is not
 * returned to the caller; it comes back as a separate command that parseResponse decodes by its
 * MsgCmd. Any shared singletons a method uses (UserData, MessageManager, GroupMananger,
 * FriendCache, the two socket classes) are read at call time, so the result depends on the login
 * state and local data at that moment.
 */
public class MessageUtils {

    /**
     * Stores a private message locally, then sends it. If UserData has no user, it returns before
     * doing anything, including the send. For message types kept out of local storage, nothing on
     * msg is changed, so the caller's existing client key is the one sent. For stored types, a
     * fresh client key replaces it first, and the request reads that new key back from msg.
     */
    public static void sendPrivateMessage(Message msg) {
        UserInfo userInfo = UserData.INSTANCE.getUser();
        if (userInfo == null)
            return;
        // The peer id is resolved before the storage filter, so both the stored and the send-only
        // paths target the same user. It is derived from the chat key together with the sender's
        // own uid.
        int otherId = ChatHelper.peerIdOf(msg.getChatkey(), userInfo.getUid());
        // 撤回类消息(5)和系统消息(>=10000)不写入本地
        if (msg.getMsgtype()<10000&&msg.getMsgtype()!= 5){
            // The key comes from the highest message number already stored for this chat. It is
            // read before addMsg inserts this message, so the new row does not affect its own key.
            String show_id = ChatHelper.generateClientKey(MessageManager.getInstance().getMaxMessageNo(msg.getChatkey()));
            msg.setUid(userInfo.getUid().intValue());
            msg.setIsSelf(true);
            msg.setHeadurl(userInfo.getHeadurl());
            msg.setClientkey(show_id);
            // msgtime is kept in whole seconds. Integer division truncates the milliseconds, so
            // 12_345_678 ms becomes 12_345.
            msg.setMsgtime(System.currentTimeMillis() / 1000);
            msg.setStatus(1);
            // 插入本地数据库
            MessageManager.getInstance().addMsg(msg);
            // notifyMessageChanged is called only after addMsg, so the change notice follows the
            // insert rather than preceding it.
            MessageManager.getInstance().notifyMessageChanged(msg);
        }
        Log.i("MessageUtils", "msg_send_private_msg" + otherId);
        Msg.SendPrivateMsgReq.Builder m = Msg.SendPrivateMsgReq.newBuilder();
        // The client key is read from msg here, after the stored branch may have replaced it.
        // Moving this above that branch would send a different key from the one saved locally.
        m.setClientKey(ProtoUtils.toByteString(msg.getClientkey()));
        m.setMsgType(msg.getMsgtype());
        m.setAuthCode(ProtoUtils.toByteString(msg.getAuthcode()));
        m.setContent(ProtoUtils.toByteString(msg.getContent()));
        // extra is fixed at 0 for every message sent from this class.
        m.setExtra(0);
        m.setTargetId(otherId);
        FimSockManager.getInstance().sendRequest(MsgCmd.C2S_MSG_SEND_PRIVATE_MSG, m.build().toByteArray());
    }

    // 发送私聊消息
    public static void sendPrivateMessageOnly(Message msg) {
        UserInfo userInfo = UserData.INSTANCE.getUser();
        int otherId = ChatHelper.peerIdOf(msg.getChatkey(), userInfo.getUid());
        Msg.SendPrivateMsgReq.Builder m = Msg.SendPrivateMsgReq.newBuilder();
        m.setClientKey(ProtoUtils.toByteString(msg.getClientkey()));
        m.setMsgType(msg.getMsgtype());
        m.setAuthCode(ProtoUtils.toByteString(msg.getAuthcode()));
        m.setContent(ProtoUtils.toByteString(msg.getContent()));
        m.setExtra(0);
        m.setTargetId(otherId);
        FimSockManager.getInstance().sendRequest(MsgCmd.C2S_MSG_SEND_PRIVATE_MSG, m.build().toByteArray());
    }

    // 添加好友
    public static void addFriend(String nickname, String remark) {
        // Both strings go through ProtoUtils.toByteString. The reply is decoded by the
        // S2C_MSG_ADD_FRIEND_REP branch of parseResponse.
        Msg.AddFriendReq.Builder m = Msg.AddFriendReq.newBuilder();
        m.setRemark(ProtoUtils.toByteString(remark));
        m.setNickname(ProtoUtils.toByteString(nickname));
        FimSockManager.getInstance().sendRequest(MsgCmd.C2S_MSG_ADD_FRIEND, m.build().toByteArray());
    }

    // 创建群聊
    public static void createGroupChat(List<Integer> ids, int memberType, String groupName, String descr) {
        Msg.CreateGroupChatReq.Builder m = Msg.CreateGroupChatReq.newBuilder();
        m.setMemberType(memberType);
        m.addAllUids(ids);
        m.setGroupName(ProtoUtils.toByteString(groupName));
        m.setDescr(ProtoUtils.toByteString(descr));
        FimSockManager.getInstance().sendRequest(MsgCmd.C2S_MSG_CREATE_GROUP_CHAT, m.build().toByteArray());
    }

    // 添加群成员
    public static void addGroupMembers(long groupId, List<Integer> ids) {
        Msg.AddGroupMemberReq.Builder m = Msg.AddGroupMemberReq.newBuilder();
        // Casting the long group id to int keeps only its low 32 bits. The server receives the
        // same id only when it fits in an int, and every group request in this class does the same
        // cast.
        m.setGroupId((int) groupId);
        m.addAllUids(ids);
        FimSockManager.getInstance().sendRequest(MsgCmd.C2S_MSG_ADD_GROUP_MEMBER, m.build().toByteArray());
    }

    // 发送群组消息
    public static void sendGroupMessage(Message msg) {
        UserInfo userInfo = UserData.INSTANCE.getUser();
        int uid = userInfo.getUid().intValue();
        // The key is built from the chat's highest stored message number plus one. For example, a
        // chat whose highest stored number is 41 gets a key generated from 42.
        msg.setClientkey(ChatHelper.generateClientKey(MessageManager.getInstance().getMaxMessageNo(msg.getChatkey()) + 1));
        Log.i("MessageUtils", "msg_send_group_msg===>" + msg.getContent());
        Msg.SendGroupMsgReq.Builder m = Msg.SendGroupMsgReq.newBuilder();
        m.setClientKey(ProtoUtils.toByteString(msg.getClientkey()));
        m.setMsgType(msg.getMsgtype());
        m.setAuthCode(ProtoUtils.toByteString(msg.getAuthcode()));
        m.setContent(ProtoUtils.toByteString(msg.getContent()));
        m.setExtra(0);
        // For group messages the chat key is the group id itself, narrowed to int.
        m.setGroupId((int) msg.getChatkey());

        // Group messages leave out of local storage type 5, type 12, and every type from 10000 up.
        // The private path leaves out only 5 and 10000 up. No status is set here, and the client
        // key was already assigned above.
        if (msg.getMsgtype()<10000&&msg.getMsgtype() != 5 && msg.getMsgtype()!= 12) {
            msg.setUid(uid);
            msg.setHeadurl(userInfo.getHeadurl());
            msg.setIsSelf(true);
            msg.setMsgtime(System.currentTimeMillis() / 1000);
            // 插入本地数据库
            MessageManager.getInstance().addMsg(msg);
            MessageManager.getInstance().notifyMessageChanged(msg);
        }
        // The send happens after the local insert and notification, so the stored copy exists
        // before the request leaves.
        FimSockManager.getInstance().sendRequest(MsgCmd.C2S_MSG_SEND_GROUP_MSG, m.build().toByteArray());
    }

    // 仅发送群组消息
    public static void sendGroupMessageOnly(Message msg) {
        Msg.SendGroupMsgReq.Builder m = Msg.SendGroupMsgReq.newBuilder();
        m.setClientKey(ProtoUtils.toByteString(msg.getClientkey()));
        m.setMsgType(msg.getMsgtype());
        m.setAuthCode(ProtoUtils.toByteString(msg.getAuthcode()));
        m.setContent(ProtoUtils.toByteString(msg.getContent()));
        m.setExtra(0);
        m.setGroupId((int) msg.getChatkey());
        FimSockManager.getInstance().sendRequest(MsgCmd.C2S_MSG_SEND_GROUP_MSG, m.build().toByteArray());
    }

    // 添加好友 fid
    public static void addFriendById(int fid, String remark) {
        // Takes a numeric friend id, where addFriend takes a nickname. Its reply arrives as
        // S2C_MSG_ADD_FRIEND_BYFID_REP.
        Msg.AddFriendByFid.Builder m = Msg.AddFriendByFid.newBuilder();
        m.setRemark(ProtoUtils.toByteString(remark));
        m.setFid(fid);
        FimSockManager.getInstance().sendRequest(MsgCmd.C2S_MSG_ADD_FRIEND_BYFID, m.build().toByteArray());
    }

    // 删除好友
    public static void deleteFriend(int fid) {
        Msg.DeleteFriendReq.Builder m = Msg.DeleteFriendReq.newBuilder();
        m.setFid(fid);
        FimSockManager.getInstance().sendRequest(MsgCmd.C2S_MSG_DELETE_FRIEND, m.build().toByteArray());
    }

    // 请求好友申请列表
    public static void requestFriendApplyList() {
        // The request has no fields; the command alone tells the server what is asked.
        Msg.FriendApplyListReq.Builder m = Msg.FriendApplyListReq.newBuilder();
        FimSockManager.getInstance().sendRequest(MsgCmd.C2S_MSG_FRIEND_APPLY_LIST, m.build().toByteArray());
    }

    // 处理好友申请消息
    public static void handleFriendApply(long fid, int status) {
        Msg.HandleFriendApplyReq.Builder m = Msg.HandleFriendApplyReq.newBuilder();
        // fid is narrowed from long to int, keeping the low 32 bits. status is sent unchanged.
        m.setFid((int) fid);
        m.setStatus(status);
        FimSockManager.getInstance().sendRequest(MsgCmd.C2S_MSG_HANDLE_FRIEND_APPLY, m.build().toByteArray());
    }

    // 请求好友列表
    public static void requestFriendList() {
        Msg.FriendListReq.Builder m = Msg.FriendListReq.newBuilder();
        // This list request goes straight through SocketClient.send instead of
        // FimSockManager.sendRequest. The same split applies to the other SocketClient calls in
        // this class.
        SocketClient.getInstance().send(MsgCmd.C2S_MSG_FRIEND_LIST, m.build().toByteArray());
    }

    // 删除群成员
    public static void deleteGroupMembers(long groupId, List<Integer> ids) {
        Msg.DelGroupMemberReq.Builder m = Msg.DelGroupMemberReq.newBuilder();
        m.setGroupId((int) groupId);
        // The uids to remove are sent in list order alongside the narrowed group id.
        m.addAllUids(ids);
        FimSockManager.getInstance().sendRequest(MsgCmd.C2S_MSG_DEL_GROUP_MEMBER, m.build().toByteArray());
    }

    // 解散群
    public static void dismissGroup(long groupId) {
        Msg.DismissGroupReq.Builder m = Msg.DismissGroupReq.newBuilder();
        // Only the group id is sent. The reply is decoded as DismissGroupRep.
        m.setGroupId((int) groupId);
        FimSockManager.getInstance().sendRequest(MsgCmd.C2S_MSG_DISMISS_GROUP, m.build().toByteArray());
    }

    // 删除群管理员
    public static void deleteGroupAdmins(long groupId, List<Integer> ids) {
        Msg.DelGroupAdminReq.Builder m = Msg.DelGroupAdminReq.newBuilder();
        m.setGroupId((int) groupId);
        m.addAllUids(ids);
        FimSockManager.getInstance().sendRequest(MsgCmd.C2S_MSG_DEL_GROUPADMIN, m.build().toByteArray());
    }

    // 修改群名
    public static void modifyGroupName(long groupId, String gname) {
        // The new name is recorded in GroupMananger before the request is built. Nothing here
        // rolls that value back, so it stays set whatever the server later answers.
        GroupMananger.getInstance().setChangeGroupName(gname);
        Msg.ModifyGroupNameReq.Builder m = Msg.ModifyGroupNameReq.newBuilder();
        m.setGroupId((int) groupId);
        m.setName(ProtoUtils.toByteString(gname));
        FimSockManager.getInstance().sendRequest(MsgCmd.C2S_MSG_MODIFY_GROUPNAME, m.build().toByteArray());
    }

    // 修改群公告
    public static void modifyGroupNotice(long groupId, String notify) {
        // As with the group name, the notice is stored in GroupMananger first and stays set
        // regardless of the server's reply.
        GroupMananger.getInstance().setGroupNotice(notify);
        Msg.ModifyGroupNotifyReq.Builder m = Msg.ModifyGroupNotifyReq.newBuilder();
        m.setGroupId((int) groupId);
        m.setNotify(ProtoUtils.toByteString(notify));
        FimSockManager.getInstance().sendRequest(MsgCmd.C2S_MSG_MODIFY_GROUPNOTIFY, m.build().toByteArray());
    }

    // 设置群主
    public static void setGroupHost(int gid, int uid) {
        // Both ids are already ints here, so no narrowing is needed, unlike the long-based group
        // methods.
        Msg.SetGroupHostReq.Builder m = Msg.SetGroupHostReq.newBuilder();
        m.setGid(gid);
        m.setUid(uid);
        FimSockManager.getInstance().sendRequest(MsgCmd.C2S_MSG_SET_GROUPHOST, m.build().toByteArray());
    }

    // 设置群管理员，新协议
    public static void setGroupAdminNew(long groupId, int ot, int userId) {
        // ot and userId are forwarded unchanged. Its reply has its own command,
        // S2C_MSG_SET_GROUPADMIN_NEW_REP.
        Msg.SetGroupAdminNewReq.Builder m = Msg.SetGroupAdminNewReq.newBuilder();
        m.setGroupId((int) groupId);
        m.setOt(ot);
        m.setUserId(userId);
        FimSockManager.getInstance().sendRequest(MsgCmd.C2S_MSG_SET_GROUPADMIN_NEW, m.build().toByteArray());
    }

    // 设置群信息修改权限
    public static void setGroupInfoLimits(long groupId, int limit) {
        // limit is sent exactly as given; the value is not checked or mapped here.
        Msg.SetGroupInfoLimitsReq.Builder m = Msg.SetGroupInfoLimitsReq.newBuilder();
        m.setGroupId((int) groupId);
        m.setLimit(limit);
        FimSockManager.getInstance().sendRequest(MsgCmd.C2S_MSG_SET_GROUPINFO_LIMITS, m.build().toByteArray());
    }

    // 设置群添加成员权限
    public static void setGroupAddLimits(long groupId, int limit) {
        // Same shape as setGroupInfoLimits. Its reply is parsed with a Msg type rather than a
        // ClientLogicMsg type.
        Msg.SetGroupAddLimitsReq.Builder m = Msg.SetGroupAddLimitsReq.newBuilder();
        m.setGroupId((int) groupId);
        m.setLimit(limit);
        FimSockManager.getInstance().sendRequest(MsgCmd.C2S_MSG_SET_GROUPADD_LIMITS, m.build().toByteArray());
    }

    // 设置群聊天内容显示权限
    public static void setGroupLookLimits(long groupId, int limit) {
        // The limit value passes through unchanged, with the group id narrowed to int.
        Msg.SetGroupLookLimitsReq.Builder m = Msg.SetGroupLookLimitsReq.newBuilder();
        m.setGroupId((int) groupId);
        m.setLimit(limit);
        FimSockManager.getInstance().sendRequest(MsgCmd.C2S_MSG_SET_GROUPLOOK_LIMITS, m.build().toByteArray());
    }

    // 请求群成员
    public static void requestGroupMembers(int groupId) {
        // Takes the group id as an int, so unlike most group methods there is no cast.
        Msg.GetGroupMemberListReq.Builder m = Msg.GetGroupMemberListReq.newBuilder();
        m.setGroupId(groupId);
        FimSockManager.getInstance().sendRequest(MsgCmd.C2S_MSG_GET_GROUP_MEMBER_LIST, m.build().toByteArray());
    }

    // 获取群未读通知
    public static void requestNeedReadGroupNotify(int gid) {
        // The builder type here, NeedReadGroupNotify, is the same one parseResponse uses to decode
        // command C2S_MSG_NEED_READ_GROUP_NOTIFY.
        Msg.NeedReadGroupNotify.Builder m = Msg.NeedReadGroupNotify.newBuilder();
        m.setGid(gid);
        FimSockManager.getInstance().sendRequest(MsgCmd.C2S_MSG_NEED_READ_GROUP_NOTIFY, m.build().toByteArray());
    }

    // 设置群通知未读已经读取
    public static void readGroupNotify(int gid, int msgNo) {
        // msgNo identifies how far the group notices have been read, and is sent as given.
        Msg.ReadGroupNotifyReq.Builder m = Msg.ReadGroupNotifyReq.newBuilder();
        m.setGid(gid);
        m.setMsgNo(msgNo);
        FimSockManager.getInstance().sendRequest(MsgCmd.C2S_MSG_READ_GROUP_NOTIFY, m.build().toByteArray());
    }
    /**
     * Same request as readGroupNotify, but takes a long gid and narrows it to int. Ids above
     * Integer.MAX_VALUE would lose their high bits.
     */
    public static void readGroupNotifyById(long gid, int msgNo) {
        Msg.ReadGroupNotifyReq.Builder m = Msg.ReadGroupNotifyReq.newBuilder();
        m.setGid((int) gid);
        m.setMsgNo(msgNo);
        FimSockManager.getInstance().sendRequest(MsgCmd.C2S_MSG_READ_GROUP_NOTIFY, m.build().toByteArray());
    }

    // 请求群信息
    public static void requestGroupInfo(long groupId, int version_big, int quit) {
        // version_big and quit are forwarded untouched. This request goes through
        // SocketClient.send.
        Msg.GetGroupInfoReq.Builder m = Msg.GetGroupInfoReq.newBuilder();
        m.setGroupId((int) groupId);
        m.setVersionBig(version_big);
        m.setQuit(quit);
        SocketClient.getInstance().send(MsgCmd.C2S_MSG_GET_GROUP_INFO, m.build().toByteArray());
    }

    // 请求地址簿
    public static void requestAddressBook() {
        // The request has no fields. The matching reply is decoded as ContactListRep.
        Msg.GetAddressBookReq.Builder m = Msg.GetAddressBookReq.newBuilder();
        FimSockManager.getInstance().sendRequest(MsgCmd.C2S_MSG_GET_ADDRESSBOOK, m.build().toByteArray());
    }

    // 请求黑名单列表
    public static void requestBlackList() {
        Msg.GetBlackListReq.Builder m = Msg.GetBlackListReq.newBuilder();
        // The request has no fields and is sent through SocketClient.send.
        SocketClient.getInstance().send(MsgCmd.C2S_MSG_GET_BLACK_LIST, m.build().toByteArray());
    }

    // 请求获取置顶列表
    public static void requestChatOnTopList() {
        Msg.GetChatOnTopListReq.Builder m = Msg.GetChatOnTopListReq.newBuilder();
        // The request has no fields and goes through SocketClient. The reply is decoded as
        // ChatTopListRep.
        SocketClient.getInstance().send(MsgCmd.C2S_MSG_GET_CHAT_ON_TOP_LIST, m.build().toByteArray());
    }

    // 请求聊天室历史消息
    public static void requestChatroomHistory(int chatKey) {
        Msg.GetChatroomHistoryMsgReq.Builder m = Msg.GetChatroomHistoryMsgReq.newBuilder();
        // The chat key is sent as the int ckey field.
        m.setCkey(chatKey);
        FimSockManager.getInstance().sendRequest(MsgCmd.C2S_MSG_GET_CHATROOM_HISTORY_MSG, m.build().toByteArray());
    }

    // 请求聊天室列表
    public static void requestChatroomList() {
        Msg.GetChatroomListReq.Builder m = Msg.GetChatroomListReq.newBuilder();
        FimSockManager.getInstance().sendRequest(MsgCmd.C2S_MSG_GET_CHATROOM_LIST, m.build().toByteArray());
    }

    // 请求聊天室成员
    public static void requestChatroomMembers(int ckey, int startno, int direct) {
        // startno and direct are forwarded as given, so the caller decides where paging starts and
        // in which direction.
        Msg.GetChatroomMembersReq.Builder m = Msg.GetChatroomMembersReq.newBuilder();
        m.setCkey(ckey);
        m.setStartNo(startno);
        m.setDirect(direct);
        FimSockManager.getInstance().sendRequest(MsgCmd.C2S_MSG_GET_CHATROOM_MEMBERS, m.build().toByteArray());
    }

    // 请求群成员昵称列表
    public static void requestGroupNicknameList(int gid) {
        // Only the group id is sent, as an int.
        Msg.GetGroupNicknameListReq.Builder m = Msg.GetGroupNicknameListReq.newBuilder();
        m.setGid(gid);
        FimSockManager.getInstance().sendRequest(MsgCmd.C2S_MSG_GET_GROUP_NICKNAME_LIST, m.build().toByteArray());
    }

    // 设置群成员昵称
    public static void setGroupNickname(long groupId, String nickname) {
        // The nickname is converted with ProtoUtils.toByteString, and the group id is narrowed to
        // int.
        Msg.SetGroupNicknameReq.Builder m = Msg.SetGroupNicknameReq.newBuilder();
        m.setGroupId((int) groupId);
        m.setNickname(ProtoUtils.toByteString(nickname));
        FimSockManager.getInstance().sendRequest(MsgCmd.C2S_MSG_SET_GROUP_NICKNAME, m.build().toByteArray());
    }

    // 请求获取增量好友列表
    public static void requestFriendIncrList() {
        Msg.GetFriendIncrListReq.Builder m = Msg.GetFriendIncrListReq.newBuilder();
        // The version FriendCache currently holds is sent along, so the reply covers changes
        // relative to that cached version. Callers that update the cache change what the next
        // request asks for.
        m.setVersion(FriendCache.getInstance().getVersion());
        SocketClient.getInstance().send(MsgCmd.C2S_MSG_GET_FRIEND_INCR_LIST, m.build().toByteArray());
    }

    // 上传地址簿
    public static void uploadAddressBook(String data, boolean islocal) {
        Msg.UploadAddressBookReq.Builder m = Msg.UploadAddressBookReq.newBuilder();
        m.setData(ProtoUtils.toByteString(data));
        // The boolean is mapped to 1 for true and 0 for false.
        m.setIsLocal(islocal ? 1 : 0);
        FimSockManager.getInstance().sendRequest(MsgCmd.C2S_MSG_UPLOAD_ADDRESSBOOK, m.build().toByteArray());
    }

    // 上传推送id
    public static void uploadPushId(String pushId, int clientType) {
        Msg.UploadPushIdReq.Builder m = Msg.UploadPushIdReq.newBuilder();
        // clientType is sent as given; the push id string is converted with
        // ProtoUtils.toByteString.
        m.setClientType(clientType);
        m.setPushId(ProtoUtils.toByteString(pushId));
        FimSockManager.getInstance().sendRequest(MsgCmd.C2S_MSG_UPLOAD_PUSHID, m.build().toByteArray());
    }

    // 设置 background，按当前状态选择发送方式
    public static void setBackground(int background) {
        Msg.SetBackgroundReq.Builder m = Msg.SetBackgroundReq.newBuilder();
        m.setBackground(background);
        // The bytes are built once, so the same payload goes to whichever path is chosen below.
        byte[] buf = m.build().toByteArray();
        // Only the connection state of SocketClient decides the path. While it is connected the
        // bytes go to FimSockManager.sendRequest; otherwise they are handed to cacheRequest under
        // the same command.
        if (SocketClient.getInstance().isConnected()) {
            FimSockManager.getInstance().sendRequest(MsgCmd.C2S_MSG_SET_BACKGROUND, buf);
        } else {
            FimSockManager.getInstance().cacheRequest(MsgCmd.C2S_MSG_SET_BACKGROUND, buf);
        }
    }

    // 请求获取屏幕截图状态
    public static void requestScreenshot(long chatKey) {
        Msg.GetScreenshotReq.Builder m = Msg.GetScreenshotReq.newBuilder();
        // The long chat key is sent without narrowing, because this request's field takes a long.
        m.setChatKey(chatKey);
        FimSockManager.getInstance().sendRequest(MsgCmd.C2S_MSG_GET_SCREENSHOT, m.build().toByteArray());
    }

    // 设置群聊是否指定 tm 的时间内禁言 user_id
    public static void setForbidTime(long group_id, int user_id, int tm, boolean is_forbid) {
        Msg.SetForbidTmReq.Builder m = Msg.SetForbidTmReq.newBuilder();
        m.setGroupId((int) group_id);
        m.setUserId(user_id);
        m.setTm(tm);
        // is_forbid becomes 1 or 0, while tm is forwarded unchanged alongside the target user.
        m.setIsForbid(is_forbid ? 1 : 0);
        FimSockManager.getInstance().sendRequest(MsgCmd.C2S_MSG_SET_FORBID_TM, m.build().toByteArray());
    }

    // 请求获取备注名列表
    public static void requestAliasList() {
        Msg.GetAliasListReq.Builder m = Msg.GetAliasListReq.newBuilder();
        // The request has no fields and is sent through SocketClient.send.
        SocketClient.getInstance().send(MsgCmd.C2S_MSG_GET_ALIAS_LIST, m.build().toByteArray());
    }

    // 请求获取离线消息
    public static void requestOfflineData() {
        Msg.GetOfflineDataReq.Builder m = Msg.GetOfflineDataReq.newBuilder();
        // The request has no fields. The reply is decoded under C2S_MSG_GET_OFFLINE_DATA_REP.
        SocketClient.getInstance().send(MsgCmd.C2S_MSG_GET_OFFLINE_DATA, m.build().toByteArray());
    }

    // 请求获取静音列表
    public static void requestMuteNotifyList() {
        Msg.GetMuteNotifyListReq.Builder m = Msg.GetMuteNotifyListReq.newBuilder();
        // The request has no fields and is sent through SocketClient.send.
        SocketClient.getInstance().send(MsgCmd.C2S_MSG_GET_MUTE_NOTIFY_LIST, m.build().toByteArray());
    }

    // 请求获取阅后即焚列表
    public static void requestSnapchatList() {
        Msg.GetSnapchatListReq.Builder m = Msg.GetSnapchatListReq.newBuilder();
        // The request has no fields; its reply is decoded as SnapChatListRep.
        SocketClient.getInstance().send(MsgCmd.C2S_MSG_GET_SNAPCHAT_LIST, m.build().toByteArray());
    }

    // 请求获取支付授权码
    public static void requestOrder(String order_info) {
        Msg.GetPayAuthCodeReq.Builder m = Msg.GetPayAuthCodeReq.newBuilder();
        // The order string is sent as bytes. The reply is decoded as PayAuthCodeRep.
        m.setOrderInfo(ProtoUtils.toByteString(order_info));
        FimSockManager.getInstance().sendRequest(MsgCmd.C2S_MSG_GET_PAY_AUTH_CODE, m.build().toByteArray());
    }

    // 请求获取聊天消息列表
    public static void requestMsgList(long chatKey, int endKey) {
        Msg.GetMsgListReq.Builder m = Msg.GetMsgListReq.newBuilder();
        m.setChatKey(chatKey);
        // endKey bounds the requested range and is forwarded unchanged, via SocketClient.
        m.setEndKey(endKey);
        SocketClient.getInstance().send(MsgCmd.C2S_MSG_GET_MSG_LIST, m.build().toByteArray());
    }

    // 请求获取消息已读列表
    public static void requestHasReadList(long chatKey, List<Integer> message_no) {
        Msg.GetHasReadListReq.Builder m = Msg.GetHasReadListReq.newBuilder();
        m.setChatKey(chatKey);
        // The message numbers are appended in list order, so the request asks about exactly those
        // messages.
        m.addAllMsgNo(message_no);
        FimSockManager.getInstance().sendRequest(MsgCmd.C2S_MSG_GET_HASREAD_LIST, m.build().toByteArray());
    }

    // 请求获取用户信息
    public static void requestUserInfo(String uid, int group_id, int ot, int channel_id) {
        Msg.GetUserInfoReq.Builder m = Msg.GetUserInfoReq.newBuilder();
        m.setUid(ProtoUtils.toByteString(uid));
        m.setGroupId(group_id);
        m.setOt(ot);
        // The site id string is parsed as a decimal int before sending. A null or non-numeric
        // value throws NumberFormatException, and then nothing is sent.
        m.setAppId(Integer.parseInt(AppGlobals.getSiteId()));
        m.setChannelId(channel_id);
        SocketClient.getInstance().send(MsgCmd.C2S_MSG_GET_USER_INFO, m.build().toByteArray());
    }

    // 请求红包信息
    public static void requestRedBagInfo(int packid) {
        Msg.GetRedbagInfoReq.Builder m = Msg.GetRedbagInfoReq.newBuilder();
        // Asks about a red bag by its pack id; claiming it is the separate requestRedBag.
        m.setPackId(packid);
        FimSockManager.getInstance().sendRequest(MsgCmd.C2S_MSG_GET_REDBAG_INFO, m.build().toByteArray());
    }

    // 领取红包
    public static void requestRedBag(int packId) {
        Msg.GetRedbagReq.Builder m = Msg.GetRedbagReq.newBuilder();
        // Same pack id as requestRedBagInfo, but under the claim command. Its reply is decoded as
        // RedBagGetRep.
        m.setPackId(packId);
        FimSockManager.getInstance().sendRequest(MsgCmd.C2S_MSG_GET_REDBAG, m.build().toByteArray());
    }

    // 设置备注名
    public static void setAlias(int fid, String alias) {
        Msg.SetAliasReq.Builder m = Msg.SetAliasReq.newBuilder();
        m.setFid(fid);
        // The alias is converted with ProtoUtils.toByteString; fid is sent as an int.
        m.setAlias(ProtoUtils.toByteString(alias));
        FimSockManager.getInstance().sendRequest(MsgCmd.C2S_MSG_SET_ALIAS, m.build().toByteArray());
    }

    // 设置群头像
    public static void setGroupHeadUrl(long groupId, String headurl) {
        Msg.SetGroupHeadUrl.Builder m = Msg.SetGroupHeadUrl.newBuilder();
        m.setGroupId((int) groupId);
        // The URL is sent as bytes, with the group id narrowed to int.
        m.setHeadUrl(ProtoUtils.toByteString(headurl));
        FimSockManager.getInstance().sendRequest(MsgCmd.C2S_MSG_SET_GROUP_HEADURL, m.build().toByteArray());
    }

    // 设置黑名单
    public static void setBlackList(int fid, int flag) {
        Msg.SetBlackListReq.Builder m = Msg.SetBlackListReq.newBuilder();
        m.setFid(fid);
        // flag is forwarded as given; this method does not map it.
        m.setFlag(flag);
        FimSockManager.getInstance().sendRequest(MsgCmd.C2S_MSG_SET_BLACK_LIST, m.build().toByteArray());
    }

    // 设置置顶
    public static void setChatOnTop(long chatId, int isTop) {
        Msg.SetChatOnTopReq.Builder m = Msg.SetChatOnTopReq.newBuilder();
        // The chat id is sent as a long chat key with no cast, unlike group ids.
        m.setChatKey(chatId);
        m.setIsTop(isTop);
        FimSockManager.getInstance().sendRequest(MsgCmd.C2S_MSG_SET_CHAT_ON_TOP, m.build().toByteArray());
    }

    // 设置免打扰
    public static void setMuteNotifications(long chatId, int mute) {
        Msg.SetMuteNotificationsReq.Builder m = Msg.SetMuteNotificationsReq.newBuilder();
        m.setChatKey(chatId);
        // mute is an int flag sent unchanged for the given chat key.
        m.setMute(mute);
        FimSockManager.getInstance().sendRequest(MsgCmd.C2S_MSG_SET_MUTE_NOTIFICATIONS, m.build().toByteArray());
    }

    // 设置头像
    public static void setHeadUrl(String headurl) {
        Msg.SetHeadUrlReq.Builder m = Msg.SetHeadUrlReq.newBuilder();
        // Only the new avatar URL is sent; no local user data is changed here.
        m.setHeadUrl(ProtoUtils.toByteString(headurl));
        FimSockManager.getInstance().sendRequest(MsgCmd.C2S_MSG_SET_HEADURL, m.build().toByteArray());
    }

    // 设置昵称
    public static void setName(String nick_name) {
        Msg.SetNameReq.Builder m = Msg.SetNameReq.newBuilder();
        // The nickname is sent as bytes. The local user record is not touched here.
        m.setNickName(ProtoUtils.toByteString(nick_name));
        FimSockManager.getInstance().sendRequest(MsgCmd.C2S_MSG_SET_NAME, m.build().toByteArray());
    }

    // 设置所在地区
    public static void setRegion(String region) {
        Msg.SetRegionReq.Builder m = Msg.SetRegionReq.newBuilder();
        // The region string is converted with ProtoUtils.toByteString and sent as is.
        m.setRegion(ProtoUtils.toByteString(region));
        FimSockManager.getInstance().sendRequest(MsgCmd.C2S_MSG_SET_REGION, m.build().toByteArray());
    }

    // 设置个性签名
    public static void setSign(String sign) {
        Msg.SetSignReq.Builder m = Msg.SetSignReq.newBuilder();
        // The signature text is sent as bytes, and its reply is decoded as SetSignRep.
        m.setSign(ProtoUtils.toByteString(sign));
        FimSockManager.getInstance().sendRequest(MsgCmd.C2S_MSG_SET_SIGN, m.build().toByteArray());
    }

    // 设置阅后即焚
    public static void setSnapchat(long chatId, int snap_chat) {
        Msg.SetSnapchatReq.Builder m = Msg.SetSnapchatReq.newBuilder();
        m.setChatKey(chatId);
        // snap_chat is forwarded unchanged together with the long chat key.
        m.setSnapChat(snap_chat);
        FimSockManager.getInstance().sendRequest(MsgCmd.C2S_MSG_SET_SNAPCHAT, m.build().toByteArray());
    }

    // 确认删除消息
    public static void confirmDeleteMsg(long chatKey, int deletedMsgNo) {
        Msg.ConfirmDelMsgReq.Builder m = Msg.ConfirmDelMsgReq.newBuilder();
        m.setChatKey(chatKey);
        // One message number per call, marking where deletion is confirmed for the chat.
        m.setMsgNo(deletedMsgNo);
        FimSockManager.getInstance().sendRequest(MsgCmd.C2S_MSG_CONFIRM_DEL_MSG, m.build().toByteArray());
    }

    // 确认已经阅读消息
    public static void confirmHasReadMsg(long chatKey, List<Integer> msgset) {
        Msg.ConfirmHasReadMsgReq.Builder m = Msg.ConfirmHasReadMsgReq.newBuilder();
        m.setChatKey(chatKey);
        // Confirms a batch of message numbers in one request, in list order.
        m.addAllMsgNo(msgset);
        FimSockManager.getInstance().sendRequest(MsgCmd.C2S_MSG_CONFIRM_HASREAD_MSG, m.build().toByteArray());
    }

    // 确认读取消息
    public static void confirmReadMsg(long chatKey, int readedMsgNo) {
        Msg.ConfirmReadMsgReq.Builder m = Msg.ConfirmReadMsgReq.newBuilder();
        m.setChatKey(chatKey);
        m.setMsgNo(readedMsgNo);
        // Unlike confirmHasReadMsg, this sends a single number and goes through SocketClient.send.
        SocketClient.getInstance().send(MsgCmd.C2S_MSG_CONFIRM_READ_MSG, m.build().toByteArray());
    }

    // 扫码加群
    public static void joinGroupByQrcode(int appid, int uid, String qrcode) {
        Msg.JoinGroupByQrcodeReq.Builder m = Msg.JoinGroupByQrcodeReq.newBuilder();
        // appid and uid are sent as given, with the scanned code as bytes.
        m.setAppId(appid);
        m.setUid(uid);
        m.setQrcode(ProtoUtils.toByteString(qrcode));
        FimSockManager.getInstance().sendRequest(MsgCmd.C2S_MSG_JOINGROUP_BYQRCODE, m.build().toByteArray());
    }

    /**
     * The payload is the constant 1. The reply is decoded by the C2S_MSG_HEART branch of
     * parseResponse, not by a separate reply command.
     */
    public static void sendHeartbeat() {
        Msg.Heart.Builder m = Msg.Heart.newBuilder();
        m.setValue(1L);
        FimSockManager.getInstance().sendRequest(MsgCmd.C2S_MSG_HEART, m.build().toByteArray());
    }

    // 发送登录消息
    public static void sendLogin(long uid, String token, String sex, String language, String tz_offset) {
        Msg.LoginReq.Builder m = Msg.LoginReq.newBuilder();
        // uid is narrowed from long to int. The token, sex, language and time-zone offset are all
        // sent as strings converted to bytes.
        m.setUid((int) uid);
        m.setToken(ProtoUtils.toByteString(token));
        m.setSex(ProtoUtils.toByteString(sex));
        m.setLanguage(ProtoUtils.toByteString(language));
        m.setTzOffset(ProtoUtils.toByteString(tz_offset));
        FimSockManager.getInstance().sendRequest(MsgCmd.C2S_MSG_LOGIN, m.build().toByteArray());
    }

    public static void sendPcAuth(int appId,String code){
        // Sends the app id and code for PC authorization. The reply is decoded as PcAuthRep.
        Msg.PcAuthReq.Builder m = Msg.PcAuthReq.newBuilder();
        m.setAppId(appId);
        m.setCode(ProtoUtils.toByteString(code));
        FimSockManager.getInstance().sendRequest(MsgCmd.C2S_MSG_PCAUTH, m.build().toByteArray());
    }

    public static void operateVoiceCall(long fid, int operation){
        Msg.OperVoiceCallReq.Builder m = Msg.OperVoiceCallReq.newBuilder();
        // fid stays a long here. operation is forwarded unchanged.
        m.setFid(fid);
        m.setOperation(operation);
        FimSockManager.getInstance().sendRequest(MsgCmd.C2S_MSG_OPER_VOICE_CALL,m.build().toByteArray());
    }

    public static void sendVoiceCall(long fid, String data) {
        Msg.VoiceCallReq.Builder m = Msg.VoiceCallReq.newBuilder();
        m.setFid(fid);
        // The call data string is sent as bytes to the friend given by fid.
        m.setData(ProtoUtils.toByteString(data));
        FimSockManager.getInstance().sendRequest(MsgCmd.C2S_MSG_VOICE_CALL, m.build().toByteArray());
    }

    // 聊天室部分使用
    public static void joinChatroom(int ckey) {
        Msg.JoinChatroomReq.Builder m = Msg.JoinChatroomReq.newBuilder();
        // Joining and quitting a chatroom each send only the room key.
        m.setCkey(ckey);
        FimSockManager.getInstance().sendRequest(MsgCmd.C2S_MSG_JOIN_CHATROOM, m.build().toByteArray());
    }

    public static void quitChatroom(int ckey) {
        Msg.QuitChatroomReq.Builder m = Msg.QuitChatroomReq.newBuilder();
        // Mirrors joinChatroom under the quit command. The reply is decoded as QuitChatRoomRep.
        m.setCkey(ckey);
        FimSockManager.getInstance().sendRequest(MsgCmd.C2S_MSG_QUIT_CHATROOM, m.build().toByteArray());
    }

    /**
     * The message type becomes the chatroom sub_type and the chat key is narrowed to int. Client
     * key and auth code are not sent, and nothing is stored locally.
     */
    public static void sendChatRoomMessage(Message msg) {
        sendChatroomText((int) msg.getChatkey(), msg.getMsgtype(), msg.getContent());
    }

    public static void sendChatroomText(int ckey, int sub_type, String msg) {
        Msg.SendChatroomMsgReq.Builder m = Msg.SendChatroomMsgReq.newBuilder();
        // Builds the chatroom request from the room key, sub_type and content string.
        m.setCkey(ckey);
        m.setSubType(sub_type);
        m.setContent(ProtoUtils.toByteString(msg));
        FimSockManager.getInstance().sendRequest(MsgCmd.C2S_MSG_SEND_CHATROOM_MSG, m.build().toByteArray());
    }

    public static void deleteChatroomMsg(int ckey, int startno) {
        Msg.DelChatroomMsgReq.Builder m = Msg.DelChatroomMsgReq.newBuilder();
        m.setCkey(ckey);
        // startno is forwarded unchanged as the message position for the deletion.
        m.setStartNo(startno);
        FimSockManager.getInstance().sendRequest(MsgCmd.C2S_MSG_DEL_CHATROOM_MSG, m.build().toByteArray());
    }

    public static void forbidChatroomMember(int ckey, int fid, int command) {
        Msg.ChatroomForbidReq.Builder m = Msg.ChatroomForbidReq.newBuilder();
        m.setCkey(ckey);
        // command is sent as given, for member fid in room ckey.
        m.setCommand(command);
        m.setFid(fid);
        FimSockManager.getInstance().sendRequest(MsgCmd.C2S_MSG_CHATROOM_FORBID, m.build().toByteArray());
    }

    public static void kickChatroomMember(int ckey, int fid) {
        Msg.ChatroomKickoutReq.Builder m = Msg.ChatroomKickoutReq.newBuilder();
        m.setCkey(ckey);
        // Only the room key and member id are sent.
        m.setFid(fid);
        FimSockManager.getInstance().sendRequest(MsgCmd.C2S_MSG_CHATROOM_KICKOUT, m.build().toByteArray());
    }

    /**
     * Maps an incoming command to the protobuf type of its payload and parses data with it.
     * Callers must cast the Object result according to cmd. Some branches return ClientLogicMsg
     * types and others Msg types. thread_id is only logged.
     */
    public static Object parseResponse(MsgCmd cmd, byte[] data, int thread_id) throws InvalidProtocolBufferException {
        // Heartbeat commands skip the log, so the periodic heartbeat does not fill it.
        if (cmd != MsgCmd.C2S_MSG_HEART)
            Log.i("MessageUtils","cmd = " +cmd+
                    " uin = "  + thread_id);
        // A null cmd makes the enum switch throw NullPointerException. Malformed bytes make
        // parseFrom throw InvalidProtocolBufferException, which propagates to the caller.
        switch (cmd) {
            // The heartbeat reply comes back under the heartbeat's own command.
            case C2S_MSG_HEART:
                return ClientLogicMsg.HeartbeatRep.parseFrom(data);
            case S2C_MSG_LOGIN_REP:
                return ClientLogicMsg.LoginRep.parseFrom(data);
            case S2C_MSG_USER_INFO:
                return ClientLogicMsg.UserInfoNty.parseFrom(data);
            case S2C_MSG_GET_USER_INFO_REP:
                return ClientLogicMsg.GetUserInfoRep.parseFrom(data);
            case S2C_MSG_ADD_FRIEND_REP:
                return ClientLogicMsg.AddFriendRep.parseFrom(data);
            case S2C_MSG_FRIEND_APPLY_LIST_REP:
                return ClientLogicMsg.FriendApplyListRep.parseFrom(data);
            case S2C_MSG_HANDLE_FRIEND_APPLY_REP:
                return ClientLogicMsg.ApplyHandleRep.parseFrom(data);
            case S2C_MSG_FRIEND_LIST_REP:
                return ClientLogicMsg.FriendListRep.parseFrom(data);
            case S2C_MSG_SEND_GROUP_MSG_REP:
                return ClientLogicMsg.SendGroupMsgRep.parseFrom(data);
            case S2C_MSG_SEND_PRIVATE_MSG_REP:
                return ClientLogicMsg.SendPrivateMsgRep.parseFrom(data);
            case S2C_MSG_GET_MSG_LIST_REP:
                return ClientLogicMsg.MessageListRep.parseFrom(data);
            case S2C_MSG_RED_NTY:
                return ClientLogicMsg.RedNty.parseFrom(data);
            case S2C_MSG_CREATE_GROUP_CHAT_REP:
                return ClientLogicMsg.CreateGroupRep.parseFrom(data);
            case S2C_MSG_LOGIN_OTHER_NTY:
                return ClientLogicMsg.LoginOtherNty.parseFrom(data);
            case S2C_MSG_GROUP_BASE_NTY:
                return ClientLogicMsg.GroupBaseNty.parseFrom(data);
            case S2C_MSG_GET_GROUP_INFO_REP:
                return ClientLogicMsg.GroupInfoRep.parseFrom(data);
            case S2C_MSG_ADD_GROUP_MEMBER_REP:
                return ClientLogicMsg.AddGroupMemberRep.parseFrom(data);
            case S2C_MSG_DEL_GROUP_MEMBER_REP:
                return ClientLogicMsg.DelGroupMemberRep.parseFrom(data);
            case S2C_MSG_DISMISS_GROUP_REP:
                return ClientLogicMsg.DismissGroupRep.parseFrom(data);
            case S2C_MSG_MODIFY_GROUPNAME_REP:
                return ClientLogicMsg.ModifyGroupNameRep.parseFrom(data);
            case S2C_MSG_MODIFY_GROUPNOTIFY_REP:
                return ClientLogicMsg.ModifyGroupNotifyRep.parseFrom(data);
            case S2C_MSG_SET_GROUPADMIN_REP:
                return ClientLogicMsg.SetGroupAdminRep.parseFrom(data);
            case S2C_MSG_SET_GROUPADMIN_NEW_REP:
                return ClientLogicMsg.SetGroupAdminNewRep.parseFrom(data);
            case S2C_MSG_SET_GROUPINFO_LIMITS_REP:
                return ClientLogicMsg.GroupInfoLimitsRep.parseFrom(data);
            case S2C_MSG_SET_GROUPADD_LIMITS_REP:
                // This reply and several others below are parsed with a Msg type, not
                // ClientLogicMsg; a caller casting to the wrong family gets ClassCastException.
                return Msg.SetGroupAddLimitsRep.parseFrom(data);
            case S2C_MSG_DEL_GROUPADMIN_REP:
                return ClientLogicMsg.DelGroupAdminRep.parseFrom(data);
            case S2C_MSG_SET_GROUPLOOK_LIMITS_REP:
                return ClientLogicMsg.GroupLookLimitsRep.parseFrom(data);
            case S2C_MSG_SET_GROUPHOST_REP:
                return ClientLogicMsg.SetGroupHostRep.parseFrom(data);
            case S2C_MSG_GROUP_OPER_NTY:
                return Msg.GroupOperNty.parseFrom(data);
            case S2C_MSG_GET_REDBAG_REP:
                return ClientLogicMsg.RedBagGetRep.parseFrom(data);
            case S2C_MSG_GET_REDBAG_INFO_REP:
                return ClientLogicMsg.RedBagInfoRep.parseFrom(data);
            case S2C_MSG_INPUT_SYNC_REP:
                return Msg.InputSyncRep.parseFrom(data);
            case S2C_MSG_GET_ONLINE_STATE_REP:
                return Msg.GetOnlineStateRep.parseFrom(data);
            case S2C_MSG_GET_GROUP_ONLINE_REP:
                return Msg.GetGroupOnlineRep.parseFrom(data);
            case S2C_MSG_SET_MUTE_NOTIFICATIONS_REP:
                return ClientLogicMsg.SetMuteNotifyRep.parseFrom(data);
            case S2C_MSG_SET_CHAT_ON_TOP_REP:
                return ClientLogicMsg.SetChatTopRep.parseFrom(data);
            case S2C_MSG_GET_MUTE_NOTIFY_LIST_REP:
                return ClientLogicMsg.MuteNotifyListRep.parseFrom(data);
            case S2C_MSG_GET_CHAT_ON_TOP_LIST_REP:
                return ClientLogicMsg.ChatTopListRep.parseFrom(data);
            case S2C_MSG_DEL_CHAT_MSG_REP:
                return ClientLogicMsg.DelChatMsgRep.parseFrom(data);
            case S2C_MSG_DELETE_FRIEND_REP:
                return ClientLogicMsg.DeleteFriendRep.parseFrom(data);
            case S2C_MSG_SET_SIGN_REP:
                return ClientLogicMsg.SetSignRep.parseFrom(data);
            case S2C_MSG_SET_REGION_REP:
                return ClientLogicMsg.SetRegionRep.parseFrom(data);
            case S2C_MSG_SET_HEADURL_REP:
                return ClientLogicMsg.SetHeadUrlRep.parseFrom(data);
            case S2C_MSG_SET_NAME_REP:
                return ClientLogicMsg.SetNameRep.parseFrom(data);
            case S2C_MSG_SET_ALIAS_REP:
                return ClientLogicMsg.SetAliasRep.parseFrom(data);
            case S2C_MSG_GET_ALIAS_LIST_REP:
                return ClientLogicMsg.AliasListRep.parseFrom(data);
            case S2C_MSG_TOTAL_REDBAG_RECORD_RESP:
                return Msg.TotalRedbagRecordResp.parseFrom(data);
            case S2C_MSG_UPLOAD_ADDRESSBOOK_REP:
                return ClientLogicMsg.UploadAddressBookRep.parseFrom(data);
            case S2C_MSG_GET_ADDRESSBOOK_REP:
                return ClientLogicMsg.ContactListRep.parseFrom(data);
            case S2C_MSG_HANDLE_FRIEND_NTY:
                return ClientLogicMsg.FriendNty.parseFrom(data);
            case S2C_MSG_GET_ONLINE_LIST_REP:
                return Msg.GetOnlineListRep.parseFrom(data);
            case S2C_MSG_TRANSFER_ACCOUNT_REP:
                return Msg.TransferAccountRep.parseFrom(data);
            case S2C_MSG_GET_PAY_AUTH_CODE_REP:
                return ClientLogicMsg.PayAuthCodeRep.parseFrom(data);
            case S2C_MSG_GET_MONEY_CHANGE_LIST_REP:
                return Msg.GetMoneyChangeListRep.parseFrom(data);
            case S2C_MSG_GET_MY_GOODS_REP:
                return Msg.GetMyGoodsRep.parseFrom(data);
            case S2C_MSG_CREATE_GOODS_REP:
                return Msg.CreateGoodsRep.parseFrom(data);
            case S2C_MSG_GET_GOODS_REP:
                return Msg.GetGoodsRep.parseFrom(data);
            case S2C_MSG_CREATE_ORDER_REP:
                return Msg.CreateOrderRep.parseFrom(data);
            case S2C_MSG_CONFIRM_ORDER_REP:
                return Msg.ConfirmOrderRep.parseFrom(data);
            case S2C_MSG_GET_MY_ORDERS_REP:
                return Msg.GetMyOrdersRep.parseFrom(data);
            case S2C_MSG_GET_ORDER_INFO_REP:
                return Msg.GetOrderInfoRep.parseFrom(data);
            case S2C_MSG_JOINGROUP_BYQRCODE_REP:
                return ClientLogicMsg.JoinGroupQrcodeRep.parseFrom(data);
            case S2C_MSG_GET_GOODS_BYID_REP:
                return Msg.GetGoodsByIdRep.parseFrom(data);
            case S2C_MSG_WITHDRAW_CHATMSG_REP:
                return Msg.WithdrawChatMsgRep.parseFrom(data);
            case S2C_MSG_CONFIRM_HASREAD_MSG_REP:
                return ClientLogicMsg.ConfirmHasReadRep.parseFrom(data);
            case S2C_MSG_GET_HASREAD_LIST_REP:
                return ClientLogicMsg.HasReadListRep.parseFrom(data);
            case S2C_MSG_GET_GROUP_NICKNAME_LIST_REP:
                return ClientLogicMsg.GroupNicknameListRep.parseFrom(data);
            case S2C_MSG_SET_GROUP_NICKNAME_REP:
                return ClientLogicMsg.SetGroupNicknameRep.parseFrom(data);
            case S2C_MSG_NEW_ORDER_NTY:
                return Msg.NewOrderNty.parseFrom(data);
            case S2C_MSG_CANCEL_ORDER_REP:
                return Msg.CancelOrderRep.parseFrom(data);
            case S2C_MSG_SET_ORDER_PAYTYPEID_REP:
                return Msg.SetOrderPayTypeIdRep.parseFrom(data);
            case S2C_MSG_GET_GOODS_DATA_REP:
                return Msg.GetGoodsDataRep.parseFrom(data);
            case S2C_MSG_GET_GOODS_DETAIL_DATA_REP:
                return Msg.GetGoodsDetailDataRep.parseFrom(data);
            case S2C_MSG_OPER_SHOPCOIN_REP:
                return Msg.OperShopCoinRep.parseFrom(data);
            case S2C_MSG_SET_SNAPCHAT_REP:
                return ClientLogicMsg.SetSnapChatRep.parseFrom(data);
            case S2C_MSG_GET_SNAPCHAT_LIST_REP:
                return ClientLogicMsg.SnapChatListRep.parseFrom(data);
            case S2C_MSG_GET_GROUP_MEMBER_LIST_REP:
                return ClientLogicMsg.GroupMemberListRep.parseFrom(data);
            case S2C_MSG_GET_SCREENSHOT_REP:
                return ClientLogicMsg.GetScreenshotRep.parseFrom(data);
            case S2C_MSG_SET_SCREENSHOT_REP:
                return ClientLogicMsg.SetScreenshotRep.parseFrom(data);
            case S2C_MSG_SET_GROUPSENDMSG_LIMIT_REP:
                return ClientLogicMsg.GroupSendMsgLimitRep.parseFrom(data);
            case S2C_MSG_GET_ORDER_INFO_BYID_REP:
                return Msg.GetOrderInfoByIdRep.parseFrom(data);
            case S2C_MSG_RATE_NTY:
                return Msg.RateNty.parseFrom(data);
            // These two constants use the SC2_ prefix as they stand in MsgCmd.
            case SC2_MSG_SET_BLACK_LIST_REP:
                return ClientLogicMsg.SetBlackListRep.parseFrom(data);
            case SC2_MSG_GET_BLACK_LIST_REP:
                return ClientLogicMsg.BlackListRep.parseFrom(data);
            case S2C_MSG_THIRD_PAY_REP:
                return Msg.ThirdPayRep.parseFrom(data);
            case S2C_MSG_PCAUTH_REP:
                return ClientLogicMsg.PcAuthRep.parseFrom(data);
            case S2C_MSG_VOICE_CALL_REP:
                return ClientLogicMsg.VoiceCallRep.parseFrom(data);
            case S2C_MSG_OPER_VOICE_CALL_REP:
                return ClientLogicMsg.OperVoiceCallRep.parseFrom(data);
            case S2C_MSG_VOICE_CALL_NTY:
                return ClientLogicMsg.VoiceCallNty.parseFrom(data);
            case S2C_MSG_VOICE_DATA_NTY:
                return ClientLogicMsg.VoiceDataNty.parseFrom(data);
            case S2C_MSG_SET_FORBID_TM_REP:
                return ClientLogicMsg.SetForbidTimeRep.parseFrom(data);
            case S2C_MSG_NEED_READ_GROUP_NOTIFY_REP:
                return ClientLogicMsg.NeedReadGroupNotifyRep.parseFrom(data);
            case S2C_MSG_READ_GROUP_NOTIFY_REP:
                return ClientLogicMsg.ReadGroupNotifyRep.parseFrom(data);
            case S2C_MSG_GET_FRIEND_INCR_LIST_REP:
                return ClientLogicMsg.FriendIncrListRep.parseFrom(data);
            case S2C_MSG_FRIEND_STATE_NTY:
                return Msg.FriendStateNty.parseFrom(data);
            case S2C_MSG_CONFIRM_READ_MSG_REP:
                return ClientLogicMsg.ConfirmReadRep.parseFrom(data);
            case S2C_MSG_JOIN_CHATROOM_REP:
                return ClientLogicMsg.JoinChatRoomRep.parseFrom(data);
            case S2C_MSG_QUIT_CHATROOM_REP:
                return ClientLogicMsg.QuitChatRoomRep.parseFrom(data);
            case S2C_MSG_SEND_CHATROOM_MSG_REP:
                return ClientLogicMsg.SendChatRoomMsgRep.parseFrom(data);
            case S2C_MSG_CHATROOM_KICKOUT_REP:
                return ClientLogicMsg.ChatRoomKickOutRep.parseFrom(data);
            case S2C_MSG_CHATROOM_FORBID_REP:
                return ClientLogicMsg.ChatRoomForbidRep.parseFrom(data);
            case S2C_MSG_DEL_CHATROOM_MSG_REP:
                return ClientLogicMsg.DelChatRoomMsgRep.parseFrom(data);
            case S2C_MSG_CHATROOM_SET_ADMIN_REP:
                return ClientLogicMsg.ChatRoomAdminRep.parseFrom(data);
            case S2C_MSG_GET_CHATROOM_MEMBERS_REP:
                return ClientLogicMsg.ChatRoomMembersRep.parseFrom(data);
            case S2C_MSG_GET_CHATROOM_LIST_REP:
                return ClientLogicMsg.ChatRoomListRep.parseFrom(data);
            case S2C_MSG_JOIN_CHATROOM_NTY:
                return ClientLogicMsg.JoinChatRoomNty.parseFrom(data);
            case S2C_MSG_GET_CHATROOM_HISTORY_MSG_REP:
                return ClientLogicMsg.ChatRoomHistoryRep.parseFrom(data);
            case S2C_MSG_SEND_CHATROOM_AD_REP:
                return ClientLogicMsg.SendChatRoomAdRep.parseFrom(data);
            case S2C_MSG_ADD_FRIEND_BYFID_REP:
                return ClientLogicMsg.AddFriendByFidRep.parseFrom(data);
            case S2C_MSG_SET_GROUP_HEADURL_REP:
                return ClientLogicMsg.SetGroupHeadUrlRep.parseFrom(data);
            case S2C_MSG_SET_PHONENUM_REP:
                return Msg.SetPhoneNumRep.parseFrom(data);
            case S2C_MSG_SET_PRIVACY_REP:
                return Msg.SetPrivacyRep.parseFrom(data);
            case S2C_MSG_SET_COMPLETE_NAME_REP:
                return Msg.SetCompleteNameRep.parseFrom(data);
            case S2C_MSG_PHP_MSGBOX_NTY:
                return ClientLogicMsg.PhpMsgBoxNty.parseFrom(data);
            // Commands named with a C2S prefix are decoded here as incoming data as well.
            case C2S_MSG_GET_OFFLINE_DATA_REP:
                return ClientLogicMsg.OfflineDataRep.parseFrom(data);
            case C2S_MSG_NEED_READ_GROUP_NOTIFY:
                return Msg.NeedReadGroupNotify.parseFrom(data);
            // Any command without a branch, including other request commands sent from this class,
            // falls through to the null return.
            default:
                break;
        }
        // null means the command was not recognized, not that parsing failed. Callers need a null
        // check before casting.
        return null;
    }
}
