/*
 * Drives the app's chat-room flow end to end under Robolectric. One account is logged into an
 * ImServer, and a second client, Bob, joins room 500. The test then walks the Messages tab into
 * that room, sends a message, opens the room's member details and uses the kick switch. Each step
 * is checked by the message Bob's client receives. The server and the SocketClient singleton are
 * process-wide, so tearDown releases the socket before closing the server.
 */
package com.solrenor.im.groupdetail;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import com.solrenor.im.ImJobs;
import com.solrenor.im.ImStandIn;
import com.solrenor.im.chat.ChatActivity;
import com.solrenor.lib.ui.ChatLayout;
import com.solrenor.lib.ui.list.ListItem;
import com.velvera.live.main.HomeActivity;
import errorcode.ClientLogicMsg;
import message.SocketClient;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import proto.Msg;
import servers.im.ImServer;

/** R1-R4 from the Messages tab, as Alice (the room's host), with Bob in the room on his own device. */
@RunWith(RobolectricTestRunner.class)
public class ChatRoomJobsTest {

    private ImServer im;

    @After
    public void tearDown() {
        // The SocketClient singleton outlives the test, so it is released here and the next test
        // has to connect afresh.
        SocketClient.getInstance().release();
        im.close();
    }

    @Test
    public void roomListedJoinedChattedItsMembersShownAndOneKickedOut() throws Exception {
        im = new ImServer(0, 0);
        ImJobs.logIn(im, "13800000001");
        try (ImStandIn.Client bob = new ImStandIn.Client(im, "13800000002")) {
            // Bob reads message 1002 before sending his join request and 1306 after it, so he is
            // already in room 500 when Alice's app opens it.
            bob.next(1002);
            bob.send(1305, Msg.JoinChatroomReq.newBuilder().setCkey(500).build());
            bob.next(1306);
            HomeActivity home = ImJobs.home(ImJobs.MESSAGES);
            // Tapping the room's row by its shown name opens ChatActivity, which next() takes from
            // home's started activities.
            ImJobs.tap(ImJobs.await(home, "Match talk"));
            ChatActivity room = ImJobs.next(home, ChatActivity.class);
            // The ChatLayout is the first child of the content frame; the input bar and the title
            // bar are both reached through it.
            ChatLayout chat = (ChatLayout) ((ViewGroup) room.findViewById(android.R.id.content)).getChildAt(0);
            // R2: joined (Bob is told), the history shown, a message to everyone in the room
            assertEquals(500, ClientLogicMsg.JoinChatRoomNty.parseFrom(bob.next(1321)).getRoomKey());
            ImJobs.await(room, "Great goal!");
            EditText input = chat.getInputLayout().getInputText();
            input.setText("What a save");
            ViewGroup row = (ViewGroup) input.getParent();
            // The send button is taken as the last child of the input's parent row, so reordering
            // that row would tap something else.
            ImJobs.tap(row.getChildAt(row.getChildCount() - 1));
            // Bob receiving 1310 with the same UTF-8 text shows the message went out to the room.
            assertEquals("What a save", ClientLogicMsg.SendChatRoomMsgRep.parseFrom(bob.next(1310)).getMessage().getContent().toStringUtf8());

            // R3: the room's members, R4: Bob's card, kicked out by the host
            ImJobs.tap(chat.getTitleBar());
            ChatRoomDetailActivity details = ImJobs.next(room, ChatRoomDetailActivity.class);
            // Bob's name text is found first, and the avatar in its parent row is tapped to open
            // his member card.
            ImJobs.tap(((View) ImJobs.await(details, "Bob").getParent()).findViewById(res.R.id.item_member_avatar));
            ChatMemberDetailActivity member = ImJobs.next(details, ChatMemberDetailActivity.class);
            ((ListItem) member.findViewById(res.R.id.isTopFriend)).getSwitchView().performClick();
            // The reply Bob receives after the switch is clicked must carry result 1.
            assertEquals(1, ClientLogicMsg.ChatRoomKickOutRep.parseFrom(bob.next(1312)).getResult());
        }
    }
}
