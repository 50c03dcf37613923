/*
 * Builds a live chat screen for tests. It starts ImStandIn, logs an account in, saves that account
 * and its fast key in AppPrefs, brings up HomeActivity, waits until the server lists the user as
 * online, and only then opens ChatActivity on the key shared with a second account. The
 * constructor needs that order, because the chat is opened from the home activity once its
 * connection is up. The static helpers work on any view tree: started drains the application's
 * started-activity queue looking for one component, find walks views depth-first for shown text,
 * and keys and more click through keypads and the input panel, idling the main looper after each
 * tap.
 */
package com.solrenor.im.hongbao;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.core.AppGlobals;
import app.util.AppPrefs;
import com.solrenor.im.ImStandIn;
import com.solrenor.im.chat.ChatActivity;
import com.solrenor.lib.data.UserData;
import com.solrenor.lib.ui.ChatLayout;
import com.velvera.live.main.HomeActivity;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import servers.im.ImServer;

/** Alice (the app, logged in on the IM stand-in) in her chat with Bob, opened over HomeActivity. */
public final class ImChat {
    /**
     * The server started by the constructor; tests close it in their teardown through this field.
     */
    public final ImServer im;
    /**
     * Key built by AppGlobals.combineIds from the logged-in uid and the second account's uid; it
     * is passed to ChatActivity and used in the other device's requests.
     */
    public final long chatKey;
    public final ChatActivity activity;
    public final ChatLayout layout;

    public ImChat() throws Exception {
        im = ImStandIn.start();
        ImStandIn.logIn("13800000001", "alice123", false);
        // kept as the login screen keeps it: the start signs in with it (not as a guest) and connects
        AppPrefs.putString("KEY_ACCOUNT", "13800000001");
        // The fast key is read from the UserData that logIn filled, so logIn must run before this
        // line.
        AppPrefs.putString("KEY_FAST_KEY", UserData.INSTANCE.getFastKey());
        chatKey = AppGlobals.combineIds(UserData.INSTANCE.getUid(), im.uid("13800000002"));
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Waits until the server reports this uid online, so the chat is opened on a connected
        // client.
        ImStandIn.await(() -> im.online(im.uid("13800000001")));
        // chat only asks the framework to start ChatActivity; started then takes that intent from
        // the queue, and Robolectric builds the activity from it.
        ChatActivity.Companion.chat(home, chatKey, "Bob");
        activity = Robolectric.buildActivity(ChatActivity.class, started(ChatActivity.class)).setup().get();
        // The ChatLayout is taken as the first child of the content frame, so the activity's
        // content view must be that layout.
        layout = (ChatLayout) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    /** Opens the input's "more" panel and taps its key with this label. */
    public void more(String label) {
        // The text field's parent is the input row; its child at index 2 is clicked to open the
        // panel, so a change in that row's child order would click a different view.
        ViewGroup row = (ViewGroup) layout.getInputLayout().getInputText().getParent();
        row.getChildAt(2).performClick();
        // find returns null when no shown view has this label, and the click then throws.
        find(layout.getInputLayout(), label).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The next activity of this type that the app starts (others started before it are passed over). */
    public static Intent started(Class<?> type) throws InterruptedException {
        // A one-element array lets the lambda record the match, because locals captured by a
        // lambda must be effectively final.
        Intent[] found = {null};
        ImStandIn.await(() -> {
            Intent next;
            // Each getNextStartedActivity call removes an intent from the queue, so intents for
            // other components are dropped rather than kept for later calls; the loop ends at the
            // first match or an empty queue, and await polls again.
            while (found[0] == null && (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                // Intents without a component, such as implicit ones, never match.
                if (next.getComponent() != null && type.getName().equals(next.getComponent().getClassName())) found[0] = next;
            }
            return found[0] != null;
        });
        // Fails with the type's simple name when await gave up before a match.
        assertNotNull("no " + type.getSimpleName() + " started", found[0]);
        return found[0];
    }

    /** Types digits on a pay keypad (PayNumAdapter rows). */
    public static void keys(RecyclerView pad, String digits) {
        // Each digit is found by its text and clicked, and the looper is idled so the pad's
        // handlers run before the next key.
        for (char c : digits.toCharArray()) {
            find(pad, String.valueOf(c)).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The first shown view under root whose text is {@code text}. */
    public static View find(View root, String text) {
        // A view matches only if it is a TextView, its text equals this string exactly and isShown
        // is true, so hidden copies of a label are passed over.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText()) && root.isShown()) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                // Children are searched in order and the first match wins; null comes back when
                // nothing under root matches.
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
