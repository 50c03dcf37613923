/*
 * Compound view that inflates a RecyclerView layout and attaches a lazily created ChatAdAdapter to
 * it. setData forwards items to that adapter.
 */
package com.velvera.live.room.chat;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.velvera.live.R;
import com.velvera.live.entity.RoomAdText;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class ChatWelList extends LinearLayout {
    private final Lazy adapter$delegate;
    private RecyclerView recyclerView;

    public ChatWelList(Context context) {
        super(context);
        // The Lazy must be assigned before init, because init calls getAdapter to attach it.
        this.adapter$delegate = LazyKt.lazy(ChatWelList$adapter$2.INSTANCE);
        init(null);
    }

    public ChatWelList(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.adapter$delegate = LazyKt.lazy(ChatWelList$adapter$2.INSTANCE);
        init(attributeSet);
    }

    public final ChatAdAdapter getAdapter() {
        return (ChatAdAdapter) this.adapter$delegate.getValue();
    }

    public final RecyclerView getRecyclerView() {
        return this.recyclerView;
    }

    public final void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    private final void init(AttributeSet attributeSet) {
        View inflate = LinearLayout.inflate(getContext(), R.layout.layout_recycler_view, this);
        this.recyclerView = (RecyclerView) inflate.findViewById(R.id.recycler_view);
        RecyclerView recyclerView = this.recyclerView;
        // If the layout has no recycler_view id, the adapter is not attached, but setData still
        // feeds it.
        if (recyclerView != null) {
            recyclerView.setAdapter(getAdapter());
        }
    }

    public final void setData(List<RoomAdText> data) {
        // This creates the adapter on first use if init has not already done so.
        getAdapter().setData(data);
    }
}
