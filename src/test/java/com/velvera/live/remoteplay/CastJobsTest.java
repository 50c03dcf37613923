/*
 * Checks that two cast entry points each open their device-search dialog. The first test starts
 * the IM server on the live API's server, opens the Mine tab and waits for the H5 base URL. It
 * then taps the invite-friend row into a WebActivity and calls the page's "android" JavaScript
 * interface directly, as page script would. The second test starts a RoomActivity for a hand-built
 * Live and long-presses the player's cast button. Both idle the main looper, find the dialog by
 * its tag and compare its status text with the searchDevice string.
 */
package com.velvera.live.remoteplay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;
import com.solrenor.im.IMApp;
import com.solrenor.im.ImStandIn;
import com.solrenor.lib.activity.WebActivity;
import com.solrenor.lib.activity.WebAndroidInterface;
import android.view.View;
import com.velvera.live.Flow;
import com.velvera.live.LiveApi;
import com.velvera.live.entity.Live;
import com.velvera.live.room.RoomActivity;
import org.robolectric.RuntimeEnvironment;
import com.velvera.player.VideoPlayer;
import com.velvera.live.R;
import com.velvera.live.main.HomeActivity;
import com.velvera.live.main.mine.FromMine;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import message.SocketClient;
import servers.im.ImServer;

/** SC1: an H5 page opened from the Mine tab asks the app, through its "android" bridge, to cast a stream; SC2: a live room's player. */
@RunWith(RobolectricTestRunner.class)
public class CastJobsTest {
    private LiveApi api;
    private ImServer im;

    /**
     * Only the first test starts the IM server, so im may be null. The SocketClient singleton is
     * released before the server closes, so no connection carries into the next test.
     */
    @After
    public void tearDown() throws Exception {
        if (im != null) {
            SocketClient.getInstance().release();
            im.close();
        }
        api.close();
    }

    @Test
    public void anH5PageOpensTheCastDialogWhichSearchesForDevices() throws Exception {
        api = new LiveApi();
        im = ImStandIn.start(api.server);
        HomeActivity home = FromMine.mineTab();
        // the H5 pages' base comes with the guest's live login
        ImStandIn.await(() -> IMApp.INSTANCE.getWebH5Url() != null);
        WebActivity page = FromMine.tap(home, home.findViewById(R.id.inviteFriend), WebActivity.class).get();
        WebView web = (WebView) FromMine.find(page.getWindow().getDecorView(), WebView.class);
        // Robolectric's WebView shadow keeps the objects passed to addJavascriptInterface, so the
        // bridge can be called without running any page script. The assertNotNull proves the page
        // registered one under "android".
        WebAndroidInterface bridge = (WebAndroidInterface) shadowOf(web).getJavascriptInterface("android");
        assertNotNull(bridge);

        bridge.toRemotePlay("http://127.0.0.1:1/live/1.m3u8");
        // Idling runs the work the bridge posted and commits the dialog's fragment transaction, so
        // findFragmentByTag can see it.
        shadowOf(Looper.getMainLooper()).idle();

        RemotePlayDialog dialog = (RemotePlayDialog) page.getSupportFragmentManager().findFragmentByTag("RemotePlayDialog");
        assertNotNull(dialog);
        assertEquals(page.getString(R.string.searchDevice),
                ((TextView) dialog.requireView().findViewById(R.id.tvStatus)).getText().toString());
    }

    @Test
    public void aLongPressOnALiveRoomsCastButtonSearchesForDlnaDevices() throws Exception {
        api = new LiveApi();
        Live live = new Live(); // as the home rows open a live room
        live.setRoomId("5002");
        live.setLiveUrl(api.base() + "/live/5002.m3u8");
        RoomActivity.Companion.start(RuntimeEnvironment.getApplication(), live);
        RoomActivity room = Flow.next(RoomActivity.class);
        VideoPlayer player = (VideoPlayer) FromMine.find(room.getWindow().getDecorView(), VideoPlayer.class);
        // The test takes a click listener on the cast button as the sign that the room has wired
        // its player controls. Only then does it long-press the button.
        LiveApi.idleUntil(() -> player.getVisibility() == View.VISIBLE && player.getRemotePlayButton().hasOnClickListeners());

        player.getRemotePlayButton().performLongClick(); // SC2
        shadowOf(Looper.getMainLooper()).idle();

        ScreenPlayDialog dialog = (ScreenPlayDialog) room.getSupportFragmentManager().findFragmentByTag("ScreenPlayDialog");
        assertNotNull(dialog);
        assertEquals(room.getString(R.string.searchDevice),
                ((TextView) dialog.requireView().findViewById(R.id.tvStatus)).getText().toString());
    }
}
