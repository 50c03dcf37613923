/*
 * Loads a basketball league ranking through Model and then fetches details for the teams it lists,
 * exposing both results as lazily created LiveData. getLeagueRanking publishes the raw ranking
 * list first. It then collects the team ids of the Row items and passes them as one
 * comma-separated string to getTeamById, whose result fills the teams LiveData. Both requests have
 * empty failure handlers, so a failed call leaves the earlier values untouched.
 */
package com.velvera.live.league.score.basketball;

import androidx.lifecycle.MutableLiveData;

import com.velvera.base.net.RequestListener;
import com.velvera.base.vm.BaseViewModel;
import com.velvera.live.api.Model;
import com.velvera.live.entity.BasketballScoreRanking;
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
      ((Model)this.model).getBasketballScoreRanking(id).subscribe(new RequestListener<List<? extends Object>>(this) {
         @Override
         public void onFail(Throwable e) {
         }

         @Override
         public void onSuccess(List<? extends Object> ranking) {
            // Published before the team lookup starts, so rows can be drawn while team details are
            // pending; a null result is published as well.
            ScoreRankingViewModel.this.getRanking().setValue((List<Object>) ranking);
            if (ranking != null) {
               // Non-Row items map to null so this list stays aligned with the ranking; the filter
               // below drops those nulls along with empty ids.
               List<String> rowTeamIds = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(ranking, 10));
               for (Object item : ranking) {
                  rowTeamIds.add(item instanceof BasketballScoreRanking.Row ? ((BasketballScoreRanking.Row)item).getTeamId() : null);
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

               // Example: ids "12", null, "" and "7" join to "12,7"; a limit of -1 means nothing
               // is truncated. With no usable ids the string is empty and the request is still
               // made.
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
      ((Model)this.model).getTeamById(2, teamIds).subscribe(new RequestListener<List<Team>>() {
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
