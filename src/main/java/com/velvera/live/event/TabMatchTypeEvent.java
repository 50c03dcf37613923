/*
 * Mutable holder of one integer match type. It is set at construction and can be replaced later
 * through the setter.
 */
package com.velvera.live.event;

public final class TabMatchTypeEvent {
   private int matchType;

   public TabMatchTypeEvent(int matchType) {
      this.matchType = matchType;
   }

   public final int getMatchType() {
      return this.matchType;
   }

   public final void setMatchType(int matchType) {
      this.matchType = matchType;
   }
}
