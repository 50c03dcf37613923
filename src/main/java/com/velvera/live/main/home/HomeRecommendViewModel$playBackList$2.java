/*
 * Supplies the replay list holder used by HomeRecommendViewModel. It is created lazily through the
 * shared instance on the first getPlayBackList call.
 */
package com.velvera.live.main.home;

import androidx.lifecycle.MutableLiveData;

import com.velvera.live.entity.Live;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import java.util.List;

final class HomeRecommendViewModel$playBackList$2 extends Lambda<MutableLiveData<List<Live>>> implements Function0<MutableLiveData<List<Live>>> {
    public static final HomeRecommendViewModel$playBackList$2 INSTANCE = new HomeRecommendViewModel$playBackList$2();

    public HomeRecommendViewModel$playBackList$2() {
        super(0);
    }

    @Override
    public final MutableLiveData<List<Live>> invoke() {
        // Unset at first; getLiveRecordList later stores either the fetched list or null on
        // failure.
        return new MutableLiveData<>();
    }
}
