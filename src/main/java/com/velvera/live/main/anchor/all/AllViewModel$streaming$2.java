/*
 * Builds the streaming holder for AllViewModel once, through LazyKt.lazy. It starts without a
 * value and receives only the filtered lists that getStreaming(List) derives from living data.
 */
package com.velvera.live.main.anchor.all;

import androidx.lifecycle.MutableLiveData;

import com.velvera.live.entity.Live;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import java.util.List;

final class AllViewModel$streaming$2 extends Lambda<MutableLiveData<List<? extends Live>>>
        implements Function0<MutableLiveData<List<? extends Live>>> {
    public static final AllViewModel$streaming$2 INSTANCE = new AllViewModel$streaming$2();

    public AllViewModel$streaming$2() {
        super(0);
    }

    @Override
    public final MutableLiveData<List<? extends Live>> invoke() {
        return new MutableLiveData<>();
    }
}
