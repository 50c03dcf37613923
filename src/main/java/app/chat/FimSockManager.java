/*
 * Keeps the client's local chat state in step with the server: onMessage routes each decoded
 * message id to one handler, and that handler updates the message, conversation, group, user,
 * friend and chat-room stores and posts EventBus events, many of them sticky, for the screens. The
 * same shared instance also drives the connection: sendRequest queues requests while the socket is
 * down and starts a connect, connectSocket retries with a growing delay, and onConnected starts
 * the heartbeat and sends the login. The handlers then form a start-up chain. The login reply
 * clears the conversation list. The user-info notification flushes queued requests and asks for
 * the contact, mute, pinned, snapchat, black, friend and chat-room lists, and the pinned-list
 * reply re-posts the conversations and requests offline data. Three static flags, closed,
 * reconnecting and connecting, are shared by the connect thread, the reconnect thread and onClose
 * to decide whether a lost socket is reconnected and by which path.
 */
package app.chat;

import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.util.ToastUtils;
import com.solrenor.im.chat.VoiceChatActivity;
import com.solrenor.im.login.LoginActivity;
import com.solrenor.lib.contact.Contact;
import com.solrenor.lib.data.ChatInfo;
import com.solrenor.lib.data.MessageAd;
import com.solrenor.lib.data.MessageJoinGroupConfirm;
import com.solrenor.lib.data.NickInfo;
import com.solrenor.lib.data.RedBagInfo;
import com.solrenor.lib.data.UserData;
import com.solrenor.lib.data.VoiceCall;
import com.solrenor.lib.db.ConversationManager;
import com.solrenor.lib.db.GroupMananger;
import com.solrenor.lib.db.MessageManager;
import com.solrenor.lib.db.UserManager;
import com.solrenor.lib.entity.AdUser;
import com.solrenor.lib.entity.ChatRoom;
import com.solrenor.lib.entity.Conversation;
import com.solrenor.lib.entity.ConversationUser;
import com.solrenor.lib.entity.EntityUtil;
import com.solrenor.lib.entity.FriendApply;
import com.solrenor.lib.entity.Group;
import com.solrenor.lib.entity.GroupUser;
import com.solrenor.lib.entity.IMChatTop;
import com.solrenor.lib.entity.Message;
import com.solrenor.lib.entity.MessageJoinGroup;
import com.solrenor.lib.entity.MessageRedBag;
import com.solrenor.lib.entity.MessageTipsReCall;
import com.solrenor.lib.entity.MessageTipsRedBag;
import com.solrenor.lib.entity.OtherInfo;
import com.solrenor.lib.entity.User;
import com.solrenor.lib.event.AdMessageEvent;
import com.solrenor.lib.event.AddFriendEvent;
import com.solrenor.lib.event.AliasChangeEvent;
import com.solrenor.lib.event.ApplyFriendEvent;
import com.solrenor.lib.event.ApplyHandleEvent;
import com.solrenor.lib.event.ApplyRedNty;
import com.solrenor.lib.event.BlackListEvent;
import com.solrenor.lib.event.ChatMessageDelEvent;
import com.solrenor.lib.event.ChatRoomAdminEvent;
import com.solrenor.lib.event.ChatRoomDelMsgEvent;
import com.solrenor.lib.event.ChatRoomEvent;
import com.solrenor.lib.event.ChatRoomForbidEvent;
import com.solrenor.lib.event.ChatRoomHistoryMsgEvent;
import com.solrenor.lib.event.ChatRoomJoinEvent;
import com.solrenor.lib.event.ChatRoomKickOutEvent;
import com.solrenor.lib.event.ChatRoomMessageEvent;
import com.solrenor.lib.event.ChatRoomMessageEventError;
import com.solrenor.lib.event.ContactListEvent;
import com.solrenor.lib.event.ConversationEvent;
import com.solrenor.lib.event.ConversationRemoveEvent;
import com.solrenor.lib.event.CreateGroupEvent;
import com.solrenor.lib.event.ForBidSetEvent;
import com.solrenor.lib.event.FriendListEvent;
import com.solrenor.lib.event.GroupAddMemberEvent;
import com.solrenor.lib.event.GroupAdminAddEvent;
import com.solrenor.lib.event.GroupAdminDelEvent;
import com.solrenor.lib.event.GroupChangeInfoEvent;
import com.solrenor.lib.event.GroupDelMemberEvent;
import com.solrenor.lib.event.GroupHostEvent;
import com.solrenor.lib.event.GroupJoinConfirmEvent;
import com.solrenor.lib.event.GroupNickNameEvent;
import com.solrenor.lib.event.GroupNotice;
import com.solrenor.lib.event.GroupNoticeModifyEvent;
import com.solrenor.lib.event.JoinBlackListEvent;
import com.solrenor.lib.event.LimitsGroupEvent;
import com.solrenor.lib.event.MemberListEvent;
import com.solrenor.lib.event.MessageEvent;
import com.solrenor.lib.event.MsgBoxNty;
import com.solrenor.lib.event.NetEvent;
import com.solrenor.lib.event.PCAuthEvent;
import com.solrenor.lib.event.PayAuthEvent;
import com.solrenor.lib.event.RedBagGetEvent;
import com.solrenor.lib.event.RedBagInfoEvent;
import com.solrenor.lib.event.RoomJoinNtyEvent;
import com.solrenor.lib.event.RoomMembersEvent;
import com.solrenor.lib.event.SnapChatChangeEvent;
import com.solrenor.lib.event.UserChangeEvent;
import com.solrenor.lib.event.UserInfoEvent;
import com.solrenor.lib.event.VoiceCallEvent;
import com.solrenor.lib.http.api.been.CoinInfo;
import com.solrenor.lib.http.api.been.CustomService;
import com.solrenor.lib.http.api.been.ServerBeen;
import com.solrenor.lib.http.api.been.UserInfo;
import com.google.gson.Gson;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import app.core.AppGlobals;
import app.core.AppUtils;
import app.core.ChatDataSource;
import app.core.ImConfigManager;
import app.core.LogUtils;
import app.core.TaskDispatcher;
import message.HeartbeatManager;
import app.message.MessageUtils;
import message.PendingRequest;
import message.ProtoUtils;
import message.SocketClient;
import app.message.SocketListener;
import message.SocketTimer;
import app.res2.ResourceIds2;
import errorcode.BaseMsgStruct;
import errorcode.ClientLogicMsg;
import errorcode.ErrorCode;
import errorcode.MsgDefine;
import proto.Cmd.MsgCmd;
import util.CallSoundPlayer;
import app.util.MessageFactory;
import util.MsgBoxDispatcher;
import util.TimeFormatter2;
import util.ToastUtils2;
import voice.VoiceCallManager;
import push.CredentialStore;
import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Implements the socket callbacks: decode turns a message's raw bytes into a parsed object through
 * MessageUtils.parseResponse, onMessage dispatches it, and onConnected and onClose manage the
 * session. Each handler casts its Object argument to one ClientLogicMsg reply type, so the object
 * delivered for an id must be of the type that id's handler expects, or the cast throws
 * ClassCastException.
 */
public class FimSockManager implements SocketListener {

    /**
     * Created eagerly when the class loads and returned by getInstance; connectWebSocket registers
     * whichever instance runs it as the socket listener, so the handlers and the connection logic
     * share this one object.
     */
    public static FimSockManager instance = new FimSockManager();

    /**
     * Holds the connect loop started by connectSocket; each call replaces the reference with a new
     * thread, and disconnect interrupts and drops only the thread referenced here at that moment.
     */
    public Thread socketThread;

    /**
     * Set by disconnect and by onClose when it starts an automatic connect; cleared by onConnected
     * and by the connect loop on success. onClose starts a new connect loop only while this is
     * false, so a second close event while a loop is already retrying starts no second loop.
     */
    public static boolean closed = false;
    /**
     * True while startReconnect's thread is trying SocketClient.reconnect; onClose returns at once
     * while it is set, leaving recovery to that thread. It is cleared when reconnect returns true
     * or when disconnect runs; a failed reconnect leaves it set.
     */
    public static boolean reconnecting = false;

    /**
     * Set by connectSocket and connectWebSocket and cleared only in onClose, so it stays true
     * after a successful connect until the socket closes. sendRequest starts reconnect only while
     * it is false, which keeps repeated sends during an outage from starting one connect thread
     * each.
     */
    public static boolean connecting = false;

    /**
     * Requests queued by cacheRequest while the socket is disconnected, at most one per MsgCmd and
     * never a heartbeat; handleUserInfo sends them in queue order and then empties the list.
     */
    public static LinkedList<PendingRequest> pendingRequests = new LinkedList<>();

    /**
     * handleMsgBoxNty hands every message-box notification to this dispatcher instead of posting
     * it to EventBus itself.
     */
    public static MsgBoxDispatcher msgBoxDispatcher = new MsgBoxDispatcher(8000);

    public static FimSockManager getInstance() {
        return instance;
    }

    /**
     * The contacts arrive as one encoded JSON array: ProtoUtils.decode turns the field into a
     * string and Gson maps it to Contact objects, so a malformed array throws JsonSyntaxException
     * out of the handler. A null parse result gives an empty list, and the event is posted either
     * way.
     */
    public final void handleAddressBook(Object data) {
        ClientLogicMsg.ContactListRep contactListRep = (ClientLogicMsg.ContactListRep) data;
        String address = ProtoUtils.decode(contactListRep.getContacts());
        Gson gson = new Gson();
        Contact[] contacts = gson.fromJson(address, Contact[].class);
        List<Contact> contactsList = new ArrayList<>();
        if (contacts != null) {
            for (int i = 0; i < contacts.length; i++) {
                contactsList.add(contacts[i]);
            }
        }
        EventBus.getDefault().post(ContactListEvent.getInstance(contactsList));
    }

    /**
     * The same LimitsGroupEvent type is posted by handleGroupLookLimitsRep with LIMIT_GROUP_LOOK,
     * so subscribers tell the two replies apart only by the tag passed here; the reply's result
     * code is forwarded unchanged.
     */
    public final void handleGroupInfoLimitsRep(Object data) {
        ClientLogicMsg.GroupInfoLimitsRep groupInfoLimitsRep = (ClientLogicMsg.GroupInfoLimitsRep) data;
        EventBus.getDefault().post(LimitsGroupEvent.getInstance(groupInfoLimitsRep.getResult(), LimitsGroupEvent.LIMIT_GROUP_INFO));
    }

    /**
     * Every entry is converted and handed to UserManager.addBlackUser as one batch. The list is
     * posted sticky, so a screen that registers with EventBus later still receives the most recent
     * blacklist. handleSetBlackList requests this list again after each change, so this is also
     * the path that refreshes it.
     */
    public final void handleBlackList(Object data) {
        ClientLogicMsg.BlackListRep blackListRep = (ClientLogicMsg.BlackListRep) data;
        List<User> users = new ArrayList<>();
        for (int i = 0; i < blackListRep.getUsersCount(); i++) {
            User user = EntityUtil.loadFromBaseInfo(blackListRep.getUsers(i));
            users.add(user);
        }
        UserManager.getInstance().addBlackUser(users);
        EventBus.getDefault().postSticky(BlackListEvent.getInstance(users));
    }

    /**
     * Posts the same event type as handleGroupInfoLimitsRep, tagged LIMIT_GROUP_LOOK instead.
     */
    public final void handleGroupLookLimitsRep(Object data) {
        ClientLogicMsg.GroupLookLimitsRep groupLookLimitsRep = (ClientLogicMsg.GroupLookLimitsRep) data;
        EventBus.getDefault().post(LimitsGroupEvent.getInstance(groupLookLimitsRep.getResult(), LimitsGroupEvent.LIMIT_GROUP_LOOK));
    }

    /**
     * handleUserInfo requests this list during start-up, and this reply continues that chain: the
     * pins are stored first, the stored conversations are re-posted with them, and only then is
     * offline data requested.
     */
    public final void handleChatTopList(Object data) {
        ClientLogicMsg.ChatTopListRep chatTopListRep = (ClientLogicMsg.ChatTopListRep) data;
        for (int i = 0; i < chatTopListRep.getItemsCount(); i++) {
            IMChatTop imChatTop = new IMChatTop();
            // Each pinned chat is recorded with its chat key and the server's operation time. A
            // reply with no items stores nothing but still re-posts the conversations and requests
            // offline data.
            imChatTop.setChatKey(chatTopListRep.getItems(i).getChatKey());
            imChatTop.setOperTime(chatTopListRep.getItems(i).getOperTime());
            ConversationManager.getInstance().addChatTopConversation(imChatTop);
        }
        // the login reply cleared the list: the stored conversations come back with their pins
        ConversationEvent.postSticky(ConversationManager.getInstance().getConversations());
        // Within this class offline data is requested only here, after the pinned list is in
        // place.
        MessageUtils.requestOfflineData();
    }

    public final void handleGroupSendMsgLimitRep(Object data) {
        ClientLogicMsg.GroupSendMsgLimitRep sendMsgLimitRep = (ClientLogicMsg.GroupSendMsgLimitRep) data;
    }

    /**
     * Builds the room history in the order the reply lists it. Each message is marked as the
     * user's own when its uid equals the logged-in uid and is stored through addMessage. The whole
     * list then goes out in one non-sticky event, so only screens registered at that moment
     * receive it. handleChatRoomList requests one history per room, so this runs once per room.
     */
    public final void handleChatRoomHistory(Object data) {
        ClientLogicMsg.ChatRoomHistoryRep chatRoomHistoryRep = (ClientLogicMsg.ChatRoomHistoryRep) data;
        List<Message> messages = new ArrayList<>();
        for (int i = 0; i < chatRoomHistoryRep.getMessagesCount(); i++) {
            Message message = EntityUtil.loadFromMessage(chatRoomHistoryRep.getMessages(i));
            message.setIsSelf(message.getUid() == UserData.INSTANCE.getUid());
            MessageManager.getInstance().addMessage(message);
            messages.add(message);
        }
        EventBus.getDefault().post(ChatRoomHistoryMsgEvent.getInstance(messages));
    }

    /**
     * The UserInfo held by UserData is changed in place and that same object is posted;
     * handleSetSign and handleSetRegion follow the same pattern for their fields.
     */
    public final void handleSetHeadUrl(Object data) {
        ClientLogicMsg.SetHeadUrlRep setHeadUrlRep = (ClientLogicMsg.SetHeadUrlRep) data;
        UserInfo userInfo = UserData.INSTANCE.getUser();
        userInfo.setHeadurl(ProtoUtils.decode(setHeadUrlRep.getHeadUrl()));
        EventBus.getDefault().post(UserChangeEvent.getInstance(userInfo));
    }

    /**
     * Rebuilds the room cache from scratch. It is cleared, then each room is loaded with its
     * display time set to now in seconds, or, when local messages exist for it, with the preview
     * and time of its newest stored message. One history request is sent per room, and a single
     * event with all cached rooms is posted after the loop.
     */
    public final void handleChatRoomList(Object data) {
        ClientLogicMsg.ChatRoomListRep chatRoomListRep = (ClientLogicMsg.ChatRoomListRep) data;
        ChatRoomCache.clearRooms();
        for (int i = 0; i < chatRoomListRep.getRoomsCount(); i++) {
            BaseMsgStruct.ChatRoomMsg roomInfo = chatRoomListRep.getRooms(i);
            ChatRoom chatRoom = EntityUtil.loadChatRoom(roomInfo);
            chatRoom.setOpertime(System.currentTimeMillis() / 1000);
            int maxMessageNo = MessageManager.getInstance().getMaxMessageNo(chatRoom.getRoomKey());
            // A maximum number of 0 means nothing is stored for the room, so the preview stays
            // empty and the time stays at now. Otherwise the message with that number supplies
            // nickname, preview text and time. Example: a room whose newest stored message is
            // number 57, sent at time 1000, gets opertime 1000 instead of the current time.
            if (maxMessageNo != 0) {
                Message message = MessageManager.getInstance().queryMessage(chatRoom.getRoomKey(), maxMessageNo);
                chatRoom.setLastMsgName(message.getNickname());
                chatRoom.setLastMsgContent(ConversationEvent.getExtraText(message));
                chatRoom.setOpertime(message.getMsgtime());
            }
            ChatRoomCache.addRoom(chatRoom);
            // Each history request goes out while the loop is still filling the cache; its reply
            // is stored and posted by handleChatRoomHistory.
            MessageUtils.requestChatroomHistory(roomInfo.getRoomKey());
        }
        EventBus.getDefault().post(ChatRoomEvent.getInstance(ChatRoomCache.getAllRooms()));
    }

