/*
 * Zero-argument function that returns a new empty string-to-integer HashMap on every invoke.
 * FilterRequest passes the shared INSTANCE to a lazy delegate, so each request builds its map
 * once.
 */
package com.velvera.live.event;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import java.util.HashMap;

final class FilterRequestCompetitionMatchCountInitializer extends Lambda<HashMap<String, Integer>> implements Function0<HashMap<String, Integer>> {
   public static final FilterRequestCompetitionMatchCountInitializer INSTANCE = new FilterRequestCompetitionMatchCountInitializer();

   public FilterRequestCompetitionMatchCountInitializer() {
      // Arity 0 matches the Function0 interface it implements.
      super(0);
   }

   @Override
   public final HashMap<String, Integer> invoke() {
      return new HashMap<>();
   }
}
