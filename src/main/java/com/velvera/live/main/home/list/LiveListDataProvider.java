/*
 * Supplies a fresh, empty MutableLiveData for the live list. It serves as the initializer of a
 * lazy property, so the holder is built on first read, and its one INSTANCE holds no state.
 */
package com.velvera.live.main.home.list;

import androidx.lifecycle.MutableLiveData;

import com.velvera.live.entity.Live;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import java.util.List;

final class LiveListDataProvider extends Lambda<MutableLiveData<List<? extends Live>>> implements Function0<MutableLiveData<List<? extends Live>>> {
    public static final LiveListDataProvider INSTANCE = new LiveListDataProvider();

    public LiveListDataProvider() {
        super(0);
    }

    @Override
    public final MutableLiveData<List<? extends Live>> invoke() {
        return new MutableLiveData<>();
    }
}
