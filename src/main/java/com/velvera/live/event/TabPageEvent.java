/*
 * Mutable holder of one integer page number, set at construction or later through the setter.
 */
package com.velvera.live.event;

public final class TabPageEvent {
   private int pageNum;

   public TabPageEvent(int pageNum) {
      this.pageNum = pageNum;
   }

   public final int getPageNum() {
      return this.pageNum;
   }

   public final void setPageNum(int pageNum) {
      this.pageNum = pageNum;
   }
}
