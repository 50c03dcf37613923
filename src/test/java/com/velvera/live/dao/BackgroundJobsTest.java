/*
 * Starts the app against local live API and IM servers and checks the work it does by itself: host
 * probing and config sync, heartbeats, foreground and background notices, the push id, crash logs,
 * the update download, file and portrait transfers, maintenance screens and action logs. A test
 * either uses its own LiveApi in try-with-resources or the fields api and im that start() fills.
 * The @After closes those and resets NetDao's static host state, so each test starts as a new
 * process would. Replies arrive on other threads, so waits poll the main looper.
 */
package com.velvera.live.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonParser;
import com.google.protobuf.ByteString;
import com.solrenor.im.IMApp;
import com.solrenor.im.ImJobs;
import com.solrenor.im.ImStandIn;
import com.solrenor.im.hongbao.ImChat;
import com.solrenor.lib.activity.WebActivity;
import com.solrenor.lib.data.UserData;
import com.solrenor.lib.entity.EntityUtil;
import com.umeng.commonsdk.UMConfigure;
import com.velvera.base.util.App;
import com.velvera.base.util.Config;
import com.velvera.base.util.Global;
import com.velvera.live.Flow;
import com.velvera.live.LiveApi;
import com.velvera.live.R;
import com.velvera.live.api.GlobalViewModel;
import com.velvera.live.common.WelfareDialog;
import com.velvera.live.entity.User;
import com.velvera.live.main.HomeActivity;
import com.velvera.live.main.MainenAnnActivity;
import com.velvera.live.main.MaintainActivity;
import com.velvera.live.main.mine.profile.ProfileActivity;
import com.velvera.live.main.mine.setting.SettingActivity;
import com.velvera.live.search.SearchActivity;
import errorcode.ClientLogicMsg;
import files.FileDirs;
import java.io.File;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import message.SocketClient;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import proto.Msg;
import push.CredentialStore;
import servers.im.ImServer;
import servers.live.LiveApiServer;
import util.PasswordHasher;

