/*
 * Drives a live room through its UI under Robolectric. Each test may first sign in to the live API
 * or the IM server, then opens the home tab and taps the room card found by its title. It then
 * works one room feature and checks both the screen and what the server recorded. Views are found
 * by walking the hierarchy for a shown TextView with a text prefix, or for a view class; fragments
 * are found by type. LiveApi.idleUntil and the await helpers loop until asynchronous work settles.
 * start installs a crash catcher on the test thread, and stop closes the servers before rethrowing
 * any crash it caught.
 */
package com.velvera.live.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.core.AppGlobals;
import com.solrenor.im.ImJobs;
import com.solrenor.im.chat.ChatActivity;
import com.velvera.live.Flow;
import com.velvera.live.api.GlobalViewModel;
import com.velvera.live.main.HomeActivity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import com.google.protobuf.ByteString;
import com.solrenor.im.ImStandIn;
import com.solrenor.lib.data.UserData;
import com.velvera.live.entity.User;
import com.velvera.live.widget.DanmuLayout;
import errorcode.ClientLogicMsg;
import message.SocketClient;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import proto.Msg;
import servers.im.ImServer;
import com.velvera.live.LiveApi;
import com.velvera.live.R;
import com.velvera.live.main.mine.wallet.recharge.RechargeActivity;
import com.velvera.live.room.router.RouterDialog;
import com.velvera.player.VideoPlayer;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import android.os.Looper;
import com.solrenor.lib.db.MessageManager;
import com.solrenor.lib.ui.ChatLayout;
import com.velvera.live.room.pm.PMFragment;
import java.time.Duration;

/** H4-H11, H14, H15, H19, H24: a live room opened from a home room card, against the live API stand-in. */
@RunWith(RobolectricTestRunner.class)
public class RoomJobsTest {

    /**
     * This is a one-element array so the handler lambda can write to it. It holds the last
     * exception thrown on the test thread, which stop rethrows.
     */
    private final Throwable[] crash = new Throwable[1];
    private LiveApi api;
    private ImServer im;

