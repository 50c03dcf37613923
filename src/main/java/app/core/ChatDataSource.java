/*
 * Declares the chat operations the rest of the app calls, covering account and password changes,
 * friends, groups, conversations, messages, chat rooms, red bags and uploads, and getInstance
 * returns the object that ChatRepository.getInstance2() supplies. Three result styles appear:
 * Observable-returning methods deliver a server reply such as HttpData<Integer> to their
 * subscriber; guestLogin, fastLogin and login report through a ResultCallback; the remaining void
 * methods return nothing to the caller. Lookup methods such as getUser or getConversation return
 * their value directly.
 */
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

public abstract class ChatDataSource {
    public abstract void addFriend(String account, String remark);

    public abstract void guestLogin(ResultCallback callback);

    public abstract void removeGroupAdmins(long groupId, List<Integer> uids);

    public abstract void createGroup(List<Integer> uids, String groupName, String headUrl);

    /**
     * The password methods here and below return HttpData<Integer> observables, so their result
     * arrives only through the subscriber.
     */
    public abstract Observable<HttpData<Integer>> changePayPassword(String oldPayPassword, String newPayPassword);

    public abstract Observable<HttpData<Integer>> changeLoginPassword(String oldLoginPassword, String newLoginPassword);

    public abstract void fastLogin(String account, String fastKey, ResultCallback callback);

    public abstract Observable<HttpData<Integer>> setAccountName(String accountName);

    public abstract void requestRedBagInfo(int redBagId);

    public abstract void requestAddressBook();

    public abstract void loadConversations();

    public abstract void loadFriends();

    public abstract void requestChatRoomHistory(int roomId);

    public abstract void setAppBackground(int background);

    public abstract void clearAllMessages();

    public abstract void setAvatar(String headUrl);

    public abstract void markConversationRead(long chatId);

    public abstract void sendMessage(Message message);

    public abstract void refreshConversation(long conversationId);

    public abstract void requestFriendApplyList();

    public abstract Observable<HttpData<Integer>> fetchLoginPasswordState();

    /**
     * Unlike its neighbours, the QR-code result is not wrapped in HttpData.
     */
    public abstract Observable<GroupQRCode> fetchGroupQrCode(int groupId);

    public abstract Observable<HttpData<String>> fetchGroupCode(int groupKey);

    public abstract void quitChatRoom(int roomId);

    /**
     * Chat rooms are looked up by an int id, while conversation and group lookups take long ids.
     */
    public abstract ChatRoom getChatRoom(int roomId);

    public abstract Conversation getConversation(long conversationId);

    /**
     * Needs both the member's uid and the chat, unlike getAliasOrNickName, which takes only a uid.
     */
    public abstract String getMemberDisplayName(int uid, long chatId);

    public abstract Group getGroup(long groupId);

    public abstract List<User> getGroupMembers(long groupId);

    public abstract String getConversationName(long chatId);

    public abstract Message getFirstUnreadMessage(long chatId);

    public abstract List<User> getMembersPage(long groupId, int start, int count);

    public abstract List<Message> getImageMessages(long chatId);

    public abstract User getUser(long uid);

    public abstract int getSnapchatState(long chatId);

    /**
     * Takes an int chat id although the other per-chat methods take long, so a long key must fit
     * in an int to be passed here.
     */
    public abstract String getLastMessagePreview(int chatId);

    /**
     * Aliases are keyed by int uid, matching setAlias.
     */
    public abstract String getAliasOrNickName(int uid);

    public abstract void importContacts(List<Contact> contacts);

    public abstract boolean isPinned(long chatId);

    public abstract boolean isAnchorChat(long chatId);

    public abstract boolean isFriend(long uid);

    public abstract boolean isMuted(long chatId);

    public abstract boolean isScreenshotNoticeOn(long chatId);

    public abstract boolean isBlocked(int uid);

    public abstract void quitGroup(long groupId);

    public abstract void login(String zone, String phone, String codeOrPassword, int loginType, ResultCallback callback);

    public abstract void dismissGroup(long groupId);

    /**
     * Scoped to one chatKey with a searchType, whereas searchMessages takes only a keyword.
     */
    public abstract List<Message> queryMessages(long chatKey, String keyword, int searchType);

    public abstract void deleteConversation(long conversationId);

    public abstract void deleteFriend(int uid);

    public abstract void requestGroupMembers(long groupId);

    public abstract void requestBlackList();

    /**
     * Verification takes zone and phone, the same pair that login takes as its first two
     * arguments.
     */
    public abstract Observable<HttpData<Integer>> requestVerifyCode(String zone, String phone, int type);

    public abstract Observable<HttpData<Integer>> resetLoginPassword(String phone, String loginPassword, String verifyCode);

