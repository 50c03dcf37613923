/*
 * Feeds server replies through FimSockManager's decode and onMessage, as frames read from the
 * socket would be, and then checks what MessageManager, ConversationManager, UserManager,
 * GroupMananger and the DAOs hold afterwards. The @Before step sets the session user and opens the
 * database for that same uid, and every test depends on it running before any frame is received.
 * The builders text and user make the protobuf records. receiveTwoChats is the shared fixture: two
 * chats whose second page repeats a message. Friend and group lists are read back as sticky
 * EventBus events after their handlers have run.
 */
package com.solrenor.lib.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.chat.ChatManagerKit;
import app.chat.FimSockManager;
import app.core.AppGlobals;
import app.core.ChatDataSource;
import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;
import com.solrenor.lib.data.ChatInfo;
import com.solrenor.lib.data.UserData;
import com.solrenor.lib.entity.Conversation;
import com.solrenor.lib.entity.Group;
import com.solrenor.lib.entity.Message;
import com.solrenor.lib.entity.User;
import com.solrenor.lib.event.FriendListEvent;
import com.solrenor.lib.event.GroupEvent;
import com.solrenor.lib.http.api.been.UserInfo;
import com.solrenor.lib.ui.ChatProvider;
import errorcode.BaseMsgStruct;
import errorcode.ClientLogicMsg;
import errorcode.MsgDefine;
import java.util.ArrayList;
import java.util.List;
import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The IM data jobs: what the server sends over the socket is kept in the user's local database. */
@RunWith(RobolectricTestRunner.class)
public class ImDataJobsTest {

    /**
     * Uids of the signed-in user and two peers; the proto uid fields are int, so they are cast
     * with (int) and must stay within int range.
     */
    private static final long ME = 1001;
    private static final long BOB = 2002;
    private static final long CAROL = 3003;

    @Before
    public void login() {
        // The session user is set before DaoManager.init, which gets the same uid; the first test
        // expects a message whose sender is ME to come out marked as the user's own.
        UserInfo me = new UserInfo();
        me.setUid(ME);
        me.setNickname("me");
        me.setPhonenum("13800000000");
        UserData.INSTANCE.setUser(me);
        // what LoginHelper does once the IM login succeeds
        DaoManager.getInstance().init(ME);
    }

    /** A frame from the server, decoded and handled as the socket reader does. */
    private static void receive(MsgDefine.ClientMsgId cmd, MessageLite body) throws Exception {
        // The body is encoded to bytes and parsed again by the manager's decode before onMessage,
        // so each command's decoding is exercised along with its handler.
        FimSockManager manager = FimSockManager.getInstance();
        manager.onMessage(cmd, manager.decode(cmd, body.toByteArray()));
    }

    private static BaseMsgStruct.MessageInfo text(long chatKey, int no, long from, String nick, long time, String content) {
        // msgType 1 is the type these tests build text messages with; nickname and content travel
        // as UTF-8 bytes.
        return BaseMsgStruct.MessageInfo.newBuilder().setChatKey(chatKey).setChatMsgNo(no).setUid((int) from)
                .setNickName(ByteString.copyFromUtf8(nick)).setMsgTime(time).setMsgType(1)
                .setContent(ByteString.copyFromUtf8(content)).build();
    }

    /**
     * Reduces a chat to its message numbers, so one assertEquals checks both which messages are
     * stored and their order, e.g. [1, 2, 3, 4].
     */
    private static List<Integer> numbers(List<Message> messages) {
        List<Integer> result = new ArrayList<>();
        for (Message message : messages) {
            result.add(message.getChatmsgno());
        }
        return result;
    }

    /**
     * A friend or group member record with only uid and nickname set.
     */
    private static BaseMsgStruct.UserInfoMsg user(long uid, String nick) {
        return BaseMsgStruct.UserInfoMsg.newBuilder().setUid((int) uid).setNickName(ByteString.copyFromUtf8(nick)).build();
    }

    private void receiveTwoChats() throws Exception {
        // First page: numbers 1 to 3 with BOB (two of them from BOB) and number 1 with CAROL;
        // second page: a repeat of 3 plus 4. If the repeat were stored or counted twice, BOB's
        // chat would show five messages or four unread.
        long withBob = AppGlobals.combineIds(ME, BOB);
        long withCarol = AppGlobals.combineIds(ME, CAROL);
        receive(MsgDefine.ClientMsgId.S2C_MSG_GET_MSG_LIST_REP, ClientLogicMsg.MessageListRep.newBuilder()
                .addMessages(text(withBob, 1, BOB, "Bob", 100, "hi"))
                .addMessages(text(withBob, 2, ME, "me", 200, "hello Bob"))
                .addMessages(text(withBob, 3, BOB, "Bob", 300, "how are you"))
                .addMessages(text(withCarol, 1, CAROL, "Carol", 400, "ping"))
                .build());
        // the next page repeats message 3 and brings message 4
        receive(MsgDefine.ClientMsgId.S2C_MSG_GET_MSG_LIST_REP, ClientLogicMsg.MessageListRep.newBuilder()
                .addMessages(text(withBob, 3, BOB, "Bob", 300, "how are you"))
                .addMessages(text(withBob, 4, BOB, "Bob", 500, "still there?"))
                .build());
    }

