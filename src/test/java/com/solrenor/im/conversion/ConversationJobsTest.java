package com.solrenor.im.conversion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import app.chat.ConversationQueue;
import app.core.AppGlobals;
import com.google.android.material.tabs.TabLayout;
import com.google.protobuf.ByteString;
import com.solrenor.im.ImJobs;
import com.solrenor.im.ImStandIn;
import com.solrenor.im.chat.ChatActivity;
import com.solrenor.im.detail.ChatDetailActivity;
import com.solrenor.im.detail.ComplainActivity;
import com.solrenor.im.detail.ComplainSubmitActivity;
import com.solrenor.im.groupdetail.SearchChatLogActivity;
import com.solrenor.lib.db.ConversationManager;
import com.solrenor.lib.ui.ChatLayout;
import com.velvera.live.R;
import com.velvera.live.main.HomeActivity;
import com.yanzhenjie.recyclerview.SwipeMenuLayout;
import errorcode.ClientLogicMsg;
import message.SocketClient;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import proto.Msg;
import servers.im.ImServer;

/** C1, C5, C6, C8 from the Messages tab, Q4 from the Friends tab, as Alice, with Bob on his own device. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h4000dp")
public class ConversationJobsTest {

    /**
     * A field so tearDown can close it after each test.
     */
    private ImServer im;

    @Before
    public void logIn() throws Exception {
        im = ImStandIn.start();
        ImStandIn.logIn("13800000001", "alice123", true);
        // the login's sync done (Bob's chat and the group's stored, one unread each): each test's Home then signs in anew
        ImStandIn.await(() -> ConversationManager.getInstance().getConversations().stream().filter(c -> c.getUnreadCount() == 1).count() == 2);
    }

    @After
    public void tearDown() throws InterruptedException {
        SocketClient.getInstance().release();
        // nothing of this test reaches the next: its queued conversations handed on, then the session ended as the app signs out
        ImStandIn.await(() -> !ConversationQueue.getInstance().updating);
        AppGlobals.logout();
        im.close();
    }

    @Test
    public void newMessageCountedAllReadOneDeletedAChatSearchedAndItsPeerComplainedOf() throws Exception {
        try (ImStandIn.Client bob = new ImStandIn.Client(im, "13800000002")) {
            // The peer's client waits for its 1002 frame before Home starts and before it sends
            // anything.
            bob.next(1002);
            HomeActivity home = ImJobs.home(ImJobs.MESSAGES);
            ImJobs.await(home, "Are you watching the match tonight?");
            bob.send(1015, Msg.SendPrivateMsgReq.newBuilder().setTargetId((int) im.uid("13800000001")).setMsgType(1)
                    .setClientKey(ByteString.copyFromUtf8("2_bob")).setContent(ByteString.copyFromUtf8("Kick-off at eight")).build());
            ImJobs.await(home, "Kick-off at eight");
            TabLayout.Tab tab = ((TabLayout) home.findViewById(R.id.homeTabs)).getTabAt(ImJobs.MESSAGES);
            // Bob's two and the group's one
            ImStandIn.await(() -> tab.getBadge() != null && tab.getBadge().getNumber() == 3);
            assertEquals(3, tab.getBadge().getNumber());
            // edit mode: select all, mark as read
            ImJobs.tap(home.findViewById(res.R.id.message_edit));
            ImJobs.tap(home.findViewById(R.id.messageSelectAll));
            ImJobs.tap(home.findViewById(R.id.messageReadAll));
            // Marking all read removes the badge altogether rather than showing 0.
            ImStandIn.await(() -> tab.getBadge() == null);
            assertNull(tab.getBadge());
            // the group row's swipe menu deletes that conversation
            View group = ImJobs.await(home, "Who brings the ball on Saturday?");
            while (!(group instanceof SwipeMenuLayout)) group = (View) group.getParent();
            // Searched only within this row's SwipeMenuLayout, so the delete button tapped belongs
            // to that conversation and no other.
            ImJobs.tap(ImJobs.find(group, "Im conversation delete message"));
            ImStandIn.await(() -> ImJobs.find(home.getWindow().getDecorView(), "Who brings the ball") == null);
            assertNull(ImJobs.find(home.getWindow().getDecorView(), "Who brings the ball"));
            ImJobs.tap(home.findViewById(res.R.id.message_n_read));
            ImJobs.tap(ImJobs.await(home, "Kick-off at eight"));
        }
        // C6: a search from the chat's details
        ChatActivity chat = ImJobs.opened(ChatActivity.class);
        // A tap on the chat's title bar opens its details.
        ImJobs.tap(((ChatLayout) ((ViewGroup) chat.findViewById(android.R.id.content)).getChildAt(0)).getTitleBar());
        ChatDetailActivity details = ImJobs.opened(ChatDetailActivity.class);
        ImJobs.tap(details.findViewById(res.R.id.searchChatLogItem));
        SearchChatLogActivity search = ImJobs.opened(SearchChatLogActivity.class);
        ((EditText) search.findViewById(res.R.id.et_keyword)).setText("match");
        // "match" is typed but the result is awaited by a longer substring of the synced message.
        ImJobs.await(search, "watching the match");
        // C8: a complaint about Bob from the same details
        ImJobs.menu(details, "Complain");
        ImJobs.tap(ImJobs.opened(ComplainActivity.class).findViewById(res.R.id.beStolenItem));
        ComplainSubmitActivity complaint = ImJobs.opened(ComplainSubmitActivity.class);
        ((EditText) complaint.findViewById(res.R.id.complainInput)).setText("He keeps sending spam");
        ImJobs.tap(complaint.findViewById(res.R.id.submitButton));
        ImStandIn.await(() -> "Complain submitted".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Complain submitted", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void friendAndStoredMessageFoundFromTheFriendsTabSearch() throws Exception {
        HomeActivity home = ImJobs.home(ImJobs.FRIENDS);
        // One friend's name on screen means the friends list has loaded.
        ImJobs.await(home, "Carol");
        ImJobs.tap(home.findViewById(R.id.cardSearch));
        SearchActivity search = ImJobs.opened(SearchActivity.class);
        EditText keyword = search.findViewById(res.R.id.et_search);
        keyword.setText("Bob");
        View results = search.findViewById(res.R.id.recycler_view);
        // Looked for inside the results list only, since the search field itself shows the typed
        // keyword too.
        ImStandIn.await(() -> ImJobs.find(results, "Bob") != null);
        assertNotNull(ImJobs.find(results, "Bob"));
        // the message's row takes the friend's: its text shown again
        keyword.setText("tonight");
        // The tapped result opens the chat, which must show the found message.
        ImJobs.tap(ImJobs.await(search, "watching the match tonight"));
        ImJobs.await(ImJobs.opened(ChatActivity.class), "Are you watching the match tonight?");
    }

    @Test
    public void anAdOfTypeThreeOpensAChatWithTheAdvertiserUnderTheirProfileName() throws Exception {
        // Home signed in on its own socket first, so that the one ad reaches the socket it keeps (nothing is left to reach the next test)
        HomeActivity home = ImJobs.homeOnItsSocket(im, "13800000001", ImJobs.MESSAGES);
        ImJobs.await(home, "Are you watching the match tonight?");
        // C10: the server's ad names Coach Lin (601) as "Sponsor"; the row takes the name from his profile (1013)
        ClientLogicMsg.SendChatRoomAdRep ad = ClientLogicMsg.SendChatRoomAdRep.newBuilder().setRoomKey(500).setContent(ByteString.copyFromUtf8(
                "{\"adType\":3,\"content\":\"Boots half price today\",\"chat_ids\":[{\"uid\":601,\"fid\":601,\"name\":\"Sponsor\"}]}")).build();
        // The push goes to the uid's current socket, which after homeOnItsSocket is Home's.
        im.push(im.uid("13800000001"), 1326, ad);
        View[] row = {null};
        ImJobs.await(() -> {
            View shown = ImJobs.find(home.getWindow().getDecorView(), "Boots half price today");
            while (shown != null && !(shown instanceof SwipeMenuLayout)) shown = (View) shown.getParent();
            return (row[0] = shown) != null && ImJobs.find(shown, "Coach Lin") != null;
        });
        assertNotNull(row[0]);
        assertNotNull(ImJobs.find(row[0], "Coach Lin"));
    }
}
