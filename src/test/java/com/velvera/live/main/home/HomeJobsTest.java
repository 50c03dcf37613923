/*
 * Runs the home, live and friends tabs of HomeActivity against a LiveApi opened before each test,
 * checking what they show and which requests they send. start installs an uncaught-exception
 * handler and builds the activity. stop removes the handler, closes the api and fails the test if
 * anything crashed meanwhile, even when every assertion passed. The static helpers texts and
 * waitForTexts collect the visible texts under a view and wait for the wanted ones. tab selects a
 * bottom tab and waits for its tagged fragment.
 */
package com.velvera.live.main.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.tabs.TabLayout;
import com.velvera.base.adapter.FragmentAdapter;
import com.velvera.live.LiveApi;
import com.velvera.live.R;
import com.velvera.live.main.HomeActivity;
import com.velvera.live.main.anchor.star.AnchorStarActivity;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** H1-H3, H16-H18: the home and live tabs (and the friends tab's anchors) from the start, against the live API stand-in. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {

    /**
     * Single slot written by the uncaught-exception handler and checked in stop.
     */
    private final Throwable[] crash = new Throwable[1];
    private LiveApi api;
    private HomeActivity home;

    @Before
    public void start() throws Exception {
        // APP's crash handler swallows every uncaught exception; the test wants to see them.
        Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> crash[0] = e);
        api = new LiveApi();
        // Built after the LiveApi, so the activity's start-up requests already reach this test's
        // instance.
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    @After
    public void stop() {
        Thread.currentThread().setUncaughtExceptionHandler(null);
        api.close();
        if (crash[0] != null) throw new AssertionError("crash", crash[0]);
    }

    /** Every text shown under the view. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // Only views actually shown count, so hidden headers or pages cannot satisfy waitForTexts.
        if (view instanceof TextView && view.isShown()) texts.add(((TextView) view).getText().toString());
        // Recurses in child order, keeping duplicates, so the list follows the layout from top to
        // bottom.
        if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        return texts;
    }

    /** Idles until the view shows every text, then says which it misses. */
    public static void waitForTexts(View view, String... wanted) throws InterruptedException {
        LiveApi.idleUntil(() -> texts(view).containsAll(List.of(wanted)));
        // Repeats the check after idleUntil returns, so if the texts never appear the failure
        // lists what was shown.
        assertTrue(texts(view) + " lacks one of " + List.of(wanted), texts(view).containsAll(List.of(wanted)));
    }

    /**
     * Searches depth-first for a visible fragment of the type, descending only into added
     * fragments, since asking an unattached fragment for its child manager throws.
     */
    private static Fragment fragment(FragmentManager fragments, Class<?> type) {
        for (Fragment fragment : fragments.getFragments()) {
            if (type.isInstance(fragment) && fragment.isVisible()) return fragment;
            Fragment child = fragment.isAdded() ? fragment(fragment.getChildFragmentManager(), type) : null;
            if (child != null) return child;
        }
        return null;
    }

    private Fragment tab(int position) throws InterruptedException {
        ((TabLayout) home.findViewById(R.id.homeTabs)).getTabAt(position).select();
        // Waits until the activity has added the fragment tagged tab plus the position, then
        // returns it.
        LiveApi.idleUntil(() -> home.getSupportFragmentManager().findFragmentByTag("tab" + position) != null);
        return home.getSupportFragmentManager().findFragmentByTag("tab" + position);
    }

    @Test
    public void homeFeedShowsBannersTickerHotMatchesPlaybackAndRooms() throws Exception {
        View page = tab(0).getView();
        // H1: ticker, hot matches (a horizontal strip), the hot rooms' grid.
        waitForTexts(page, "Eli Ford signs a new three-year deal", "Northgate v Riverside, live with Coach Lin", "Bears v Suns courtside");
        HomeRecommendHeader header = page.findViewById(R.id.homeHeader);
        assertEquals(View.VISIBLE, header.findViewById(R.id.vpBanner).getVisibility());
        RecyclerView hotMatches = header.findViewById(R.id.rvMatch);
        assertTrue(hotMatches.getChildCount() > 0);
        // The feed must have requested both the recommended matches and the ticker text.
        assertTrue(api.last("/app/encryptionRecommMatch") != null && api.last("/app/encryptionTxtShuff") != null);

        // H2, H3: a category tab lists its rooms, the playback tab the replays. HomeFragment selects its first tab
        // again one second after it built the tabs (the looper's clock moves with the frames drawn): past that, the
        // taps below stay. Each check reads the page the tab shows (pages once shown stay in the pager).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // the recommend grid (loaded a second after its page opens) gets rows on the phone's screen below the tall header
        RecyclerView rooms = page.findViewById(R.id.rvRecommend);
        LiveApi.idleUntil(() -> rooms.getChildCount() > 0);
        // The message gives the item count and grid height, telling a grid whose adapter has rows
        // but lays none out apart from an empty one.
        assertTrue(rooms.getAdapter().getItemCount() + " rooms, grid " + rooms.getHeight() + "px high", rooms.getChildCount() > 0);
        TabLayout categories = page.findViewById(R.id.tabLayout);
        ViewPager pages = page.findViewById(R.id.viewPager);
        // Category tabs use custom views; the one showing Basketball is selected.
        for (int i = 0; i < categories.getTabCount(); i++) {
            View custom = categories.getTabAt(i).getCustomView();
            if (custom != null && texts(custom).contains("Basketball")) categories.getTabAt(i).select();
        }
        // The basketball category's room request carries type=3.
        LiveApi.idleUntil(() -> api.requested("/app/encryptionTypeHostRecommNew?type=3&").size() > 0);
        assertTrue(api.requested("/app/encryptionTypeHostRecommNew?type=3&").size() > 0);
        waitForTexts(shown(pages), "Bears v Suns courtside");
        // The last category tab is the playback tab, whose page lists the replays.
        categories.getTabAt(categories.getTabCount() - 1).select();
        waitForTexts(shown(pages), "Harbor FC 2-1 Valley United, full match");
    }

    private static View shown(ViewPager pages) {
        // Takes the pager's current item from the adapter, which is the page of the selected
        // category.
        return ((FragmentAdapter) pages.getAdapter()).getItem(pages.getCurrentItem()).getView();
    }

    @Test
    public void liveTabShowsAnchorsAndFollowsOne() throws Exception {
        // Signs in first, so the follow below is sent as a logged-in user.
        api.login("13900000020");
        View page = tab(2).getView();
        // H16: the recommend page: ranking, recommended anchors with follow buttons, live rooms.
        waitForTexts(page, "Coach Lin", "Mia Hoops", "Northgate v Riverside, live with Coach Lin");
        RecyclerView anchors = page.findViewById(R.id.rvAnchor);
        LiveApi.idleUntil(() -> anchors.getChildCount() > 0);
        View star = anchors.getChildAt(0).findViewById(R.id.starButton);
        star.performClick();
        LiveApi.idleUntil(() -> api.last("/app/encryptionFollowHost") != null);
        // Clicking the first anchor's star must send a follow with status 1, after which the
        // followed-hosts listing includes Coach Lin.
        assertEquals("1", android.net.Uri.parse(api.last("/app/encryptionFollowHost")).getQueryParameter("status"));
        assertTrue(api.get("/app/encryptionShowFocusHost?&").toString().contains("Coach Lin"));

        // H17: "more" opens the anchor ranking, which shows the followed anchor as followed.
        page.findViewById(R.id.moreButton).performClick();
        // The click is only recorded on the application's shadow, so the ranking activity is built
        // by hand from that intent.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AnchorStarActivity.class.getName(), intent.getComponent().getClassName());
        Activity ranking = Robolectric.buildActivity(AnchorStarActivity.class, intent).setup().get();
        waitForTexts(ranking.getWindow().getDecorView(), "Coach Lin", "Mia Hoops");
    }

    @Test
    public void friendsTabShowsTheRecommendedAnchors() throws Exception {
        // H18: the server's config turns the header on; its anchors come from the host ranking.
        LiveApi.idleUntil(() -> api.last("/app/encryptionServerConfig") != null);
        View page = tab(6).getView();
        waitForTexts(page.findViewById(R.id.anchorRecyclerView), "Coach Lin");
        // The header's anchors come from the host ranking, so that request must have been made.
        assertNotNull(api.last("/app/hostRankingList"));
    }
}
