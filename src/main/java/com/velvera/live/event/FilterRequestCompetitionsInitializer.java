/*
 * Zero-argument function that returns a new empty CompetitionGroup ArrayList on every invoke.
 * FilterRequest passes the shared INSTANCE to a lazy delegate, so each request builds its list
 * once.
 */
package com.velvera.live.event;

import com.velvera.live.entity.CompetitionGroup;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;

final class FilterRequestCompetitionsInitializer extends Lambda<ArrayList<CompetitionGroup>> implements Function0<ArrayList<CompetitionGroup>> {
   public static final FilterRequestCompetitionsInitializer INSTANCE = new FilterRequestCompetitionsInitializer();

   public FilterRequestCompetitionsInitializer() {
      // Arity 0 matches the Function0 interface it implements.
      super(0);
   }

   @Override
   public final ArrayList<CompetitionGroup> invoke() {
      return new ArrayList<>();
   }
}
