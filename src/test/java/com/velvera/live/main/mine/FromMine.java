/*
 * Drives a Robolectric HomeActivity to its last tab and follows taps into the activities they
 * start. Each tap reads the started intent from the launching activity's shadow and builds the
 * target from that intent, so the steps chain one after another; shop chains mineTab and two taps.
 * The search helpers walk the view tree depth-first, checking a view before its children in index
 * order, and return null when nothing matches.
 */
package com.velvera.live.main.mine;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.google.android.material.tabs.TabLayout;
import com.velvera.live.LiveApi;
import com.velvera.live.R;
import com.velvera.live.main.HomeActivity;
import com.velvera.live.main.mine.shopmall.ShopMallActivity;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** The way a user goes from the start to the Mine tab and on from there, with the live API stand-in. */
public final class FromMine {
    private FromMine() {
    }

    /** HomeActivity showing its Mine tab (the last one). */
    public static HomeActivity mineTab() throws Exception {
        // setup takes the activity through create, start and resume, so its views exist before the
        // tab lookup.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        TabLayout tabs = home.findViewById(R.id.homeTabs);
        // Using the tab count minus one picks the last tab whatever the number of tabs; on an
        // empty TabLayout getTabAt returns null.
        tabs.getTabAt(tabs.getTabCount() - 1).select();
        // The wallet view appears only once the selected tab's content has been inflated, so the
        // activity is returned only after that.
        LiveApi.idleUntil(() -> home.findViewById(R.id.wallet) != null);
        return home;
    }

    /** Taps the view and starts the activity that the tap asked for. */
    public static <T extends Activity> ActivityController<T> tap(Activity from, View view, Class<T> type) {
        // performClick runs the listener at once, so the intent it starts is recorded before the
        // shadow is read.
        view.performClick();
        // getNextStartedActivity takes the intent off the shadow's record, so a later call sees
        // the next start or null.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started from " + from, next);
        // Building from the same intent gives the new activity the extras the app put on it.
        return Robolectric.buildActivity(type, next).setup();
    }

    /** Mine tab → sign card → Mine screen → its wallet row → the integral shop. */
    public static ShopMallActivity shop() throws Exception {
        HomeActivity home = mineTab();
        MineActivity mine = tap(home, home.findViewById(R.id.sign), MineActivity.class).get();
        return tap(mine, mine.findViewById(R.id.wallet), ShopMallActivity.class).get();
    }

    /** The first view under root of this type. */
    public static View find(View root, Class<? extends View> type) {
        // The root itself is returned when it matches, before any child is looked at.
        if (type.isInstance(root)) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The first shown view under root whose text is {@code text}. */
    public static View withText(View root, String text) {
        // A match needs a TextView, text equal by contentEquals, which also compares spanned text,
        // and isShown, which is false when the view or an ancestor is not visible.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText()) && root.isShown()) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
