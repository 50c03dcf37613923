/*
 * Zero-argument initializer for GoodFriendFragment's lazy adapter field; its shared INSTANCE
 * creates a new GoodFriendAdapter when the lazy value is first read.
 */
package com.solrenor.im.friends;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

final class GoodFriendFragment$adapter$2 extends Lambda<GoodFriendAdapter> implements Function0<GoodFriendAdapter> {
    public static final GoodFriendFragment$adapter$2 INSTANCE = new GoodFriendFragment$adapter$2();

    public GoodFriendFragment$adapter$2() {
        super(0);
    }

    @Override
    public final GoodFriendAdapter invoke() {
        return new GoodFriendAdapter();
    }
}
