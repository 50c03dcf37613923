package com.solrenor.im.friends;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;
import app.core.AppGlobals;
import app.core.ChatDataSource;
import android.widget.EditText;
import com.solrenor.im.ImJobs;
import com.solrenor.im.ImStandIn;
import com.solrenor.im.black.BlackListActivity;
import com.solrenor.im.chat.ATSelectUserActivity;
import com.solrenor.im.chat.AddFriendValidActivity;
import com.solrenor.im.chat.ChatActivity;
import com.solrenor.im.conversion.AddFriendActivity;
import com.solrenor.im.detail.ChatDetailActivity;
import com.solrenor.im.detail.MemberDetailActivity;
import com.solrenor.im.view.SearchView;
import com.solrenor.lib.db.MessageManager;
import com.solrenor.lib.entity.Message;
import com.solrenor.lib.ui.ChatLayout;
import com.solrenor.lib.ui.InputLayout;
import com.velvera.live.main.HomeActivity;
import errorcode.BaseMsgStruct.MessageInfo;
import errorcode.ClientLogicMsg;
import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import message.SocketClient;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;
import proto.Msg;
import servers.im.ImServer;

/** F1-F10 and C2-C4, C7, C9 from the Friends tab (a friend's card, the groups), as Alice, with Bob, Carol or Dan on their own devices. */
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
        // Waiting for one friend before tapping another ensures the list has its rows; the second
        // await returns the row's text to tap.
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
            // The peer's client waits for its 1002 frame before the request is sent to it.
            dan.next(1002);
            HomeActivity home = ImJobs.home(ImJobs.FRIENDS);
            ImJobs.tap(ImJobs.await(home, "New friends"));
            ApplicationActivity applications = ImJobs.opened(ApplicationActivity.class);
            ImJobs.await(applications, "I am Dan");
            // F10, F2: my number shown, Dan found by his
            ImJobs.tap(applications.findViewById(res.R.id.searchfriends));
            AddFriendActivity search = ImJobs.opened(AddFriendActivity.class);
            ImJobs.await(search, "600001");
            // The number goes into the EditText inside the custom SearchView.
            EditText number = ((SearchView) search.findViewById(res.R.id.searchView)).getEditText();
            number.setText("600004");
            ImJobs.tap(search.findViewById(res.R.id.btnSearch));
            MemberDetailActivity card = ImJobs.opened(MemberDetailActivity.class);
            ImJobs.await(card, "New here");
            // F3: the request reaches Dan
            ImJobs.tap(card.findViewById(res.R.id.card_add_friend));
            AddFriendValidActivity ask = ImJobs.opened(AddFriendValidActivity.class);
            ImJobs.tap(ImJobs.await(ask, "Send"));
            // The peer's first 1200 notice must carry type 4 in its body.
            assertEquals(4, ClientLogicMsg.RedNty.parseFrom(dan.next(1200)).getBody().getType());
            ImStandIn.await(() -> "Add friend sent".equals(ShadowToast.getTextOfLatestToast()));
            assertEquals("Add friend sent", ShadowToast.getTextOfLatestToast());
            // F4: Dan's application accepted, Dan among the friends
            ImJobs.tap(((View) ImJobs.await(applications, "I am Dan").getParent()).findViewById(res.R.id.btnAccept));
            // A 1204 frame reaches the peer before the new friend shows in Home's list.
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
        // A tap on the ChatLayout's title bar opens the chat's details.
        ImJobs.tap(((com.solrenor.lib.ui.ChatLayout) ((ViewGroup) chat.findViewById(android.R.id.content)).getChildAt(0)).getTitleBar());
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
        // Camera and storage read are granted up front so no permission request stands between the
        // tap and the scan screen.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        // the card asks the socket for the user, without a queue: a user scans once the app is up on its socket
        HomeActivity home = ImJobs.homeOnItsSocket(im, "13800000001", ImJobs.FRIENDS);
        ImJobs.await(home, "Carol");
        // The Friends fragment is found by its tag, "tab" plus the tab index, e.g. "tab6".
        ImJobs.tap(home.getSupportFragmentManager().findFragmentByTag("tab" + ImJobs.FRIENDS).requireView().findViewById(res.R.id.ivScan));
        // Stands in for the scanner: the intent Home started for result is answered with RESULT_OK
        // and a scan result naming user 600004.
        shadowOf(home).receiveResult(shadowOf(home).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("qr_scan_result", "{\"key\":\"freelan\",\"type\":6,\"fid\":600004}"));
        // The card opened for that user must show its profile text.
        ImJobs.await(ImJobs.opened(MemberDetailActivity.class), "New here");
    }

    @Test
    public void contactsListTheFriends() throws Exception {
        HomeActivity home = ImJobs.home(ImJobs.FRIENDS);
        ImJobs.tap(ImJobs.await(home, "Contacts"));
        ContactsActivity contacts = ImJobs.opened(ContactsActivity.class);
        ImJobs.await(contacts, "Bob");
        ImJobs.await(contacts, "Carol");
        ImJobs.tap(ImJobs.await(contacts, "Bob"));
        ImJobs.await(ImJobs.opened(ChatActivity.class), "Are you watching the match tonight?");
        // F7: Carol's row pressed long, the delete confirmed: her row goes, she is told
        try (ImStandIn.Client carol = new ImStandIn.Client(im, "13800000003")) {
            carol.next(1002);
            // Climbs from the name to the first view that takes long clicks, the row.
            View row = ImJobs.find(contacts.getWindow().getDecorView(), "Carol");
            while (!row.isLongClickable()) row = (View) row.getParent();
            row.performLongClick();
            // The confirm button is in a dialog, so it is looked for among the shown dialogs.
            ImJobs.tap(ImJobs.awaitInDialog("Confirm"));
            ImStandIn.await(() -> ImJobs.find(contacts.getWindow().getDecorView(), "Carol") == null);
            assertEquals(null, ImJobs.find(contacts.getWindow().getDecorView(), "Carol"));
            // The removed friend's client then gets a 1204 frame.
            carol.next(1204);
        }
    }

    @Test
    public void phoneContactsUploadedThenListedWithTheirAccounts() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        // The fake address book is registered under the contacts authority, so the app's contact
        // queries reach PhoneBook.
        Robolectric.setupContentProvider(PhoneBook.class, android.provider.ContactsContract.AUTHORITY);
        HomeActivity home = ImJobs.home(ImJobs.FRIENDS);
        // F8: the first visit uploads the phone's contacts (SOCK 1091), the next lists them as the server matched them (SOCK 1093)
        ImJobs.tap(ImJobs.await(home, "Phone contacts"));
        // finish() closes the first visit's screen so the next tap starts a new one.
        ImJobs.opened(PhoneContactActivity.class).finish();
        ImJobs.tap(ImJobs.await(home, "Phone contacts"));
        PhoneContactActivity contacts = ImJobs.opened(PhoneContactActivity.class);
        ImJobs.await(contacts, "Eve");
        // The chat button is looked up within the row of the contact who has an account.
        ImJobs.tap(((View) ImJobs.await(contacts, "Dan").getParent()).findViewById(res.R.id.chat));
        ImJobs.opened(ChatActivity.class);
    }

    /** The phone's address book: Dan, who has an account, and Eve, who has none. */
    public static final class PhoneBook extends Rows {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Columns are the projection the app asks for; each row fills them with an id, a name
            // and a number, in that order.
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[] {1L, "Dan", "13800000004"});
            cursor.addRow(new Object[] {2L, "Eve", "13900000009"});
            return cursor;
        }
    }

    @Test
    public void pictureSentInAChatReachesThePeer() throws Exception {
        // A few bytes written as the picture's file, compared later with what the upload's url
        // serves.
        byte[] png = {(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10};
        try (ImStandIn.Client bob = new ImStandIn.Client(im, "13800000002")) {
            bob.next(1002);
            ChatActivity chat = bobsChat();
            // Placed in the chat's cache dir; its file Uri goes back as the picked picture.
            File picture = new File(chat.getCacheDir(), "goal.png");
            Files.write(picture.toPath(), png);
            // the "+" key, its picture key, the picture picked
            ImJobs.tap(ImJobs.find(input(chat), "+"));
            ImJobs.tap(ImJobs.find(input(chat), "\uD83D\uDDBC"));
            // Answers the picker that the chat started for result with the file's Uri.
            shadowOf(chat).receiveResult(shadowOf(chat).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                    new Intent().setData(Uri.fromFile(picture)));
            // Bob gets a picture message whose url serves the uploaded file
            MessageInfo got = last(bob, AppGlobals.combineIds(im.uid("13800000001"), im.uid("13800000002")), 4);
            String url = com.google.gson.JsonParser.parseString(got.getContent().toStringUtf8()).getAsJsonObject().get("url").getAsString();
            assertArrayEquals(png, new URL(url).openStream().readAllBytes());
        }
    }

    @Test
    public void groupMessageCopiedOwnMessageRecalledAndOneDeleted() throws Exception {
        try (ImStandIn.Client bob = new ImStandIn.Client(im, "13800000002")) {
            bob.next(1002);
            ChatActivity chat = groupChat();
            // Copies the group message through its popup menu, then the clipboard must hold its
            // text.
            act(chat, "Who brings the ball on Saturday?", "Action copy");
            assertEquals("Copy success", ShadowToast.getTextOfLatestToast());
            ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
            assertEquals("Who brings the ball on Saturday?", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
            // my own message, once the server has it, recalled: Bob's chat gets the recall
            send(chat, "I will");
            // The group chat's key 100001 is used for the peer's fetch.
            assertEquals("I will", last(bob, 100001, 1).getContent().toStringUtf8());
            // The recall is tried only once the message is stored with the server's status.
            ImStandIn.await(() -> sent(100001, "I will"));
            act(chat, "I will", "Action recall");
            // last() ends only when the chat's last message is of type 12, so this checks that
            // recall's content.
            assertTrue(last(bob, 100001, 12).getContent().toStringUtf8().contains("chatmsgno"));
            // Carol's message deleted here only
            act(chat, "Who brings the ball on Saturday?", "Action delete");
            assertNull(ImJobs.find(chat.getWindow().getDecorView(), "Who brings the ball"));
        }
    }

    @Test
    public void groupMemberPickedAfterAtIsMentioned() throws Exception {
        try (ImStandIn.Client bob = new ImStandIn.Client(im, "13800000002")) {
            bob.next(1002);
            ChatActivity chat = groupChat();
            // Typing "@" in a group chat starts the member picker for result; its request is taken
            // first so it can be answered below.
            input(chat).getInputText().setText("@");
            ShadowActivity.IntentForResult asked = shadowOf(chat).getNextStartedActivityForResult();
            ATSelectUserActivity members = ImJobs.opened(ATSelectUserActivity.class);
            ImJobs.tap(ImJobs.await(members, "Bob"));
            // The picker's own result code and intent go back to the chat as if it had finished.
            shadowOf(chat).receiveResult(asked.intent, shadowOf(members).getResultCode(), shadowOf(members).getResultIntent());
            // The input then holds the picked name after "@", followed by a space.
            assertEquals("@Bob ", input(chat).getInputText().getText().toString());
            send(chat, "@Bob bring it");
            // The peer's type 16 message must carry the peer's uid in its content.
            assertTrue(last(bob, 100001, 16).getContent().toStringUtf8().contains(String.valueOf(im.uid("13800000002"))));
        }
    }

    @Test
    public void screenshotInAPrivateChatIsToldToThePeer() throws Exception {
        // Registered under the "media" authority so the chat's image queries reach Screenshots.
        Robolectric.setupContentProvider(Screenshots.class, "media");
        long chatKey = AppGlobals.combineIds(im.uid("13800000001"), im.uid("13800000002"));
        try (ImStandIn.Client bob = new ImStandIn.Client(im, "13800000002")) {
            bob.next(1002);
            // Bob turns the chat's screenshot notice on; the chat asks for it (SOCK 1149) when it opens
            bob.send(1145, Msg.SetSnapchatReq.newBuilder().setChatKey(chatKey).setSnapChat(1).build());
            bob.next(1146);
            ChatActivity chat = bobsChat();
            // Waits until the app knows the notice is on for this chat before a new image is
            // faked.
            ImStandIn.await(() -> ChatDataSource.getInstance().isScreenshotNoticeOn(chatKey));
            // A change on the images Uri with id 7, which the chat observes; the provider then
            // answers with a screenshot's name.
            chat.getContentResolver().notifyChange(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "7"), null);
            assertEquals(10006, last(bob, chatKey, 10006).getMsgType());
        }
    }

    /** The phone's pictures, as far as the chat asks: each is a screenshot. */
    public static final class Screenshots extends Rows {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Always one display-name column and one row, whatever projection is asked for.
            MatrixCursor cursor = new MatrixCursor(new String[] {MediaStore.MediaColumns.DISPLAY_NAME});
            cursor.addRow(new Object[] {"Screenshot_20261214.png"});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return "image/png";
        }
    }

    /** A provider of the phone's that the app only reads. */
    private abstract static class Rows extends ContentProvider {
        @Override
        public boolean onCreate() {
            // true so the provider counts as loaded; the writes below change nothing and return
            // null or 0.
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** The Friends tab, Bob's card, its chat key: our chat. */
    private ChatActivity bobsChat() throws Exception {
        // Home's start changes the IM HTTP API, so use() must run after Home is built and before
        // the chat's uploads.
        HomeActivity home = ImJobs.home(ImJobs.FRIENDS);
        ImStandIn.use(im); // the start points the IM HTTP API (uploads) elsewhere
        ImJobs.tap(ImJobs.await(home, "Bob"));
        ImJobs.tap(ImJobs.opened(MemberDetailActivity.class).findViewById(res.R.id.card_chat));
        return ImJobs.opened(ChatActivity.class);
    }

    /** The Friends tab, its groups, "Weekend football": the group's chat. */
    private static ChatActivity groupChat() throws InterruptedException {
        HomeActivity home = ImJobs.home(ImJobs.FRIENDS);
        // The groups entry opens the group list; the group's name row opens its chat.
        ImJobs.tap(home.findViewById(res.R.id.layoutGroup));
        ImJobs.tap(ImJobs.await(ImJobs.opened(GroupActivity.class), "Weekend football"));
        return ImJobs.opened(ChatActivity.class);
    }

    private static InputLayout input(ChatActivity chat) {
        // The input layout of the chat's ChatLayout, the content frame's first child.
        return ((ChatLayout) ((ViewGroup) chat.findViewById(android.R.id.content)).getChildAt(0)).getInputLayout();
    }

    private static void send(ChatActivity chat, String text) {
        input(chat).getInputText().setText(text);
        // The send key is found by the character it shows; tap climbs to its clickable parent.
        ImJobs.tap(ImJobs.find(input(chat), "\u27A4"));
    }

    /** Whether my message of this text is stored as the server took it (status 2). */
    private static boolean sent(long chatKey, String text) {
        // All stored messages of the chat are scanned, so any message with this text and status 2
        // counts, not only the latest.
        for (Message m : MessageManager.getInstance().queryMessage(chatKey)) {
            if (text.equals(m.getContent()) && m.getStatus() == 2) return true;
        }
        return false;
    }

    /** A long press on the message that shows this text, then this item of its menu. */
    private static void act(ChatActivity chat, String message, String action) throws InterruptedException {
        ImJobs.await(chat, message).performLongClick();
        // The long press shows a PopupMenu; the shadow returns the latest one shown.
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        Menu menu = popup.getMenu();
        for (int i = 0; i < menu.size(); i++) {
            // Every item whose title equals the action is clicked, through the menu's listener
            // directly.
            if (action.contentEquals(menu.getItem(i).getTitle())) shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(menu.getItem(i));
        }
        // Runs what the item posted, such as a toast or a list update.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** On Bob's device (the app's looper running meanwhile): the chat's last message, once one of this type. */
    private static MessageInfo last(ImStandIn.Client bob, long chatKey, int type) throws Exception {
        // On its own thread because next() blocks up to 30 s a frame, while the test thread keeps
        // the main looper running so the app can send.
        FutureTask<MessageInfo> got = new FutureTask<>(() -> {
            while (true) {
                // Notices for other chats are skipped; each notice for this chat fetches its whole
                // list.
                if (ClientLogicMsg.RedNty.parseFrom(bob.next(1200)).getBody().getChatKey() != chatKey) continue;
                bob.send(1017, Msg.GetMsgListReq.newBuilder().setChatKey(chatKey).build());
                ClientLogicMsg.MessageListRep list = ClientLogicMsg.MessageListRep.parseFrom(bob.next(1018));
                // Only the list's last message is looked at; of another type, the loop waits for
                // the next notice.
                MessageInfo m = list.getMessages(list.getMessagesCount() - 1);
                if (m.getMsgType() == type) return m;
            }
        });
        new Thread(got).start();
        ImStandIn.await(got::isDone);
        // The wait can end with the task unfinished; get then throws TimeoutException after 1 s,
        // and a failure inside the task comes out wrapped in ExecutionException.
        return got.get(1, TimeUnit.SECONDS);
    }
}
