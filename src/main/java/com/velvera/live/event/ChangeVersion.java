/*
 * Data-free singleton: the constructor is private, so INSTANCE is the only instance.
 */
package com.velvera.live.event;

public final class ChangeVersion {
   public static final ChangeVersion INSTANCE = new ChangeVersion();

   private ChangeVersion() {
   }
}
