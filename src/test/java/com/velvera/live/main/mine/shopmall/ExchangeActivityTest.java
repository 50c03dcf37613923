package com.velvera.live.main.mine.shopmall;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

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

/** W4: exchange records list the server's exchanges; a row's QQ button opens the address list. */
@RunWith(RobolectricTestRunner.class)
public class ExchangeActivityTest {
    private final FakeApi api = new FakeApi();

    @After
    public void tearDown() throws Exception {
        api.stop();
    }

    @Test
    public void exchangesAreListedAndOpenTheAddressList() throws Exception {
        api.reply("/app/getExchangeList", "[{\"id\":5,\"name\":\"Li Lei\",\"tel\":\"13800000000\",\"address\":\"Harbor Rd 1\","
                + "\"time\":\"2021-08-04\",\"goodName\":\"Team scarf\",\"num\":1,\"integral\":\"300\",\"cover\":\"\"}]").start();

        Activity activity = Robolectric.buildActivity(ExchangeActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.tvExchange);
        FakeApi.idleUntil(() -> list.getAdapter().getItemCount() == 1);

        assertEquals(Arrays.asList("Team scarf"), MineScreens.texts(list, R.id.tvName));
        assertEquals(Arrays.asList("Li Lei 13800000000"), MineScreens.texts(list, R.id.tvUserName));
        list.getChildAt(0).findViewById(R.id.buttonQQ).performClick();
        assertEquals(AddressActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
