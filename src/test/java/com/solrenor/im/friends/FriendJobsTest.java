package com.solrenor.im.friends;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import com.solrenor.im.ImJobs;
import com.solrenor.im.ImStandIn;
import com.solrenor.im.black.BlackListActivity;
import com.solrenor.im.chat.AddFriendValidActivity;
import com.solrenor.im.chat.ChatActivity;
import com.solrenor.im.conversion.AddFriendActivity;
import com.solrenor.im.detail.ChatDetailActivity;
import com.solrenor.im.detail.MemberDetailActivity;
import com.solrenor.im.view.SearchView;
import com.velvera.live.main.HomeActivity;
import errorcode.ClientLogicMsg;
import message.SocketClient;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import servers.im.ImServer;

/** F1-F7, F10 and C7 from the Friends and Messages tabs, as Alice, with Dan on his own device. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h4000dp") // the friends list shares the tab with its header, index and anchors
public class FriendJobsTest {

    private ImServer im;

    @Before
    public void logIn() throws Exception {
        im = ImStandIn.start();
        ImStandIn.logIn("13800000001", "alice123", true);
    }

    @After
    public void tearDown() {
        SocketClient.getInstance().release();
        im.close();
    }

    @Test
    public void friendsListedAndAFriendsCardOpensTheChat() throws Exception {
        HomeActivity home = ImJobs.home(ImJobs.FRIENDS);
        ImJobs.await(home, "Carol");
        ImJobs.tap(ImJobs.await(home, "Bob"));
        MemberDetailActivity card = ImJobs.opened(MemberDetailActivity.class);
        ImJobs.await(card, "Goalkeeper");
        ImJobs.tap(card.findViewById(res.R.id.card_chat));
        ImJobs.await(ImJobs.opened(ChatActivity.class), "Are you watching the match tonight?");
    }

    @Test
    public void userFoundByNumberAskedAndAnApplicationAccepted() throws Exception {
        try (ImStandIn.Client dan = new ImStandIn.Client(im, "13800000004")) {
            dan.next(1002);
            HomeActivity home = ImJobs.home(ImJobs.FRIENDS);
            ImJobs.tap(ImJobs.await(home, "New friends"));
            ApplicationActivity applications = ImJobs.opened(ApplicationActivity.class);
            ImJobs.await(applications, "I am Dan");
            // F10, F2: my number shown, Dan found by his
            ImJobs.tap(applications.findViewById(res.R.id.searchfriends));
            AddFriendActivity search = ImJobs.opened(AddFriendActivity.class);
            ImJobs.await(search, "600001");
            EditText number = ((SearchView) search.findViewById(res.R.id.searchView)).getEditText();
            number.setText("600004");
            ImJobs.tap(search.findViewById(res.R.id.btnSearch));
            MemberDetailActivity card = ImJobs.opened(MemberDetailActivity.class);
            ImJobs.await(card, "New here");
            // F3: the request reaches Dan
            ImJobs.tap(card.findViewById(res.R.id.card_add_friend));
            AddFriendValidActivity ask = ImJobs.opened(AddFriendValidActivity.class);
            ImJobs.tap(ImJobs.await(ask, "Send"));
            assertEquals(4, ClientLogicMsg.RedNty.parseFrom(dan.next(1200)).getBody().getType());
            ImStandIn.await(() -> "Add friend sent".equals(ShadowToast.getTextOfLatestToast()));
            assertEquals("Add friend sent", ShadowToast.getTextOfLatestToast());
            // F4: Dan's application accepted, Dan among the friends
            ImJobs.tap(((android.view.View) ImJobs.await(applications, "I am Dan").getParent()).findViewById(res.R.id.btnAccept));
            dan.next(1204);
            ImJobs.await(home, "Dan");
        }
    }

    @Test
    public void friendBlacklistedFromTheChatDetailsIsOnTheBlacklist() throws Exception {
        HomeActivity home = ImJobs.home(ImJobs.FRIENDS);
        ImJobs.tap(ImJobs.await(home, "Bob"));
        ImJobs.tap(ImJobs.opened(MemberDetailActivity.class).findViewById(res.R.id.card_chat));
        ChatActivity chat = ImJobs.opened(ChatActivity.class);
        ImJobs.tap(((com.solrenor.lib.ui.ChatLayout) ((android.view.ViewGroup) chat.findViewById(android.R.id.content)).getChildAt(0)).getTitleBar());
        ChatDetailActivity details = ImJobs.opened(ChatDetailActivity.class);
        ImJobs.await(details, "Goalkeeper");
        // C7: the menu offers blacklisting Bob, the server answers
        ImJobs.menu(details, "Add to blacklist");
        ImStandIn.await(() -> "Black list joined".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Black list joined", ShadowToast.getTextOfLatestToast());
        // F6: the Friends tab's blacklist lists him
        ImJobs.tap(ImJobs.await(home, "Blacklist"));
        ImJobs.await(ImJobs.opened(BlackListActivity.class), "Bob");
    }

    @Test
    public void scannedUserCodeOpensTheUsersCard() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        HomeActivity home = ImJobs.home(ImJobs.FRIENDS);
        ImJobs.tap(home.getSupportFragmentManager().findFragmentByTag("tab" + ImJobs.FRIENDS).requireView().findViewById(res.R.id.ivScan));
        shadowOf(home).receiveResult(shadowOf(home).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("qr_scan_result", "{\"key\":\"freelan\",\"type\":6,\"fid\":600004}"));
        ImJobs.await(ImJobs.opened(MemberDetailActivity.class), "New here");
    }

    @Test
    public void contactsListTheFriends() throws Exception {
        HomeActivity home = ImJobs.home(ImJobs.FRIENDS);
        ImJobs.tap(ImJobs.await(home, "Contacts"));
        ContactsActivity contacts = ImJobs.opened(ContactsActivity.class);
        ImJobs.await(contacts, "Bob");
        ImJobs.await(contacts, "Carol");
        // F7: Carol's row pressed long, the delete confirmed: her row goes, she is told
        try (ImStandIn.Client carol = new ImStandIn.Client(im, "13800000003")) {
            carol.next(1002);
            android.view.View row = ImJobs.find(contacts.getWindow().getDecorView(), "Carol");
            while (!row.isLongClickable()) row = (android.view.View) row.getParent();
            row.performLongClick();
            ImJobs.tap(ImJobs.awaitInDialog("Confirm"));
            ImStandIn.await(() -> ImJobs.find(contacts.getWindow().getDecorView(), "Carol") == null);
            assertEquals(null, ImJobs.find(contacts.getWindow().getDecorView(), "Carol"));
            carol.next(1204);
        }
    }
}
