/*
 * Drives the app's group screens end to end under Robolectric. Before any screen opens, each test
 * logs Alice in through ImStandIn and waits until group FOOTBALL and its three members are stored.
 * Helpers find views the way a user would: by text, by a grid's action cells, or by the last
 * clickable view of a title bar. They wait on GroupMananger's store, the sticky GroupEvent on
 * EventBus and Robolectric's toasts, because the app handles server replies on other threads.
 * Where a second account is needed, an ImStandIn.Client reads the server's pushes to confirm what
 * other members are told. tearDown releases the SocketClient singleton and closes the server.
 */
package com.solrenor.im.groupdetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TimePicker;
import app.core.ChatDataSource;
import com.solrenor.im.ImJobs;
import com.solrenor.im.ImStandIn;
import com.solrenor.im.chat.ChatActivity;
import com.solrenor.im.chat.InviteMembersActivity;
import com.solrenor.im.friends.GroupActivity;
import com.solrenor.im.friends.GroupJoinConfirmActivity;
import com.solrenor.lib.data.UserData;
import com.solrenor.lib.db.GroupMananger;
import com.solrenor.lib.entity.Group;
import com.solrenor.lib.event.GroupEvent;
import com.solrenor.lib.ui.ChatLayout;
import com.velvera.live.main.HomeActivity;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import message.SocketClient;
import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import res.R;
import servers.im.ImServer;

/** G1-G13 from the Friends and Messages tabs, as Alice: host of "Weekend football" (Bob its admin, Carol a member), friend of both. */
@RunWith(RobolectricTestRunner.class)
public class GroupJobsTest {

    /**
     * The group id passed to GroupMananger and ChatDataSource lookups throughout.
     */
    private static final int FOOTBALL = 100001;
    private ImServer im;

    @Before
    public void logIn() throws Exception {
        im = ImStandIn.start();
        ImStandIn.logIn("13800000001", "alice123", true);
        // Tests read the group from the store straight away, so setup waits until both the group
        // and all three of its members are stored, not just until the login completes.
        ImJobs.await(() -> GroupMananger.getInstance().getGroup(FOOTBALL) != null && GroupMananger.getInstance().getGroupUser(FOOTBALL).size() == 3);
    }

    @After
    public void tearDown() {
        SocketClient.getInstance().release();
        im.close();
    }

    /** The app from its launcher on this tab, its IM HTTP API (QR codes, uploads) on the stand-in. */
    private HomeActivity home(int tab) throws Exception {
        HomeActivity home = ImJobs.home(tab);
        // Each call pops one started activity. Draining them here means later next() calls see
        // only what the test's own taps start.
        while (shadowOf(home).getNextStartedActivity() != null) {
            // what the start opened by itself (the float-window request)
        }
        ImStandIn.use(im);
        return home;
    }

    /** The chat's title opens the group's details. */
    private static ChatGroupDetailActivity details(ChatActivity chat) {
        // The ChatLayout is the first child of the content frame; tapping its title bar starts the
        // details screen that next() then takes.
        ImJobs.tap(((ChatLayout) ((ViewGroup) chat.findViewById(android.R.id.content)).getChildAt(0)).getTitleBar());
        return ImJobs.next(chat, ChatGroupDetailActivity.class);
    }

    /** The screen's edit text filled and its button tapped. */
    private static void submit(Activity screen, String text) {
        ((EditText) screen.findViewById(R.id.editText)).setText(text);
        // These ids are shared by the rename, notice and nickname screens, so one helper serves G6
        // to G8.
        ImJobs.tap(screen.findViewById(R.id.commButton));
    }

    private static void awaitToast(int text) throws InterruptedException {
        // Resolved through the application's resources, so the comparison uses the same text the
        // screen would show.
        String expected = org.robolectric.RuntimeEnvironment.getApplication().getString(text);
        ImJobs.await(() -> expected.equals(ShadowToast.getTextOfLatestToast()));
        // Repeats the awaited condition as an assertion, the pattern used after every await here,
        // so a failure names the expected and actual values.
        assertEquals(expected, ShadowToast.getTextOfLatestToast());
    }

    /** The "+" (first) or "-" (second) cell of the details' member grid. */
    private static View memberAction(Activity details, int which) {
        // Only children holding item_members_action are collected, so member cells are skipped.
        // Index 0 is always the first action cell and index 1 the second, wherever they sit in the
        // grid. With fewer cells than which + 1, get throws.
        List<View> found = new ArrayList<>();
        ViewGroup grid = details.findViewById(R.id.recycler_members);
        for (int i = 0; i < grid.getChildCount(); i++) {
            View action = grid.getChildAt(i).findViewById(R.id.item_members_action);
            if (action != null) found.add(action);
        }
        return found.get(which);
    }

