/*
 * Opens HomeActivity, selects the schedule tab and polls its fragment until the list has rows. It
 * then lays the list out at 1080×1920 to read the first row, and checks the query of the schedule
 * request that LiveApi recorded.
 */
package com.velvera.live.main.matchschedule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.tabs.TabLayout;
import com.velvera.live.LiveApi;
import com.velvera.live.R;
import com.velvera.live.main.HomeActivity;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The schedule tab lists the matches from three hours ago on that the live API stand-in holds, in time order. */
@RunWith(RobolectricTestRunner.class)
public class ScheduleListTest {

    private LiveApi api;

    @After
    public void stopServer() {
        // api is assigned inside the test, so it is still null if the test failed before creating
        // it.
        if (api != null) api.close();
    }

    @Test
    public void scheduleTabListsTheServersMatches() throws Exception {
        api = new LiveApi();

        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)).setup().get();
        ((TabLayout) activity.findViewById(R.id.homeTabs)).getTabAt(1).select();
        RecyclerView list = null;
        // Polls for up to 30 seconds of wall time, idling the main looper each round so the
        // response is delivered. The short sleep gives background work time between rounds.
        long end = System.currentTimeMillis() + 30_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            View fragmentView = activity.getSupportFragmentManager().findFragmentByTag("tab1").getView();
            list = fragmentView.findViewById(R.id.recyclerView);
            // If the deadline passes with no rows, list keeps the empty list and the count
            // assertion below fails.
            if (list.getAdapter().getItemCount() > 0) break;
            Thread.sleep(20);
        }
        // today's live football and basketball matches, one later today, two tomorrow, one the day after
        assertEquals(6, list.getAdapter().getItemCount());
        // RecyclerView creates child views only on layout, so it is measured and laid out at a
        // fixed size before getChildAt(0).
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        View row = list.getChildAt(0);
        assertNotNull(row);
        assertEquals("Northgate Rovers", ((TextView) row.findViewById(R.id.tvHome)).getText().toString());
        assertEquals("Riverside Athletic", ((TextView) row.findViewById(R.id.tvVisit)).getText().toString());

        Uri uri = Uri.parse(api.last("/app/encryptionMatchNew"));
        // type_id 0, day_type 1, page 1 and limit 20 are the values the first load sends.
        // check_time depends on the clock, so only its sign is checked.
        assertEquals("0", uri.getQueryParameter("type_id"));
        assertEquals("1", uri.getQueryParameter("day_type"));
        assertEquals("1", uri.getQueryParameter("page"));
        assertEquals("20", uri.getQueryParameter("limit"));
        assertTrue(Long.parseLong(uri.getQueryParameter("check_time")) > 0);
    }
}
