package app.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import com.google.gson.Gson;
import com.google.protobuf.ByteString;
import com.solrenor.im.login.LoginActivity;
import com.solrenor.lib.data.UserData;
import com.solrenor.lib.db.ConversationManager;
import com.solrenor.lib.db.DaoManager;
import com.solrenor.lib.db.MessageManager;
import com.solrenor.lib.entity.Conversation;
import com.solrenor.lib.entity.Message;
import com.solrenor.lib.http.api.been.UserBean;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.core.AppGlobals;
import app.core.AppUtils;
import app.message.MessageUtils;
import app.res2.ResourceIds2;
import errorcode.BaseMsgStruct;
import errorcode.ClientLogicMsg;
import errorcode.MsgDefine.ClientMsgId;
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

/**
 * The IM socket against a fake IM server on a free local port that speaks the README's frame
 * (int32 length, int32 command, protobuf body). The app reaches it as after an IM login: the login
 * reply's server list goes into UserData and LoginHelper starts the connect.
 */
@RunWith(RobolectricTestRunner.class)
public class FimSockManagerTest {

    private static final long ME = 1001;
    private static final long PEER = 2002;
    private static final long TIMEOUT_S = 60;

    private FakeImServer server;
    private String loginReply;

    @Before
    public void setUp() throws IOException {
        // a fresh process: no connection state left from another test
        FimSockManager.closed = false;
        FimSockManager.reconnecting = false;
        FimSockManager.connecting = false;
        FimSockManager.pendingRequests.clear();
        server = new FakeImServer();
        String reply = "{\"ret\":0,\"fastkey\":\"fast-key-1\",\"user\":{\"uid\":" + ME
                + ",\"phonenum\":\"13800000001\",\"nickname\":\"me\"},\"server\":[{\"svrip\":\"127.0.0.1\",\"websvrport\":"
                + server.port() + "}]}";
        loginReply = reply;
        UserData.INSTANCE.copy(new Gson().fromJson(reply, UserBean.class));
        DaoManager.getInstance().init(ME);
    }

    @After
    public void tearDown() throws IOException {
        FimSockManager.getInstance().disconnect();
        server.close();
    }

    /** Connects as the login does, logs in, and answers the login and the user info push. */
    private void connectAndLogIn() throws Exception {
        LoginHelper.startSyncTask();
        logIn();
    }

    private Msg.LoginReq logIn() throws Exception {
        Msg.LoginReq login = Msg.LoginReq.parseFrom(server.next(ClientMsgId.C2S_MSG_LOGIN));
        server.send(ClientMsgId.S2C_MSG_LOGIN_REP, ClientLogicMsg.LoginRep.newBuilder()
                .setResult(1).setServerTime(System.currentTimeMillis()).build().toByteArray());
        server.send(ClientMsgId.S2C_MSG_USER_INFO, ClientLogicMsg.UserInfoNty.newBuilder()
                .setUserInfo(BaseMsgStruct.UserInfoBody.newBuilder().setNickName(ByteString.copyFromUtf8("me")))
                .build().toByteArray());
        return login;
    }

    @Test
    public void loginReplyServerIsConnectedLoggedInAndSynced() throws Exception {
        LoginHelper.startSyncTask();
        Msg.LoginReq login = logIn();
        assertEquals(ME, login.getUid());
        assertEquals("fast-key-1", login.getToken().toStringUtf8());
        // the user info push starts the session's lists
        server.next(ClientMsgId.C2S_MSG_GET_ADDRESSBOOK);
        server.next(ClientMsgId.C2S_MSG_FRIEND_LIST);
        assertEquals("me", UserData.INSTANCE.getUser().getNickname());
    }

    @Test
    public void heartbeatGoesOutAndItsReplySetsTheServerClock() throws Exception {
        connectAndLogIn();
        // the heartbeat timer's first beat
        assertEquals(1L, Msg.Heart.parseFrom(server.next(ClientMsgId.C2S_MSG_HEART)).getValue());
        long serverMs = System.currentTimeMillis() + 3_600_000L;
        server.send(ClientMsgId.C2S_MSG_HEART,
                ClientLogicMsg.HeartbeatRep.newBuilder().setServerTime(serverMs).build().toByteArray());
        await(() -> HeartbeatManager.serverTime == serverMs);
        assertEquals(serverMs, HeartbeatManager.serverTime);
        // the app's server clock now runs an hour ahead of the local one
        assertTrue(Math.abs(AppUtils.getServerTime() - serverMs / 1000) <= 2);
    }

