/*
 * Supplies the home option list holder for HomeViewModel. It is built lazily through the shared
 * instance on the first getNewTabs call.
 */
package com.velvera.live.main.home;

import androidx.lifecycle.MutableLiveData;

import com.velvera.live.entity.HomeOption;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import java.util.List;

final class HomeViewModel$newTabs$2 extends Lambda<MutableLiveData<List<HomeOption>>> implements Function0<MutableLiveData<List<HomeOption>>> {
    public static final HomeViewModel$newTabs$2 INSTANCE = new HomeViewModel$newTabs$2();

    public HomeViewModel$newTabs$2() {
        super(0);
    }

    @Override
    public final MutableLiveData<List<HomeOption>> invoke() {
        // Starts unset until fetchNewTabs stores either the fetched options or null when the
        // request fails.
        return new MutableLiveData<>();
    }
}
