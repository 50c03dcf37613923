/*
 * Immutable wrapper around one Message. The constructor throws if the message is null, so
 * getMessage never returns null.
 */
package com.velvera.live.event;

import com.solrenor.lib.entity.Message;

import kotlin.jvm.internal.Intrinsics;

public final class FadeInMessageEvent {
   private final Message message;

   public FadeInMessageEvent(Message message) {
      Intrinsics.checkNotNullParameter(message, "message");
      this.message = message;
   }

   public final Message getMessage() {
      return this.message;
   }
}
