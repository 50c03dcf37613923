/*
 * Reuses the library chat layout but swaps in a SingleChatMessageAdapter for the message list.
 */
package com.velvera.live.room.chat;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

public class ChatLayout extends com.solrenor.lib.ui.ChatLayout {

    public ChatLayout(Context context) {
        super(context);
    }

    public ChatLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ChatLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initDefault() {
        super.initDefault();

        // This runs after super.initDefault, so it replaces whatever adapter the default init
        // installed and attaches the new one.
        mAdapter = new SingleChatMessageAdapter();
        getMessageLayout().setAdapter(mAdapter);
    }

}
