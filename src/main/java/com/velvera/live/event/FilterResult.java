/*
 * Result holder with a target that is fixed at construction and an index that starts at 0. Its set
 * of strings stays null until setCompetitions is called, so readers must handle null.
 */
package com.velvera.live.event;

import java.util.HashSet;

public final class FilterResult {
   private HashSet<String> competitions;
   private int index;
   private final int target;

   public FilterResult(int target) {
      this.target = target;
   }

   public final HashSet<String> getCompetitions() {
      return this.competitions;
   }

   public final int getIndex() {
      return this.index;
   }

   public final int getTarget() {
      return this.target;
   }

   public final void setCompetitions(HashSet<String> competitions) {
      this.competitions = competitions;
   }

   public final void setIndex(int index) {
      this.index = index;
   }
}
