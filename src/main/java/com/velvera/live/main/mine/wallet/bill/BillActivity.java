/*
 * Shows bill history in a pull-to-refresh list. A refresh starts the spinner and asks
 * BillViewModel for bills. The observer then stops the spinner, gives the list to the BillAdapter
 * wrapped in EmptyAdapter, and ends loading. Loading happens once in onCreate and again on each
 * pull.
 */
package com.velvera.live.main.mine.wallet.bill;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.velvera.base.activity.BaseTitleBarActivity;
import com.velvera.live.R;
import com.velvera.live.common.EmptyAdapter;

import kotlin.Lazy;
import kotlin.LazyKt;

import color.ColorResolver;

public final class BillActivity extends BaseTitleBarActivity<BillViewModel> {
    public static final Companion Companion = new Companion();
    private final Lazy refreshLayoutLazy = LazyKt.lazy(() -> (SwipeRefreshLayout) findViewById(R.id.srl_refresh));
    private final Lazy recyclerViewLazy = LazyKt.lazy(() -> (RecyclerView) findViewById(R.id.recycler_view));
    /**
     * BillAdapter is wrapped, so the inner adapter is reached through getAdapter().getAdapter().
     */
    private final Lazy adapterLazy = LazyKt.lazy(() -> new EmptyAdapter(new BillAdapter()));

    private final EmptyAdapter<BillAdapter> getAdapter() {
        return (EmptyAdapter) this.adapterLazy.getValue();
    }

    private final RecyclerView getRecyclerView() {
        return (RecyclerView) this.recyclerViewLazy.getValue();
    }

    private final SwipeRefreshLayout getRefreshLayout() {
        return (SwipeRefreshLayout) this.refreshLayoutLazy.getValue();
    }

    private final void refresh() {
        getRefreshLayout().setRefreshing(true);
        this.viewModel.requestBill();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.layout_refreshable_recycler_view);
        SwipeRefreshLayout refreshLayout = getRefreshLayout();
        refreshLayout.setColorSchemeColors(ColorResolver.getColor(R.color.colorPrimary));
        refreshLayout.setOnRefreshListener(() -> {
            refresh();
        });
        getRecyclerView().setAdapter(getAdapter());
        // The spinner stops on both success and failure, because the view model posts null when
        // the fetch fails.
        this.viewModel.getBill().observe(this, list -> {
            getRefreshLayout().setRefreshing(false);
            ((BillAdapter) getAdapter().getAdapter()).setData(list);
            getAdapter().finishLoadMore(false);
        });
        // This is the only automatic load, so returning to the screen does not reload it.
        refresh();
    }

    public static final class Companion {
        private Companion() {
        }

        public final void start(Context context) {
            context.startActivity(new Intent(context, BillActivity.class));
        }
    }
}
