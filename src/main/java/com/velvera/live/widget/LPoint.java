/*
 * Holds one color value, set at construction and publicly writable.
 */
package com.velvera.live.widget;

public class LPoint {
    public int color;
    public LPoint(int color) {
        this.color = color;
    }
}
