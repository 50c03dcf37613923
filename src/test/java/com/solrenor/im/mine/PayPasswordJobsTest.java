/*
 * Sets a first pay password from the Mine tab, then checks that the same settings row leads to the
 * change screen. FromMine.tap moves from HomeActivity through iv_share to UserSettingActivity, and
 * from there through payPwdItem to PaySetPasswordActivity. The six digits are then entered twice
 * on that screen's keypad with ImChat.keys.
 */
package com.solrenor.im.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import androidx.recyclerview.widget.RecyclerView;
import app.res2.ResIdsPrimary;
import app.res2.ResourceIds;
import com.solrenor.im.ImStandIn;
import com.solrenor.im.hongbao.ImChat;
import com.solrenor.im.hongbao.PayMdyPwdActivity;
import com.velvera.live.R;
import com.velvera.live.main.HomeActivity;
import com.velvera.live.main.mine.FromMine;
import message.SocketClient;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import servers.im.ImServer;

/** RP5: a first pay password set from Mine → profile settings, after which the same row changes it. */
@RunWith(RobolectricTestRunner.class)
public class PayPasswordJobsTest {
    /**
     * Assigned inside the test, so tearDown assumes the test got at least that far.
     */
    private ImServer im;

    @After
    public void tearDown() throws Exception {
        SocketClient.getInstance().release();
        im.close();
    }

    @Test
    public void theFirstPayPasswordIsSetOnTheKeypadThenTheRowOffersTheChange() throws Exception {
        im = ImStandIn.start();
        ImStandIn.logIn("13800000003", "carol123", true);
        HomeActivity home = FromMine.mineTab();
        UserSettingActivity settings = FromMine.tap(home, home.findViewById(R.id.iv_share), UserSettingActivity.class).get();
        PaySetPasswordActivity set = FromMine.tap(settings, settings.findViewById(ResIdsPrimary.payPwdItem),
                PaySetPasswordActivity.class).get();
        RecyclerView pad = set.findViewById(ResourceIds.rvPayNum);
        // The first entry sets the password and the second repeats it; matching entries must
        // finish the screen with the setPasswordSuccess toast.
        ImChat.keys(pad, "246810");
        ImChat.keys(pad, "246810");
        ImStandIn.await(set::isFinishing);

        assertTrue(set.isFinishing());
        assertEquals(set.getString(app.res2.ResourceIds2.setPasswordSuccess), ShadowToast.getTextOfLatestToast());
        // With a password now set, the same row must start PayMdyPwdActivity, read from the
        // settings activity's own started-activity queue.
        settings.findViewById(ResIdsPrimary.payPwdItem).performClick();
        Intent next = org.robolectric.Shadows.shadowOf(settings).getNextStartedActivity();
        assertEquals(PayMdyPwdActivity.class.getName(), next.getComponent().getClassName());
    }
}
