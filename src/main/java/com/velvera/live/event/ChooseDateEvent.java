/*
 * Immutable pair of an integer from value and a Day. Only the Day is checked for null, at
 * construction.
 */
package com.velvera.live.event;

import com.velvera.live.entity.Day;

import kotlin.jvm.internal.Intrinsics;

public final class ChooseDateEvent {
   private final int from;
   private final Day day;

   public ChooseDateEvent(int from, Day day) {
      Intrinsics.checkNotNullParameter(day, "day");
      this.from = from;
      this.day = day;
   }

   public final Day getDay() {
      return this.day;
   }

   public final int getFrom() {
      return this.from;
   }
}
