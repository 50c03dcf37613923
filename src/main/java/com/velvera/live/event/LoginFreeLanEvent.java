/*
 * Singleton with a static flag that starts false. Every caller shares the flag, which changes only
 * through setLoginByUser.
 */
package com.velvera.live.event;

public final class LoginFreeLanEvent {
   private static boolean isLoginByUser;
   public static final LoginFreeLanEvent INSTANCE = new LoginFreeLanEvent();

   private LoginFreeLanEvent() {
   }

   public final boolean isLoginByUser() {
      return isLoginByUser;
   }

   public final void setLoginByUser(boolean loginByUser) {
      isLoginByUser = loginByUser;
   }
}