    /**
     * State 1 adds the chat key to the muted set; any other state removes it. No result code is
     * checked, and updateMute then refreshes that one conversation.
     */
    public final void handleSetMuteNotify(Object data) {
        ClientLogicMsg.SetMuteNotifyRep setMuteNotifyRep = (ClientLogicMsg.SetMuteNotifyRep) data;
        if (setMuteNotifyRep.getState() == 1) {
            IMChatTop imChatTop = new IMChatTop();
            imChatTop.setChatKey(setMuteNotifyRep.getChatKey());
            ConversationManager.getInstance().addMuteConversation(imChatTop);
        } else {
            ConversationManager.getInstance().removeMuteConversation(setMuteNotifyRep.getChatKey());
        }
        ConversationEvent.updateMute(setMuteNotifyRep.getChatKey());
    }

    /**
     * A reply replaces every member previously cached, with no paging flags as in
     * handleGroupMemberList; the rebuilt member list is posted once.
     */
    public final void handleChatRoomMembers(Object data) {
        ClientLogicMsg.ChatRoomMembersRep chatRoomMembersRep = (ClientLogicMsg.ChatRoomMembersRep) data;
        ChatRoomCache.clearUsers();
        for (int i = 0; i < chatRoomMembersRep.getMembersCount(); i++) {
            ChatRoomCache.addOrUpdateUser(EntityUtil.loadFromBaseInfo(chatRoomMembersRep.getMembers(i)));
        }
        EventBus.getDefault().post(RoomMembersEvent.getInstance(ChatRoomCache.getUsers()));
    }

    /**
     * Changes the user's own nickname and carries the change into the conversation titles that
     * contain the old name.
     */
    public final void handleSetName(Object data) {
        ClientLogicMsg.SetNameRep setNameRep = (ClientLogicMsg.SetNameRep) data;
        UserInfo userInfo = UserData.INSTANCE.getUser();
        // The old nickname is read before setNickname overwrites it, since the loop below needs it
        // to find the titles to rewrite.
        String nickName = userInfo.getNickname();
        String newName = ProtoUtils.decode(setNameRep.getName());
        userInfo.setNickname(newName);
        EventBus.getDefault().post(UserChangeEvent.getInstance(userInfo));
        List<Conversation> conversations = ConversationManager.getInstance().getConversations();
        for (int i = 0; i < conversations.size(); i++) {
            String conversationName = conversations.get(i).getConversationName();
            String realName = conversationName;
            // The match is a case-sensitive substring test, and every occurrence in a title is
            // replaced. Example: renaming Ann to Bea turns the group title Ann.Tom, the dot-joined
            // form that handleCreateGroup builds, into Bea.Tom; a title without Ann is left
            // untouched.
            if (conversationName.contains(nickName)){
                realName = realName.replace(nickName, newName);
                conversations.get(i).setConversationName(realName);
            }
        }
        // The renamed list is converted by getConversationInfo and re-posted sticky, so a
        // conversation screen that registers later also gets the new titles.
        ConversationEvent conversationEvent = ConversationEvent.getInstance(ConversationEvent.getConversationInfo(conversations));
        EventBus.getDefault().postSticky(conversationEvent);
    }

    public final void handleFriendIncrList(Object data) {
        ClientLogicMsg.FriendIncrListRep friendListRep = (ClientLogicMsg.FriendIncrListRep) data;
        // The incremental list applies on top of the full list loaded for the same owner; a list
        // for another owner, or one that comes before any full list, is skipped.
        if (FriendCache.getInstance().getOwnerUid() != friendListRep.getOwnerUid()) {
            return;
        }
        // The owner uid is recorded on the last page, as the full list does.
        if (friendListRep.getIsLast() == 1) {
            FriendCache.getInstance().setOwnerUid(friendListRep.getOwnerUid());
        }
        // Deletions are applied before additions, so a uid listed in both parts of one reply ends
        // up in the cache.
        for (int i = 0; i < friendListRep.getDeletedUidsCount(); i++) {
            FriendCache.getInstance().removeFriendId(friendListRep.getDeletedUids(i));
        }
        for (int i = 0; i < friendListRep.getFriendsCount(); i++) {
            int uid = friendListRep.getFriends(i).getUid();
            // Only uids not already cached are added; a friend already present keeps the profile
            // it had, and the reply's copy of that entry is ignored.
            User chatUser = FriendCache.getInstance().getFriend(uid);
            if (chatUser == null) {
                User user = EntityUtil.loadFromBaseInfo(friendListRep.getFriends(i));
                FriendCache.getInstance().putUser(user, true);
            }
        }
        // The whole cached list is posted sticky, the same event handleFriendList sends on its
        // last page.
        List<User> friendList = FriendCache.getInstance().getFriends();
        EventBus.getDefault().postSticky(FriendListEvent.getInstance(friendList));
    }

    public final void handleSetRegion(Object data) {
        ClientLogicMsg.SetRegionRep setRegionRep = (ClientLogicMsg.SetRegionRep) data;
        UserInfo userInfo = UserData.INSTANCE.getUser();
        userInfo.setRegion(ProtoUtils.decode(setRegionRep.getRegion()));
        EventBus.getDefault().post(UserChangeEvent.getInstance(userInfo));
    }

