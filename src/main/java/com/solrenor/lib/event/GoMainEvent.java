/*
 * Immutable pair of tab indices; the constructor takes mainTab first and childTab second, the
 * reverse of field order.
 */
package com.solrenor.lib.event;

public final class GoMainEvent {

    private final int childTab;
    private final int mainTab;

    public GoMainEvent(int mainTab, int childTab) {
        this.mainTab = mainTab;
        this.childTab = childTab;
    }

    public final int getChildTab() {
        return this.childTab;
    }

    public final int getMainTab() {
        return this.mainTab;
    }
}
