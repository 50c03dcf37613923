package com.solrenor.im.conversion;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.ClipboardManager;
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
import android.widget.EditText;
import android.widget.PopupMenu;
import app.core.AppGlobals;
import app.core.ChatDataSource;
import com.google.android.material.tabs.TabLayout;
import com.google.protobuf.ByteString;
import com.solrenor.im.ImJobs;
import com.solrenor.im.ImStandIn;
import com.solrenor.im.chat.ATSelectUserActivity;
import com.solrenor.im.chat.ChatActivity;
import com.solrenor.im.detail.ChatDetailActivity;
import com.solrenor.im.detail.ComplainActivity;
import com.solrenor.im.detail.ComplainSubmitActivity;
import com.solrenor.im.groupdetail.SearchChatLogActivity;
import com.solrenor.lib.db.MessageManager;
import com.solrenor.lib.entity.Message;
import com.solrenor.lib.ui.ChatLayout;
import com.solrenor.lib.ui.InputLayout;
import errorcode.BaseMsgStruct.MessageInfo;
import errorcode.ClientLogicMsg;
import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import com.velvera.live.R;
import com.velvera.live.main.HomeActivity;
import com.yanzhenjie.recyclerview.SwipeMenuLayout;
import message.SocketClient;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;
import proto.Msg;
import servers.im.ImServer;

