/*
 * Holds a single isAdd flag behind a getter and setter; @Keep stops shrinkers from removing or
 * renaming it.
 */
package com.solrenor.im.entity;

import androidx.annotation.Keep;

@Keep
public final class GroupMembers {
    private boolean isAdd;

    public final boolean isAdd() {
        return isAdd;
    }

    public final void setAdd(boolean isAdd) {
        this.isAdd = isAdd;
    }
}
