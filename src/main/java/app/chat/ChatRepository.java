/*
 * Wraps the local database managers, the socket command helpers in MessageUtils and the HTTP
 * client behind the ChatDataSource contract, so screens read and change chat data through one
 * shared instance. Reads go to ConversationManager, MessageManager, GroupMananger, UserManager or
 * FriendCache. Lists meant for several screens are published as sticky EventBus events. Writes are
 * sent as server commands, and a few also change local rows or the open chat in ChatManagerKit.
 * Many methods first check isLoggedIn, because the stores they use are tied to the logged-in user,
 * and do nothing or return an empty value when no user is set.
 */
package app.chat;

import android.net.Uri;
import android.text.TextUtils;

import com.solrenor.lib.contact.Contact;
import com.solrenor.lib.data.ChatInfo;
import com.solrenor.lib.data.GroupQRCode;
import com.solrenor.lib.data.HttpData;
import com.solrenor.lib.data.HttpEntity;
import com.solrenor.lib.data.UserData;
import com.solrenor.lib.db.ConversationManager;
import com.solrenor.lib.db.DaoManager;
import com.solrenor.lib.db.GroupMananger;
import com.solrenor.lib.db.MessageManager;
import com.solrenor.lib.db.UserManager;
import com.solrenor.lib.entity.ChatRoom;
import com.solrenor.lib.entity.Conversation;
import com.solrenor.lib.entity.Group;
import com.solrenor.lib.entity.IMChatTop;
import com.solrenor.lib.entity.Message;
import com.solrenor.lib.entity.User;
import com.solrenor.lib.event.ChatMessageDelEvent;
import com.solrenor.lib.event.ConversationEvent;
import com.solrenor.lib.event.ConversationRemoveEvent;
import com.solrenor.lib.event.FriendListEvent;
import com.solrenor.lib.event.GroupEvent;
import com.solrenor.lib.http.api.been.UpLoadBean;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import app.core.AppGlobals;
import app.core.AppUtils;
import app.core.ChatDataSource;
import app.core.ResultCallback;
import app.core.TaskDispatcher;
import message.SocketClient;
import app.message.MessageUtils;
import app.res2.ResourceIds2;
import app.util.MessageFactory;
import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

/**
 * Where the logged-in check is skipped, the call still goes straight to the server helper or the
 * local manager.
 */
public class ChatRepository extends ChatDataSource {

    /**
     * Appends the separator after every nickname, including the last. For example, users "A" and
     * "B" give "A、B、", and an empty list gives "".
     */
    public static String joinNicknames(List<User> users) {
        StringBuilder result = new StringBuilder();
        for (int i = 0; i < users.size(); i++) {
            result.append(users.get(i).getNickName()).append("、");
        }
        return result.toString();
    }

    /**
     * Created eagerly when the class loads; this public static field is not final, and
     * getInstance2 returns whatever it currently holds.
     */
    public static ChatRepository instance = new ChatRepository();

    public static ChatRepository getInstance2() {
        return instance;
    }

    @Override
    public Conversation getConversation(long conversationId) {
        // The database check comes before the lookup, so while the database is not open this
        // returns null instead of querying it.
        if (!DaoManager.getInstance().isOpen()) {
            return null;
        }
        return ConversationManager.getInstance().getConversation(conversationId);
    }

    @Override
    public void sendChatRoomMessage(Message message) {
        MessageUtils.sendChatRoomMessage(message);
    }

    @Override
    public void loadConversations() {
        if (!DaoManager.getInstance().isOpen()) {
            return;
        }
        // The sticky post lets subscribers that register later still get this list. The same list
        // is then handed to ConversationQueue.
        List<Conversation> conversationList = ConversationManager.getInstance().getConversations();
        ConversationEvent event = ConversationEvent.getInstance(conversationList);
        EventBus.getDefault().postSticky(event);
        ConversationQueue.getInstance().addConversations(conversationList);
    }

    @Override
    public void sendMessage(Message message) {
        // A chat key for which ChatHelper.isIntRange is true is sent as a group message; every
        // other key is sent as a private message. getMemberDisplayName and isAnchorChat use the
        // same test to treat a chat as a group.
        if (ChatHelper.isIntRange(message.getChatkey())) {
            MessageUtils.sendGroupMessage(message);
        } else {
            MessageUtils.sendPrivateMessage(message);
        }
    }

