/*
 * Shows the competitions held by the view model of the parent AreaCompetitionFragment in a
 * four-column grid. Each competitions update goes into one adapter that lives as long as the
 * fragment, while the RecyclerView binding is rebuilt every time the view is recreated.
 */
package com.velvera.live.league.area.competition;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velvera.base.fragment.BaseFragment;
import com.velvera.base.util.FunctionKt;
import com.velvera.live.R;
import com.velvera.live.league.area.AreaCompetitionFragment;
import com.velvera.live.league.area.AreaCompetitionViewModel;
import com.velvera.live.main.schedule.library.LeagueLibraryMatchAdapter;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class CompetitionFragment extends BaseFragment<AreaCompetitionViewModel> {
    /**
     * Kept across view recreation, so the same adapter instance is attached to each new
     * RecyclerView.
     */
    private final Lazy adapterLazy = LazyKt.lazy(new Function0<LeagueLibraryMatchAdapter>() {
        @Override
        public final LeagueLibraryMatchAdapter invoke() {
            return new LeagueLibraryMatchAdapter(false, 1, null);
        }
    });
    /**
     * Kept as a field so onDestroyView can wrap it in a new Lazy. It looks up the view, so it must
     * run only after the content view exists.
     */
    private final Function0<RecyclerView> recyclerViewInitializer = new Function0<RecyclerView>() {
        @Override
        public final RecyclerView invoke() {
            RecyclerView recyclerView = (RecyclerView) CompetitionFragment.this.findViewById(R.id.recycler_view);
            Fragment fragment = CompetitionFragment.this;
            recyclerView.setLayoutManager(new GridLayoutManager(fragment.getActivity(), 4));
            int dimen = FunctionKt.getDimen(R.dimen.dp5);
            recyclerView.setPadding(dimen, dimen, dimen, dimen);
            return recyclerView;
        }
    };
    private Lazy recyclerViewLazy = LazyKt.lazy(recyclerViewInitializer);

    private final LeagueLibraryMatchAdapter getAdapter() {
        return (LeagueLibraryMatchAdapter) this.adapterLazy.getValue();
    }

    private final RecyclerView getRecyclerView() {
        return (RecyclerView) this.recyclerViewLazy.getValue();
    }

    // Shares the view model of the parent AreaCompetitionFragment.
    @Override
    public AreaCompetitionViewModel createViewModel() {
        AreaCompetitionFragment areaCompetitionFragment;
        Fragment parentFragment = getParentFragment();
        if (parentFragment instanceof AreaCompetitionFragment) {
            areaCompetitionFragment = (AreaCompetitionFragment) parentFragment;
        } else {
            areaCompetitionFragment = null;
        }
        // Null when the parent is not an AreaCompetitionFragment; onContentViewCreated then skips
        // observing.
        return areaCompetitionFragment != null ? (AreaCompetitionViewModel) areaCompetitionFragment.viewModel : null;
    }

    @Override
    public int getContentLayout() {
        return R.layout.layout_recycler_view;
    }

    @Override
    public void onContentViewCreated(View view) {
        LiveData competitions;
        super.onContentViewCreated(view);
        // This first getRecyclerView call for the view runs the initializer, once per view.
        getRecyclerView().setAdapter(getAdapter());
        AreaCompetitionViewModel areaCompetitionViewModel = (AreaCompetitionViewModel) this.viewModel;
        if (areaCompetitionViewModel != null && (competitions = areaCompetitionViewModel.getCompetitions()) != null) {
            // Each emitted list replaces the adapter's data.
            competitions.observe(this, (Observer<List>) list -> onCompetitionsChanged(this, list));
        }
    }

    private static final void onCompetitionsChanged(CompetitionFragment this$0, List list) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.getAdapter().setData(list);
    }

    @Override
    public void onDestroyView() {
        // Detaches only when this view's RecyclerView was actually fetched, so teardown never runs
        // the lookup itself. Detaching keeps the long-lived adapter from staying bound to the
        // destroyed view.
        if (this.recyclerViewLazy.isInitialized()) {
            getRecyclerView().setAdapter(null);
        }
        // A new Lazy makes the next view look up and configure its own RecyclerView instead of
        // reusing the destroyed one.
        this.recyclerViewLazy = LazyKt.lazy(recyclerViewInitializer);
        super.onDestroyView();
    }
}
