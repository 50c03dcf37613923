/*
 * Holds the search state shared by the result fragments, with two parallel request paths: a
 * general search and a match-only search. Each path has a busy flag and a result, held as lazily
 * created LiveData. A search stores its keyword as title, sets its flag to true, and subscribes to
 * the Model request. Success posts the response and failure posts null. onFinish sets the flag
 * back to false. Starring and unstarring anchors or matches delegate to the interfaces' default
 * implementations, passing this.
 */
package com.velvera.live.search.result;

import androidx.lifecycle.MutableLiveData;

import com.velvera.base.net.RequestListener;
import com.solrenor.lib.http.Response;
import com.velvera.base.vm.BaseViewModel;
import com.velvera.live.api.Model;
import com.velvera.live.common.SubscribeAnchorViewModel;
import com.velvera.live.common.SubscribeMatchViewModel;
import com.velvera.live.entity.Match;
import com.velvera.live.entity.Msg;
import com.velvera.live.entity.SearchResult;

import java.util.List;

import rx.Observable;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class SearchResultViewModel extends BaseViewModel<Model> implements SubscribeMatchViewModel, SubscribeAnchorViewModel {
    /**
     * Each LiveData is built by a shared initializer on the first call to its getter, and the same
     * instance is returned afterwards.
     */
    private final Lazy matchResult = LazyKt.lazy(MatchResultInitializer.INSTANCE);
    private final Lazy searchResult = LazyKt.lazy(SearchResultInitializer.INSTANCE);
    private final Lazy searching = LazyKt.lazy(SearchingInitializer.INSTANCE);
    private final Lazy searchingMatch = LazyKt.lazy(SearchingMatchInitializer.INSTANCE);
    /**
     * Both search paths write this field, so a refresh in either tab repeats whichever keyword was
     * searched most recently.
     */
    private String title;

    /**
     * Get match result.
     *
     * @return Match result.
     */
    public final MutableLiveData<List<Match>> getMatchResult() {
        // The Lazy fields are untyped, so each getter casts the stored value back.
        return (MutableLiveData) matchResult.getValue();
    }

    /**
     * Get search result.
     *
     * @return Search result.
     */
    public final MutableLiveData<SearchResult> getSearchResult() {
        return (MutableLiveData) searchResult.getValue();
    }

    /**
     * Get state of searching.
     *
     * @return State of searching.
     */
    public final MutableLiveData<Boolean> getSearching() {
        return (MutableLiveData) searching.getValue();
    }

    /**
     * Get state of searching match.
     *
     * @return State of searching.
     */
    public final MutableLiveData<Boolean> getSearchingMatch() {
        return (MutableLiveData) searchingMatch.getValue();
    }

    /**
     * Get title.
     *
     * @return [title].
     */
    public final String getTitle() {
        return this.title;
    }

    /**
     * Set title.
     *
     * @param str Value set to [title].
     */
    public final void setTitle(String str) {
        this.title = str;
    }

    @Override
    public com.velvera.live.api.Model createModel() {
        return Model.INSTANCE;
    }

    @Override
    public SearchResultViewModel getViewModel() {
        // Returns this instance to the interface default implementations that need the view model.
        return this;
    }

    @Override
    public Observable<Response<Msg>> starAnchor(String s) {
        return SubscribeAnchorViewModel.DefaultImpls.starAnchor(this, s);
    }

    @Override
    public Observable<Response<Msg>> unStarAnchor(String s) {
        return SubscribeAnchorViewModel.DefaultImpls.unStarAnchor(this, s);
    }

    @Override
    public void starMatch(Match match) {
        SubscribeMatchViewModel.DefaultImpls.starMatch(this, match);
    }

    @Override
    public void unStarMatch(Match match) {
        SubscribeMatchViewModel.DefaultImpls.unStarMatch(this, match);
    }

    /**
     * Search match.
     *
     * @return none.
     */
    public final void searchMatch(String keyWord) {
        this.title = keyWord;
        // LiveData.setValue must run on the main thread, so searchMatch must be called from it.
        getSearchingMatch().setValue(true);
        ((Model) this.model).searchMatch(keyWord).subscribe(new RequestListener<List<Match>>() {

            @Override
            public void onSuccess(List<Match> response) {
                SearchResultViewModel.this.getMatchResult().setValue(response);
            }

            @Override
            public void onFail(Throwable e) {
                // On failure the result is set to null; MatchFragment's filter then keeps its
                // previous list.
                SearchResultViewModel.this.getMatchResult().setValue(null);
            }

            @Override
            public void onFinish() {
                // Clearing the flag here stops the match spinner.
                SearchResultViewModel.this.getSearchingMatch().setValue(false);
            }
        });
    }

    /**
     * Search.
     *
     * @return none.
     */
    public final void search(String keyWord) {
        this.title = keyWord;
        // Same sequence as searchMatch, but on the general search flag and result.
        getSearching().setValue(true);
        ((Model) this.model).search(keyWord).subscribe(new RequestListener<SearchResult>() {

            @Override
            public void onSuccess(SearchResult response) {
                SearchResultViewModel.this.getSearchResult().setValue(response);
            }

            @Override
            public void onFail(Throwable e) {
                // The null result is passed on to setResult by SearchResultFragment's observer.
                SearchResultViewModel.this.getSearchResult().setValue(null);
            }

            @Override
            public void onFinish() {
                SearchResultViewModel.this.getSearching().setValue(false);
            }
        });
    }
}
