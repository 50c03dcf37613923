/*
 * Supplies the creation function for a lazily built LiveData of Live lists; the shared INSTANCE
 * returns a new, empty MutableLiveData on each invoke.
 */
package com.velvera.live.match.living;

import androidx.lifecycle.MutableLiveData;

import com.velvera.live.entity.Live;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import java.util.List;

final class LivingInitializer extends Lambda<MutableLiveData<List<? extends Live>>> implements Function0<MutableLiveData<List<? extends Live>>> {
    public static final LivingInitializer INSTANCE = new LivingInitializer();

    public LivingInitializer() {
        super(0);
    }

    @Override // Function0
    public final MutableLiveData<List<? extends Live>> invoke() {
        return new MutableLiveData<>();
    }
}
