/*
 * Earns two task rewards for a fresh account, opens the points records from the shop through its
 * text-only entry, and checks the listed amounts. It then checks that the list request carried the
 * logged-in user's id and token. The order of the setup calls matters: each task is ended before
 * its reward is received.
 */
package com.velvera.live.main.mine.shopmall;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.net.Uri;
import androidx.recyclerview.widget.RecyclerView;
import com.velvera.live.R;
import com.velvera.live.entity.User;
import com.velvera.live.LiveApi;
import com.velvera.live.main.mine.FromMine;
import com.velvera.live.main.mine.MineScreens;
import java.util.Arrays;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** W5: the points-records screen lists the points that the logged-in user's task rewards earned. */
@RunWith(RobolectricTestRunner.class)
public class IntegralActivityTest {
    private LiveApi api;

    @After
    public void tearDown() throws Exception {
        api.close();
    }

    @Test
    public void pointsRecordsAreListed() throws Exception {
        api = new LiveApi();
        api.login("13800000004");
        // Each task is ended, then received, which leaves two point records, so the list must show
        // two rows.
        for (String task : new String[]{"1", "4"}) {
            api.get("/app/encryptionTaskEnd?task_id=" + task + "&");
            api.get("/app/encryptionReceiveTask?task_id=" + task + "&");
        }

        Activity shop = FromMine.shop();
        // The entry is found by its shown string rather than by id, so a change to that string
        // resource changes what is tapped.
        Activity activity = FromMine.tap(shop, FromMine.withText(shop.getWindow().getDecorView(),
                shop.getString(R.string.integralDetail)), IntegralActivity.class).get();
        RecyclerView list = activity.findViewById(R.id.tvIntegral);
        // Waits for both rows before reading, since the records arrive asynchronously.
        LiveApi.idleUntil(() -> list.getAdapter().getItemCount() == 2);

        // The row texts share the id tvIntegral with the list; the list is a RecyclerView, not a
        // TextView, so only the rows' amounts are collected.
        assertEquals(Arrays.asList("+20.00", "+5.00"), MineScreens.texts(list, R.id.tvIntegral));
        Uri request = Uri.parse(api.last("/app/getIntegralList"));
        // The id and token must equal those that User holds after login.
        assertEquals(String.valueOf(User.getId()), request.getQueryParameter("customer_id"));
        assertEquals(User.getToken(), request.getQueryParameter("token"));
    }
}
