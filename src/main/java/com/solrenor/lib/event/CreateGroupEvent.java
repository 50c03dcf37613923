/*
 * Carries one Group; each getInstance call returns a new instance, since the private constructor
 * blocks direct construction.
 */
package com.solrenor.lib.event;

import com.solrenor.lib.entity.Group;

public class CreateGroupEvent {
   public Group group = null;
    private CreateGroupEvent(Group group) {
        this.group = group;
    }
    public static CreateGroupEvent getInstance(Group group) {
        CreateGroupEvent event = new CreateGroupEvent(group);
        return event;
    }
}
