/*
 * Selects each bottom tab from 1 to 7 in turn while no API server answers, and checks how each tab
 * behaves. Every tab must keep its title and show the expected root fragment, tagged tab plus its
 * position. It must also record that position in GlobalViewModel's main tab and be the only
 * visible tab fragment. Uncaught exceptions on the test thread are captured, so a crash while a
 * tab loads fails the test and names the tab's position.
 */
package com.velvera.live.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import com.google.android.material.tabs.TabLayout;
import com.velvera.live.R;
import com.velvera.live.api.GlobalViewModel;
import com.velvera.live.main.anchor.AnchorMainFragment;
import com.velvera.live.main.friends.LiveFriendsFragment;
import com.velvera.live.main.home.BallCircleFragment;
import com.velvera.live.main.matchschedule.ScheduleTypeNewFragment;
import com.velvera.live.main.mine.MMineFragment;
import com.velvera.live.main.subscribe.SubscribeFragment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Every bottom tab shows its root fragment when selected, while no API server answers. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabsTest {

    @Test
    public void eachTabShowsItsRootFragment() throws InterruptedException {
        // APP's crash handler swallows every uncaught exception; the test wants to see them.
        Throwable[] crash = new Throwable[1];
        // A one-element array lets the lambda keep the exception for the checks after each tab.
        Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> crash[0] = e);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class);
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        TabLayout tabs = activity.findViewById(R.id.homeTabs);
        FragmentManager fragments = activity.getSupportFragmentManager();
        // Each row holds the tab position, its title string resource and the class its root
        // fragment must have; tab 0 is left out since the activity starts on it.
        Object[][] expected = {
                {1, R.string.tab_schedule, ScheduleTypeNewFragment.class},
                {2, R.string.tab_anchor, AnchorMainFragment.class},
                {3, R.string.tab_circle, BallCircleFragment.class},
                {4, R.string.tab_subscribe, SubscribeFragment.class},
                {5, R.string.tab_messages, CustomTabFragment.class},
                {6, R.string.tab_friends, LiveFriendsFragment.class},
                {7, R.string.tab_mine, MMineFragment.class},
        };
        for (Object[] row : expected) {
            int position = (Integer) row[0];
            assertEquals(activity.getString((Integer) row[1]), String.valueOf(tabs.getTabAt(position).getText()));
            tabs.getTabAt(position).select();
            // The tab's requests fail (nothing listens on the API host); their replies come back on the main looper.
            for (int i = 0; i < 25; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
            if (crash[0] != null) throw new AssertionError("crash at tab " + position, crash[0]);
            Fragment root = fragments.findFragmentByTag("tab" + position);
            assertTrue(row[2] + " at tab " + position, ((Class<?>) row[2]).isInstance(root));
            assertTrue(root.isVisible());
            assertNotNull(root.getView());
            // The activity must store the selected position in the shared main-tab LiveData.
            assertEquals(position, (int) GlobalViewModel.INSTANCE.getMainTab().getValue());
            for (Fragment other : fragments.getFragments()) {
                // Earlier tabs' fragments stay added but hidden; String.valueOf turns a null tag
                // into "null", so untagged fragments are skipped.
                if (other != root && String.valueOf(other.getTag()).startsWith("tab")) assertFalse(other.isVisible());
            }
        }
        Thread.currentThread().setUncaughtExceptionHandler(null);
        // No tab may have finished the activity.
        assertFalse(activity.isFinishing());
    }
}
