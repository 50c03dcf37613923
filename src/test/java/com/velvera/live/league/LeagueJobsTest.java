/*
 * Walks the league library screens end to end under Robolectric, each test with a LiveApi created
 * in start and closed in stop. library() taps the league-library button on home tab 1 and waits
 * until the hot list shows Harbor League. leaguePage then taps a hot league, selects a tab of
 * LeagueDataActivity and returns that tab fragment's view. Tests assert on row texts read through
 * Flow and MineScreens, on the activities Flow.next reports as started, and on the query strings
 * LiveApi records for its endpoints.
 */
package com.velvera.live.league;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.tabs.TabLayout;
import com.velvera.base.activity.FragmentContainerActivity;
import com.velvera.live.Flow;
import com.velvera.live.LiveApi;
import com.velvera.live.R;
import com.velvera.live.league.area.AreaCompetitionActivity;
import com.velvera.live.league.area.country.competition.CompetitionActivity;
import com.velvera.live.league.info.player.PlayerInfoActivity;
import com.velvera.live.league.info.team.TeamInfoActivity;
import com.velvera.live.league.info.team.schedule.TeamScheduleFragment;
import com.velvera.live.main.mine.MineScreens;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** L1-L8: the league library from the schedule tab, a league's pages, its teams, players and areas, from the live API stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LeagueJobsTest {

    /**
     * Created in start and closed in stop for every test. Tests read the requests it recorded
     * through last.
     */
    private LiveApi api;

    @Before
    public void start() throws Exception {
        api = new LiveApi();
    }

    @After
    public void stop() {
        api.close();
    }

    /** Schedule tab, then its league library link. */
    private FragmentContainerActivity library() throws Exception {
        Flow.click(Flow.home(1).findViewById(R.id.leagueLibraryBtn));
        FragmentContainerActivity library = Flow.next(FragmentContainerActivity.class);
        // Blocks until a hot row's tvName reads Harbor League, so callers get a library whose list
        // has loaded.
        Flow.await(library.findViewById(R.id.rvHot), R.id.tvName, "Harbor League");
        return library;
    }

    /** The Harbor League's data page, opened from the library, on one of its tabs; that tab's page. */
    private View leaguePage(int tab) throws Exception {
        return leaguePage(library(), "Harbor League", tab);
    }

    /** The data page of a league the library lists as hot, on one of its tabs; that tab's page. */
    private View leaguePage(FragmentContainerActivity library, String name, int tab) throws Exception {
        Flow.tapRow(library.findViewById(R.id.rvHot), R.id.tvName, name);
        LeagueDataActivity league = Flow.next(LeagueDataActivity.class);
        ((TabLayout) league.findViewById(R.id.tabLayout)).getTabAt(tab).select();
        Flow.idle();
        // The tab's page is taken from the pager adapter by the same index. requireView throws if
        // that fragment has no view yet, which is why Flow.idle runs first after the tab is
        // selected.
        return ((LeagueDataFragmentAdapter) ((ViewPager) league.findViewById(R.id.viewPager)).getAdapter()).getItem(tab).requireView();
    }

    @Test
    public void l8LibraryShowsHotAndTodaysLeaguesAndAreas() throws Exception {
        FragmentContainerActivity library = library();
        assertTrue(MineScreens.texts(library.findViewById(R.id.rvHot), R.id.tvName).contains("Continental Cup"));
        // The basketball league is absent from the hot list until the basketball radio button
        // switches it, which the last lines of this test check.
        assertFalse(MineScreens.texts(library.findViewById(R.id.rvHot), R.id.tvName).contains("Metro Basketball League"));
        Flow.await(library.findViewById(R.id.rvToday), R.id.tvName, "HBL");
        Flow.await(library.findViewById(R.id.areaList), View.NO_ID, "Europe");
        Flow.click(library.findViewById(R.id.rbBasketball));
        Flow.await(library.findViewById(R.id.rvHot), R.id.tvName, "Metro Basketball League");
    }

    @Test
    public void l1LeaguePageHasItsFourTabs() throws Exception {
        Flow.tapRow(library().findViewById(R.id.rvHot), R.id.tvName, "Harbor League");
        Activity league = Flow.next(LeagueDataActivity.class);
        assertEquals("Harbor League", String.valueOf(league.getTitle()));
        assertEquals(4, ((TabLayout) league.findViewById(R.id.tabLayout)).getTabCount());
        // The data page asks the server for competition_id=101, the id of the Harbor League row.
        assertTrue(api.last("/app/encryptionGetSeaonTableDetail").contains("competition_id=101"));
    }

    @Test
    public void l2ScheduleGoesRoundByRound() throws Exception {
        View page = leaguePage(1);
        Flow.await(page, R.id.tvRound, "1");
        Flow.await(page.findViewById(R.id.rvMatch), R.id.tvHome, "Harbor FC");
        // Round 1 shows first. After nextRoundButton the round reads 2 and the match list is
        // replaced rather than extended, as the absence of Harbor FC shows.
        Flow.click(page.findViewById(R.id.nextRoundButton));
        Flow.await(page, R.id.tvRound, "2");
        List<String> home = Flow.await(page.findViewById(R.id.rvMatch), R.id.tvHome, "Northgate Rovers");
        assertFalse(home.contains("Harbor FC"));
    }

    @Test
    public void l3StandingsRowOpensTheTeam() throws Exception {
        View page = leaguePage(0);
        Flow.await(page.findViewById(R.id.rvRanking), R.id.tvName, "Valley United");
        Flow.tapRow(page.findViewById(R.id.rvRanking), R.id.tvName, "Valley United");
        TeamInfoActivity team = Flow.next(TeamInfoActivity.class);
        // Tapping the standings row passes the team's id to TeamInfoActivity; for Valley United it
        // is 1002.
        assertEquals("1002", team.getTeamId());
    }

    @Test
    public void l4TeamAndPlayerStatistics() throws Exception {
        View teams = leaguePage(2);
        List<String> names = Flow.await(teams.findViewById(R.id.rvRanking), R.id.tvName, "Harbor FC");
        assertTrue(names.contains("Riverside Athletic"));
        View players = leaguePage(3);
        Flow.await(players.findViewById(R.id.rvRanking), R.id.tvName, "Eli Ford");

        // Basketball ranks by per-game averages: every row has its games played (no "NaN") and its name.
        for (int tab = 2; tab <= 3; tab++) {
            // Each of tabs 2 and 3 gets its own library and league page, opened after the
            // basketball switch.
            FragmentContainerActivity library = library();
            Flow.click(library.findViewById(R.id.rbBasketball));
            Flow.await(library.findViewById(R.id.rvHot), R.id.tvName, "Metro Basketball League");
            View page = leaguePage(library, "Metro Basketball League", tab);
            Flow.await(page.findViewById(R.id.rvRanking), R.id.tvName, tab == 2 ? "Summit Bears" : "Yul Crane");
            // The joined tvValue texts double as the failure message, so a failure shows which
            // value carries NaN.
            assertFalse(MineScreens.texts(page, R.id.tvValue).toString(), MineScreens.texts(page, R.id.tvValue).toString().contains("NaN"));
        }
    }

    @Test
    public void l5TeamPageShowsItsScheduleAndSquad() throws Exception {
        View page = leaguePage(0);
        Flow.await(page.findViewById(R.id.rvRanking), R.id.tvName, "Harbor FC");
        Flow.tapRow(page.findViewById(R.id.rvRanking), R.id.tvName, "Harbor FC");
        TeamInfoActivity team = Flow.next(TeamInfoActivity.class);
        Flow.await(team.getWindow().getDecorView(), R.id.tvName, "Harbor FC");
        Flow.click(team.findViewById(R.id.rbFinished));
        Flow.await(team.findViewById(R.id.rvMatch), R.id.tvVisit, "Valley United");

        // the filter's choice of a competition in which the team has no match empties the list
        TeamScheduleFragment schedule = (TeamScheduleFragment) team.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof TeamScheduleFragment).findFirst().get();
        // Asks the schedule fragment for competition 102. The test then waits until Valley United
        // leaves the list and checks that the team-match request carried type=102.
        schedule.filter(102, null, 0);
        // The assertions below run only after this wait, so they see the reloaded list.
        LiveApi.idleUntil(() -> !MineScreens.texts(team.findViewById(R.id.rvMatch), R.id.tvVisit).contains("Valley United"));
        assertTrue(api.last("/app/encryptionTeamMatch"), api.last("/app/encryptionTeamMatch").contains("type=102"));
        assertFalse(MineScreens.texts(team.findViewById(R.id.rvMatch), R.id.tvVisit).contains("Valley United"));
    }

    @Test
    public void l6PlayerPageFromThePlayerStatistics() throws Exception {
        View players = leaguePage(3);
        Flow.await(players.findViewById(R.id.rvRanking), R.id.tvName, "Eli Ford");
        Flow.tapRow(players.findViewById(R.id.rvRanking), R.id.tvName, "Eli Ford");
        PlayerInfoActivity player = Flow.next(PlayerInfoActivity.class);
        Flow.await(player.getWindow().getDecorView(), R.id.tvName, "Eli Ford");
        // The player page must show the player's team as well as the player's name.
        Flow.await(player.getWindow().getDecorView(), R.id.tvTeamName, "Harbor FC");
    }

    @Test
    public void l7AreaCompetitionsAndCountries() throws Exception {
        FragmentContainerActivity library = library();
        Flow.await(library.findViewById(R.id.areaList), View.NO_ID, "Europe");
        Flow.tapRow(library.findViewById(R.id.areaList), View.NO_ID, "Europe");
        AreaCompetitionActivity area = Flow.next(AreaCompetitionActivity.class);
        View root = area.getWindow().getDecorView();
        Flow.await(root, R.id.tvName, "Continental Cup");
        // rbCounty switches the area page from its competitions to its countries. Harborland then
        // lists the Harbor League in CompetitionActivity.
        Flow.click(root.findViewById(R.id.rbCounty));
        Flow.await(root, R.id.tvName, "Harborland");
        Flow.tapRow(root, R.id.tvName, "Harborland");
        CompetitionActivity country = Flow.next(CompetitionActivity.class);
        Flow.await(country.getWindow().getDecorView(), R.id.tvName, "Harbor League");
    }
}
