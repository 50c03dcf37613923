package app.core;

import android.net.Uri;

import app.chat.ChatRepository;

import com.solrenor.lib.contact.Contact;
import com.solrenor.lib.data.GroupQRCode;
import com.solrenor.lib.data.HttpData;
import com.solrenor.lib.entity.ChatRoom;
import com.solrenor.lib.entity.Conversation;
import com.solrenor.lib.entity.Group;
import com.solrenor.lib.entity.Message;
import com.solrenor.lib.entity.User;
import com.solrenor.lib.http.api.been.UpLoadBean;

import java.util.List;

import rx.Observable;

/**
 * Abstract contract for chat, contact, group, account and message operations; getInstance() hands
 * back the repository implementation.
 */
public abstract class ChatDataSource {
    public abstract void addFriend(String account, String remark);

    public abstract void addListener(ResultCallback callback);

    /**
     * Member ids are passed as int, while group and user ids elsewhere are long.
     */
    public abstract void addMembers(long configCurrentUid, List<Integer> uids);

    public abstract void batchUpdate(List<Integer> ids, String key, String value);

    /**
     * Methods returning Observable do nothing until subscribed; the rest are fire-and-forget or
     * return data directly.
     */
    public abstract Observable<HttpData<Integer>> bindEmail(String email, String code);

    public abstract Observable<HttpData<Integer>> bindPhone(String phone, String code);

    /**
     * Outcome is reported only through the callback, not by a return value.
     */
    public abstract void changePassword(String email, String code, ResultCallback callback);

    public abstract Observable<HttpData<Integer>> checkAccount(String dstUser);

    public abstract void clearByType(int type);

    public abstract void startSync();

    public abstract void clearConversations();

    public abstract void clearHistory();

    public abstract void clearRoom(int roomId);

    public abstract void clearUnread(int chatType);

    public abstract void connect();

    public abstract void deleteByKey(String key);

    public abstract void deleteConversation(long conversationId);

    /**
     * Takes the message object rather than an id, so callers need the loaded Message.
     */
    public abstract void deleteMessage(Message message);

    public abstract void deleteMessages(long conversationId);

    public abstract void stopSync();

    public abstract Observable<HttpData<Integer>> fetchConfig();

    public abstract Observable<GroupQRCode> fetchGroupQrCode(int groupId);

    public abstract Observable<HttpData<String>> fetchNotice(int notice);

    public abstract void setNetworkType(int roomId);

    public abstract ChatRoom getChatRoom(int roomId);

    public abstract Conversation getConversation2(long param);

    public abstract String getDraft(int chatType, long param);

    public abstract Group getGroup2(long configCurrentUid);

    public abstract List<User> getGroupMembers(long configCurrentUid);

    public abstract String getGroupName(long configCurrentUid);

    public abstract Message getLastMessage2(long capacity);

    /**
     * Members are fetched a page at a time from start for count entries.
     */
    public abstract List<User> getMembersPage(long configCurrentUid, int start, int count);

    public abstract List<Message> getMessages(long capacity);

    public abstract User getUser(long type);

    public abstract int getUnreadCount(long chatType);

    public abstract String getTypeName(int chatType);

    public abstract String getTypeLabel(int message);

    public abstract void importContacts(List<Contact> contacts);

    public abstract boolean isBlocked(long connected);

    public abstract boolean isFriend(long type);

    public abstract boolean isGroup(long type);

    public abstract boolean isMuted(long type);

    public abstract boolean isTop(long type);

    public abstract boolean isTypeSupported(int notice);

    public abstract void leaveChatRoom(long chatId);

    /**
     * The result of logging in is delivered via the callback's onSuccess or onError.
     */
    public abstract void login(String password, String verifyCode, String action, int event, ResultCallback callback);

    public abstract void logoutUser(long param);

    public abstract List<Message> queryMessages(long capacity, String groupId, int message);

    public abstract void markRead(long action);

    public abstract void pauseSync(int status);

