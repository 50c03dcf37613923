/*
 * Shows a four-column grid of competitions for one area or country, driven by the type, areaId,
 * countryId and country extras of the launching intent. Each extra and view is read lazily on
 * first use. onCreate sets the layout and title, attaches the adapter, registers an observer that
 * pushes each competitions list into the adapter, and only then asks the view model to load.
 * Companion.start writes the same four extra keys that the lazy fields read back.
 */
package com.velvera.live.league.area.country.competition;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velvera.base.activity.BaseRefreshActivity;
import com.velvera.base.util.FunctionKt;
import com.velvera.live.R;
import com.velvera.live.league.area.AreaCompetitionViewModel;
import com.velvera.live.main.schedule.library.LeagueLibraryMatchAdapter;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class CompetitionActivity extends BaseRefreshActivity<AreaCompetitionViewModel> {

    public static final Companion Companion = new Companion(null);

    /**
     * Falls back to 1 when the intent carries no "type" extra.
     */
    private final Lazy type = LazyKt.lazy(() -> getIntent().getIntExtra("type", 1));
    private final Lazy areaId = LazyKt.lazy(() -> getIntent().getStringExtra("areaId"));
    private final Lazy countryId = LazyKt.lazy(() -> getIntent().getStringExtra("countryId"));
    private final Lazy country = LazyKt.lazy(() -> getIntent().getStringExtra("country"));
    /**
     * findViewById only works after setContentView, so the first access must come after the layout
     * is set; the first access is in onCreate, right after setContentView. The grid gets four
     * columns and dp5 padding on all four sides.
     */
    private final Lazy recyclerView = LazyKt.lazy(() -> {
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        int dimen = FunctionKt.getDimen(R.dimen.dp5);
        recyclerView.setPadding(dimen, dimen, dimen, dimen);
        return recyclerView;
    });

    /**
     * One lazily created instance serves both the RecyclerView and the LiveData observer, so data
     * set by the observer shows in the attached list.
     */
    private final Lazy adapter = LazyKt.lazy(() -> new LeagueLibraryMatchAdapter(false, 1, null));

    private final LeagueLibraryMatchAdapter getAdapter() {
        return (LeagueLibraryMatchAdapter) adapter.getValue();
    }

    private final String getAreaId() {
        return (String) areaId.getValue();
    }

    private final String getCountry() {
        return (String) country.getValue();
    }

    private final String getCountryId() {
        return (String) countryId.getValue();
    }

    private final RecyclerView getRecyclerView() {
        return (RecyclerView) recyclerView.getValue();
    }

    /**
     * The lazy value holds a boxed Integer, so it is unboxed through Number.
     */
    private final int getType() {
        return ((Number) type.getValue()).intValue();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        setContentView(R.layout.layout_recycler_view);

        // The title is the raw "country" extra and is null if the caller passed null.
        setTitle(getCountry());

        getRecyclerView().setAdapter(getAdapter());

        // The inherited viewModel field is checked for null; if it is null, neither observation
        // nor loading happens and the grid stays empty.
        AreaCompetitionViewModel viewModel = (AreaCompetitionViewModel) this.viewModel;
        if (viewModel != null) {
            LiveData liveData = viewModel.getCompetitions();
            // Each emitted list replaces the adapter's data.
            if (liveData != null) liveData.observe(this, (Observer<List>) list -> {
                getAdapter().setData(list);
            });
        }

        viewModel = (AreaCompetitionViewModel) this.viewModel;
        if (viewModel != null) {
            // Passes the defaulted type together with the possibly null area and country ids.
            viewModel.getAreaCompetition(getType(), getAreaId(), getCountryId());
        }

    }

    public static final class Companion {

        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Does nothing for a null context; the extra keys here must match the ones the lazy fields
         * read.
         */
        public final void start(Context context, Integer type, String areaId, String countryId, String country) {
            if (context != null) {
                context.startActivity(
                        new Intent(context, CompetitionActivity.class)
                                .putExtra("type", type)
                                .putExtra("areaId", areaId)
                                .putExtra("countryId", countryId)
                                .putExtra("country", country));
            }
        }
    }
}
