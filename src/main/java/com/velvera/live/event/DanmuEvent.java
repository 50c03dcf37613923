/*
 * Mutable carrier of one string that starts empty. The setter rejects null, so getContent never
 * returns null.
 */
package com.velvera.live.event;

import kotlin.jvm.internal.Intrinsics;

public final class DanmuEvent {
   private String content = "";

   public final String getContent() {
      return this.content;
   }

   public final void setContent(String content) {
      Intrinsics.checkNotNullParameter(content, "<set-?>");
      this.content = content;
   }
}
