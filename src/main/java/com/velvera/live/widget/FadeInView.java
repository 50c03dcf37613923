/*
 * Shows an incoming chat message's avatar and nickname in an inflated row, and posts an event
 * carrying that message when tvLook is tapped. Every constructor inflates the same layout into
 * this view before any child getter can run. The lazies then look up each child once and keep it.
 */
package com.velvera.live.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import com.solrenor.lib.entity.Message;
import com.velvera.base.util.FunctionKt;
import com.velvera.live.R;
import com.velvera.live.event.FadeInMessageEvent;

import kotlin.Lazy;
import kotlin.LazyKt;

import org.greenrobot.eventbus.EventBus;

public final class FadeInView extends LinearLayout {
    private final Lazy imgHeadLazy = LazyKt.lazy(new FadeInView$imgHead$2(this));
    private final Lazy tvNameLazy = LazyKt.lazy(new FadeInView$tvName$2(this));
    private final Lazy tvLookLazy = LazyKt.lazy(new FadeInView$tvLook$2(this));

    public FadeInView(Context context) {
        super(context);
        View.inflate(this.getContext(), R.layout.item_chat_message_come, this);
    }

    public FadeInView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View.inflate(this.getContext(), R.layout.item_chat_message_come, this);
    }

    public FadeInView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View.inflate(this.getContext(), R.layout.item_chat_message_come, this);
    }

    @RequiresApi(api = 21)
    public FadeInView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        View.inflate(this.getContext(), R.layout.item_chat_message_come, this);
    }

    private final ImageView getImgHead() {
        return (ImageView)this.imgHeadLazy.getValue();
    }

    private final TextView getTvLook() {
        return (TextView)this.tvLookLazy.getValue();
    }

    private final TextView getTvName() {
        return (TextView)this.tvNameLazy.getValue();
    }

    /**
     * The message must not be null, because its getters are called directly. Each call replaces
     * the tvLook click listener, so a tap posts only the latest message.
     */
    public final void updateMessage(final Message message) {
        ImageView imgHead = this.getImgHead();
        FunctionKt.load(imgHead, message.getHeadurl(), R.mipmap.default_head);
        this.getTvName().setText(message.getNickname());
        this.getTvLook().setOnClickListener(new OnClickListener() {
            @Override
            public final void onClick(View it) {
                // Posts on the default EventBus, so what happens next depends on the subscribers
                // registered for FadeInMessageEvent.
                EventBus.getDefault().post(new FadeInMessageEvent(message));
            }
        });
    }
}
