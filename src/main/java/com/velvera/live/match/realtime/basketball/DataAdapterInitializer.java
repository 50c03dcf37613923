/*
 * Supplies the creation function for a lazily built DataAdapter; the shared INSTANCE returns a new
 * adapter on each invoke.
 */
package com.velvera.live.match.realtime.basketball;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

final class DataAdapterInitializer extends Lambda<DataAdapter> implements Function0<DataAdapter> {
    public static final DataAdapterInitializer INSTANCE = new DataAdapterInitializer();

    public DataAdapterInitializer() {
        super(0);
    }

    @Override // Function0
    public final DataAdapter invoke() {
        return new DataAdapter();
    }
}
