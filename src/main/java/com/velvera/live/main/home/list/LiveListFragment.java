/*
 * Shows a grid of live rooms for one match type, with pull-to-refresh. The type comes from the
 * fragment arguments, which newInstance sets, defaulting to 1. The type, the views and the adapter
 * are all resolved lazily on first use. onContentViewCreated wires the refresh listener and the
 * adapter, observes the view model's list, then starts the first load. Each refresh shows the
 * spinner and asks the view model to fetch by type. The observer then stops the spinner and either
 * reports a network error on null or fills the adapter and picks a layout manager.
 */
package com.velvera.live.main.home.list;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.velvera.base.fragment.RefreshFragment;
import com.velvera.base.util.FunctionKt;
import com.velvera.base.vm.BaseViewModel;
import com.velvera.live.common.SubscribeAnchorViewModel;
import com.velvera.live.entity.Live;
import com.velvera.live.main.home.LiveAdapter;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class LiveListFragment extends RefreshFragment<LiveListViewModel> {

    public static final Companion Companion = new Companion(null);
    /**
     * Each delegate runs its provider once and caches the result, null included. The first read of
     * either view must therefore come after the content view exists.
     */
    private final Lazy type$delegate;
    private final Lazy refreshLayout$delegate;
    private final Lazy recyclerView$delegate;
    private final Lazy adapter$delegate;

    public LiveListFragment() {
        final class TypeProvider extends Lambda<Integer> implements Function0<Integer> {
            TypeProvider() {
                super(0);
            }

            @Override
            public final Integer invoke() {
                Bundle arguments = LiveListFragment.this.getArguments();
                // With no arguments the type is null; refresh falls back to 1 in that case.
                return arguments != null ? Integer.valueOf(arguments.getInt("type")) : (Integer) null;
            }
        }
        this.type$delegate = LazyKt.lazy(new TypeProvider());
        final class RefreshLayoutProvider extends Lambda<SwipeRefreshLayout> implements Function0<SwipeRefreshLayout> {
            RefreshLayoutProvider() {
                super(0);
            }

            @Override
            public final SwipeRefreshLayout invoke() {
                return (SwipeRefreshLayout) LiveListFragment.this.findViewById(com.velvera.live.R.id.srl_refresh);
            }
        }
        this.refreshLayout$delegate = LazyKt.lazy(new RefreshLayoutProvider());
        final class RecyclerViewProvider extends Lambda<RecyclerView> implements Function0<RecyclerView> {
            RecyclerViewProvider() {
                super(0);
            }

            @Override
            public final RecyclerView invoke() {
                return (RecyclerView) LiveListFragment.this.findViewById(com.velvera.live.R.id.recycler_view);
            }
        }
        this.recyclerView$delegate = LazyKt.lazy(new RecyclerViewProvider());
        final class AdapterProvider extends Lambda<LiveListAdapter> implements Function0<LiveListAdapter> {
            AdapterProvider() {
                super(0);
            }

            @Override
            public final LiveListAdapter invoke() {
                // The adapter is built on first use from the fragment's view model, which must
                // already be set or the check throws. The cast holds because LiveListViewModel
                // implements SubscribeAnchorViewModel.
                BaseViewModel baseViewModel = LiveListFragment.this.viewModel;
                Intrinsics.checkNotNullExpressionValue(baseViewModel, "viewModel");
                return new LiveListAdapter((SubscribeAnchorViewModel) baseViewModel);
            }
        }
        this.adapter$delegate = LazyKt.lazy(new AdapterProvider());
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public static LiveListFragment newInstance(Integer type) {
            LiveListFragment fragment = new LiveListFragment();
            Bundle args = new Bundle();
            // A null type is stored as 1, so a fragment built here always carries an int type
            // argument.
            args.putInt("type", type != null ? type.intValue() : 1);
            fragment.setArguments(args);
            return fragment;
        }
    }

    private final LiveListAdapter getAdapter() {
        return (LiveListAdapter) this.adapter$delegate.getValue();
    }

    private final RecyclerView getRecyclerView() {
        return (RecyclerView) this.recyclerView$delegate.getValue();
    }

    private final SwipeRefreshLayout getRefreshLayout() {
        return (SwipeRefreshLayout) this.refreshLayout$delegate.getValue();
    }

    private final Integer getType() {
        return (Integer) this.type$delegate.getValue();
    }

    @Override
    public int getContentLayout() {
        return com.velvera.live.R.layout.fragment_baskball_football;
    }

    public final Integer getMatchType() {
        return getType();
    }

    @Override
    public void onContentViewCreated(View contentView) {
        super.onContentViewCreated(contentView);
        getRefreshLayout().setColorSchemeColors(FunctionKt.getColor(com.velvera.live.R.color.colorPrimary));
        // Pulling to refresh runs the same load as the first fetch, with no button view passed.
        getRefreshLayout().setOnRefreshListener(() -> refresh(null));
        getRecyclerView().setAdapter(getAdapter());
        // The fragment is the lifecycle owner for this observer. The view model posts null here
        // when a request fails.
        this.viewModel.getData().observe(this, new Observer<List<Live>>() {
            public final void onChanged(List<Live> list) {
                // The spinner is stopped first, so it ends on both data and failure.
                LiveListFragment.this.getRefreshLayout().setRefreshing(false);
                if (list == null) {
                    LiveListFragment.this.onFail(com.velvera.live.R.string.tip_net_error);
                    return;
                }
                ((LiveAdapter) LiveListFragment.this.getAdapter().getAdapter()).setData(list);
                LiveListFragment.this.getAdapter().finishLoadMore(false);
                if (list.isEmpty()) {
                    // An empty list gets a single-column LinearLayoutManager and a non-empty one a
                    // two-column OffsetGridLayoutManager. A new manager is set on every update.
                    LiveListFragment.this.getRecyclerView().setLayoutManager(new LinearLayoutManager(LiveListFragment.this.getContext()));
                } else {
                    LiveListFragment.this.getRecyclerView().setLayoutManager(new OffsetGridLayoutManager(LiveListFragment.this.getContext(), 2));
                }
            }
        });
        // Starts the first load once the view is wired up and the observer is registered.
        refresh(null);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void refresh(View btnLoad) {
        super.refresh(btnLoad);
        // The spinner is shown before the request, and the data observer turns it off again on
        // success or on failure.
        getRefreshLayout().setRefreshing(true);
        LiveListViewModel liveListViewModel = (LiveListViewModel) this.viewModel;
        Integer type = getType();
        // For example, newInstance(null) stores 1, so type 1 is requested here; a missing argument
        // bundle also gives 1.
        liveListViewModel.encryptionTypeHostRecommNew(type != null ? type.intValue() : 1);
    }
}
