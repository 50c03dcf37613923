/*
 * Builds the four pager fragments for a league type once, when the adapter first reads its lazy
 * list. The order is fixed as score ranking, schedule, team and player. The schedule page uses the
 * same class for both sports.
 */
package com.velvera.live.league;

import androidx.fragment.app.Fragment;

import com.velvera.base.fragment.RefreshFragment;
import com.velvera.live.league.schedule.LeagueScheduleFragment;
import com.velvera.live.league.score.football.ScoreRankingFragment;
import com.velvera.live.league.stat.football.player.PlayerFragment;
import com.velvera.live.league.stat.football.team.TeamFragment;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;

final class LeagueDataFragmentAdapterFragmentsInitializer extends Lambda<ArrayList<Fragment>> implements Function0<ArrayList<Fragment>> {
   public final Integer type;

   public LeagueDataFragmentAdapterFragmentsInitializer(Integer type) {
      super(0);
      this.type = type;
   }

   @Override
   public final ArrayList<Fragment> invoke() {
      ArrayList<Fragment> fragments = new ArrayList<>();
      Integer leagueType = this.type;
      // Holds the sport-specific player page chosen in each branch, so a single add after the
      // branch appends it.
      RefreshFragment lastFragment;
      // Type 2 gets the basketball pages, every other type the football ones.
      if (leagueType == null || leagueType != 2) {
         // A null type, or any value but 2 (such as the activity's default of 1), takes this
         // football branch.
         fragments.add(new ScoreRankingFragment());
         fragments.add(new LeagueScheduleFragment());
         fragments.add(new TeamFragment());
         lastFragment = new PlayerFragment();
      } else {
         // Fully qualified names select the basketball classes, which share simple names with the
         // imported football ones.
         fragments.add(new com.velvera.live.league.score.basketball.ScoreRankingFragment());
         fragments.add(new LeagueScheduleFragment());
         fragments.add(new com.velvera.live.league.stat.basketball.team.TeamFragment());
         lastFragment = new com.velvera.live.league.stat.basketball.player.PlayerFragment();
      }

      // Added last, so the player page always sits at position 3, matching the fourth title.
      fragments.add(lastFragment);
      return fragments;
   }
}
