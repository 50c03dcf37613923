/*
 * Shows the system message list in a plain recycler layout, with a light grey background and a
 * SystemMessageAdapter attached. Both the adapter and the recycler view come from Lazy delegates,
 * so neither exists until onCreate first reads it.
 */
package com.velvera.live.main.mine.message.system;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.velvera.base.activity.BaseTitleBarActivity;
import com.velvera.base.vm.DefaultViewModel;
import com.velvera.live.R;

import color.ColorResolver;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class SystemMessageActivity extends BaseTitleBarActivity<DefaultViewModel> {
    private final Lazy adapterDelegate = LazyKt.lazy(SystemMessageAdapterFactory.INSTANCE);

    /**
     * The first access caches whatever findViewById returns, so it must not happen before
     * setContentView in onCreate. Otherwise the cached value stays null.
     */
    private final Lazy recyclerViewDelegate = LazyKt.lazy(new RecyclerViewLookup(this));

    private final SystemMessageAdapter getAdapter() {
        return (SystemMessageAdapter) adapterDelegate.getValue();
    }

    private final RecyclerView getRecyclerView() {
        return (RecyclerView) recyclerViewDelegate.getValue();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_recycler_view);
        // The background is set before the adapter is attached. Both calls read the same cached
        // view, so the lookup runs only once.
        getRecyclerView().setBackgroundColor(ColorResolver.getColor(R.color._F7F7F7));
        getRecyclerView().setAdapter(getAdapter());
    }

    /* Looks up the recycler view on first access. */
    static final class RecyclerViewLookup extends Lambda<RecyclerView> implements Function0<RecyclerView> {
        final SystemMessageActivity activity;

        RecyclerViewLookup(SystemMessageActivity systemMessageActivity) {
            super(0);
            activity = systemMessageActivity;
        }

        @Override
        public final RecyclerView invoke() {
            return (RecyclerView) activity.findViewById(R.id.recycler_view);
        }
    }
}