    /** The last view under root that takes taps (a title bar's menu). */
    private static View lastTaking(View root) {
        // The search is depth-first, and every later find overwrites an earlier one, so the result
        // is the last clickable view in layout order. For a title bar with a back button and a
        // right-hand menu, the menu is returned. The result is null when nothing under root has a
        // click listener.
        View last = root.hasOnClickListeners() ? root : null;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = lastTaking(((ViewGroup) root).getChildAt(i));
                if (found != null) last = found;
            }
        }
        return last;
    }

    /** The ask dialog showing this message answered yes. */
    private static void confirm(String message) throws InterruptedException {
        View text = ImJobs.awaitInDialog(message);
        // The positive button is looked up from the message's own root view, so the button tapped
        // belongs to the same dialog.
        ImJobs.tap(text.getRootView().findViewById(R.id.positiveText));
    }

    /** The Friends tab's groups list, and the group's details from its chat. */
    private static ChatGroupDetailActivity detailsFromList(GroupActivity groups) throws InterruptedException {
        ImJobs.tap(ImJobs.await(groups, "Weekend football"));
        // Captured before the details open, so awaitRelisted can tell a newly stored Group object
        // from this one by reference.
        Group shown = GroupMananger.getInstance().getGroup(FOOTBALL);
        ChatGroupDetailActivity details = details(ImJobs.next(groups, ChatActivity.class));
        awaitRelisted(shown); // the details ask for the group's info each time they show
        return details;
    }

    /** Waits until the group is gone from the store and from the list. */
    private static void awaitGone(GroupActivity groups) throws InterruptedException {
        // Both the store and the rendered list are checked, because the list is redrawn from a
        // separately posted event and can lag behind the store.
        ImJobs.await(() -> GroupMananger.getInstance().getGroup(FOOTBALL) == null
                && ImJobs.find(groups.getWindow().getDecorView(), "Weekend football") == null);
        assertNull(GroupMananger.getInstance().getGroup(FOOTBALL));
        assertNull(ImJobs.find(groups.getWindow().getDecorView(), "Weekend football"));
    }

    /**
     * Waits until the group's info is stored anew since before and the groups list that the app posts
     * after each group info reply (from a pool thread) holds it as stored now: a reload still in flight
     * when the group goes would list it again.
     */
    private static void awaitRelisted(Group before) throws InterruptedException {
        // The != compares references, so a reload counts even when its fields are unchanged, as
        // long as it stored a new Group object.
        ImJobs.await(() -> GroupMananger.getInstance().getGroup(FOOTBALL) != before && listedAsStored());
        assertTrue(listedAsStored());
    }

    private static boolean listedAsStored() {
        GroupEvent listed = EventBus.getDefault().getStickyEvent(GroupEvent.class);
        // Reference equality ties the posted list to the stored object. A list posted from an
        // older reply holds an earlier Group and fails. A missing sticky event gives false.
        return listed != null && listed.groupList.stream().anyMatch(g -> g == GroupMananger.getInstance().getGroup(FOOTBALL));
    }

    @Test
    public void groupDismissedByItsHostIsGoneForItsMembersAndFromTheList() throws Exception {
        HomeActivity home = home(ImJobs.FRIENDS);
        // layoutGroup is the Friends tab's groups row; tapping it starts GroupActivity.
        ImJobs.tap(home.findViewById(R.id.layoutGroup));
        GroupActivity groups = ImJobs.next(home, GroupActivity.class);
        ChatGroupDetailActivity details = detailsFromList(groups);
        try (ImStandIn.Client bob = new ImStandIn.Client(im, "13800000002")) {
            // Bob's client takes message 1002 first, so the later read of 1028 gets the dismiss
            // push.
            bob.next(1002);
            // G10: the manage screen's dismiss, confirmed
            ImJobs.tap(details.findViewById(R.id.item_group_manage));
            GroupMgrActivity manage = ImJobs.next(details, GroupMgrActivity.class);
            // G10: the daily mute hours 22:30-07:00
            ImJobs.tap(manage.findViewById(R.id.itemForbidTalk));
            GroupForbidTalkTimeActivity hours = ImJobs.next(manage, GroupForbidTalkTimeActivity.class);
            ((TimePicker) hours.findViewById(R.id.minTime)).setHour(22);
            ((TimePicker) hours.findViewById(R.id.minTime)).setMinute(30);
            ((TimePicker) hours.findViewById(R.id.maxTime)).setHour(7);
            ((TimePicker) hours.findViewById(R.id.maxTime)).setMinute(0);
            // The title bar's last clickable view is taken as its save action.
            ImJobs.tap(lastTaking(hours.getTitleBar().getView()));
            // Mute times are compared as minutes since midnight: 22:30 is 22 * 60 + 30 = 1350, and
            // 07:00 is 7 * 60 = 420.
            ImJobs.await(() -> GroupMananger.getInstance().getGroup(FOOTBALL).getForbidbegintm() == 22 * 60 + 30);
            // the changed group (1202) stored, the app asks for its info
            Group noticed = GroupMananger.getInstance().getGroup(FOOTBALL);
            // Waiting for the relist here stops an info reload still in flight from putting the
            // group back in the list after the dismiss.
            awaitRelisted(noticed);
            assertEquals(22 * 60 + 30, GroupMananger.getInstance().getGroup(FOOTBALL).getForbidbegintm());
            assertEquals(7 * 60, GroupMananger.getInstance().getGroup(FOOTBALL).getForbidendtm());
            ImJobs.tap(manage.findViewById(R.id.tvDismissGroup));
            confirm(manage.getString(R.string.confirmDissmmisGroup));
            awaitGone(groups);
            // the member is told
            assertEquals(FOOTBALL, errorcode.ClientLogicMsg.DismissGroupRep.parseFrom(bob.next(1028)).getGroupId());
        }
    }

    @Test
    public void groupJoinedFromItsScannedQrCodeThenLeftAndGoneFromTheList() throws Exception {
        // the group's QR code as its host's QR screen asks for it (G13)
        ImStandIn.use(im);
        String[] code = {null};
        // The reply's data is written into a one-element array because the lambda can only write
        // through an effectively final reference; the next line polls it.
        ChatDataSource.getInstance().fetchGroupCode(FOOTBALL).subscribe(text -> code[0] = text.getData());
        ImJobs.await(() -> code[0] != null);
        // G11: Dan, no member, scans it from the Friends tab and joins
        SocketClient.getInstance().release();
        ImJobs.logIn(im, "13800000004");
        ImStandIn.savedLogin(im, "13800000004"); // what Home's start signs in with again
        long dan = im.uid("13800000004");
        // Granted through Robolectric's application shadow, so the scan path runs with the camera
        // and storage permissions held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        HomeActivity home = home(ImJobs.FRIENDS);
        // Home's start signs in again with the saved login, so the test waits until the server
        // sees Dan online and UserData holds his uid.
        ImJobs.await(() -> im.online(dan) && UserData.INSTANCE.getUid() == dan);
        // The scan icon sits in the Friends fragment, found by the tag "tab" plus the FRIENDS
        // index.
        ImJobs.tap(home.getSupportFragmentManager().findFragmentByTag("tab" + ImJobs.FRIENDS).requireView().findViewById(R.id.ivScan));
        // The scanner never runs. Its result is fed back with the fetched QR text under the
        // qr_scan_result extra, as a scan would return it.
        shadowOf(home).receiveResult(shadowOf(home).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("qr_scan_result", code[0]));
        GroupJoinConfirmActivity join = ImJobs.opened(GroupJoinConfirmActivity.class);
        ImJobs.tap(ImJobs.await(join, join.getString(R.string.join_group)));
        ImJobs.opened(ChatActivity.class);
        // The u != null check keeps a null entry in the stored member list from throwing while the
        // join is still pending.
        ImJobs.await(() -> GroupMananger.getInstance().getGroupUser(FOOTBALL).stream().anyMatch(u -> u != null && u.getId() == dan));
        assertTrue(GroupMananger.getInstance().getGroupUser(FOOTBALL).stream().anyMatch(u -> u != null && u.getId() == dan));

        // G12: from the groups list, delete and quit
        ImJobs.tap(home.findViewById(R.id.layoutGroup));
        GroupActivity groups = ImJobs.next(home, GroupActivity.class);
        ChatGroupDetailActivity details = detailsFromList(groups);
        ImJobs.tap(details.findViewById(R.id.tv_del_quit));
        // The dialog's message must match dialog_del_quit exactly for the confirm to find it.
        confirm(details.getString(R.string.dialog_del_quit));
        awaitGone(groups);
    }

    @Test
    public void groupListedItsDetailsShownRenamedItsNoticeAndMyNicknameSet() throws Exception {
        // G1: the groups row of the Friends tab lists the group; G5: its chat's title opens its details
        HomeActivity home = home(ImJobs.FRIENDS);
        ImJobs.tap(home.findViewById(R.id.layoutGroup));
        GroupActivity groups = ImJobs.next(home, GroupActivity.class);
        ChatGroupDetailActivity details = detailsFromList(groups);
        // The notice and Carol's name appear only once the details have loaded the group's info
        // and members.
        ImJobs.await(details, "Kick-off Saturday at 8");
        ImJobs.await(details, "Carol");

        // G6: renamed
        ImJobs.tap(details.findViewById(R.id.item_group_name));
        // The wait that follows shows the details screen redraws with the new name after the
        // rename screen submits.
        submit(ImJobs.next(details, GGroupMdyNameActivity.class), "Sunday FC");
        ImJobs.await(details, "Sunday FC");
        // G7: a new notice
        ImJobs.tap(details.findViewById(R.id.layout_group_notice));
        submit(ImJobs.next(details, GNoticeMdyActivity.class), "Kick-off Sunday at 9");
        awaitToast(R.string.groupNoticeModifySuccess);
        // G8: my nickname in the group
        ImJobs.tap(details.findViewById(R.id.item_my_group_nickname));
        GGroupMyNameActivity nickname = ImJobs.next(details, GGroupMyNameActivity.class);
        submit(nickname, "Captain");
        awaitToast(R.string.groupNickNameModified);
        // After the toast, the nickname screen is expected to be closing itself.
        assertTrue(nickname.isFinishing());
    }

    @Test
    public void groupCreatedWithTwoFriendsAMemberRemovedAndInvitedBackAndItsInfoLimited() throws Exception {
        // G2: the Messages tab's "+" menu, two friends picked
        HomeActivity home = home(ImJobs.MESSAGES);
        ImJobs.tap(home.findViewById(R.id.ic_add_friend));
        ImJobs.tap(ImJobs.awaitInDialog("Create group chat"));
        InviteMembersActivity pick = ImJobs.next(home, InviteMembersActivity.class);
        ImJobs.tap(ImJobs.await(pick, "Bob"));
        ImJobs.tap(ImJobs.await(pick, "Carol"));
        // The submit label carries the count of picked friends, "(2)" after two taps, so finding
        // that text also checks both picks took.
        ImJobs.tap(ImJobs.await(pick, pick.getString(R.string.submit) + "(2)"));
        // The chat opens only after the create request is answered, so the test waits for a
        // started activity before next() reads it.
        ImJobs.await(() -> shadowOf(pick).peekNextStartedActivity() != null);
        ChatActivity chat = ImJobs.next(pick, ChatActivity.class);
        // The new group's id comes from the chat's chatId extra; it is 0 if the extra is missing.
        long id = chat.getIntent().getLongExtra("chatId", 0);
        // Three members: Alice plus the two friends picked.
        ImJobs.await(() -> GroupMananger.getInstance().getGroupUser(id).size() == 3);
        assertEquals(3, GroupMananger.getInstance().getGroupUser(id).size());

        // G4: Carol removed, G3: invited back
        ChatGroupDetailActivity details = details(chat);
        ImJobs.await(details, "Carol");
        // Index 1 is the grid's "-" cell, which opens the picker in remove mode.
        ImJobs.tap(memberAction(details, 1));
        InviteMembersActivity remove = ImJobs.next(details, InviteMembersActivity.class);
        ImJobs.tap(ImJobs.await(remove, "Carol"));
        ImJobs.tap(ImJobs.await(remove, remove.getString(R.string.submit) + "(1)"));
        ImJobs.await(() -> GroupMananger.getInstance().getGroupUser(id).size() == 2);
        assertEquals(2, GroupMananger.getInstance().getGroupUser(id).size());
        ImJobs.tap(memberAction(details, 0));
        InviteMembersActivity invite = ImJobs.next(details, InviteMembersActivity.class);
        ImJobs.tap(ImJobs.await(invite, "Carol"));
        ImJobs.tap(ImJobs.await(invite, invite.getString(R.string.submit) + "(1)"));
        ImJobs.await(invite::isFinishing); // on success only
        assertTrue(invite.isFinishing());

        // G10: editing the group's info kept to its managers (the server's answer closes the screen)
        ImJobs.tap(details.findViewById(R.id.item_group_manage));
        GroupMgrActivity manage = ImJobs.next(details, GroupMgrActivity.class);
        ImJobs.tap(manage.findViewById(R.id.itemInfoLimit));
        GroupMdyLimitActivity limit = ImJobs.next(manage, GroupMdyLimitActivity.class);
        ImJobs.tap(limit.findViewById(R.id.limitAdmin));
        // The limit screen's title-bar action saves the managers-only choice.
        ImJobs.tap(lastTaking(limit.getTitleBar().getView()));
        ImJobs.await(limit::isFinishing);
        assertTrue(limit.isFinishing());
        // G10: Bob made an admin
        ImJobs.tap(manage.findViewById(R.id.itemAdminMgr));
        GroupAdminMgrActivity admins = ImJobs.next(manage, GroupAdminMgrActivity.class);
        // Carol, invited back, stored with the others: the add screen asks for missing members before it listens for them
        ImJobs.await(() -> ChatDataSource.getInstance().getGroupMembers(id).size() == ChatDataSource.getInstance().getGroup(id).getMemberCnt());
        assertEquals(3, ChatDataSource.getInstance().getGroupMembers(id).size());
        ImJobs.tap(ImJobs.await(admins, admins.getString(R.string.addAdmin)));
        GroupAdminAddDelActivity add = ImJobs.next(admins, GroupAdminAddDelActivity.class);
        ImJobs.tap(ImJobs.await(add, "Bob"));
        // Picking Bob opens his admin detail, and btnConfirm there adds him.
        ImJobs.tap(ImJobs.next(add, GroupAdminDetailActivity.class).findViewById(R.id.btnConfirm));
        awaitToast(R.string.adminAddSuccess);
        // G10: that admin removed, then the group handed to Carol
        ImJobs.tap(ImJobs.await(admins, "Bob"));
        GroupAdminDetailActivity bob = ImJobs.next(admins, GroupAdminDetailActivity.class);
        // On the admin detail opened from the admins list, the title bar's last clickable view is
        // the remove action, confirmed in the dialog that follows.
        ImJobs.tap(lastTaking(bob.getTitleBar().getView()));
        ImJobs.tap(ImJobs.awaitInDialog("Btn confirm"));
        awaitToast(R.string.adminDelSuccess);
        // Bob's row must also leave the admins list, not just the toast show.
        ImJobs.await(() -> ImJobs.find(admins.getWindow().getDecorView(), "Bob") == null);
        assertNull(ImJobs.find(admins.getWindow().getDecorView(), "Bob"));
        ImJobs.tap(manage.findViewById(R.id.itemNewHost));
        GroupNewHostActivity host = ImJobs.next(manage, GroupNewHostActivity.class);
        ImJobs.tap(ImJobs.await(host, "Carol"));
        // The confirmation text is chooseNewHost formatted with "Carol", matched exactly.
        confirm(host.getString(R.string.chooseNewHost, "Carol"));
        // Waits for ChatDataSource's copy of the group to record the handover.
        ImJobs.await(() -> ChatDataSource.getInstance().getGroup(id).getGrouphost() == 10003);
        assertEquals(10003, ChatDataSource.getInstance().getGroup(id).getGrouphost());
    }

    @Test
    public void groupQrCodeShownAndItsAvatarChanged() throws Exception {
        HomeActivity home = home(ImJobs.FRIENDS);
        ImJobs.tap(home.findViewById(R.id.layoutGroup));
        GroupActivity groups = ImJobs.next(home, GroupActivity.class);
        ImJobs.tap(ImJobs.await(groups, "Weekend football"));
        ChatGroupDetailActivity details = details(ImJobs.next(groups, ChatActivity.class));
        // G13: the group's QR code and its validity
        ImJobs.tap(details.findViewById(R.id.item_group_qrcode));
        GQrCodeActivity qr = ImJobs.next(details, GQrCodeActivity.class);
        // The day text stands for the code's validity period being shown.
        ImJobs.await(qr, qr.getString(R.string.day));
        // G9: a new avatar from the gallery, uploaded and set
        ImJobs.tap(details.findViewById(R.id.item_group_head));
        // Three bytes are enough for the picked image, because the test checks only the resulting
        // URL.
        File photo = File.createTempFile("head", ".jpg");
        Files.write(photo.toPath(), new byte[] {1, 2, 3});
        // The gallery never runs; its result is returned as a file Uri to the pending request that
        // the head tap started.
        shadowOf(details).receiveResult(shadowOf(details).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(photo)));
        // Any head URL under the server's own address counts as the upload having gone through im.
        String uploads = "http://127.0.0.1:" + im.port();
        // String.valueOf turns a still-null URL into "null", so the wait can poll without
        // throwing.
        ImJobs.await(() -> String.valueOf(GroupMananger.getInstance().getGroup(FOOTBALL).getGroupheadurl()).startsWith(uploads));
        assertTrue(GroupMananger.getInstance().getGroup(FOOTBALL).getGroupheadurl().startsWith(uploads));
    }
}