    public abstract void loadGroups();

    public abstract void resolveQrCode(String url);

    public abstract void fetchInviteData();

    public abstract void removeFriend(long userId);

    public abstract void removeMembers(long groupId, List<Integer> uids);

    public abstract void clearChatHistory(long chatId);

    public abstract void requestUserInfo(String account, int uid, int fid, int channelId);

    public abstract Observable<HttpData<Integer>> resetPayPassword(String payPassword, String phone, String verifyCode);

    public abstract void submitComplaint(long uid, String title, String content);

    /**
     * Two local removal variants: this one picks the message by its long id,
     * removeLocalMessageByNo by its int chat message number, both within chatKey.
     */
    public abstract void removeLocalMessageById(long chatKey, long messageId);

    public abstract void grabRedBag(int redBagId);

    public abstract void sendChatRoomMessage(Message message);

    public abstract List<Message> searchMessages(String keyword);

    /**
     * Unlike sendMessage, which is void, this HTTP variant returns an observable carrying an
     * Integer in HttpData.
     */
    public abstract Observable<HttpData<Integer>> sendChatMessageViaHttp(String content, int fid, int uid);

    public abstract Observable<HttpData<Integer>> setPayPassword(String payPassword);

    public abstract void joinGroupByQrCode(int groupId, int uid, String verify);

    public abstract void removeLocalMessageByNo(long chatKey, int chatMsgNo);

    public abstract void renameGroup(long groupId, String groupName);

    public abstract void setSignature(String signature);

    /**
     * One flag applies to every id in the list: it is sent as version_big on each group's info
     * request.
     */
    public abstract void requestGroupInfos(List<Long> groupIds, boolean versionBig);

    /**
     * Chat-room calls take int room keys; this one and requestChatRoomMembers both start from an
     * int startNo.
     */
    public abstract void deleteChatRoomMessages(int roomKey, int startNo);

    public abstract void joinChatRoom(int roomId);

    public abstract void setNickName(String nickName);

    public abstract void setChatRoomMemberForbidden(int roomKey, int uid, boolean forbid);

    public abstract void setMuted(long chatId, boolean muted);

    public abstract void setGroupAnnouncement(long groupId, String notice);

    public abstract void setGroupAvatar(long groupId, String avatar);

    /**
     * Marks the group's notice of the given notify version as read.
     */
    public abstract void markGroupNoticeRead(long groupId, int notifyVersion);

    public abstract void setMyGroupNickname(long groupId, String nickname);

    public abstract void confirmPcLogin(int pcFlow, String pcKey);

    public abstract void setGroupLookLimit(long groupId, int limit);

    public abstract void setAlias(int uid, String alias);

    public abstract void setRegion(String region);

    public abstract void setGroupInfoLimit(long groupId, int limit);

    public abstract void setBlacklisted(int uid, boolean blacklisted);

    public abstract void inviteGroupMembers(long groupId, List<Integer> uids);

    /**
     * Static access point: each call returns whatever ChatRepository.getInstance2() returns, so
     * instance identity depends on that method.
     */
    public static ChatDataSource getInstance() {
        return ChatRepository.getInstance2();
    }

    public abstract void handleFriendApply(long fid, int status);

    public abstract void setSnapchat(long chatId, int snapchat);

    public abstract void addFriendByFid(int fid, String remark);

    public abstract void setGroupAddLimit(long groupId, int limit);

    public abstract void requestChatRoomMembers(int roomKey, int startNo, int direct);

    public abstract void requestPayAuthCode(String orderInfo);

    public abstract void kickChatRoomMember(int roomKey, int uid);

    /**
     * setTop pairs with isPinned, setMuted with isMuted, setBlacklisted with isBlocked and
     * setSnapchat with getSnapchatState; the setters return nothing, so the caller learns nothing
     * from the call itself.
     */
    public abstract void setTop(long chatId, boolean onTop);

    public abstract void transferGroupHost(int groupId, int uid);

    public abstract void groupDownloadAvatars(long conversationId);

    public abstract void loadGroupNickNames(long groupId);

    public abstract void refreshGroupMembers(long groupId);

    public abstract void onRedBagEmpty(int redBagId);

    public abstract void setGroupAdmin(long groupId, int uid, int op);

    /**
     * One call sets both minute values and the forbid flag together.
     */
    public abstract void setGroupForbidTime(long groupId, int startMinute, int endMinute, boolean forbid);

    /**
     * Returns the upload result as an UpLoadBean observable rather than HttpData.
     */
    public abstract Observable<UpLoadBean> uploadFile(Uri uri);

    public abstract Observable<HttpData<Integer>> setLoginPassword(String loginPassword);
}
