/*
 * Exercises account and Mine-tab behaviour end to end. Each test starts HomeActivity through
 * mine(), signed in with a saved login for a phone number or as a guest, then taps through screens
 * and checks the UI and what LiveApi or the ImServer recorded. setUp starts LiveApi and then an
 * ImServer built from api.server. tearDown releases the SocketClient singleton before closing
 * both. Static state outlives a test: GlobalViewModel's tab and share config, User and UserData,
 * the latest toast and dialog. For that reason mine() resets the tab and waits on the login flags,
 * and several waits look for this test's own data rather than what an earlier start left.
 */
package com.velvera.live.main.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.res2.ColorRes;
import app.res2.ResIdsPrimary;
import app.res2.ResourceIds;
import app.res2.ResourceIds2;
import com.google.android.material.tabs.TabLayout;
import com.solrenor.im.ImJobs;
import com.solrenor.im.ImStandIn;
import com.solrenor.im.friends.AuthScanLoginActivity;
import com.solrenor.im.login.LoginActivity;
import com.solrenor.im.login.LoginForgetPwdActivity;
import com.solrenor.im.login.LoginMdyPasswordActivity;
import com.solrenor.im.mine.LoginAccountActivity;
import com.solrenor.im.mine.MdyAccountActivity;
import com.solrenor.im.mine.MdyNickActivity;
import com.solrenor.im.mine.UserSettingActivity;
import com.solrenor.lib.activity.WebActivity;
import com.solrenor.lib.data.UserData;
import com.velvera.live.Flow;
import com.velvera.live.LiveApi;
import com.velvera.live.R;
import com.velvera.live.api.GlobalViewModel;
import com.velvera.live.entity.User;
import com.velvera.live.login.quick.QuickLoginActivity;
import com.velvera.live.main.HomeActivity;
import com.velvera.live.main.mine.profile.EditNicknameActivity;
import com.velvera.live.main.mine.profile.ProfileActivity;
import com.velvera.live.main.mine.setting.SettingActivity;
import com.velvera.live.main.mine.setting.password.SetPasswordActivity;
import com.velvera.live.main.mine.setting.password.SmsCodeActivity;
import com.velvera.live.main.mine.verify.AnchorVerifyActivity;
import com.velvera.live.main.mine.verify.VerifyActivity;
import color.ColorResolver;
import message.SocketClient;
import org.junit.After;
import org.junit.Before;
import res.Strings;
import res.ViewIds;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import servers.im.ImServer;

