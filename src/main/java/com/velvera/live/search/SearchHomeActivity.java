/*
 * Runs a home search screen. On creation it shows the suggestion panel and asks the view model for
 * suggestion labels, each drawn as a clickable label. Pressing the keyboard's search action or
 * tapping a label goes through search, which fills the text box, hides the keyboard and asks the
 * view model for results; an empty query returns to the suggestion panel instead. Results arrive
 * through observed LiveData and pick one of three panels: suggestions, an empty panel with a hot
 * list, or the result list. Two lazily built adapters keep search results and hot results apart.
 */
package com.velvera.live.search;

import android.content.Context;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayout;
import com.velvera.base.activity.BaseStatefulActivity;
import com.velvera.base.util.FunctionKt;
import com.velvera.live.R;
import com.velvera.live.entity.HomeSearch;
import com.velvera.live.entity.HomeSearchResult;
import com.velvera.live.entity.Live;
import com.velvera.live.main.home.LiveAdapter;
import com.velvera.live.widget.MarkLabel;

import com.blankj.utilcode.util.KeyboardUtils;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class SearchHomeActivity extends BaseStatefulActivity<SearchHomeViewModel> {

    /**
     * Holds the static launcher. The private constructor leaves the shared instance below as the
     * only one.
     */
    public static final class Companion {
        private Companion() {
        }

        public static void start(Context context) {
            FunctionKt.startActivity(context, SearchHomeActivity.class);
        }
    }

    /**
     * Each adapter is built on first use. Search results and hot results are attached to different
     * lists, so each needs its own instance.
     */
    private final Lazy liveAdapter$delegate;
    private final Lazy hotAdapter$delegate;

    public static final Companion Companion = new Companion();

    public SearchHomeActivity() {
        this.liveAdapter$delegate = LazyKt.lazy(() -> {
            return new LiveAdapter();
        });
        this.hotAdapter$delegate = LazyKt.lazy(() -> {
            return new LiveAdapter();
        });
    }

    private final LiveAdapter getLiveAdapter() {
        return (LiveAdapter) this.liveAdapter$delegate.getValue();
    }

    private final LiveAdapter getHotAdapter() {
        return (LiveAdapter) this.hotAdapter$delegate.getValue();
    }

    /**
     * Fills the box and searches with the label's name. A null label passes null, which search
     * treats as empty, so the suggestions show again.
     */
    private final void onClickMark(HomeSearch markData) {
        ((EditText) findViewById(R.id.etSearch)).setText(markData != null ? markData.getName() : null);
        search(markData != null ? markData.getName() : null);
    }

    /**
     * showEmpty, showMark and showResult each make one of the three panels visible and hide the
     * other two, so only one screen state shows at a time.
     */
    private final void showEmpty() {
        FunctionKt.visible((LinearLayout) findViewById(R.id.searchEmpty));
        FunctionKt.gone((LinearLayout) findViewById(R.id.searchTabs));
        FunctionKt.gone((RecyclerView) findViewById(R.id.searchList));
    }

    private final void showMark() {
        FunctionKt.visible((LinearLayout) findViewById(R.id.searchTabs));
        FunctionKt.gone((LinearLayout) findViewById(R.id.searchEmpty));
        FunctionKt.gone((RecyclerView) findViewById(R.id.searchList));
    }

    private final void showResult() {
        FunctionKt.gone((LinearLayout) findViewById(R.id.searchEmpty));
        FunctionKt.gone((LinearLayout) findViewById(R.id.searchTabs));
        FunctionKt.visible((RecyclerView) findViewById(R.id.searchList));
    }

    /**
     * Null or zero-length input goes back to the suggestions without a request. Otherwise the text
     * is written into the box, which matters when the call comes from a label, and the cursor
     * moves to the end. The keyboard is hidden and the request is sent; the result arrives later
     * via getSearchLives. Whitespace-only input such as " " has length 1 and is still sent.
     */
    private final void search(String keywords) {
        if (keywords == null || keywords.length() == 0) {
            KeyboardUtils.hideSoftInput((EditText) findViewById(R.id.etSearch));
            showMark();
            return;
        }
        ((EditText) findViewById(R.id.etSearch)).setText(keywords);
        ((EditText) findViewById(R.id.etSearch)).setSelection(((EditText) findViewById(R.id.etSearch)).length());
        KeyboardUtils.hideSoftInput((EditText) findViewById(R.id.etSearch));
        viewModel.getSearchData(keywords);
    }

    /**
     * Old labels are cleared first, so each new list replaces the previous labels rather than
     * adding to them. A null list leaves the layout empty. Each label captures its own item for
     * its click handler.
     */
    private final void addMarkLabel(List<HomeSearch> markList) {
        ((FlexboxLayout) findViewById(R.id.flMark)).removeAllViews();
        if (markList == null) {
            return;
        }
        for (final HomeSearch markData : markList) {
            MarkLabel label = new MarkLabel((Context) this);
            label.setTitle(markData != null ? markData.getName() : null);
            label.setOnClickListener(view -> onClickMark(markData));
            ((FlexboxLayout) findViewById(R.id.flMark)).addView(label);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_home);
        setTitle("");
        // Starts on the suggestion panel until a search result arrives.
        showMark();
        ((ImageView) findViewById(R.id.tvCancel)).setOnClickListener(view -> finish());
        ((EditText) findViewById(R.id.etSearch)).setOnEditorActionListener((view, actionId, event) -> {
            // 3 is the IME "search" action
            if (actionId == 3) {
                search(((EditText) findViewById(R.id.etSearch)).getText().toString());
            }
            // Returns true for every action id, so each editor action is reported as handled, not
            // only search.
            return true;
        });
        ((RecyclerView) findViewById(R.id.searchList)).setAdapter(getLiveAdapter());
        ((RecyclerView) findViewById(R.id.hotSearchList)).setAdapter(getHotAdapter());
        // Suggestion labels are rebuilt each time a list is emitted.
        this.viewModel.getShowSearches().observe(this, this::addMarkLabel);
        this.viewModel.getSearchLives().observe(this, lives -> {
            // Only a present, zero-size search list counts as empty. For example, a result with
            // search_list [] shows the empty panel and loads the hot list. A null result or a null
            // search_list falls through to the result panel, and that null list is passed to the
            // adapter.
            boolean isEmpty;
            if (lives == null) {
                isEmpty = false;
            } else {
                List<Live> search_list = lives.getSearch_list();
                isEmpty = search_list != null && search_list.size() == 0;
            }
            if (isEmpty) {
                showEmpty();
                getHotAdapter().setData(lives != null ? lives.getHot_list() : null);
                return;
            }
            getLiveAdapter().setData(lives != null ? lives.getSearch_list() : null);
            showResult();
        });
        // This is requested after the observers are attached, so the labels render once the
        // response is set.
        this.viewModel.getSearchShow();
    }
}
