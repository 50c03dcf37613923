/*
 * Search screen. Before any query it shows search history, hot search terms and a two-column grid
 * of live rooms, and a query reveals a tabbed pager of result pages. Typing and pressing the
 * search key, tapping a history entry and tapping a hot term all end in search(). search() fills
 * the input, closes the keyboard, shows the pager, asks SearchResultViewModel for results and
 * matches, and records the term through the activity's SearchViewModel. The LiveData of
 * SearchViewModel feeds the three pre-search lists, whose adapters are created lazily and wired in
 * onCreate.
 */
package com.velvera.live.search;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.velvera.base.activity.BaseStatefulActivity;
import com.velvera.base.activity.TitleBar;
import com.velvera.base.util.FunctionKt;
import com.velvera.live.R;
import com.velvera.live.entity.HotSearch;
import com.velvera.live.main.home.LiveAdapter;
import com.velvera.live.search.result.SearchResultViewModel;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

import com.blankj.utilcode.util.KeyboardUtils;

public final class SearchActivity extends BaseStatefulActivity<SearchViewModel> implements ViewPager.OnPageChangeListener {
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);
    /**
     * Lazy because it needs getSupportFragmentManager, and the first read happens in onCreate.
     */
    private final Lazy fragmentAdapter$delegate = LazyKt.lazy(() -> new FragmentAdapter(getSupportFragmentManager()));
    private final Lazy hotLiveAdapter$delegate = LazyKt.lazy(SearchActivity$hotLiveAdapter$2.INSTANCE);
    /**
     * The click handler looks the entry up again on each tap, so it sees whatever list setData
     * last stored. A missing entry passes null, which search ignores.
     */
    private final Lazy hotSearchAdapter$delegate = LazyKt.lazy(() -> {
        HotSearchAdapter adapter = new HotSearchAdapter();
        adapter.setOnItemClickListener((view, position) -> {
            List<HotSearch> data = adapter.getData();
            HotSearch hotSearch = data != null ? CollectionsKt.getOrNull(data, position) : null;
            search(hotSearch != null ? hotSearch.getTitle() : null);
        });
        return adapter;
    });
    /**
     * Same pattern as the hot search adapter, but the items are plain strings.
     */
    private final Lazy searchHistoryAdapter$delegate = LazyKt.lazy(() -> {
        SearchHistoryAdapter adapter = new SearchHistoryAdapter();
        adapter.setOnItemClickListener((view, position) -> {
            List<String> data = adapter.getData();
            search(data != null ? CollectionsKt.getOrNull(data, position) : null);
        });
        return adapter;
    });
    private final Lazy searchResultViewModel$delegate = LazyKt.lazy(SearchActivity$searchResultViewModel$2.INSTANCE);

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Entry point for other screens; it passes no extras.
         */
        public final void start(Context context) {
            FunctionKt.startActivity(context, SearchActivity.class);
        }
    }

    private final FragmentAdapter getFragmentAdapter() {
        return (FragmentAdapter) this.fragmentAdapter$delegate.getValue();
    }

    private final SearchActivity$hotLiveAdapter$2$1 getHotLiveAdapter() {
        return (SearchActivity$hotLiveAdapter$2$1) this.hotLiveAdapter$delegate.getValue();
    }

    private final HotSearchAdapter getHotSearchAdapter() {
        return (HotSearchAdapter) this.hotSearchAdapter$delegate.getValue();
    }

    private final SearchHistoryAdapter getSearchHistoryAdapter() {
        return (SearchHistoryAdapter) this.searchHistoryAdapter$delegate.getValue();
    }

    private final void search(String str) {
        // A null or empty term does nothing, so no request and no history entry is made for it.
        if (!(str == null || str.length() == 0)) {
            int etSearch = R.id.etSearch;
            ((EditText) findViewById(etSearch)).setText(str);
            ((EditText) findViewById(etSearch)).setSelection(((EditText) findViewById(etSearch)).length());
            KeyboardUtils.hideSoftInput((EditText) findViewById(etSearch));
            // search only ever makes these visible, and nothing in this class hides them again, so
            // they stay shown after the first search.
            FunctionKt.visible((TabLayout) findViewById(R.id.tabLayout));
            FunctionKt.visible((ViewPager) findViewById(R.id.viewPager));
            // Each term triggers two requests, one for general results and one for matches, both
            // on the shared SearchResultViewModel.
            getSearchResultViewModel().search(str);
            getSearchResultViewModel().searchMatch(str);
            // History is recorded through the activity's own view model, separate from the result
            // model.
            this.viewModel.addSearchHistory(str);
        }
    }

    public final SearchResultViewModel getSearchResultViewModel() {
        return (SearchResultViewModel) this.searchResultViewModel$delegate.getValue();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_search);
        // The pager adapter is set first so setupWithViewPager can build the four tabs from
        // getPageTitle right away.
        int viewPager = R.id.viewPager;
        ((ViewPager) findViewById(viewPager)).setAdapter(getFragmentAdapter());
        ((TabLayout) findViewById(R.id.tabLayout)).setupWithViewPager((ViewPager) findViewById(viewPager));
        ((ViewPager) findViewById(viewPager)).addOnPageChangeListener(this);
        ((RecyclerView) findViewById(R.id.rvSearchHistory)).setAdapter(getSearchHistoryAdapter());
        ((RecyclerView) findViewById(R.id.rvHotSearch)).setAdapter(getHotSearchAdapter());
        int rvHotLive = R.id.rvHotLive;
        ((RecyclerView) findViewById(rvHotLive)).setAdapter(getHotLiveAdapter());
        RecyclerView recyclerView = (RecyclerView) findViewById(rvHotLive);
        // Two columns; the span lookup below lets some items fill both.
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Items of this view type take the full row.
                return SearchActivity.this.getHotLiveAdapter().getItemViewType(position) == 26215 ? 2 : 1;
            }
        });
        recyclerView.setLayoutManager(gridLayoutManager);
        ((TextView) findViewById(R.id.tvCancel)).setOnClickListener(view -> finish());
        ((ImageView) findViewById(R.id.ivClearHistory)).setOnClickListener(view -> this.viewModel.clearSearchHistory());
        int etSearch = R.id.etSearch;
        ((EditText) findViewById(etSearch)).setOnEditorActionListener((view, actionId, event) -> {
            // 3 is the IME search action
            if (actionId == 3) {
                // An empty field is ignored even on the search action.
                if (((EditText) findViewById(etSearch)).length() > 0) {
                    search(((EditText) findViewById(etSearch)).getText().toString());
                }
            }
            // Returning true consumes every editor action, including ones other than search, so
            // the IME's default handling never runs.
            return true;
        });
        ((EditText) findViewById(etSearch)).requestFocus();
        // Each emitted list replaces the adapter data. The whole history section is hidden
        // whenever the adapter reports zero items, which includes a null list because getItemCount
        // treats null as 0.
        this.viewModel.getSearchHistory().observe(this, list -> {
            getSearchHistoryAdapter().setData(list);
            if (getSearchHistoryAdapter().getItemCount() == 0) {
                FunctionKt.gone((LinearLayout) findViewById(R.id.searchHistory));
            } else {
                FunctionKt.visible((LinearLayout) findViewById(R.id.searchHistory));
            }
        });
        // Hot terms only replace the adapter data; there is no empty-state handling here.
        this.viewModel.getHotSearches().observe(this, list -> getHotSearchAdapter().setData(list));
        // The wrapper holds the LiveAdapter, so the list goes to the inner adapter through
        // getAdapter, and afterwards the wrapper's finishLoadMore is called with false.
        this.viewModel.getLiving().observe(this, list -> {
            ((LiveAdapter) getHotLiveAdapter().getAdapter()).setData(list);
            getHotLiveAdapter().finishLoadMore(false);
        });
        // These loads start after all observers are registered, and each result arrives through
        // the LiveData observed above.
        this.viewModel.getHotSearch();
        this.viewModel.loadLiving();
        this.viewModel.loadSearchHistory();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
    }

    /**
     * The screen has no base title bar: if one was created it is hidden, and the shadow is removed
     * either way.
     */
    @Override
    public void onTitleBarCreated(View view) {
        super.onTitleBarCreated(view);
        TitleBar titleBar = this.titleBar;
        if (titleBar != null) {
            titleBar.hide();
        }
        hideShadow();
    }
}
