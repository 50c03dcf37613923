/*
 * Supplies a fresh, empty MutableLiveData for a list of Live items through one shared INSTANCE,
 * which serves as the lazy initializer of the playback view model's data holder.
 */
package com.velvera.live.main.home.playback;

import androidx.lifecycle.MutableLiveData;

import com.velvera.live.entity.Live;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import java.util.List;

final class DataFactory extends Lambda<MutableLiveData<List<? extends Live>>> implements Function0<MutableLiveData<List<? extends Live>>> {
    public static final DataFactory INSTANCE = new DataFactory();

    public DataFactory() {
        super(0);
    }

    @Override
    public final MutableLiveData<List<? extends Live>> invoke() {
        return new MutableLiveData<>();
    }
}
