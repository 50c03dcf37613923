package app.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import app.core.AppGlobals;
import app.core.AppUtils;
import app.message.MessageUtils;
import app.res2.ResourceIds2;
import com.google.gson.Gson;
import com.google.protobuf.ByteString;
import com.solrenor.im.ImStandIn;
import com.solrenor.im.login.LoginActivity;
import com.solrenor.lib.data.UserData;
import com.solrenor.lib.db.ConversationManager;
import com.solrenor.lib.db.GroupMananger;
import com.solrenor.lib.db.MessageManager;
import com.solrenor.lib.entity.Message;
import com.solrenor.lib.http.api.been.UserBean;
import message.HeartbeatManager;
import message.SocketClient;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import proto.Msg;
import servers.im.ImServer;

/**
 * The IM socket against the IM server stand-in (ImStandIn) on free local ports. The app reaches it
 * as after an IM login: the login reply's server list goes into UserData and LoginHelper starts the
 * connect. Alice (the app) and Bob are users of the stand-in's data.json.
 */
@RunWith(RobolectricTestRunner.class)
public class FimSockManagerTest {

    private static final String ALICE = "13800000001";
    private static final String BOB = "13800000002";

    private ImServer im;
    private long me;
    private long peer;

    @Before
    public void setUp() throws Exception {
        // a fresh process: no connection state left from another test
        FimSockManager.closed = false;
        FimSockManager.reconnecting = false;
        FimSockManager.connecting = false;
        // Requests queued by an earlier test would otherwise go out on this test's login and
        // change the counts asserted below.
        FimSockManager.pendingRequests.clear();
        im = ImStandIn.start();
        me = im.uid(ALICE);
        peer = im.uid(BOB);
    }

    @After
    public void tearDown() {
        FimSockManager.getInstance().disconnect();
        im.close();
    }

    private void logIn() throws Exception {
        // Passes true here; the offline-queue test passes false and expects its own send to start
        // the connect. Login is confirmed only when the server lists the user as online.
        ImStandIn.logIn(ALICE, "alice123", true);
        ImStandIn.await(() -> im.online(me));
        assertTrue("logged in on the socket", im.online(me));
    }

    @Test
    public void loginConnectsAndSyncsFriendsGroupAndTheWaitingMessage() throws Exception {
        logIn();
        // The one-to-one chat key is derived from both user ids, and that same key finds both the
        // message and the conversation.
        long chatKey = AppGlobals.combineIds(me, peer);
        // Friends, group, message and conversation fill in asynchronously and in no fixed order,
        // so the wait covers all four before any assertion runs.
        ImStandIn.await(() -> FriendCache.getInstance().getFriends().size() == 2
                && GroupMananger.getInstance().getGroup(100001) != null && MessageManager.getInstance().queryMessage(chatKey, 1) != null
                && ConversationManager.getInstance().getConversation(chatKey) != null);
        assertEquals(2, FriendCache.getInstance().getFriends().size());
        assertEquals("Weekend football", GroupMananger.getInstance().getGroup(100001).getGroupname());
        assertEquals("Are you watching the match tonight?", MessageManager.getInstance().queryMessage(chatKey, 1).getContent());
        assertEquals("Bob", ConversationManager.getInstance().getConversation(chatKey).getGroupName());
    }

    @Test
    public void heartbeatGoesOutAndItsReplySetsTheServerClock() throws Exception {
        logIn();
        // serverTime stays 0 until a heartbeat reply arrives, so a nonzero value shows the round
        // trip completed.
        ImStandIn.await(() -> HeartbeatManager.serverTime != 0);
        // serverTime is in milliseconds and getServerTime in seconds, hence the division by 1000
        // and the two tolerances of 10 000 ms and 10 s.
        assertTrue(Math.abs(HeartbeatManager.serverTime - System.currentTimeMillis()) < 10_000);
        assertTrue(Math.abs(AppUtils.getServerTime() - System.currentTimeMillis() / 1000) <= 10);
    }

    @Test
    public void messageSentWhileDisconnectedIsSentAfterTheConnect() throws Exception {
        ImStandIn.logIn(ALICE, "alice123", false);
        long chatKey = AppGlobals.combineIds(me, peer);
        Message msg = new Message();
        msg.setChatkey(chatKey);
        msg.setMsgtype(1);
        msg.setContent("hello while offline");
        MessageUtils.sendPrivateMessage(msg);
        // With no connection the send is queued rather than written, so exactly one pending
        // request exists.
        assertEquals(1, FimSockManager.pendingRequests.size());

        // the send itself started the connect; the queue goes out once the socket login's user
        // info arrives, and the server's echo marks the message sent
        ImStandIn.await(() -> MessageManager.getInstance().queryMessage(chatKey, 2) != null && FimSockManager.pendingRequests.isEmpty());
        Message sent = MessageManager.getInstance().queryMessage(chatKey, 2);
        assertEquals("hello while offline", sent.getContent());
        // 2 from the echo, or 0 when the message list synced after the login brought it in last;
        // neither shows as sending (1) or failed (3)
        assertTrue(sent.getStatus() == 2 || sent.getStatus() == 0);
        assertEquals(0, FimSockManager.pendingRequests.size());
    }

