package com.solrenor.im.chat;

import static org.junit.Assert.assertEquals;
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
import app.core.AppGlobals;
import com.google.protobuf.ByteString;
import com.solrenor.im.ImStandIn;
import com.solrenor.lib.data.UserData;
import com.solrenor.lib.db.MessageManager;
import com.solrenor.lib.ui.ChatLayout;
import errorcode.ClientLogicMsg;
import java.util.ArrayList;
import java.util.List;
import message.SocketClient;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import proto.Msg;
import servers.im.ImServer;

/** A chat between the app (Alice) and a second device (Bob) through the IM server stand-in (ImStandIn). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h4000dp") // the whole chat in view: a voice clip and a reply after what is checked
public class ChatActivityTest {

    /**
     * A field so tearDown can close it even when the test fails midway.
     */
    private ImServer im;

    @After
    public void tearDown() throws Exception {
        SocketClient.getInstance().release();
        if (im != null) {
            im.close();
        }
    }

    /**
     * Collects every TextView's text under view depth-first, shown or not, so a failing assertion
     * can print the whole list.
     */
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

    @Test
    public void typedTextReachesThePeerAndThePeersReplyLandsInTheChat() throws Exception {
        im = ImStandIn.start();
        ImStandIn.logIn("13800000001", "alice123", true);
        long me = UserData.INSTANCE.getUid();
        long peer = im.uid("13800000002");
        // Private chats are keyed by a value derived from both uids; the peer's notice below must
        // carry the same key.
        long chatKey = AppGlobals.combineIds(me, peer);
        // the login's sync brings the message Bob left
        ImStandIn.await(() -> MessageManager.getInstance().queryMessage(chatKey, 1) != null);

        Application app = RuntimeEnvironment.getApplication();
        // chat() only starts the screen; the test takes the started intent and builds the activity
        // itself, since Robolectric does not launch started activities.
        ChatActivity.Companion.chat(app, chatKey, "Bob");
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), started.getComponent().getClassName());
        ChatActivity activity = Robolectric.buildActivity(ChatActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The chat's ChatLayout is the first child of the content frame.
        ChatLayout chat = (ChatLayout) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        RecyclerView list = chat.getMessageLayout();
        List<String> shown = new ArrayList<>();
        texts(list, shown);
        assertTrue(shown.toString(), shown.contains("Are you watching the match tonight?"));

        try (ImStandIn.Client bob = new ImStandIn.Client(im, "13800000002")) {
            // The peer's client waits for its 1003 frame before the app sends anything.
            bob.next(1003);
            EditText input = chat.getInputLayout().getInputText();
            input.setText("see you");
            ViewGroup row = (ViewGroup) input.getParent();
            // The send button is taken as the last child of the input's row.
            row.getChildAt(row.getChildCount() - 1).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // An emptied input shows the send went through on the app's side.
            assertEquals("", input.getText().toString());

            // Bob's device is told of the new message and fetches it
            ClientLogicMsg.RedNty notice = ClientLogicMsg.RedNty.parseFrom(bob.next(1200));
            assertEquals(chatKey, notice.getBody().getChatKey());
            // Fetches the chat with end key 1; the reply's first message must be the typed text,
            // sent from the app's uid.
            bob.send(1017, Msg.GetMsgListReq.newBuilder().setChatKey(chatKey).setEndKey(1).build());
            ClientLogicMsg.MessageListRep got = ClientLogicMsg.MessageListRep.parseFrom(bob.next(1018));
            assertEquals("see you", got.getMessages(0).getContent().toStringUtf8());
            assertEquals(me, got.getMessages(0).getUid());

            // Messages in this chat are numbered: the synced one 1, the typed text 2, this reply
            // 3, then the voice clip 4 and the last text 5, the numbers the waits below use.
            bob.send(1015, Msg.SendPrivateMsgReq.newBuilder().setTargetId((int) me).setMsgType(1)
                    .setClientKey(ByteString.copyFromUtf8("2_bob")).setContent(ByteString.copyFromUtf8("see you at eight")).build());
            ImStandIn.await(() -> MessageManager.getInstance().queryMessage(chatKey, 3) != null);
            // C5: read in the open chat, and confirmed (Bob is told)
            ImStandIn.await(() -> MessageManager.getInstance().getUnReadMessages(chatKey).isEmpty());
            ClientLogicMsg.HasReadListRep read;
            // Read confirmations may come in several frames, so frames are read until one lists
            // message 3.
            do read = ClientLogicMsg.HasReadListRep.parseFrom(bob.next(1102)); while (!read.getReadMsgNoList().contains(3));
            // C2: a voice clip lands in the list and the list still takes what comes after it
            bob.send(1015, Msg.SendPrivateMsgReq.newBuilder().setTargetId((int) me).setMsgType(2).setClientKey(ByteString.copyFromUtf8("2_bob_voice"))
                    .setContent(ByteString.copyFromUtf8("{\"url\":\"http://127.0.0.1:" + im.port() + "/clip.amr\",\"time\":3}")).build());
            bob.send(1015, Msg.SendPrivateMsgReq.newBuilder().setTargetId((int) me).setMsgType(1)
                    .setClientKey(ByteString.copyFromUtf8("3_bob")).setContent(ByteString.copyFromUtf8("did you hear it?")).build());
            // Waits for message 5, the text after the voice clip, and for nothing left unread,
            // since the open chat marks incoming messages read.
            ImStandIn.await(() -> MessageManager.getInstance().queryMessage(chatKey, 5) != null && MessageManager.getInstance().getUnReadMessages(chatKey).isEmpty());
        }
        assertEquals("see you at eight", MessageManager.getInstance().queryMessage(chatKey, 3).getContent());
        // Runs the pending list updates before the texts are collected again.
        shadowOf(Looper.getMainLooper()).idle();
        shown.clear();
        texts(list, shown);
        assertTrue(shown.toString(), shown.contains("see you"));
        assertTrue(shown.toString(), shown.contains("see you at eight"));
        // The voice row shows the content's time field, 3, followed by two quote marks.
        assertTrue(shown.toString(), shown.contains("3''"));
        assertTrue(shown.toString(), shown.contains("did you hear it?"));
    }
}