/** Account and Mine jobs (A3, A5, A6, A7, A8, A10, A11, P1, P2, P3, P4, P5, P6, P7, P8, P9, P11, P12, P13) from the start, against both stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
    private LiveApi api;
    private ImServer im;
    /**
     * Kept so tests can pause and resume HomeActivity, making the Mine tab refresh after a login
     * change.
     */
    private ActivityController<HomeActivity> start;

    @Before
    public void setUp() throws Exception {
        api = new LiveApi();
        // The IM server is started from LiveApi's server, so both exist before mine() signs anyone
        // in.
        im = ImStandIn.start(api.server);
    }

    @After
    public void tearDown() throws Exception {
        // The socket client is released while the IM server it may be connected to is still open.
        SocketClient.getInstance().release();
        im.close();
        api.close();
    }

    /** The app started, then its Mine tab: signed in with the account an earlier login saved, or (null) as a guest. */
    private HomeActivity mine(String phone) throws Exception {
        // The saved login is put in place before the activity starts, so the app finds it at
        // launch without going through the login screens.
        if (phone != null) ImStandIn.savedLogin(im, phone);
        // the app opens on the tab last shown (a static LiveData that another test's start set)
        GlobalViewModel.INSTANCE.getMainTab().setValue(0);
        // setup() runs create, start and resume, so the start-up requests begin here.
        start = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = start.get();
        // a guest is signed in once its live login is kept too
        ImStandIn.await(() -> phone == null ? User.getGuestId() != null
                : User.isLogin() && UserData.INSTANCE.isLogin() && im.online(im.uid(phone)));
        TabLayout tabs = home.findViewById(R.id.homeTabs);
        // The Mine tab is the last tab, so its index comes from the tab count rather than a fixed
        // number.
        tabs.getTabAt(tabs.getTabCount() - 1).select();
        Flow.idle();
        return home;
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** The views of this type under root, in layout order. */
    private static <T extends View> java.util.List<T> views(View root, Class<T> type) {
        java.util.List<T> out = new java.util.ArrayList<>();
        // Pre-order walk: the root is added before its children. The list therefore follows layout
        // order, which tests rely on when they fill the first, second and third EditText.
        if (type.isInstance(root)) out.add(type.cast(root));
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                out.addAll(views(((android.view.ViewGroup) root).getChildAt(i), type));
            }
        }
        return out;
    }

    /** The screen of this type that the app started last, passing over what else it started (links, pickers). */
    private static <T extends Activity> T next(Class<T> type) {
        android.content.Intent intent;
        // Drains the started-activity queue until an intent for this class appears, skipping
        // intents with no component, such as choosers. The assertion fails the test once the queue
        // is empty.
        do {
            intent = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertNotNull("no " + type.getSimpleName() + " started", intent);
        } while (intent.getComponent() == null || !type.getName().equals(intent.getComponent().getClassName()));
        // Built from the recorded intent so its extras reach the activity; Flow.idle then lets its
        // first loads run.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        Flow.idle();
        return activity;
    }

    private static void awaitToast(String text) throws InterruptedException {
        // If the wait ends without a match, the assertion reports the expected text and the latest
        // toast.
        ImStandIn.await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(text, ShadowToast.getTextOfLatestToast());
    }

    /** Mine → settings (the live SettingActivity). */
    private static SettingActivity settings(HomeActivity home) {
        ImJobs.tap(home.findViewById(R.id.setting));
        return Flow.next(SettingActivity.class);
    }

    private static void confirm() {
        // Taps the positive button of the most recently shown dialog, as used for the logout and
        // delete-account prompts.
        ImJobs.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tvPositive));
    }

    @Test
    public void mineShowsTheSignedInAccountAndLogoutShowsSignedOut() throws Exception {
        HomeActivity home = mine("13800000001");
        assertEquals("Alice", text(home, R.id.tv_name));
        // Only the end of the id code is checked.
        assertTrue(text(home, R.id.id_code).endsWith("600001"));
        // The sign-status request follows the tab opening; its customer_id must equal the
        // signed-in user's id.
        ImStandIn.await(() -> api.last("/app/userSignStatus") != null);
        assertEquals(String.valueOf(User.getId()), Uri.parse(api.last("/app/userSignStatus")).getQueryParameter("customer_id"));

        SettingActivity settings = settings(home);
        assertTrue(settings.findViewById(R.id.buttonExit).isEnabled());
        ImJobs.tap(settings.findViewById(R.id.buttonExit));
        confirm();
        // Logout must close the settings screen and clear the login in both User and UserData.
        assertTrue(settings.isFinishing());
        assertFalse(User.isLogin());
        assertFalse(UserData.INSTANCE.isLogin());
        // Pausing and resuming makes the Mine tab redraw, now showing the sign-in prompt.
        start.pause().resume();
        assertEquals(home.getString(R.string.click_to_login), text(home, R.id.tv_name));
    }

    @Test
    public void signedOutCardLeadsThroughTheSmsRouteToAnAccountNameLogin() throws Exception {
        HomeActivity home = mine(null);
        ImJobs.tap(home.findViewById(R.id.ll_user));
        QuickLoginActivity quick = Flow.next(QuickLoginActivity.class);
        ImJobs.tap(quick.findViewById(R.id.buttonSmsLogin));
        LoginActivity login = Flow.next(LoginActivity.class);
        ImJobs.tap(login.findViewById(com.solrenor.im.R.id.accountLoginText));
        // The account field is shown only after switching to the account-name form.
        assertTrue(login.findViewById(ResourceIds.accountEdit).isShown());
        type(login, ResourceIds.accountEdit, "bob");
        type(login, ResourceIds.passwordEdit2, "bob123");
        ((CheckBox) login.findViewById(ResourceIds.agreeCheckBox)).setChecked(true);
        ImJobs.tap(login.findViewById(ResourceIds.loginButton));
        // Waits for both the login screen closing and User reporting a login.
        ImStandIn.await(() -> login.isFinishing() && User.isLogin());

        assertEquals("Bob", UserData.INSTANCE.getUser().getNickname());
        // Logging in by account name still records the account's phone number on the login
        // request.
        assertEquals("13800000002", Uri.parse(api.last("/app/encryptionCustomerLoginFree")).getQueryParameter("phone"));
        start.pause().resume();
        assertEquals("Bob", text(home, R.id.tv_name));
    }

    @Test
    public void imNicknameAccountNameAndAvatarAreKeptByTheServer() throws Exception {
        HomeActivity home = mine("13800000003");
        ImJobs.tap(home.findViewById(R.id.ll_user));
        UserSettingActivity profile = Flow.next(UserSettingActivity.class);
        ImJobs.tap(profile.findViewById(ResIdsPrimary.nickItem));
        MdyNickActivity nick = Flow.next(MdyNickActivity.class);
        // A non-ASCII nickname checks that the text travels to the server and back unchanged.
        type(nick, ResourceIds.etNickName, "卡罗尔");
        ImJobs.tap(nick.findViewById(ResourceIds.btnConfirm));
        awaitToast(nick.getString(ResourceIds2.nickChanged));
        // The profile screen must show the new nickname once the change is confirmed.
        assertNotNull(ImJobs.find(profile.getWindow().getDecorView(), "卡罗尔"));

        ImJobs.tap(profile.findViewById(com.solrenor.im.R.id.accountItem));
        MdyAccountActivity account = Flow.next(MdyAccountActivity.class);
        // the title bar's icon menu saves it; a name with a space is refused before it is sent
        View save = views(account.getTitleBar().getView(), android.widget.ImageView.class).stream()
                .filter(View::hasOnClickListeners).reduce((a, b) -> b).get();
        type(account, ResourceIds.etAccount, "carol 2026");
        ImJobs.tap(save);
        // The format toast, and the screen staying open, show the name was refused without being
        // saved.
        awaitToast(account.getString(ResourceIds2.accountFormatInvalid));
        assertFalse(account.isFinishing());
        type(account, ResourceIds.etAccount, "carol2026");
        ImJobs.tap(save);
        ImStandIn.await(account::isFinishing);
        assertTrue(account.isFinishing());

        // a default avatar from the server's list
        ImJobs.tap(profile.findViewById(ResIdsPrimary.headItem));
        // the dialog opens a moment after the list arrives
        ImJobs.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(ResourceIds.rvHeads) != null); // not the start's welfare dialog
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        MineScreens.texts(dialog, 0);
        RecyclerView heads = dialog.findViewById(ResourceIds.rvHeads);
        // Adapter position 1 is the second avatar, whose url is expected to end in /heads/2.png.
        ImJobs.tap(heads.findViewHolderForAdapterPosition(1).itemView);
        ImJobs.tap(dialog.findViewById(ResourceIds.tvConfirm));
        ImStandIn.await(() -> String.valueOf(UserData.INSTANCE.getUser().getHeadurl()).endsWith("/heads/2.png"));

        // A fresh login reloads the user, so the three assertions below show the avatar, nickname
        // and account name were kept by the server, not only on the device.
        ImStandIn.logIn("13800000003", "carol123", false);
        assertTrue(UserData.INSTANCE.getUser().getHeadurl().endsWith("/heads/2.png"));
        assertEquals("卡罗尔", UserData.INSTANCE.getUser().getNickname());
        assertEquals("carol2026", UserData.INSTANCE.getUser().getFname());
    }

    @Test
    public void livePasswordIsSetAfterTheSmsCheck() throws Exception {
        HomeActivity home = mine("13800000002");
        SettingActivity settings = settings(home);
        ImJobs.tap(settings.findViewById(R.id.buttonPwd));
        SmsCodeActivity sms = Flow.next(SmsCodeActivity.class);
        type(sms, R.id.etContact, "13800000002");
        ImJobs.tap(sms.findViewById(R.id.buttonCode));
        // The SMS code is read back from the server once issued, rather than typed as a fixed
        // value.
        ImStandIn.await(() -> api.server.lastCode("13800000002") != null);
        type(sms, R.id.etCode, api.server.lastCode("13800000002"));
        ImJobs.tap(sms.findViewById(R.id.buttonNext));
        ImStandIn.await(sms::isFinishing);
        SetPasswordActivity set = Flow.next(SetPasswordActivity.class);
        // The new password and its confirmation are the first two EditTexts in layout order.
        java.util.List<EditText> edits = views(set.getWindow().getDecorView(), EditText.class);
        edits.get(0).setText("newpass1");
        edits.get(1).setText("newpass1");
        ImJobs.tap(ImJobs.find(set.getWindow().getDecorView(), "确定"));
        ImStandIn.await(set::isFinishing);
        assertTrue(set.isFinishing());
        // A login through the API with the new password must return ret 200.
        assertEquals(200, api.get("/app/encryptionCustomerLogin?phone=13800000002&password=newpass1").get("ret").getAsInt());
        // A11 next in the same session: its token still deletes the account
        ImJobs.tap(settings.findViewById(R.id.buttonLogOff));
        confirm();
        ImStandIn.await(settings::isFinishing);
        assertTrue(settings.isFinishing());
    }

    @Test
    public void accountIsDeletedAfterTheConfirm() throws Exception {
        HomeActivity home = mine("13800000004");
        // Read before deletion, since the login is cleared afterwards.
        long id = User.getId();
        SettingActivity settings = settings(home);
        ImJobs.tap(settings.findViewById(R.id.buttonLogOff));
        confirm();
        ImStandIn.await(settings::isFinishing);
        // The delete request must name the deleted account's own id.
        assertEquals(String.valueOf(id), Uri.parse(api.last("/app/logOffCustomer")).getQueryParameter("customer_id"));
        assertFalse(User.isLogin());
    }

    @Test
    public void liveNicknameEditReachesTheServer() throws Exception {
        HomeActivity home = mine("13800000001");
        SettingActivity settings = settings(home);
        ImJobs.tap(settings.findViewById(R.id.buttonProfile));
        ProfileActivity profile = Flow.next(ProfileActivity.class);
        ImJobs.tap(profile.findViewById(R.id.buttonNick));
        EditNicknameActivity edit = Flow.next(EditNicknameActivity.class);
        // The full-width brackets must reach the server unchanged in the username parameter.
        type(edit, R.id.etName, "Alice【A】");
        ImJobs.tap(edit.findViewById(R.id.buttonConfirm));
        ImStandIn.await(edit::isFinishing);
        assertTrue("closes once the server kept it", edit.isFinishing());
        assertEquals("Alice【A】", Uri.parse(api.last("/app/encryptionEditName")).getQueryParameter("username"));
    }

    @Test
    public void h5PagesFromMineOpenOnTheLoginsBaseWithTheSession() throws Exception {
        HomeActivity home = mine("13800000001");
        ImJobs.tap(home.findViewById(R.id.listItemHistory));
        WebActivity web = Flow.next(WebActivity.class);
        String url = web.getIntent().getStringExtra("url");
        // The history page opens under the same base as the login API, with its route after the #
        // fragment.
        assertTrue(url, url.startsWith(api.base() + "/page/score.html/#/history/"));
        // Uri.parse treats everything after # as the fragment, so the marker and route are removed
        // before reading the token from the query.
        assertEquals(User.getToken(), Uri.parse(url.replace("#/history/", "")).getQueryParameter("token"));
    }

    @Test
    public void forgottenLoginPasswordIsResetWithTheSmsCode() throws Exception {
        HomeActivity home = mine(null);
        ImJobs.tap(home.findViewById(R.id.ll_user));
        ImJobs.tap(Flow.next(QuickLoginActivity.class).findViewById(R.id.buttonSmsLogin));
        LoginActivity login = Flow.next(LoginActivity.class);
        ImJobs.tap(login.findViewById(com.solrenor.im.R.id.accountLoginText));
        // The switch text on the account form leads to the forgotten-password screen.
        ImJobs.tap(login.findViewById(ResourceIds.switchLoginTypeText));
        LoginForgetPwdActivity forget = Flow.next(LoginForgetPwdActivity.class);
        type(forget, ViewIds.phoneEdit, "13800000004");
        type(forget, ViewIds.codeEdit, "86");
        ImJobs.tap(forget.findViewById(ViewIds.getCodeButton));
        awaitToast(forget.getString(Strings.get_code_success));
        type(forget, ViewIds.passwordEdit, "dan456");
        ImJobs.tap(forget.findViewById(ViewIds.submitButton));
        LoginMdyPasswordActivity reset = Flow.next(LoginMdyPasswordActivity.class);
        // The code the IM server issued goes into the field named for the old password.
        type(reset, ViewIds.oldPasswordEdit, im.lastCode("13800000004"));
        type(reset, ViewIds.confirmPasswordEdit, "dan456");
        ImJobs.tap(reset.findViewById(ViewIds.modifyButton));
        awaitToast(reset.getString(Strings.modify_pwd_success));
        // A fresh login with the new password shows the reset was stored.
        ImStandIn.logIn("13800000004", "dan456", false);
        assertEquals("Dan", UserData.INSTANCE.getUser().getNickname());
    }

    @Test
    public void imSettingsShowThePasswordStateAndClearTheCache() throws Exception {
        HomeActivity home = mine("13800000001");
        ImJobs.tap(settings(home).findViewById(R.id.buttonChat));
        com.solrenor.im.mine.SettingActivity chat = Flow.next(com.solrenor.im.mine.SettingActivity.class);
        assertEquals(chat.getString(ResourceIds2.logout), text(chat, ResourceIds.logoutButton));
        // The password-set state arrives after the screen opens, so the test waits for its text.
        ImJobs.await(chat, chat.getString(ResourceIds2.passwordSet));
        ImJobs.tap(chat.findViewById(ResourceIds.passwordItem));
        Flow.next(LoginAccountActivity.class);

        ImJobs.tap(chat.findViewById(ResourceIds.cleanSize));
        // The cache prompt's positive button comes from a different resource set than
        // R.id.tvPositive, so confirm() is not used here.
        ImJobs.tap(ShadowDialog.getLatestDialog().findViewById(app.res2.ViewIds.positiveText));
        awaitToast(chat.getString(ResourceIds2.clearCacheSuccess));
    }

    @Test
    public void theStartOffersANewerVersion() throws Exception {
        // The newer release is published on the server before start, so the start-up check sees
        // it.
        api.server.release("9.0.0", "Faster scores", api.base() + "/velvera.apk");
        mine(null);
        TextView notice = ImJobs.awaitInDialog("Faster scores");
        // The update dialog is picked out as the one whose window holds the notice, since other
        // dialogs may also be shown at start.
        android.app.Dialog update = ShadowDialog.getShownDialogs().stream().filter(d -> d.getWindow().getDecorView() == notice.getRootView()).findFirst().get();
        View cancel = notice.getRootView().findViewById(R.id.tvNegative);
        // A visible cancel button means the update can be declined.
        assertTrue("not a forced update", cancel.isShown());
        ImJobs.tap(cancel);
        assertFalse(update.isShowing());
    }

    @Test
    public void shareCardCopiesTheInviteLinkFromTheServer() throws Exception {
        HomeActivity home = mine("13800000001");
        ImJobs.tap(home.findViewById(R.id.ll_user));
        UserSettingActivity profile = Flow.next(UserSettingActivity.class);
        ImJobs.tap(profile.findViewById(com.solrenor.im.R.id.shareItem));
        com.solrenor.im.mine.ShareActivity share = Flow.next(com.solrenor.im.mine.ShareActivity.class);
        assertEquals("Alice", text(share, R.id.tv_name));
        // the copy button works once the server's invite data arrived
        ImStandIn.await(() -> share.findViewById(R.id.copy_link).hasOnClickListeners());
        ImJobs.tap(share.findViewById(R.id.copy_link));
        android.content.ClipboardManager clipboard = share.getSystemService(android.content.ClipboardManager.class);
        String link = String.valueOf(clipboard.getPrimaryClip().getItemAt(0).getText());
        // The invite link is served by the IM server, so it starts with that server's local port.
        assertTrue(link, link.startsWith("http://127.0.0.1:" + im.port() + "/qr.png?text="));
    }

    @Test
    public void anchorApplicationIsSentOnceTheRealNameIsChecked() throws Exception {
        HomeActivity home = mine("13800000001");
        // the anchor row asks for the real-name check first
        ImJobs.tap(home.findViewById(R.id.anchor));
        VerifyActivity verify = Flow.next(VerifyActivity.class);
        ImJobs.tap(ImJobs.find(verify.getWindow().getDecorView(), "获取验证码"));
        ImStandIn.await(() -> api.server.lastCode("13800000001") != null);
        // The three fields are filled in layout order: name, ID number and SMS code.
        java.util.List<EditText> real = views(verify.getWindow().getDecorView(), EditText.class);
        real.get(0).setText("Alice Doe");
        real.get(1).setText("110101199001011234");
        real.get(2).setText(api.server.lastCode("13800000001"));
        ImJobs.tap(ImJobs.find(verify.getWindow().getDecorView(), "提交"));
        // Waits until the verify screen closes and the user info reports real status 1.
        ImStandIn.await(() -> verify.isFinishing() && User.getUserInfo() != null && User.getUserInfo().getRealStatus() == 1);

        ImJobs.tap(home.findViewById(R.id.anchor));
        AnchorVerifyActivity form = Flow.next(AnchorVerifyActivity.class);
        TextView submit = form.findViewById(ResourceIds.commButtonTitle);
        // the earlier (empty) application has arrived and filled the form
        ImStandIn.await(() -> form.getString(R.string.change).contentEquals(submit.getText()));
        type(form, R.id.etName, "Alice Doe");
        type(form, R.id.etHobby, "Football");
        type(form, R.id.etContact, "alice@example.com");
        // With three of the four fields filled, the button keeps the disabled text colour; the
        // fourth field turns it to the on-primary colour.
        assertEquals("not before all four are filled", ColorResolver.getColor(ColorRes.textDisabled), submit.getCurrentTextColor());
        type(form, R.id.etContent, "Weekend match talk");
        assertEquals(ColorResolver.getColor(ColorRes.textOnPrimary), submit.getCurrentTextColor());
        ImJobs.tap(submit);
        ImStandIn.await(form::isFinishing);
        assertTrue(form.isFinishing());
        Uri sent = Uri.parse(api.last("/app/encryptionHostReal"));
        // Joined into one string so a failure shows all four parameters the request sent.
        assertEquals("Alice Doe|Football|alice@example.com|Weekend match talk", sent.getQueryParameter("name") + "|"
                + sent.getQueryParameter("hobby") + "|" + sent.getQueryParameter("contact") + "|" + sent.getQueryParameter("content"));
    }

    @Test
    public void settingsShowTheCacheSizeAndClearIt() throws Exception {
        java.io.File cached = new java.io.File(org.robolectric.RuntimeEnvironment.getApplication().getCacheDir(), "pages.bin");
        // 3 << 20 bytes is 3 MiB, so the size label should read 3.something MB.
        java.nio.file.Files.write(cached.toPath(), new byte[3 << 20]);
        SettingActivity settings = settings(mine(null));
        ImStandIn.await(() -> text(settings, R.id.tvCache).endsWith("MB"));
        assertTrue(text(settings, R.id.tvCache), text(settings, R.id.tvCache).startsWith("3."));
        ImJobs.tap(settings.findViewById(R.id.buttonClearCache));
        // Waits for both the file to be deleted and the label to drop its MB.
        ImStandIn.await(() -> !cached.exists() && !text(settings, R.id.tvCache).endsWith("MB"));
        assertFalse(cached.exists());
        assertFalse(text(settings, R.id.tvCache), text(settings, R.id.tvCache).endsWith("MB"));
    }

    @Test
    public void mineSharesTheAppWithTheServersShareText() throws Exception {
        HomeActivity home = mine("13800000001");
        ImJobs.tap(home.findViewById(R.id.sign));
        MineActivity mine = Flow.next(MineActivity.class);
        // the share text comes with this server's config (the one of an earlier start may still be kept)
        ImStandIn.await(() -> GlobalViewModel.INSTANCE.getShareConfig().getValue() != null
                && GlobalViewModel.INSTANCE.getShareConfig().getValue().getDownloadUrl().startsWith(api.base()));
        ImJobs.tap(mine.findViewById(R.id.invested));
        // The share button starts a chooser, and the ACTION_SEND intent travels inside it as
        // EXTRA_INTENT.
        Intent chooser = org.robolectric.Shadows.shadowOf(mine.getApplication()).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The text joins a fixed header with the download url from this server's share config.
        assertEquals("Velvera Live\nWatch every match live with me\n" + api.base() + "/page/download.html",
                send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void scannedPcLoginCodeIsApprovedOnce() throws Exception {
        // Camera and storage are granted before start, so the scan step does not wait on a
        // permission answer.
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication())
                .grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        HomeActivity home = mine("13800000001");
        ((TabLayout) home.findViewById(R.id.homeTabs)).getTabAt(ImJobs.FRIENDS).select();
        Flow.idle();
        // the same code a second time is refused
        for (int answer : new int[] {R.string.operate_success, R.string.operate_faile}) {
            ImJobs.tap(home.getSupportFragmentManager().findFragmentByTag("tab" + ImJobs.FRIENDS).requireView().findViewById(res.R.id.ivScan));
            org.robolectric.shadows.ShadowActivity scan = org.robolectric.Shadows.shadowOf(home);
            // The scanner screen is never run; its result is delivered directly, with the payload
            // under qr_scan_result.
            scan.receiveResult(scan.getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().putExtra("qr_scan_result",
                    "{\"key\":\"freelan\",\"type\":5,\"pcflow\":7,\"pckey\":\"pc-4711\",\"expiretm\":600000}"));
            AuthScanLoginActivity auth = Flow.next(AuthScanLoginActivity.class);
            ImJobs.tap(auth.findViewById(com.solrenor.im.R.id.confirm));
            ImStandIn.await(auth::isFinishing);
            // The toast is checked right after the authorisation screen closes.
            assertEquals(home.getString(answer), ShadowToast.getTextOfLatestToast());
        }
    }
}
