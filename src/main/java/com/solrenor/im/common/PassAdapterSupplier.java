/*
 * Lazy initializer that builds a new PayPassAdapter on each invoke; PayDialog hands INSTANCE to
 * LazyKt.lazy.
 */
package com.solrenor.im.common;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class PassAdapterSupplier extends Lambda<PayPassAdapter> implements Function0<PayPassAdapter> {
    public static final PassAdapterSupplier INSTANCE = new PassAdapterSupplier();

    PassAdapterSupplier() {
        super(0);
    }

    public PayPassAdapter invoke() {
        return new PayPassAdapter();
    }
}
