/*
 * Data-free singleton: the constructor is private, so INSTANCE is the only instance.
 */
package com.velvera.live.event;

public final class ExchangeEvent {
   public static final ExchangeEvent INSTANCE = new ExchangeEvent();

   private ExchangeEvent() {
   }
}