    @Test
    public void receivedMessagesAreStoredPerConversationWithUnreadCounts() throws Exception {
        receiveTwoChats();
        long withBob = AppGlobals.combineIds(ME, BOB);
        long withCarol = AppGlobals.combineIds(ME, CAROL);

        // Numbers 1 to 4 once each and in order, so the repeated 3 was kept once; index 1 is
        // number 2, the one ME sent, so it must be marked as own.
        List<Message> bobChat = MessageManager.getInstance().queryMessage(withBob);
        assertEquals(List.of(1, 2, 3, 4), numbers(bobChat));
        assertEquals("hello Bob", bobChat.get(1).getContent());
        assertTrue(bobChat.get(1).getIsSelf());
        assertEquals(List.of(1), numbers(MessageManager.getInstance().queryMessage(withCarol)));

        // the conversation list, latest first, with the unread messages of others (the repeat not twice)
        List<Conversation> conversations = ConversationManager.getInstance().getConversations();
        // Latest first: BOB's last message has time 500 and CAROL's has 400, so BOB's chat comes
        // first. Its unread count of 3 is BOB's messages 1, 3 and 4; number 2 is ME's own, and the
        // repeated 3 counts once.
        assertEquals(2, conversations.size());
        Conversation bob = conversations.get(0);
        assertEquals(withBob, bob.getId());
        assertEquals(3, bob.getUnreadCount());
        assertEquals(4, bob.getLastMsgNo());
        // For a one-to-one chat the group name field holds the peer's nickname, taken from the
        // messages.
        assertEquals("Bob", bob.getGroupName());
        assertFalse(bob.getIsGroup());
        assertEquals(withCarol, conversations.get(1).getId());
        assertEquals(1, conversations.get(1).getUnreadCount());
        assertEquals(3, MessageManager.getInstance().getUnReadMessageCount(withBob));
        // The sender of a received message is also stored as a chat user, with the nickname the
        // message carried.
        assertEquals("Carol", UserManager.getInstance().getChatUser(CAROL).getNickName());
    }

    @Test
    public void anOlderPageStoredAfterANewerOneKeepsTheChatsHighestNumber() throws Exception {
        // A newer page (number 5) arrives first and an older one (number 2) afterwards; the
        // highest number must stay 5 rather than follow the page stored last.
        long withBob = AppGlobals.combineIds(ME, BOB);
        receive(MsgDefine.ClientMsgId.S2C_MSG_GET_MSG_LIST_REP, ClientLogicMsg.MessageListRep.newBuilder()
                .addMessages(text(withBob, 5, BOB, "Bob", 500, "see you at the match")).build());
        receive(MsgDefine.ClientMsgId.S2C_MSG_GET_MSG_LIST_REP, ClientLogicMsg.MessageListRep.newBuilder()
                .addMessages(text(withBob, 2, BOB, "Bob", 200, "hi")).build());
        assertEquals(5, MessageManager.getInstance().getMaxMessageNo(withBob));
    }

    @Test
    public void openingAChatPagesItsMessagesOldestFirstAndMarksThemRead() throws Exception {
        receiveTwoChats();
        long withBob = AppGlobals.combineIds(ME, BOB);
        ChatManagerKit kit = ChatManagerKit.getInstance();
        // Opens BOB's chat in the kit. loadMessages with a null anchor asks for the newest 3 and
        // hands the page to the callback; a one-element array holds it because a lambda cannot
        // assign a local.
        kit.setChatInfo(new ChatInfo(withBob, false, "Bob", false));
        final Object[] page = new Object[1];
        kit.loadMessages(null, 3, data -> page[0] = data);

        // The newest 3 of 1 to 4 are 2, 3 and 4, oldest first; showing them marks them read, which
        // leaves only BOB's number 1 unread, so the count drops from 3 to 1.
        List<Message> shown = ((ChatProvider) page[0]).getDataSource();
        assertEquals(List.of(2, 3, 4), numbers(shown));
        assertEquals(1, MessageManager.getInstance().getUnReadMessageCount(withBob));

        // scrolling up loads the older rest
        kit.loadMessages(shown.get(0), 3, data -> page[0] = data);
        // Anchored on the oldest shown message (number 2), the next page puts number 1 in front,
        // so the list becomes 1 to 4 and nothing is left unread.
        assertEquals(List.of(1, 2, 3, 4), numbers(((ChatProvider) page[0]).getDataSource()));
        assertEquals(0, MessageManager.getInstance().getUnReadMessageCount(withBob));
        // The kit is a singleton shared by all tests, so its open chat is reset before the next
        // test.
        kit.reset();
    }

