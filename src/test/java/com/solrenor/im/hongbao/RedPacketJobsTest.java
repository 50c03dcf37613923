/*
 * Drives red-packet and voice-call flows end to end. Each test builds an ImChat and connects the
 * second account as an ImStandIn.Client, then checks both sides: the app through its Robolectric
 * views, the other device through protobuf frames addressed by numeric id. send writes a request,
 * and the bytes next returns are parsed with the ClientLogicMsg type that matches the id. Each
 * test stores its ImChat in the field before acting, so tearDown can release the SocketClient
 * singleton and close the server even after a failed assertion.
 */
package com.solrenor.im.hongbao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import app.res2.ViewIds;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.protobuf.ByteString;
import com.solrenor.im.ImStandIn;
import com.solrenor.im.chat.VoiceChatActivity;
import com.solrenor.im.common.PayDialog;
import com.solrenor.lib.data.UserData;
import errorcode.ClientLogicMsg;
import message.SocketClient;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import proto.Msg;
import res.R;
import util.PasswordHasher;

/** RP1-RP4, RP6 and VC1-VC3 in Alice's chat with Bob (a second device), through the IM server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class RedPacketJobsTest {
    /**
     * Null when the ImChat constructor threw, in which case tearDown has no server to close.
     */
    private ImChat chat;

    @After
    public void tearDown() throws Exception {
        // SocketClient is a process-wide singleton, so it is released after every test, whether or
        // not a chat was built.
        SocketClient.getInstance().release();
        if (chat != null) chat.im.close();
    }

    /**
     * Dialogs here are fragments, so they are looked up among the activity's support fragments by
     * type; the test fails when none of that type is attached.
     */
    private static <T extends Fragment> T shown(ImChat chat, Class<T> type) {
        for (Fragment f : chat.activity.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return type.cast(f);
        throw new AssertionError("no " + type.getSimpleName());
    }

    @Test
    public void aPacketOfTheKindChosenIsPaidWithThePayPasswordAndBobGrabsIt() throws Exception {
        chat = new ImChat();
        try (ImStandIn.Client bob = new ImStandIn.Client(chat.im, "13800000002")) {
            // Reads the frame with this id before the test acts, so the later next calls read what
            // comes after it.
            bob.next(1003);
            // The amount typed into the chat input becomes the packet value: 50 here, which the
            // pay dialog's redNumText must show.
            chat.layout.getInputLayout().getInputText().setText("50");
            // Opens the more panel and taps the key labelled with this escaped character.
            chat.more("\uD83E\uDDE7");
            // btnNormal picks the packet kind in HongbaoChangeDialog; idling lets PayDialog attach
            // before shown looks for it.
            shown(chat, HongbaoChangeDialog.class).requireView().findViewById(R.id.btnNormal).performClick(); // RP3
            shadowOf(Looper.getMainLooper()).idle();
            PayDialog pay = shown(chat, PayDialog.class); // RP4
            assertEquals("50", ((TextView) pay.requireView().findViewById(ViewIds.redNumText)).getText().toString());
            // Six digits on the pay keypad pay the packet; the message should then be on the
            // server.
            ImChat.keys(pay.requireView().findViewById(ViewIds.numList), "123456");

            bob.next(1200);
            // The other device asks for this chat's messages by chatKey and treats the last one as
            // the packet just paid.
            bob.send(1017, Msg.GetMsgListReq.newBuilder().setChatKey(chat.chatKey).setEndKey(1).build());
            ClientLogicMsg.MessageListRep got = ClientLogicMsg.MessageListRep.parseFrom(bob.next(1018));
            var packet = got.getMessages(got.getMessagesCount() - 1);
            // The last message must have type 5, the msgType the next test also sends for a
            // packet, and its content is UTF-8 JSON.
            assertEquals(5, packet.getMsgType());
            JsonObject content = JsonParser.parseString(packet.getContent().toStringUtf8()).getAsJsonObject();
            assertEquals(50, content.get("redbagvalue").getAsInt());
            // The redbag_id from that JSON is used to grab the packet, and result 1 is expected.
            bob.send(1053, Msg.GetRedbagReq.newBuilder().setPackId(content.get("redbag_id").getAsInt()).build());
            assertEquals(1, ClientLogicMsg.RedBagGetRep.parseFrom(bob.next(1054)).getResult());
        }
    }

    @Test
    public void bobsPacketOpensInTheChatAndItsDetailShowsAlicesShare() throws Exception {
        chat = new ImChat();
        try (ImStandIn.Client bob = new ImStandIn.Client(chat.im, "13800000002")) {
            bob.next(1003);
            // The other device sends a type 5 message to the logged-in uid, with JSON naming the
            // packet and an auth code made by PasswordHasher.hash.
            bob.send(1015, Msg.SendPrivateMsgReq.newBuilder().setTargetId((int) UserData.INSTANCE.getUid()).setMsgType(5)
                    .setClientKey(ByteString.copyFromUtf8("rp_bob")).setAuthCode(ByteString.copyFromUtf8(PasswordHasher.hash("654321")))
                    .setContent(ByteString.copyFromUtf8("{\"redbagname\":\"For the match\",\"redbagtype\":2,\"redbagnum\":1,\"redbagvalue\":30,\"cointype\":1}"))
                    .build());
            assertEquals(1, ClientLogicMsg.SendPrivateMsgRep.parseFrom(bob.next(1016)).getResult());
        }
        RecyclerView list = chat.layout.getMessageLayout();
        // Messages arrive asynchronously, so the test polls until a shown view carries the packet
        // name, then clicks that view's parent.
        ImStandIn.await(() -> ImChat.find(list, "For the match") != null);
        ((View) ImChat.find(list, "For the match").getParent()).performClick(); // RP1
        shadowOf(Looper.getMainLooper()).idle();
        // Tapping iv_open in HongBaoDialog is what starts HongBaoDetailActivity.
        shown(chat, HongBaoDialog.class).requireView().findViewById(R.id.iv_open).performClick();
        HongBaoDetailActivity detail = Robolectric.buildActivity(HongBaoDetailActivity.class,
                ImChat.started(HongBaoDetailActivity.class)).setup().get(); // RP2
        TextView amount = detail.findViewById(R.id.textAmount);
        // The amount loads after the screen opens, so await polls until it reads 30, the
        // redbagvalue sent above.
        ImStandIn.await(() -> "30".contentEquals(amount.getText()));
        assertEquals("30", amount.getText().toString());
    }

    @Test
    public void aPayLogInTheChatOpensItsDetail() throws Exception { // RP6
        chat = new ImChat();
        try (ImStandIn.Client bob = new ImStandIn.Client(chat.im, "13800000002")) {
            bob.next(1003);
            // A type 17 message carries a pay log as JSON; its amount 30 is expected to show in
            // the chat as "+30".
            bob.send(1015, Msg.SendPrivateMsgReq.newBuilder().setTargetId((int) UserData.INSTANCE.getUid()).setMsgType(17)
                    .setClientKey(ByteString.copyFromUtf8("log_bob")).setContent(ByteString.copyFromUtf8("{\"amount\":30,\"cointype\":1,"
                            + "\"moneytype\":4,\"orderid\":\"RB-77\",\"othername\":\"Bob\",\"otheruid\":10002,\"ptime\":1700000000,\"uid\":10001}"))
                    .build());
            assertEquals(1, ClientLogicMsg.SendPrivateMsgRep.parseFrom(bob.next(1016)).getResult());
        }
        ImStandIn.await(() -> ImChat.find(chat.layout.getMessageLayout(), "+30") != null);
        View row = ImChat.find(chat.layout.getMessageLayout(), "+30");
        while (!row.hasOnClickListeners()) row = (View) row.getParent();
        row.performClick();
        MoneyLogDetailActivity detail = Robolectric.buildActivity(MoneyLogDetailActivity.class,
                ImChat.started(MoneyLogDetailActivity.class)).setup().get();
        // The detail fields are checked with startsWith and contains, so extra formatting around
        // the values does not fail the test.
        assertTrue(((TextView) detail.findViewById(R.id.textAmount)).getText().toString().startsWith("+30"));
        assertTrue(((TextView) detail.findViewById(R.id.textOrderId)).getText().toString().contains("RB-77"));
        assertTrue(((TextView) detail.findViewById(R.id.textTime)).getText().toString().contains("2023"));
    }

    /**
     * Exactly one of the three call layouts may be visible: for group layout_calling,
     * layout_incoming and layout_in_call must not be VISIBLE.
     */
    private static void showsOnly(VoiceChatActivity call, int group) {
        for (int id : new int[] {R.id.layout_calling, R.id.layout_incoming, R.id.layout_in_call}) {
            assertEquals(id == group, call.findViewById(id).getVisibility() == View.VISIBLE);
        }
    }

    @Test
    public void aliceCallsFromTheChatBobAnswersAndAliceHangsUp() throws Exception {
        chat = new ImChat();
        try (ImStandIn.Client bob = new ImStandIn.Client(chat.im, "13800000002")) {
            bob.next(1003);
            // This panel key starts VoiceChatActivity, which must open on its calling layout.
            chat.more("\uD83D\uDCDE"); // VC1
            VoiceChatActivity call = Robolectric.buildActivity(VoiceChatActivity.class,
                    ImChat.started(VoiceChatActivity.class)).setup().get();
            showsOnly(call, R.id.layout_calling);
            // The other device must get a VoiceCallNty whose source uid is the logged-in user.
            ClientLogicMsg.VoiceCallNty ring = ClientLogicMsg.VoiceCallNty.parseFrom(bob.next(1210));
            assertEquals(UserData.INSTANCE.getUid(), ring.getSrcUid());

            // The other device sends operation 1 on the ring's chat key; the app then switches to
            // layout_in_call, which await polls for.
            bob.send(1169, Msg.OperVoiceCallReq.newBuilder().setFid(ring.getChatKey()).setOperation(1).build()); // VC3
            ImStandIn.await(() -> call.findViewById(R.id.layout_in_call).getVisibility() == View.VISIBLE);
            showsOnly(call, R.id.layout_in_call);
            // The first 1170 frame after the answer is read and dropped, so the next one read is
            // the reply to the hang-up, whose result must be 2.
            bob.next(1170);
            call.findViewById(R.id.iv_hang_up1).performClick();
            assertEquals(2, ClientLogicMsg.OperVoiceCallRep.parseFrom(bob.next(1170)).getResult());
            // Finishing happens after the reply is handled, so it is awaited rather than checked
            // at once.
            ImStandIn.await(call::isFinishing);
            assertTrue(call.isFinishing());
        }
    }

    @Test
    public void bobsCallRingsOnAlicesScreenAndSheAccepts() throws Exception {
        chat = new ImChat();
        try (ImStandIn.Client bob = new ImStandIn.Client(chat.im, "13800000002")) {
            bob.next(1003);
            // The other device calls with fid set to the logged-in uid, and the app must start
            // VoiceChatActivity on its incoming layout.
            bob.send(1167, Msg.VoiceCallReq.newBuilder().setFid(UserData.INSTANCE.getUid())
                    .setData(ByteString.copyFromUtf8("bob-token")).build()); // VC2
            VoiceChatActivity call = Robolectric.buildActivity(VoiceChatActivity.class,
                    ImChat.started(VoiceChatActivity.class)).setup().get();
            showsOnly(call, R.id.layout_incoming);
            // Reads the 1210 frame that the call produces on the other device, so the next read is
            // the answer.
            bob.next(1210);

            call.findViewById(R.id.iv_accept).performClick();
            // Accepting reaches the other device as an OperVoiceCallRep with result 1; hanging up
            // below gives result 2.
            assertEquals(1, ClientLogicMsg.OperVoiceCallRep.parseFrom(bob.next(1170)).getResult());
            ImStandIn.await(() -> call.findViewById(R.id.layout_in_call).getVisibility() == View.VISIBLE);
            showsOnly(call, R.id.layout_in_call);
            call.findViewById(R.id.iv_hang_up1).performClick();
            assertEquals(2, ClientLogicMsg.OperVoiceCallRep.parseFrom(bob.next(1170)).getResult());
        }
    }
}
