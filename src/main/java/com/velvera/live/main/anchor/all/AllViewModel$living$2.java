/*
 * Supplies the initializer for AllViewModel's living holder. LazyKt.lazy runs invoke on the first
 * getLiving call, and that one MutableLiveData is reused until loadLiving publishes a list or null
 * into it.
 */
package com.velvera.live.main.anchor.all;

import androidx.lifecycle.MutableLiveData;

import com.velvera.live.entity.Live;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import java.util.List;

final class AllViewModel$living$2 extends Lambda<MutableLiveData<List<? extends Live>>>
        implements Function0<MutableLiveData<List<? extends Live>>> {
    public static final AllViewModel$living$2 INSTANCE = new AllViewModel$living$2();

    public AllViewModel$living$2() {
        super(0);
    }

    @Override
    public final MutableLiveData<List<? extends Live>> invoke() {
        return new MutableLiveData<>();
    }
}
