/*
 * Builds a fresh GroupNewHostAdapter on each invoke; the single INSTANCE is passed to LazyKt.lazy,
 * so each activity gets one adapter on first use.
 */
package com.solrenor.im.groupdetail;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

final class GroupNewHostAdapterFactory extends Lambda<GroupNewHostAdapter> implements Function0<GroupNewHostAdapter> {
	
	public static final GroupNewHostAdapterFactory INSTANCE = new GroupNewHostAdapterFactory();
	
	public GroupNewHostAdapterFactory() {
		super(0);
	}
	
	@Override
	public final GroupNewHostAdapter invoke() {
		return new GroupNewHostAdapter();
	}
}
