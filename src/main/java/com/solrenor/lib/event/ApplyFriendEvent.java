/*
 * getInstance stores the given list reference in a new event without copying it, so changes to
 * that list are seen by every receiver.
 */
package com.solrenor.lib.event;

import com.solrenor.lib.entity.FriendApply;
import java.util.List;

/**
 * Carries the current list of friend applications.
 */
public class ApplyFriendEvent {

    public List<FriendApply> applyList = null;

    private ApplyFriendEvent(List<FriendApply> applyList) {
        this.applyList = applyList;
    }

    public static ApplyFriendEvent getInstance(List<FriendApply> applyList) {
        return new ApplyFriendEvent(applyList);
    }
}
