/*
 * Lazy initializer for ChatViewModel's liveActivity banner list. It returns a fresh, value-less
 * LiveData each time a Lazy resolves it.
 */
package com.velvera.live.room.chat;

import androidx.lifecycle.MutableLiveData;

import com.velvera.live.entity.Banner;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import java.util.List;

final class ChatViewModel$liveActivity$2 extends Lambda<MutableLiveData<List<? extends Banner>>> implements Function0<MutableLiveData<List<? extends Banner>>> {
    public static final ChatViewModel$liveActivity$2 INSTANCE = new ChatViewModel$liveActivity$2();

    public ChatViewModel$liveActivity$2() {
        super(0);
    }

    @Override
    public final MutableLiveData<List<? extends Banner>> invoke() {
        return new MutableLiveData<>();
    }
}
