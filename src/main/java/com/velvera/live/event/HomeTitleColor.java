package com.velvera.live.event;

/**
 * Color starts equal to the default; getDefaultColor always returns the unchanged default, so the default can
 * be restored.
 */
public final class HomeTitleColor {
   private final int defaultColor;
   private int color;

   public HomeTitleColor(int defaultColor) {
      this.defaultColor = defaultColor;
      this.color = defaultColor;
   }

   public final int getColor() {
      return this.color;
   }

   public final int getDefaultColor() {
      return this.defaultColor;
   }

   public final void setColor(int color) {
      this.color = color;
   }
}
