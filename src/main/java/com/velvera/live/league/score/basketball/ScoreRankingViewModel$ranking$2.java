/*
 * Supplies the empty MutableLiveData that the basketball ScoreRankingViewModel's ranking delegate
 * creates on first access; the shared INSTANCE keeps no state, so one object serves every view
 * model.
 */
package com.velvera.live.league.score.basketball;

import androidx.lifecycle.MutableLiveData;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ScoreRankingViewModel$ranking$2 extends Lambda<MutableLiveData<List<Object>>> implements Function0<MutableLiveData<List<Object>>> {
   public static final ScoreRankingViewModel$ranking$2 INSTANCE = new ScoreRankingViewModel$ranking$2();

   public ScoreRankingViewModel$ranking$2() {
      super(0);
   }

   @Override
   public final MutableLiveData<List<Object>> invoke() {
      return new MutableLiveData<>();
   }
}
