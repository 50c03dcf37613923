/*
 * Produces the four tab titles from string resources in the same order as the fragment list: score
 * ranking, schedule, team ranking and athlete ranking. One shared INSTANCE serves every adapter.
 */
package com.velvera.live.league;

import com.velvera.base.util.FunctionKt;
import com.velvera.live.R;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;

final class LeagueDataFragmentAdapterTitlesInitializer extends Lambda<ArrayList<String>> implements Function0<ArrayList<String>> {
   public static final LeagueDataFragmentAdapterTitlesInitializer INSTANCE = new LeagueDataFragmentAdapterTitlesInitializer();

   public LeagueDataFragmentAdapterTitlesInitializer() {
      super(0);
   }

   @Override
   public final ArrayList<String> invoke() {
      // The strings are resolved on each invoke, which happens once per adapter through its lazy
      // delegate.
      return CollectionsKt.arrayListOf(new String[]{FunctionKt.getString(R.string.scoreRanking), FunctionKt.getString(R.string.schedule), FunctionKt.getString(R.string.teamRanking), FunctionKt.getString(R.string.athleteRanking)});
   }
}
