/*
 * Keeps one shared, static list of conversations for the chat list screen and posts it on the
 * default EventBus after each change. The first getInstance call wraps the caller's list, and
 * later calls merge their entries into it by id. The update methods change matching entries, call
 * update() on them and post the shared object once per call. Static helpers fill a Conversation's
 * display fields: pin and mute flags, name (remembered per id in nickMap), time text, last-message
 * preview, avatar URLs and latest mention. Every method that reads _instance does nothing until
 * getInstance has run once.
 */
package com.solrenor.lib.event;

import android.text.TextUtils;

import app.chat.ChatHelper;
import app.chat.ConversationQueue;
import app.core.AppGlobals;
import app.core.ChatDataSource;
import app.core.LogUtils;
import app.res2.ResourceIds2;

import com.solrenor.lib.data.MessageChannel;
import com.solrenor.lib.data.MessagePayLog;
import com.solrenor.lib.data.MessageReply;
import com.solrenor.lib.data.UserData;
import com.solrenor.lib.db.ConversationManager;
import com.solrenor.lib.db.GroupMananger;
import com.solrenor.lib.db.MessageManager;
import com.solrenor.lib.db.MessageResult;
import com.solrenor.lib.db.UserManager;
import com.solrenor.lib.entity.Conversation;
import com.solrenor.lib.entity.EntityUtil;
import com.solrenor.lib.entity.Group;
import com.solrenor.lib.entity.IMChatTop;
import com.solrenor.lib.entity.Message;
import com.solrenor.lib.entity.MessageAT;
import com.solrenor.lib.entity.MessageJoinGroup;
import com.solrenor.lib.entity.MessageTipsReCall;
import com.solrenor.lib.entity.MessageTipsRedBag;
import com.solrenor.lib.entity.User;
import com.solrenor.lib.http.api.been.UserInfo;

import utils.DraftManager;
import util.TimeFormatter2;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressWarnings("unchecked")
public class ConversationEvent {

    /**
     * Holds the exact list given to the first getInstance call, not a copy, so whoever owns that
     * list sees every add and remove made here.
     */
    public List<Conversation> conversationList;

    /**
     * Stays null until getInstance first runs. No lock guards its creation.
     */
    public static ConversationEvent _instance;

    /**
     * Maps a conversation id to the last name worked out for it. The code only checks whether an
     * id has an entry, never its value: an entry means "resolved before" and lets the stored name
     * be reused.
     */
    private static Map<Long, String> nickMap = new HashMap<>();

    /**
     * Private, so getInstance is the only way to create the shared object.
     */
    private ConversationEvent(List<Conversation> conversationList) {
        this.conversationList = conversationList;
    }

    /**
     * 先移除同 id 的旧会话，再加入新会话
     */
    private void addOrUpdateConversation(List<Conversation> conversationList) {
        // Removing each entry before adding it keeps each id in the list only once, also when a
        // batch holds one conversation twice. The new objects replace the old ones, so edits made
        // to the old objects are not kept.
        for (Conversation conversation : conversationList) {
            // Goes through the static removeConversation, which works on _instance and locks the
            // list. This object is _instance, because only getInstance calls this method. The add
            // on the next line runs outside that lock.
            removeConversation(conversation.getId());
            this.conversationList.add(conversation);
        }
    }

    /**
     * Empties the list but keeps the instance, so later getInstance calls merge into the emptied
     * list rather than replacing it.
     */
    public static void clearConversation() {
        if (_instance != null && _instance.conversationList != null) {
            _instance.conversationList.clear();
        }
    }

    /**
     * 获取@消息
     */
    public static void getAtChatMsgNo(Conversation conversation) {
        // Starts from 0, so a conversation with no mention aimed at the user ends at 0. Each match
        // overwrites the value, so the last matching message in list order wins: with an @all from
        // someone else at 5 and then an @me at 9, the result is 9.
        conversation.setAtChatMsgNo(0);
        List<Message> messageList = MessageManager.getInstance().getAtMessageList(conversation.getId());

        for (int i = 0; i < messageList.size(); i++) {
            final Message message = messageList.get(i);
            MessageAT messageAT = EntityUtil.getATMessage(message);

            if (messageAT != null) {
                // An @all counts only when someone else sent it. The branch for named uids below
                // does no sender check.
                if (messageAT.getAtAll() == 1) {
                    if (!message.getIsSelf()) {
                        conversation.setAtChatMsgNo(message.getChatmsgno());
                    }
                } else {
                    List<Integer> ids = messageAT.getUids();
                    // The uid is cast to int because contains uses equals on boxed values, and a
                    // Long never equals an Integer even when the numbers match.
                    Integer uid = (int) UserData.INSTANCE.getUid();

                    if (ids != null && ids.contains(uid)) {
                        conversation.setAtChatMsgNo(message.getChatmsgno());
                    }
                }
            }
        }
    }

