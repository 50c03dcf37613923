/*
 * Data-free singleton: the constructor is private, so INSTANCE is the only instance.
 */
package com.velvera.live.event;

public final class MainenAnn {
   public static final MainenAnn INSTANCE = new MainenAnn();

   private MainenAnn() {
   }
}
