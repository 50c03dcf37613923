/*
 * Zero-argument factory behind VoiceViewModel's lazy token holder: each invoke returns a fresh
 * empty MutableLiveData, and it keeps no state, so one shared INSTANCE serves every view model.
 */
package com.solrenor.im.chat;

import androidx.lifecycle.MutableLiveData;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class VoiceViewModelTokenSupplier extends Lambda<MutableLiveData<String>> implements Function0<MutableLiveData<String>> {
    public static final VoiceViewModelTokenSupplier INSTANCE = new VoiceViewModelTokenSupplier();

    public VoiceViewModelTokenSupplier() {
        super(0);
    }

    @Override
    public final MutableLiveData<String> invoke() {
        return new MutableLiveData<>();
    }
}
