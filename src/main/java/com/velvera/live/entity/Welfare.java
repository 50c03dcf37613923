/*
 * Mutable holder of a title, a text content and a money amount, all set at construction and
 * changeable later through setters.
 */
package com.velvera.live.entity;

import kotlin.jvm.internal.Intrinsics;

public final class Welfare {
   private String title;
   private String content;
   private Integer money;

   public Welfare(String title, String content, int money) {
      // Construction throws if title or content is null. The setters make no such check, so the
      // getters can return null after a null is set.
      Intrinsics.checkNotNullParameter(title, "title");
      Intrinsics.checkNotNullParameter(content, "content");
      this.title = title;
      this.content = content;
      this.money = money;
   }

   public final String getContent() {
      return this.content;
   }

   public final Integer getMoney() {
      return this.money;
   }

   public final String getTitle() {
      return this.title;
   }

   public final void setContent(String content) {
      this.content = content;
   }

   public final void setMoney(Integer money) {
      this.money = money;
   }

   public final void setTitle(String title) {
      this.title = title;
   }
}
