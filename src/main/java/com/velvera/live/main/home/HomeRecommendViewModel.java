/*
 * Holds the home recommendation screen's data as LiveData and fills it from Model requests. Each
 * holder is a lazily created MutableLiveData, and each fetch method subscribes to a Model
 * observable and writes its result into one holder through RequestListener callbacks. Failures are
 * handled per request: hot matches and news are left unchanged, the replay list is set to null,
 * and the recommendation call raises the error flag without touching its own holder. Anchor follow
 * and unfollow are passed to the interface's default implementations.
 */
package com.velvera.live.main.home;

import androidx.lifecycle.MutableLiveData;

import com.velvera.base.net.RequestListener;
import com.solrenor.lib.http.Response;
import com.velvera.base.vm.BaseViewModel;
import com.velvera.live.api.Model;
import com.velvera.live.common.SubscribeAnchorViewModel;
import com.velvera.live.entity.Anchor;
import com.velvera.live.entity.Live;
import com.velvera.live.entity.Match;
import com.velvera.live.entity.Msg;
import com.velvera.live.entity.News;
import com.velvera.live.entity.Recommend;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;

import rx.Observable;

public final class HomeRecommendViewModel extends BaseViewModel<Model> implements SubscribeAnchorViewModel {

    /**
     * Each delegate builds its MutableLiveData on the first getter call and returns that same
     * instance afterwards, so observers and fetch callbacks always share one holder.
     */
    private final Lazy news$delegate = LazyKt.lazy(HomeRecommendViewModel$news$2.INSTANCE);

    private final Lazy recommend$delegate = LazyKt.lazy(HomeRecommendViewModel$recommend$2.INSTANCE);

    private final Lazy hotMatch$delegate = LazyKt.lazy(HomeRecommendViewModel$hotMatch$2.INSTANCE);

    private final Lazy ranking$delegate = LazyKt.lazy(HomeRecommendViewModel$ranking$2.INSTANCE);

    private final Lazy requestError$delegate = LazyKt.lazy(HomeRecommendViewModel$requestError$2.INSTANCE);

    private final Lazy playBackList$delegate = LazyKt.lazy(HomeRecommendViewModel$playBackList$2.INSTANCE);

    @Override
    public HomeRecommendViewModel getViewModel() {
        return this;
    }

    /**
     * Returns the shared Model singleton rather than a new instance; every fetch method below
     * casts the model field to Model and calls through it.
     */
    @Override
    public Model createModel() {
        return Model.INSTANCE;
    }

    public final MutableLiveData<List<Match>> getHotMatch() {
        return (MutableLiveData) this.hotMatch$delegate.getValue();
    }

    public final void fetchHotMatch() {
        ((Model) this.model).getHotMatch().subscribe(new RequestListener<List<Match>>() {
            // A failed request is ignored, so any hot matches already in the holder stay in place.
            @Override
            public void onFail(Throwable th) {
            }

            public void onSuccess(List<Match> matchList) {
                HomeRecommendViewModel.this.getHotMatch().setValue((List<Match>) matchList);
            }
        });
    }

    /**
     * 直播回放列表
     */
    public final void getLiveRecordList() {
        ((Model)this.model).getLiveRecordList(1).subscribe(new RequestListener<List<Live>>() {
            // On failure the holder is set to null, so observers receive a null list and must
            // handle it.
            @Override
            public void onFail(Throwable th) {
                HomeRecommendViewModel.this.getPlayBackList().setValue(null);
            }

            public void onSuccess(List<Live> matchList) {
                HomeRecommendViewModel.this.getPlayBackList().setValue(matchList);
            }
        });
    }

    public final MutableLiveData<List<News>> getNews() {
        return (MutableLiveData) this.news$delegate.getValue();
    }

    public final void fetchNews() {
        ((Model) this.model).getNews().subscribe(new RequestListener<List<News>>() {
            // Failure is ignored here as well, leaving the previous news list untouched.
            @Override
            public void onFail(Throwable th) {
            }

            public void onSuccess(List<News> newsList) {
                HomeRecommendViewModel.this.getNews().setValue((List<News>) newsList);
            }
        });
    }

    public final MutableLiveData<List<Live>> getPlayBackList() {
        return (MutableLiveData) this.playBackList$delegate.getValue();
    }

    public final MutableLiveData<List<Anchor>> getRanking() {
        return (MutableLiveData) this.ranking$delegate.getValue();
    }

    public final MutableLiveData<Recommend> getRecommend() {
        return (MutableLiveData) this.recommend$delegate.getValue();
    }

    /**
     * Both arguments go straight to the Model request. A success replaces the recommend value,
     * while a failure only sets requestError to true and keeps the last recommend value.
     */
    public final void getRecommendHotPlay(Integer num, int i) {
        ((Model) this.model).encryptionTypeHostRecommHotPlay(num, i).subscribe(new RequestListener<Recommend>() {
            @Override
            public void onFail(Throwable th) {
                // LiveData does not skip equal values, so setting true on each failure still
                // notifies observers every time. Nothing here resets the flag to false.
                HomeRecommendViewModel.this.getRequestError().setValue(true);
            }

            @Override
            public void onSuccess(Recommend recommend) {
                HomeRecommendViewModel.this.getRecommend().setValue(recommend);
            }
        });
    }

    public final MutableLiveData<Boolean> getRequestError() {
        return (MutableLiveData) this.requestError$delegate.getValue();
    }

    /**
     * Follow and unfollow come from the interface's DefaultImpls helpers, which receive this view
     * model and the given string unchanged.
     */
    @Override
    public Observable<Response<Msg>> starAnchor(String str) {
        return SubscribeAnchorViewModel.DefaultImpls.starAnchor(this, str);
    }

    @Override
    public Observable<Response<Msg>> unStarAnchor(String str) {
        return SubscribeAnchorViewModel.DefaultImpls.unStarAnchor(this, str);
    }
}
