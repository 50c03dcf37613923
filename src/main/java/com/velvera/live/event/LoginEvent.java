/*
 * Data-free singleton: the constructor is private, so INSTANCE is the only instance.
 */
package com.velvera.live.event;

public final class LoginEvent {
   public static final LoginEvent INSTANCE = new LoginEvent();

   private LoginEvent() {
   }
}
