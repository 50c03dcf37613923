/*
 * Creates the empty MutableLiveData for the view model's top entry. It is handed as a shared,
 * stateless initializer to a lazy property, so the holder appears on first read.
 */
package com.velvera.live.main.home.list;

import androidx.lifecycle.MutableLiveData;

import com.velvera.live.entity.Live;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

final class LiveListTopDataProvider extends Lambda<MutableLiveData<Live>> implements Function0<MutableLiveData<Live>> {
    public static final LiveListTopDataProvider INSTANCE = new LiveListTopDataProvider();

    public LiveListTopDataProvider() {
        super(0);
    }

    @Override
    public final MutableLiveData<Live> invoke() {
        return new MutableLiveData<>();
    }
}
