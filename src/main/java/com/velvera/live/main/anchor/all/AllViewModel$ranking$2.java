/*
 * Builds the ranking holder for AllViewModel the first time getRanking is called. Lazy caching
 * keeps that instance, so getAnchorRanking's success and failure writes reach the same observers.
 */
package com.velvera.live.main.anchor.all;

import androidx.lifecycle.MutableLiveData;

import com.velvera.live.entity.Anchor;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import java.util.List;

final class AllViewModel$ranking$2 extends Lambda<MutableLiveData<List<? extends Anchor>>>
        implements Function0<MutableLiveData<List<? extends Anchor>>> {
    public static final AllViewModel$ranking$2 INSTANCE = new AllViewModel$ranking$2();

    public AllViewModel$ranking$2() {
        super(0);
    }

    @Override
    public final MutableLiveData<List<? extends Anchor>> invoke() {
        return new MutableLiveData<>();
    }
}
