package com.velvera.live.main.mine.shopmall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import androidx.recyclerview.widget.RecyclerView;
import com.velvera.live.R;
import com.velvera.live.main.mine.FakeApi;
import com.velvera.live.main.mine.MineScreens;
import java.util.Arrays;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** W3: the integral shop shows the goods that /app/getGoodsList sends in place of its samples. */
@RunWith(RobolectricTestRunner.class)
public class ShopMallActivityTest {
    private final FakeApi api = new FakeApi();

    @After
    public void tearDown() throws Exception {
        api.stop();
    }

    @Test
    public void shopShowsTheServersGoods() throws Exception {
        api.reply("/app/getGoodsList", "[{\"id\":11,\"goodsName\":\"Team scarf\",\"cover\":\"\"},"
                + "{\"id\":12,\"goodsName\":\"Match ball\",\"cover\":\"\"}]").start();

        Activity activity = Robolectric.buildActivity(ShopMallActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.shopList);
        FakeApi.idleUntil(() -> MineScreens.texts(list, R.id.tvName).contains("Match ball"));

        assertEquals(Arrays.asList("Team scarf", "Match ball"), MineScreens.texts(list, R.id.tvName));
        assertNotNull(api.last("/app/getGoodsList"));
    }
}
