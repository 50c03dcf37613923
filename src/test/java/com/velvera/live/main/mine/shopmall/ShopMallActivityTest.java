/*
 * Opens the integral shop by way of the Mine tab and checks that its list shows the server's
 * goods, by name, in the server's order. It also checks that the goods list was requested.
 */
package com.velvera.live.main.mine.shopmall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import androidx.recyclerview.widget.RecyclerView;
import com.velvera.live.R;
import com.velvera.live.LiveApi;
import com.velvera.live.main.mine.FromMine;
import com.velvera.live.main.mine.MineScreens;
import java.util.Arrays;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** W3: the integral shop shows the goods of the live API stand-in in place of its samples. */
@RunWith(RobolectricTestRunner.class)
public class ShopMallActivityTest {
    private LiveApi api;

    @After
    public void tearDown() throws Exception {
        api.close();
    }

    @Test
    public void shopShowsTheServersGoods() throws Exception {
        api = new LiveApi();
        api.login("13800000003");

        Activity activity = FromMine.shop();
        RecyclerView list = activity.findViewById(R.id.shopList);
        // Waits for the last of the server's goods, since a read made before the response arrives
        // would show the screen's own entries.
        LiveApi.idleUntil(() -> MineScreens.texts(list, R.id.tvName).contains("Signed shirt"));

        // Exact list equality means none of the screen's own entries remain and the order follows
        // the server.
        assertEquals(Arrays.asList("Team scarf", "Match ball", "Signed shirt"), MineScreens.texts(list, R.id.tvName));
        // A non-null value proves the goods list was requested at all.
        assertNotNull(api.last("/app/getGoodsList"));
    }
}
