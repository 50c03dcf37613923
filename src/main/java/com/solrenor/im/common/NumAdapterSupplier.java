/*
 * Lazy initializer that builds a new PayNumAdapter on each invoke; PayDialog hands INSTANCE to
 * LazyKt.lazy.
 */
package com.solrenor.im.common;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class NumAdapterSupplier extends Lambda<PayNumAdapter> implements Function0<PayNumAdapter> {
    public static final NumAdapterSupplier INSTANCE = new NumAdapterSupplier();

    NumAdapterSupplier() {
        super(0);
    }

    public PayNumAdapter invoke() {
        return new PayNumAdapter();
    }
}
