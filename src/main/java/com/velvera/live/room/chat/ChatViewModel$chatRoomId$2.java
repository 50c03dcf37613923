/*
 * Lazy initializer for ChatViewModel's chatRoomId. Each Lazy calls invoke once, so every view
 * model gets its own empty LiveData.
 */
package com.velvera.live.room.chat;

import androidx.lifecycle.MutableLiveData;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

final class ChatViewModel$chatRoomId$2 extends Lambda<MutableLiveData<String>> implements Function0<MutableLiveData<String>> {
    public static final ChatViewModel$chatRoomId$2 INSTANCE = new ChatViewModel$chatRoomId$2();

    public ChatViewModel$chatRoomId$2() {
        super(0);
    }

    @Override
    public final MutableLiveData<String> invoke() {
        return new MutableLiveData<>();
    }
}
