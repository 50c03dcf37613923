/*
 * Supplies the initial value for RealtimeViewModel's lazy ranking holder. It is an empty
 * MutableLiveData, created on first access, that later receives the five-entry leader list, or
 * null when building that list fails.
 */
package com.velvera.live.match.realtime.basketball;

import androidx.lifecycle.MutableLiveData;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import org.json.JSONObject;

final class RealtimeViewModel$ranking$2 extends Lambda<MutableLiveData<List<? extends JSONObject>>> implements Function0<MutableLiveData<List<? extends JSONObject>>> {
    public static final RealtimeViewModel$ranking$2 INSTANCE = new RealtimeViewModel$ranking$2();

    public RealtimeViewModel$ranking$2() {
        super(0);
    }

    @Override // kotlin.jvm.functions.Function0
    public final MutableLiveData<List<? extends JSONObject>> invoke() {
        return new MutableLiveData<>();
    }
}
