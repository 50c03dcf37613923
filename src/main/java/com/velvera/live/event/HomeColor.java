package com.velvera.live.event;

/**
 * Color starts equal to the default; getDefaultColor always returns the unchanged default, so the default can
 * be restored.
 */
public final class HomeColor {
   private final String defaultColor;
   private String color;

   public HomeColor(String defaultColor) {
      this.defaultColor = defaultColor;
      this.color = defaultColor;
   }

   public final String getColor() {
      return this.color;
   }

   public final String getDefaultColor() {
      return this.defaultColor;
   }

   public final void setColor(String color) {
      this.color = color;
   }
}
