/*
 * Earns points through task 4, places one exchange directly on the server, then walks from the
 * Mine tab to the shop and on to the exchange records. It checks the single row's name and contact
 * line, then taps its QQ button. Rows are read after MineScreens.texts has laid the list out,
 * which is why getChildAt(0) exists at the tap.
 */
package com.velvera.live.main.mine.shopmall;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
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

/** W4: exchange records list the user's points exchanges; a row's QQ button opens the address list. */
@RunWith(RobolectricTestRunner.class)
public class ExchangeActivityTest {
    private LiveApi api;

    @After
    public void tearDown() throws Exception {
        api.close();
    }

    @Test
    public void exchangesAreListedAndOpenTheAddressList() throws Exception {
        api = new LiveApi();
        api.login("13800000005");
        // Ending and then receiving task 4 credits its reward, so the account holds points before
        // the exchange below.
        api.get("/app/encryptionTaskEnd?task_id=4&");
        api.get("/app/encryptionReceiveTask?task_id=4&");
        // The exchange is created on the server rather than through the screens, so the list has
        // exactly one record to show.
        api.server.exchange(User.getId(), 11, 1, "Li Lei", "13800000000", "Harbor Rd 1");

        Activity shop = FromMine.shop();
        Activity activity = FromMine.tap(shop, shop.findViewById(R.id.myExchange), ExchangeActivity.class).get();
        RecyclerView list = activity.findViewById(R.id.tvExchange);
        // The list fills after a network round trip; waiting on the adapter count avoids reading
        // an empty list.
        LiveApi.idleUntil(() -> list.getAdapter().getItemCount() == 1);

        assertEquals(Arrays.asList("Team scarf"), MineScreens.texts(list, R.id.tvName));
        assertEquals(Arrays.asList("Li Lei 13800000000"), MineScreens.texts(list, R.id.tvUserName));
        // Row 0 is a child only because the texts calls above laid the list out.
        list.getChildAt(0).findViewById(R.id.buttonQQ).performClick();
        assertEquals(AddressActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
