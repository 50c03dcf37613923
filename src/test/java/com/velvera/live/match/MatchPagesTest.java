/*
 * Opens RoomActivity from a schedule row through openMatch, switches to one of its pages by title,
 * and waits for that page's lists to fill from a LiveApi made for each test. Each test checks a
 * value on screen. Through asked, it also checks that a request to the matching endpoint carried
 * the expected parameter. The list helper returns a supplier that yields null until the page
 * fragment exists, so waitRow can poll it.
 */
package com.velvera.live.match;

import static com.velvera.live.main.schedule.ScheduleRun.drawn;
import static com.velvera.live.main.schedule.ScheduleRun.fragment;
import static com.velvera.live.main.schedule.ScheduleRun.next;
import static com.velvera.live.main.schedule.ScheduleRun.openMatch;
import static com.velvera.live.main.schedule.ScheduleRun.page;
import static com.velvera.live.main.schedule.ScheduleRun.texts;
import static com.velvera.live.main.schedule.ScheduleRun.until;
import static com.velvera.live.main.schedule.ScheduleRun.waitRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.net.Uri;
import android.view.View;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.velvera.live.LiveApi;
import com.velvera.live.R;
import com.velvera.live.main.schedule.ScheduleRun;
import com.velvera.live.match.analysis.football.NAnalysisFragment;
import com.velvera.live.match.index.IndexDetailActivity;
import com.velvera.live.match.index.IndexDetailFragment;
import com.velvera.live.match.index.IndexFootballFragment;
import com.velvera.live.room.RoomActivity;
import java.util.function.Supplier;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** M1-M7, M9, M10: the match pages of RoomActivity, opened from a schedule row, fill from the live API stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MatchPagesTest {

    private LiveApi api;

    @Before
    public void start() throws Exception {
        api = new LiveApi();
    }

    @After
    public void stop() {
        api.close();
    }

    private static Supplier<RecyclerView> list(RoomActivity room, Class<? extends Fragment> page, int id) {
        return () -> {
            // Looks the fragment up again on each call, since the page may attach only after
            // polling has begun.
            Fragment f = fragment(room, page);
            return f == null ? null : f.getView().findViewById(id);
        };
    }

    /** Whether a request to the path carried key=value (a room of an earlier test may still poll the same path). */
    private boolean asked(String path, String key, String value) {
        // Compares the decoded parameter exactly rather than by substring, so match_id 30021 does
        // not count as 3002. It accepts any recorded request, not just the latest.
        return api.requested(path).stream().anyMatch(r -> value.equals(Uri.parse(r).getQueryParameter(key)));
    }

    @Test
    public void footballLiveStatsAndTextCommentary() throws Exception {
        RoomActivity room = openMatch("Northgate Rovers");
        page(room, "赛况");
        // The football RealtimeFragment is a different class from the basketball one in the next
        // test.
        Class<? extends Fragment> shown = com.velvera.live.match.realtime.football.RealtimeFragment.class;
        waitRow(list(room, shown, R.id.rvNews), "Goal! Max Dunn scores on the break.");
        waitRow(list(room, shown, R.id.rvEvent), "Max Dunn");
        assertEquals("4", ((android.widget.TextView) fragment(room, shown).getView().findViewById(R.id.tvSheZhengHome)).getText().toString());
        assertTrue(asked("/app/encryptionDetailLive", "match_id", "3002"));
        String header = texts(room.getWindow().getDecorView());
        // The header must show the score "1 - 0" followed by the first-half label, a space, the
        // minutes and an apostrophe. (?s) lets the wildcards cross line breaks, and the optional
        // prefix lets the score be the first text.
        assertTrue(header, header.matches("(?s)(.*\\|)?1 - 0\\|" + room.getString(R.string.firstHalf) + " \\d+'\\|.*"));
    }

    @Test
    public void basketballLiveScoreAndLeaders() throws Exception {
        RoomActivity room = openMatch("Summit Bears");
        page(room, "赛况");
        Class<? extends Fragment> shown = com.velvera.live.match.realtime.basketball.RealtimeFragment.class;
        waitRow(list(room, shown, R.id.rvTeamScore), "26");
        waitRow(list(room, shown, R.id.rvTextLive), "Yul Crane hits a three.");
        // type_id 2 on the live request must come with the basketball match.
        assertTrue(asked("/app/encryptionDetailLive", "type_id", "2"));
    }

    @Test
    public void footballLineUps() throws Exception {
        RoomActivity room = openMatch("Northgate Rovers");
        page(room, "阵容");
        Class<? extends Fragment> shown = com.velvera.live.match.team.football.TeamFragment.class;
        waitRow(list(room, shown, R.id.rvHome), "Kai Lund");
        // The lineup and the player stats each come from their own endpoint, and both must have
        // been asked.
        assertTrue(asked("/app/encryptionMatchLineUp", "id", "3002"));
        assertTrue(asked("/app/encryptionPlayerStats", "match_id", "3002"));
    }

    @Test
    public void basketballBoxScore() throws Exception {
        RoomActivity room = openMatch("Summit Bears");
        page(room, "阵容");
        Class<? extends Fragment> shown = com.velvera.live.match.team.basketball.TeamFragment.class;
        View row = waitRow(list(room, shown, R.id.rvHome), "");
        // The away list must also have rows once the home list has filled.
        assertTrue(texts(row), list(room, shown, R.id.rvAway).get().getAdapter().getItemCount() > 0);
        // the away side's top scorer: the name beside the points, as on the home side
        View page = fragment(room, shown).getView();
        String name = ((android.widget.TextView) page.findViewById(R.id.tvAwayMGN)).getText().toString();
        String points = ((android.widget.TextView) page.findViewById(R.id.tvAwayMG)).getText().toString();
        // The points must be a positive whole number without a leading zero, and the name must
        // contain a Latin letter. For example "31" beside a name passes, while "0" fails.
        assertTrue(name + " " + points, points.matches("[1-9][0-9]*") && name.matches(".*[A-Za-z].*"));
    }

    @Test
    public void oddsTablesAndTheirHistory() throws Exception {
        RoomActivity room = openMatch("Northgate Rovers");
        page(room, "指数");
        View row = waitRow(list(room, IndexFootballFragment.class, R.id.rvIndex), "Harbor Bet");
        // The odds page must ask for data_type 2.
        assertTrue(asked("/app/encryptionMatchData", "data_type", "2"));

        row.performClick();
        IndexDetailActivity detail = next(IndexDetailActivity.class);
        waitRow(() -> {
            IndexDetailFragment f = fragment(detail, IndexDetailFragment.class);
            return f == null ? null : f.getView().findViewById(R.id.rvIndex);
        }, "0.25");
        // Opening a bookmaker's row must ask for its change history by companyid.
        assertTrue(asked("/app/encryptionMatchExponentChange", "companyid", "2"));
    }

    @Test
    public void anchorsCoveringTheMatchOpenTheirRoom() throws Exception {
        // schedule(true) opens the new design, where each match row has a nested list of anchors.
        RecyclerView schedule = fragment(ScheduleRun.schedule(true), com.velvera.live.main.matchschedule.ScheduleTypeNewFragment.class)
                .getView().findViewById(R.id.recyclerView);
        View match = waitRow(() -> schedule, "Northgate Rovers");
        // The nested anchor list is laid out before its children are counted, or it would report
        // none.
        RecyclerView anchors = drawn(match.findViewById(R.id.rvAnchor));
        assertTrue(texts(anchors), anchors.getChildCount() > 0);
        anchors.getChildAt(0).performClick();
        // Tapping the first anchor opens that anchor's room, not the match page.
        assertEquals("5001", next(RoomActivity.class).getRoomId());
    }

    @Test
    public void analysisHistoryFormAndStandings() throws Exception {
        RoomActivity room = openMatch("Northgate Rovers");
        page(room, "分析");
        waitRow(list(room, NAnalysisFragment.class, R.id.rvHomeRecentMatch), "Valley United");
        waitRow(list(room, NAnalysisFragment.class, R.id.rvJFHome), "Total");
        // Goal distribution: Max Dunn's 31st-minute goal in the 30'-45' slot, and a share, not "NaN".
        View page = fragment(room, NAnalysisFragment.class).getView();
        assertEquals("1", ((android.widget.TextView) page.findViewById(R.id.tvJqHomeScore2)).getText().toString());
        assertFalse(((android.widget.TextView) page.findViewById(R.id.tvJqTips)).getText().toString().contains("NaN"));
    }

    @Test
    public void otherLiveRoomsOpen() throws Exception {
        RoomActivity room = openMatch("Northgate Rovers");
        page(room, "直播");
        waitRow(list(room, com.velvera.live.match.living.LivingFragment.class, R.id.recycler_view), "Bears v Suns courtside").performClick();
        // Tapping another room on the match's live page opens that room by its room id.
        assertEquals("5002", com.velvera.live.Flow.next(RoomActivity.class).getRoomId());
    }
}
