/*
 * Supplies the initial value for RealtimeViewModel's lazy matchDetail holder. It is an empty
 * MutableLiveData, created on first access, that later carries each parsed match "data" object, or
 * null after a failed request.
 */
package com.velvera.live.match.realtime.basketball;

import androidx.lifecycle.MutableLiveData;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import org.json.JSONObject;

final class RealtimeViewModel$matchDetail$2 extends Lambda<MutableLiveData<JSONObject>> implements Function0<MutableLiveData<JSONObject>> {
    public static final RealtimeViewModel$matchDetail$2 INSTANCE = new RealtimeViewModel$matchDetail$2();

    public RealtimeViewModel$matchDetail$2() {
        super(0);
    }

    @Override // kotlin.jvm.functions.Function0
    public final MutableLiveData<JSONObject> invoke() {
        return new MutableLiveData<>();
    }
}
