/*
 * Creates the empty MutableLiveData held by RealtimeViewModel's lazy matchDetail field, as a
 * zero-argument function with one shared INSTANCE. The holder's value is null until a fetch result
 * is set.
 */
package com.velvera.live.match.realtime.football;

import androidx.lifecycle.MutableLiveData;

import com.velvera.live.entity.MatchDetail;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

final class RealtimeViewModel$matchDetail$2 extends Lambda<MutableLiveData<MatchDetail>> implements Function0<MutableLiveData<MatchDetail>> {
    public static final RealtimeViewModel$matchDetail$2 INSTANCE = new RealtimeViewModel$matchDetail$2();

    public RealtimeViewModel$matchDetail$2() {
        super(0);
    }

    @Override
    public final MutableLiveData<MatchDetail> invoke() {
        return new MutableLiveData<>();
    }
}
