/*
 * Opens the room screen in two ways while its info request fails: as a live room from a Live
 * entity, and as a match from an id and a type. It then checks which tab titles and fragments the
 * pager ends up with. open() takes the intent that the companion's start recorded, builds the
 * activity, and idles the main looper until the ViewPager gets an adapter, a crash is caught or 30
 * seconds pass. The find, titles and hosted helpers then walk the view tree and the fragment
 * manager. A test must call a start method before open(), because open() reads the next started
 * activity.
 */
package com.velvera.live.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.tabs.TabLayout;
import com.velvera.live.entity.Live;
import com.velvera.live.match.index.IndexFootballFragment;
import com.velvera.live.match.intelligence.IntelligenceFragment;
import com.velvera.live.match.living.LivingFragment;
import com.velvera.live.room.chat.ChatFragment;
import com.velvera.live.room.empty.EmptyFragment;
import com.velvera.player.VideoPlayer;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The live room / match screen opened as its callers open it, while no API server answers. */
@RunWith(RobolectricTestRunner.class)
public class RoomActivityTest {

    /**
     * The start calls and open() share this application, so the intent that start records is the
     * one open() reads back.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** Starts the intent that the companion's start sent, and waits until the failed request built the pages. */
    private RoomActivity open() throws InterruptedException {
        // APP's crash handler swallows every uncaught exception; the test wants to see them.
        Throwable[] crash = new Throwable[1];
        // Installed before the activity is built, so an uncaught exception on this thread during
        // setup or the wait is stored in the slot rather than lost.
        Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> crash[0] = e);
        Intent intent = shadowOf(app).getNextStartedActivity();
        // Confirms that the start method aimed at this activity; with no pending intent, the call
        // fails here with a NullPointerException.
        assertEquals(RoomActivity.class.getName(), intent.getComponent().getClassName());
        RoomActivity activity = Robolectric.buildActivity(RoomActivity.class, intent).setup().get();
        ViewPager pager = find(activity.getWindow().getDecorView(), ViewPager.class);
        long end = System.currentTimeMillis() + 30_000;
        // The adapter is set only once the pages are built after the failed request. The loop
        // stops early on a crash and gives up after 30 seconds, leaving the assertion below to
        // report the missing adapter.
        while (pager.getAdapter() == null && crash[0] == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // One more idle runs work posted while the adapter was being set, so the fragments have
        // views before the tests read them.
        shadowOf(Looper.getMainLooper()).idle();
        // Restored before any throw, so a failure here does not leave the handler on the thread.
        Thread.currentThread().setUncaughtExceptionHandler(null);
        if (crash[0] != null) throw new AssertionError("crash", crash[0]);
        assertNotNull("pages built after the request failed", pager.getAdapter());
        return activity;
    }

    /**
     * Depth-first and pre-order: the view itself is tested first and the first match in child
     * order wins; it returns null when nothing in the tree matches.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static List<String> titles(RoomActivity activity) {
        TabLayout tabs = find(activity.getWindow().getDecorView(), TabLayout.class);
        List<String> titles = new ArrayList<>();
        // String.valueOf turns a tab with no text into "null" instead of throwing, so such a tab
        // still appears in the compared list.
        for (int i = 0; i < tabs.getTabCount(); i++) titles.add(String.valueOf(tabs.getTabAt(i).getText()));
        return titles;
    }

    /**
     * Every hosted fragment must already have a view, so an attached fragment whose view is not
     * yet created fails here instead of being counted.
     */
    private static List<Class<?>> hosted(RoomActivity activity) {
        List<Class<?>> classes = new ArrayList<>();
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            assertNotNull(fragment.getView());
            classes.add(fragment.getClass());
        }
        return classes;
    }

    @Test
    public void liveRoomOpensWithItsChatWhenTheRoomInfoFails() throws InterruptedException {
        Live live = new Live();
        live.setRoomId("1001");
        live.setGroupId("g1001");
        live.setLiveUrl("http://127.0.0.1:9/live/1001.m3u8");
        RoomActivity.Companion.start(app, live);
        RoomActivity activity = open();

        assertEquals("1001", activity.getRoomId());
        assertEquals("g1001", activity.getChatRoomId());
        // A live room ends up with a single tab; the list is compared in order, so an extra or
        // reordered tab fails.
        assertEquals(List.of("聊天"), titles(activity));
        assertEquals(List.of(ChatFragment.class), hosted(activity));
        assertEquals(View.VISIBLE, find(activity.getWindow().getDecorView(), VideoPlayer.class).getVisibility());
    }

    @Test
    public void matchOpensTheMatchDetailPagesWhenTheMatchInfoFails() throws InterruptedException {
        RoomActivity.Companion.start(app, "77", null, 1);
        RoomActivity activity = open();

        assertEquals("77", activity.getMatchId());
        assertEquals(Integer.valueOf(1), activity.getMatchType());
        // The seven titles are compared in order, as the tab strip shows them.
        assertEquals(List.of("聊天", "直播", "赛况", "分析", "指数", "阵容", "情报"), titles(activity));
        // No stream: the score line stands in for the player.
        assertEquals(View.GONE, find(activity.getWindow().getDecorView(), VideoPlayer.class).getVisibility());
        List<Class<?>> pages = hosted(activity);
        // The count must match the seven titles. Only the first fragment's class is pinned to
        // EmptyFragment; the rest are checked for presence, so their order in the manager's list
        // may change without failing.
        assertEquals(7, pages.size());
        assertEquals(EmptyFragment.class, pages.get(0));
        assertTrue(pages.contains(LivingFragment.class));
        assertTrue(pages.contains(com.velvera.live.match.realtime.football.RealtimeFragment.class));
        assertTrue(pages.contains(IndexFootballFragment.class));
        assertTrue(pages.contains(com.velvera.live.match.team.football.TeamFragment.class));
        assertTrue(pages.contains(IntelligenceFragment.class));
    }
}
