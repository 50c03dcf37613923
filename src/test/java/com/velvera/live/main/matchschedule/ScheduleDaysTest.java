/*
 * Opens the schedule through ScheduleRun.schedule(true) before each test and works on the
 * RecyclerView inside ScheduleTypeNewFragment. Requests are checked by parsing the URL that
 * LiveApi recorded last for a path and reading its query parameters. One test goes from a match
 * row to CalendarActivity, then from a calendar day's match to RoomActivity. The other pages the
 * list upward with dispatched touch drags and then returns to today.
 */
package com.velvera.live.main.matchschedule;

import static com.velvera.live.main.schedule.ScheduleRun.click;
import static com.velvera.live.main.schedule.ScheduleRun.drawn;
import static com.velvera.live.main.schedule.ScheduleRun.fragment;
import static com.velvera.live.main.schedule.ScheduleRun.next;
import static com.velvera.live.main.schedule.ScheduleRun.row;
import static com.velvera.live.main.schedule.ScheduleRun.schedule;
import static com.velvera.live.main.schedule.ScheduleRun.texts;
import static com.velvera.live.main.schedule.ScheduleRun.until;
import static com.velvera.live.main.schedule.ScheduleRun.waitRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import com.velvera.live.LiveApi;
import com.velvera.live.R;
import com.velvera.live.calendar.CalendarActivity;
import com.velvera.live.main.HomeActivity;
import com.velvera.live.room.RoomActivity;
import java.util.Calendar;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** S5, S6: the day-by-day schedule (the shipped design), its paging up and its month calendar, against the live API stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ScheduleDaysTest {

    private LiveApi api;
    private HomeActivity home;

    @Before
    public void start() throws Exception {
        api = new LiveApi();
        // Created after LiveApi, so the schedule's first load has the API to reach. The returned
        // HomeActivity is where fragments are looked up.
        home = schedule(true);
    }

    @After
    public void stop() {
        api.close();
    }

    private RecyclerView list() {
        // Looks the view up again on each call, so callers that poll this::list always see the
        // current fragment view.
        return fragment(home, ScheduleTypeNewFragment.class).getView().findViewById(R.id.recyclerView);
    }

    /** A finger dragging the list by dy pixels and letting go. */
    private static void drag(View view, int dy) {
        // All events share the down time t and move forward in 100 ms steps.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 500, 900, 0));
        // Ten moves spread the drag evenly. With dy = -4000, step i sits at 900 - 400·i, ending at
        // y = -3100 before the up event at the same spot.
        for (int i = 1; i <= 10; i++) view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100 * i, MotionEvent.ACTION_MOVE, 500, 900 + dy * i / 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 1100, MotionEvent.ACTION_UP, 500, 900 + dy, 0));
        // Three seconds of looper time let the scroll settle, and let any load the drag started
        // finish, before the caller checks.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
    }

    @Test
    public void monthCalendarCountsMatchesAndListsADay() throws Exception {
        // The calendar icon sits in a match row, so a row must be drawn before it can be clicked.
        View match = waitRow(this::list, "Northgate Rovers");
        click(match, R.id.imgCalendar);
        CalendarActivity calendar = next(CalendarActivity.class);
        Calendar now = Calendar.getInstance();
        // Calendar.MONTH counts from 0, hence the +1. Month index 2 becomes 03, and Locale.US
        // keeps the digits ASCII.
        String month = String.format(java.util.Locale.US, "%04d-%02d", now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1);
        // The count request is sent after the calendar opens, so the test waits until it is
        // recorded before parsing it.
        until(() -> api.last("/app/encryptionCountMatchEnd") != null);
        assertEquals(month, Uri.parse(api.last("/app/encryptionCountMatchEnd")).getQueryParameter("date"));
        assertEquals("1", Uri.parse(api.last("/app/encryptionCountMatchEnd")).getQueryParameter("type_id"));
        RecyclerView days = drawn(calendar.findViewById(R.id.rvCalendar));
        // At least 28 day cells shows that a whole month was drawn.
        assertTrue(days.getChildCount() >= 28);

        RecyclerView matches = calendar.findViewById(R.id.rvMatch);
        View today = waitRow(() -> matches, "Eastport City");
        // texts(matches) is the failure message, listing what the list held if the row is missing.
        assertTrue(texts(matches), row(matches, "Northgate Rovers") != null);
        today.performClick();
        // Tapping that day's match must open RoomActivity for its match id.
        assertEquals("3003", next(RoomActivity.class).getMatchId());
    }

    /** S5: the top of the list pulled down loads the days before; "back to today" reloads from today. */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "h900dp")
    public void pullingTheTopLoadsEarlierDaysAndBackToTodayReloads() throws Exception {
        RecyclerView list = list();
        // Six rows is today's first page. check_time is read only after it, so it is the value the
        // initial load sent.
        until(() -> list.getAdapter().getItemCount() == 6);
        String start = Uri.parse(api.last("/app/encryptionMatchNew")).getQueryParameter("check_time");
        // a phone's screen: the top row (a live match with its anchors) fits, the rest do not; the end of
        // today's list, reached first, has nothing more to load and leaves the way up open
        drag(list, -4000);
        // The first drag moves the finger up, scrolling to the end of today's list; this one pulls
        // down past the top.
        drag(list, 4000);
        // day_type=2 marks the load of earlier days. The list grows from 6 to 11 rows, five added,
        // matching the limit of 5 asserted below.
        until(() -> "2".equals(Uri.parse(api.last("/app/encryptionMatchNew")).getQueryParameter("day_type")) && list.getAdapter().getItemCount() == 11);
        Uri up = Uri.parse(api.last("/app/encryptionMatchNew"));
        // Joined into one string so a single assertion shows all three values: the first load's
        // check_time, page 1 and limit 5.
        assertEquals(start + "|1|5", up.getQueryParameter("check_time") + "|" + up.getQueryParameter("page") + "|" + up.getQueryParameter("limit"));
        waitRow(() -> list, "Harbor FC");

        // A short drag is enough to bring up the back-to-today card.
        drag(list, -150);
        View back = fragment(home, ScheduleTypeNewFragment.class).getView().findViewById(R.id.backDayCardView);
        assertTrue(back.isShown());
        click(back, R.id.backDayBtn);
        // The card hides as soon as it is clicked, before the reload completes.
        assertFalse(back.isShown());
        until(() -> list.getAdapter().getItemCount() == 6);
        assertEquals(6, list.getAdapter().getItemCount());
        // After the reload the earlier day's row is gone, and the first child is today's first
        // match again.
        assertNull(row(list, "Harbor FC"));
        assertTrue(texts(list), texts(list.getChildAt(0)).contains("Northgate Rovers"));
    }
}
