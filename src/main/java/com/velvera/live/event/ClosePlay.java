/*
 * Data-free singleton: the constructor is private, so INSTANCE is the only instance.
 */
package com.velvera.live.event;

public final class ClosePlay {
   public static final ClosePlay INSTANCE = new ClosePlay();

   private ClosePlay() {
   }
}
