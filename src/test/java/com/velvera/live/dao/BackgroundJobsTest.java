package com.velvera.live.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import com.velvera.base.util.App;
import com.velvera.base.util.Config;
import com.velvera.live.Flow;
import com.velvera.live.LiveApi;
import com.velvera.live.R;
import com.velvera.live.api.GlobalViewModel;
import com.velvera.live.entity.User;
import com.velvera.live.main.HomeActivity;
import com.velvera.live.main.MainenAnnActivity;
import com.velvera.live.main.MaintainActivity;
import com.velvera.live.search.SearchActivity;
import java.util.HashMap;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import servers.live.LiveApiServer;

/** X1-X5: what the app does by itself from its start (maintenance, action logs too), against the live API stand-in. */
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
            LiveApi.idleUntil(() -> !api.requested("/app/encryptionMsgShield").isEmpty());
            assertEquals(api.base(), Config.getDomainHost());
            // X1: the config of the host that answered first: share texts and banned words
            assertFalse(api.requested("/app/encryptionConfig").isEmpty());
            assertFalse(api.requested("/app/encryptionMsgShield").isEmpty());

            // X4: once signed in, the next start reports the customer's heartbeat
            api.login("13800000009");
            Flow.home(0);
            LiveApi.idleUntil(() -> api.last("/app/encryptionHeartLogCustomer") != null);
            assertTrue(api.last("/app/encryptionHeartLogCustomer").contains("customer_id=" + User.getId()));
        }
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
            long end = System.currentTimeMillis() + 45_000;
            while (!(maintain.isFinishing() && notice.isFinishing()) && System.currentTimeMillis() < end) {
                LiveApi.idleUntil(() -> maintain.isFinishing() && notice.isFinishing());
            }
            assertTrue(maintain.isFinishing() && notice.isFinishing());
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
            Flow.click(home.findViewById(R.id.searchButton));
            View root = Flow.next(SearchActivity.class).getWindow().getDecorView();
            Flow.await(root.findViewById(R.id.rvHotSearch), R.id.tvName, "Coach Lin");
            Flow.tapRow(root.findViewById(R.id.rvHotSearch), R.id.tvName, "Coach Lin");
            Flow.await(root.findViewById(R.id.viewPager), R.id.tvName, "Coach Lin");
            Flow.click(root.findViewById(R.id.viewPager).findViewById(R.id.buttonSubscribe));
            LiveApi.idleUntil(() -> api.last("/api/logAction") != null);
            String logged = api.last("/api/logAction");
            assertTrue(logged, logged.contains("action_id=9") && logged.contains("check_id=" + User.getId())
                    && logged.contains("client=android") && logged.contains("url=android.app"));
        }
    }
}
