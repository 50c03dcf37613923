/*
 * Opens match 3001 of type 1 through the room's companion start, builds the room activity from the
 * intent it sent, and polls until the intelligence page shows the neutral note. A crash or 30
 * seconds ends the wait early. It then checks the home side's good and bad notes, checks the
 * visiting side's radio button and expects both notes to change. Last, it reads the first
 * intelligence request recorded by the API object and checks its type_id and match_id query
 * parameters.
 */
package com.velvera.live.match.intelligence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.RadioButton;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import com.velvera.live.LiveApi;
import com.velvera.live.R;
import com.velvera.live.room.RoomActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** M8: a match's intelligence page shows the good, bad and neutral notes that the live API stand-in keeps for it. */
@RunWith(RobolectricTestRunner.class)
public class MatchIntelligenceTest {

    @Test
    public void intelligencePageShowsTheNotesOfTheCheckedSide() throws Exception {
        // A one-slot array lets the handler lambda store the crash, because a lambda can only
        // capture effectively final locals; the loop and the check after it read the slot.
        Throwable[] crash = new Throwable[1];
        Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> crash[0] = e);
        Application app = RuntimeEnvironment.getApplication();
        // try-with-resources closes the API object even when an assertion fails, and the finally
        // block restores the thread's handler in every case.
        try (LiveApi api = new LiveApi()) {
            RoomActivity.Companion.start(app, "3001", null, 1);
            // Under Robolectric, start only records the intent on the application, so it is taken
            // back here and built into a real activity.
            Intent intent = shadowOf(app).getNextStartedActivity();
            RoomActivity activity = Robolectric.buildActivity(RoomActivity.class, intent).setup().get();
            IntelligenceFragment page = null;
            TextView neutral = null;
            long end = System.currentTimeMillis() + 30_000;
            // The loop ends on a stored crash, on the deadline, or when the neutral note arrives.
            // Idling runs posted main-thread work, and the short sleep gives background work time
            // to post its result.
            while (crash[0] == null && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
                    // A fragment counts only once its view exists, so findViewById below never
                    // runs on a page that is not yet created; when several match, the last one in
                    // the list wins.
                    if (fragment instanceof IntelligenceFragment && fragment.getView() != null) page = (IntelligenceFragment) fragment;
                }
                if (page != null) {
                    neutral = page.getView().findViewById(R.id.tvNeutral);
                    if ("Heavy rain forecast".contentEquals(neutral.getText())) break;
                }
                Thread.sleep(20);
            }
            // Rethrown before the other assertions, so a crash in the app is reported rather than
            // a null page or a missing text.
            if (crash[0] != null) throw new AssertionError("crash", crash[0]);
            assertNotNull(page);
            assertEquals("Heavy rain forecast", neutral.getText().toString());

            // The home side is checked from the start, so its notes show before any tap.
            assertEquals("Unbeaten in six home games", ((TextView) page.getView().findViewById(R.id.tvGood)).getText().toString());
            assertEquals("Two defenders suspended", ((TextView) page.getView().findViewById(R.id.tvBad)).getText().toString());
            ((RadioButton) page.getView().findViewById(R.id.rbVisit)).setChecked(true);
            assertEquals("Top scorer back from injury", ((TextView) page.getView().findViewById(R.id.tvGood)).getText().toString());
            assertEquals("Lost three away games in a row", ((TextView) page.getView().findViewById(R.id.tvBad)).getText().toString());

            // Takes the first request recorded for that endpoint; Uri.parse then gives access to
            // its query parameters.
            Uri request = Uri.parse(api.requested("/app/encryptionGetIntelligence?").get(0));
            assertEquals("1", request.getQueryParameter("type_id"));
            assertEquals("3001", request.getQueryParameter("match_id"));
        } finally {
            Thread.currentThread().setUncaughtExceptionHandler(null);
        }
    }
}