    /**
     * For an id that isIntRange accepts, this prefers the group's single avatar, then its stored
     * head URLs, then the members' heads. For any other id it returns the peer's head, or the
     * user's own head in a chat with oneself.
     */
    public static List<String> getConversationHeadUrls(Conversation conversation) {
        List<String> headUrls = new ArrayList<>();

        if (ChatHelper.isIntRange(conversation.getId())) {
            Group group = GroupMananger.getInstance().getGroup(conversation.getId());

            if (group != null) {
                if (group.getGroupheadurl() != null && group.getGroupheadurl().length() > 0) {
                    headUrls.add(group.getGroupheadurl());
                } else {
                    if (group.getHeadUrls().size() != 0) {
                        List<String> groupHeadurls = group.getHeadUrls();

                        // More than nine stored URLs are cut to the first nine. Nine or fewer are
                        // all copied.
                        if (groupHeadurls.size() > 9) {
                            for (int i = 0; i < 9 && i < groupHeadurls.size(); i++) {
                                headUrls.add(groupHeadurls.get(i));
                            }
                        } else {
                            headUrls.addAll(group.getHeadUrls());
                        }

                    } else {
                        List<User> groupUserList = group.getGroupUsers();

                        if (conversation.getIconUrls() != null && conversation.getIconUrls().size() != 0) {
                            // When the icon list cached on the conversation is longer than the
                            // loaded member list, that cached list object itself is returned.
                            if (groupUserList.size() < conversation.getIconUrls().size()) {
                                return conversation.getIconUrls();
                            }
                        }

                        if (groupUserList.size() == 0) {
                            // When the group holds no members in memory, the members are queried
                            // again through the three-argument lookup.
                            groupUserList = GroupMananger.getInstance().getGroupUser(group.getId(), 0, 9);
                        }

                        for (int i = 0; i < groupUserList.size(); i++) {
                            // The size check runs before each add, so up to ten URLs get in: with
                            // twelve members, adds happen at sizes 0 through 9.
                            if (headUrls.size() <= 9) {
                                User user = groupUserList.get(i);
                                headUrls.add(user.getHeadUrl());
                            }
                        }

                        // Only logs the conversation's name when no URL was found, and returns the
                        // empty list anyway.
                        if (headUrls.size() == 0) {
                            LogUtils.logError("TAG", conversation.getConversationName());
                        }
                    }
                }
            }

        } else {
            long conversationId = conversation.getId();
            // peerIdOf finds the other party from the conversation id and the user's own uid. A
            // result equal to the own uid marks a chat with oneself.
            long tempUid = ChatHelper.peerIdOf(conversationId, UserData.INSTANCE.getUid());
            String headUrl;
            if (tempUid != UserData.INSTANCE.getUid()) {
                User user = UserManager.getInstance().getChatUser(tempUid);
                // A peer with no stored user gives an empty list, not a list holding a null URL.
                if (user == null) return headUrls;
                headUrl = user.getHeadUrl();
            } else {
                headUrl = UserData.INSTANCE.getUser().getHeadurl();
            }

            headUrls.add(headUrl);
        }

        return headUrls;
    }

