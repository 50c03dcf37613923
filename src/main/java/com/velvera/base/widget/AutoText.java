/*
 * A value type for a scrolling text item; equality and hash code cover both text and level.
 */
package com.velvera.base.widget;

import java.util.Objects;

/**
 * 轮播文字：内容和等级（0普通，1~5对应会员等级）
 */
public class AutoText {

    private final String text;
    /**
     * level is public, mutable and part of hashCode, so changing it while the item is in a hash
     * set or used as a map key loses it there.
     */
    public int level;

    public AutoText(String text, int level) {
        this.text = text;
        this.level = level;
    }

    public String getText() {
        return text;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof AutoText)) return false;
        AutoText autoText = (AutoText) o;
        return level == autoText.level && Objects.equals(text, autoText.text);
    }

    @Override
    public int hashCode() {
        return Objects.hash(text, level);
    }

    @Override
    public String toString() {
        return "AutoText(text=" + text + ", level=" + level + ")";
    }
}