/** C1-C6, C8-C10 from the Messages tab, as Alice, with Bob on his own device. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h4000dp")
public class ConversationJobsTest {

    private ImServer im;

    @Before
    public void logIn() throws Exception {
        // an earlier test's end dropped the main looper's messages: EventBus's main-thread poster would wait for one forever
        java.lang.reflect.Field poster = org.greenrobot.eventbus.EventBus.class.getDeclaredField("mainThreadPoster");
        poster.setAccessible(true);
        java.lang.reflect.Field active = org.greenrobot.eventbus.HandlerPoster.class.getDeclaredField("handlerActive");
        active.setAccessible(true);
        active.set(poster.get(org.greenrobot.eventbus.EventBus.getDefault()), false);
        im = ImStandIn.start();
        ImStandIn.logIn("13800000001", "alice123", true);
    }

    @After
    public void tearDown() {
        SocketClient.getInstance().release();
        im.close();
    }

    @Test
    public void newMessageCountedAllReadOneDeletedAChatSearchedAndItsPeerComplainedOf() throws Exception {
        try (ImStandIn.Client bob = new ImStandIn.Client(im, "13800000002")) {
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
            ImStandIn.await(() -> tab.getBadge() == null);
            assertNull(tab.getBadge());
            // the group row's swipe menu deletes that conversation
            View group = ImJobs.await(home, "Who brings the ball on Saturday?");
            while (!(group instanceof SwipeMenuLayout)) group = (View) group.getParent();
            ImJobs.tap(ImJobs.find(group, "Im conversation delete message"));
            ImStandIn.await(() -> ImJobs.find(home.getWindow().getDecorView(), "Who brings the ball") == null);
            assertNull(ImJobs.find(home.getWindow().getDecorView(), "Who brings the ball"));
            ImJobs.tap(home.findViewById(res.R.id.message_n_read));
            ImJobs.tap(ImJobs.await(home, "Kick-off at eight"));
        }
        // C6: a search from the chat's details
        ChatActivity chat = ImJobs.opened(ChatActivity.class);
        ImJobs.tap(((ChatLayout) ((ViewGroup) chat.findViewById(android.R.id.content)).getChildAt(0)).getTitleBar());
        ChatDetailActivity details = ImJobs.opened(ChatDetailActivity.class);
        ImJobs.tap(details.findViewById(res.R.id.searchChatLogItem));
        SearchChatLogActivity search = ImJobs.opened(SearchChatLogActivity.class);
        ((EditText) search.findViewById(res.R.id.et_keyword)).setText("match");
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
    public void pictureSentInAChatReachesThePeer() throws Exception {
        byte[] png = {(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10};
        try (ImStandIn.Client bob = new ImStandIn.Client(im, "13800000002")) {
            bob.next(1002);
            ChatActivity chat = chat("Are you watching the match tonight?");
            File picture = new File(chat.getCacheDir(), "goal.png");
            Files.write(picture.toPath(), png);
            // the "+" key, its picture key, the picture picked
            ImJobs.tap(ImJobs.find(input(chat), "+"));
            ImJobs.tap(ImJobs.find(input(chat), "\uD83D\uDDBC"));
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
            ChatActivity chat = chat("Who brings the ball on Saturday?");
            act(chat, "Who brings the ball on Saturday?", "Action copy");
            assertEquals("Copy success", ShadowToast.getTextOfLatestToast());
            ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
            assertEquals("Who brings the ball on Saturday?", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
            // my own message, once the server has it, recalled: Bob's chat gets the recall
            send(chat, "I will");
            assertEquals("I will", last(bob, 100001, 1).getContent().toStringUtf8());
            ImStandIn.await(() -> sent(100001, "I will"));
            act(chat, "I will", "Action recall");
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
            ChatActivity chat = chat("Who brings the ball on Saturday?");
            input(chat).getInputText().setText("@");
            ShadowActivity.IntentForResult asked = shadowOf(chat).getNextStartedActivityForResult();
            ATSelectUserActivity members = ImJobs.opened(ATSelectUserActivity.class);
            ImJobs.tap(ImJobs.await(members, "Bob"));
            shadowOf(chat).receiveResult(asked.intent, shadowOf(members).getResultCode(), shadowOf(members).getResultIntent());
            assertEquals("@Bob ", input(chat).getInputText().getText().toString());
            send(chat, "@Bob bring it");
            assertTrue(last(bob, 100001, 16).getContent().toStringUtf8().contains(String.valueOf(im.uid("13800000002"))));
        }
    }

    @Test
    public void screenshotInAPrivateChatIsToldToThePeer() throws Exception {
        Robolectric.setupContentProvider(Screenshots.class, "media");
        long chatKey = AppGlobals.combineIds(im.uid("13800000001"), im.uid("13800000002"));
        try (ImStandIn.Client bob = new ImStandIn.Client(im, "13800000002")) {
            bob.next(1002);
            // Bob turns the chat's screenshot notice on; the chat asks for it (SOCK 1149) when it opens
            bob.send(1145, Msg.SetSnapchatReq.newBuilder().setChatKey(chatKey).setSnapChat(1).build());
            bob.next(1146);
            ChatActivity chat = chat("Are you watching the match tonight?");
            ImStandIn.await(() -> ChatDataSource.getInstance().isTop(chatKey));
            chat.getContentResolver().notifyChange(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "7"), null);
            assertEquals(10006, last(bob, chatKey, 10006).getMsgType());
        }
    }

    @Test
    public void roomAdForAPrivateChatOpensThatChat() throws Exception {
        HomeActivity home = ImJobs.home(ImJobs.MESSAGES);
        ImJobs.tap(ImJobs.await(home, "Match talk"));
        ImJobs.await(ImJobs.opened(ChatActivity.class), "Great goal!");
        // the room's ad of type 3: a conversation with its advertiser, Dan
        ImJobs.tap(ImJobs.await(home, "Dan"));
        ImJobs.await(ImJobs.opened(ChatActivity.class), "Tickets for Saturday? Ask me");
    }

    /** The phone's pictures, as far as the chat asks: each is a screenshot. */
    public static final class Screenshots extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[] {MediaStore.MediaColumns.DISPLAY_NAME});
            cursor.addRow(new Object[] {"Screenshot_20261214.png"});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return "image/png";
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

    /** The Messages tab, the conversation that shows this text tapped: its chat. */
    private static ChatActivity chat(String row) throws InterruptedException {
        HomeActivity home = ImJobs.home(ImJobs.MESSAGES);
        ImJobs.tap(ImJobs.await(home, row));
        return ImJobs.opened(ChatActivity.class);
    }

    private static InputLayout input(ChatActivity chat) {
        return ((ChatLayout) ((ViewGroup) chat.findViewById(android.R.id.content)).getChildAt(0)).getInputLayout();
    }

    private static void send(ChatActivity chat, String text) {
        input(chat).getInputText().setText(text);
        ImJobs.tap(ImJobs.find(input(chat), "\u27A4"));
    }

    /** Whether my message of this text is stored as the server took it (status 2). */
    private static boolean sent(long chatKey, String text) {
        for (Message m : MessageManager.getInstance().queryMessage(chatKey)) {
            if (text.equals(m.getContent()) && m.getStatus() == 2) return true;
        }
        return false;
    }

    /** A long press on the message that shows this text, then this item of its menu. */
    private static void act(ChatActivity chat, String message, String action) throws InterruptedException {
        ImJobs.await(chat, message).performLongClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        Menu menu = popup.getMenu();
        for (int i = 0; i < menu.size(); i++) {
            if (action.contentEquals(menu.getItem(i).getTitle())) shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(menu.getItem(i));
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** On Bob's device (the app's looper running meanwhile): the chat's last message, once one of this type. */
    private static MessageInfo last(ImStandIn.Client bob, long chatKey, int type) throws Exception {
        FutureTask<MessageInfo> got = new FutureTask<>(() -> {
            while (true) {
                if (ClientLogicMsg.RedNty.parseFrom(bob.next(1200)).getBody().getChatKey() != chatKey) continue;
                bob.send(1017, Msg.GetMsgListReq.newBuilder().setChatKey(chatKey).build());
                ClientLogicMsg.MessageListRep list = ClientLogicMsg.MessageListRep.parseFrom(bob.next(1018));
                MessageInfo m = list.getMessages(list.getMessagesCount() - 1);
                if (m.getMsgType() == type) return m;
            }
        });
        new Thread(got).start();
        ImStandIn.await(got::isDone);
        return got.get(1, TimeUnit.SECONDS);
    }
}
