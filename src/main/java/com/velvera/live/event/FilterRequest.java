/*
 * Bundles an integer match type and a FilterResult with two containers that start empty: a map
 * from string to integer count and a list of CompetitionGroup. Each container is created only on
 * its first get, and the same instance is returned on every later get, so callers fill it in
 * place. Both final fields are fixed at construction.
 */
package com.velvera.live.event;

import com.velvera.live.entity.CompetitionGroup;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.HashMap;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class FilterRequest {
   private final Lazy competitionMatchCount$delegate;
   private final Lazy competitions$delegate;
   private final int matchType;
   private final FilterResult result;

   public FilterRequest(int matchType, FilterResult result) {
      Intrinsics.checkNotNullParameter(result, "result");
      this.matchType = matchType;
      this.result = result;
      // The default Kotlin lazy is synchronized, so concurrent first reads still create only one
      // container each.
      this.competitionMatchCount$delegate = LazyKt.lazy(FilterRequestCompetitionMatchCountInitializer.INSTANCE);
      this.competitions$delegate = LazyKt.lazy(FilterRequestCompetitionsInitializer.INSTANCE);
   }

   public final HashMap<String, Integer> getCompetitionMatchCount() {
      return (HashMap)this.competitionMatchCount$delegate.getValue();
   }

   public final ArrayList<CompetitionGroup> getCompetitions() {
      return (ArrayList)this.competitions$delegate.getValue();
   }

   public final int getMatchType() {
      return this.matchType;
   }

   public final FilterResult getResult() {
      return this.result;
   }
}
