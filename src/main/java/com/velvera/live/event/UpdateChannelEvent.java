/*
 * Data-free singleton: the constructor is private, so INSTANCE is the only instance.
 */
package com.velvera.live.event;

public final class UpdateChannelEvent {
   public static final UpdateChannelEvent INSTANCE = new UpdateChannelEvent();

   private UpdateChannelEvent() {
   }
}
