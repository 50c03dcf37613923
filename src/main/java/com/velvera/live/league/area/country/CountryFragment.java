/*
 * Lists the countries of an area in a four-column grid, and tapping a country opens its
 * competitions. It takes the view model, area id and type from the parent AreaCompetitionFragment,
 * reading each one lazily on first use and caching it, so all three are null when the fragment has
 * no such parent. Country updates from the view model replace the adapter data. A click turns the
 * position back into a Country and starts CompetitionActivity with the type, the area id and the
 * country's id and getNameZh value. The adapter and its listener outlive the view, while the
 * RecyclerView binding is rebuilt for each view.
 */
package com.velvera.live.league.area.country;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velvera.base.fragment.BaseFragment;
import com.velvera.base.util.FunctionKt;
import com.velvera.live.R;
import com.velvera.live.entity.Country;
import com.velvera.live.league.area.AreaCompetitionFragment;
import com.velvera.live.league.area.AreaCompetitionViewModel;
import com.velvera.live.league.area.country.competition.CompetitionActivity;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;

import kotlin.collections.CollectionsKt;

public final class CountryFragment extends BaseFragment<AreaCompetitionViewModel> {
    /**
     * Built once per fragment. The listener captures this adapter, so each click reads the
     * adapter's current data.
     */
    private final Lazy adapterLazy = LazyKt.lazy(new Function0<CountryAdapter>() {
        @Override
        public final CountryAdapter invoke() {
            final CountryAdapter countryAdapter = new CountryAdapter();
            final CountryFragment countryFragment = CountryFragment.this;
            countryAdapter.setOnItemClickListener((view, i) -> onItemClick(countryAdapter, countryFragment, view, i));
            return countryAdapter;
        }

        // Opens the competitions of the clicked country.
        private void onItemClick(CountryAdapter this_apply, CountryFragment this$0, View view, int i) {
            Intrinsics.checkNotNullParameter(this_apply, "$this_apply");
            Intrinsics.checkNotNullParameter(this$0, "this$0");
            // The lookup by position uses getOrNull, so positions past the end and null entries
            // start nothing. For example, position 5 with four countries opens nothing.
            List<Country> data = this_apply.getData();
            if (data != null) {
                Country country = CollectionsKt.getOrNull(data, i);
                if (country != null) {
                    // The type and area id can be null here when the parent is not an
                    // AreaCompetitionFragment; they are passed on unchanged.
                    CompetitionActivity.Companion.start(view.getContext(), this$0.getType(), this$0.getAreaId(), country.getId(), country.getNameZh());
                }
            }
        }
    });
    /**
     * Read from the parent once and then kept, so later changes on the parent are not seen here.
     */
    private final Lazy areaIdLazy = LazyKt.lazy(new Function0<String>() {
        @Override
        public final String invoke() {
            AreaCompetitionFragment areaCompetitionFragment;
            Fragment parentFragment = CountryFragment.this.getParentFragment();
            if (parentFragment instanceof AreaCompetitionFragment) {
                areaCompetitionFragment = (AreaCompetitionFragment) parentFragment;
            } else {
                areaCompetitionFragment = null;
            }
            AreaCompetitionFragment areaCompetitionFragment2 = areaCompetitionFragment;
            if (areaCompetitionFragment2 != null) {
                return areaCompetitionFragment2.getAreaId();
            }
            return null;
        }
    });
    /**
     * Uses 12dp padding on the left and right only. Kept as a field so onDestroyView can wrap it
     * in a new Lazy for the next view.
     */
    private final Function0<RecyclerView> recyclerViewInitializer = new Function0<RecyclerView>() {
        @Override
        public final RecyclerView invoke() {
            RecyclerView recyclerView = (RecyclerView) CountryFragment.this.findViewById(R.id.recycler_view);
            Fragment fragment = CountryFragment.this;
            recyclerView.setLayoutManager(new GridLayoutManager(fragment.getActivity(), 4));
            int dimen = FunctionKt.getDimen(R.dimen.dp12);
            recyclerView.setPadding(dimen, 0, dimen, 0);
            return recyclerView;
        }
    };
    private Lazy recyclerViewLazy = LazyKt.lazy(recyclerViewInitializer);
    /**
     * Boxed so it can be null when the parent is not an AreaCompetitionFragment.
     */
    private final Lazy typeLazy = LazyKt.lazy(new Function0<Integer>() {
        @Override
        public final Integer invoke() {
            AreaCompetitionFragment areaCompetitionFragment;
            Fragment parentFragment = CountryFragment.this.getParentFragment();
            if (parentFragment instanceof AreaCompetitionFragment) {
                areaCompetitionFragment = (AreaCompetitionFragment) parentFragment;
            } else {
                areaCompetitionFragment = null;
            }
            AreaCompetitionFragment areaCompetitionFragment2 = areaCompetitionFragment;
            if (areaCompetitionFragment2 != null) {
                return Integer.valueOf(areaCompetitionFragment2.getType());
            }
            return null;
        }
    });

    private final CountryAdapter getAdapter() {
        return (CountryAdapter) this.adapterLazy.getValue();
    }

    private final String getAreaId() {
        return (String) this.areaIdLazy.getValue();
    }

    private final RecyclerView getRecyclerView() {
        return (RecyclerView) this.recyclerViewLazy.getValue();
    }

    private final Integer getType() {
        return (Integer) this.typeLazy.getValue();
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
        AreaCompetitionFragment areaCompetitionFragment2 = areaCompetitionFragment;
        if (areaCompetitionFragment2 != null) {
            // Null when there is no such parent, in which case onContentViewCreated leaves the
            // list unobserved and empty.
            return (AreaCompetitionViewModel) areaCompetitionFragment2.viewModel;
        }
        return null;
    }

    @Override
    public int getContentLayout() {
        return R.layout.layout_recycler_view;
    }

    @Override
    public void onContentViewCreated(View view) {
        LiveData countries;
        super.onContentViewCreated(view);
        // This first getRecyclerView call for the view runs the initializer.
        getRecyclerView().setAdapter(getAdapter());
        AreaCompetitionViewModel areaCompetitionViewModel = (AreaCompetitionViewModel) this.viewModel;
        if (areaCompetitionViewModel != null && (countries = areaCompetitionViewModel.getCountries()) != null) {
            // Each emitted list replaces the adapter data, which is the same data onItemClick
            // looks positions up in.
            countries.observe(this, (Observer<List>) list -> onCountriesChanged(this, list));
        }
    }

    private static final void onCountriesChanged(CountryFragment this$0, List list) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.getAdapter().setData(list);
    }

    @Override
    public void onDestroyView() {
        // Skips the lookup when the RecyclerView was never fetched for this view. Detaching keeps
        // the long-lived adapter from pointing at the destroyed view.
        if (this.recyclerViewLazy.isInitialized()) {
            getRecyclerView().setAdapter(null);
        }
        // A new Lazy makes the next view fetch and configure its own RecyclerView.
        this.recyclerViewLazy = LazyKt.lazy(recyclerViewInitializer);
        super.onDestroyView();
    }
}
