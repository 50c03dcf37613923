/*
 * Supplies the empty MutableLiveData that the basketball ScoreRankingViewModel's teams delegate
 * creates on first access; the shared INSTANCE keeps no state, so one object serves every view
 * model instance.
 */
package com.velvera.live.league.score.basketball;

import androidx.lifecycle.MutableLiveData;

import com.velvera.live.entity.Team;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ScoreRankingViewModel$teams$2 extends Lambda<MutableLiveData<List<Team>>> implements Function0<MutableLiveData<List<Team>>> {
   public static final ScoreRankingViewModel$teams$2 INSTANCE = new ScoreRankingViewModel$teams$2();

   public ScoreRankingViewModel$teams$2() {
      super(0);
   }

   @Override
   public final MutableLiveData<List<Team>> invoke() {
      return new MutableLiveData<>();
   }
}
