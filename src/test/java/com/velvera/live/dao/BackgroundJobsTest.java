package com.velvera.live.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.velvera.base.util.App;
import com.velvera.base.util.Config;
import com.velvera.live.Flow;
import com.velvera.live.LiveApi;
import com.velvera.live.entity.User;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import servers.live.LiveApiServer;

/** X1, X2, X4: what the app does by itself from its start, against the live API stand-in. */
@RunWith(RobolectricTestRunner.class)
public class BackgroundJobsTest {

    @Test
    public void theStartProbesTheHostsTheOneThatAnswersSyncsTheConfigAndASignedInStartBeats() throws Exception {
        try (LiveApi api = new LiveApi(new LiveApiServer(0))) {
            // X2: the stored domain list with a host that is down first, probed as the app's start does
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
}
