/*
 * A single shared no-argument function that builds a new SystemMessageAdapter on each call. The
 * activity's lazy delegate invokes it once and caches the adapter it returns.
 */
package com.velvera.live.main.mine.message.system;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

final class SystemMessageAdapterFactory extends Lambda<SystemMessageAdapter> implements Function0<SystemMessageAdapter> {
    public static final SystemMessageAdapterFactory INSTANCE = new SystemMessageAdapterFactory();

    public SystemMessageAdapterFactory() {
        super(0);
    }

    @Override
    public final SystemMessageAdapter invoke() {
        return new SystemMessageAdapter();
    }
}