    /**
     * Handles one group's full info. The conversation title is updated first. Every listed member
     * is then stored as a user and linked to the group, and the group is stored and posted with
     * its member list. Its nicknames are reloaded and its conversation is re-posted. A reply
     * flagged last also reloads every group.
     */
    public final void handleGroupInfo(Object data) {
        ClientLogicMsg.GroupInfoRep groupinforep = (ClientLogicMsg.GroupInfoRep) data;
        Group group = EntityUtil.loadFromGroup(groupinforep.getGroup());
        ConversationEvent.updateGroupName(group.getId(), group.getGroupname());
        List<User> users = new ArrayList<>();
        for (int i = 0; i < groupinforep.getMembersCount(); i++) {
            User chatUser = EntityUtil.loadFromBaseInfo(groupinforep.getMembers(i));
            UserManager.getInstance().addOrUpdateUser(chatUser);
            users.add(chatUser);
            GroupUser groupUser = new GroupUser();
            groupUser.setGroupId(group.getId());
            groupUser.setUserId(chatUser.getId());
            // Membership links are only added here; nothing is cleared first, unlike
            // handleGroupMemberList, which drops the group's links on its first page.
            GroupMananger.getInstance().addGroupUser(groupUser);
        }
        group.setGroupUsers(users);
        GroupMananger.getInstance().addOrUpdateGroup(group);
        ChatDataSource.getInstance().loadGroupNickNames(group.getId());
        GroupMananger.getInstance().postGroup(group);
        Conversation conversation = ConversationManager.getInstance().getConversation(group.getId());
        ConversationEvent.postSticky(conversation);
        // The group list is reloaded only on a reply flagged last, not once per group;
        // handleGroupBase passes 1 as the last argument only on its final requestGroupInfo call.
        if (groupinforep.getIsLast() == 1) {
            // loadGroups runs through TaskDispatcher.execute rather than directly inside this
            // handler.
            TaskDispatcher.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    ChatDataSource.getInstance().loadGroups();
                }
            });
        }
    }

    /**
     * Only a result of 1 changes anything. The local screenshot flag is set for state 1 and
     * cleared otherwise. Then, if the reply names the logged-in user as the one who changed it, a
     * tip message of type 10008 is built and sent into the chat. A change reported for another uid
     * updates only the local flag.
     */
    public final void handleSetScreenshot(Object data) {
        ClientLogicMsg.SetScreenshotRep setScreenshotRep = (ClientLogicMsg.SetScreenshotRep) data;
        if (setScreenshotRep.getResult() == 1) {
            if (setScreenshotRep.getState() == 1) {
                IMChatTop imChatTop = new IMChatTop();
                imChatTop.setChatKey(setScreenshotRep.getChatKey());
                ConversationManager.getInstance().addScreenShotConversation(imChatTop);
            } else {
                ConversationManager.getInstance().removeScreenShotConversation(setScreenshotRep.getChatKey());
            }
            if (setScreenshotRep.getUid() == UserData.INSTANCE.getUid()) {
                String s = MessageFactory.buildScreenshotTips(UserData.INSTANCE.getUid(), setScreenshotRep.getState());
                Message tipsMessage = MessageFactory.createMessage(10008, s, setScreenshotRep.getChatKey());
                // isIntRange on the chat key is this class's group-chat test throughout, so the
                // tip goes out as a group message for a group key and as a private message for any
                // other key.
                if (ChatHelper.isIntRange(setScreenshotRep.getChatKey())) {
                    MessageUtils.sendGroupMessageOnly(tipsMessage);
                } else {
                    MessageUtils.sendPrivateMessageOnly(tipsMessage);
                }
            }
        }
    }

    /**
     * Group members come in pages: the first page drops the group's stored links, every page adds
     * its members, and only the last page posts the rebuilt list. Example: pages flagged (first 1,
     * last 0) and (first 0, last 1) clear once and post once; a single page flagged both first and
     * last does both steps.
     */
    public final void handleGroupMemberList(Object data) {
        ClientLogicMsg.GroupMemberListRep groupMemberListRep = (ClientLogicMsg.GroupMemberListRep) data;
        if (groupMemberListRep.getIsFirst() == 1) {
            GroupMananger.getInstance().clearGroupUser(groupMemberListRep.getGroupId());
        }
        for (int i = 0; i < groupMemberListRep.getMembersCount(); i++) {
            User user = EntityUtil.loadFromBaseInfo(groupMemberListRep.getMembers(i));
            User localUser = UserManager.getInstance().getChatUser(user.getId());
            // A user already stored is updated field by field rather than replaced, so fields
            // other than these four keep their stored values. The sign is copied only when
            // non-empty, so an empty sign in the reply keeps the stored one; nickname, head url
            // and user type are always overwritten.
            if (localUser != null) {
                if (!TextUtils.isEmpty(user.getSign())) {
                    localUser.setSign(user.getSign());
                }
                localUser.setNickName(user.getNickName());
                localUser.setHeadUrl(user.getHeadUrl());
                localUser.setUserType(user.getUserType());

                UserManager.getInstance().addOrUpdateUser(localUser);
            } else {
                UserManager.getInstance().addOrUpdateUser(user);
            }
            GroupUser groupUser = new GroupUser();
            groupUser.setGroupId(groupMemberListRep.getGroupId());
            groupUser.setUserId(user.getId());
            GroupMananger.getInstance().addGroupUser(groupUser);
        }
        if (groupMemberListRep.getIsLast() == 1) {
            // The posted list is read back through ChatDataSource.getGroupMembers after the last
            // page, so it comes from the store rather than from the pages just received.
            List<User> users = ChatDataSource.getInstance().getGroupMembers(groupMemberListRep.getGroupId());
            EventBus.getDefault().post(MemberListEvent.getInstance(users, groupMemberListRep.getGroupId()));
        }
    }

    public final void handleSetSign(Object data) {
        ClientLogicMsg.SetSignRep setSignRep = (ClientLogicMsg.SetSignRep) data;
        UserInfo userInfo = UserData.INSTANCE.getUser();
        userInfo.setSign(ProtoUtils.decode(setSignRep.getSign()));
        EventBus.getDefault().post(UserChangeEvent.getInstance(userInfo));
    }

    /**
     * Replaces the group's nickname list with the decoded entries of this reply; no event is
     * posted here.
     */
    public final void handleGroupNicknameList(Object data) {
        ClientLogicMsg.GroupNicknameListRep nickNameListRep = (ClientLogicMsg.GroupNicknameListRep) data;
        ArrayList<NickInfo> nicknames = new ArrayList<>();
        for (int i = 0; i < nickNameListRep.getNicknamesCount(); i++) {
            NickInfo nickInfo = new NickInfo();
            nickInfo.setNickName(ProtoUtils.decode(nickNameListRep.getNicknames(i).getNickname()));
            nickInfo.setUid(nickNameListRep.getNicknames(i).getUid());
            nicknames.add(nickInfo);
        }
        GroupMananger.getInstance().setGroupNickNames(nickNameListRep.getGroupId(), nicknames);
    }

    /**
     * The stored snapchat state changes only for a result of 1, but the event is posted for every
     * result and carries the reply's state.
     */
    public final void handleSetSnapChat(Object data) {
        ClientLogicMsg.SetSnapChatRep setSnapChatRep = (ClientLogicMsg.SetSnapChatRep) data;
        if (setSnapChatRep.getResult() == 1) {
            ConversationManager.getInstance().updateSnapChatConversation(setSnapChatRep.getChatKey(), setSnapChatRep.getState());
        }
        EventBus.getDefault().post(SnapChatChangeEvent.getInstance(setSnapChatRep.getState()));
    }

    /**
     * Applies a read-receipt list for one chat. With no chat open, only stored read flags change.
     * With a chat open, the changed messages are pushed to the view, the unread count is recounted
     * and written to the conversation, and updateUnReadCount is posted. A reply with no read count
     * sets the conversation to 0. handleConfirmHasRead runs the same steps but only for a result
     * of 1.
     */
    public final void handleHasReadList(Object data) {
        ClientLogicMsg.HasReadListRep hasReadListRep = (ClientLogicMsg.HasReadListRep) data;
        long chatId = hasReadListRep.getChatKey();
        int unReadCount = 0;
        // Any open chat selects the second branch, not only the chat the receipt is for.
        if (ChatManagerKit.getInstance().getChatInfo() == null) {
            if (hasReadListRep.getReadCount() > 0) {
                MessageManager.getInstance().updateMessageReadStatus(chatId, hasReadListRep.getReadMsgNoList());
            }
        } else {
            Conversation conversation = ConversationManager.getInstance().getConversation(chatId);
            if (hasReadListRep.getReadCount() > 0) {
                // The count is taken after updateMessageReadStatus, so it already reflects this
                // reply. Example: five stored unread messages, two of them marked read here, leave
                // getUnReadMessageCount at 3, which becomes the conversation's count and the
                // posted value.
                List<Message> messages = MessageManager.getInstance().updateMessageReadStatus(chatId, hasReadListRep.getReadMsgNoList());
                MessageManager.getInstance().notifyMessageChanged(messages);
                unReadCount = (int) MessageManager.getInstance().getUnReadMessageCount(chatId);
                if (conversation != null) {
                    conversation.setUnreadCount(unReadCount);
                    ConversationManager.getInstance().addOrUpdateConversation(conversation);
                }
            } else {
                if (conversation != null) {
                    conversation.setUnreadCount(0);
                    ConversationManager.getInstance().addOrUpdateConversation(conversation);
                }
            }
            ConversationEvent.updateUnReadCount(chatId, unReadCount);
        }
    }

    public final void handleUploadAddressBook(Object data) {
        ClientLogicMsg.UploadAddressBookRep upAddressBookRep = (ClientLogicMsg.UploadAddressBookRep) data;
        Log.i("upload_addressbook", "" + upAddressBookRep.getResult());
    }

    /**
     * Stores a batch of chat messages and folds them into conversations. Each supported message is
     * stored once, and its sender and conversation are collected in the two maps. After the loop,
     * senders and conversations are written out once each, conversation counts are merged with the
     * stored ones, and the conversations are posted as one sticky list. Finally the reply's last
     * entry is confirmed as read to the server.
     */
    public final void handleMessageList(Object data) {
        ClientLogicMsg.MessageListRep messageListRep = (ClientLogicMsg.MessageListRep) data;
        // An empty reply returns before the read confirmation at the end, so nothing is confirmed
        // for it.
        if (messageListRep.getMessagesCount() == 0) {
            return;
        }
        //key:conversationId,value:Conversation
        Map<Long, Conversation> cacheConversationMap = new HashMap<>();
        //Key:userId,value:User
        Map<Long, User> cacheUserMap = new HashMap<>();
        // The open chat and the user are read once for the whole batch.
        ChatInfo chatInfo = ChatManagerKit.getInstance().getChatInfo();
        UserInfo userInfo = UserData.INSTANCE.getUser();
        for (int i = 0; i < messageListRep.getMessagesCount(); i++) {
            BaseMsgStruct.MessageInfo messageInfo = messageListRep.getMessages(i);
            // Unsupported types and type 101 are dropped without being stored, counted or posted;
            // such an entry still takes part in the final read confirmation if it is the reply's
            // last.
            boolean isValidResult = CodeRangeChecker.isSupportedMessageType(messageInfo.getMsgType());
            if (isValidResult && messageInfo.getMsgType() != 101) {
                Message message = EntityUtil.loadFromMessage(messageInfo);
                message.setIsSelf(userInfo.getUid() == messageInfo.getUid());

                if (message.getMsgtype() == 8) {//红包消息
                    MessageTipsRedBag tipsRedBag = EntityUtil.getMessageTipsRedBag(message.getContent());
                    // By Java precedence the test is receiver OR (sender AND not a group key), so
                    // the red bag is marked 1 when the user received it in any chat, or sent it in
                    // a private chat. Example: in a group, a tip naming the user only as sender
                    // leaves the status as it is, yet the message is still stored below.
                    if (tipsRedBag.getRecvuid() == UserData.INSTANCE.getUid()
                            || tipsRedBag.getSenduid() == UserData.INSTANCE.getUid() && !ChatHelper.isIntRange(messageInfo.getChatKey())) {
                        MessageRedBag.setRedBagStatus(tipsRedBag.getRedbag_id(), 1);
                    }
                    // red bag tips that concern neither side are skipped
                    if (tipsRedBag.getRecvuid() != UserData.INSTANCE.getUid() && tipsRedBag.getSenduid() != UserData.INSTANCE.getUid()) {
                        continue;
                    }
                }
                // A recall tip overwrites the stored original message in place and then skips the
                // normal insert path. If no tip can be parsed or the original is not stored, the
                // message falls through and is stored as an ordinary message.
                if (message.getMsgtype() == 12) {
                    MessageTipsReCall messageTipsReCall = EntityUtil.getMessageTipsReCall(message.getContent());
                    // The original message is looked up by the chat message number carried in
                    // the tip; one no longer stored (history cleared) leaves the tip as a row of its own.
                    Message dataMessage = messageTipsReCall == null ? null : MessageManager.getInstance().queryMessage(message.getChatkey(), messageTipsReCall.getChatmsgno());
                    if (dataMessage != null) {
                        // Only content and type are replaced. The stored row keeps its id, number,
                        // sender and time, so it stays in place in the chat with the recall tip as
                        // its body.
                        dataMessage.setContent(message.getContent());
                        dataMessage.setMsgtype(message.getMsgtype());
                        MessageManager.getInstance().addMessage(dataMessage);
                        MessageManager.getInstance().notifyMessageChanged(dataMessage);
                        continue;
                    }
                }

                // A type 10002 message only updates the stored message it refers to through
                // joinGroupMessage; it is never stored itself and adds nothing to a conversation.
                if (message.getMsgtype() == 10002) {
                    joinGroupMessage(message);
                    continue;
                }
                // The lookup by chat key and chat message number separates a new message (null)
                // from one delivered again. It decides isRead, whether a MessageEvent is posted
                // and whether the unread count grows.
                Message unReadMessage = MessageManager.getInstance().queryMessage(message.getChatkey(), message.getChatmsgno());

                // A new message in the chat that is currently open gets isRead 0 and the open view
                // is notified once it is stored (the view marks it read there). The second check
                // compares the chat key with the peer id unpacked from it, which is how a private
                // key is matched.
                boolean inOpenChat = unReadMessage == null && chatInfo != null && (chatInfo.getChatId() == message.getChatkey() || message.getChatkey() == ChatHelper.peerIdOf(message.getChatkey(), userInfo.getUid()));
                if (inOpenChat) {
                    message.setIsRead(0);
                } else if (unReadMessage != null && unReadMessage.getIsRead() == 1) {
                    message.setIsRead(unReadMessage.getIsRead());
                }
                MessageManager.getInstance().addMessage(message);
                if (inOpenChat) MessageManager.getInstance().notifyMessageChanged(message);

                // Only new messages from other users raise a MessageEvent; the user's own messages
                // and redeliveries do not.
                if (unReadMessage == null && message.getUid() != userInfo.getUid()) {
                    EventBus.getDefault().post(MessageEvent.getInstance(message));
                }

                boolean isGroupChat = ChatHelper.isIntRange(messageInfo.getChatKey());
                //保存留言用户的信息
                User sendUser = cacheUserMap.get((long) messageInfo.getUid());
                if (sendUser == null) {
                    sendUser = new User();
                }
                // The sender entry is overwritten per message, so for a uid with several messages
                // in the batch the last one decides the head url and nickname that are stored
                // after the loop.
                sendUser.setHeadUrl(ProtoUtils.decode(messageInfo.getHeadUrl()));
                sendUser.setNickName(ProtoUtils.decode(messageInfo.getNickName()));
                sendUser.setId(new Long(messageInfo.getUid()));
                cacheUserMap.put((long) messageInfo.getUid(), sendUser);

                // A conversation-user link is added for every message, not once per sender.
                ConversationUser conversationUser = new ConversationUser();
                conversationUser.setConversationId(messageInfo.getChatKey());
                conversationUser.setUserId(sendUser.getId());
                ConversationManager.getInstance().addConversationUser(conversationUser);


                // One Conversation object per chat key collects the batch. Each new message from
                // another user adds one unread, and the time, relative time and last number follow
                // the message with the greatest msgTime, with the earlier one winning a tie.
                // Example: three new incoming messages at times 100, 120 and 110 leave unread 3,
                // opertime 120 and the number of the 120 message.
                Conversation conversation = cacheConversationMap.get(messageInfo.getChatKey());
                if (conversation == null) {
                    conversation = new Conversation();
                }
                conversation.setId(messageInfo.getChatKey());
                conversation.setIsGroup(isGroupChat);
                if (unReadMessage == null && message.getUid() != UserData.INSTANCE.getUid()) {
                    conversation.setUnreadCount(conversation.getUnreadCount() + 1);
                }
                if (messageInfo.getMsgTime() > conversation.getOpertime()) {
                    conversation.setOpertime(messageInfo.getMsgTime());
                    conversation.setConversionTime(TimeFormatter2.formatRelativeTime(messageInfo.getMsgTime()));
                    conversation.setLastMsgNo(messageInfo.getChatMsgNo());
                }

                // In a private chat other than a chat with oneself, the title comes from the
                // nickname carried by the message; group conversations get no title here.
                if (!isGroupChat && ChatHelper.peerIdOf(messageInfo.getChatKey(), userInfo.getUid()) != userInfo.getUid()) {
                    conversation.setGroupName(ProtoUtils.decode(messageInfo.getNickName()));
                }

                // conversations of unknown groups are stored directly and their group info is requested
                boolean isNeedUpdate = true;
                if (isGroupChat) {
                    // The group id is the chat key cast to int; the key is one that passed
                    // isIntRange above.
                    long groupId = (int) messageInfo.getChatKey();
                    Group group = GroupMananger.getInstance().getGroup(groupId);
                    // A group not stored yet gets a group-info request for each such message. Its
                    // conversation is written at once with only this batch's count, without the
                    // merge with the stored count below, and it is not part of the sticky post.
                    if (group == null) {
                        isNeedUpdate = false;
                        MessageUtils.requestGroupInfo(groupId, 1, 0);
                    }
                }

                if (isNeedUpdate) {
                    cacheConversationMap.put(conversation.getId(), conversation);
                } else {
                    ConversationManager.getInstance().addOrUpdateConversation(conversation);
                }
            }
        }
        // Each sender is stored once, after all messages have been read.
        for (User user : cacheUserMap.values()) {
            UserManager.getInstance().addOrUpdateUser(user);
        }
        ArrayList<Conversation> conversations = new ArrayList<>();
        // The batch's unread count is added to the stored conversation's count before the batch
        // object is written over it. Example: a stored count of 2 plus three new incoming messages
        // here stores 5.
        for (Conversation conversation : cacheConversationMap.values()) {
            Conversation item = ConversationManager.getInstance().getConversation(conversation.getId());
            if (item != null) {
                conversation.setUnreadCount(conversation.getUnreadCount() + item.getUnreadCount());
            }
            ConversationManager.getInstance().addOrUpdateConversation(conversation);

            conversations.add(conversation);
        }
        ConversationEvent.postSticky(conversations);

        // The confirmation uses the reply's final entry whatever its type and whether or not it
        // was skipped, so each reply sends one confirmation, for that entry's chat and number.
        if (messageListRep.getMessagesCount() > 0) {
            BaseMsgStruct.MessageInfo lastMessageInfo = messageListRep.getMessages(messageListRep.getMessagesCount() - 1);
            if (lastMessageInfo != null) {
                MessageUtils.confirmReadMsg(lastMessageInfo.getChatKey(), lastMessageInfo.getChatMsgNo());
            }
        }
    }

    /**
     * Copies the logged-in user's profile and balances from the notification into the cached
     * UserInfo, then resumes the session: queued requests are sent and the start-up lists are
     * requested.
     */
    public final void handleUserInfo(Object data) {
        UserInfo userInfo = UserData.INSTANCE.getUser();
        ClientLogicMsg.UserInfoNty userInfoNty = (ClientLogicMsg.UserInfoNty) data;
        BaseMsgStruct.UserInfoBody infoBody = userInfoNty.getUserInfo();
        userInfo.setFreezecoin(infoBody.getFreezeCoin());
        userInfo.setShopcoin(infoBody.getShopCoin());
        userInfo.setNickname(ProtoUtils.decode(infoBody.getNickName()));
        userInfo.setHeadurl(ProtoUtils.decode(infoBody.getHeadUrl()));
        userInfo.setZone(ProtoUtils.decode(infoBody.getZone()));
        userInfo.setVipLevel(infoBody.getVipLevel());
        // The coin list is cleared before the loop, so after this call it holds exactly the coin
        // entries of this notification.
        userInfo.clearCoinInfo();
        for (int i = 0; i < infoBody.getCoinsCount(); i++) {
            CoinInfo coinInfo = new CoinInfo();
            coinInfo.setCoin(infoBody.getCoins(i).getCoin());
            coinInfo.setCointype(infoBody.getCoins(i).getCoinType());
            coinInfo.setFreezecoin(infoBody.getCoins(i).getFreezeCoin());
            coinInfo.setShopcoin(infoBody.getCoins(i).getShopCoin());
            coinInfo.setShopfreezecoin(infoBody.getCoins(i).getShopFreezeCoin());
            userInfo.addCoinInfo(coinInfo);
        }
        userInfo.setFid(userInfoNty.getUserInfo().getFid());
        // flush the requests cached while the socket was down
        if (pendingRequests.size() > 0) {
            // Queued requests go straight to SocketClient.send in queue order, bypassing
            // sendRequest; their send results are not checked, and the queue is emptied
            // afterwards.
            for (int i = 0; i < pendingRequests.size(); i++) {
                SocketClient.getInstance().send(pendingRequests.get(i).getMsgId(), pendingRequests.get(i).getData());
            }
        }
        pendingRequests.clear();

        // The replies to these requests come back through onMessage; the pinned-list reply in turn
        // requests offline data, so that request follows these.
        MessageUtils.requestAddressBook();
        MessageUtils.requestMuteNotifyList();
        MessageUtils.requestChatOnTopList();
        MessageUtils.requestSnapchatList();
        //黑名单
        MessageUtils.requestBlackList();
        //好友列表
        MessageUtils.requestFriendList();
        //获取聊天室
        MessageUtils.requestChatroomList();
    }

    /**
     * Each item is recorded as muted. Conversations that already exist for those keys are
     * collected and passed together to ConversationQueue.addConversations, while keys without a
     * stored conversation are recorded but not queued. Nothing is cleared first.
     */
    public final void handleMuteNotifyList(Object data) {
        ClientLogicMsg.MuteNotifyListRep muteNotifyListRep = (ClientLogicMsg.MuteNotifyListRep) data;
        List<Conversation> muteConversations = new ArrayList<>();
        for (int i = 0; i < muteNotifyListRep.getItemsCount(); i++) {
            IMChatTop imChatTop = new IMChatTop();
            imChatTop.setChatKey(muteNotifyListRep.getItems(i).getChatKey());
            imChatTop.setOperTime(muteNotifyListRep.getItems(i).getOperTime());
            ConversationManager.getInstance().addMuteConversation(imChatTop);
            Conversation conversation = ConversationManager.getInstance().getConversation(imChatTop.getChatKey());
            if (conversation != null) {
                muteConversations.add(conversation);
            }
        }
        ConversationQueue.getInstance().addConversations(muteConversations);
    }

    /**
     * Handles a voice-call notification by state. State 2 updates the running call through
     * VoiceCallManager when AppUtils.enabled is set, and otherwise sends operateVoiceCall with 2
     * back for that chat. State 1 opens the call screen only when AppUtils.enabled is not set;
     * other combinations are ignored.
     */
    public final void handleVoiceCall(Object data) {
        ClientLogicMsg.VoiceCallNty voiceCallNty = (ClientLogicMsg.VoiceCallNty) data;
        VoiceCall voiceCall = EntityUtil.loadVoiceCall(voiceCallNty);
        if (voiceCall.getState() == 2) {
            if (AppUtils.enabled) {
                VoiceCallManager.updateCall(voiceCall.getToken(), voiceCall.getChatKey());
            } else {
                MessageUtils.operateVoiceCall(voiceCall.getChatKey(), 2);
            }
        } else if (voiceCall.getState() == 1 && !AppUtils.enabled) {
            // Type 0 is chosen when the logged-in uid is the call's source, and the peer is then
            // the destination; type 1 takes the source as peer. Example: source 7, destination 9
            // and logged-in uid 9 give type 1 and peer uid 7.
            int type = voiceCall.getSrcUid() == UserData.INSTANCE.getUid() ? 0 : 1;
            int uid = type == 0 ? voiceCall.getDestUid() : voiceCall.getSrcUid();
            VoiceChatActivity.Companion.start(AppGlobals.getContext(), uid, type, voiceCall.getToken(), voiceCall.getChatKey());
        }
    }

    public final void handleOfflineData(Object data) {
        ClientLogicMsg.OfflineDataRep offlineDataRep = (ClientLogicMsg.OfflineDataRep) data;
    }

    public final void handleVoiceCallRep(Object data) {
        ClientLogicMsg.VoiceCallRep voiceCallRep = (ClientLogicMsg.VoiceCallRep) data;
    }

    /**
     * The decoded authorisation code and the result are forwarded together in one PayAuthEvent.
     */
    public final void handlePayAuthCode(Object data) {
        ClientLogicMsg.PayAuthCodeRep payAuthCodeRep = (ClientLogicMsg.PayAuthCodeRep) data;
        String key = ProtoUtils.decode(payAuthCodeRep.getAuthCode());
        EventBus.getDefault().post(PayAuthEvent.getInstance(payAuthCodeRep.getResult(), key));
    }

    public final void handleVoiceData(Object data) {
        ClientLogicMsg.VoiceDataNty voiceDataNty = (ClientLogicMsg.VoiceDataNty) data;
        AppUtils.getServerTime();
        voiceDataNty.getTime();
    }

    /**
     * Forwards the red-bag details as converted by EntityUtil.loadRedBagInfo.
     */
    public final void handleRedBagInfo(Object data) {
        ClientLogicMsg.RedBagInfoRep redBagInfoRep = (ClientLogicMsg.RedBagInfoRep) data;
        RedBagInfo redBagInfo = EntityUtil.loadRedBagInfo(redBagInfoRep);
        EventBus.getDefault().post(RedBagInfoEvent.getInstance(redBagInfo));
    }

    /**
     * Sends a request, or queues it while the socket is down. A heartbeat is never queued and goes
     * to SocketClient.send even when disconnected. Any other request is queued, replacing a queued
     * one of the same kind. A connect is then started if none is in progress and a default server
     * is configured, and false is returned. When connected, SocketClient.send's result is
     * returned.
     */
    public boolean sendRequest(MsgCmd msgId, byte[] content) {
        if (!SocketClient.getInstance().isConnected() && msgId != MsgCmd.C2S_MSG_HEART) {
            cacheRequest(msgId, content);
            ServerBeen serverBeen = UserData.INSTANCE.getDefaultServer();
            // This branch runs only when the socket is not connected, so the reconnect called from
            // here always takes its connectSocket path.
            if (!connecting && serverBeen != null) {
                reconnect();
            }
            return false;
        }
        return SocketClient.getInstance().send(msgId, content);
    }

    /**
     * Maps the reply's result to a stored red-bag status: 1 for success or already claimed, 4 for
     * empty (after ChatDataSource.onRedBagEmpty), and 8 for expired. Other results leave the
     * status unchanged. The event with result and id is posted in every case.
     */
    public final void handleRedBagGet(Object data) {
        ClientLogicMsg.RedBagGetRep redBagGetRep = (ClientLogicMsg.RedBagGetRep) data;
        if (redBagGetRep.getResult() == 1 || redBagGetRep.getResult() == ErrorCode.ResultCode.RESULT_CODE_ALREADY_GET_REDBAG.getNumber()) {
            MessageRedBag.setRedBagStatus(redBagGetRep.getRedBagId(), 1);
        } else if (redBagGetRep.getResult() == ErrorCode.ResultCode.RESULT_CODE_REDBAG_EMPTY.getNumber()) {
            ChatDataSource.getInstance().onRedBagEmpty(redBagGetRep.getRedBagId());
            MessageRedBag.setRedBagStatus(redBagGetRep.getRedBagId(), 4);
        }else if (redBagGetRep.getResult() == ErrorCode.ResultCode.RESULT_CODE_EXPIRE_REDBAG.getNumber()) {
            MessageRedBag.setRedBagStatus(redBagGetRep.getRedBagId(), 8);
        }
        EventBus.getDefault().post(RedBagGetEvent.getInstance(redBagGetRep.getResult(), redBagGetRep.getRedBagId()));
    }

    /**
     * Starts a new thread that calls connectWebSocket until the socket reports connected or the
     * thread is interrupted. Example: three failures and then a success wait 1, 2 and 5 seconds
     * between attempts; from the fifth failure on, every wait is 15 seconds.
     */
    public void connectSocket() {
        connecting = true;
        socketThread = new Thread() {
            // The failure count belongs to each thread, so every connectSocket call starts again
            // at a 1-second wait.
            public int timeOutCount = 0;

            @Override
            public void run() {
                // The connected check also runs before the first attempt, so a thread started
                // while the socket is already connected makes no attempt. connectWebSocket returns
                // false at once when no default server is set, which keeps the loop retrying on
                // the same schedule until one is.
                while (!Thread.interrupted() && !SocketClient.getInstance().isConnected()) {
                    boolean connectResult = connectWebSocket();
                    LogUtils.logError("FIMSockManager", "connectWebSocket = " + connectResult);
                    if (!connectResult) {
                        // wait longer after each failed attempt, up to 15 seconds
                        int time = timeOutCount == 0 ? 1000 : timeOutCount == 1 ? 2000 : timeOutCount == 2 ? 5000 : timeOutCount == 3 ? 10000 : 15000;
                        timeOutCount++;
                        try {
                            // Interrupting the thread during this sleep clears the interrupt flag,
                            // so it is set again and the while check ends the loop.
                            Thread.sleep(time);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                            Thread.currentThread().interrupt();
                        }
                    } else {
                        // Success marks the session open and ends the loop.
                        setClosed(false);
                        break;
                    }
                }
            }
        };
        socketThread.start();
    }

    /**
     * Only state 1 adds the chat to the screenshot set; any other state leaves the local record as
     * it is, whereas handleSetScreenshot removes it.
     */
    public final void handleScreenshotGet(Object data) {
        ClientLogicMsg.GetScreenshotRep getScreenshotRep = (ClientLogicMsg.GetScreenshotRep) data;
        if (getScreenshotRep.getState() == 1) {
            IMChatTop imChatTop = new IMChatTop();
            imChatTop.setChatKey(getScreenshotRep.getChatKey());
            ConversationManager.getInstance().addScreenShotConversation(imChatTop);
        }
    }

    /**
     * Every listed chat is added to the snapchat set; nothing is cleared first and no event is
     * posted.
     */
    public final void handleSnapChatList(Object data) {
        ClientLogicMsg.SnapChatListRep snapChatListRep = (ClientLogicMsg.SnapChatListRep) data;
        for (int i = 0; i < snapChatListRep.getItemsCount(); i++) {
            IMChatTop imChatTop = new IMChatTop();
            imChatTop.setChatKey(snapChatListRep.getItems(i).getChatKey());
            imChatTop.setOperTime(snapChatListRep.getItems(i).getOperTime());
            ConversationManager.getInstance().addSnapChatConversation(imChatTop);
        }
    }

    /**
     * Stores the fetched profile, posts it, and re-posts a matching private conversation so it can
     * show the new name.
     */
    public final void handleUserInfoRep(Object data) {
        ClientLogicMsg.GetUserInfoRep getUserInfoRep = (ClientLogicMsg.GetUserInfoRep) data;
        User user = EntityUtil.loadFromBaseInfo(getUserInfoRep.getUserInfo());
        UserManager.getInstance().addOrUpdateUser(user);
        EventBus.getDefault().post(UserInfoEvent.getInstance(user));
        // a conversation waiting for this profile (an advertiser's, a stranger's) takes its name
        Conversation conversation = ConversationManager.getInstance().getConversation(AppGlobals.combineWithUid(user.getId()));
        if (conversation != null && !TextUtils.isEmpty(user.getNickName())) ConversationEvent.postSticky(conversation);
    }

    /**
     * Aliases come in pages: the first page clears the stored aliases, every page adds its
     * entries, and the last page refreshes conversation titles once. Example: a two-page list
     * clears on page one and refreshes titles after page two.
     */
    public final void handleAliasList(Object data) {
        ClientLogicMsg.AliasListRep aliasListRep = (ClientLogicMsg.AliasListRep) data;
        if (aliasListRep.getIsFirst() == 1) {
            UserManager.getInstance().clearAlias();
        }
        for (int i = 0; i < aliasListRep.getAliasesCount(); i++) {
            int uid = aliasListRep.getAliases(i).getUid();
            String alias = ProtoUtils.decode(aliasListRep.getAliases(i).getAlias());
            UserManager.getInstance().addAlias(uid, alias);
        }

        if (aliasListRep.getIsLast() == 1) {
            ConversationEvent.updateConversationAlias();
        }
    }

    /**
     * Compares each group summary with the stored group to decide what to fetch. An unknown group
     * gets its full message list from 0 and a group-info request. A known group gets info when its
     * attribute version rose or its member count changed, and gets messages after the stored
     * number when the server's number is higher. All summaries are then stored at once and the
     * info requests sent.
     */
    public final void handleGroupBase(Object data) {
        ClientLogicMsg.GroupBaseNty groupBaseNty = (ClientLogicMsg.GroupBaseNty) data;
        //需要请求群消息的数组
        List<Integer> needRequestGroupInfo = new ArrayList<>();
        //群对象数组
        List<Group> groups = new ArrayList<>();
        for (int i = 0; i < groupBaseNty.getGroupsCount(); i++) {
            BaseMsgStruct.GroupInfoMsg groupInfoBody = groupBaseNty.getGroups(i);
            Group group = EntityUtil.loadFromGroup(groupInfoBody);
            groups.add(group);
            Group localGroup = GroupMananger.getInstance().getGroup(groupInfoBody.getGroupId());
            if (localGroup == null) {
                needRequestGroupInfo.add(groupInfoBody.getGroupId());
                MessageUtils.requestMsgList(groupInfoBody.getGroupId(), 0);
            } else {
                // The comparisons use the group as stored before this notification, since the
                // summaries are written only after the loop. Example: stored version 3 against
                // server 4 leads to a group-info request, and stored number 10 against server 12
                // leads to requestMsgList from 10.
                int memberCount = localGroup.getMemberCnt();
                if (localGroup.getAttrversion() < groupInfoBody.getAttrVersion() || memberCount != group.getMemberCnt()) {
                    needRequestGroupInfo.add(groupInfoBody.getGroupId());
                }
                if (localGroup.getChatmsgno() < groupInfoBody.getChatMsgNo()) {
                    MessageUtils.requestMsgList(groupInfoBody.getGroupId(), localGroup.getChatmsgno());
                }
            }
        }
        GroupMananger.getInstance().addOrUpdateGroup(groups);
        for (int i = 0; i < needRequestGroupInfo.size(); i++) {
            // The last argument is 1 only on the final request. Example: three groups needing info
            // are requested with 0, 0 and 1.
            MessageUtils.requestGroupInfo(needRequestGroupInfo.get(i), 0, needRequestGroupInfo.size() == i + 1 ? 1 : 0);
        }
        // Groups are posted only when at least one needed an info request; a notification that
        // only triggers message fetches posts nothing.
        if (needRequestGroupInfo.size() > 0) {
            GroupMananger.getInstance().postGroups(groups);
        }
    }

    /**
     * On success the apply list is requested again. For state 1, the incremental friend list is
     * requested as well and a local tip of type 10000 is added to the private chat with the
     * applicant. The event with result, state and uid is posted for every result.
     */
    public final void handleApplyHandle(Object data) {
        ClientLogicMsg.ApplyHandleRep applyHandleRep = (ClientLogicMsg.ApplyHandleRep) data;
        if (applyHandleRep.getResult() == 1) {
            MessageUtils.requestFriendApplyList();
            if (applyHandleRep.getState() == 1) {
                MessageUtils.requestFriendIncrList();
                String mText = AppGlobals.getString2(ResourceIds2.friendAddedTip);
                // The private chat key combines the applicant's uid and the user's own uid through
                // AppGlobals.combineIds, the same derivation handleDeleteFriend uses to find the
                // conversation to remove.
                long chatKey = AppGlobals.combineIds(applyHandleRep.getUid(), UserData.INSTANCE.getUser().getUid());
                Message message = MessageFactory.createMessage(10000, mText, chatKey);
                MessageUtils.sendPrivateMessageOnly(message);
            }
        }
        EventBus.getDefault().post(ApplyHandleEvent.getInstance(applyHandleRep.getResult(), applyHandleRep.getState(), applyHandleRep.getUid()));
    }

    /**
     * The full friend list is fetched again only when the notification asks for a refresh.
     */
    public final void handleFriendNty(Object data) {
        ClientLogicMsg.FriendNty friendNty = (ClientLogicMsg.FriendNty) data;
        if (friendNty.getNeedRefresh()) {
            MessageUtils.requestFriendList();
        }
    }

    /**
     * Records the server clock from the heartbeat reply. AppUtils keeps it in whole seconds
     * together with the local second at which it arrived, and HeartbeatManager keeps the
     * millisecond value. Example: a server time of 5000123 ms is stored in AppUtils as 5000.
     */
    public final void handleHeartbeat(Object data) {
        ClientLogicMsg.HeartbeatRep heartbeatRep = (ClientLogicMsg.HeartbeatRep) data;
        AppUtils.serverBaseTime = (int) (heartbeatRep.getServerTime() / 1000);
        AppUtils.launchTime = (int) (System.currentTimeMillis() / 1000);
        HeartbeatManager.serverTime = heartbeatRep.getServerTime();
        HeartbeatManager.clientTime = heartbeatRep.getServerTime();
        System.gc();
    }

    /**
     * The cached room, if present, gains one member; the event is posted even when the room is not
     * cached.
     */
    public final void handleJoinChatRoomNty(Object data) {
        ClientLogicMsg.JoinChatRoomNty chatRoomNty = (ClientLogicMsg.JoinChatRoomNty) data;
        User user = EntityUtil.loadFromBaseInfo(chatRoomNty.getUser());
        ChatRoom chatRoom = ChatRoomCache.getRoom(chatRoomNty.getRoomKey());
        if (chatRoom != null) {
            chatRoom.setUsercnt(chatRoom.getUsercnt() + 1);
        }
        EventBus.getDefault().post(RoomJoinNtyEvent.getInstance(chatRoomNty.getRoomKey(), user));
    }

    /**
     * Converts the listener's message id to the MsgCmd with the same number and parses the payload
     * for the logged-in uid, narrowed to int.
     */
    @Override
    public Object decode(MsgDefine.ClientMsgId cmd, byte[] data) throws InvalidProtocolBufferException {
        return MessageUtils.parseResponse(MsgCmd.forNumber(cmd.getNumber()), data, (int) UserData.INSTANCE.getUid());
    }

    /**
     * Routes each message id to its handler synchronously inside the switch; ids without a case
     * fall to default and are ignored.
     */
    @Override
    public void onMessage(MsgDefine.ClientMsgId msgContent, Object data) {
        switch (msgContent) {
            case S2C_MSG_LOGIN_REP://登录返回
                handleLoginRep(data);
                break;
            case C2S_MSG_HEART://心跳包
                handleHeartbeat(data);
                break;
            case S2C_MSG_GET_ADDRESSBOOK_REP://获取通讯录
                handleAddressBook(data);
                break;
            case S2C_MSG_USER_INFO://拉取用户信息
                handleUserInfo(data);
                break;
            case S2C_MSG_GET_ALIAS_LIST_REP:
                handleAliasList(data);
                break;
            case S2C_MSG_GET_MSG_LIST_REP://消息列表
                handleMessageList(data);
                break;
            case S2C_MSG_GROUP_BASE_NTY:
                handleGroupBase(data);
                break;
            case S2C_MSG_CONFIRM_HASREAD_MSG_REP:
                handleConfirmHasRead(data);
                break;
            case S2C_MSG_CONFIRM_READ_MSG_REP://确认已读消息
                handleConfirmRead(data);
                break;
            case S2C_MSG_DEL_CHAT_MSG_REP://删除聊天消息
                handleDelChatMsg(data);
                break;
            case S2C_MSG_CREATE_GROUP_CHAT_REP:
                handleCreateGroup(data);
                break;
            case S2C_MSG_UPLOAD_ADDRESSBOOK_REP:
                handleUploadAddressBook(data);
                break;
            case S2C_MSG_SEND_PRIVATE_MSG_REP://发送单聊响应
                handleSendPrivateMsg(data);
                break;
            case S2C_MSG_SEND_GROUP_MSG_REP://发送群聊响应
                handleSendGroupMsg(data);
                break;
            case S2C_MSG_FRIEND_LIST_REP://获取好友列表
                handleFriendList(data);
                break;
            case S2C_MSG_RED_NTY:
                handleRedNty(data);
                break;
            case S2C_MSG_SET_ALIAS_REP://设置别名响应
                handleSetAlias(data);
                break;
            case S2C_MSG_GET_CHAT_ON_TOP_LIST_REP://获取置顶列表
                handleChatTopList(data);
                break;
            case S2C_MSG_SET_CHAT_ON_TOP_REP://置顶设置
                handleSetChatTop(data);
                break;
            case S2C_MSG_SET_MUTE_NOTIFICATIONS_REP://屏蔽通知
                handleSetMuteNotify(data);
                break;
            case SC2_MSG_GET_BLACK_LIST_REP://获取黑名单列表
                handleBlackList(data);
                break;
            case S2C_MSG_ADD_GROUP_MEMBER_REP://增加群成员
                handleAddGroupMember(data);
                break;
            case S2C_MSG_MODIFY_GROUPNOTIFY_REP://修改群公告
                handleModifyGroupNotify(data);
                break;
            case S2C_MSG_READ_GROUP_NOTIFY_REP://确认已读群公告
                handleReadGroupNotify(data);
                break;
            case S2C_MSG_DEL_GROUP_MEMBER_REP://删除(踢群)群成员
                handleDelGroupMember(data);
                break;
            case S2C_MSG_DISMISS_GROUP_REP://解散群
                handleDismissGroup(data);
                break;
            case S2C_MSG_MODIFY_GROUPNAME_REP://修改群名称
                handleModifyGroupName(data);
                break;
            case S2C_MSG_FRIEND_APPLY_LIST_REP://好友申请列表
                handleFriendApplyList(data);
                break;
            case S2C_MSG_ADD_FRIEND_REP://添加好友
                handleAddFriend(data);
                break;
            case S2C_MSG_HANDLE_FRIEND_APPLY_REP://处理好友申请
                handleApplyHandle(data);
                break;
            case S2C_MSG_HANDLE_FRIEND_NTY:
                handleFriendNty(data);
                break;
            case S2C_MSG_DELETE_FRIEND_REP://删除好友
                handleDeleteFriend(data);
                break;
            case S2C_MSG_GET_FRIEND_INCR_LIST_REP:
                handleFriendIncrList(data);
                break;
            case S2C_MSG_GET_MUTE_NOTIFY_LIST_REP:
                handleMuteNotifyList(data);
                break;
            case S2C_MSG_GET_SCREENSHOT_REP:
                handleScreenshotGet(data);
                break;
            case S2C_MSG_SET_SCREENSHOT_REP://设置截图提示
                handleSetScreenshot(data);
                break;
            case S2C_MSG_GET_USER_INFO_REP://获取用户资料
                handleUserInfoRep(data);
                break;
            case S2C_MSG_SET_NAME_REP://修改用户名
                handleSetName(data);
                break;
            case S2C_MSG_SET_SIGN_REP://修改签名
                handleSetSign(data);
                break;
            case S2C_MSG_SET_REGION_REP://修改区域
                handleSetRegion(data);
                break;
            case S2C_MSG_SET_HEADURL_REP://设置用户头像
                handleSetHeadUrl(data);
                break;
            case S2C_MSG_GET_SNAPCHAT_LIST_REP:
                handleSnapChatList(data);
                break;
            case S2C_MSG_SET_SNAPCHAT_REP:
                handleSetSnapChat(data);
                break;
            case S2C_MSG_SET_GROUP_NICKNAME_REP:
                handleSetGroupNickname(data);
                break;
            case S2C_MSG_GET_GROUP_NICKNAME_LIST_REP:
                handleGroupNicknameList(data);
                break;
            case SC2_MSG_SET_BLACK_LIST_REP://拉黑
                handleSetBlackList(data);
                break;
            case S2C_MSG_GET_GROUP_INFO_REP://获取群信息
                handleGroupInfo(data);
                break;
            case S2C_MSG_GET_GROUP_MEMBER_LIST_REP:
                handleGroupMemberList(data);
                break;
            case S2C_MSG_GET_HASREAD_LIST_REP://获取已读列表
                handleHasReadList(data);
                break;
            case S2C_MSG_PHP_MSGBOX_NTY:
                handleMsgBoxNty(data);
                break;
            case S2C_MSG_SET_GROUPLOOK_LIMITS_REP:
                handleGroupLookLimitsRep(data);
                break;
            case S2C_MSG_SET_GROUPINFO_LIMITS_REP:
                handleGroupInfoLimitsRep(data);
                break;
            case S2C_MSG_GET_CHATROOM_LIST_REP:
                handleChatRoomList(data);
                break;
            case S2C_MSG_GET_CHATROOM_MEMBERS_REP:
                handleChatRoomMembers(data);
                break;
            case S2C_MSG_JOIN_CHATROOM_REP:
                handleJoinChatRoom(data);
                break;
            case S2C_MSG_QUIT_CHATROOM_REP:
                handleQuitChatRoom(data);
                break;
            case S2C_MSG_CHATROOM_KICKOUT_REP:
                handleChatRoomKickOut(data);
                break;
            case S2C_MSG_CHATROOM_FORBID_REP:
                handleChatRoomForbid(data);
                break;
            case S2C_MSG_SEND_CHATROOM_MSG_REP:
                handleSendChatRoomMsg(data);
                break;
            case S2C_MSG_CHATROOM_SET_ADMIN_REP:
                handleChatRoomAdmin(data);
                break;
            case S2C_MSG_JOIN_CHATROOM_NTY:
                handleJoinChatRoomNty(data);
                break;
            case S2C_MSG_JOINGROUP_BYQRCODE_REP:
                handleJoinGroupQrcode(data);
                break;
            case S2C_MSG_DEL_CHATROOM_MSG_REP:
                handleChatRoomDelMsg(data);
                break;
            case S2C_MSG_SET_GROUPADMIN_NEW_REP:
                handleSetGroupAdminNew(data);
                break;
            case S2C_MSG_SET_GROUPADMIN_REP:
                handleSetGroupAdmin(data);
                break;
            case S2C_MSG_DEL_GROUPADMIN_REP:
                handleDelGroupAdmin(data);
                break;
            case S2C_MSG_SET_GROUPHOST_REP:
                handleSetGroupHost(data);
                break;
            case S2C_MSG_PCAUTH_REP:
                handlePcAuth(data);
                break;
            case S2C_MSG_SET_GROUPSENDMSG_LIMIT_REP:
                handleGroupSendMsgLimitRep(data);
                break;
            case S2C_MSG_SET_FORBID_TM_REP:
                handleSetForbidTime(data);
                break;
            case S2C_MSG_GET_CHATROOM_HISTORY_MSG_REP:
                handleChatRoomHistory(data);
                break;
            case S2C_MSG_SEND_CHATROOM_AD_REP:
                handleChatRoomAd(data);
                break;
            case S2C_MSG_GET_PAY_AUTH_CODE_REP:
                handlePayAuthCode(data);
                break;
            case S2C_MSG_GET_REDBAG_INFO_REP:
                handleRedBagInfo(data);
                break;
            case S2C_MSG_GET_REDBAG_REP:
                handleRedBagGet(data);
                break;
            case S2C_MSG_ADD_FRIEND_BYFID_REP:
                handleAddFriendByFid(data);
                break;
            case S2C_MSG_VOICE_CALL_NTY:
                handleVoiceCall(data);
                break;
            case S2C_MSG_VOICE_DATA_NTY:
                handleVoiceData(data);
                break;
            case S2C_MSG_VOICE_CALL_REP:
                handleVoiceCallRep(data);
                break;
            case S2C_MSG_OPER_VOICE_CALL_REP:
                handleOperVoiceCall(data);
                break;
            case S2C_MSG_LOGIN_OTHER_NTY:
                handleLoginOther(data);
                break;
            case S2C_MSG_SET_GROUP_HEADURL_REP:
                handleSetGroupHeadUrl(data);
                break;
            case C2S_MSG_GET_OFFLINE_DATA_REP:
                handleOfflineData(data);
                break;
            case S2C_MSG_NEED_READ_GROUP_NOTIFY_REP:
                handleNeedReadGroupNotify(data);
                break;
            default:
                break;
        }
    }

    /**
     * The already-in-room result is treated like success, so a repeated join still produces the
     * join event with the room; any other result posts nothing.
     */
    public final void handleJoinChatRoom(Object data) {
        ClientLogicMsg.JoinChatRoomRep chatRoomRep = (ClientLogicMsg.JoinChatRoomRep) data;
        if (chatRoomRep.getResult() == 1 || chatRoomRep.getResult() == ErrorCode.ResultCode.RESULT_CODE_IN_CHATROOM.getNumber()) {
            ChatRoom chatRoom = EntityUtil.loadChatRoom(chatRoomRep.getRoom());
            EventBus.getDefault().post(ChatRoomJoinEvent.getInstance(chatRoom));
        }
    }

    /**
     * Forwards the join result only; no group is stored here.
     */
    public final void handleJoinGroupQrcode(Object data) {
        ClientLogicMsg.JoinGroupQrcodeRep groupQrcodeRep = (ClientLogicMsg.JoinGroupQrcodeRep) data;
        EventBus.getDefault().post(GroupJoinConfirmEvent.getInstance(groupQrcodeRep.getResult()));
    }

    /**
     * Reacts to a login notification that names a different device id. On a mismatch the socket is
     * disconnected, the login screen opened and a notice shown; a null id or this device's own id
     * changes nothing. disconnect also sets the closed flag that onClose checks before
     * reconnecting.
     */
    public final void handleLoginOther(Object data) {
        ClientLogicMsg.LoginOtherNty loginOtherNty = (ClientLogicMsg.LoginOtherNty) data;
        String id = ProtoUtils.decode(loginOtherNty.getDeviceId());
        String realId = AppGlobals.getDeviceId();
        if (id != null && !id.equals(realId)) {
            disconnect();
            LoginActivity.Companion.start(AppGlobals.getContext(), false);
            ToastUtils2.show(ResourceIds2.loginElsewhere);
        }
    }

    /**
     * Queues a request to be sent by handleUserInfo after the next login. Heartbeats are not
     * queued; earlier entries of the same kind are removed, and the new one is appended at the
     * tail.
     */
    public void cacheRequest(MsgCmd msgId, byte[] data) {
        if (msgId == MsgCmd.C2S_MSG_HEART) {
            return;
        }
        // only the latest request of each kind is kept
        for (int i = 0; i < pendingRequests.size(); i++) {
            // Stepping i back after a removal re-checks the entry that moved into that slot.
            // Example: a queue A1, B, A2 with a new A3 becomes B, A3, so the new request now sits
            // behind B.
            if (pendingRequests.get(i).getMsgId() == msgId) {
                pendingRequests.remove(i);
                i--;
            }
        }
        PendingRequest request = new PendingRequest();
        request.setMsgId(msgId);
        request.setData(data);
        pendingRequests.add(request);
    }

    /**
     * Handles the login reply. The conversation list is cleared first, and handleChatTopList later
     * refills it. The server time, in seconds, is stored with the local time in milliseconds, and
     * sound is switched off. The custom-service list is replaced whatever the result.
     */
    public final void handleLoginRep(Object data) {
        ClientLogicMsg.LoginRep loginRep = (ClientLogicMsg.LoginRep) data;
        ConversationEvent.clearConversation();
        ImConfigManager.getInstance().getImConfig().setServer_time(loginRep.getServerTime() / 1000L);
        ImConfigManager.getInstance().getImConfig().setLocalTime(System.currentTimeMillis());
        ImConfigManager.getInstance().getImConfig().setPlaySound(false);
        List<CustomService> customServices = new ArrayList<>();
        for (int i = 0; i < loginRep.getCustomServicesCount(); i++) {
            CustomService customService = new CustomService();
            customService.setCustomType(loginRep.getCustomServices(i).getCustomType());
            customService.setUid(loginRep.getCustomServices(i).getUid());
            customServices.add(customService);
        }
        UserData.INSTANCE.setCustomInfoList(customServices);
        // Success stores the uid for push and uploads the push id when one is present; the
        // fast-key error logs the user out; any other code is shown with the numeric result
        // appended. getPayPasswdState runs in all three cases.
        if (loginRep.getResult() == ErrorCode.ResultCode.RESULT_CODE_SUCCESS.getNumber()) {
            int uid = (int) UserData.INSTANCE.getUid();
            CredentialStore.instance.setUid(uid);
            String pushId = CredentialStore.instance.getPushId();
            if (pushId != null && pushId.length() > 0) {
                MessageUtils.uploadPushId(pushId, 6);
            }
        } else if (loginRep.getResult() == ErrorCode.ResultCode.RESULT_CODE_FASTKEY_ERROR.getNumber()) {
            ToastUtils.showLong(ResourceIds2.loginElsewhere);
            UserData.INSTANCE.logout();
        } else {
            String err = AppGlobals.getString2(ResourceIds2.loginFailed) + loginRep.getResult();
            ToastUtils.showLong(err);
        }
        UserData.INSTANCE.getPayPasswdState();
    }

    /**
     * Tries one connection to the default server and returns SocketClient.connect's result, which
     * the connect loop uses to decide whether to wait and retry. Without a default server it
     * returns false at once and leaves connecting unchanged.
     */
    public boolean connectWebSocket() {
        ServerBeen serverBeen = UserData.INSTANCE.getDefaultServer();
        if (serverBeen == null) {
            return false;
        }
        connecting = true;
        // NetEvent 4 is posted before every attempt, so subscribers see each retry.
        EventBus.getDefault().post(NetEvent.getInstance(4));
        return SocketClient.getInstance().connect(serverBeen.getSvrip(), serverBeen.getWebsvrport(), this);
    }

    /**
     * The new name is read from GroupMananger.getChangeGroupName rather than from the reply, so
     * the pending name must be stored there before the rename request is sent. After a successful
     * rename, the group is stored and posted and a tip is sent into the group. The change event is
     * then posted and the conversation title updated.
     */
    public final void handleModifyGroupName(Object data) {
        ClientLogicMsg.ModifyGroupNameRep modifyGroupNameRep = (ClientLogicMsg.ModifyGroupNameRep) data;
        if (modifyGroupNameRep.getResult() == 1) {
            Group group = GroupMananger.getInstance().getGroup(modifyGroupNameRep.getGroupId());
            String name = GroupMananger.getInstance().getChangeGroupName();
            group.setGroupname(name);
            GroupMananger.getInstance().addOrUpdateGroup(group);
            GroupMananger.getInstance().postGroup(group);

            long uid = UserData.INSTANCE.getUser().getUid();
            User user = UserManager.getInstance().getChatUser(uid);
            // The text starts with the user's nickname when the user is stored locally; otherwise
            // it starts directly with the changed-name text.
            String mText = AppGlobals.getString2(ResourceIds2.groupNameChanged) + " '" + name + "'";
            if (user != null) {
                mText = user.getNickName() + AppGlobals.getString2(ResourceIds2.groupNameChanged) + "'" + name + "'";
            }
            Message message = MessageFactory.createMessage(10000, mText, modifyGroupNameRep.getGroupId());
            MessageUtils.sendGroupMessageOnly(message);

            EventBus.getDefault().post(GroupChangeInfoEvent.getInstance(modifyGroupNameRep.getResult(), name, modifyGroupNameRep.getGroupId()));

            Conversation conversation = ConversationManager.getInstance().getConversation(modifyGroupNameRep.getGroupId());
            if (conversation != null) {
                conversation.setConversationName(name);
                ConversationManager.getInstance().addOrUpdateConversation(conversation);
            }
        }
    }

    /**
     * Ends the session without an automatic reconnect. The heartbeat, socket and timer stop first.
     * closed is set so onClose does not reconnect, and reconnecting is cleared so onClose reaches
     * that check. A running connect loop is interrupted, and NetEvent 7, the event onClose also
     * posts, is sent last.
     */
    public void disconnect() {
        HeartbeatManager.stop();
        SocketClient.getInstance().close();
        SocketClient.getInstance().release();
        SocketTimer.getInstance().cancel();
        closed = true;
        reconnecting = false;
        if (socketThread != null && socketThread.isAlive()) {
            socketThread.interrupt();
            socketThread = null;
        }
        EventBus.getDefault().post(NetEvent.getInstance(7));
    }

    /**
     * The notice text is read from GroupMananger.getGroupNotice rather than from the reply, so it
     * must be stored there before the request is sent. On success a tip with the notice and the
     * user's nickname is sent into the group; the event reports whether the result was 1.
     */
    public final void handleModifyGroupNotify(Object data) {
        ClientLogicMsg.ModifyGroupNotifyRep modifyGroupNotifyRep = (ClientLogicMsg.ModifyGroupNotifyRep) data;
        if (modifyGroupNotifyRep.getResult() == 1) {
            String userName = UserData.INSTANCE.getUser().getNickname();
            String msgText = AppGlobals.getString2(ResourceIds2.groupNotice) + "：'" + GroupMananger.getInstance().getGroupNotice() + "' --" + userName;
            Message message = MessageFactory.createMessage(10000, msgText, modifyGroupNotifyRep.getGroupId());
            MessageUtils.sendGroupMessageOnly(message);
        }
        EventBus.getDefault().post(GroupNoticeModifyEvent.getInstance(modifyGroupNotifyRep.getResult() == 1 ? true : false));
    }

    /**
     * A socket that still reports connected is recovered through SocketClient.reconnect on its own
     * thread; otherwise the connect loop starts.
     */
    public void reconnect() {
        if (SocketClient.getInstance().isConnected()) {
            startReconnect();
        } else {
            connectSocket();
        }
    }

    /**
     * The notice is posted for the group chat that is open, looked up from the open chat's id
     * rather than from the reply; with no group chat open, nothing happens.
     */
    public final void handleNeedReadGroupNotify(Object data) {
        ClientLogicMsg.NeedReadGroupNotifyRep need = (ClientLogicMsg.NeedReadGroupNotifyRep) data;
        if (need.getResult() == 1) {
            ChatInfo chatInfo = ChatManagerKit.getInstance().getChatInfo();
            if (chatInfo != null && chatInfo.isGroup()) {
                Group group = ChatDataSource.getInstance().getGroup(chatInfo.getChatId());
                EventBus.getDefault().post(GroupNotice.getInstance(group));
            }
        }
    }

    /**
     * Result 2 ends the call before the event is built, so the event carries the chat key
     * VoiceCallManager reports after ending; every result is posted.
     */
    public final void handleOperVoiceCall(Object data) {
        ClientLogicMsg.OperVoiceCallRep operVoiceCallRep = (ClientLogicMsg.OperVoiceCallRep) data;
        if (operVoiceCallRep.getResult() == 1) {
        } else if (operVoiceCallRep.getResult() == 2) {
            VoiceCallManager.endCall();
        }
        EventBus.getDefault().post(VoiceCallEvent.getInstance(operVoiceCallRep.getResult(), VoiceCallManager.getChatKey()));
    }

    /**
     * Marks a stored join request as handled when its confirmation arrives. The confirmation names
     * the request by chat message number in the same chat, and a request that is missing or
     * already handled is left alone. handleMessageList and handleSendGroupMsg call this instead of
     * storing the confirmation.
     */
    public final void joinGroupMessage(Message message) {
        MessageJoinGroupConfirm messageJoinGroupConfirm = EntityUtil.getMessageJoinGroupCfm(message.getContent());
        if (messageJoinGroupConfirm != null) {
            Message message1 = MessageManager.getInstance().queryMessage(message.getChatkey(), messageJoinGroupConfirm.getChatmsgno());
            if (message1 != null) {
                MessageJoinGroup messageJoinGroup = EntityUtil.getMessageJoinGroup(message1.getContent());
                if (!messageJoinGroup.isHanded()) {
                    messageJoinGroup.setHanded(true);

                    // The content is rebuilt from the parsed fields, so it holds only hoster,
                    // users and isHanded; any other fields of the stored JSON are not carried
                    // over.
                    JsonObject hoster = new JsonObject();
                    hoster.addProperty("uid", messageJoinGroup.getHoster().getUid());
                    hoster.addProperty("nickname", messageJoinGroup.getHoster().getNickname());
                    hoster.addProperty("headurl", messageJoinGroup.getHoster().getHeadurl());
                    JsonArray jsonArray = new JsonArray();
                    for (int i = 0; i < messageJoinGroup.getUsers().size(); i++) {
                        OtherInfo info = messageJoinGroup.getUsers().get(i);
                        if (messageJoinGroup.getUsers() != null) {
                            JsonObject entry = new JsonObject();
                            entry.addProperty("uid", info.getUid());
                            entry.addProperty("nickname", info.getNickname());
                            entry.addProperty("headurl", info.getHeadurl());
                            entry.addProperty("realNickName", info.getRealNickName());
                            jsonArray.add(entry);
                        }
                    }
                    JsonObject newJson = new JsonObject();
                    newJson.add("hoster", hoster);
                    newJson.add("users", jsonArray);
                    newJson.addProperty("isHanded", messageJoinGroup.isHanded());
                    message1.setContent(newJson.toString());

                    MessageManager.getInstance().addMessage(message1);
                    MessageManager.getInstance().notifyMessageChanged(message1);
                }
            }
        }

    }

    public final void handlePcAuth(Object data) {
        ClientLogicMsg.PcAuthRep pcAuthRep = (ClientLogicMsg.PcAuthRep) data;
        EventBus.getDefault().post(PCAuthEvent.getInstance(pcAuthRep.getResult()));
    }

    /**
     * Runs SocketClient.reconnect on a new thread with reconnecting set. A success clears the
     * flag, while a failure leaves it set, so onClose keeps returning early until disconnect or a
     * later success clears it.
     */
    public void startReconnect() {
        reconnecting = true;
        new Thread() {
            @Override
            public void run() {
                boolean result = SocketClient.getInstance().reconnect();
                LogUtils.logError("FIMSockManager", "reconnect = " + result);
                if (result) {
                    setReconnecting(false);
                }
            }
        }.start();
    }

    /**
     * Returns the value just stored, so a caller can set and test the flag in one expression.
     */
    public static boolean setClosed(boolean close) {
        closed = close;
        return closed;
    }

    public static boolean setReconnecting(boolean reconn) {
        reconnecting = reconn;
        return reconnecting;
    }

    /**
     * The content is decoded to text and dispatched through msgBoxDispatcher rather than posted
     * directly.
     */
    public final void handleMsgBoxNty(Object data) {
        ClientLogicMsg.PhpMsgBoxNty msgBoxNty = (ClientLogicMsg.PhpMsgBoxNty) data;
        String content = ProtoUtils.decode(msgBoxNty.getContent());
        msgBoxDispatcher.dispatch(MsgBoxNty.getInstance(content));
    }

    public final void handleAddFriendByFid(Object data) {
        ClientLogicMsg.AddFriendByFidRep addFriendByFidRep = (ClientLogicMsg.AddFriendByFidRep) data;
        EventBus.getDefault().post(AddFriendEvent.getInstance(1));
    }

    public final void handleQuitChatRoom(Object data) {
        ClientLogicMsg.QuitChatRoomRep quitChatRoomRep = (ClientLogicMsg.QuitChatRoomRep) data;
    }

    /**
     * Forwards the result in AddFriendEvent; no friend list changes here.
     */
    public final void handleAddFriend(Object data) {
        ClientLogicMsg.AddFriendRep addFriendRep = (ClientLogicMsg.AddFriendRep) data;
        EventBus.getDefault().post(AddFriendEvent.getInstance(addFriendRep.getResult()));
    }

    public final void handleReadGroupNotify(Object data) {
        ClientLogicMsg.ReadGroupNotifyRep readGroupNotifyRep = (ClientLogicMsg.ReadGroupNotifyRep) data;
        readGroupNotifyRep.getResult();
    }

    /**
     * Forwards the result only; no member is stored here.
     */
    public final void handleAddGroupMember(Object data) {
        ClientLogicMsg.AddGroupMemberRep addGroupMemberRep = (ClientLogicMsg.AddGroupMemberRep) data;
        EventBus.getDefault().post(GroupAddMemberEvent.getInstance(addGroupMemberRep.getResult()));
    }

    /**
     * Acts on a red-dot notification by type. Types 1 and 2 fetch the messages after the newest
     * stored number for the chat and may play a sound. Type 3 refreshes the group's info. Type 4
     * posts the apply count and may play a sound. Other types are ignored.
     */
    public final void handleRedNty(Object data) {
        ClientLogicMsg.RedNty redNty = (ClientLogicMsg.RedNty) data;
        BaseMsgStruct.RedNotifyBody redNotifyBody = redNty.getBody();
        if (redNotifyBody.getType() == 1 || redNotifyBody.getType() == 2) {
            // The fetch starts after the highest stored number, so only messages not yet stored
            // are requested. Example: a chat stored up to 40 is requested from 40, and
            // handleMessageList stores what follows.
            int maxMsgNo = MessageManager.getInstance().getMaxMessageNo(redNotifyBody.getChatKey());
            MessageUtils.requestMsgList(redNotifyBody.getChatKey(), maxMsgNo);
            // The fetch is sent before these checks, so run mode 0 and an open chat with the same
            // key only suppress the sound. A sound plays only for an existing, unmuted
            // conversation.
            if (AppGlobals.getRunMode() == 0) {
                return;
            }
            ChatInfo chatInfo = ChatManagerKit.getInstance().getChatInfo();
            if (chatInfo != null && chatInfo.getChatId() == redNotifyBody.getChatKey()) {
                return;
            }
            Conversation conversation = ConversationManager.getInstance().getConversation(redNotifyBody.getChatKey());
            if (conversation != null && !conversation.isMute()) {
                CallSoundPlayer.play();
            }
        } else if (redNotifyBody.getType() == 3) {
            MessageUtils.requestGroupInfo(redNotifyBody.getChatKey(), 0, 0);
        } else if (redNotifyBody.getType() == 4) {
            ApplyRedNty redNty1 = ApplyRedNty.getInstance(
                    redNotifyBody.getCount(),
                    1
            );
            EventBus.getDefault().post(redNty1);
            Conversation conversation = ConversationManager.getInstance().getConversation(redNotifyBody.getChatKey());
            if (conversation != null && !conversation.isMute()) {
                CallSoundPlayer.play();
            }
        }
    }

    /**
     * Forwards the result only.
     */
    public final void handleChatRoomAdmin(Object data) {
        ClientLogicMsg.ChatRoomAdminRep chatRoomAdminRep = (ClientLogicMsg.ChatRoomAdminRep) data;
        EventBus.getDefault().post(ChatRoomAdminEvent.getInstance(chatRoomAdminRep.getResult()));
    }

    /**
     * Handles a chat-room advertisement. Type 3 becomes a private conversation with the
     * advertiser: the profile is requested, the conversation is created or its preview replaced,
     * its unread count rises by one, and a local message is added to it. Types 1 and 2 are posted
     * for the room; other types are ignored.
     */
    public final void handleChatRoomAd(Object data) {
        ClientLogicMsg.SendChatRoomAdRep chatRoomAdRep = (ClientLogicMsg.SendChatRoomAdRep) data;
        String text = ProtoUtils.decode(chatRoomAdRep.getContent());
        MessageAd messageAd = EntityUtil.getAdMessage(text);
        if (messageAd.getAdType() == 3) {
            AdUser adUser = messageAd.getUser();
            // The profile reply is handled by handleUserInfoRep, which re-posts this conversation
            // once a nickname is known.
            MessageUtils.requestUserInfo("", (int) adUser.getUid(), adUser.getFid(), 0);
            long chatKey = AppGlobals.combineWithUid(adUser.getUid());
            Conversation conversation = ConversationManager.getInstance().getConversation(chatKey);
            if (conversation == null) {
                conversation = new Conversation();
                conversation.setId(chatKey);
                conversation.setExtData(messageAd.getContent());
                conversation.setOpertime(System.currentTimeMillis() / 1000);
                conversation.setConversionTime(TimeFormatter2.formatRelativeTime(conversation.getOpertime()));
                conversation.setIsGroup(false);
                conversation.setConversationName(adUser.getName());
            } else {
                conversation.setExtData(messageAd.getContent());
            }
            // The last number is reset to 0, and the local message is given no chat message
            // number. Its client key comes from the millisecond clock cast to int, which keeps
            // only the low 32 bits.
            conversation.setLastMsgNo(0);
            conversation.setUnreadCount(conversation.getUnreadCount() + 1);
            ConversationManager.getInstance().addOrUpdateConversation(conversation);
            Message adMessage = new Message();
            adMessage.setIsRead(0);
            adMessage.setChatkey(chatKey);
            adMessage.setMsgtype(1);
            adMessage.setMsgtime(System.currentTimeMillis() / 1000);
            adMessage.setContent(messageAd.getContent());
            String clientKey = ChatHelper.generateClientKey((int) System.currentTimeMillis());
            adMessage.setClientkey(clientKey);
            MessageManager.getInstance().addMsg(adMessage);
            MessageManager.getInstance().notifyMessageChanged(adMessage);
            ConversationEvent.postSticky(conversation);
        } else if (messageAd.getAdType() == 1 || messageAd.getAdType() == 2) {
            EventBus.getDefault().post(AdMessageEvent.getInstance(chatRoomAdRep.getRoomKey(), messageAd));
        }
    }

    /**
     * Forwards the result only.
     */
    public final void handleChatRoomForbid(Object data) {
        ClientLogicMsg.ChatRoomForbidRep chatRoomForbidRep = (ClientLogicMsg.ChatRoomForbidRep) data;
        EventBus.getDefault().post(ChatRoomForbidEvent.getInstance(chatRoomForbidRep.getResult()));
    }

    /**
     * Handles the echo of a sent room message. Unsupported types return before the result is
     * examined, so even error notices are skipped for them. Error results show a notice or post an
     * error event. Success posts the message when it has content and, for a cached room, updates
     * the room's preview, stores the message and posts the room list.
     */
    public final void handleSendChatRoomMsg(Object data) {
        ClientLogicMsg.SendChatRoomMsgRep sendChatRoomMsgRep = (ClientLogicMsg.SendChatRoomMsgRep) data;
        Message message = EntityUtil.loadFromMessage(sendChatRoomMsgRep.getMessage());
        message.setIsSelf(message.getUid() == UserData.INSTANCE.getUid());
        boolean isValidResult = CodeRangeChecker.isSupportedMessageType(message.getMsgtype());
        if (!isValidResult) {
            return;
        }

        if (sendChatRoomMsgRep.getResult() == ErrorCode.ResultCode.RESULT_CODE_NOT_IN_CHATROOM.getNumber()) {
            ToastUtils2.show(ResourceIds2.chatRoomCannotSpeak);
        } else if (sendChatRoomMsgRep.getResult() == ErrorCode.ResultCode.RESULT_CODE_IS_FORBID.getNumber()) {
            ToastUtils2.show(ResourceIds2.invalidMessage);
        } else if (sendChatRoomMsgRep.getResult() == ErrorCode.ResultCode.RESULT_CODE_CHATROOM_NOTEXIST.getNumber()) {
            ToastUtils2.show(ResourceIds2.notInChatRoom);
        } else if (sendChatRoomMsgRep.getResult() == ErrorCode.ResultCode.RESULT_CODE_CHAT_LIMIT.getNumber()) {
            EventBus.getDefault().post(ChatRoomMessageEventError.getInstance(sendChatRoomMsgRep.getResult()));
        } else if (sendChatRoomMsgRep.getResult() == 1) {
            if (!message.getContent().isEmpty()) {
                EventBus.getDefault().post(ChatRoomMessageEvent.getInstance(message));
            } else {
                LogUtils.logError("TAG", "message content is null" + message.getChatkey());
            }

            // The room cache is keyed by int, so the chat key is narrowed; a room not in the cache
            // gets neither the preview update nor the stored message.
            ChatRoom chatRoom = ChatRoomCache.getRoom((int) message.getChatkey());
            if (chatRoom != null) {
                chatRoom.setLastMsgName(message.getNickname());
                chatRoom.setLastMsgContent(ConversationEvent.getExtraText(message));
                chatRoom.setOpertime(message.getMsgtime());
                ChatRoomCache.addRoom(chatRoom);

                MessageManager.getInstance().addMessage(message);
                MessageManager.getInstance().notifyMessageChanged(message);

                EventBus.getDefault().post(ChatRoomEvent.getInstance(ChatRoomCache.getAllRooms()));
            }
        }
    }

    /**
     * Clears connecting first so sendRequest can start a connect again. While a reconnect thread
     * is active, nothing else happens. Otherwise the heartbeat stops and NetEvent 7 is posted.
     * Unless closed is already set, it is set before the connect loop starts, so a further close
     * event during retries does not start a second loop.
     */
    @Override
    public void onClose() {
        connecting = false;
        if (reconnecting) {
            return;
        }
        HeartbeatManager.stop();
        EventBus.getDefault().post(NetEvent.getInstance(7));
        LogUtils.logError("FIMSockManager", "onClose = " + closed);
        if (!closed) {
            closed = true;
            connectSocket();
        }
    }

    /**
     * Marks the session open, starts the heartbeat and sends the login when a user is cached;
     * handleLoginRep handles the reply. NetEvent 5 is posted even when no login was sent.
     */
    @Override
    public void onConnected() {
        closed = false;
        HeartbeatManager.start();
        UserInfo userInfo = UserData.INSTANCE.getUser();
        if (userInfo != null) {
            MessageUtils.sendLogin(userInfo.getUid(), UserData.INSTANCE.getFastKey(), userInfo.getPhonenum(), AppGlobals.getDeviceId(), AppGlobals.getVersionName());
        }
        EventBus.getDefault().post(NetEvent.getInstance(5));
    }

    /**
     * The uid is removed from the member cache and the member list re-posted whatever the result;
     * the result itself goes out first in its own event.
     */
    public final void handleChatRoomKickOut(Object data) {
        ClientLogicMsg.ChatRoomKickOutRep chatRoomKickOutRep = (ClientLogicMsg.ChatRoomKickOutRep) data;
        EventBus.getDefault().post(ChatRoomKickOutEvent.getInstance(chatRoomKickOutRep.getResult()));
        ChatRoomCache.removeUser(chatRoomKickOutRep.getUid());
        EventBus.getDefault().post(RoomMembersEvent.getInstance(ChatRoomCache.getUsers()));
    }

    /**
     * Handles the echo of a group message. Self-sent type 10009 is ignored. On success, type 101
     * only confirms reading, type 10002 goes to joinGroupMessage, and any other message replaces
     * or adds the stored row, updates the conversation and confirms reading. Error results add a
     * local notice, remove the user's own last message or show a toast.
     */
    public final void handleSendGroupMsg(Object data) {
        ClientLogicMsg.SendGroupMsgRep sendGroupRep = (ClientLogicMsg.SendGroupMsgRep) data;
        if (sendGroupRep.getMessage() == null) {
            return;
        }
        BaseMsgStruct.MessageInfo messageInfo = sendGroupRep.getMessage();
        UserInfo userInfo = UserData.INSTANCE.getUser();
        if (messageInfo.getUid() == userInfo.getUid() && messageInfo.getMsgType() == 10009) {
            return;
        }
        if (sendGroupRep.getResult() == 1) {
            if (messageInfo.getMsgType() == 101) {
                if (sendGroupRep.getResult() == 1) {
                    MessageUtils.confirmReadMsg(messageInfo.getChatKey(), messageInfo.getChatMsgNo());
                }
                return;
            }
            Message chatMessage = EntityUtil.loadFromMessage(messageInfo);
            // A recall tip takes the recalled message's number and a client key generated from
            // that number, then follows the same client-key lookup as other messages, so it
            // updates the row found under that key.
            if (chatMessage.getMsgtype() == 12) {
                MessageTipsReCall messageTipsReCall = EntityUtil.getMessageTipsReCall(chatMessage.getContent());
                if (messageTipsReCall != null) {
                    chatMessage.setChatmsgno(messageTipsReCall.getChatmsgno());
                    String clientKey = ChatHelper.generateClientKey(messageTipsReCall.getChatmsgno());
                    chatMessage.setClientkey(clientKey);
                }
            } else if (chatMessage.getMsgtype() == 10002) {
                joinGroupMessage(chatMessage);
                return;
            }
            chatMessage.setIsSelf(messageInfo.getUid() == userInfo.getUid());
            // A row found by client key keeps its id and is updated with status 2. With no such
            // row, the message is inserted, with status 2 when the user sent it.
            Message data1 = MessageManager.getInstance().queryMessageByClientKey(chatMessage.getChatkey(), chatMessage.getClientkey());
            if (data1 != null) {
                chatMessage.setId(data1.getId());
                chatMessage.setStatus(2);
                MessageManager.getInstance().updateMessageByClientKey(chatMessage);
            } else {
                if (chatMessage.getUid() == userInfo.getUid()) {
                    chatMessage.setStatus(2);
                }
                MessageManager.getInstance().addMessage(chatMessage);
            }
            MessageManager.getInstance().notifyMessageChanged(chatMessage);

            // The conversation is created when missing. Its time only moves forward, while icons,
            // numbers and preview always follow this message before it is stored and posted
            // sticky.
            Conversation conversation = ConversationManager.getInstance().getConversation(chatMessage.getChatkey());
            if (conversation == null) {
                conversation = new Conversation();
                conversation.setId(chatMessage.getChatkey());
            }
            if (chatMessage.getMsgtime() > conversation.getOpertime()) {
                conversation.setOpertime(chatMessage.getMsgtime());
                conversation.setConversionTime(TimeFormatter2.formatRelativeTime(chatMessage.getMsgtime()));
            }
            List<String> urls = ConversationEvent.getConversationUrls(conversation);
            conversation.setIconUrls(urls);
            conversation.setChatmsgno(chatMessage.getChatmsgno());
            conversation.setExtData(chatMessage.getContent());
            conversation.setLastMsgNo(chatMessage.getChatmsgno());
            ConversationManager.getInstance().addOrUpdateConversation(conversation);
            ConversationEvent.postSticky(conversation);
            MessageUtils.confirmReadMsg(chatMessage.getChatkey(), chatMessage.getChatmsgno());

        } else if (sendGroupRep.getResult() == ErrorCode.ResultCode.RESULT_CODE_NOT_YOUR_FRIEND.getNumber()) {
        } else if (sendGroupRep.getResult() == ErrorCode.ResultCode.RESULT_CODE_IN_BLACK_LIST.getNumber()) {
            // The notice gets a client key generated from the highest stored number in the chat
            // and is stored already marked read.
            String mText = AppGlobals.getString2(ResourceIds2.silenced);
            Message statusMessage = MessageFactory.createMessage(
                    10000,
                    mText,
                    messageInfo.getChatKey()
            );
            statusMessage.setClientkey(ChatHelper.generateClientKey(MessageManager.getInstance().getMaxMessageNo(messageInfo.getChatKey())));
            statusMessage.setIsRead(1);
            MessageManager.getInstance().addMsg(statusMessage);
            MessageManager.getInstance().notifyMessageChanged(statusMessage);
        } else if (sendGroupRep.getResult() == ErrorCode.ResultCode.RESULT_CODE_NOT_GROUP_MEMBER.getNumber()) {
            ToastUtils2.show(ResourceIds2.beenKicked);
            // The removal targets the open chat's last message, taken from the open chat's id
            // rather than the reply's chat key, and happens only when that message is the user's
            // own.
            ChatInfo chatInfo = ChatManagerKit.getInstance().getChatInfo();
            if (chatInfo != null) {
                Message lastMessage = MessageManager.getInstance().getLastMessage(chatInfo.getChatId());
                if (lastMessage != null && lastMessage.getUid() == UserData.INSTANCE.getUid()) {
                    MessageManager.getInstance().removeMessageById(lastMessage.getId());
                    ChatManagerKit.getInstance().removeMessageById(chatInfo.getChatId(), lastMessage.getId());
                }
            }
        } else if (sendGroupRep.getResult() == ErrorCode.ResultCode.RESULT_CODE_CHAT_FORBID.getNumber()) {
            ToastUtils2.show(ResourceIds2.userNotAdmin);
        } else {
            Log.i("FIMSockManager", "您已不再该群");
        }
    }

    /**
     * Same steps as handleHasReadList, but only for a result of 1.
     */
    public final void handleConfirmHasRead(Object data) {
        ClientLogicMsg.ConfirmHasReadRep confirmHasReadRep = (ClientLogicMsg.ConfirmHasReadRep) data;
        if (confirmHasReadRep.getResult() == 1) {
            long chatId = confirmHasReadRep.getChatKey();
            int unReadCount = 0;
            if (ChatManagerKit.getInstance().getChatInfo() == null) {
                if (confirmHasReadRep.getReadCount() > 0) {
                    MessageManager.getInstance().updateMessageReadStatus(chatId, confirmHasReadRep.getReadMsgNoList());
                }
            } else {
                Conversation conversation = ConversationManager.getInstance().getConversation(chatId);
                if (confirmHasReadRep.getReadCount() > 0) {
                    List<Message> messages = MessageManager.getInstance().updateMessageReadStatus(chatId, confirmHasReadRep.getReadMsgNoList());
                    MessageManager.getInstance().notifyMessageChanged(messages);
                    unReadCount = (int) MessageManager.getInstance().getUnReadMessageCount(chatId);
                    if (conversation != null) {
                        conversation.setUnreadCount(unReadCount);
                        ConversationManager.getInstance().addOrUpdateConversation(conversation);
                    }
                } else {
                    if (conversation != null) {
                        conversation.setUnreadCount(0);
                        ConversationManager.getInstance().addOrUpdateConversation(conversation);
                    }
                }
                ConversationEvent.updateUnReadCount(chatId, unReadCount);
            }
        }
    }

    /**
     * Handles the echo of a private message. Self-sent type 10009 is ignored, type 101 only
     * confirms reading, and other successful messages replace or add the stored row and update the
     * conversation. Not-a-friend and blacklist results add a local notice and set the sent copy's
     * status to 3 and mark it read; other results show a toast.
     */
    public final void handleSendPrivateMsg(Object data) {
        ClientLogicMsg.SendPrivateMsgRep sendPrivateMsgRep = (ClientLogicMsg.SendPrivateMsgRep) data;
        Message chatMessage = null;
        BaseMsgStruct.MessageInfo messageInfo = sendPrivateMsgRep.getMessage();
        UserInfo userInfo = UserData.INSTANCE.getUser();
        if (messageInfo.getUid() == userInfo.getUid() && messageInfo.getMsgType() == 10009) {
            return;
        }
        if (sendPrivateMsgRep.getResult() == 1) {
            if (messageInfo.getMsgType() == 101) {
                if (sendPrivateMsgRep.getResult() == 1) {
                    MessageUtils.confirmReadMsg(messageInfo.getChatKey(), messageInfo.getChatMsgNo());
                }
                return;
            }
            chatMessage = EntityUtil.loadFromMessage(messageInfo);
            chatMessage.setIsSelf(userInfo.getUid() == messageInfo.getUid());
            // messages sent to oneself are read at once
            if (ChatHelper.peerIdOf(chatMessage.getChatkey(), userInfo.getUid()) == userInfo.getUid()) {
                chatMessage.setIsRead(1);
            }
            Message c = MessageManager.getInstance().queryMessageByClientKey(chatMessage.getChatkey(), chatMessage.getClientkey());
            if (c != null) {
                chatMessage.setId(c.getId());
                chatMessage.setStatus(2);
                MessageManager.getInstance().updateMessageByClientKey(chatMessage);
            } else {
                if (chatMessage.getUid() == userInfo.getUid()) {
                    chatMessage.setStatus(2);
                }
                MessageManager.getInstance().addMessage(chatMessage);
            }
            MessageManager.getInstance().notifyMessageChanged(chatMessage);
            Conversation conversation = ConversationManager.getInstance().getConversation(chatMessage.getChatkey());
            // A new conversation takes the peer's head url as its icon. For a self-sent message
            // the peer is unpacked from the chat key; otherwise it is the sender. A peer not
            // stored locally leaves no icon.
            if (conversation == null) {
                conversation = new Conversation();
                conversation.setId(chatMessage.getChatkey());
                List<String> urls;
                if (chatMessage.getUid() == userInfo.getUid()) {
                    int otherUid = ChatHelper.peerIdOf(chatMessage.getChatkey(), userInfo.getUid());
                    User user = UserManager.getInstance().getChatUser(otherUid);
                    if (user != null) {
                        urls = new ArrayList<>();
                        urls.add(user.getHeadUrl());
                        conversation.setIconUrls(urls);
                    }
                } else {
                    User user = UserManager.getInstance().getChatUser(chatMessage.getUid());
                    if (user != null) {
                        urls = new ArrayList<>();
                        urls.add(user.getHeadUrl());
                        conversation.setIconUrls(urls);
                    }
                }
            }
            if (chatMessage.getMsgtime() > conversation.getOpertime()) {
                conversation.setOpertime(chatMessage.getMsgtime());
                conversation.setConversionTime(TimeFormatter2.formatRelativeTime(conversation.getOpertime()));
            }
            conversation.setChatmsgno(chatMessage.getChatmsgno());
            conversation.setLastMsgNo(chatMessage.getChatmsgno());
            conversation.setExtData(chatMessage.getContent());
            ConversationManager.getInstance().addOrUpdateConversation(conversation);
            ConversationEvent.postSticky(conversation);
            MessageUtils.confirmReadMsg(chatMessage.getChatkey(), chatMessage.getChatmsgno());

        } else if (sendPrivateMsgRep.getResult() == ErrorCode.ResultCode.RESULT_CODE_NOT_YOUR_FRIEND.getNumber()) {
            // The notice has type 10003 and, when the peer is stored, takes the peer's fid as its
            // uid. The sent copy is then found by client key and updated; if no copy exists, the
            // handler returns after the notice.
            String mText = AppGlobals.getString2(ResourceIds2.stealthTip);
            Message statusMessage = MessageFactory.createMessage(
                    10003,
                    mText,
                    messageInfo.getChatKey()
            );
            statusMessage.setClientkey(ChatHelper.generateClientKey(MessageManager.getInstance().getMaxMessageNo(messageInfo.getChatKey())));
            statusMessage.setIsRead(1);
            int friendUid = ChatHelper.peerIdOf(messageInfo.getChatKey(), UserData.INSTANCE.getUid());
            User user = ChatDataSource.getInstance().getUser(friendUid);
            if (user != null) {
                statusMessage.setUid(user.getFid());
            }
            MessageManager.getInstance().addMsg(statusMessage);
            MessageManager.getInstance().notifyMessageChanged(statusMessage);
            Message message1 = EntityUtil.loadFromMessage(messageInfo);
            chatMessage = MessageManager.getInstance().queryMessageByClientKey(message1.getChatkey(), message1.getClientkey());
            if (chatMessage == null) {
                return;
            }
            chatMessage.setStatus(3);
            chatMessage.setIsRead(1);
            MessageManager.getInstance().updateMessageByClientKey(chatMessage);
            MessageManager.getInstance().notifyMessageChanged(chatMessage);
        } else if (sendPrivateMsgRep.getResult() == ErrorCode.ResultCode.RESULT_CODE_IN_BLACK_LIST.getNumber()) {
            // Same steps as the not-a-friend branch, with a type 10000 notice and no uid set on
            // it.
            String mText = AppGlobals.getString2(ResourceIds2.silenced);
            Message statusMessage = MessageFactory.createMessage(
                    10000,
                    mText,
                    messageInfo.getChatKey()
            );
            statusMessage.setClientkey(ChatHelper.generateClientKey(MessageManager.getInstance().getMaxMessageNo(messageInfo.getChatKey())));
            statusMessage.setIsRead(1);
            MessageManager.getInstance().addMsg(statusMessage);
            MessageManager.getInstance().notifyMessageChanged(statusMessage);
            Message message1 = EntityUtil.loadFromMessage(messageInfo);
            chatMessage = MessageManager.getInstance().queryMessageByClientKey(message1.getChatkey(), message1.getClientkey());
            if (chatMessage == null) {
                return;
            }
            chatMessage.setStatus(3);
            chatMessage.setIsRead(1);
            MessageManager.getInstance().updateMessageByClientKey(chatMessage);
            MessageManager.getInstance().notifyMessageChanged(chatMessage);
        } else {
            ToastUtils2.show(ResourceIds2.sendFailed);
        }
    }

    public final void handleConfirmRead(Object data) {
        ClientLogicMsg.ConfirmReadRep confirmReadRep = (ClientLogicMsg.ConfirmReadRep) data;
        if (confirmReadRep.getResult() == 1) {
            Log.i("confirm_read_msg", "" + confirmReadRep.getResult());
        }
    }

    /**
     * On success the alias is set on the stored user, saved, added to the alias map and announced,
     * and the friend list and conversation titles are refreshed. A failure posts AliasChangeEvent
     * with a null user, so subscribers must accept null.
     */
    public final void handleSetAlias(Object data) {
        ClientLogicMsg.SetAliasRep setAliasRep = (ClientLogicMsg.SetAliasRep) data;
        if (setAliasRep.getResult() == 1) {
            User user = UserManager.getInstance().getChatUser(setAliasRep.getUid());
            user.setAlias(ProtoUtils.decode(setAliasRep.getAlias()));
            UserManager.getInstance().addOrUpdateUser(user);
            UserManager.getInstance().addAlias(setAliasRep.getUid(), user.getAlias());
            EventBus.getDefault().post(AliasChangeEvent.getInstance(user));
            List<User> friendList = FriendCache.getInstance().getFriends();
            EventBus.getDefault().postSticky(FriendListEvent.getInstance(friendList));
            ConversationEvent.updateConversationAlias();
        } else {
            AliasChangeEvent aliasChangeEvent = AliasChangeEvent.getInstance(null);
            EventBus.getDefault().post(aliasChangeEvent);
        }
    }

    /**
     * Sets up a newly created group once; a group id already stored ends the handler, so a
     * repeated reply is ignored. The group is stored and posted, and members are stored and
     * linked. A creation tip is sent into the group and group info requested. A conversation is
     * created when missing and posted, and CreateGroupEvent follows.
     */
    public final void handleCreateGroup(Object data) {
        ClientLogicMsg.CreateGroupRep createGroupRep = (ClientLogicMsg.CreateGroupRep) data;
        Group localGroup = GroupMananger.getInstance().getGroup(createGroupRep.getGroup().getGroupId());
        if (localGroup != null) {
            return;
        }
        Group group = EntityUtil.loadFromGroup(createGroupRep.getGroup());
        GroupMananger.getInstance().addOrUpdateGroup(group);
        GroupMananger.getInstance().postGroup(group);
        StringBuilder groupNameBuilder = new StringBuilder();
        List<String> iconUrls = new ArrayList<>();
        for (int i = 0; i < createGroupRep.getMembersCount(); i++) {
            User user = EntityUtil.loadFromBaseInfo(createGroupRep.getMembers(i));
            UserManager.getInstance().addOrUpdateUser(user);
            iconUrls.add(user.getHeadUrl());
            // Member nicknames are joined with dots, with no dot after the last. Example: Ann, Tom
            // and Eve give Ann.Tom.Eve.
            if (i == createGroupRep.getMembersCount() - 1) {
                groupNameBuilder.append(user.getNickName());
            } else {
                groupNameBuilder.append(user.getNickName());
                groupNameBuilder.append(".");
            }
            GroupUser groupUser = new GroupUser();
            groupUser.setGroupId(group.getId());
            groupUser.setUserId(user.getId());
            GroupMananger.getInstance().addGroupUser(groupUser);
        }
        // The joined names become the group name only when the server gave none. This happens
        // before the created suffix is appended to the same builder, so the name holds only the
        // nicknames while the tip text carries the suffix.
        if (group.getGroupname() == null || group.getGroupname().isEmpty()) {
            group.setGroupname(groupNameBuilder.toString());
        }
        groupNameBuilder.append(AppGlobals.getString2(ResourceIds2.groupCreated));
        String mText = groupNameBuilder.toString();
        Message message = MessageFactory.createMessage(10000, mText, group.getId());
        MessageUtils.sendGroupMessageOnly(message);
        MessageUtils.requestGroupInfo(group.getId(), 0, 0);
        String conversationTime = TimeFormatter2.formatRelativeTime(System.currentTimeMillis());
        Conversation conversation = ConversationManager.getInstance().getConversation(group.getId());
        if (conversation == null) {
            conversation = new Conversation();
            conversation.setConversationName(group.getGroupname());
            conversation.setId(group.getId());
            conversation.setExtData(mText);
            conversation.setConversionTime(conversationTime);
            conversation.setIconUrls(iconUrls);
            conversation.setIsGroup(true);
            ConversationManager.getInstance().addOrUpdateConversation(conversation);
        }
        ConversationEvent.postSticky(conversation);
        CreateGroupEvent createGroupEvent = CreateGroupEvent.getInstance(group);
        EventBus.getDefault().post(createGroupEvent);
    }

    /**
     * On success the full blacklist is requested again, and handleBlackList stores and posts it;
     * the event reports whether the reply's state is 1.
     */
    public final void handleSetBlackList(Object data) {
        ClientLogicMsg.SetBlackListRep setUserBlackRep = (ClientLogicMsg.SetBlackListRep) data;
        if (setUserBlackRep.getResult() == 1) {
            MessageUtils.requestBlackList();
            EventBus.getDefault().post(JoinBlackListEvent.getInstance(setUserBlackRep.getState() == 1 ? true : false));
        }
    }

    /**
     * Clears a whole chat after a delete reply. The deletion is confirmed to the server first, and
     * all stored messages of the chat are removed. An open view of that chat is cleared and
     * notified, and the conversation is removed and announced. No result check gates these steps.
     */
    public final void handleDelChatMsg(Object data) {
        ClientLogicMsg.DelChatMsgRep delChatMsgRep = (ClientLogicMsg.DelChatMsgRep) data;
        MessageUtils.confirmDeleteMsg(delChatMsgRep.getChatKey(), delChatMsgRep.getMsgNo());
        MessageManager.getInstance().clearChatMessage(delChatMsgRep.getChatKey());
        ChatInfo chatInfo = ChatManagerKit.getInstance().getChatInfo();
        if (chatInfo != null && chatInfo.getChatId() == delChatMsgRep.getChatKey()) {
            ChatManagerKit.getInstance().clearMessages();
            ChatMessageDelEvent chatMessageDelEvent = ChatMessageDelEvent.getInstance(delChatMsgRep.getResult());
            EventBus.getDefault().post(chatMessageDelEvent);
        }
        ConversationManager.getInstance().removeConversation(delChatMsgRep.getChatKey());
        ConversationRemoveEvent conversationRemoveEvent = ConversationRemoveEvent.getInstance(delChatMsgRep.getChatKey());
        EventBus.getDefault().post(conversationRemoveEvent);
    }

    /**
     * State 1 pins the chat with the reply's time; any other state unpins it. updateChatTop then
     * refreshes that one conversation.
     */
    public final void handleSetChatTop(Object data) {
        ClientLogicMsg.SetChatTopRep setChatTopRep = (ClientLogicMsg.SetChatTopRep) data;
        if (setChatTopRep.getState() == 1) {
            IMChatTop imChatTop = new IMChatTop();
            imChatTop.setChatKey(setChatTopRep.getChatKey());
            imChatTop.setOperTime(setChatTopRep.getOperTime());
            ConversationManager.getInstance().addChatTopConversation(imChatTop);
        } else {
            ConversationManager.getInstance().removeChatTopConversation(setChatTopRep.getChatKey());
        }
        ConversationEvent.updateChatTop(setChatTopRep.getChatKey());
    }

    /**
     * The message is removed by room key and number from both the store and the view held by
     * ChatManagerKit, then announced.
     */
    public final void handleChatRoomDelMsg(Object data) {
        ClientLogicMsg.DelChatRoomMsgRep delChatRoomMsgRep = (ClientLogicMsg.DelChatRoomMsgRep) data;
        MessageManager.getInstance().removeMessage(delChatRoomMsgRep.getRoomKey(), delChatRoomMsgRep.getMsgNo());
        ChatManagerKit.getInstance().removeMessage(delChatRoomMsgRep.getRoomKey(), delChatRoomMsgRep.getMsgNo());
        EventBus.getDefault().post(ChatRoomDelMsgEvent.getInstance(delChatRoomMsgRep.getRoomKey(), delChatRoomMsgRep.getMsgNo()));
    }

    /**
     * Forwards the result only.
     */
    public final void handleSetForbidTime(Object data) {
        ClientLogicMsg.SetForbidTimeRep setForbidTimeRep = (ClientLogicMsg.SetForbidTimeRep) data;
        EventBus.getDefault().post(ForBidSetEvent.getInstance(setForbidTimeRep.getResult()));
    }

    /**
     * Removes the listed members on success. If the user is among them, the group is deleted, the
     * list reloaded and event 2 posted. Otherwise the member list is refreshed and event 1 posted,
     * which also happens when the result is not 1, since no uid is then examined.
     */
    public final void handleDelGroupMember(Object data) {
        ClientLogicMsg.DelGroupMemberRep delGroupMemberRep = (ClientLogicMsg.DelGroupMemberRep) data;
        boolean self = false;
        if (delGroupMemberRep.getResult() == 1) {
            for (int i = 0; i < delGroupMemberRep.getUidsCount(); i++) {
                if (delGroupMemberRep.getUids(i) == UserData.INSTANCE.getUid()) {
                    self = true;
                }
                GroupMananger.getInstance().removeGroupMember(delGroupMemberRep.getGroupId(), delGroupMemberRep.getUids(i));
            }
        }
        if (self) {
            GroupMananger.getInstance().deleteGroup(delGroupMemberRep.getGroupId());
            ChatDataSource.getInstance().loadGroups();
            EventBus.getDefault().post(GroupDelMemberEvent.getInstance(2));
        } else {
            //群成员变动
            ChatDataSource.getInstance().refreshGroupMembers(delGroupMemberRep.getGroupId());
            EventBus.getDefault().post(GroupDelMemberEvent.getInstance(1));
        }
    }

    /**
     * A dismissed group goes from the store and the list; the open group screens close as when
     * the user has left it.
     */
    public final void handleDismissGroup(Object data) {
        ClientLogicMsg.DismissGroupRep dismissGroupRep = (ClientLogicMsg.DismissGroupRep) data;
        if (dismissGroupRep.getResult() == 1) {
            // Only a result of 1 deletes the group; any other result changes nothing and posts
            // nothing.
            GroupMananger.getInstance().deleteGroup(dismissGroupRep.getGroupId());
            ChatDataSource.getInstance().loadGroups();
            EventBus.getDefault().post(GroupDelMemberEvent.getInstance(2));
        }
    }

    /**
     * A group not stored locally is ignored; otherwise the decoded head url is stored and the
     * group posted.
     */
    public final void handleSetGroupHeadUrl(Object data) {
        ClientLogicMsg.SetGroupHeadUrlRep setGroupHeadUrlRep = (ClientLogicMsg.SetGroupHeadUrlRep) data;
        Group group = GroupMananger.getInstance().getGroup(setGroupHeadUrlRep.getGroupId());
        if (group != null) {
            group.setGroupheadurl(ProtoUtils.decode(setGroupHeadUrlRep.getHeadUrl()));
            GroupMananger.getInstance().addOrUpdateGroup(group);
            GroupMananger.getInstance().postGroup(group);
        }
    }

    /**
     * Forwards the result only.
     */
    public final void handleDelGroupAdmin(Object data) {
        ClientLogicMsg.DelGroupAdminRep delGroupAdminRep = (ClientLogicMsg.DelGroupAdminRep) data;
        EventBus.getDefault().post(GroupAdminDelEvent.getInstance(delGroupAdminRep.getResult()));
    }

    /**
     * The nickname list is reloaded through ChatDataSource and the new nickname posted, whatever
     * the result.
     */
    public final void handleSetGroupNickname(Object data) {
        ClientLogicMsg.SetGroupNicknameRep setGroupNicknameRep = (ClientLogicMsg.SetGroupNicknameRep) data;
        ChatDataSource.getInstance().loadGroupNickNames(setGroupNicknameRep.getGroupId());
        EventBus.getDefault().post(GroupNickNameEvent.getInstance(ProtoUtils.decode(setGroupNicknameRep.getNickname())));
    }

    /**
     * The conversation key combines the friend's uid and the user's uid through
     * AppGlobals.combineIds, the same derivation handleApplyHandle uses for its tip, so this
     * removes the chat that tip went into. After removal the updated friend list is posted sticky.
     */
    public final void handleDeleteFriend(Object data) {
        ClientLogicMsg.DeleteFriendRep deleteFriendRep = (ClientLogicMsg.DeleteFriendRep) data;
        if (deleteFriendRep.getResult() == 1) {
            long chatKey = AppGlobals.combineIds(deleteFriendRep.getUid(), UserData.INSTANCE.getUser().getUid());
            ConversationManager.getInstance().removeConversation(chatKey);
            EventBus.getDefault().post(ConversationRemoveEvent.getInstance(chatKey));
            FriendCache.getInstance().removeFriend(deleteFriendRep.getUid());
            List<User> users = FriendCache.getInstance().getFriends();
            EventBus.getDefault().postSticky(FriendListEvent.getInstance(users));
        }
    }

    /**
     * Posts the same event type as handleSetGroupAdmin, so subscribers receive both replies alike.
     */
    public final void handleSetGroupAdminNew(Object data) {
        ClientLogicMsg.SetGroupAdminNewRep setGroupAdminNewRep = (ClientLogicMsg.SetGroupAdminNewRep) data;
        EventBus.getDefault().post(GroupAdminAddEvent.getInstance(setGroupAdminNewRep.getResult()));
    }

    /**
     * Rebuilds the apply list. Stored applications are cleared, each entry is stored with a
     * default greeting when its own is empty, and the list is sorted newest first and posted
     * sticky. An empty reply clears the store but posts nothing, so the previous sticky list stays
     * the one delivered to new subscribers.
     */
    public final void handleFriendApplyList(Object data) {
        ClientLogicMsg.FriendApplyListRep friendApplyListRep = (ClientLogicMsg.FriendApplyListRep) data;
        UserManager.getInstance().clearApplyFriends();
        for (int i = 0; i < friendApplyListRep.getAppliesCount(); i++) {
            BaseMsgStruct.FriendApplyBody friendApplyBody = friendApplyListRep.getApplies(i);
            FriendApply friendApply = new FriendApply();
            friendApply.setUid(friendApplyBody.getUser().getUid());
            friendApply.setApplyState(friendApplyBody.getApplyState());
            friendApply.setApplyTime(friendApplyBody.getApplyTime());
            friendApply.setNickName(ProtoUtils.decode(friendApplyBody.getUser().getNickName()));
            friendApply.setHeadUrl(ProtoUtils.decode(friendApplyBody.getUser().getHeadUrl()));
            String helloMsg = ProtoUtils.decode(friendApplyBody.getHelloMsg());
            if (helloMsg.isEmpty()) {
                helloMsg = AppGlobals.getString2(ResourceIds2.defaultHelloMsg);
            }
            friendApply.setHellMsg(helloMsg);
            UserManager.getInstance().addApplyFriend(friendApply);
        }
        if (friendApplyListRep.getAppliesCount() > 0) {
            List<FriendApply> friendApplies = UserManager.getInstance().getApplyFriendList();
            // newest applications first
            Collections.sort(friendApplies, new Comparator<FriendApply>() {
                @Override
                public int compare(FriendApply o1, FriendApply o2) {
                    if (o1.getApplyTime() == o2.getApplyTime()) {
                        return 0;
                    }
                    // Returning -1 for the larger time puts it first. Example: times 200 and 100
                    // give -1, so 200 comes first; equal times return 0 and keep their order,
                    // since Collections.sort is stable.
                    return o1.getApplyTime() > o2.getApplyTime() ? -1 : 1;
                }
            });
            EventBus.getDefault().postSticky(ApplyFriendEvent.getInstance(friendApplies));
        }
    }

    /**
     * Forwards the result in the same event type as handleSetGroupAdminNew.
     */
    public final void handleSetGroupAdmin(Object data) {
        ClientLogicMsg.SetGroupAdminRep setGroupAdminRep = (ClientLogicMsg.SetGroupAdminRep) data;
        EventBus.getDefault().post(GroupAdminAddEvent.getInstance(setGroupAdminRep.getResult()));
    }

    /**
     * A paged full list: the cache is cleared on the first page and rebuilt on the last. Recording
     * the owner uid lets later incremental lists for that owner apply on top of it.
     */
    public final void handleFriendList(Object data) {
        ClientLogicMsg.FriendListRep friendListRep = (ClientLogicMsg.FriendListRep) data;
        if (friendListRep.getIsFirst() == 1) {
            FriendCache.getInstance().clear();
        }
        for (int i = 0; i < friendListRep.getFriendsCount(); i++) {
            User user = EntityUtil.loadFromBaseInfo(friendListRep.getFriends(i));
            FriendCache.getInstance().addUser(user);
        }
        if (friendListRep.getIsLast() == 1) {
            FriendCache.getInstance().storeFullList();
            FriendCache.getInstance().setOwnerUid(friendListRep.getOwnerUid());
            List<User> friendList = FriendCache.getInstance().getFriends();
            EventBus.getDefault().postSticky(FriendListEvent.getInstance(friendList));
        }
    }

    /**
     * On success the tip names the new host by the nickname stored locally for that uid; the event
     * with the result is posted in every case.
     */
    public final void handleSetGroupHost(Object data) {
        ClientLogicMsg.SetGroupHostRep setGroupHostRep = (ClientLogicMsg.SetGroupHostRep) data;
        if (setGroupHostRep.getResult() == 1) {
            String mText = UserManager.getInstance().getChatUser(setGroupHostRep.getUid()).getNickName() + AppGlobals.getString2(ResourceIds2.becameGroupHost);
            MessageUtils.sendGroupMessageOnly(MessageFactory.createMessage(
                            10000,
                            mText,
                            setGroupHostRep.getGroupId()
                    )
            );
        }
        EventBus.getDefault().post(GroupHostEvent.getInstance(setGroupHostRep.getResult()));
    }

}
