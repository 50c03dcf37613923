package com.velvera.live.probe;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import androidx.fragment.app.Fragment;
import com.velvera.live.ApiFake;
import com.velvera.live.api.GlobalViewModel;
import com.velvera.live.main.HomeActivity;
import com.velvera.live.room.RoomActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ProbeTest {
    static void loop(int n) throws InterruptedException {
        for (int i = 0; i < n; i++) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20); }
    }

    @Test
    public void room() throws Exception {
        Throwable[] crash = new Throwable[1];
        Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> { crash[0] = e; e.printStackTrace(); });
        Application app = RuntimeEnvironment.getApplication();
        try (ApiFake api = new ApiFake(path -> {
            if (path.startsWith("/app/encryptionServerConfig")) return "{\"is_has_private\":1}";
            if (path.startsWith("/app/encryptionHostInfo")) return "{\"room_id\":\"1001\",\"free_id\":5001,\"groupId\":\"301\",\"live_url\":\"http://127.0.0.1:9/a.m3u8\",\"live_url_list\":[\"http://127.0.0.1:9/a.m3u8\",\"http://127.0.0.1:9/b.m3u8\"],\"nickname\":\"Anchor\",\"user_id\":7}";
            return null;
        })) {
            HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
            loop(50);
            System.out.println("CONFIG " + GlobalViewModel.INSTANCE.getServerConfig().getValue());
            RoomActivity.Companion.start(home, "1001");
            Intent intent = shadowOf(app).getNextStartedActivity();
            RoomActivity activity = Robolectric.buildActivity(RoomActivity.class, intent).setup().get();
            loop(100);
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) System.out.println("FRAG " + f);
            System.out.println("REQ " + api.requests);
        }
        if (crash[0] != null) throw new AssertionError(crash[0]);
    }
}
