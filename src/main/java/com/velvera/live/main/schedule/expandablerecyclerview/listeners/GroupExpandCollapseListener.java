/*
 * Called by the expandable adapter after a group's flag flips: onGroupExpanded when the group
 * opens, onGroupCollapsed when it closes.
 */
package com.velvera.live.main.schedule.expandablerecyclerview.listeners;

import com.velvera.live.main.schedule.expandablerecyclerview.models.ExpandableGroup;

/**
 * Told when a group of an expandable list opens or closes.
 */
public interface GroupExpandCollapseListener {
    void onGroupExpanded(ExpandableGroup<?> group);

    void onGroupCollapsed(ExpandableGroup<?> group);
}
