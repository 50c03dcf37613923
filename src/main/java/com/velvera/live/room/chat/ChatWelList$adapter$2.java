/*
 * Lazy initializer for ChatWelList's adapter. Each Lazy resolving it gets its own new
 * ChatAdAdapter.
 */
package com.velvera.live.room.chat;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

final class ChatWelList$adapter$2 extends Lambda<ChatAdAdapter> implements Function0<ChatAdAdapter> {
    public static final ChatWelList$adapter$2 INSTANCE = new ChatWelList$adapter$2();

    public ChatWelList$adapter$2() {
        super(0);
    }

    @Override
    public final ChatAdAdapter invoke() {
        return new ChatAdAdapter();
    }
}