    @Test
    public void messageSentWhileDisconnectedIsSentAfterTheConnect() throws Exception {
        long chatKey = AppGlobals.combineIds(ME, PEER);
        Message msg = new Message();
        msg.setChatkey(chatKey);
        msg.setMsgtype(1);
        msg.setContent("hello while offline");
        MessageUtils.sendPrivateMessage(msg);
        assertEquals(1, FimSockManager.pendingRequests.size());

        // the send itself started the connect; the queue goes out once the user info arrives
        logIn();
        Msg.SendPrivateMsgReq sent = Msg.SendPrivateMsgReq.parseFrom(server.next(ClientMsgId.C2S_MSG_SEND_PRIVATE_MSG));
        assertEquals("hello while offline", sent.getContent().toStringUtf8());
        assertEquals(PEER, sent.getTargetId());
        server.next(ClientMsgId.C2S_MSG_GET_ADDRESSBOOK);
        assertEquals(0, FimSockManager.pendingRequests.size());
    }

    @Test
    public void newMessageNotifyIsFetchedStoredAndConfirmed() throws Exception {
        connectAndLogIn();
        long chatKey = AppGlobals.combineIds(ME, PEER);
        server.send(ClientMsgId.S2C_MSG_RED_NTY, ClientLogicMsg.RedNty.newBuilder()
                .setBody(BaseMsgStruct.RedNotifyBody.newBuilder().setType(1).setChatKey(chatKey).setCount(1))
                .build().toByteArray());
        Msg.GetMsgListReq fetch = Msg.GetMsgListReq.parseFrom(server.next(ClientMsgId.C2S_MSG_GET_MSG_LIST));
        assertEquals(chatKey, fetch.getChatKey());

        server.send(ClientMsgId.S2C_MSG_GET_MSG_LIST_REP, ClientLogicMsg.MessageListRep.newBuilder()
                .addMessages(BaseMsgStruct.MessageInfo.newBuilder().setChatKey(chatKey).setChatMsgNo(7)
                        .setMsgType(1).setUid((int) PEER).setContent(ByteString.copyFromUtf8("hi from the peer"))
                        .setNickName(ByteString.copyFromUtf8("peer")).setMsgTime(System.currentTimeMillis() / 1000))
                .build().toByteArray());
        // the client confirms the page after storing it
        Msg.ConfirmReadMsgReq confirm = Msg.ConfirmReadMsgReq.parseFrom(server.next(ClientMsgId.C2S_MSG_CONFIRM_READ_MSG));
        assertEquals(7, confirm.getMsgNo());

        Message stored = MessageManager.getInstance().queryMessage(chatKey, 7);
        assertNotNull(stored);
        assertEquals("hi from the peer", stored.getContent());
        Conversation conversation = ConversationManager.getInstance().getConversation(chatKey);
        assertEquals(1, conversation.getUnreadCount());
        assertEquals("peer", conversation.getGroupName());
    }

    @Test
    public void serverDropIsFollowedByReconnectAndLogin() throws Exception {
        connectAndLogIn();
        server.next(ClientMsgId.C2S_MSG_GET_ADDRESSBOOK);
        server.drop();
        assertEquals(ME, logIn().getUid());
        assertEquals(2, server.accepted);
    }

    @Test
    public void requestsMadeBeforeTheLoginKeepTheNewestOfEachKind() throws Exception {
        UserData.INSTANCE.copy(new Gson().fromJson("{\"ret\":0,\"user\":{\"uid\":" + ME + "}}", UserBean.class));
        MessageUtils.setName("first name");
        MessageUtils.setName("second name");
        MessageUtils.setSign("a sign");
        assertEquals(2, FimSockManager.pendingRequests.size());

        UserData.INSTANCE.copy(new Gson().fromJson(loginReply, UserBean.class));
        connectAndLogIn();
        assertEquals("second name", Msg.SetNameReq.parseFrom(server.next(ClientMsgId.C2S_MSG_SET_NAME)).getNickName().toStringUtf8());
        assertEquals("a sign", Msg.SetSignReq.parseFrom(server.next(ClientMsgId.C2S_MSG_SET_SIGN)).getSign().toStringUtf8());
    }

