/*
 * Shows one page of the filter screen: the competitions of the group whose index was passed in its
 * arguments. The page index, the host's request and the list adapter are each worked out lazily on
 * first use and then kept. The request comes from the hosting MatchFilterActivity, so the adapter
 * must not be built before that activity has a request. The select-all and reverse buttons act on
 * the adapter. The confirm button writes the page index and the ticked ids into the request's
 * result, posts that result on EventBus and closes the screen.
 */
package com.velvera.live.main.schedule.filter;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.RecyclerView;

import com.velvera.base.fragment.RefreshFragment;
import com.velvera.base.vm.DefaultViewModel;
import com.velvera.base.widget.RoundRectLayout;
import com.velvera.live.R;
import com.velvera.live.entity.CompetitionGroup;
import com.velvera.live.event.FilterRequest;
import com.velvera.live.event.FilterResult;
import com.velvera.live.main.schedule.Filterable;

import kotlin.jvm.functions.Function0;

import kotlin.Lazy;
import kotlin.LazyKt;
import org.greenrobot.eventbus.EventBus;

public final class MatchFragment extends RefreshFragment<DefaultViewModel> implements Filterable {

    /**
     * Each Lazy runs its function once, on first getValue, and returns the same object after that.
     */
    private final Lazy adapterLazy ;
    private final Lazy indexLazy;
    private final Lazy requestLazy;
    private CompetitionAdapter getAdapter() {
        return (CompetitionAdapter)this.adapterLazy.getValue();
    }


    private int getIndex() {
        return ((Number)this.indexLazy.getValue()).intValue();
    }

    private FilterRequest getRequest() {
        return (FilterRequest)this.requestLazy.getValue();
    }

    public int getContentLayout() {
        return R.layout.fragment_match_filter;
    }

    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Runs once the content view exists. It attaches the adapter to the list and wires the three
     * buttons; each button checks for a null adapter or request.
     */
    public void onContentViewCreated(View contentView) {
        super.onContentViewCreated(contentView);
        ((RecyclerView)this.getView().findViewById(R.id.rvMatch)).setAdapter(this.getAdapter());
        ((TextView)this.getView().findViewById(R.id.tvSelectAll)).setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
            public final void onClick(View it) {
                CompetitionAdapter adapter = MatchFragment.this.getAdapter();
                if (adapter != null) {
                    adapter.selectAll();
                }

            }
        }));
        ((TextView)this.getView().findViewById(R.id.tvSelectReverse)).setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
            public final void onClick(View it) {
                CompetitionAdapter adapter = MatchFragment.this.getAdapter();
                if (adapter != null) {
                    adapter.selectReverse();
                }

            }
        }));
        ((RoundRectLayout)this.getView().findViewById(R.id.confirmButton)).setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
            public final void onClick(View it) {
                FilterRequest request = MatchFragment.this.getRequest();
                if (request != null) {
                    FilterResult result = request.getResult();
                    if (result != null) {
                        // The page index is stored so the filter screen can reopen on this same
                        // tab next time.
                        result.setIndex(MatchFragment.this.getIndex());
                        CompetitionAdapter adapter = MatchFragment.this.getAdapter();
                        // Sends the ids of the checked competitions, or null if there is no
                        // adapter or no list.
                        result.setCompetitions(adapter != null ? adapter.getResult() : null);
                        // Posted before finish, so any subscriber to FilterResult gets the choice
                        // while this screen is still open.
                        EventBus.getDefault().post(result);
                    }
                }

                // The screen closes whether or not a result was posted.
                FragmentActivity activity = MatchFragment.this.getActivity();
                if (activity != null) {
                    activity.finish();
                }

            }
        }));
    }

    public void filter(View view) {
        Filterable.DefaultImpls.filter(this, view);
    }

    public void refresh() {
        final Lifecycle.State state = getLifecycle().getCurrentState();

        // Redraws only once the fragment has reached at least the CREATED state. Earlier calls do
        // nothing, because the view is bound later anyway.
        if (state.isAtLeast(Lifecycle.State.CREATED)) {
            RecyclerView.Adapter adapter = (RecyclerView.Adapter)this.getAdapter();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }

    }

    public MatchFragment() {
        super();
        final Function0<Integer> lazyInit2 = new Function0<Integer>() {
            public final Integer invoke() {
                // The "index" key must match the one written by newInstance; without arguments the
                // page uses index 0.
                Bundle arguments = MatchFragment.this.getArguments();
                return arguments != null ? arguments.getInt("index") : 0;
            }
        };
        this.indexLazy = LazyKt.lazy(lazyInit2);
        final Function0<FilterRequest> lazyInit3 = new Function0<FilterRequest>() {
            public final FilterRequest invoke() {
                // Asks the host activity, which must be a MatchFilterActivity, for its request.
                // Any other host gives null, and the cached value is not refreshed if the
                // activity's request changes later.
                FragmentActivity activity = MatchFragment.this.getActivity();
                MatchFilterActivity filterActivity;
                if (activity instanceof MatchFilterActivity) {
                    filterActivity = (MatchFilterActivity)activity;
                } else {
                    filterActivity = null;
                }
                return filterActivity != null ? filterActivity.getRequest() : null;
            }
        };
        this.requestLazy = LazyKt.lazy(lazyInit3);
        final Function0<CompetitionAdapter> lazyInit4 = new Function0<CompetitionAdapter>() {
            public final CompetitionAdapter invoke() {
                FilterRequest request = MatchFragment.this.getRequest();
                if (request != null) {
                    // Group whose index matches this page
                    CompetitionGroup found = null;
                    // A linear search where the first group with the same index wins. If none
                    // matches, the adapter gets a null list and shows zero rows.
                    for (CompetitionGroup group : request.getCompetitions()) {
                        if (group.getIndex() == MatchFragment.this.getIndex()) {
                            found = group;
                            break;
                        }
                    }
                    // The adapter keeps the request so each row can look up its match count.
                    return new CompetitionAdapter(request, found != null ? found.getCompetitions() : null);
                }
                // Without a request there is no adapter, and all callers check for null.
                return null;
            }
        };
        this.adapterLazy = LazyKt.lazy(lazyInit4);
    }

    public static final class Companion {
        public final MatchFragment newInstance(int index) {
            MatchFragment fragment = new MatchFragment();
            Bundle args = new Bundle();
            // The same key that indexLazy reads back.
            args.putInt("index", index);
            fragment.setArguments(args);
            return fragment;
        }

        private Companion() {
        }
    }

    public static final MatchFragment.Companion Companion = new MatchFragment.Companion();
}
