/*
 * Factory passed to LazyKt.lazy. The single INSTANCE is shared, but each invoke creates a fresh
 * MutableLiveData, so every view model's lazy field gets its own empty holder.
 */
package com.velvera.live.match.intelligence;

import androidx.lifecycle.MutableLiveData;

import com.velvera.live.entity.Intelligence;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

final class IntelligenceLiveData extends Lambda<MutableLiveData<Intelligence>> implements Function0<MutableLiveData<Intelligence>> {
    public static final IntelligenceLiveData INSTANCE = new IntelligenceLiveData();

    public IntelligenceLiveData() {
        super(0);
    }

    @Override
    public final MutableLiveData<Intelligence> invoke() {
        return new MutableLiveData<Intelligence>();
    }
}