    public abstract void quitGroup(long configCurrentUid);

    public abstract void reconnect();

    public abstract Observable<HttpData<Integer>> register(String password, String verifyCode, int action);

    public abstract Observable<HttpData<Integer>> registerAccount(String password, String userId, String verifyCode);

    public abstract void reloadAll();

    public abstract void removeContact(String remark);

    public abstract void fetchInviteData();

    public abstract void removeFriend(long userId);

    public abstract void removeMembers(long configCurrentUid, List<Integer> uids);

    public abstract void removeUser(long userId);

    public abstract void reportEvent(String event, int type, int status, int code);

    public abstract Observable<HttpData<Integer>> resetPassword(String email, String code, String password);

    public abstract void updateProfile(long callback, String phone, String email);

    public abstract void transferGroup(long first, long second);

    public abstract void resetState(int type);

    public abstract void saveMessage(Message message);

    public abstract List<Message> searchMessages(String keyword);

    public abstract Observable<HttpData<Integer>> searchUsers(String keyword, int photoTakeImageCapture, int max);

    public abstract Observable<HttpData<Integer>> sendCode(String account);

    public abstract void sendSystemNotice(int type, int code, String zone);

    public abstract void setAdmin(long configCurrentUid, int userId);

    public abstract void setAlias(long type, String dstUser);

    public abstract void setAvatar(String gender);

    /**
     * One flag applies to every id in the list, blocking or unblocking them together.
     */
    public abstract void setBlocked(List<Long> targetUids, boolean isBlacklist);

    public abstract void setConnectState(int status, int type);

    public abstract void setConnected(int connected);

    public abstract void setDraft(String content);

    public abstract void setFlag(int id, int whitelistId, boolean isWhitelisted);

    public abstract void setFriendVerified(long userId, boolean verified);

    public abstract void setGroupAnnouncement(long configCurrentUid, String string);

    public abstract void setGroupAvatar(long configCurrentUid, String avatar);

    /**
     * The mute duration is given in minutes.
     */
    public abstract void setGroupMute(long configCurrentUid, int minutes);

    public abstract void setGroupName(long configCurrentUid, String name);

    public abstract void setGroupNotice(int conversationId, String jsonData);

    public abstract void setGroupType(long configCurrentUid, int type);

    public abstract void setHint(int chatType, String hint);

    public abstract void setNickName2(String notice);

    public abstract void setMessageState(long conversationId, int messageId);

    public abstract void setNotify(int type, boolean state);

    public abstract void setPermissions(long configCurrentUid, List<Integer> messageTextOrImage);

    /**
     * Always delegates to ChatRepository, so this static accessor fixes the concrete
     * implementation.
     */
    public static ChatDataSource getInstance() {
        return ChatRepository.getInstance2();
    }

    public abstract void setPinned(long conversationId, int type);

    public abstract void setReadState(long conversationId, int type);

    public abstract void setRemark(int capacity, String configCurrentUid);

    public abstract void setRole(long configCurrentUid, int userId);

    public abstract void setRoomState(int chatRoomExit, int status, int roomId);

    public abstract void setSignature(String status);

    public abstract void setSortOrder(int conversationId, int sortOrder);

    public abstract void setTop(long conversationId, boolean b);

    public abstract void setUnreadCount(int configCurrentUid, int text);

    public abstract void groupDownloadAvatars(long conversationId);

    public abstract void loadGroupNickNames(long groupId);

    public abstract void refreshGroupMembers(long groupId);

    public abstract void onRedBagTimeout(int redBagId);

    public abstract void updateGroupStatus(long configCurrentUid, int capacity, int status);

    public abstract void updateMember(long configCurrentUid, int vote, int userId, boolean admin);

    /**
     * Uploads the content behind the Uri and emits the server's upload result.
     */
    public abstract Observable<UpLoadBean> uploadFile(Uri uri);

    public abstract Observable<HttpData<Integer>> verifyCode(String account);
}
