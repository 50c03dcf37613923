/*
 * Exercises HomeActivity's tabbed schedule under Robolectric, each test opening it with
 * ScheduleRun.schedule(false) and a LiveApi created in start and closed in stop. tabs() finds the
 * outer ScheduleFragment and selectTab switches its TabLayout. leaguePage and finishedPage dig
 * match lists out of nested pagers, and query reads one parameter from the last request LiveApi
 * recorded for a path. drag acts as a finger and pickDay as a calendar user. The tests cover the
 * tab count, loading more on a pull-up, the calendar day, following a match, the ad strip, the
 * live tab, the competition filter and the floating score notice.
 */
package com.velvera.live.main.schedule;

import static com.velvera.live.main.schedule.ScheduleRun.click;
import static com.velvera.live.main.schedule.ScheduleRun.fragment;
import static com.velvera.live.main.schedule.ScheduleRun.idle;
import static com.velvera.live.main.schedule.ScheduleRun.next;
import static com.velvera.live.main.schedule.ScheduleRun.row;
import static com.velvera.live.main.schedule.ScheduleRun.schedule;
import static com.velvera.live.main.schedule.ScheduleRun.texts;
import static com.velvera.live.main.schedule.ScheduleRun.until;
import static com.velvera.live.main.schedule.ScheduleRun.waitRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.CompoundButton;
import androidx.recyclerview.widget.RecyclerView;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.protobuf.ByteString;
import com.velvera.live.LiveApi;
import com.velvera.live.R;
import com.velvera.live.api.GlobalViewModel;
import com.velvera.live.api.Local;
import com.velvera.live.main.HomeActivity;
import com.velvera.live.main.schedule.all.ScheduleFragment;
import com.velvera.live.main.schedule.filter.MatchFilterActivity;
import com.velvera.live.main.schedule.focus.ScheduleFocusFragment;
import com.velvera.live.main.schedule.living.LivingScheduleFragment;
import com.velvera.live.main.schedule.match.CalendarSelectorActivity;
import com.velvera.live.main.schedule.match.MatchListFragment;
import com.velvera.live.main.schedule.match.MessageFloatingService;
import com.velvera.live.main.schedule.setting.MatchSettingActivity;
import com.velvera.live.room.RoomActivity;
import com.velvera.live.widget.MsgBoxNotify;
import errorcode.ClientLogicMsg;
import java.util.Calendar;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/** S1-S4, S8, S9, S11, S12: the tabbed schedule design (domain.json showNewDesign false) against the live API stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ScheduleTabsTest {

    private LiveApi api;
    /**
     * Set by each test from schedule(false) before any helper that looks up its fragments runs.
     */
    private HomeActivity home;

    @Before
    public void start() throws Exception {
        api = new LiveApi();
    }

    @After
    public void stop() {
        api.close();
    }

    /**
     * Fully qualified because the imported ScheduleFragment is a different class, the all-matches
     * page in schedule.all.
     */
    private com.velvera.live.main.schedule.ScheduleFragment tabs() {
        return fragment(home, com.velvera.live.main.schedule.ScheduleFragment.class);
    }

    private void selectTab(int index) {
        ((TabLayout) tabs().getView().findViewById(R.id.tabLayout)).getTabAt(index).select();
        // Idling lets the selected page's fragment be created before the caller looks it up.
        idle();
    }

    /** The match list of the shown league page (HBL first) of the important tab. */
    private RecyclerView leaguePage() {
        MatchListFragment page = fragment(home, MatchListFragment.class);
        // Returns null while no MatchListFragment is found, so callers can poll it.
        return page == null ? null : page.getView().findViewById(R.id.swipe_target);
    }

    private String query(String path, String key) {
        // Reads only the latest request recorded for path, so an earlier request to the same path
        // is not seen.
        return Uri.parse(api.last(path)).getQueryParameter(key);
    }

    /** A finger pulling the view's content by dy pixels. */
    private static void drag(View view, int dy) {
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 900, 0));
        // The gesture starts at y 900 and moves in ten even steps of dy/10, 10 ms apart, before
        // the release at 120 ms. With dy −400 the finger ends at y 500, pulling the content up.
        for (int i = 1; i <= 10; i++) view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, x, 900 + dy * i / 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x, 900 + dy, 0));
        // Three seconds of main-looper time follow, so work scheduled by the release can run.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
    }

    @Test
    public void tabsListTheLeaguesMatches() throws Exception {
        home = schedule(false);
        // The old design has eight tabs. The other tests use index 0 for followed matches, 5 for
        // finished, 6 for live and 7 for the all-matches page.
        assertEquals(8, ((TabLayout) tabs().getView().findViewById(R.id.tabLayout)).getTabCount());
        waitRow(this::leaguePage, "Northgate Rovers");
    }

    /** The All page of the finished tab (nav_type 3), or null before it is shown. */
    private RecyclerView finishedPage() {
        androidx.viewpager.widget.ViewPager tabPager = tabs().getView().findViewById(R.id.viewPager);
        // Item 5 of the outer pager is the finished tab, and item 0 of its own pager is the All
        // page. Each step yields null while a view or adapter is missing, so a polling caller sees
        // null rather than an exception.
        View finished = ((com.velvera.base.adapter.FragmentAdapter) tabPager.getAdapter()).getItem(5).getView();
        androidx.viewpager.widget.ViewPager pages = finished == null ? null : finished.findViewById(R.id.viewPager);
        View all = pages == null || pages.getAdapter() == null ? null : ((com.velvera.base.adapter.FragmentAdapter) pages.getAdapter()).getItem(0).getView();
        return all == null ? null : all.findViewById(R.id.swipe_target);
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "h4000dp")
    public void loadMoreAtTheEndAppendsTheNextPage() throws Exception {
        home = schedule(false);
        selectTab(5);
        waitRow(this::finishedPage, "Bay Sharks");
        RecyclerView list = finishedPage();
        // The first page brings 20 matches, and the pull-up must add page 2's three, making 23.
        until(() -> list.getAdapter().getItemCount() == 20);
        // scrolled to the end, the list's end pulled up as a finger does
        list.scrollToPosition(19);
        idle();
        // The drag goes to the list's parent, which handles the pull. −400 pulls upward.
        drag((View) list.getParent(), -400);
        until(() -> list.getAdapter().getItemCount() == 23);
        assertEquals(23, list.getAdapter().getItemCount());
        // Some recorded request must name nav_type 3, competition 0 and page 2.
        assertTrue(api.requested("/app/encryptionMatchNew6").stream().anyMatch(r -> r.contains("nav_type=3&competition_id=0&") && r.contains("&page=2&")));
        list.scrollToPosition(22);
        // drawn lays the list out, so the row at position 22 has a view to read.
        ScheduleRun.drawn(list);
        // the oldest finished match, the last of page 2
        assertTrue(texts(list), texts(list.getLayoutManager().findViewByPosition(22)).contains("|Fernhill Athletic|Stonebay Wanderers|"));
    }

    @Test
    public void calendarDayReloadsThePages() throws Exception {
        home = schedule(false);
        waitRow(this::leaguePage, "Northgate Rovers");
        pickDay(1);
        // Tomorrow's page shows Valley United and no longer Harbor FC.
        until(() -> row(leaguePage(), "Valley United") != null);
        assertTrue(texts(leaguePage()), row(leaguePage(), "Valley United") != null);
        assertNull(row(leaguePage(), "Harbor FC"));
        // days without a match of this tab reload it too (the calendar opens on this month and pages forward only)
        if (Calendar.getInstance().get(Calendar.DAY_OF_MONTH) > 1) pickDay(-1);
        pickDay(2);
        until(() -> row(leaguePage(), "Valley United") == null);
        assertNull(texts(leaguePage()), row(leaguePage(), "Valley United"));
    }

    /** The day that many days from today, picked in the important tab's calendar and confirmed: the pages ask for it. */
    private void pickDay(int offset) throws InterruptedException {
        click(fragment(home, com.velvera.live.main.schedule.match.MatchFragment.class).getView(), R.id.imgCalendar);
        CalendarSelectorActivity calendar = next(CalendarSelectorActivity.class);
        Calendar date = Calendar.getInstance();
        date.add(Calendar.DAY_OF_MONTH, offset);
        // When the offset lands in the next month, for example today the 31st with offset 1,
        // buttonNextMonth is pressed once before the day is searched.
        if (date.get(Calendar.MONTH) != Calendar.getInstance().get(Calendar.MONTH)) calendar.findViewById(R.id.buttonNextMonth).performClick();
        RecyclerView days = calendar.findViewById(R.id.rvCalendar);
        ScheduleRun.drawn(days);
        for (int i = 0; i < days.getChildCount(); i++) {
            // A day cell matches when its joined texts start with the day number and a bar, such
            // as "7|", so day 7 does not also match 17 or 27.
            if (texts(days.getChildAt(i)).startsWith(date.get(Calendar.DAY_OF_MONTH) + "|")) days.getChildAt(i).performClick();
        }
        ScheduleRun.clickText(calendar.getWindow().getDecorView(), calendar.getString(R.string.confirm));
        // The key takes a 1-based month, hence MONTH + 1. It must equal the date parameter of the
        // latest match request.
        String day = Local.INSTANCE.getKey(date.get(Calendar.YEAR), date.get(Calendar.MONTH) + 1, date.get(Calendar.DAY_OF_MONTH));
        until(() -> day.equals(query("/app/encryptionMatchNew6", "date")));
        assertEquals(day, query("/app/encryptionMatchNew6", "date"));
    }

    @Test
    public void followedMatchShowsInTheSubscribedTabAndOpens() throws Exception {
        api.login("13900000021");
        home = schedule(false);
        View match = waitRow(this::leaguePage, "Northgate Rovers");
        // ivCollect follows the Northgate Rovers match. The wait also requires the latest match
        // request to carry nav_type 4.
        match.findViewById(R.id.ivCollect).performClick();
        until(() -> api.last("/app/encryptionFollowMatch") != null && query("/app/encryptionMatchNew6", "nav_type").equals("4"));
        assertEquals("3002", query("/app/encryptionFollowMatch", "match_id"));
        assertEquals("1", query("/app/encryptionFollowMatch", "status"));

        selectTab(0);
        // The followed list lives in ScheduleFocusFragment on tab 0. Tapping its row must open the
        // room for match 3002.
        View followed = waitRow(() -> fragment(home, ScheduleFocusFragment.class).getView().findViewById(R.id.swipe_target), "Northgate Rovers");
        followed.performClick();
        assertEquals("3002", next(RoomActivity.class).getMatchId());
    }

    @Test
    public void adStripOpensItsPageAndCloses() throws Exception {
        adStrip();
        // signed in, in a new process that opens on the schedule tab: the page is built before the config comes
        api.login("13900000021");
        // With the config cleared and the main tab set to 1, the second adStrip must still show
        // the ad once the config arrives.
        GlobalViewModel.INSTANCE.getServerConfig().setValue(null);
        GlobalViewModel.INSTANCE.getMainTab().setValue(1);
        adStrip();
    }

    private void adStrip() throws InterruptedException {
        home = schedule(false);
        // The ad is checked only after the server config is non-null.
        until(() -> GlobalViewModel.INSTANCE.getServerConfig().getValue() != null);
        View ad = tabs().getView().findViewById(R.id.matchAd);
        assertTrue(ad.isShown());
        click(ad, R.id.imgAd);
        Intent browser;
        // Skips started intents that are not ACTION_VIEW. A null ends the loop and fails the
        // assertion below.
        do browser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        while (browser != null && !Intent.ACTION_VIEW.equals(browser.getAction())); // past the start's permission request
        assertNotNull("the ad opened nothing", browser);
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertTrue(browser.getDataString(), browser.getDataString().endsWith("/page/match_ad.html"));
        // play_off_btn closes the strip, hiding both the strip and its image.
        click(ad, R.id.play_off_btn);
        assertFalse(ad.isShown());
        assertFalse(ad.findViewById(R.id.imgAd).isShown());
    }

    @Test
    public void livingTabShowsOnlyLiveMatches() throws Exception {
        home = schedule(false);
        selectTab(6);
        RecyclerView list = waitList(LivingScheduleFragment.class);
        waitRow(() -> list, "Northgate Rovers");
        assertNull(row(list, "Eastport City"));
        // The live tab's request must carry type_id 1, and Eastport City's match is expected to be
        // missing from the list.
        assertEquals("1", query("/app/encryptionMatch", "type_id"));
    }

    /**
     * Waits until a fragment of the given class exists, then returns its recycler_view.
     */
    private RecyclerView waitList(Class<? extends ScheduleFragment> page) throws InterruptedException {
        until(() -> fragment(home, page) != null);
        return fragment(home, page).getView().findViewById(R.id.recycler_view);
    }

    @Test
    public void competitionFilterNarrowsTheList() throws Exception {
        home = schedule(false);
        selectTab(7);
        RecyclerView list = waitList(ScheduleFragment.class);
        waitRow(() -> list, "Eastport City");
        ScheduleRun.clickText(fragment(home, ScheduleFragment.class).getView(), "筛选");
        // the filter screen is turned (recreated) before a competition is picked
        MatchFilterActivity filter = Robolectric.buildActivity(MatchFilterActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().recreate().get();
        // recreate() rebuilds the filter activity before this wait, so the competition list must
        // come back after the rebuild.
        until(() -> fragment(filter, com.velvera.live.main.schedule.filter.MatchFragment.class) != null);
        View page = fragment(filter, com.velvera.live.main.schedule.filter.MatchFragment.class).getView();
        RecyclerView competitions = page.findViewById(R.id.rvMatch);
        waitRow(() -> competitions, "HBL").performClick();
        click(page, R.id.confirmButton);
        // Confirming finishes the filter screen. The list then narrows to HBL, dropping Eastport
        // City and keeping Northgate Rovers.
        assertTrue(filter.isFinishing());
        until(() -> row(list, "Eastport City") == null);
        assertTrue(texts(list), row(list, "Northgate Rovers") != null);
        assertNull(row(list, "Eastport City"));
    }

    @Test
    public void scoreNoticeFloatsAndOpensTheMatch() throws Exception {
        home = schedule(false);
        click(tabs().getView(), R.id.refreshBtn);
        MatchSettingActivity settings = next(MatchSettingActivity.class);
        // Overlay permission is granted before the switch is clicked, and the click must start
        // MessageFloatingService.
        ShadowSettings.setCanDrawOverlays(true);
        CompoundButton floating = ScheduleRun.find(settings.getWindow().getDecorView(), CompoundButton.class);
        floating.performClick();
        Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(MessageFloatingService.class.getName(), start.getComponent().getClassName());
        // The service is built from the started intent and its command is run by hand, because
        // Robolectric does not run started services itself.
        MessageFloatingService service = Robolectric.buildService(MessageFloatingService.class, start).create().startCommand(0, 1).get();

        // A notice whose data names both teams, the 2-0 score and match 3002. It is fed to the
        // socket manager's message-box handler.
        String notice = "{\"type\":1,\"data\":{\"home_name\":\"Northgate Rovers\",\"away_name\":\"Riverside Athletic\",\"home_score\":\"2\","
                + "\"away_score\":\"0\",\"match_type\":1,\"match_id\":\"3002\",\"time\":\"63'\",\"title\":\"Goal\",\"position\":1}}";
        app.chat.FimSockManager.getInstance().handleMsgBoxNty(ClientLogicMsg.PhpMsgBoxNty.newBuilder()
                .setContent(ByteString.copyFromUtf8(notice)).build());
        // The dispatcher posts at most one notice in 8 s.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(9));
        idle();
        MsgBoxNotify window = null;
        // Keeps the last MsgBoxNotify among the views the shadow window manager holds for the
        // service. If none was added, window stays null and the check below fails.
        for (View view : ((ShadowWindowManagerImpl) Shadow.extract(service.getSystemService(WindowManager.class))).getViews()) {
            if (view instanceof MsgBoxNotify) window = (MsgBoxNotify) view;
        }
        // The window shows the home team, two spaces, the score with a spaced dash, two spaces,
        // then the away team.
        assertTrue(texts(window), texts(window).contains("Northgate Rovers  2 - 0  Riverside Athletic"));
        window.performClick();
        assertEquals("3002", next(RoomActivity.class).getMatchId());
        // onDestroy is called by hand to end the service built above.
        service.onDestroy();
    }
}