    @Test
    public void friendListPagesAreStoredAndAFullListReplacesTheOld() throws Exception {
        // isFirst on the first page and isLast on the second: the sticky FriendListEvent must hold
        // the friends of both pages, and each friend is also written to the user DAO.
        receive(MsgDefine.ClientMsgId.S2C_MSG_FRIEND_LIST_REP, ClientLogicMsg.FriendListRep.newBuilder()
                .setIsFirst(1).setOwnerUid((int) ME).addFriends(user(BOB, "Bob")).build());
        receive(MsgDefine.ClientMsgId.S2C_MSG_FRIEND_LIST_REP, ClientLogicMsg.FriendListRep.newBuilder()
                .setIsLast(1).setOwnerUid((int) ME).addFriends(user(CAROL, "Carol")).build());
        List<User> friends = EventBus.getDefault().getStickyEvent(FriendListEvent.class).friendList;
        assertEquals(2, friends.size());
        assertEquals("Bob", DaoManager.getInstance().getUserDao().load(BOB).getNickName());
        assertEquals("Carol", DaoManager.getInstance().getUserDao().load(CAROL).getNickName());

        // a later full list without Bob leaves only Carol among the friends
        receive(MsgDefine.ClientMsgId.S2C_MSG_FRIEND_LIST_REP, ClientLogicMsg.FriendListRep.newBuilder()
                .setIsFirst(1).setIsLast(1).setOwnerUid((int) ME).addFriends(user(CAROL, "Carol")).build());
        // A single page flagged both first and last is a full list, so it replaces BOB and CAROL
        // with CAROL alone.
        friends = EventBus.getDefault().getStickyEvent(FriendListEvent.class).friendList;
        assertEquals(1, friends.size());
        assertEquals(CAROL, friends.get(0).getId());
    }

    @Test
    public void groupsAreStoredWithMembersAndListedWithNamesFromThem() throws Exception {
        // The group has no name set; its listing is expected to build one from the members'
        // nicknames and to give one head URL per member, two here.
        BaseMsgStruct.GroupInfoMsg unnamed = BaseMsgStruct.GroupInfoMsg.newBuilder()
                .setGroupId(77).setGrouphost((int) BOB).setMemberCnt(2).build();
        receive(MsgDefine.ClientMsgId.S2C_MSG_GET_GROUP_INFO_REP, ClientLogicMsg.GroupInfoRep.newBuilder()
                .setGroup(unnamed).addMembers(user(BOB, "Bob")).addMembers(user(CAROL, "Carol")).build());
        assertEquals(2, GroupMananger.getInstance().getGroupUser(77).size());

        // the groups screen (GroupActivity) asks for the list
        ChatDataSource.getInstance().loadGroups();
        // loadGroups posts the list as a sticky GroupEvent, which is read back here.
        List<Group> groups = EventBus.getDefault().getStickyEvent(GroupEvent.class).groupList;
        assertEquals(1, groups.size());
        assertEquals(77L, groups.get(0).getId());
        assertTrue(groups.get(0).getGroupname(), groups.get(0).getGroupname().contains("Bob"));
        assertTrue(groups.get(0).getGroupname().contains("Carol"));
        assertEquals(2, groups.get(0).getHeadUrls().size());
    }

    @Test
    public void aRecallReplacesTheStoredMessage() throws Exception {
        receiveTwoChats();
        long withBob = AppGlobals.combineIds(ME, BOB);
        // The recall is a message of its own (number 5, type 12) whose content MessageFactory
        // builds. Afterwards number 3 carries type 12, no number 5 is stored, and the chat still
        // lists 1 to 4.
        String recall = app.util.MessageFactory.buildContent(0, 3);
        receive(MsgDefine.ClientMsgId.S2C_MSG_GET_MSG_LIST_REP, ClientLogicMsg.MessageListRep.newBuilder()
                .addMessages(text(withBob, 5, BOB, "Bob", 600, recall).toBuilder().setMsgType(12)).build());
        Message recalled = MessageManager.getInstance().queryMessage(withBob, 3);
        assertEquals(12, recalled.getMsgtype());
        assertNull(MessageManager.getInstance().queryMessage(withBob, 5));
        assertEquals(List.of(1, 2, 3, 4), numbers(MessageManager.getInstance().queryMessage(withBob)));
    }

    @Test
    public void aRecallOfAClearedMessageDoesNotLoseTheRestOfThePage() throws Exception {
        receiveTwoChats();
        long withBob = AppGlobals.combineIds(ME, BOB);
        // After the history is cleared, the recalled number 3 no longer exists locally. Number 6
        // in the same page must still be stored and must become the conversation's last number.
        ChatDataSource.getInstance().clearChatHistory(withBob); // "clear chat history"
        receive(MsgDefine.ClientMsgId.S2C_MSG_GET_MSG_LIST_REP, ClientLogicMsg.MessageListRep.newBuilder()
                .addMessages(text(withBob, 5, BOB, "Bob", 600, app.util.MessageFactory.buildContent(0, 3)).toBuilder().setMsgType(12))
                .addMessages(text(withBob, 6, BOB, "Bob", 700, "new one")).build());
        assertEquals("new one", MessageManager.getInstance().queryMessage(withBob, 6).getContent());
        assertEquals(6, ConversationManager.getInstance().getConversation(withBob).getLastMsgNo());
    }
}
