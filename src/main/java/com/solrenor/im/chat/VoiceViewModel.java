/*
 * Holds voice-chat data for a screen. getAgoraToken builds a two-entry parameter map and hands it
 * to the shared Model singleton, returning that call's Observable, while getToken exposes a token
 * LiveData.
 */
package com.solrenor.im.chat;

import androidx.lifecycle.MutableLiveData;

import com.solrenor.lib.data.AgoraToken;
import com.solrenor.lib.http.api.Model;
import com.velvera.base.vm.BaseViewModel;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyKt;

import rx.Observable;

public final class VoiceViewModel extends BaseViewModel<Model> {

    /**
     * Created by the supplier only when getToken is first called; every later call returns that
     * same instance.
     */
    private final Lazy<MutableLiveData<String>> tokenLazy = LazyKt.lazy(VoiceViewModelTokenSupplier.INSTANCE);

    @Override
    public Model createModel() {
        return Model.INSTANCE;
    }


    public final Observable<AgoraToken> getAgoraToken(Long channelName) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("channelname", String.valueOf(channelName));
        params.put("uid","0");
        return ((Model) model).getAgoraToken(params);
    }


    public final MutableLiveData<String> getToken() {
        return tokenLazy.getValue();
    }

}
