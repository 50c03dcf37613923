/*
 * Drives HomeActivity to its schedule tab and on to a match's RoomActivity under Robolectric,
 * idling the main looper between steps. A static crash field, filled by the uncaught-exception
 * handler that schedule installs, makes every idle fail with the exception the app threw on the
 * main thread. schedule must therefore run first in each test, to reset the field and install the
 * handler. The lookup helpers find fragments, views, list rows by text and the last started
 * activity, and openMatch chains them together.
 */
package com.velvera.live.main.schedule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.tabs.TabLayout;
import com.velvera.live.R;
import com.velvera.live.dao.NetDao;
import com.velvera.live.main.HomeActivity;
import com.velvera.live.room.RoomActivity;
import java.util.function.BooleanSupplier;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The way a user goes to the schedule and the match pages: HomeActivity, its Schedule tab, a row, RoomActivity. */
public final class ScheduleRun {

    /** The first exception the app threw on the main thread (APP's own handler would swallow it). */
    private static Throwable crash;

    private ScheduleRun() {
    }

    /** Starts HomeActivity on its Schedule tab in the design that domain.json's showNewDesign picks. */
    public static HomeActivity schedule(boolean newDesign) {
        // The field is static and outlives each test, so a crash left from an earlier test is
        // cleared here.
        crash = null;
        // The handler records the exception instead of letting it end the thread; idle rethrows
        // it.
        Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> crash = e);
        // The static flag is set before the activity is built, and it stays set for later tests
        // until the next call.
        NetDao.showNewDesign = newDesign;
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)).setup().get();
        ((TabLayout) home.findViewById(R.id.homeTabs)).getTabAt(1).select();
        idle();
        return home;
    }

    public static void idle() {
        // Runs every task due on the main looper; the check after it turns a recorded crash into a
        // test failure, with the crash as its cause.
        shadowOf(Looper.getMainLooper()).idle();
        if (crash != null) throw new AssertionError("crash", crash);
    }

    /** Idles the main looper until done holds (30 s at most), failing on a crash. */
    public static void until(BooleanSupplier done) throws InterruptedException {
        // Wall-clock deadline: a condition that holds on the third round returns after two 20 ms
        // sleeps plus the idling; on timeout, one last idle runs and the method returns without
        // failing, leaving the caller's assertion to report it.
        long end = System.currentTimeMillis() + 30_000;
        while (System.currentTimeMillis() < end) {
            idle();
            if (done.getAsBoolean()) return;
            Thread.sleep(20);
        }
        idle();
    }

    /** The shown fragment of that class, searched through the child fragments. */
    public static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        return fragment(activity.getSupportFragmentManager().getFragments(), type);
    }

    private static <T extends Fragment> T fragment(java.util.List<Fragment> fragments, Class<T> type) {
        for (Fragment f : fragments) {
            // A fragment without a view is passed over; only added fragments are searched for
            // children, since getChildFragmentManager throws on a fragment that is not attached.
            if (type.isInstance(f) && f.getView() != null) return type.cast(f);
            T child = f.isAdded() ? fragment(f.getChildFragmentManager().getFragments(), type) : null;
            if (child != null) return child;
        }
        return null;
    }

    /** Lays the list out on a phone screen, as a shown screen does, and returns it. */
    public static RecyclerView drawn(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    /** The texts of the view and all views in it. */
    public static String texts(View view) {
        StringBuilder out = new StringBuilder();
        // The '|' after each text keeps neighbouring texts apart, so "A" and "B" give "A|B|" and a
        // search for "AB" does not match across them.
        if (view instanceof TextView) out.append(((TextView) view).getText()).append('|');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out.toString();
    }

    /** The drawn row of the list whose texts contain the text, or null. */
    public static View row(RecyclerView list, String text) {
        // Lays the list out first, so its rows exist as children.
        drawn(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
        }
        return null;
    }

    /** Waits for a drawn row with the text in the list that the lookup finds. */
    public static View waitRow(java.util.function.Supplier<RecyclerView> list, String text) throws InterruptedException {
        // The supplier is asked again on each round, since the list and its adapter may not exist
        // yet; all checks sit inside the loop.
        until(() -> list.get() != null && list.get().getAdapter() != null && row(list.get(), text) != null);
        assertNotNull("no list", list.get());
        View row = row(list.get(), text);
        // On failure, the message lists the adapter's row count and every text in the list.
        assertNotNull("row with " + text + " in " + (list.get().getAdapter() == null ? "no adapter" : list.get().getAdapter().getItemCount()
                + " rows: " + texts(list.get())), row);
        return row;
    }

    /** Shows the room's page with that tab title, as a tap on its tab does. */
    public static void page(RoomActivity room, String title) {
        androidx.viewpager.widget.ViewPager pager = find(room.getWindow().getDecorView(), androidx.viewpager.widget.ViewPager.class);
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            // There is no break, so the last page with that title wins; passing false switches
            // pages without a scroll animation.
            if (title.contentEquals(pager.getAdapter().getPageTitle(i))) pager.setCurrentItem(i, false);
        }
        // Fails when no title matched, since the current page was then left unchanged.
        assertEquals(title, String.valueOf(pager.getAdapter().getPageTitle(pager.getCurrentItem())));
        idle();
    }

    /** Taps the view with that id inside the root. */
    public static void click(View root, int id) {
        View view = root.findViewById(id);
        assertNotNull("no view " + id, view);
        view.performClick();
        idle();
    }

    /** Taps the view that shows the text inside the root. */
    public static void clickText(View root, String text) {
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        // findViewsWithText matches views whose text contains the text, ignoring case, so a second
        // view holding it also fails this check.
        assertEquals(text, 1, found.size());
        found.get(0).performClick();
        idle();
    }

    /** The first view of that class in the tree. */
    public static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Builds the activity that the app started last, checking its class. */
    public static <T extends Activity> T next(Class<T> type) {
        // Reads from the application's shadow, so activities started from any context are seen.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no activity started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // Builds the activity from the app's own intent and runs setup, so it is resumed with the
        // app's extras.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** From the start: the (new design) schedule's row of the match with that home team, tapped; its RoomActivity. */
    public static RoomActivity openMatch(String home) throws InterruptedException {
        HomeActivity activity = schedule(true);
        // The fragment tagged tab1 is looked up anew on each round, and its list is searched for
        // the home team's row.
        View row = waitRow(() -> activity.getSupportFragmentManager().findFragmentByTag("tab1").getView()
                .findViewById(R.id.recyclerView), home);
        row.performClick();
        RoomActivity room = next(RoomActivity.class);
        // Waits until the room holds more than one fragment before handing it back.
        until(() -> room.getSupportFragmentManager().getFragments().size() > 1);
        return room;
    }
}
