/*
 * Holds the two LiveData streams the search home screen observes and fills them from the shared
 * Model. getSearchShow loads suggestion labels into getShowSearches, and getSearchData loads the
 * results for a keyword into getSearchLives. Both LiveData objects are created lazily on first
 * access and kept for the life of the view model, so observers keep receiving values across
 * repeated calls. Failed requests end in an empty onFail, which leaves the last value in place.
 */
package com.velvera.live.search;

import androidx.lifecycle.MutableLiveData;

import com.velvera.base.net.RequestListener;
import com.velvera.base.vm.BaseViewModel;
import com.velvera.live.api.Model;
import com.velvera.live.entity.HomeSearch;
import com.velvera.live.entity.HomeSearchResult;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class SearchHomeViewModel extends BaseViewModel<Model> {

    private final Lazy showSearches$delegate;
    private final Lazy searchLives$delegate;

    public final void getSearchShow() {
        ((Model) this.model).getSearchShow().subscribe(new RequestListener<List<HomeSearch>>() {

            public void onFail(Throwable error) {
            }

            @Override
            public void onSuccess(List<HomeSearch> result) {
                getShowSearches().setValue(result);
            }
        });
    }

    public final MutableLiveData<List<HomeSearch>> getShowSearches() {
        return (MutableLiveData) this.showSearches$delegate.getValue();
    }

    public final MutableLiveData<HomeSearchResult> getSearchLives() {
        return (MutableLiveData) this.searchLives$delegate.getValue();
    }

    /**
     * Every instance works against the same Model singleton.
     */
    @Override
    public Model createModel() {
        return Model.INSTANCE;
    }

    /**
     * Each call sends a new request, and every success sets its result. When searches overlap, the
     * one that responds last is what the screen shows.
     */
    public final void getSearchData(String keywords) {
        ((Model) this.model).getSearchData(keywords).subscribe(new RequestListener<HomeSearchResult>() {

            public void onFail(Throwable error) {
            }

            public void onSuccess(HomeSearchResult result) {
                getSearchLives().setValue(result);
            }
        });
    }

    public SearchHomeViewModel() {
        this.showSearches$delegate = LazyKt.lazy(() -> new MutableLiveData<>());
        this.searchLives$delegate = LazyKt.lazy(() -> new MutableLiveData<>());
    }
}
