/*
 * Builds a fresh ImageVideoAdapter on each invoke; its single INSTANCE is given to LazyKt.lazy so
 * each activity creates one adapter.
 */
package com.solrenor.im.groupdetail;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

final class ImageVideoAdapterFactory extends Lambda<ImageVideoAdapter> implements Function0<ImageVideoAdapter> {
	
	public static final ImageVideoAdapterFactory INSTANCE = new ImageVideoAdapterFactory();
	
	public ImageVideoAdapterFactory() {
		super(0);
	}
	
	@Override
	public final ImageVideoAdapter invoke() {
		return new ImageVideoAdapter();
	}
}
