/*
 * Zero-argument initializer for GroupActivity's lazy adapter field; its shared INSTANCE builds a
 * new GroupAdapter on first access.
 */
package com.solrenor.im.friends;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

final class GroupActivity$adapter$2 extends Lambda<GroupAdapter> implements Function0<GroupAdapter> {
    public static final GroupActivity$adapter$2 INSTANCE = new GroupActivity$adapter$2();

    public GroupActivity$adapter$2() {
        super(0);
    }

    @Override
    public final GroupAdapter invoke() {
        return new GroupAdapter();
    }
}