    @Test
    public void loginOnAnotherDeviceClosesTheSocketAndOpensTheLoginScreen() throws Exception {
        connectAndLogIn();
        server.send(ClientMsgId.S2C_MSG_LOGIN_OTHER_NTY, ClientLogicMsg.LoginOtherNty.newBuilder()
                .setDeviceId(ByteString.copyFromUtf8("another-phone")).build().toByteArray());
        server.awaitClientEnd();
        Application app = RuntimeEnvironment.getApplication();
        Intent[] next = new Intent[1];
        await(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(LoginActivity.class.getName(), next[0].getComponent().getClassName());
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(app.getString(ResourceIds2.loginElsewhere), ShadowToast.getTextOfLatestToast());
        assertFalse(SocketClient.getInstance().isConnected());
    }

    /** Waits for what the socket's threads do, running what they post to the main thread. */
    private static void await(BooleanSupplier done) throws InterruptedException {
        long deadline = System.nanoTime() + TimeUnit.SECONDS.toNanos(TIMEOUT_S);
        while (!done.getAsBoolean() && System.nanoTime() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** One client at a time; frames read from it are queued for the test. */
    private static class FakeImServer {
        static final int END = -1;
        private final ServerSocket listener = new ServerSocket(0, 10, InetAddress.getLoopbackAddress());
        private final BlockingQueue<int[]> commands = new LinkedBlockingQueue<>();
        private final BlockingQueue<byte[]> bodies = new LinkedBlockingQueue<>();
        private volatile Socket client;
        private volatile DataOutputStream out;
        volatile int accepted;

        FakeImServer() throws IOException {
            Thread acceptor = new Thread(this::accept, "fake-im-accept");
            acceptor.setDaemon(true);
            acceptor.start();
        }

        int port() {
            return listener.getLocalPort();
        }

        private void accept() {
            try {
                while (true) {
                    Socket s = listener.accept();
                    synchronized (this) {
                        client = s;
                        out = new DataOutputStream(s.getOutputStream());
                        accepted++;
                    }
                    DataInputStream in = new DataInputStream(new BufferedInputStream(s.getInputStream()));
                    try {
                        while (true) {
                            int length = in.readInt();
                            int command = in.readInt();
                            byte[] body = new byte[length];
                            in.readFully(body);
                            synchronized (this) {
                                commands.add(new int[] {command});
                                bodies.add(body);
                            }
                        }
                    } catch (IOException ended) {
                        s.close();
                        synchronized (this) {
                            commands.add(new int[] {END});
                            bodies.add(new byte[0]);
                        }
                    }
                }
            } catch (IOException closed) {
                // listener closed
            }
        }

        byte[] next(ClientMsgId cmd) throws InterruptedException {
            return next(cmd.getNumber());
        }

        /** Waits until the client closes its connection. */
        void awaitClientEnd() throws InterruptedException {
            next(END);
        }

        /** The body of the next frame with this command; frames of other commands are skipped. */
        byte[] next(int number) throws InterruptedException {
            long deadline = System.nanoTime() + TimeUnit.SECONDS.toNanos(TIMEOUT_S);
            while (System.nanoTime() < deadline) {
                int[] command = commands.poll(1, TimeUnit.SECONDS);
                if (command != null) {
                    byte[] body = bodies.take();
                    if (command[0] == number) {
                        return body;
                    }
                }
            }
            fail("no frame " + number);
            return null;
        }

        synchronized void send(ClientMsgId cmd, byte[] body) throws IOException {
            out.writeInt(body.length);
            out.writeInt(cmd.getNumber());
            out.write(body);
            out.flush();
        }

        synchronized void drop() throws IOException {
            client.close();
        }

        void close() throws IOException {
            listener.close();
            if (client != null) {
                client.close();
            }
        }
    }
}