    @Override
    public String getConversationName(long chatId) {
        // Goes through getConversation, so while the database is closed a null conversation is
        // passed to getConversationName.
        Conversation conversation = getConversation(chatId);
        return ConversationEvent.getConversationName(conversation);
    }

    @Override
    public void setAppBackground(int background) {
        MessageUtils.setBackground(background);
    }

    @Override
    public Message getFirstUnreadMessage(long conversationId) {
        if (!isLoggedIn()) {
            return null;
        }
        return MessageManager.getInstance().getFirstUnReadMessage(conversationId);
    }

    @Override
    public void setBlacklisted(int uid, boolean enabled) {
        // Enabled maps to 1 and disabled maps to 2, not 0.
        int blackState = enabled ? 1 : 2;
        MessageUtils.setBlackList(uid, blackState);
    }

    @Override
    public void loadFriends() {
        // Runs on the TaskDispatcher, so the caller gets control back before the friend list is
        // posted.
        TaskDispatcher.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // A fresh list is requested only while the socket is connected; offline, only the
                // cached list is posted.
                if (SocketClient.getInstance().isConnected()) {
                    MessageUtils.requestFriendList();
                }
                // This list is read from FriendCache after the request call returns, not taken
                // from the server's reply.
                List<User> userList = FriendCache.getInstance().getFriends();
                FriendListEvent event = FriendListEvent.getInstance(userList);
                EventBus.getDefault().postSticky(event);
            }
        });
    }

    @Override
    public void setTop(long chatId, boolean enabled) {
        // Same mapping as setBlacklisted: enabled is 1 and disabled is 2.
        int topState = enabled ? 1 : 2;
        MessageUtils.setChatOnTop(chatId, topState);
    }

    @Override
    public Observable<HttpData<String>> fetchGroupCode(int chatId) {
        return HttpEntity.INSTANCE.getGroupCodeByGroupKey(chatId);
    }

    @Override
    public void markConversationRead(long chatId) {
        if (!isLoggedIn()) {
            return;
        }
        // The unread list is read before anything is changed. The unread count in
        // ConversationEvent is reset to 0 even when that list is empty, and in that case nothing
        // is sent to the server.
        List<Message> messages = MessageManager.getInstance().getUnReadMessages(chatId);
        ConversationEvent.updateUnReadCount(chatId, 0);
        if (messages.size() == 0) {
            return;
        }
        // Each unread message's chatmsgno is collected. The same id list first marks the rows read
        // locally and is then sent to the server as a read receipt.
        List<Integer> messageIds = new ArrayList<>();
        for (int i = 0; i < messages.size(); i++) {
            messageIds.add(messages.get(i).getChatmsgno());
        }
        MessageManager.getInstance().updateMessageReadStatus(chatId, messageIds);
        MessageUtils.confirmHasReadMsg(chatId, messageIds);
    }

    @Override
    public List<Message> getImageMessages(long chatId) {
        if (!isLoggedIn()) {
            return new ArrayList<>();
        }
        // Returns the chat's messages with msgtype 4. The same type is also used by queryMessages
        // for any searchType other than 0 or 2.
        return MessageManager.getInstance().queryMessageByMsgType(chatId, 4);
    }

    @Override
    public Observable<HttpData<Integer>> setAccountName(String value) {
        return HttpEntity.INSTANCE.setFName(value);
    }

    @Override
    public String getLastMessagePreview(int chatId) {
        // Unlike most reads here, this one skips the logged-in check and takes an int chat id.
        Message message = MessageManager.getInstance().getLastMessage(chatId);
        return ConversationEvent.getExtraText(message);
    }

    @Override
    public void setGroupForbidTime(long chatId, int startMinute, int endMinute, boolean forbid) {
        MessageUtils.setForbidTime(chatId, startMinute, endMinute, forbid);
    }

    @Override
    public void loadGroups() {
        if (!isLoggedIn()) {
            return;
        }
        // Enriches each stored group before the whole list is posted as one sticky GroupEvent.
        List<Group> groupList = GroupMananger.getInstance().getGroups();
        for (int i = 0; i < groupList.size(); i++) {
            Group group = groupList.get(i);
            // Only the first 32 members, from offset 0, are loaded. They supply the fallback name
            // and the member avatars.
            List<User> users = GroupMananger.getInstance().getGroupUser(group.getId(), 0, 32);
            // A null or empty group name is replaced with the members' joined nicknames, for
            // example "A、B、" for two members.
            if (group.getGroupname() == null || group.getGroupname().isEmpty()) {
                group.setGroupname(joinNicknames(users));
            }
            // The head URL list is cleared first, so repeated loads do not pile up entries. A
            // group avatar, if set, is the only entry; otherwise each loaded member's head URL is
            // added in member order.
            group.clearHeadUrl();
            if (group.getGroupheadurl() != null && group.getGroupheadurl().length() > 0) {
                group.addHeadUrl(group.getGroupheadurl());
            } else {
                for (int j = 0; j < users.size(); j++) {
                    group.addHeadUrl(users.get(j).getHeadUrl());
                }
            }
        }
        GroupEvent event = GroupEvent.getInstance(groupList);
        EventBus.getDefault().postSticky(event);
    }

    @Override
    public void setGroupAdmin(long chatId, int uid, int op) {
        MessageUtils.setGroupAdminNew(chatId, op, uid);
    }

    @Override
    public List<User> getGroupMembers(long chatId) {
        if (!isLoggedIn()) {
            return new ArrayList<>();
        }
        // A member with a non-empty local alias gets that alias written over the nickname on the
        // returned User object. The list is then ordered by FriendListEvent.sortUsers.
        List<User> userList = GroupMananger.getInstance().getGroupUser(chatId);
        for (int i = 0; i < userList.size(); i++) {
            String aliasName = getAliasName((int) userList.get(i).getId());
            if (aliasName != null && aliasName.length() != 0) {
                userList.get(i).setNickName(aliasName);
            }
        }
        return FriendListEvent.sortUsers(userList);
    }

    @Override
    public void setMyGroupNickname(long chatId, String nickname) {
        MessageUtils.setGroupNickname(chatId, nickname);
    }

    @Override
    public List<User> getMembersPage(long chatId, int offset, int size) {
        if (!isLoggedIn()) {
            return new ArrayList<>();
        }
        // Applies the same alias override as getGroupMembers to one page of members, but returns
        // the page in the manager's order without sorting.
        List<User> userList = GroupMananger.getInstance().getGroupUser(chatId, offset, size);
        for (int i = 0; i < userList.size(); i++) {
            String aliasName = getAliasName((int) userList.get(i).getId());
            if (aliasName != null && aliasName.length() != 0) {
                userList.get(i).setNickName(aliasName);
            }
        }
        return userList;
    }

    @Override
    public void transferGroupHost(int groupId, int uid) {
        MessageUtils.setGroupHost(groupId, uid);
    }

    @Override
    public void removeFriend(long friendId) {
        if (!isLoggedIn()) {
            return;
        }
        // The long id is narrowed to int before it is sent, so ids above the int range wrap.
        int targetUserId = (int) friendId;
        MessageUtils.deleteFriend(targetUserId);
    }

    @Override
    public void setGroupInfoLimit(long groupId, int limit) {
        MessageUtils.setGroupInfoLimits(groupId, limit);
    }

    @Override
    public Observable<GroupQRCode> fetchGroupQrCode(int chatId) {
        return HttpEntity.INSTANCE.getGroupQRCode(chatId);
    }

    @Override
    public void setGroupAddLimit(long chatId, int limit) {
        // The server command goes first. The local group row is updated only if it already exists;
        // a missing group is not created. The other group setters here only send the command.
        MessageUtils.setGroupAddLimits(chatId, limit);
        Group group = GroupMananger.getInstance().getGroup(chatId);
        if (group != null) {
            group.setAdd_limits(limit);
            GroupMananger.getInstance().addOrUpdateGroup(group);
        }
    }

    @Override
    public void requestGroupMembers(long chatId) {
        if (!isLoggedIn()) {
            return;
        }
        // Narrowed to int; groupDownloadAvatars and refreshGroupMembers send the same request
        // without the logged-in check.
        int groupId = (int) chatId;
        MessageUtils.requestGroupMembers(groupId);
    }

    @Override
    public void setGroupLookLimit(long chatId, int limit) {
        MessageUtils.setGroupLookLimits(chatId, limit);
    }

    @Override
    public Group getGroup(long chatId) {
        if (!isLoggedIn()) {
            return null;
        }
        return GroupMananger.getInstance().getGroup(chatId);
    }

    @Override
    public void setAvatar(String headUrl) {
        MessageUtils.setHeadUrl(headUrl);
    }

    @Override
    public void requestGroupInfos(List<Long> chatIds, boolean flag) {
        if (!isLoggedIn()) {
            return;
        }
        // the last request of the batch is flagged with 1
        for (int i = 0; i < chatIds.size(); i++) {
            long groupId = chatIds.get(i);
            // For each id the flag is sent as 1 or 0. With an empty id list, no request is sent at
            // all.
            MessageUtils.requestGroupInfo(groupId, flag ? 1 : 0, i == chatIds.size() - 1 ? 1 : 0);
        }
    }

    @Override
    public Observable<HttpData<Integer>> setLoginPassword(String value) {
        return HttpEntity.INSTANCE.setLoginPassWD(value);
    }

    @Override
    public void setMuted(long chatId, boolean enabled) {
        // Enabled maps to 1 and disabled maps to 2, the same as setBlacklisted and setTop.
        int notifyState = enabled ? 1 : 2;
        MessageUtils.setMuteNotifications(chatId, notifyState);
    }

    @Override
    public void fetchInviteData() {
        HttpEntity.INSTANCE.getInviteData();
    }

    @Override
    public void setNickName(String nickName) {
        MessageUtils.setName(nickName);
    }

    @Override
    public Observable<HttpData<Integer>> fetchLoginPasswordState() {
        return HttpEntity.INSTANCE.getLoginPasswdState();
    }

    @Override
    public void requestPayAuthCode(String orderInfo) {
        MessageUtils.requestOrder(orderInfo);
    }

    @Override
    public void resolveQrCode(String url) {
        HttpEntity.INSTANCE.getQRCodeContent(url);
    }

    @Override
    public Observable<HttpData<Integer>> setPayPassword(String value) {
        return HttpEntity.INSTANCE.setPayPassWD(value);
    }

    @Override
    public void grabRedBag(int redBagId) {
        MessageUtils.requestRedBag(redBagId);
    }

    @Override
    public void setRegion(String region) {
        MessageUtils.setRegion(region);
    }

    @Override
    public void requestRedBagInfo(int redBagId) {
        MessageUtils.requestRedBagInfo(redBagId);
    }

    @Override
    public void setSignature(String signature) {
        MessageUtils.setSign(signature);
    }

    @Override
    public List<Message> searchMessages(String keyword) {
        if (!isLoggedIn()) {
            return new ArrayList<>();
        }
        return MessageManager.getInstance().getSearchChatLog(keyword);
    }

    @Override
    public void setSnapchat(long chatId, int snapchat) {
        MessageUtils.setSnapchat(chatId, snapchat);
    }

    @Override
    public List<Message> queryMessages(long chatKey, String input, int searchType) {
        if (!isLoggedIn()) {
            return new ArrayList<>();
        }
        // A searchType of 0 searches by keyword, and 2 returns msgtype 15. Any other value, such
        // as 1, returns msgtype 4 messages followed by msgtype 3 messages.
        if (searchType == 0) {
            return MessageManager.getInstance().queryMessageByKeyword(chatKey, input);
        }
        if (searchType == 2) {
            return MessageManager.getInstance().queryMessageByMsgType(chatKey, 15);
        }
        List<Message> messages = MessageManager.getInstance().queryMessageByMsgType(chatKey, 4);
        // The addAll call requires the list returned for type 4 to be modifiable. The result is
        // two blocks in a row, not one list ordered by time.
        messages.addAll(MessageManager.getInstance().queryMessageByMsgType(chatKey, 3));
        return messages;
    }

    @Override
    public void refreshConversation(long conversationId) {
        // Runs in the background and reads the conversation without the database-open check that
        // getConversation does, then re-posts it through ConversationEvent.postSticky.
        TaskDispatcher.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                Conversation conversation = ConversationManager.getInstance().getConversation(conversationId);
                ConversationEvent.postSticky(conversation);
            }
        });
    }

    @Override
    public String getMemberDisplayName(int targetId, long chatId) {
        if (!isLoggedIn()) {
            return "";
        }
        // A name set for the member inside the group wins, but only for group chats. Otherwise,
        // and when that name is null or empty, the alias or nickname is used.
        if (ChatHelper.isIntRange(chatId)) {
            String groupName = GroupMananger.getInstance().getGroupShowName(chatId, targetId);
            if (groupName != null && !TextUtils.isEmpty(groupName)) {
                return groupName;
            }
        }
        return getAliasOrNickName(targetId);
    }

    @Override
    public void importContacts(List<Contact> contacts) {
        // uploads the contacts in batches of 10
        int end;
        // The loop variable is moved twice each round. The inner loop adds one per contact, so
        // after a batch i equals endIndex and isDone can be tested. Then i is set to end for the
        // next batch.
        for (int i = 0; i < contacts.size(); i = end) {
            end = i + 10;
            // endIndex caps the last batch at the list size. For 25 contacts the batches are 0–10,
            // 10–20 and 20–25, and only the third is sent with isDone true. An empty list sends
            // nothing.
            int endIndex = end > contacts.size() ? contacts.size() : end;
            List<Contact> subList = contacts.subList(i, endIndex);
            JsonArray contactArray = new JsonArray();
            for (int j = 0; j < subList.size(); j++) {
                JsonObject contactObject = new JsonObject();
                // Each value is joined to "" to form a string, so a null getP or getN is stored as
                // the text "null".
                contactObject.addProperty("p", "" + subList.get(j).getP());
                contactObject.addProperty("n", "" + subList.get(j).getN());
                contactArray.add(contactObject);
                i++;
            }
            boolean isDone = i == contacts.size();
            MessageUtils.uploadAddressBook(contactArray.toString(), isDone);
        }
    }

    @Override
    public int getSnapchatState(long conversationId) {
        // Returns the stored operTime narrowed to int, or 0 when the chat has no snapchat record.
        IMChatTop chatInfo = ConversationManager.getInstance().getSnapChatConversation(conversationId);
        if (chatInfo != null) {
            int operTime = (int) chatInfo.getOperTime();
            return operTime;
        }
        return 0;
    }

    @Override
    public Observable<UpLoadBean> uploadFile(Uri uri) {
        return HttpEntity.INSTANCE.uploadFile(uri);
    }

    @Override
    public void addFriend(String phoneNum, String remark) {
        MessageUtils.addFriend(phoneNum, remark);
    }

    @Override
    public User getUser(long targetUserId) {
        if (!isLoggedIn()) {
            return null;
        }
        // On a local cache miss this asks the server for the user by id and still returns null on
        // this call, so callers must handle null.
        User user = UserManager.getInstance().getChatUser(targetUserId);
        if (user == null) {
            ChatDataSource.getInstance().requestUserInfo("", (int) targetUserId, 0, 0);
        }
        return user;
    }

    /**
     * Being logged in means only that UserData holds a user object; the socket connection is not
     * checked.
     */
    public boolean isLoggedIn() {
        if (null != UserData.INSTANCE.getUser()) {
            return true;
        }
        return false;
    }

    @Override
    public void addFriendByFid(int targetUserId, String remark) {
        MessageUtils.addFriendById(targetUserId, remark);
    }

    @Override
    public void requestUserInfo(String phoneNum, int uid, int fid, int channelId) {
        MessageUtils.requestUserInfo(phoneNum, uid, fid, channelId);
    }

    public String getAliasName(int targetUserId) {
        return UserManager.getInstance().getAlias(targetUserId);
    }

    @Override
    public void confirmPcLogin(int pcFlow, String code) {
        MessageUtils.sendPcAuth(pcFlow, code);
    }

    @Override
    public String getAliasOrNickName(int targetUserId) {
        // The alias is used when it is non-empty. Otherwise getUser runs, which can start a server
        // request on a miss, and its possibly null result goes to AppUtils.getNickNameOrEmpty.
        String alias = getAliasName(targetUserId);
        if (!TextUtils.isEmpty(alias)) {
            return alias;
        }
        return AppUtils.getNickNameOrEmpty(getUser(targetUserId));
    }

    @Override
    public void setChatRoomMemberForbidden(int chatId, int targetUserId, boolean flag) {
        // Unlike the 1/2 switches above, this flag is sent as 1 for true and 0 for false.
        MessageUtils.forbidChatroomMember(chatId, targetUserId, flag ? 1 : 0);
    }

    @Override
    public Observable<HttpData<Integer>> requestVerifyCode(String zone, String phoneNum, int registerType) {
        return HttpEntity.INSTANCE.getValidCode(zone, phoneNum, registerType);
    }

    @Override
    public void kickChatRoomMember(int chatId, int targetUserId) {
        MessageUtils.kickChatroomMember(chatId, targetUserId);
    }

    @Override
    public void guestLogin(ResultCallback listener) {
        UserData.INSTANCE.guestLogin(listener);
    }

    @Override
    public void clearAllMessages() {
        if (!isLoggedIn()) {
            return;
        }
        MessageManager.getInstance().clearAllMessage();
    }

    @Override
    public void handleFriendApply(long fid, int status) {
        if (!isLoggedIn()) {
            return;
        }
        MessageUtils.handleFriendApply(fid, status);
    }

    @Override
    public void clearChatHistory(long chatId) {
        if (!isLoggedIn()) {
            return;
        }
        // Local messages are deleted for any chat id. Only the lines below depend on whether that
        // chat is the one open.
        MessageManager.getInstance().clearChatMessage(chatId);
        ChatInfo chatInfo = ChatManagerKit.getInstance().getChatInfo();
        // Open-chat state is cleared only when the cleared chat is the one currently shown. An
        // empty type 1 message then resets the conversation's last-message preview.
        if (chatInfo != null && chatInfo.getChatId() == chatId) {
            ChatManagerKit.getInstance().clearMessages();
            ChatMessageDelEvent event = ChatMessageDelEvent.getInstance((int) chatId);
            EventBus.getDefault().post(event);
            Message message = new Message();
            message.setMsgtype(1);
            message.setId(chatId);
            message.setContent("");
            ConversationEvent.updateLastMessage(message);
        }
    }

    @Override
    public void inviteGroupMembers(long chatId, List<Integer> userIds) {
        if (!isLoggedIn()) {
            return;
        }
        MessageUtils.addGroupMembers(chatId, userIds);
        // The notice starts with the inviter's own alias or nickname. The invite command is sent
        // to the server first.
        int selfUserId = (int) UserData.INSTANCE.getUid();
        String selfNickName = ChatDataSource.getInstance().getAliasOrNickName(selfUserId);
        StringBuilder message = new StringBuilder();
        message.append(selfNickName + AppGlobals.getString2(ResourceIds2.inviterSuffix));
        for (int i = 0 ; i < userIds.size() ; i++) {
            // The Integer id is unboxed and widened for getUser. Users not found locally are left
            // out of the notice, and each miss starts a user-info request.
            User user1 = getUser(userIds.get(i));
            if (user1 != null) {
                message.append(user1.getNickName());
                // The separator is added after every listed user whose index is not the last. So
                // ids whose users are "B" and "C" produce "B、C", placed between the two suffix
                // strings.
                if (i != userIds.size() - 1) {
                    message.append("、");
                }
            }
        }
        message.append(AppGlobals.getString2(ResourceIds2.inviteesSuffix));
        // The invite notice is built locally as a type 10000 message and passed to sendMessage,
        // which sends it on.
        Message message1 = MessageFactory.createMessage(10000, message.toString(), chatId);
        ChatDataSource.getInstance().sendMessage(message1);
    }

    @Override
    public void submitComplaint(long uid, String title, String content) {
        HttpEntity.INSTANCE.complaint(uid, title, content);
    }

    @Override
    public boolean isBlocked(int uid) {
        return UserManager.getInstance().isBlackUser(uid);
    }

    @Override
    public void createGroup(List<Integer> userIds, String groupName, String headUrl) {
        if (!isLoggedIn()) {
            return;
        }
        // Sends the current server time from AppUtils along with the member ids, name and head
        // URL.
        MessageUtils.createGroupChat(userIds, AppUtils.getServerTime(), groupName, headUrl);
    }

    @Override
    public boolean isPinned(long conversationId) {
        // Pinned here means a chat-top record exists for the conversation; the record's content is
        // not read.
        return ConversationManager.getInstance().getChatTopConversation(conversationId) != null;
    }

    @Override
    public void deleteChatRoomMessages(int roomKey, int startNo) {
        MessageUtils.deleteChatroomMsg(roomKey, startNo);
    }

    @Override
    public boolean isAnchorChat(long chatId) {
        // Group chats always return false. For a private chat, the peer's id is derived from the
        // chat id and the own uid, and only a locally known user with userType 1 returns true.
        if (ChatHelper.isIntRange(chatId)) {
            return false;
        }
        int friendId = ChatHelper.peerIdOf(chatId, UserData.INSTANCE.getUid());
        User user = UserManager.getInstance().getChatUser(friendId);
        return user != null && user.getUserType() == 1;
    }

    @Override
    public void deleteConversation(long conversationId) {
        if (!isLoggedIn()) {
            return;
        }
        // The conversation row and its messages are both removed before the non-sticky removal
        // event goes out, so subscribers see the already cleared state.
        ConversationManager.getInstance().removeConversation(conversationId);
        MessageManager.getInstance().clearChatMessage(conversationId);
        EventBus.getDefault().post(ConversationRemoveEvent.getInstance(conversationId));
    }

    @Override
    public boolean isMuted(long chatId) {
        // Muted here means a mute record exists for the chat.
        return ConversationManager.getInstance().getMuteConversation(chatId) != null;
    }

    @Override
    public void removeGroupAdmins(long chatId, List<Integer> userIds) {
        MessageUtils.deleteGroupAdmins(chatId, userIds);
    }

    @Override
    public boolean isFriend(long id) {
        // Scans the cached friend list in order; nothing is requested from the server.
        List<User> userList = FriendCache.getInstance().getFriends();
        for (User user : userList) {
            if (user.getId() == id) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void removeMembers(long chatId, List<Integer> userIds) {
        if (!isLoggedIn()) {
            return;
        }
        MessageUtils.deleteGroupMembers(chatId, userIds);
    }

    @Override
    public boolean isScreenshotNoticeOn(long chatInfoId) {
        // Checks only whether a screenshot record exists for this id.
        return ConversationManager.getInstance().getScreenShotConversation(chatInfoId) != null;
    }

    @Override
    public void removeLocalMessageByNo(long chatId, int chatMsgNo) {
        if (!isLoggedIn()) {
            return;
        }
        // The database row is removed first, then the same message is dropped from
        // ChatManagerKit's in-memory chat.
        MessageManager.getInstance().removeMessage(chatId, chatMsgNo);
        ChatManagerKit.getInstance().removeMessage(chatId, chatMsgNo);
    }

    @Override
    public void joinChatRoom(int id) {
        MessageUtils.joinChatroom(id);
    }

    @Override
    public void removeLocalMessageById(long chatId, long messageId) {
        if (!isLoggedIn()) {
            return;
        }
        // The database delete uses only the message id, while the in-memory removal also needs the
        // chat id.
        MessageManager.getInstance().removeMessageById(messageId);
        ChatManagerKit.getInstance().removeMessageById(chatId, messageId);
    }

    @Override
    public void joinGroupByQrCode(int groupId, int uid, String encryptStr) {
        MessageUtils.joinGroupByQrcode(groupId, uid, encryptStr);
    }

    @Override
    public void deleteFriend(int id) {
        if (!isLoggedIn()) {
            return;
        }
        // Sends the same command as removeFriend, but takes an int id directly with no narrowing.
        MessageUtils.deleteFriend(id);
    }

    @Override
    public void login(String zone, String phone, String codeOrPassword, int loginType, ResultCallback listener) {
        UserData.INSTANCE.login(zone, phone, codeOrPassword, loginType, listener);
    }

    @Override
    public void dismissGroup(long chatId) {
        if (!isLoggedIn()) {
            return;
        }
        MessageUtils.dismissGroup(chatId);
    }

    @Override
    public void setAlias(int targetUserId, String alias) {
        if (!isLoggedIn()) {
            return;
        }
        MessageUtils.setAlias(targetUserId, alias);
    }

    @Override
    public void fastLogin(String account, String fastKey, ResultCallback listener) {
        UserData.INSTANCE.fastLogin(account, fastKey, listener);
    }

    @Override
    public void renameGroup(long chatId, String groupName) {
        MessageUtils.modifyGroupName(chatId, groupName);
    }

    @Override
    public Observable<HttpData<Integer>> resetLoginPassword(String phoneNum, String loginPassWd, String validateCode) {
        return HttpEntity.INSTANCE.forgetLoginPassWD(phoneNum, loginPassWd, validateCode);
    }

    @Override
    public void setGroupAnnouncement(long chatId, String notice) {
        MessageUtils.modifyGroupNotice(chatId, notice);
    }

    @Override
    public Observable<HttpData<Integer>> resetPayPassword(String payPassWd, String phoneNum, String verifyCode) {
        return HttpEntity.INSTANCE.forgetPayPassWD(payPassWd, phoneNum, verifyCode);
    }

    @Override
    public void setGroupAvatar(long chatId, String headUrl) {
        MessageUtils.setGroupHeadUrl(chatId, headUrl);
    }

    @Override
    public void requestAddressBook() {
        MessageUtils.requestAddressBook();
    }

    @Override
    public Observable<HttpData<Integer>> changeLoginPassword(String oldLoginPassWd, String loginPassWd) {
        return HttpEntity.INSTANCE.modifyLoginPassWD(oldLoginPassWd, loginPassWd);
    }

    @Override
    public void requestFriendApplyList() {
        if (!isLoggedIn()) {
            return;
        }
        MessageUtils.requestFriendApplyList();
    }

    @Override
    public Observable<HttpData<Integer>> changePayPassword(String oldPayPassWd, String payPassWd) {
        return HttpEntity.INSTANCE.modifyPayPassWD(oldPayPassWd, payPassWd);
    }

    @Override
    public void requestBlackList() {
        MessageUtils.requestBlackList();
    }

    @Override
    public void quitChatRoom(int roomId) {
        MessageUtils.quitChatroom(roomId);
    }

    @Override
    public ChatRoom getChatRoom(int roomId) {
        return ChatRoomCache.getRoom(roomId);
    }

    @Override
    public void quitGroup(long chatId) {
        if (!isLoggedIn()) {
            return;
        }
        List<Integer> userIds = new ArrayList<>();
        // Leaving a group is sent as removing a one-element member list that holds the own uid,
        // unboxed from the user's Long.
        userIds.add((int) UserData.INSTANCE.getUser().getUid().longValue());
        MessageUtils.deleteGroupMembers(chatId, userIds);
    }

    @Override
    public void requestChatRoomMembers(int roomKey, int startNo, int direct) {
        MessageUtils.requestChatroomMembers(roomKey, startNo, direct);
    }

    @Override
    public void markGroupNoticeRead(long groupId, int notifyVersion) {
        MessageUtils.readGroupNotifyById(groupId, notifyVersion);
    }

    @Override
    public void requestChatRoomHistory(int roomId) {
        MessageUtils.requestChatroomHistory(roomId);
    }

    @Override
    public Observable<HttpData<Integer>> sendChatMessageViaHttp(String content, int fid, int uid) {
        return HttpEntity.INSTANCE.sendChatMsg(content, fid, uid);
    }


    @Override
    public void groupDownloadAvatars(long conversationId) {
        // Sends the same member-list request as refreshGroupMembers, narrowed to int.
        MessageUtils.requestGroupMembers((int) conversationId);
    }

    @Override
    public void loadGroupNickNames(long groupId) {
        MessageUtils.requestGroupNicknameList((int) groupId);
    }

    @Override
    public void refreshGroupMembers(long groupId) {
        MessageUtils.requestGroupMembers((int) groupId);
    }

    @Override
    public void onRedBagEmpty(int redBagId) {
        // When a red bag turns out empty, its details are requested again with the same call as
        // requestRedBagInfo.
        MessageUtils.requestRedBagInfo(redBagId);
    }
}
