/*
 * Lazy initializer for ChatViewModel's hostZanInfo. The shared INSTANCE creates a new empty
 * LiveData for each Lazy that invokes it.
 */
package com.velvera.live.room.chat;

import androidx.lifecycle.MutableLiveData;

import com.velvera.live.entity.HostZanInfo;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

final class ChatViewModel$hostZanInfo$2 extends Lambda<MutableLiveData<HostZanInfo>> implements Function0<MutableLiveData<HostZanInfo>> {
    public static final ChatViewModel$hostZanInfo$2 INSTANCE = new ChatViewModel$hostZanInfo$2();

    public ChatViewModel$hostZanInfo$2() {
        super(0);
    }

    @Override
    public final MutableLiveData<HostZanInfo> invoke() {
        return new MutableLiveData<>();
    }
}
