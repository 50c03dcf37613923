package com.solrenor.im.hongbao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import app.res2.ViewIds;
import com.google.gson.JsonObject;
import com.google.protobuf.ByteString;
import com.solrenor.im.ImStandIn;
import com.solrenor.im.common.PayDialog;
import com.solrenor.lib.data.UserData;
import message.SocketClient;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import errorcode.ClientLogicMsg;
import proto.Msg;
import util.PasswordHasher;

/** RP1–RP4: red packets in Alice's chat with Bob, through the IM server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class RedPacketJobsTest {
    private ImChat chat;

    @After
    public void tearDown() throws Exception {
        SocketClient.getInstance().release();
        if (chat != null) chat.im.close();
    }

    @Test
    public void aPacketOfTheKindChosenIsPaidWithThePayPasswordAndBobGrabsIt() throws Exception {
        chat = new ImChat();
        try (ImStandIn.Client bob = new ImStandIn.Client(chat.im, "13800000002")) {
            bob.next(1003);
            chat.layout.getInputLayout().getInputText().setText("50");
            chat.more("\uD83E\uDDE7");
            HongbaoChangeDialog kind = (HongbaoChangeDialog) chat.activity.getSupportFragmentManager()
                    .findFragmentByTag(HongbaoChangeDialog.class.getName()); // RP3
            kind.requireView().findViewById(res.R.id.btnNormal).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            PayDialog pay = null; // RP4
            for (Fragment f : chat.activity.getSupportFragmentManager().getFragments()) if (f instanceof PayDialog) pay = (PayDialog) f;
            assertNotNull(pay);
            assertEquals("50", ((TextView) pay.requireView().findViewById(ViewIds.redNumText)).getText().toString());
            ImChat.keys(pay.requireView().findViewById(ViewIds.numList), "123456");

            bob.next(1200);
            bob.send(1017, Msg.GetMsgListReq.newBuilder().setChatKey(chat.chatKey).setEndKey(2).build());
            ClientLogicMsg.MessageListRep got = ClientLogicMsg.MessageListRep.parseFrom(bob.next(1018));
            var packet = got.getMessages(got.getMessagesCount() - 1);
            assertEquals(5, packet.getMsgType());
            JsonObject content = com.google.gson.JsonParser.parseString(packet.getContent().toStringUtf8()).getAsJsonObject();
            assertEquals(50, content.get("redbagvalue").getAsInt());
            assertEquals(2, content.get("redbagtype").getAsInt());
            bob.send(1053, Msg.GetRedbagReq.newBuilder().setPackId(content.get("redbag_id").getAsInt()).build());
            assertEquals(1, ClientLogicMsg.RedBagGetRep.parseFrom(bob.next(1054)).getResult());
        }
    }

    @Test
    public void bobsPacketOpensInTheChatAndItsDetailShowsAlicesShare() throws Exception {
        chat = new ImChat();
        try (ImStandIn.Client bob = new ImStandIn.Client(chat.im, "13800000002")) {
            bob.next(1003);
            bob.send(1015, Msg.SendPrivateMsgReq.newBuilder().setTargetId((int) UserData.INSTANCE.getUid()).setMsgType(5)
                    .setClientKey(ByteString.copyFromUtf8("rp_bob")).setAuthCode(ByteString.copyFromUtf8(PasswordHasher.hash("654321")))
                    .setContent(ByteString.copyFromUtf8("{\"redbagname\":\"For the match\",\"redbagtype\":2,\"redbagnum\":1,\"redbagvalue\":30,\"cointype\":1}"))
                    .build());
            assertEquals(1, ClientLogicMsg.SendPrivateMsgRep.parseFrom(bob.next(1016)).getResult());
        }
        RecyclerView list = chat.layout.getMessageLayout();
        ImStandIn.await(() -> ImChat.find(list, "For the match") != null);
        ((View) ImChat.find(list, "For the match").getParent()).performClick(); // RP1
        HongBaoDialog open = null;
        for (Fragment f : chat.activity.getSupportFragmentManager().getFragments()) if (f instanceof HongBaoDialog) open = (HongBaoDialog) f;
        assertNotNull(open);
        open.requireView().findViewById(res.R.id.iv_open).performClick();
        HongBaoDetailActivity detail = Robolectric.buildActivity(HongBaoDetailActivity.class,
                ImChat.started(HongBaoDetailActivity.class)).setup().get(); // RP2
        TextView amount = detail.findViewById(res.R.id.textAmount);
        ImStandIn.await(() -> "30".contentEquals(amount.getText()));
        assertEquals("30", amount.getText().toString());
    }
}
