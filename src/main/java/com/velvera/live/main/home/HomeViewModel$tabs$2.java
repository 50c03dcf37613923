/*
 * Supplies the league tab list holder for HomeViewModel. It is created lazily through the shared
 * instance on the first getTabs call.
 */
package com.velvera.live.main.home;

import androidx.lifecycle.MutableLiveData;

import com.velvera.live.entity.League;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import java.util.List;

final class HomeViewModel$tabs$2 extends Lambda<MutableLiveData<List<League>>> implements Function0<MutableLiveData<List<League>>> {
    public static final HomeViewModel$tabs$2 INSTANCE = new HomeViewModel$tabs$2();

    public HomeViewModel$tabs$2() {
        super(0);
    }

    @Override
    public final MutableLiveData<List<League>> invoke() {
        // Starts unset; getHomeTabs fills it with the fetched leagues, or null on failure.
        return new MutableLiveData<>();
    }
}
