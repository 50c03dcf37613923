package com.velvera.live.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.velvera.base.util.App;
import com.velvera.base.util.Config;
import com.velvera.live.Flow;
import com.velvera.live.LiveApi;
import com.velvera.live.api.GlobalViewModel;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import servers.live.LiveApiServer;

/** X1-X17: what the app does by itself from its start, against the live API stand-in. */
@RunWith(RobolectricTestRunner.class)
public class BackgroundJobsTest {

    @Test
    public void aFailedHomeRequestProbesTheHostsAndTheOneThatAnswersSyncsTheConfig() throws Exception {
        LiveApiServer live = new LiveApiServer(0);
        try {
            // X2: the stored domain list, a host that is down first; the start's route answers nothing
            String base = "http://127.0.0.1:" + live.port();
            Config.setDomainConfig("{\"" + App.getKeyDomain() + "\":[\"http://127.0.0.1:1\",\"" + base + "\"]}");
            Flow.home(0);
            LiveApi.idleUntil(() -> !live.requested("/app/encryptionMsgShield").isEmpty());
            assertEquals(base, Config.getDomainHost());
            // X1: the config of the host that answered first: share texts and banned words
            assertFalse(live.requested("/app/encryptionConfig").isEmpty());
            assertFalse(live.requested("/app/encryptionMsgShield").isEmpty());
        } finally {
            live.close();
        }
    }
}
