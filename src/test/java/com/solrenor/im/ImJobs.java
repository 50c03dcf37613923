package com.solrenor.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import app.chat.FimSockManager;
import app.chat.LoginHelper;
import com.google.gson.Gson;
import com.solrenor.lib.data.UserData;
import com.solrenor.lib.db.DaoManager;
import com.solrenor.lib.http.api.been.UserBean;
import java.util.List;
import java.util.function.BooleanSupplier;
import servers.im.ImServer;
import com.google.android.material.tabs.TabLayout;
import com.velvera.live.R;
import com.velvera.live.main.HomeActivity;
import java.time.Duration;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The IM job tests' way through the app against the IM server stand-in (stubs/servers, users in its
 * data.json): the app logged in as after an IM login, a second user's socket client speaking the
 * README's frame, Home and its tabs, texts on screen, taps, the screens they open.
 */
public final class ImJobs {

    /**
     * Tab positions in Home's TabLayout, passed to home() and to getTabAt; the Messages tab also
     * carries the unread badge that the conversation tests read.
     */
    public static final int MESSAGES = 5;
    public static final int FRIENDS = 6;

    private ImJobs() {
    }

    /** The app logged in as this stand-in account as an IM login leaves it: its reply kept, the socket up and synced. */
    public static void logIn(ImServer im, String phone) throws InterruptedException {
        UserBean login = new Gson().fromJson("{\"ret\":0,\"fastkey\":\"" + im.login(phone) + "\",\"user\":{\"uid\":" + im.uid(phone)
                + ",\"phonenum\":\"" + phone + "\"},\"server\":[{\"svrip\":\"127.0.0.1\",\"websvrport\":" + im.socketPort() + "}]}", UserBean.class);
        // The reply is stored and the uid's database opened before the sync starts, since the sync
        // reads the server and key from UserData and writes into that database.
        UserData.INSTANCE.copy(login);
        DaoManager.getInstance().init(im.uid(phone));
        LoginHelper.startSyncTask();
        await(() -> IMApp.INSTANCE.getFriends().getValue() != null && im.online(im.uid(phone)));
    }

    /** Runs the main looper until done (replies come on the socket's threads), at most 30 s. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        // The deadline is wall-clock time, and the loop returns without failing on timeout, so
        // callers assert afterwards.
        long end = System.currentTimeMillis() + 30_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            // idleFor moves the looper's clock 20 ms and runs what falls due, so delayed posts
            // also fire; the real sleep lets socket threads deliver meanwhile.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
    }

    /** The app as its launcher opens it, on one of Home's tabs. */
    public static HomeActivity home(int tab) {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Built from the package's launch intent, so Home gets what a launcher start gives it, and
        // taken through create, start and resume by setup().
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, launch).setup().get();
        ((TabLayout) home.findViewById(R.id.homeTabs)).getTabAt(tab).select();
        // Runs the tab selection's fragment change and first loads before the caller looks for
        // views.
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    /**
     * Home on one of its tabs, signed in on its own socket only: Home's start signs in anew, so the login's socket goes
     * first (what it synced stays in the database), and this returns once the stand-in has Home's socket signed in.
     */
    public static HomeActivity homeOnItsSocket(ImServer im, String phone, int tab) throws InterruptedException {
        long uid = im.uid(phone);
        FimSockManager.getInstance().disconnect();
        ImStandIn.await(() -> !im.online(uid));
        HomeActivity home = home(tab);
        ImStandIn.await(() -> im.online(uid));
        return home;
    }

    /** The shown view whose text contains this text, or null. */
    public static TextView find(View view, String text) {
        // Depth-first in child order, so the first match in the tree wins; isShown skips views
        // that are hidden themselves or under a hidden parent, and contains makes it a substring
        // match, e.g. "Who brings the ball" finds the full question.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().contains(text)) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Waits (replies come from the stand-in's threads) until the screen shows this text. */
    public static TextView await(Activity activity, String text) throws InterruptedException {
        // A one-element array lets the lambda hand the view out, since a captured local must be
        // effectively final.
        TextView[] found = {null};
        await(() -> {
            // Each check first runs the looper so it sees views produced by the latest posts.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return (found[0] = find(activity.getWindow().getDecorView(), text)) != null;
        });
        // The wait never fails by itself, so this turns a timeout into a failure naming the
        // missing text.
        assertNotNull("not on screen: " + text, found[0]);
        return found[0];
    }

    /** Waits until a showing dialog has this text, the topmost first (the start's welfare dialog may be above it). */
    public static TextView awaitInDialog(String text) throws InterruptedException {
        TextView[] found = {null};
        await(() -> {
            // idle() runs only tasks already due and does not move the looper's clock.
            shadowOf(Looper.getMainLooper()).idle();
            List<Dialog> shown = ShadowDialog.getShownDialogs();
            // Walks from the last shown dialog backwards; dismissed dialogs stay in ShadowDialog's
            // list, hence the isShowing check.
            for (int i = shown.size() - 1; i >= 0; i--) {
                if (shown.get(i).isShowing() && (found[0] = find(shown.get(i).getWindow().getDecorView(), text)) != null) return true;
            }
            return false;
        });
        assertNotNull("not in the dialog: " + text, found[0]);
        return found[0];
    }

    /** A tap on the view, or on the nearest enclosing one that takes taps. */
    public static void tap(View view) {
        // Climbs parents until one has a click listener, so a text inside a row taps the row.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        // Runs what the click posted, such as a screen start or a fragment change.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The next screen of this type that the app starts (a tap or a reply; others are passed over), created and shown. */
    public static <T extends Activity> T opened(Class<T> type) throws InterruptedException {
        Intent[] found = {null};
        await(() -> {
            Intent next;
            // getNextStartedActivity removes each intent it returns, so intents for other classes
            // passed over here are gone for later calls too.
            while (found[0] == null && (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (next.getComponent() != null && type.getName().equals(next.getComponent().getClassName())) found[0] = next;
            }
            return found[0] != null;
        });
        assertNotNull("nothing started " + type.getSimpleName(), found[0]);
        // Built from the captured intent so the screen gets the extras the app gave it.
        T next = Robolectric.buildActivity(type, found[0]).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return next;
    }

    /** Opens the menu of the screen's title bar (its last icon that takes taps) and taps its item with this text. */
    public static TextView menu(Activity activity, String item) throws InterruptedException {
        View icon = null;
        // Keeps the last clickable ImageView in touchable order, taken as the title bar's menu
        // icon.
        for (View view : activity.getWindow().getDecorView().getTouchables()) {
            if (view instanceof android.widget.ImageView && view.hasOnClickListeners()) icon = view;
        }
        tap(icon);
        TextView found = awaitInDialog(item);
        // The item's text view must be a direct child of the dialog's ListView; performItemClick
        // is given its child index as the position.
        android.widget.ListView list = (android.widget.ListView) found.getParent();
        list.performItemClick(found, list.indexOfChild(found), 0);
        shadowOf(Looper.getMainLooper()).idle();
        return found;
    }

    /** The screen that the last tap on this one started, created and shown. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        // Looks at intents started through this activity first, then at those started through the
        // application.
        Intent started = shadowOf(from).getNextStartedActivity();
        if (started == null) {
            started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertNotNull("nothing started " + type.getSimpleName(), started);
        // Unlike opened(), a screen of another class fails at once instead of being passed over.
        assertEquals(type.getName(), started.getComponent().getClassName());
        T next = Robolectric.buildActivity(type, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return next;
    }
}
