/*
 * Wraps one Group in a fresh instance per getInstance call; the constructor always replaces the
 * null default.
 */
package com.solrenor.lib.event;

import com.solrenor.lib.entity.Group;

public class GroupNotice {
    public Group group = null;

    private GroupNotice(Group group) {
        this.group = group;
    }

    public static GroupNotice getInstance(Group group) {
        GroupNotice event = new GroupNotice(group);
        return event;
    }
}
