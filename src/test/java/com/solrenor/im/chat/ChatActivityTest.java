package com.solrenor.im.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.chat.LoginHelper;
import app.core.AppGlobals;
import com.google.gson.Gson;
import com.solrenor.lib.data.UserData;
import com.solrenor.lib.db.DaoManager;
import com.solrenor.lib.db.MessageManager;
import com.solrenor.lib.entity.Message;
import com.solrenor.lib.http.api.been.UserBean;
import com.solrenor.lib.ui.ChatLayout;
import java.io.DataInputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import message.SocketClient;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import proto.Cmd.MsgCmd;
import proto.Msg;

@RunWith(RobolectricTestRunner.class)
public class ChatActivityTest {

    private static final long ME = 7;
    private static final long PEER = 9;

    /** Frames the fake IM server read: {command, body}. */
    private final BlockingQueue<Object[]> frames = new LinkedBlockingQueue<>();
    private ServerSocket server;

    @After
    public void tearDown() throws Exception {
        SocketClient.getInstance().release();
        if (server != null) {
            server.close();
        }
    }

    /** A fake IM server on a free local port that records every frame (int32 length, int32 command, body). */
    private int startServer() throws Exception {
        server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        Thread reader = new Thread(() -> {
            try (Socket socket = server.accept();
                 DataInputStream in = new DataInputStream(socket.getInputStream())) {
                while (true) {
                    int length = in.readInt();
                    int cmd = in.readInt();
                    byte[] body = new byte[length];
                    in.readFully(body);
                    frames.add(new Object[]{cmd, body});
                }
            } catch (Exception closed) {
                // the test is over
            }
        });
        reader.setDaemon(true);
        reader.start();
        return server.getLocalPort();
    }

    private byte[] awaitFrame(MsgCmd cmd) throws InterruptedException {
        while (true) {
            Object[] frame = frames.poll(20, TimeUnit.SECONDS);
            assertNotNull("no " + cmd + " frame reached the server", frame);
            if ((int) frame[0] == cmd.getNumber()) {
                return (byte[]) frame[1];
            }
        }
    }

    private static void texts(View view, List<String> out) {
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    private static Message stored(long chatKey, int no, long uid, String text) {
        Message message = new Message();
        message.setChatkey(chatKey);
        message.setChatmsgno(no);
        message.setUid((int) uid);
        message.setIsSelf(uid == ME);
        message.setIsRead(1);
        message.setMsgtype(1);
        message.setMsgtime(1_700_000_000L + no);
        message.setContent(text);
        return message;
    }

    @Test
    public void showsStoredMessagesAndSendsTypedTextToTheImServer() throws Exception {
        int port = startServer();
        // the login answer as the server gives it, then what the app does after a login
        UserBean bean = new Gson().fromJson("{\"ret\":0,\"fastkey\":\"k\",\"user\":{\"uid\":" + ME
                + ",\"nickname\":\"me\",\"phonenum\":\"100\"},\"server\":[{\"svrip\":\"127.0.0.1\",\"websvrport\":"
                + port + "}]}", UserBean.class);
        UserData.INSTANCE.copy(bean);
        DaoManager.getInstance().init(ME);
        LoginHelper.startSyncTask();
        awaitFrame(MsgCmd.C2S_MSG_LOGIN);

        long chatKey = AppGlobals.combineIds(ME, PEER);
        MessageManager.getInstance().addMessage(stored(chatKey, 1, PEER, "hello from peer"));
        MessageManager.getInstance().addMessage(stored(chatKey, 2, ME, "hello back"));

        Application app = RuntimeEnvironment.getApplication();
        ChatActivity.Companion.chat(app, chatKey, "Peer");
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), started.getComponent().getClassName());
        ChatActivity activity = Robolectric.buildActivity(ChatActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        ChatLayout chat = (ChatLayout) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        RecyclerView list = chat.getMessageLayout();
        List<String> shown = new ArrayList<>();
        texts(list, shown);
        assertTrue(shown.toString(), shown.contains("hello from peer"));
        assertTrue(shown.toString(), shown.contains("hello back"));

        EditText input = chat.getInputLayout().getInputText();
        input.setText("see you");
        ViewGroup row = (ViewGroup) input.getParent();
        row.getChildAt(row.getChildCount() - 1).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Msg.SendPrivateMsgReq sent = Msg.SendPrivateMsgReq.parseFrom(awaitFrame(MsgCmd.C2S_MSG_SEND_PRIVATE_MSG));
        assertEquals(PEER, sent.getTargetId());
        assertEquals(1, sent.getMsgType());
        assertEquals("see you", sent.getContent().toStringUtf8());
        assertEquals("", input.getText().toString());
        shown.clear();
        texts(list, shown);
        assertTrue(shown.toString(), shown.contains("see you"));
    }
}