    /**
     * 拼接名字和内容
     */
    public static Conversation getConversationInfo(Conversation conversation) {
        // Changes the given object in place and returns that same object.
        IMChatTop conversationIMChatTop = ConversationManager.getInstance().getChatTopConversation(conversation.getId());

        if (conversationIMChatTop != null) {
            conversation.setIsChatTop(true);
            conversation.setTopSortTime(conversationIMChatTop.getOperTime());
        } else {
            conversation.setIsChatTop(false);
        }

        // A conversation counts as muted exactly when a mute record exists for its id.
        conversation.setMute(ConversationManager.getInstance().getMuteConversation(conversation.getId()) == null ? false : true);

        String name = conversation.getConversationName();

        String unknown = AppGlobals.getString2(ResourceIds2.resourceId2131821101);
        // The name is worked out again when it is empty, equals the "unknown" placeholder, or has
        // no nickMap entry. getConversationName then fails the same test, so it does not return
        // the old name.
        if (TextUtils.isEmpty(name) || unknown.equals(name) || nickMap.get(conversation.getId()) == null) {
            String newName = getConversationName(conversation);
            // A placeholder result is stored too. Its entry does not stop the next call from
            // working the name out again, because the name still equals the placeholder.
            nickMap.put(conversation.getId(), newName);
            conversation.setConversationName(newName);
        }

        if (conversation.getConversionTime() == null) {
            // Time text is formatted only once. Once set, it is not changed here even if opertime
            // changes.
            conversation.setConversionTime(TimeFormatter2.format(conversation.getOpertime()));
        }

        // getExtraText(Conversation) already sets extData itself when a last message exists. When
        // none exists it returns "", and this line clears the old preview.
        conversation.setExtData(getExtraText(conversation));

        conversation.setIconUrls(getConversationHeadUrls(conversation));
        getAtChatMsgNo(conversation);
        conversation.setAnchor(ChatDataSource.getInstance().isAnchorChat(conversation.getId()));

        return conversation;
    }

    /**
     * 拼接名字和内容,传入集合
     */

