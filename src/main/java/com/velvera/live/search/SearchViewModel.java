/*
 * Backs a search screen with four lazily created LiveData streams: hot search terms, recommended
 * anchors, the live list and saved search history. The first three are loaded from the shared
 * Model through RequestListener callbacks. History is read, updated and cleared through
 * SearchHistoryManager inside FunctionKt.rx, and its observer publishes the outcome. Follow and
 * unfollow calls go to the SubscribeAnchorViewModel default implementation, with getViewModel
 * handing this instance to it.
 */
package com.velvera.live.search;

import androidx.lifecycle.MutableLiveData;

import com.velvera.base.net.RequestListener;
import com.solrenor.lib.http.Response;
import com.velvera.base.util.FunctionKt;
import com.velvera.base.vm.BaseViewModel;
import com.velvera.live.api.Model;
import com.velvera.live.common.SubscribeAnchorViewModel;
import com.velvera.live.entity.Anchor;
import com.velvera.live.entity.HotSearch;
import com.velvera.live.entity.Live;
import com.velvera.live.entity.Msg;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Observer;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;

public final class SearchViewModel extends BaseViewModel<Model> implements SubscribeAnchorViewModel {

    private final Lazy hotSearches$delegate;
    private final Lazy recommendAnchors$delegate;
    private final Lazy searchHistory$delegate;
    private final Lazy living$delegate;

    public SearchViewModel() {
        this.hotSearches$delegate = LazyKt.lazy(() -> new MutableLiveData<>());
        this.recommendAnchors$delegate = LazyKt.lazy(() -> new MutableLiveData<>());
        this.searchHistory$delegate = LazyKt.lazy(() -> new MutableLiveData<>());
        this.living$delegate = LazyKt.lazy(() -> new MutableLiveData<>());
    }

    @Override
    public Model createModel() {
        return Model.INSTANCE;
    }

    public final MutableLiveData<List<HotSearch>> getHotSearches() {
        return (MutableLiveData) this.hotSearches$delegate.getValue();
    }

    public final void getHotSearch() {
        ((Model) this.model).getHotSearch().subscribe(new RequestListener<List<HotSearch>>() {

            // Failures are dropped, so the previous hot list stays published.
            public void onFail(Throwable error) {
            }

            @Override
            public void onSuccess(List<HotSearch> hotSearch) {
                getHotSearches().setValue(hotSearch);
            }
        });
    }

    public final MutableLiveData<List<Anchor>> getRecommendAnchors() {
        return (MutableLiveData) this.recommendAnchors$delegate.getValue();
    }

    public final MutableLiveData<ArrayList<String>> getSearchHistory() {
        return (MutableLiveData) this.searchHistory$delegate.getValue();
    }

    public final void getRecommendAnchor() {
        ((Model) this.model).getRecommendAnchor().subscribe(new RequestListener<List<Anchor>>() {

            // Failures are dropped, so the previous anchor list stays published.
            public void onFail(Throwable error) {
            }

            @Override
            public void onSuccess(List<Anchor> anchor) {
                getRecommendAnchors().setValue(anchor);
            }
        });
    }

    /**
     * Publishes whatever list the manager returns; the empty-string input is not used by the
     * mapper.
     */
    public final void loadSearchHistory() {
        FunctionKt.rx("", data -> {
            return SearchHistoryManager.INSTANCE.getSearchHistory();
        }, new Observer<ArrayList<String>>() {

            public void onNext(ArrayList<String> t) {
                getSearchHistory().setValue(t);
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onCompleted() {
            }
        });
    }

    /**
     * Moves a word to the top of the history, saves the whole list and publishes it.
     */
    public final void addSearchHistory(String word) {
        FunctionKt.rx(word, data -> {
            // Edits the list already held by the LiveData in place, or starts a new one if no
            // history was loaded yet.
            ArrayList<String> searchHistory = getSearchHistory().getValue();
            if (searchHistory == null) {
                searchHistory = new ArrayList<>();
            }
            ArrayList<String> list = searchHistory;
            // Moves an existing term to the front rather than duplicating it. History [a, b, c]
            // plus b becomes [b, a, c]; plus d becomes [d, a, b, c]. remove drops only the first
            // match.
            if (list.contains(word)) {
                list.remove(word);
            }
            list.add(0, word);
            // The full list is saved on every add; no length limit is applied here.
            SearchHistoryManager.INSTANCE.saveSearchHistory(list);
            return list;
        }, new Observer<ArrayList<String>>() {

            public void onNext(ArrayList<String> t) {
                getSearchHistory().setValue(t);
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onCompleted() {
            }
        });
    }

    /**
     * Publishes null rather than an empty list after clearing, so observers must read null as no
     * history.
     */
    public final void clearSearchHistory() {
        FunctionKt.rx("", data -> {
            SearchHistoryManager.INSTANCE.clear();
            return Unit.INSTANCE;
        }, new Observer<Object>() {

            public void onNext(Object t) {
                getSearchHistory().setValue(null);
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onCompleted() {
            }
        });
    }

    /**
     * Follow and unfollow return the default implementation's Observable directly for the caller
     * to subscribe to.
     */
    @Override
    public Observable<Response<Msg>> starAnchor(String to) {
        return SubscribeAnchorViewModel.DefaultImpls.starAnchor(this, to);
    }

    @Override
    public Observable<Response<Msg>> unStarAnchor(String to) {
        return SubscribeAnchorViewModel.DefaultImpls.unStarAnchor(this, to);
    }

    /**
     * Gives the default implementations access to this view model.
     */
    @Override
    public SearchViewModel getViewModel() {
        return this;
    }

    public final MutableLiveData<List<Live>> getLiving() {
        return (MutableLiveData) this.living$delegate.getValue();
    }

    public final void loadLiving() {
        ((Model) this.model).getLiving().subscribe(new RequestListener<List<Live>>() {

            // Unlike the other loaders, a failure publishes null. Observers then clear the live
            // list instead of keeping the previous one.
            public void onFail(Throwable error) {
                getLiving().setValue(null);
            }

            @Override
            public void onSuccess(List<Live> lives) {
                getLiving().setValue(lives);
            }
        });
    }
}
