/*
 * Checks that the home screen's messages tab lists a conversation stored in the local database,
 * and that the conversation opens its chat. First the test puts the store into a known state. It
 * drops any socket session, makes uid 7 the current user and opens the database for that uid. It
 * also saves the account keys a start signs in with, and stores peer 9 plus a conversation with
 * three unread messages. Then it launches the app's start activity, selects tab 5, waits for the
 * row and clicks it.
 */
package com.velvera.live.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.time.Duration;
import androidx.fragment.app.Fragment;
import app.core.AppGlobals;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.solrenor.im.chat.ChatActivity;
import com.solrenor.im.conversion.MessageFragment;
import com.solrenor.lib.data.UserData;
import com.solrenor.lib.db.ConversationManager;
import com.solrenor.lib.db.DaoManager;
import com.solrenor.lib.db.UserManager;
import com.solrenor.lib.entity.Conversation;
import com.solrenor.lib.entity.User;
import com.solrenor.lib.http.api.been.UserBean;
import com.velvera.live.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CustomTabFragmentTest {

    /**
     * Depth-first search for the first TextView whose text equals the given string exactly;
     * returns null when nothing under the view matches.
     */
    private static TextView findText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void messagesTabListsStoredConversationsAndOpensTheChat() throws Exception {
        // no socket session of another test's user left to switch the message store
        app.chat.FimSockManager.getInstance().disconnect();
        // Makes user 7 the current user from a minimal server reply, ahead of opening that user's
        // database.
        UserData.INSTANCE.copy(new Gson().fromJson("{\"ret\":0,\"user\":{\"uid\":7}}", UserBean.class));
        // Opened for uid 7, so the user and conversation saved below land in that user's store.
        DaoManager.getInstance().init(7);
        // as a login leaves it: the saved account that the start signs in with again
        app.util.AppPrefs.putString("KEY_ACCOUNT", "13800000007");
        app.util.AppPrefs.putString("KEY_FAST_KEY", "saved-key");
        // The conversation id is built by AppGlobals.combineIds from both user ids; the same value
        // must come back as the chat's chatId extra.
        long chatKey = AppGlobals.combineIds(7, 9);
        User peer = new User();
        peer.setId(9);
        peer.setNickName("Peer Nine");
        UserManager.getInstance().addOrUpdateUser(peer);
        Conversation stored = new Conversation();
        stored.setId(chatKey);
        stored.setUnreadCount(3);
        ConversationManager.getInstance().addOrUpdateConversation(stored);

        Application app = RuntimeEnvironment.getApplication();
        // Starts the app through its launch intent, as a launcher would.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class, launch).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        TabLayout tabs = activity.findViewById(R.id.homeTabs);
        // Tab 5 is the messages tab; its root fragment is tagged tab5.
        tabs.getTabAt(5).select();
        shadowOf(Looper.getMainLooper()).idle();

        Fragment tab = activity.getSupportFragmentManager().findFragmentByTag("tab5");
        assertTrue(tab instanceof CustomTabFragment);
        Fragment messages = tab.getChildFragmentManager().findFragmentById(R.id.container);
        assertTrue(messages instanceof MessageFragment);

        // MessageFragment reads the conversations from the database on a worker thread
        TextView name = null;
        // Twenty seconds in nanoseconds; the loop fails once that passes without the row
        // appearing.
        long deadline = System.nanoTime() + 20_000_000_000L;
        while (name == null) {
            assertTrue("the stored conversation is not listed", System.nanoTime() < deadline);
            Thread.sleep(20);
            // the list is laid out on the next frame
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            name = findText(messages.requireView(), "Peer Nine");
        }
        // The unread count of 3 stored above must be shown as text.
        assertNotNull(findText(messages.requireView(), "3"));

        View row = name;
        // Climbs from the name text to the nearest ancestor with a click listener, so the click
        // reaches the view the list attached its handler to.
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        row.performClick();
        // Robolectric records the start instead of launching it; the recorded intent must target
        // ChatActivity with the conversation id.
        Intent chat = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(chatKey, chat.getLongExtra("chatId", 0));
    }
}