    @Before
    public void start() throws Exception {
        // APP's crash handler swallows every uncaught exception; the test wants to see them.
        Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> crash[0] = e);
        api = new LiveApi();
    }

    @After
    public void stop() throws Exception {
        // The handler is removed first, so nothing thrown while the servers close is counted as
        // the test's crash.
        Thread.currentThread().setUncaughtExceptionHandler(null);
        if (im != null) {
            SocketClient.getInstance().release();
            im.close();
        }
        api.close();
        // The crash is thrown after the servers close, so it fails the test without leaving a
        // server open. It is wrapped in an AssertionError that keeps the crash as its cause.
        if (crash[0] != null) throw new AssertionError("crash", crash[0]);
    }

    /**
     * Searches depth-first and checks each view before its children, returning the first shown
     * TextView whose text starts with prefix. isShown excludes a label that is hidden itself or
     * sits under a hidden parent. The method returns null when nothing matches, and callers wait
     * on that with idleUntil.
     */
    private static View withText(View view, String prefix) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().startsWith(prefix)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), prefix);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The app started with the account an earlier login saved: signed in to the IM server and the live API. */
    private void signedIn(String phone) throws Exception {
        // The IM server shares the live API's server; im is set here and nowhere else in this
        // class, which is what room() and stop check.
        im = ImStandIn.start(api.server);
        ImStandIn.savedLogin(im, phone);
    }

    /** The app from its start; a tap on the home tab's room card titled so opens the room, with its actions. */
    private RoomActivity room(String title) throws InterruptedException {
        View home = Flow.home(0).getWindow().getDecorView();
        // The title alone is enough without IM. When signedIn has run, the wait also needs both
        // login flags set and the IM server reporting the signed-in uid online, so the room opens
        // with chat connected.
        LiveApi.idleUntil(() -> withText(home, title) != null
                && (im == null || User.isLogin() && UserData.INSTANCE.isLogin() && im.online(UserData.INSTANCE.getUid())));
        View card = withText(home, title);
        while (!(card.getParent() instanceof RecyclerView)) card = (View) card.getParent();
        card.performClick();
        RoomActivity room = Flow.next(RoomActivity.class);
        // The room counts as ready once the "礼物" label is shown; the gift test taps that same
        // label.
        LiveApi.idleUntil(() -> withText(room.getWindow().getDecorView(), "礼物") != null);
        return room;
    }

    /**
     * Works like withText but matches by class and skips the shown check, so it can return a
     * hidden view.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }

    private static View page(RoomActivity room, Class<?> type) throws InterruptedException {
        // Waits until the room's fragment manager holds a fragment of the given type, then returns
        // the first such fragment's view.
        LiveApi.idleUntil(() -> room.getSupportFragmentManager().getFragments().stream().anyMatch(type::isInstance));
        return room.getSupportFragmentManager().getFragments().stream().filter(type::isInstance).findFirst().get().getView();
    }

    /** H4, H5, H24: the room plays its stream, switches line and shows the room's activities. */
    @Test
    public void roomPlaysSwitchesLineAndShowsActivities() throws Exception {
        RoomActivity room = room("Northgate v Riverside");
        // The id and URL come from the tapped card's data: room 5001 and its /live/5001.m3u8
        // stream.
        assertEquals("5001", room.getRoomId());
        assertTrue(room.getLiveUrl().endsWith("/live/5001.m3u8"));
        View root = room.getWindow().getDecorView();
        assertEquals(View.VISIBLE, find(root, VideoPlayer.class).getVisibility());

        withText(root, "线路").performClick();
        Flow.idle();
        View lines = page(room, RouterDialog.class);
        RecyclerView rows = lines.findViewById(R.id.recyclerView);
        // The line dialog lists two lines. The second row on screen (child 1) switches the room to
        // the "-hd" variant of the same stream.
        assertEquals(2, rows.getAdapter().getItemCount());
        rows.getChildAt(1).performClick();
        assertTrue(room.getLiveUrl().endsWith("/live/5001-hd.m3u8"));

        View chat = page(room, com.velvera.live.room.chat.ChatFragment.class);
        // The activity icon strip becomes visible once the room's activities have loaded; one
        // activity is expected.
        LiveApi.idleUntil(() -> chat.findViewById(R.id.lvIcons).getVisibility() == View.VISIBLE);
        assertEquals(1, ((RecyclerView) chat.findViewById(R.id.rvIcons)).getAdapter().getItemCount());
    }

    /** H8, H9, H10: a signed-in viewer's gift is paid from the balance, recharge lists its offers, a like is counted on the server. */
    @Test
    public void giftRechargeAndLikeAreKeptOnTheServer() throws Exception {
        // The balance loop below polls while the balance is 5 and expects 4 after one gift, so
        // these calls must leave the account at 5 before the room opens.
        api.login("13900000021");
        api.get("/app/encryptionTaskEnd?task_id=1&");
        api.get("/app/encryptionReceiveTask?task_id=1&");
        RoomActivity room = room("Northgate v Riverside");
        View root = room.getWindow().getDecorView();

        withText(root, "礼物").performClick();
        // The gift dialog's type is not used; it is found as the fragment whose view shows the
        // "Whistle" gift.
        LiveApi.idleUntil(() -> room.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f.getView() != null && withText(f.getView(), "Whistle") != null));
        View dialog = room.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f.getView() != null && withText(f.getView(), "Whistle") != null).findFirst().get().getView();
        View gift = withText(dialog, "Whistle");
        while (!(gift.getParent() instanceof RecyclerView)) gift = (View) gift.getParent();
        // The recharge button is pressed before the gift; the RechargeActivity it starts is
        // collected later with Flow.next.
        dialog.findViewById(R.id.rechargeButton).performClick();
        gift.performClick();
        LiveApi.idleUntil(() -> api.last("/app/encryptionGivingGift") != null);
        int balance = 5;
        // Seeing the gift request is not enough, because the balance may not have updated yet. The
        // loop polls up to 50 times, 20 ms apart (about one second), and stops once the balance
        // leaves 5.
        for (int i = 0; i < 50 && balance == 5; i++, Thread.sleep(20)) {
            balance = api.get("/app/encryptionShowCustomer?&").getAsJsonObject("data").get("balance").getAsInt();
        }
        assertEquals(4, balance);
        RechargeActivity recharge = Flow.next(RechargeActivity.class);
        RecyclerView offers = recharge.findViewById(R.id.rvRechargeList);
        LiveApi.idleUntil(() -> offers.getAdapter().getItemCount() == 3);
        assertEquals(3, offers.getAdapter().getItemCount());

        // The team name is read from the API rather than written into the test. The like label is
        // the name, a space and the count: "name 0" before the tap, "name 1" after it.
        String homeTeam = api.get("/app/encryptionHostInfo?room_id=5001").getAsJsonObject("data").get("home_name").getAsString();
        LiveApi.idleUntil(() -> withText(root, homeTeam + " 0") != null);
        withText(root, homeTeam).performClick();
        LiveApi.idleUntil(() -> withText(root, homeTeam + " 1") != null);
        assertNotNull(withText(root, homeTeam + " 1"));
        // The server's like record for this room and free_fid 601 must now report type 1.
        assertEquals(1, api.get("/app/checkHostZanInfo?free_fid=601&groupId=5001&").getAsJsonObject("data").get("type").getAsInt());
    }

    /** H11: the signed-in viewer follows the room's anchor from its page in the room. */
    @Test
    public void anchorFollowedFromTheRoom() throws Exception {
        api.login("13900000022");
        RoomActivity room = room("Northgate v Riverside");
        View anchor = page(room, com.velvera.live.room.anchor.AnchorFragment.class);
        assertEquals("Coach Lin", ((TextView) anchor.findViewById(R.id.tvName)).getText().toString());
        // the server's config allows private chats: the anchor can be messaged
        assertEquals(View.VISIBLE, anchor.findViewById(R.id.buttonChat).getVisibility());
        anchor.findViewById(R.id.starButton).performClick();
        // The wait ends on the focus-list request. The assertion then reads the follow request the
        // app sent before it and checks its status parameter.
        LiveApi.idleUntil(() -> api.last("/app/encryptionShowFocusHost") != null);
        assertEquals("1", Uri.parse(api.last("/app/encryptionFollowHost")).getQueryParameter("status"));
        assertTrue(api.get("/app/encryptionShowFocusHost?&").toString().contains("Coach Lin"));
    }

    /** H19: the home feed's customer-service icon opens the IM chat with the server config's service account. */
    @Test
    public void customerServiceChatOpensFromTheHomeFeed() throws Exception {
        // This local server hides the im field, so stop never closes it; the finally block
        // releases the socket client and closes it instead.
        ImServer im = new ImServer(0, 0);
        try {
            ImJobs.logIn(im, "13800000001");
            HomeActivity home = Flow.home(0);
            // the config may be an earlier test's: the home feed's icon is waited for too
            LiveApi.idleUntil(() -> GlobalViewModel.INSTANCE.getServerConfig().getValue() != null && home.findViewById(R.id.kefuIcon) != null);
            home.findViewById(R.id.kefuIcon).performClick();
            ChatActivity chat = Flow.next(ChatActivity.class);
            // The chat id pairs two account ids through AppGlobals.combineIds. The anchor chats
            // below pair 601 with the same 10001.
            assertEquals(AppGlobals.combineIds(10003L, 10001L), chat.getIntent().getLongExtra("chatId", 0));
            ImJobs.await(chat, chat.getIntent().getStringExtra("title"));
        } finally {
            SocketClient.getInstance().release();
            im.close();
        }
    }

    /** H13: the room's red-packet offer sends the server's welcome to the anchor (an IM user) and opens their chat. */
    @Test
    public void redPacketOfferGreetsTheAnchorInTheirChat() throws Exception {
        signedIn("13800000001");
        RoomActivity room = room("Northgate v Riverside");
        withText(room.getWindow().getDecorView(), "红包").performClick();
        ImJobs.awaitInDialog("Send the anchor a red packet and say hello.");
        // The offer dialog is looked up by its RedPackDialog type.
        View offer = ((androidx.fragment.app.DialogFragment) room.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof com.velvera.live.room.redpack.RedPackDialog).findFirst().get()).requireView();
        offer.findViewById(R.id.img_submit).performClick();
        Intent[] opened = {null};
        // Each pass drains every intent in the application's started-activity queue and keeps the
        // one for ChatActivity, so other activities started meanwhile do not hide it.
        LiveApi.idleUntil(() -> {
            for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                if (next.getComponent() != null && ChatActivity.class.getName().equals(next.getComponent().getClassName())) opened[0] = next;
            }
            return opened[0] != null;
        });
        // Robolectric does not launch activities from intents, so the chat screen is built from
        // the captured intent.
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, opened[0]).setup().get();
        assertEquals(AppGlobals.combineIds(601L, 10001L), chat.getIntent().getLongExtra("chatId", 0));
        ImJobs.await(chat, "Hello coach, a red packet for you!");
    }

    /** H12: the signed-in viewer's private message to the anchor, typed on the room's private-chat page, reaches the anchor and is shown as sent. */
    @Test
    public void privateMessageReachesTheAnchorFromTheRoom() throws Exception {
        signedIn("13800000001");
        RoomActivity room = room("Northgate v Riverside");
        ((View) withText(room.getWindow().getDecorView(), "私聊").getParent()).performClick();
        ChatLayout pm = find(page(room, PMFragment.class), ChatLayout.class);
        // Moves the main looper's clock on one second so the private-chat page's delayed work runs
        // before typing starts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        long key = AppGlobals.combineIds(601L, 10001L);
        // A second IM client signs in with the anchor's number and receives as the anchor.
        // Try-with-resources closes it before the final status check.
        try (ImStandIn.Client lin = new ImStandIn.Client(im, "13800000601")) {
            // Sending before uid 601 is online would leave the message with no one to receive it.
            ImStandIn.await(() -> im.online(601));
            pm.getInputLayout().getInputText().setText("Great match, coach");
            ViewGroup row = (ViewGroup) pm.getInputLayout().getInputText().getParent();
            // The send button is the last child of the row holding the input text.
            row.getChildAt(row.getChildCount() - 1).performClick();
            // The anchor first gets a 1200 notice carrying the pair's chat key. A 1017 request for
            // that key's message list then returns a 1018 reply whose first message is the sent
            // text.
            assertEquals(key, ClientLogicMsg.RedNty.parseFrom(lin.next(1200)).getBody().getChatKey());
            lin.send(1017, Msg.GetMsgListReq.newBuilder().setChatKey(key).build());
            assertEquals("Great match, coach", ClientLogicMsg.MessageListRep.parseFrom(lin.next(1018)).getMessages(0).getContent().toStringUtf8());
        }
        // The sender's side is checked too: the text must be in the chat view and message 1 of
        // this chat stored with status 2, which the test reads as sent.
        ImStandIn.await(() -> ImJobs.find(pm, "Great match, coach") != null && MessageManager.getInstance().queryMessage(key, 1) != null
                && MessageManager.getInstance().queryMessage(key, 1).getStatus() == 2);
        assertNotNull(ImJobs.find(pm, "Great match, coach"));
        assertEquals(2, MessageManager.getInstance().queryMessage(key, 1).getStatus());
    }

    /** H6, H7, H15: the room's chat shows its history, a signed-in send reaches a second user in the room, theirs is shown and masked, each text a bullet comment; a long press copies a line. */
    @Test
    @Config(qualifiers = "h1200dp")
    public void roomChatSendsReceivesAndCopies() throws Exception {
        signedIn("13800000001");
        RoomActivity room = room("Northgate v Riverside");
        View chat = page(room, com.velvera.live.room.chat.ChatFragment.class);
        ImJobs.await(() -> ImJobs.find(chat, "Carol: Kick-off soon") != null);
        assertNotNull(ImJobs.find(chat, "Carol: Kick-off soon"));
        // a bullet comment scrolls across the player and then leaves it: the ones added are kept here
        java.util.List<String> danmu = new java.util.ArrayList<>();
        // Each bullet added to the layout records its text. Removals are ignored, so the list
        // keeps bullets that have already scrolled away.
        find(room.getWindow().getDecorView(), DanmuLayout.class).setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                danmu.add(((TextView) child).getText().toString());
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
            }
        });

        try (ImStandIn.Client bob = new ImStandIn.Client(im, "13800000002")) {
            // Bob joins room 5001's chatroom and waits for the 1306 reply before Alice sends, so
            // he is in the room when her message goes out.
            bob.send(1305, Msg.JoinChatroomReq.newBuilder().setCkey(5001).build());
            bob.next(1306);
            ((EditText) chat.findViewById(R.id.etChat)).setText("Hello room");
            chat.findViewById(R.id.buttonSend).performClick();
            // Bob's 1310 message carries Alice's text unchanged.
            assertEquals("Hello room", ClientLogicMsg.SendChatRoomMsgRep.parseFrom(bob.next(1310)).getMessage().getContent().toStringUtf8());
            ImJobs.await(() -> ImJobs.find(chat, "Alice: Hello room") != null);
            bob.send(1309, Msg.SendChatroomMsgReq.newBuilder().setCkey(5001).setContent(ByteString.copyFromUtf8("No cheat today")).build());
            // Bob's "cheat" arrives masked with five asterisks, both in the chat line and as a
            // bullet. The wait needs the second bullet as well.
            ImJobs.await(() -> ImJobs.find(chat, "Bob: No ***** today") != null && danmu.size() == 2);
        }
        assertNotNull(ImJobs.find(chat, "Bob: No ***** today"));
        assertEquals(java.util.List.of("Hello room", "No ***** today"), danmu);

        View line = ImJobs.find(chat, "Alice: Hello room");
        while (!(line.getParent() instanceof RecyclerView)) line = (View) line.getParent();
        // The long press must be on the row, which copies only the message text, without the
        // "Alice: " prefix.
        line.performLongClick();
        Flow.idle();
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("Hello room", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    /** H14: a signed-in viewer reports the room: submit waits for a text, the counter counts it, the report reaches the server. */
    @Test
    public void roomReported() throws Exception {
        api.login("13900000023");
        RoomActivity room = room("Northgate v Riverside");
        withText(room.getWindow().getDecorView(), "举报").performClick();
        com.velvera.live.room.report.ReportActivity report = Flow.next(com.velvera.live.room.report.ReportActivity.class);
        // Submit stays disabled while the text is empty.
        assertTrue(!report.findViewById(R.id.buttonCommit).isEnabled());
        ((EditText) report.findViewById(R.id.etContent)).setText("Stream shows ads");
        // The counter shows the length out of 200: "Stream shows ads" is 16 characters.
        assertEquals("16/200", ((TextView) report.findViewById(R.id.tvCount)).getText().toString());
        report.findViewById(R.id.buttonCommit).performClick();
        // The activity finishes once the report is submitted; the recorded request must carry the
        // typed text as content.
        LiveApi.idleUntil(() -> report.isFinishing());
        assertEquals("Stream shows ads", Uri.parse(api.last("/app/encryptionRoomReport")).getQueryParameter("content"));
        assertTrue(report.isFinishing());
    }

    /** H5: leaving the app while the room plays moves the stream to the floating mini player. */
    @Test
    public void leavingTheRoomShowsTheFloatingPlayer() throws Exception {
        RoomActivity room = room("Northgate v Riverside");
        // The overlay permission must be granted, or leaving the room would not start the
        // floating-player service.
        org.robolectric.shadows.ShadowSettings.setCanDrawOverlays(true);
        // Fires the activity's user-leave callback, as pressing Home would.
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnUserLeaving(room);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(VideoFloatService.class.getName(), intent.getComponent().getClassName());
        // Robolectric does not run started services, so this one is built from the captured intent
        // and taken through create and one start command.
        VideoFloatService service = Robolectric.buildService(VideoFloatService.class, intent).create().startCommand(0, 1).get();
        android.view.WindowManager windows = (android.view.WindowManager) service.getSystemService(Context.WINDOW_SERVICE);
        // The window-manager shadow lists the views added to windows, which is where the floating
        // player appears.
        java.util.List<View> views = ((org.robolectric.shadows.ShadowWindowManagerImpl) org.robolectric.shadow.api.Shadow.extract(windows)).getViews();
        assertTrue(views.stream().anyMatch(v -> v instanceof com.velvera.live.widget.FloatVideoView));
        // a tap on the window opens the room it plays
        views.stream().filter(v -> v instanceof com.velvera.live.widget.FloatVideoView).findFirst().get().findViewById(R.id.touchLayout).performClick();
        RoomActivity again = Flow.next(RoomActivity.class);
        // Id and URL are joined into one string, so a mismatch in either shows both in the
        // failure.
        assertEquals(room.getRoomId() + " " + room.getLiveUrl(), again.getRoomId() + " " + again.getLiveUrl());
        // The service is stopped through its companion, since this test built it outside the
        // normal service lifecycle.
        VideoFloatService.Companion.stopSelf();
    }
}
