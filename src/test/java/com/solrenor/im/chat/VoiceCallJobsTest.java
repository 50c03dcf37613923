package com.solrenor.im.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import com.solrenor.im.ImStandIn;
import com.solrenor.im.hongbao.ImChat;
import com.solrenor.lib.data.UserData;
import errorcode.ClientLogicMsg;
import com.google.protobuf.ByteString;
import message.SocketClient;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import proto.Msg;
import res.R;

/** VC1–VC3: voice calls between Alice (the app) and Bob (a second device), signalled through the IM stand-in. */
@RunWith(RobolectricTestRunner.class)
public class VoiceCallJobsTest {
    private ImChat chat;

    @After
    public void tearDown() throws Exception {
        SocketClient.getInstance().release();
        if (chat != null) chat.im.close();
    }

    private static void showsOnly(VoiceChatActivity call, int group) {
        for (int id : new int[]{R.id.layout_calling, R.id.layout_incoming, R.id.layout_in_call}) {
            assertEquals(id == group, call.findViewById(id).getVisibility() == View.VISIBLE);
        }
    }

    @Test
    public void aliceCallsFromTheChatBobAnswersAndAliceHangsUp() throws Exception {
        chat = new ImChat();
        try (ImStandIn.Client bob = new ImStandIn.Client(chat.im, "13800000002")) {
            bob.next(1003);
            chat.more("\uD83D\uDCDE"); // VC1
            VoiceChatActivity call = Robolectric.buildActivity(VoiceChatActivity.class,
                    ImChat.started(VoiceChatActivity.class)).setup().get();
            showsOnly(call, R.id.layout_calling);
            ClientLogicMsg.VoiceCallNty ring = ClientLogicMsg.VoiceCallNty.parseFrom(bob.next(1210));
            assertEquals(1, ring.getState());
            assertEquals(UserData.INSTANCE.getUid(), ring.getSrcUid());

            bob.send(1169, Msg.OperVoiceCallReq.newBuilder().setFid(ring.getChatKey()).setOperation(1).build()); // VC3
            ImStandIn.await(() -> call.findViewById(R.id.layout_in_call).getVisibility() == View.VISIBLE);
            showsOnly(call, R.id.layout_in_call);
            bob.next(1170);
            call.findViewById(R.id.iv_hang_up1).performClick();
            assertEquals(2, ClientLogicMsg.OperVoiceCallRep.parseFrom(bob.next(1170)).getResult());
            assertTrue(call.isFinishing());
        }
    }

    @Test
    public void bobsCallRingsOnAlicesScreenAndSheAccepts() throws Exception {
        chat = new ImChat();
        try (ImStandIn.Client bob = new ImStandIn.Client(chat.im, "13800000002")) {
            bob.next(1003);
            bob.send(1167, Msg.VoiceCallReq.newBuilder().setFid(UserData.INSTANCE.getUid())
                    .setData(ByteString.copyFromUtf8("bob-token")).build()); // VC2
            VoiceChatActivity call = Robolectric.buildActivity(VoiceChatActivity.class,
                    ImChat.started(VoiceChatActivity.class)).setup().get();
            showsOnly(call, R.id.layout_incoming);
            bob.next(1210);

            call.findViewById(R.id.iv_accept).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            showsOnly(call, R.id.layout_in_call);
            assertEquals(1, ClientLogicMsg.OperVoiceCallRep.parseFrom(bob.next(1170)).getResult());
        }
    }
}
