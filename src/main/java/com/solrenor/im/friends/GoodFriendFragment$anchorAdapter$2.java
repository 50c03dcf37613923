/*
 * Zero-argument initializer for GoodFriendFragment's lazy anchorAdapter field; its shared INSTANCE
 * creates a new ApplicationAnchorAdapter when that lazy value is first read.
 */
package com.solrenor.im.friends;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

final class GoodFriendFragment$anchorAdapter$2 extends Lambda<ApplicationAnchorAdapter> implements Function0<ApplicationAnchorAdapter> {
    public static final GoodFriendFragment$anchorAdapter$2 INSTANCE = new GoodFriendFragment$anchorAdapter$2();

    public GoodFriendFragment$anchorAdapter$2() {
        super(0);
    }

    @Override
    public final ApplicationAnchorAdapter invoke() {
        return new ApplicationAnchorAdapter();
    }
}
