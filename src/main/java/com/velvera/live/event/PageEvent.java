/*
 * Mutable pair of boxed page and tab numbers, set through the constructor or the setters. Neither
 * value is checked, so either may be null.
 */
package com.velvera.live.event;

public final class PageEvent {
   private Integer page;
   private Integer tab;

   public PageEvent(Integer page, Integer tab) {
      this.page = page;
      this.tab = tab;
   }

   public final Integer getPage() {
      return this.page;
   }

   public final Integer getTab() {
      return this.tab;
   }

   public final void setPage(Integer page) {
      this.page = page;
   }

   public final void setTab(Integer tab) {
      this.tab = tab;
   }
}
