/*
 * Loads a football league ranking through Model and then fetches details for the teams it lists,
 * exposing both results as lazily created LiveData. getLeagueRanking publishes the raw ranking
 * list first. It then gathers the team ids of the Row items into one comma-separated string for
 * getTeamById, whose result fills the teams LiveData. Both failure handlers are empty, so a failed
 * request leaves the previous values in place.
 */
package com.velvera.live.league.score.football;

import androidx.lifecycle.MutableLiveData;

import com.velvera.base.net.RequestListener;
import com.velvera.base.vm.BaseViewModel;
import com.velvera.live.api.Model;
import com.velvera.live.entity.ScoreRanking;
import com.velvera.live.entity.Team;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;

public final class ScoreRankingViewModel extends BaseViewModel<Model> {

   private final Lazy ranking$delegate = LazyKt.lazy(ScoreRankingViewModel$ranking$2.INSTANCE);
   private final Lazy teams$delegate = LazyKt.lazy(ScoreRankingViewModel$teams$2.INSTANCE);

   @Override
   public Model createModel() {
      return Model.INSTANCE;
   }

   public final void getLeagueRanking(String id) {
      ((Model)this.model).getFootballScoreRanking(id).subscribe(new RequestListener<List<? extends Object>>(this) {
         @Override
         public void onFail(Throwable e) {
         }

         @Override
         public void onSuccess(List<? extends Object> ranking) {
            // Set before the team request starts, so rows can be shown while team details are
            // pending; a null result is published too.
            ScoreRankingViewModel.this.getRanking().setValue((List<Object>) ranking);
            if (ranking != null) {
               // Non-Row items map to null to keep this list aligned with the ranking; the loop
               // below drops those nulls together with empty ids.
               List<String> rowTeamIds = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(ranking, 10));
               for (Object item : ranking) {
                  rowTeamIds.add(item instanceof ScoreRanking.Row ? ((ScoreRanking.Row)item).getTeamId() : null);
               }

               // Keep only non-empty team ids
               Collection<String> validTeamIds = new ArrayList<>();
               Iterator<String> iterator = rowTeamIds.iterator();

               while(iterator.hasNext()) {
                  String teamId = iterator.next();
                  if (!(teamId == null || teamId.length() == 0)) {
                     validTeamIds.add(teamId);
                  }
               }

               // Example: ids "3", null and "9" join to "3,9"; a limit of -1 means nothing is
               // truncated. If no id survives, the string is empty and the request still goes out.
               String teamIds = CollectionsKt.joinToString(validTeamIds, ",", "", "", -1, "...", null);
               if (teamIds != null) {
                  ScoreRankingViewModel.this.getTeamById(teamIds);
               }
            }

         }
      });
   }

   public final MutableLiveData<List<Object>> getRanking() {
      return (MutableLiveData)this.ranking$delegate.getValue();
   }

   public final void getTeamById(String teamIds) {
      ((Model)this.model).getTeamById(1, teamIds).subscribe(new RequestListener<List<Team>>() {
         @Override
         public void onFail(Throwable e) {
         }

         @Override
         public void onSuccess(List teams) {
            ScoreRankingViewModel.this.getTeams().setValue(teams);
         }
      });
   }

   public final MutableLiveData<List<Team>> getTeams() {
      return (MutableLiveData)this.teams$delegate.getValue();
   }
}
