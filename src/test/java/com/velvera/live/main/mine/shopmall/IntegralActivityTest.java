package com.velvera.live.main.mine.shopmall;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.net.Uri;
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

/** W5: the points-records screen lists what /app/getIntegralList sends for the logged-in user. */
@RunWith(RobolectricTestRunner.class)
public class IntegralActivityTest {
    private final FakeApi api = new FakeApi();

    @After
    public void tearDown() throws Exception {
        api.stop();
    }

    @Test
    public void pointsRecordsAreListed() throws Exception {
        api.reply("/app/getIntegralList", "[{\"id\":1,\"integral\":\"+2.00\",\"time\":\"2021-08-04 01:21:58\"},"
                + "{\"id\":2,\"integral\":\"+5.00\",\"time\":\"2021-08-05 09:00:00\"}]").start();

        Activity activity = Robolectric.buildActivity(IntegralActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.tvIntegral);
        FakeApi.idleUntil(() -> list.getAdapter().getItemCount() == 2);

        assertEquals(Arrays.asList("2021-08-04 01:21:58", "2021-08-05 09:00:00"), MineScreens.texts(list, R.id.tvTime));
        Uri request = Uri.parse(api.last("/app/getIntegralList"));
        assertEquals("77", request.getQueryParameter("customer_id"));
        assertEquals("tk", request.getQueryParameter("token"));
    }
}
