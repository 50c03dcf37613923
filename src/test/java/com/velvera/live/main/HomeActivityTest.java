/*
 * Launches the app from its launcher intent and checks the tab bar. There must be eight tabs with
 * the home fragment shown first and the mine fragment shown once tab 7 is selected. A GoMainEvent
 * posted on the default EventBus must bring the home tab back. Each tab's root fragment is looked
 * up by its tag, tab followed by the position.
 */
package com.velvera.live.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import com.google.android.material.tabs.TabLayout;
import com.solrenor.lib.event.GoMainEvent;
import com.velvera.app.APP;
import com.velvera.live.R;
import com.velvera.live.api.GlobalViewModel;
import com.velvera.live.main.home.HomeMainFragment;
import com.velvera.live.main.mine.MMineFragment;
import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    private HomeActivity launch() {
        Application app = RuntimeEnvironment.getApplication();
        // The test application must be the app's own APP class, so its start-up runs as it does in
        // the app.
        assertTrue(app instanceof APP);
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(HomeActivity.class.getName(), intent.getComponent().getClassName());
        // the tab last shown is kept in a static LiveData that outlives another test's start
        GlobalViewModel.INSTANCE.getMainTab().setValue(0);
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        // Idling the main looper runs the posted work, so the first tab's fragment is added and
        // visible.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void appStartsOnTheHomeTabAndSwitchesTabs() {
        HomeActivity activity = launch();
        TabLayout tabs = activity.findViewById(R.id.homeTabs);
        assertEquals(8, tabs.getTabCount());
        assertEquals(activity.getString(R.string.tab_home), String.valueOf(tabs.getTabAt(0).getText()));
        FragmentManager fragments = activity.getSupportFragmentManager();
        Fragment home = fragments.findFragmentByTag("tab0");
        assertTrue(home instanceof HomeMainFragment);
        assertTrue(home.isVisible());

        tabs.getTabAt(7).select();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(fragments.findFragmentByTag("tab7") instanceof MMineFragment);
        assertTrue(fragments.findFragmentByTag("tab7").isVisible());
        // Switching tabs hides the home fragment without removing it; the same instance is checked
        // again at the end.
        assertFalse(home.isVisible());

        // GoMainEvent(0, 0) leads back to tab 0; after idling, both the selected tab and the
        // visible fragment are home again.
        EventBus.getDefault().post(new GoMainEvent(0, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, tabs.getSelectedTabPosition());
        assertTrue(home.isVisible());
    }
}
