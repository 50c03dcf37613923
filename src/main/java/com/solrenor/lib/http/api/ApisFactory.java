/*
 * A Kotlin zero-argument lambda that Model passes to LazyKt.lazy; invoke builds the Apis proxy
 * from DomainManager's Retrofit when it is first needed.
 */
package com.solrenor.lib.http.api;

import app.upload.DomainManager;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ApisFactory extends Lambda<Apis> implements Function0<Apis> {
    public final static ApisFactory INSTANCE = new ApisFactory();

    public ApisFactory() {
        super(0);
    }

    @Override
    public Apis invoke() {
        return DomainManager.getRetrofit().create(Apis.class);
    }
}