    @Test
    public void newMessageNotifyIsFetchedAndStored() throws Exception {
        logIn();
        long chatKey = AppGlobals.combineIds(me, peer);
        ImStandIn.await(() -> MessageManager.getInstance().queryMessage(chatKey, 1) != null);
        // A second socket client logs in as the peer; try-with-resources closes it when the block
        // ends.
        try (ImStandIn.Client bob = new ImStandIn.Client(im, BOB)) {
            // The peer first takes the server's 1003 packet, then sends a private message to the
            // app's user.
            bob.next(1003);
            // The client key is the sender's own tag for the message. The app has to turn the
            // server's notify into a fetch and a stored message.
            bob.send(1015, Msg.SendPrivateMsgReq.newBuilder().setTargetId((int) me).setMsgType(1)
                    .setClientKey(ByteString.copyFromUtf8("1_bob")).setContent(ByteString.copyFromUtf8("hi from the peer")).build());
            // the message is stored first, the conversation's unread count after it
            ImStandIn.await(() -> MessageManager.getInstance().queryMessage(chatKey, 2) != null
                    && ConversationManager.getInstance().getConversation(chatKey) != null
                    && ConversationManager.getInstance().getConversation(chatKey).getUnreadCount() == 2);
        }
        Message stored = MessageManager.getInstance().queryMessage(chatKey, 2);
        assertNotNull(stored);
        assertEquals("hi from the peer", stored.getContent());
        assertEquals(2, ConversationManager.getInstance().getConversation(chatKey).getUnreadCount());
    }

    @Test
    public void serverDropIsFollowedByReconnectAndLogin() throws Exception {
        logIn();
        // Only the server closes the socket, and nothing on the app side is told to reconnect, so
        // coming back online shows the automatic reconnect and re-login.
        im.drop(me);
        assertFalse(im.online(me));
        ImStandIn.await(() -> im.online(me));
        assertTrue("logged in again", im.online(me));
    }

    @Test
    public void requestsMadeBeforeTheLoginKeepTheNewestOfEachKind() throws Exception {
        // Only a user id is put into UserData, with no login and no socket, so the setters that
        // follow can only queue.
        UserData.INSTANCE.copy(new Gson().fromJson("{\"ret\":0,\"user\":{\"uid\":" + me + "}}", UserBean.class));
        MessageUtils.setName("first name");
        MessageUtils.setName("second name");
        MessageUtils.setSign("a sign");
        // Two setName calls plus one setSign leave two pending requests, because the second name
        // replaced the first in the queue.
        assertEquals(2, FimSockManager.pendingRequests.size());

        logIn();
        ImStandIn.await(() -> "a sign".equals(UserData.INSTANCE.getUser().getSign()));
        // The wait watches only the sign; the name is checked after it and must be the newer of
        // the two.
        assertEquals("second name", UserData.INSTANCE.getUser().getNickname());
        assertEquals("a sign", UserData.INSTANCE.getUser().getSign());
    }

    @Test
    public void loginOnAnotherDeviceClosesTheSocketAndOpensTheLoginScreen() throws Exception {
        logIn();
        // A second client logs in as the same user with the saved fast key under another device
        // name, the case this test expects the app to be kicked for.
        try (ImStandIn.Client other = new ImStandIn.Client(im, me, UserData.INSTANCE.getFastKey(), "another-phone")) {
            other.next(1003);
            Application app = RuntimeEnvironment.getApplication();
            Intent[] next = new Intent[1];
            // The array lets the lambda hand back the intent it saw; getNextStartedActivity
            // consumes the intent, so it is kept from the same call that found it.
            ImStandIn.await(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
            assertEquals(LoginActivity.class.getName(), next[0].getComponent().getClassName());
            ImStandIn.await(() -> ShadowToast.getTextOfLatestToast() != null);
            assertEquals(app.getString(ResourceIds2.loginElsewhere), ShadowToast.getTextOfLatestToast());
            // By the time the toast shows, the app's socket has been closed.
            assertFalse(SocketClient.getInstance().isConnected());
        }
    }
}