/** X1-X5, X8, X10, X11, X12, X15, H20, H21: what the app does by itself from its start (maintenance, action logs, the config's night entry and welfare dialog too), against the stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class BackgroundJobsTest {

    @Test
    public void theStartProbesTheHostsTheOneThatAnswersSyncsTheConfigAndASignedInStartBeats() throws Exception {
        try (LiveApi api = new LiveApi(new LiveApiServer(0))) {
            // X2: the stored domain list with a host that is down first, probed as the app's start does
            NetDao.isFirstDomain = true; // as a fresh start has it (an earlier test of this JVM probed its host)
            Config.setDomainConfig("{\"" + App.getKeyDomain() + "\":[\"http://127.0.0.1:1\",\"" + api.base() + "\"]}");
            NetDao.getLocalHost();
            Flow.home(0);
            // The banned-words request shows that the config sync ran; the domain host must then
            // be the second entry, the one that answered.
            LiveApi.idleUntil(() -> !api.requested("/app/encryptionMsgShield").isEmpty());
            assertEquals(api.base(), Config.getDomainHost());
            // X1: the config of the host that answered first: share texts and banned words
            assertFalse(api.requested("/app/encryptionConfig").isEmpty());
            assertFalse(api.requested("/app/encryptionMsgShield").isEmpty());

            // X4: once signed in, the next start reports the customer's heartbeat
            api.login("13800000009");
            // A second Flow.home acts as the next start, now with a session, so the heartbeat
            // request has to carry the customer id.
            Flow.home(0);
            LiveApi.idleUntil(() -> api.last("/app/encryptionHeartLogCustomer") != null);
            assertTrue(api.last("/app/encryptionHeartLogCustomer").contains("customer_id=" + User.getId()));
        }
    }

    /**
     * Filled by start() or by a test before it, and closed in closeTheStandIns.
     */
    private LiveApi api;
    private ImServer im;

    @After
    public void closeTheStandIns() {
        // NetDao's index and first-domain flag are static and outlive a test in this JVM, so they
        // go back to a new process's values here.
        SocketClient.getInstance().release();
        if (im != null) im.close();
        if (api != null) api.close();
        // the next start probes its hosts as a new process does
        NetDao.isFirstDomain = true;
        NetDao.mIdx = 0;
    }

    /** The app from its launcher against both stand-ins, signed in with the account a login saved, or (null) as a guest. */
    private ActivityController<HomeActivity> start(String phone) throws Exception {
        // An api a test already created, for example one with a release registered, is reused; the
        // IM server is started on it, and savedLogin gives the app the saved account for phone.
        if (api == null) api = new LiveApi();
        im = ImStandIn.start(api.server);
        if (phone != null) ImStandIn.savedLogin(im, phone);
        // Tab 0 so Home opens the same way whatever tab an earlier test left in the static
        // LiveData.
        GlobalViewModel.INSTANCE.getMainTab().setValue(0);
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        // A guest start is ready once the app has a guest id, a signed-in one once the IM server
        // sees the phone's uid online.
        ImStandIn.await(() -> phone == null ? User.getGuestId() != null : im.online(im.uid(phone)));
        return home;
    }

    @Test
    public void theImServerLearnsWhenTheAppComesUpAndWhenItsLastScreenStops() throws Exception {
        IMApp.INSTANCE.setActivityAmount(0); // a new process (this class's other tests leave their screens started)
        ActivityController<HomeActivity> home = start("13800000001");
        long alice = im.uid("13800000001");
        // X8: Home's start sets the foreground (sent once the socket is logged in), the last screen's stop the background
        ImStandIn.await(() -> im.received(alice, 1097).size() == 1);
        home.pause().stop();
        ImStandIn.await(() -> im.received(alice, 1097).size() == 2);
        List<Integer> background = new ArrayList<>();
        for (byte[] body : im.received(alice, 1097)) background.add(Msg.SetBackgroundReq.parseFrom(body).getBackground());
        assertEquals(List.of(0, 1), background);
        // X9: the push registration's id goes up once the socket is logged in, for an Android client (6)
        Msg.UploadPushIdReq push = Msg.UploadPushIdReq.parseFrom(im.received(alice, 1095).get(0));
        assertEquals(6, push.getClientType());
        assertEquals(CredentialStore.instance.getPushId(), push.getPushId().toStringUtf8());
        // X14: the install carries no attribution data, so analytics start on the manifest's channel
        ImStandIn.await(() -> "official".equals(UMConfigure.sChannel));
    }

    @Test
    public void aCrashIsReportedToTheImServer() throws Exception {
        // A guest start is enough here: only the crash handler and the IM server's error log take
        // part.
        start(null);
        // X15: an error that nothing catches, on a worker thread, reaches the crash handler
        Thread worker = new Thread(() -> {
            throw new IllegalStateException("the scores feed broke");
        });
        worker.start();
        worker.join();
        ImStandIn.await(() -> !im.errorLogs.isEmpty());
        assertTrue(im.errorLogs.get(0).contains("the scores feed broke"));
    }

    @Test
    public void theNewerVersionOfferedAtTheStartIsDownloaded() throws Exception {
        // The release is registered before start(), which reuses this api, so the start's version
        // check offers 9.0.0.
        api = new LiveApi();
        String apk = api.base() + "/velvera-9.apk";
        api.server.release("9.0.0", "Faster scores", apk);
        start(null);
        // X10: the update dialog of the start (P13) downloads the package with its progress bar
        TextView notice = ImJobs.awaitInDialog("Faster scores");
        ImJobs.tap(notice.getRootView().findViewById(R.id.tvPositive));
        // The package is saved in the cache folder under the hash of its URL plus ".apk"; the test
        // waits for content in that file and for the confirm layout to be shown.
        File file = new File(Global.INSTANCE.getCacheFileDir(), PasswordHasher.hash(apk) + ".apk");
        View confirm = notice.getRootView().findViewById(R.id.canfirmLayout);
        ImStandIn.await(() -> file.length() > 0 && confirm.isShown());
        assertEquals(1, api.requested("/velvera-9.apk").size());
        // One request and the file's exact text, the server's body for this path, show a single,
        // complete download.
        assertEquals("APK /velvera-9.apk", new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
        // and hands it to the package installer
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    @Test
    public void theStartsConfigShowsTheNightEntryAndTheWelfareDialog() throws Exception {
        // The entry is clicked only once it exists, is shown and has been laid out with a height.
        HomeActivity home = start(null).get();
        // H20: Home's night entry opens the night H5 page on the login's base
        LiveApi.idleUntil(() -> home.findViewById(R.id.tvWyc) != null && home.findViewById(R.id.tvWyc).isShown()
                && home.findViewById(R.id.tvWyc).getHeight() > 0);
        home.findViewById(R.id.tvWyc).performClick();
        String night = Flow.next(WebActivity.class).getIntent().getStringExtra("url");
        assertTrue(night, night.startsWith(api.base() + "/page/score.html/#/mnight/"));
        // H21: the welfare dialog opens its activity's H5 page
        LiveApi.idleUntil(() -> home.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof WelfareDialog));
        // The welfare dialog is found among Home's fragments; its button must open a WebActivity
        // whose URL starts with the page on the login's base and ends with "&id=11".
        home.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof WelfareDialog).findFirst().get()
                .requireView().findViewById(R.id.buttonWelfare).performClick();
        String welfare = Flow.next(WebActivity.class).getIntent().getStringExtra("url");
        assertTrue(welfare, welfare.startsWith(api.base() + "/page/score.html/#/activityDetail/") && welfare.endsWith("&id=11"));
    }

    @Test
    public void aFileBobSendsIsDownloadedWhenAliceTapsIt() throws Exception {
        // ImChat brings its own IM server; keeping it in im lets the @After close it.
        ImChat chat = new ImChat();
        im = chat.im;
        // Bob uploads a file and sends it to Alice (type 15, the upload's URL)
        String form = "--b0\r\nContent-Disposition: form-data; name=\"file\"; filename=\"lineup.txt\"\r\n\r\nKeeper: Bob\r\n--b0--\r\n";
        // A multipart POST with one file part whose body is 11 bytes; the "fileurl" of the JSON
        // reply is what BOB's message carries.
        String url = JsonParser.parseString(HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create("http://127.0.0.1:" + im.port()
                + "/upload/upload.php")).header("Content-Type", "multipart/form-data; boundary=b0").POST(HttpRequest.BodyPublishers.ofString(form))
                .build(), HttpResponse.BodyHandlers.ofString()).body()).getAsJsonObject().get("fileurl").getAsString();
        try (ImStandIn.Client bob = new ImStandIn.Client(im, "13800000002")) {
            // BOB waits for 1003 before sending, and after sending expects 1016 whose
            // SendPrivateMsgRep result is 1.
            bob.next(1003);
            bob.send(1015, Msg.SendPrivateMsgReq.newBuilder().setTargetId((int) UserData.INSTANCE.getUid()).setMsgType(15)
                    .setClientKey(ByteString.copyFromUtf8("file_bob"))
                    .setContent(ByteString.copyFromUtf8("{\"url\":\"" + url + "\",\"filename\":\"lineup.txt\",\"size\":11}")).build());
            assertEquals(1, ClientLogicMsg.SendPrivateMsgRep.parseFrom(bob.next(1016)).getResult());
        }
        // X12: a tap on the file row downloads it to the app's file folder
        ImStandIn.await(() -> ImChat.find(chat.layout.getMessageLayout(), "lineup.txt") != null);
        ImJobs.tap(ImChat.find(chat.layout.getMessageLayout(), "lineup.txt"));
        // The download lands at the path EntityUtil derives from the URL in the file folder; a
        // length of 11 means the whole uploaded body arrived.
        File file = new File(EntityUtil.getDataPath(FileDirs.fileDir, url));
        ImStandIn.await(() -> file.length() == 11);
        assertEquals("Keeper: Bob", new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void aPortraitPickedFromTheGalleryIsUploaded() throws Exception {
        // The last tab, then settings, profile and portrait: each screen is built by Flow.next
        // from the start that the previous tap caused.
        HomeActivity home = start("13800000001").get();
        ImStandIn.await(User::isLogin);
        TabLayout tabs = home.findViewById(R.id.homeTabs);
        tabs.getTabAt(tabs.getTabCount() - 1).select();
        Flow.idle();
        ImJobs.tap(home.findViewById(R.id.setting));
        ImJobs.tap(Flow.next(SettingActivity.class).findViewById(R.id.buttonProfile));
        ProfileActivity profile = Flow.next(ProfileActivity.class);
        // Storage permissions are granted before the portrait tap, so the flow goes on to the
        // choice dialog.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ImJobs.tap(profile.findViewById(R.id.buttonPortrait));
        ImJobs.tap(ShadowDialog.getLatestDialog().findViewById(R.id.buttonGallery));
        // the gallery and the crop screen are other apps: they pick a photo and write the square cut where asked
        File photo = new File(profile.getExternalFilesDir(null), "match.png");
        Files.write(photo.toPath(), HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create(api.base() + "/img/portrait7.png")).build(),
                HttpResponse.BodyHandlers.ofByteArray()).body());
        // The first result answers the gallery request with the photo's URI. The app then asks for
        // a crop whose output extra names a file, so the photo is copied there before the crop
        // result is sent back.
        shadowOf(profile).receiveResult(shadowOf(profile).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(photo)));
        Intent crop = shadowOf(profile).getNextStartedActivityForResult().intent;
        Files.copy(photo.toPath(), new File(crop.<Uri>getParcelableExtra(MediaStore.EXTRA_OUTPUT).getPath()).toPath());
        shadowOf(profile).receiveResult(crop, Activity.RESULT_OK, null);
        // X11: the portrait goes up to the live API and the profile reads it back
        ImStandIn.await(() -> GlobalViewModel.INSTANCE.getUserInfo().getValue() != null
                && String.valueOf(GlobalViewModel.INSTANCE.getUserInfo().getValue().getPortrait()).startsWith(api.base() + "/upload/"));
        // The portrait must point into the live API server's uploads, and exactly one update
        // request must have been sent.
        assertTrue(GlobalViewModel.INSTANCE.getUserInfo().getValue().getPortrait().startsWith(api.base() + "/upload/"));
        assertEquals(1, api.requested("/app/encryptionUpdatePortrait").size());
    }

    @Test
    public void maintenanceShownWhileOnAndLeftWhenOff() throws Exception {
        try (LiveApi api = new LiveApi()) {
            // X3: the maintain address (domain.json's) on the stand-in, which turns maintenance on
            NetDao.maintainDomain.clear();
            NetDao.maintainDomain.add(api.base() + "/maintain.json");
            api.server.maintenance(true);
            Flow.home(0);
            Map<String, Intent> started = new HashMap<>();
            // All started intents are kept by class name, since the two screens may start in
            // either order; polling ends once both have appeared.
            LiveApi.idleUntil(() -> {
                for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                    if (next.getComponent() != null) started.put(next.getComponent().getClassName(), next);
                }
                return started.containsKey(MaintainActivity.class.getName()) && started.containsKey(MainenAnnActivity.class.getName());
            });
            MaintainActivity maintain = Robolectric.buildActivity(MaintainActivity.class, started.get(MaintainActivity.class.getName())).setup().get();
            MainenAnnActivity notice = Robolectric.buildActivity(MainenAnnActivity.class, started.get(MainenAnnActivity.class.getName())).setup().get();
            Flow.await(notice.getWindow().getDecorView(), R.id.tvContent, "Welcome to Velvera Live.");
            // off: both screens' next poll (every 30 s) closes them, the maintenance one opening Home again
            api.server.maintenance(false);
            // Bounded at 45 s, longer than one poll interval; idleUntil is repeated because each
            // call gives up after 30 s.
            long end = System.currentTimeMillis() + 45_000;
            while (!(maintain.isFinishing() && notice.isFinishing()) && System.currentTimeMillis() < end) {
                LiveApi.idleUntil(() -> maintain.isFinishing() && notice.isFinishing());
            }
            assertTrue(maintain.isFinishing() && notice.isFinishing());
            // Leaving maintenance must start HomeActivity from the maintain screen.
            assertEquals(HomeActivity.class.getName(), shadowOf(maintain).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void aFollowIsLoggedWithItsFields() throws Exception {
        try (LiveApi api = new LiveApi()) {
            api.login("13800000002");
            HomeActivity home = Flow.home(2);
            // X5: the log address that the server config names (the stand-in)
            LiveApi.idleUntil(() -> GlobalViewModel.INSTANCE.getServerConfig().getValue() != null
                    && api.base().equals(GlobalViewModel.INSTANCE.getServerConfig().getValue().getLog_api_url()));
            // The follow comes only after the server config names this server as the log address,
            // so its log request goes here.
            Flow.click(home.findViewById(R.id.searchButton));
            View root = Flow.next(SearchActivity.class).getWindow().getDecorView();
            Flow.await(root.findViewById(R.id.rvHotSearch), R.id.tvName, "Coach Lin");
            Flow.tapRow(root.findViewById(R.id.rvHotSearch), R.id.tvName, "Coach Lin");
            Flow.await(root.findViewById(R.id.viewPager), R.id.tvName, "Coach Lin");
            Flow.click(root.findViewById(R.id.viewPager).findViewById(R.id.buttonSubscribe));
            LiveApi.idleUntil(() -> api.last("/api/logAction") != null);
            String logged = api.last("/api/logAction");
            // The logged follow must carry action_id=9 together with the customer id, check type,
            // client and url fields.
            assertTrue(logged, logged.contains("action_id=9") && logged.contains("check_id=" + User.getId())
                    && logged.contains("check_type=" + User.getCheckType())
                    && logged.contains("client=android") && logged.contains("url=android.app"));
        }
    }
}
