/*
 * Exercises the subscriptions tab that Flow.home(4) opens, against a LiveApi made for each test:
 * changing the followed leagues, and starring one of today's matches. The matches helper moves the
 * tab's inner ViewPager to its second page and returns the MatchFragment view. Both tests reopen
 * the home screen through it to see what survives a reload. The requests the api records show
 * whether a follow was sent.
 */
package com.velvera.live.main.subscribe;

import static com.velvera.live.main.schedule.ScheduleRun.fragment;
import static com.velvera.live.main.schedule.ScheduleRun.row;
import static com.velvera.live.main.schedule.ScheduleRun.until;
import static com.velvera.live.main.schedule.ScheduleRun.waitRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;
import androidx.recyclerview.widget.RecyclerView;
import com.velvera.live.Flow;
import com.velvera.live.LiveApi;
import com.velvera.live.R;
import com.velvera.live.main.HomeActivity;
import com.velvera.live.main.schedule.ScheduleRun;
import com.velvera.live.main.subscribe.league.LeagueActivity;
import com.velvera.live.main.subscribe.match.MatchFragment;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** S7, S10: the subscriptions tab's followed leagues and today's matches, starred, against the live API stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SubscribeJobsTest {

    private LiveApi api;

    @Before
    public void start() throws Exception {
        api = new LiveApi();
    }

    @After
    public void stop() {
        api.close();
    }

    /** The subscriptions tab on its matches page. */
    private View matches(HomeActivity home) {
        ((androidx.viewpager.widget.ViewPager) fragment(home, SubscribeFragment.class).getView().findViewById(R.id.viewPager)).setCurrentItem(1, false);
        // The page is switched with no smooth scroll, and the looper is idled, so MatchFragment is
        // attached before the lookup.
        Flow.idle();
        return fragment(home, MatchFragment.class).getView();
    }

    @Test
    public void s10FollowedLeaguesAreChangedAndListTheirMatches() throws Exception {
        // The test signs in first, so that picking leagues is expected to reach the server.
        api.login("13900000031");
        HomeActivity home = Flow.home(4);
        View page = matches(home);
        Flow.click(page.findViewById(R.id.changeButton));
        LeagueActivity leagues = Flow.next(LeagueActivity.class);
        RecyclerView all = ScheduleRun.find(leagues.getWindow().getDecorView(), RecyclerView.class);
        waitRow(() -> all, "Harbor League").performClick();
        Flow.idle();
        // Confirms the choice with the Button found in the activity's window; the activity must
        // then finish.
        ScheduleRun.find(leagues.getWindow().getDecorView(), android.widget.Button.class).performClick();
        until(() -> leagues.isFinishing());
        // The follow request must carry 101.
        assertTrue(api.last("/app/encryptionFocusLeague").contains("101"));
        page = matches(Flow.home(4));
        // An effectively final copy, because page was reassigned and the lambdas below cannot
        // capture it.
        View p = page;
        waitRow(() -> p.findViewById(R.id.rvLeague), "Harbor League");
        waitRow(() -> p.findViewById(R.id.rvMatch), "Northgate Rovers");
    }

    @Test
    public void s7StarATodaysMatchKeepsItAfterAReload() throws Exception {
        View page = matches(Flow.home(4));
        View match = waitRow(() -> page.findViewById(R.id.rvTodayMatch), "Northgate Rovers");
        match.findViewById(R.id.ivCollect).performClick();
        Flow.idle();
        // A star tapped while signed out must send no focus request.
        assertNull(api.last("/app/encryptionFocusEvent"));
        api.login("13900000032");
        View again = matches(Flow.home(4));
        View row = waitRow(() -> again.findViewById(R.id.rvTodayMatch), "Northgate Rovers");
        row.findViewById(R.id.ivCollect).performClick();
        // Waits for the task-end request, which the test takes as the mark that the star has been
        // handled.
        until(() -> api.last("/app/encryptionTaskEnd") != null);
        // The focus request must carry the match id joined to 1 by an underscore.
        assertTrue(api.last("/app/encryptionFocusEvent").contains("3002_1"));
        View reloaded = matches(Flow.home(4));
        // Reloads the home screen and polls until the row shows the collected icon.
        until(() -> starred(row(reloaded.findViewById(R.id.rvTodayMatch), "Northgate Rovers")));
        assertTrue(starred(row(reloaded.findViewById(R.id.rvTodayMatch), "Northgate Rovers")));
    }

    /**
     * Compares the resource the star's drawable was built from, read through its Robolectric
     * shadow. A null row counts as not starred, so until can poll before the row exists.
     */
    private static boolean starred(View row) {
        return row != null && shadowOf(((ImageView) row.findViewById(R.id.ivCollect)).getDrawable()).getCreatedFromResId() == R.mipmap.ic_schedule_collected;
    }
}
