/*
 * Static helpers that drive the app as a user would under Robolectric. home builds the launcher on
 * a tab, tapRow and click press views, next builds the activity the app asked to start, and await
 * or idle let the paused main looper run its posted work. Each action ends with idle, so the next
 * call sees its effect.
 */
package com.velvera.live;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.google.android.material.tabs.TabLayout;
import com.velvera.live.api.GlobalViewModel;
import com.velvera.live.main.HomeActivity;
import com.velvera.live.main.mine.MineScreens;
import java.util.List;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The way a user goes: the app from its launcher, a bottom tab, taps, the screens they open, what the lists show. */
public final class Flow {
    private Flow() {
    }

    /** The launcher activity on one of its bottom tabs. */
    public static HomeActivity home(int tab) {
        // The tab last shown, which the app keeps (a static LiveData) and opens on.
        GlobalViewModel.INSTANCE.getMainTab().setValue(tab);
        // The tab value is set before the activity is built so it opens on that tab; selecting the
        // tab afterwards also makes it the one shown.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)).setup().get();
        ((TabLayout) home.findViewById(R.id.homeTabs)).getTabAt(tab).select();
        idle();
        return home;
    }

    /** The screen of this type that the app started last, brought up as the system would. */
    public static <T extends Activity> T next(Class<T> type) {
        // Takes started intents off the queue one by one and drops any that target another class,
        // so earlier starts are consumed; the assertion fails when the queue runs out first.
        Intent intent;
        do {
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertNotNull("no " + type.getSimpleName() + " started", intent);
        } while (intent.getComponent() == null || !type.getName().equals(intent.getComponent().getClassName()));
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    /** Serves the main looper until a TextView with {@code id} under {@code root} shows {@code text}; the texts shown. */
    public static List<String> await(View root, int id, String text) throws InterruptedException {
        // LiveApi.idleUntil returns quietly after 30 s, so it is the assertion below that fails
        // when the text never appears.
        LiveApi.idleUntil(() -> MineScreens.texts(root, id).contains(text));
        List<String> shown = MineScreens.texts(root, id);
        assertTrue(text + " not in " + shown, shown.contains(text));
        return shown;
    }

    /** Taps the row (or the text itself) where a TextView {@code id} shows {@code text}. */
    public static void tapRow(View root, int id, String text) {
        View view = find(root, id, text);
        assertNotNull(text + " not shown", view);
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) view = (View) view.getParent();
        view.performClick();
        idle();
    }

    public static void click(View view) {
        // A hidden view fails the test instead of taking a click that no user could make.
        assertTrue(view.isShown());
        view.performClick();
        idle();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View find(View view, int id, String text) {
        // Depth-first; returns the first TextView whose id and exact text both match, and
        // contentEquals compares with the CharSequence as it is.
        if (view.getId() == id && view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (!(view instanceof ViewGroup)) return null;
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), id, text);
            if (found != null) return found;
        }
        return null;
    }
}
