/*
 * Shows one match's index detail as a company list above an odds table, with subclasses supplying
 * the table adapter and header layout. On view creation it binds both RecyclerViews, observes two
 * LiveData holders and asks the view model for data using the match arguments from the Bundle. The
 * company list that arrives is shown and the company from the arguments is selected. Selecting
 * highlights that company's row and requests its history rows into the second holder, whose
 * observer fills the table. Tapping another company clears the table and repeats the selection,
 * and newInstance builds the Bundle and picks the subclass.
 */
package com.velvera.live.match.index;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.velvera.base.fragment.BaseFragment;
import com.velvera.base.net.RequestListener;
import com.velvera.base.util.FunctionKt;
import com.velvera.live.R;
import com.velvera.live.entity.IndexCompany;
import com.velvera.live.entity.IndexDetail;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import kotlin.Lazy;
import kotlin.LazyKt;

import kotlin.collections.CollectionsKt;
import kotlin.collections.IndexedValue;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class IndexDetailFragment extends BaseFragment<IndexViewModel> {

    public static final Companion Companion = new Companion (null);
    private final Lazy companyId$delegate;
    private final Lazy matchType$delegate;
    private final Lazy eType$delegate;
    private final Lazy matchId$delegate;
    private final Lazy companyAdapter$delegate;
    private final Lazy indexDetail$delegate;
    private final Lazy indexCompany$delegate;

    public IndexDetailFragment() {
        // Each argument is read once, on first access. With no arguments Bundle all four are null;
        // otherwise a missing key gives companyId 0, matchType 1 and eType 0.
        this.companyId$delegate = LazyKt.lazy(() -> {
            Bundle bundle = getArguments ();
            return bundle != null ? Integer.valueOf (bundle.getInt ("companyId", 0)) : null;
        });
        this.matchType$delegate = LazyKt.lazy(() -> {
            Bundle bundle = getArguments ();
            return bundle != null ? Integer.valueOf (bundle.getInt ("matchType", 1)) : null;
        });
        this.eType$delegate = LazyKt.lazy(() -> {
            Bundle bundle = getArguments ();
            return bundle != null ? Integer.valueOf (bundle.getInt ("eType", 0)) : null;
        });
        this.matchId$delegate = LazyKt.lazy(() -> {
            Bundle bundle = getArguments ();
            return bundle != null ? bundle.getString ("matchId") : null;
        });
        // Created once and reused, so the adapter attached to rvCompany is the same one that later
        // gets data, the selection and the click listener.
        this.companyAdapter$delegate = LazyKt.lazy(() -> new IndexCompanyAdapter ());
        // Holds the selected company's history rows, which the observer in onContentViewCreated
        // hands to the table adapter.
        this.indexDetail$delegate = LazyKt.lazy(() -> new MutableLiveData ());
        this.indexCompany$delegate = LazyKt.lazy(() -> new MutableLiveData ());
    }

    private final IndexCompanyAdapter getCompanyAdapter() {
        return (IndexCompanyAdapter) this.companyAdapter$delegate.getValue ();
    }

    private final Integer getCompanyId() {
        return (Integer) this.companyId$delegate.getValue ();
    }

    private final Integer getEType() {
        return (Integer) this.eType$delegate.getValue ();
    }

    private final String getMatchId() {
        return (String) this.matchId$delegate.getValue ();
    }

    private final Integer getMatchType() {
        return (Integer) this.matchType$delegate.getValue ();
    }

    /**
     * Rebuilds the table header. The container is emptied first so repeated calls never stack
     * headers. A resource id of 0 then hides it, and any other id is inflated into it and shown.
     */
    private final void inflateTitle() {
        ((LinearLayout) getView ().findViewById (R.id.lvTitle)).removeAllViews ();
        if (getTableTabResId () == 0) {
            FunctionKt.gone ((LinearLayout) getView ().findViewById (R.id.lvTitle));
        } else {
            FunctionKt.visible ((LinearLayout) getView ().findViewById (R.id.lvTitle));
            ((LinearLayout) getView ().findViewById (R.id.lvTitle)).addView (FunctionKt.inflate ((LinearLayout) getView ().findViewById (R.id.lvTitle), getTableTabResId ()));
        }
    }

    /**
     * Needs the company list to be loaded, and returns before any highlight or request while it is
     * empty or unset. Otherwise setSelectIdx runs for each row whose company id equals companyId,
     * so with duplicates the last match stays selected. The history request goes out even when no
     * row matched.
     */
    private final void selectCompany(Integer companyId) {
        List<IndexCompany> data = getCompanyAdapter().getData();
        Collection collection = data;
        if (collection == null || collection.isEmpty()) {
            return;
        }
        List<IndexCompany> companies = getCompanyAdapter().getData();
        Iterable iterable = companies != null ? CollectionsKt.withIndex(companies) : null;
        Intrinsics.checkNotNull(iterable);
        for (IndexedValue indexedValue : (Iterable<IndexedValue>) iterable) {
            int component1 = indexedValue.component1();
            IndexCompany indexCompany = (IndexCompany) indexedValue.component2();
            if (Intrinsics.areEqual(indexCompany != null ? Integer.valueOf(indexCompany.getCompany_id()) : null, companyId)) {
                getCompanyAdapter().setSelectIdx(component1);
            }
        }
        this.viewModel.getIndexHistoryList(getMatchType(), getMatchId(), companyId, getEType()).subscribe(new RequestListener<IndexDetail>(this.viewModel) {
            @Override
            public void onFail(Throwable error) {
                // A failed request posts null, which the observer passes straight to the table
                // adapter as its data.
                IndexDetailFragment.this.getIndexDetail().setValue(null);
            }

            @Override
            public void onSuccess(IndexDetail indexDetail) {
                MutableLiveData indexDetail2 = IndexDetailFragment.this.getIndexDetail();
                // A response without a history list throws here rather than posting null.
                Intrinsics.checkNotNull(indexDetail != null ? indexDetail.getHistoryList() : null);
                indexDetail2.setValue(indexDetail != null ? indexDetail.getHistoryList() : null);
            }
        });
    }

    @Override
    public IndexViewModel createViewModel() {
        return new IndexViewModel();
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_match_index_detail;
    }

    /**
     * Must return the same instance on every call, since onContentViewCreated attaches it to
     * rvIndex and the observer later gives it data.
     */
    public abstract IndexDetailAdapter getIndexAdapter();

    public final MutableLiveData<List<IndexCompany>> getIndexCompany() {
        return (MutableLiveData) this.indexCompany$delegate.getValue();
    }

    public final MutableLiveData<List<List<Object>>> getIndexDetail() {
        return (MutableLiveData) this.indexDetail$delegate.getValue();
    }

    /**
     * Layout inflated above the table as its header; 0 means no header and hides the title
     * container.
     */
    public abstract int getTableTabResId();

    @Override
    public void onContentViewCreated(View view) {
        super.onContentViewCreated(view);
        ((RecyclerView) getView().findViewById(R.id.rvCompany)).setAdapter(getCompanyAdapter());
        ((RecyclerView) getView().findViewById(R.id.rvIndex)).setAdapter(getIndexAdapter());

        // Both observers use the fragment as lifecycle owner. Each new company list replaces the
        // adapter data and then reselects the company named in the arguments.
        getIndexCompany().observe(this, list -> {
            getCompanyAdapter().setData(list);
            selectCompany(getCompanyId());
        });

        getIndexDetail().observe(this, list -> getIndexAdapter().setData(list));

        // Its company list drives the selection above, and a failure posts null, which the company
        // adapter then receives as its data.
        this.viewModel.getIndexCompany(getMatchType(), getMatchId(), getCompanyId(), getEType()).subscribe(new RequestListener<IndexDetail>(this.viewModel) {
            @Override
            public void onFail(Throwable error) {
                IndexDetailFragment.this.getIndexCompany().setValue(null);
            }

            @Override
            public void onSuccess(IndexDetail indexDetail) {
                MutableLiveData indexCompany = IndexDetailFragment.this.getIndexCompany();
                Intrinsics.checkNotNull(indexDetail != null ? indexDetail.getCompanyList() : null);
                indexCompany.setValue(indexDetail != null ? indexDetail.getCompanyList() : null);
            }
        });
        // A tap clears the table to an empty list before requesting, so the previous company's
        // rows are not left showing while the new request runs.
        getCompanyAdapter().setOnItemClickListener((itemView, position) -> {
            List<IndexCompany> data = getCompanyAdapter().getData();
            // getOrNull yields null for a position outside the list, and a null entry makes the
            // tap do nothing.
            IndexCompany indexCompany = data != null ? (IndexCompany) CollectionsKt.getOrNull(data, position) : null;
            if (indexCompany != null) {
                getIndexAdapter().setData(new ArrayList<>());
                selectCompany(indexCompany.getCompany_id());
            }
        });
        inflateTitle();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView ();
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Stores all four arguments in a new Bundle, picks the subclass from matchType and eType,
         * and attaches the Bundle for the lazy getters to read later.
         */
        public final IndexDetailFragment newInstance(int matchType, String matchId, int companyId, int eType) {
            Bundle bundle = new Bundle ();
            bundle.putInt("matchType", matchType);
            bundle.putInt("companyId", companyId);
            bundle.putString("matchId", matchId);
            bundle.putInt("eType", eType);
            // matchType 1 uses the football tables, 2 the basketball tables; anything else falls back to Zf
            IndexDetailFragment indexDetailFragment = null;
            // With matchType 1 and an eType outside 1 to 4, case 1 falls through into case 2,
            // whose checks cannot match either, so the null check below applies. For example,
            // matchType 2 with eType 2 gives IndexDetailSfFragment.
            switch (matchType) {
                case 1:
                    if (eType == 1) {
                        indexDetailFragment = new IndexDetailFootRqFragment ();
                        break;
                    } else if (eType == 2) {
                        indexDetailFragment = new IndexDetailFootSfpFragment ();
                        break;
                    } else if (eType == 3) {
                        indexDetailFragment = new IndexDetailFootZjqFragment ();
                        break;
                    } else if (eType == 4) {
                        indexDetailFragment = new IndexDetailFootJqFragment ();
                        break;
                    }
                case 2:
                    if (eType == 1) {
                        indexDetailFragment = new IndexDetailRfFragment ();
                        break;
                    } else if (eType == 2) {
                        indexDetailFragment = new IndexDetailSfFragment ();
                        break;
                    } else if (eType == 3) {
                        indexDetailFragment = new IndexDetailZfFragment ();
                        break;
                    }
            }
            if (indexDetailFragment == null) {
                indexDetailFragment = new IndexDetailZfFragment ();
            }
            indexDetailFragment.setArguments(bundle);
            return indexDetailFragment;
        }
    }
}
