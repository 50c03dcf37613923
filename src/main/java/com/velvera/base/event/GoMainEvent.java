/*
 * Holds one tab string that is fixed at construction and has no setter; the four constants name
 * the tab values defined here.
 */
package com.velvera.base.event;

public class GoMainEvent {
    public static final String HOME = "home";
    public static final String VIDEO = "video";
    public static final String CARTOON = "cartoon";
    public static final String BOOK = "book";

    private String tab;

    public GoMainEvent(String tab) {
        this.tab = tab;
    }

    public String getTab() {
        return tab;
    }

}