    public static List<Conversation> getConversationInfo(List<Conversation> list) {
        // Null entries are skipped. The list is changed in place and returned.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i) != null) {
                getConversationInfo(list.get(i));
            }
        }

        return list;
    }

    /**
     * 获取头像
     */
    public static List<String> getConversationUrls(Conversation conversation) {
        // Unlike getConversationHeadUrls, this copies every stored group URL with no limit of
        // nine, ignores the group's single avatar and the cached icon list, and gives an empty
        // list for a chat with oneself.
        List<String> headUrls = new ArrayList<>();

        if (ChatHelper.isIntRange(conversation.getId())) {
            long gid = conversation.getId();
            Group group = GroupMananger.getInstance().getGroup(gid);
            if (group != null) {
                if (group.getHeadUrls().size() != 0) {
                    headUrls.addAll(group.getHeadUrls());
                } else { // 保险处理,如果取不到就私查一次数据库
                    // The group's members in memory are used first, and the members are queried
                    // only when that list is empty.
                    List<User> userList = group.getGroupUsers();

                    if (userList.size() == 0) {
                        userList = GroupMananger.getInstance().getGroupUser(group.getId(), 0, 9);
                    }

                    if (userList.size() > 0) {
                        for (int i = 0; i < userList.size(); i++) {
                            User user = userList.get(i);
                            headUrls.add(user.getHeadUrl());
                        }
                    }
                }

            }
        } else {
            long conversationId = conversation.getId();
            long tempUid = ChatHelper.peerIdOf(conversationId, UserData.INSTANCE.getUid());
            if (tempUid != UserData.INSTANCE.getUid()) {
                User user = UserManager.getInstance().getChatUser(tempUid);

                if (user != null) {
                    headUrls.add(user.getHeadUrl());
                }
            }

        }

        return headUrls;
    }

    /**
     * 获取名字
     */
    public static String getConversationName(Conversation conversation) {
        if (conversation == null) {
            return "";
        }

        String name = conversation.getConversationName();
        String unknown = AppGlobals.getString2(ResourceIds2.resourceId2131821101);
        // The early return needs all three: a non-empty name, a name other than the placeholder,
        // and an existing nickMap entry.
        if (!TextUtils.isEmpty(name) && !unknown.equals(name) && nickMap.get(conversation.getId()) != null) {
            return name;
        }

        // A conversation counts as a group when it is flagged as one or its id passes isIntRange.
        if (conversation.getIsGroup() || ChatHelper.isIntRange(conversation.getId())) {

            if (conversation.getGroupName() != null) {
                conversation.setConversationName(conversation.getGroupName());
                conversation.update();
                return conversation.getGroupName();
            }

            Group group = GroupMananger.getInstance().getGroup(conversation.getId());
            if (group != null) {
                if (group.getGroupname() != null && !group.getGroupname().isEmpty()) {
                    conversation.setConversationName(group.getGroupname());
                    conversation.update();
                    return group.getGroupname();
                }
            }

            StringBuilder sb = new StringBuilder();
            int count = 0;

            // Member names are joined with "、" and stop after three. With A, B, C and D the result
            // is "A、B、C". With A and B it is "A、B", since the second name is the last one.
            List<User> userList = GroupMananger.getInstance().getGroupUser(conversation.getId());

            for (User user : userList) {
                // The alias lookup runs before the count check, so a fourth member is looked up
                // just before the loop breaks.
                String remark = ChatDataSource.getInstance().getAliasOrNickName((int) user.getId());
                count++;
                if (count > 3) break;

                if (count == 3 || (userList.size() < 3 && count == userList.size())) {
                    sb.append(remark);
                } else {
                    sb.append(remark);
                    sb.append("、");
                }
            }

            conversation.setConversationName(sb.toString());
            // An empty join is stored on the conversation as "" without calling update(), but the
            // caller gets the placeholder string instead.
            if (sb.toString().isEmpty()) {
                return unknown;
            } else {
                conversation.update();
                return sb.toString();
            }

        } else {
            // With no user info loaded, this goes straight to the groupName fallback at the end.
            UserInfo userInfo = UserData.INSTANCE.getUser();

            if (userInfo != null) {
                long cuId = ChatHelper.peerIdOf(conversation.getId(), userInfo.getUid());
                boolean isMyself = userInfo.getUid() == cuId;

                //自己给自己发消息
                if (isMyself) {
                    conversation.setConversationName(userInfo.getNickname());
                    conversation.update();
                    return userInfo.getNickname();
                } else {
                    String remark = ChatDataSource.getInstance().getAliasOrNickName((int) cuId);

                    if (!TextUtils.isEmpty(remark)) {
                        // The alias is returned without being set on the conversation or saved.
                        // getConversationInfo sets it on its own.
                        return remark;
                    } else {
                        // With no alias known, this asks for the peer's user info and falls
                        // through to the groupName fallback. For a private chat that value may be
                        // null.
                        ChatDataSource.getInstance().requestUserInfo("", (int) cuId, 0, 0);
                    }
                }
            }

        }

        // Reached by groups only when every source above failed. The group paths before it all
        // return.
        conversation.setConversationName(conversation.getGroupName());
        conversation.update();
        return conversation.getGroupName();
    }

    /**
     * Uses the message named by lastMsgNo when it is non-zero and found. Otherwise it uses the
     * newest stored message for the conversation.
     */
    public static String getExtraText(Conversation conversation) {
        Message lastMessage = null;
        if (conversation.getLastMsgNo() != 0) {
            lastMessage = MessageManager.getInstance().queryMessage(conversation.getId(), conversation.getLastMsgNo());
        }

        if (lastMessage == null) {
            lastMessage = MessageManager.getInstance().getLastMessage(conversation.getId());
        }

        String content = "";

        // With no message at all, extData and the read type are left as they were.
        if (lastMessage == null) return content;
        // Sets the read state of the previewed message as a side effect, next to the preview text.
        conversation.setMsgReadType(getMsgReadType(lastMessage));
        content = getExtraText(lastMessage);
        conversation.setExtData(content);
        return content;
    }

    /**
     * Builds one preview line from a message's type. A saved draft for the message's chat comes
     * before all types and is shown after a fixed prefix.
     */
    public static String getExtraText(Message message) {
        if (message == null) return "";
        String content = "";
        String sign = DraftManager.getDraftText(message.getChatkey());

        if (sign != null && !sign.isEmpty()) {
            content = AppGlobals.getString2(ResourceIds2.resourceId2131820914) + sign;
            return content;
        }

        boolean isAt = false;
        boolean isAtAll = false;

        // Types 1, 16 and 21 show their text. In a group chat, a sender label or mention label
        // goes in front of it.
        if (message.getMsgtype() == 1
                || message.getMsgtype() == 16
                || message.getMsgtype() == 21) {
            content = message.getContent();

            if (message.getMsgtype() == 16) {
                MessageAT messageAT = EntityUtil.getATMessage(message);
                if (messageAT != null) {
                    // For type 16 the visible text is taken from the parsed mention object, not
                    // from the raw content.
                    content = messageAT.getContent();

                    if (messageAT.getAtAll() == 1) {
                        if (!message.getIsSelf()) {
                            isAt = true;
                            isAtAll = true;
                        }
                    } else {
                        List<Integer> ids = messageAT.getUids();
                        Integer uid = (int) UserData.INSTANCE.getUid();

                        // A direct mention is flagged only when it names the user, comes from
                        // someone else and is still unread. An @all needs only another sender.
                        if (ids != null && ids.contains(uid) && !message.getIsSelf() && message.getIsRead() == 0) {
                            isAt = true;
                        }
                    }
                }
            } else if (message.getMsgtype() == 21) {
                MessageReply messageReply = EntityUtil.getMessageReply(message.getContent());

                if (messageReply != null) {
                    content = messageReply.getContent();
                }
            }

            if (ChatHelper.isIntRange(message.getChatkey())) {
                // The member display name is used first. A non-empty group show name replaces it.
                String name = ChatDataSource.getInstance().getMemberDisplayName(message.getUid(), (int) message.getChatkey());

                if (ChatHelper.isIntRange(message.getChatkey())) {
                    String groupName = GroupMananger.getInstance().getGroupShowName((int) message.getChatkey(), message.getUid());

                    if (groupName != null && !groupName.isEmpty()) {
                        name = groupName;
                    }
                }

                if (isAt) {
                    // A mention label replaces the sender's name entirely, so the preview does not
                    // say who sent the message.
                    name = AppGlobals.getString2(isAtAll ? ResourceIds2.resourceId2131820708 : ResourceIds2.resourceId2131821801);
                } else {
                    if (message.getUid() == UserData.INSTANCE.getUid()) {//自己
                        name = AppGlobals.getString2(ResourceIds2.resourceId2131822000);
                    } else {
                        // A name that is only blank gets no separator. "Ann" becomes "Ann: " and
                        // gives "Ann: hello".
                        name = name.trim().isEmpty() ? name : name + ": ";
                    }
                }

                content = name + content;
            }

            // Text types return here, so the common return at the end only serves the other types.
            return content;
        } else if (message.getMsgtype() == 3) {
            // Media and notice types from here on map to one fixed string each, with no sender
            // label.
            content = AppGlobals.getString2(ResourceIds2.resourceId2131821946);
        } else if (message.getMsgtype() == 4) {
            content = AppGlobals.getString2(ResourceIds2.resourceId2131821556);
        } else if (message.getMsgtype() == 15) {
            content = AppGlobals.getString2(ResourceIds2.resourceId2131821006);
        } else if (message.getMsgtype() == 2) {
            content = AppGlobals.getString2(ResourceIds2.resourceId2131821805);
        } else if (message.getMsgtype() == 5) {
            content = AppGlobals.getString2(ResourceIds2.resourceId2131821641);
        } else if (message.getMsgtype() == 6) {
            content = AppGlobals.getString2(ResourceIds2.resourceId2131821261);
        } else if (message.getMsgtype() == 7) {
            content = AppGlobals.getString2(ResourceIds2.resourceId2131821331);
        } else if (message.getMsgtype() == 11) {
            content = AppGlobals.getString2(ResourceIds2.resourceId2131821100);
        } else if (message.getMsgtype() == 102) {
            content = AppGlobals.getString2(ResourceIds2.resourceId2131820785);
        } else if (message.getMsgtype() == 10008) {
            // parse runs before the content is read, so any change it makes to the message shows
            // in the returned text.
            MessageResult.parse(message);
            return message.getContent();
        } else if (message.getMsgtype() == 10000 ||
                message.getMsgtype() == 10003) {
            return message.getContent();
        } else if (message.getMsgtype() == 17) {
            LogUtils.logError("TAG", message.getMsgtype() + "");
            MessagePayLog payLog = EntityUtil.getMessagePayLog(message.getContent());
            // A content that fails to parse gives an empty preview.
            if (payLog == null) return content;
            // The preview is whatever title the parsed payment log gives.
            return payLog.getPayTitle(payLog);
        } else if (message.getMsgtype() == 8) {
            MessageTipsRedBag messageTipsRedBag = EntityUtil.getMessageTipsRedBag(message.getContent());
            if (messageTipsRedBag == null) return content;

            // Four cases: someone else received and the user sent it gives a string with the
            // receiver's name; neither side is the user gives ""; the user is both sides gives a
            // fixed string; the user received it from someone else gives a string with the
            // sender's name.
            if (messageTipsRedBag.getRecvuid() != UserData.INSTANCE.getUid()) {
                //自己发的
                if (messageTipsRedBag.getSenduid() == UserData.INSTANCE.getUid()) {
                    String tipText = AppGlobals.getFormattedString(ResourceIds2.resourceId2131821802, messageTipsRedBag.getRecvname());
                    return tipText;
                } else {
                    return "";
                }
            } else {
                if (messageTipsRedBag.getSenduid() == UserData.INSTANCE.getUid()) {
                    return AppGlobals.getString2(ResourceIds2.resourceId2131822001);
                } else {
                    return AppGlobals.getFormattedString(ResourceIds2.resourceId2131822002, messageTipsRedBag.getSendname());
                }
            }
        } else if (message.getMsgtype() == 10011) {
            // For someone else's message the stored nickname is used unless a non-empty member
            // display name exists. The user's own message gets a fixed string.
            if (message.getUid() != UserData.INSTANCE.getUid()) {
                String name = message.getNickname();
                String remark = ChatDataSource.getInstance().getMemberDisplayName(message.getUid(), message.getChatkey());

                if (remark != null && !remark.isEmpty()) {
                    name = remark;
                }

                content = AppGlobals.getFormattedString(ResourceIds2.resourceId2131821803, name);
            } else {
                content = AppGlobals.getString2(ResourceIds2.resourceId2131822008);
            }

            return content;
        } else if (message.getMsgtype() == 14) {
            content = AppGlobals.getString2(ResourceIds2.resourceId2131821831);
        } else if (message.getMsgtype() == 12) {
            MessageTipsReCall messageTipsReCall = EntityUtil.getMessageTipsReCall(message.getContent());

            if (messageTipsReCall != null) {
                if (message.getUid() == UserData.INSTANCE.getUid()) {
                    // isRecallOther set to 1 picks one wording, and any other value picks the
                    // second wording.
                    String edit = messageTipsReCall.isRecallOther == 1 ? AppGlobals.getString2(ResourceIds2.resourceId2131820810) :
                            AppGlobals.getString2(ResourceIds2.resourceId2131821625);
                    content = AppGlobals.getFormattedString(ResourceIds2.resourceId2131822003, edit);
                } else {
                    User chatUser = UserManager.getInstance().getChatUser(message.getUid());
                    // When the recalling user is not stored, content stays "" and the preview is
                    // empty.
                    if (chatUser != null) {
                        String name = ChatDataSource.getInstance().getMemberDisplayName(message.getUid(), (int) message.getChatkey());

                        if (ChatHelper.isIntRange(message.getChatkey())) {
                            String groupName = GroupMananger.getInstance().getGroupShowName((int) message.getChatkey(), message.getUid());
                            if (groupName != null && !groupName.isEmpty()) {
                                name = groupName;
                            }
                        }

                        String edit = messageTipsReCall.isRecallOther == 1 ? AppGlobals.getString2(ResourceIds2.resourceId2131820810) :
                                AppGlobals.getString2(ResourceIds2.resourceId2131821625);
                        content = AppGlobals.getFormattedString(ResourceIds2.resourceId2131821798, name, edit);
                    }

                }
            } else {
                // A recall tip that fails to parse still gives a preview, always with the second
                // wording.
                if (message.getUid() == UserData.INSTANCE.getUid()) {
                    String edit = AppGlobals.getString2(ResourceIds2.resourceId2131821625);
                    content = AppGlobals.getFormattedString(ResourceIds2.resourceId2131822003, edit);
                } else {
                    String name = ChatDataSource.getInstance().getMemberDisplayName(message.getUid(), (int) message.getChatkey());

                    if (ChatHelper.isIntRange(message.getChatkey())) {
                        String groupName = GroupMananger.getInstance().getGroupShowName((int) message.getChatkey(), message.getUid());
                        if (groupName != null && !groupName.isEmpty()) {
                            name = groupName;
                        }
                    }

                    String edit = AppGlobals.getString2(ResourceIds2.resourceId2131821625);
                    content = AppGlobals.getFormattedString(ResourceIds2.resourceId2131821798, name, edit);
                }
            }
        } else if (message.getMsgtype() == 10001) {
            MessageJoinGroup messageJoinGroup = EntityUtil.getMessageJoinGroup(message.getContent());

            // Needs the parsed object, its user list and its host. The text holds the host's
            // nickname and the number of users.
            if (messageJoinGroup != null && messageJoinGroup.getUsers() != null &&
                    messageJoinGroup.getHoster() != null) {
                content = AppGlobals.getFormattedString(ResourceIds2.resourceId2131821804, messageJoinGroup.getHoster().getNickname(), messageJoinGroup.getUsers().size() + "");
            }
        } else if (message.getMsgtype() == 22) {
            MessageChannel messageChannel = EntityUtil.getChannelMessage(message.getContent());

            // A channel message that fails to parse falls through and gives "".
            if (messageChannel != null) {
                return messageChannel.getContent();
            }
        } else {
            // Unknown types are only logged, and their preview is "".
            LogUtils.logError("TAG", message.getMsgtype() + "");
        }

        return content;
    }

    /**
     * Returns 0 for null or for messages others sent. For the user's own messages it returns 2
     * when read or when sent more than 600 seconds ago, and 1 otherwise. msgtime is compared in
     * seconds: unread and sent 300 s ago gives 1, sent 700 s ago gives 2.
     */
    public static int getMsgReadType(Message message) {
        //发送方
        if (message == null || UserData.INSTANCE.getUid() != message.getUid()) {
            return 0;
        }

        if (message.getIsRead() == 1) {
            return 2;
        } else {
            if ((System.currentTimeMillis() / 1000 - message.getMsgtime()) > 10 * 60) {
                return 2;
            } else {
                return 1;
            }
        }
    }

    /**
     * The first call keeps the given list. Later calls merge their entries into it by id and leave
     * the caller's new list unused as storage. Calls are not synchronized.
     */
    public static ConversationEvent getInstance(List<Conversation> conversationList) {
        if (_instance == null) {
            _instance = new ConversationEvent(conversationList);
        } else {
            _instance.addOrUpdateConversation(conversationList);
        }
        return _instance;
    }

    public static void postSticky(Conversation conversation) {
        List<Conversation> conversationList = new ArrayList<>();
        conversationList.add(conversation);
        postSticky(conversationList);
    }

    /**
     * 发送粘性事件
     */
    public static void postSticky(List<Conversation> conversationList) {
        // Despite the name, nothing is posted on EventBus here. The list is handed to
        // ConversationQueue.
        ConversationQueue.getInstance().addConversations(conversationList);
    }

    public static void postUpdate() {
        // Subscribers get the whole shared object, not the entry that changed.
        EventBus.getDefault().post(_instance);
    }

    public static void removeConversation(long id) {
        if (_instance != null && _instance.conversationList != null) {
            // Locks the list itself, so removals do not run at the same time as other code that
            // locks the same list.
            synchronized (_instance.conversationList) {
                for (int i = 0; i < _instance.conversationList.size(); i++) {
                    Conversation conversation = _instance.conversationList.get(i);

                    if (conversation.getId() == id) {
                        _instance.conversationList.remove(i);
                        // Only the first entry with the id is removed. Breaking right away also
                        // avoids reading past the shifted indexes.
                        break;
                    }
                }
            }
        }
    }

    /**
     * 排序
     */
    public static List<Conversation> sortConversation(List<Conversation> conversationList) {
        // Returns a new list with pinned conversations first, and leaves the input list's order
        // untouched.
        List<Conversation> chatTopList = new ArrayList<>();
        List<Conversation> normalList = new ArrayList<>();

        for (int i = 0; i < conversationList.size(); i++) {
            if (conversationList.get(i).getIsChatTop()) {
                chatTopList.add(conversationList.get(i));
            } else {
                normalList.add(conversationList.get(i));
            }
        }

        //消息置顶排序
        Collections.sort(chatTopList, new Comparator<Conversation>() {
            @Override
            public int compare(Conversation o1, Conversation o2) {
                Long time1 = o1.getTopSortTime();
                Long time2 = o2.getTopSortTime();

                // == compares the Long objects, not their values. Equal values that are different
                // objects still reach compareTo, which returns 0 for them, so the order is the
                // same.
                if (time1 == time2) {
                    return 0;
                } else {
                    // Arguments are reversed for newest first: a time of 200 sorts before 100.
                    // Collections.sort is stable, so equal times keep their input order.
                    return time2.compareTo(time1);
                }
            }
        });

        //消息正常排序
        Collections.sort(normalList, new Comparator<Conversation>() {
            @Override
            public int compare(Conversation o1, Conversation o2) {
                // Unpinned entries are ordered by opertime, newest first, in the same way.
                Long time1 = o1.getOpertime();
                Long time2 = o2.getOpertime();

                if (time1 == time2) {
                    return 0;
                } else {
                    return time2.compareTo(time1);
                }
            }
        });

        List<Conversation> result = new ArrayList<>();
        result.addAll(chatTopList);
        result.addAll(normalList);
        return result;
    }

    /**
     * 置顶
     */
    public static void updateChatTop(long conversationId) {
        if (_instance != null && _instance.conversationList != null) {
            boolean dataChanged = false;

            for (int i = 0; i < _instance.conversationList.size(); i++) {
                Conversation conversation = _instance.conversationList.get(i);
                if (_instance.conversationList.get(i).getId() == conversationId) {
                    // Reads the pin record again instead of trusting a flag from the caller. The
                    // shared object is posted even when the flags did not change.
                    IMChatTop conversationIMChatTop = ConversationManager.getInstance().getChatTopConversation(conversationId);

                    if (conversationIMChatTop != null) {
                        conversation.setIsChatTop(true);
                        conversation.setTopSortTime(conversationIMChatTop.getOperTime());
                    } else {
                        conversation.setIsChatTop(false);
                    }

                    conversation.update();
                    dataChanged = true;
                }
            }


            if (dataChanged) {
                postUpdate();
            }
        }
    }

    /**
     * 更新会话名字
     */
    public static void updateConversationAlias() {
        // Every name is worked out again. Clearing the name first makes getConversationName skip
        // its early return even when nickMap has an entry.
        if (_instance == null || _instance.conversationList == null || _instance.conversationList.size() == 0)
            return;

        for (int i = 0; i < _instance.conversationList.size(); i++) {
            Conversation conversation = _instance.conversationList.get(i);
            conversation.setConversationName(null);
            conversation.setConversationName(getConversationName(conversation));
            conversation.update();
        }
        postUpdate();
    }

    /**
     * 更新会话群名字
     */
    public static void updateGroupName(long gid, String groupName) {
        // Null or empty names are ignored, and the shared object is posted only when a matching
        // entry's name actually changes.
        if (groupName == null || groupName.isEmpty()) return;

        if (_instance != null && _instance.conversationList != null) {
            boolean dataChanged = false;

            for (int i = 0; i < _instance.conversationList.size(); i++) {
                Conversation conversation = _instance.conversationList.get(i);
                if (_instance.conversationList.get(i).getId() == gid) {
                    if (!groupName.equals(conversation.getConversationName())) {
                        conversation.setConversationName(groupName);
                        conversation.update();
                        dataChanged = true;
                    }
                }
            }

            if (dataChanged) {
                postUpdate();
            }
        }
    }

    public static void updateLastMessage(Message message) {
        if (_instance != null && _instance.conversationList != null) {
            boolean dataChanged = false;
            for (int i = 0; i < _instance.conversationList.size(); i++) {
                Conversation conversation = _instance.conversationList.get(i);
                // Entries are matched by the message's chatkey. Storing lastMsgNo makes a later
                // getExtraText(Conversation) call look up this message.
                if (conversation.getId() == message.getChatkey()) {
                    conversation.setExtData(getExtraText(message));
                    conversation.setLastMsgNo(message.getChatmsgno());
                    conversation.update();

                    dataChanged = true;
                }
            }

            if (dataChanged) {
                postUpdate();
            }
        }
    }

    public static void updateMute(long conversationId) {
        if (_instance != null && _instance.conversationList != null) {
            boolean dataChanged = false;

            for (int i = 0; i < _instance.conversationList.size(); i++) {
                Conversation conversation = _instance.conversationList.get(i);
                if (_instance.conversationList.get(i).getId() == conversationId) {
                    // The mute flag is read from the stored mute record, as in
                    // getConversationInfo.
                    conversation.setMute(ConversationManager.getInstance().getMuteConversation(conversation.getId()) == null ? false : true);
                    conversation.update();
                    dataChanged = true;
                }
            }

            if (dataChanged) {
                postUpdate();
            }
        }
    }

    public static void updateUnReadCount(long conversationId, int unReadCount) {
        if (_instance != null && _instance.conversationList != null) {
            boolean dataChanged = false;
            for (int i = 0; i < _instance.conversationList.size(); i++) {
                Conversation conversation = _instance.conversationList.get(i);
                if (_instance.conversationList.get(i).getId() == conversationId) {
                    // The count is stored as given, with no range check.
                    conversation.setUnreadCount(unReadCount);
                    conversation.update();
                    dataChanged = true;
                }
            }

            if (dataChanged) {
                postUpdate();
            }
        }
    }
}
