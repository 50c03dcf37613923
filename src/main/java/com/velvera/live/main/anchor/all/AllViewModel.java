/*
 * Holds the all-anchors screen's data in five lazily created LiveData holders (banners, ranking,
 * living, streaming, recommended anchors) and fills them from requests on the shared Model. Each
 * load method subscribes a RequestListener whose untyped onSuccess casts the result and forwards
 * it to a typed overload that publishes the list. The ranking, banner and living requests publish
 * null on failure, so observers must accept null. loadLiving feeds two holders: it publishes the
 * full list to living, then getStreaming(list) filters it into streaming. Starring and unstarring
 * delegate to SubscribeAnchorViewModel's shared implementation.
 */
package com.velvera.live.main.anchor.all;

import androidx.lifecycle.MutableLiveData;

import com.velvera.base.net.RequestListener;
import com.solrenor.lib.http.Response;
import com.velvera.base.vm.BaseViewModel;
import com.velvera.live.api.Model;
import com.velvera.live.common.SubscribeAnchorViewModel;
import com.velvera.live.entity.Anchor;
import com.velvera.live.entity.Banner;
import com.velvera.live.entity.IMAnchor;
import com.velvera.live.entity.Live;
import com.velvera.live.entity.Msg;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import rx.Observable;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class AllViewModel extends BaseViewModel<Model> implements SubscribeAnchorViewModel {
    /**
     * Each holder is created on its first getter call and reused afterwards, so observers and the
     * request callbacks share one instance per view model.
     */
    private final Lazy bannersLazy = LazyKt.lazy(AllViewModel$banners$2.INSTANCE);
    private final Lazy rankingLazy = LazyKt.lazy(AllViewModel$ranking$2.INSTANCE);
    private final Lazy livingLazy = LazyKt.lazy(AllViewModel$living$2.INSTANCE);
    private final Lazy streamingLazy = LazyKt.lazy(AllViewModel$streaming$2.INSTANCE);
    private final Lazy recommendAnchorsLazy = LazyKt.lazy(AllViewModel$recommendAnchors$2.INSTANCE);

    @Override
    public Model createModel() {
        // Returns the shared Model singleton rather than building a new one.
        return Model.INSTANCE;
    }

    public final void getAnchorRanking() {
        ((Model) model).getAnchorRanking().subscribe(new RequestListener() {
            @Override
            public void onFail(Throwable th) {
                // Setting null on failure replaces any ranking shown earlier.
                getRanking().setValue(null);
            }

            @Override
            public void onSuccess(Object obj) {
                onSuccess((List<Anchor>) (List) obj);
            }

            public void onSuccess(List<Anchor> list) {
                getRanking().setValue(list);
            }
        });
    }

    public final void getBanner() {
        ((Model) model).getBanner().subscribe(new RequestListener() {
            @Override
            public void onFail(Throwable th) {
                getBanners().setValue(null);
            }

            @Override
            public void onSuccess(Object obj) {
                onSuccess((List<Banner>) (List) obj);
            }

            public void onSuccess(List<Banner> list) {
                getBanners().setValue(list);
            }
        });
    }

    public final MutableLiveData<List<Banner>> getBanners() {
        return (MutableLiveData) bannersLazy.getValue();
    }

    /**
     * Results of the host ranking request go to the recommendAnchors holder, not to ranking. A
     * failure leaves that holder's current value unchanged.
     */
    public final void getHotRankAnchor() {
        ((Model) model).hostRankingList().subscribe(new RequestListener() {
            @Override
            public void onFail(Throwable th) {
            }

            @Override
            public void onSuccess(Object obj) {
                onSuccess((List<IMAnchor>) (List) obj);
            }

            public void onSuccess(List<IMAnchor> list) {
                getRecommendAnchors().setValue(list);
            }
        });
    }

    public final MutableLiveData<List<Live>> getLiving() {
        return (MutableLiveData) livingLazy.getValue();
    }

    public final void loadLiving() {
        ((Model) model).getLiving().subscribe(new RequestListener() {
            @Override
            public void onFail(Throwable th) {
                // Only living is cleared on failure. Streaming keeps its previous filtered list.
                getLiving().setValue(null);
            }

            @Override
            public void onSuccess(Object obj) {
                onSuccess((List<Live>) (List) obj);
            }

            public void onSuccess(List<Live> list) {
                // Living is published before the filter runs, so observers see the full list first
                // and the live subset in streaming right after.
                getLiving().setValue(list);
                getStreaming(list);
            }
        });
    }

    public final MutableLiveData<List<Anchor>> getRanking() {
        return (MutableLiveData) rankingLazy.getValue();
    }

    /**
     * Unlike the other load methods, this one writes no holder. The result is handed to
     * AllViewModel$getRecommendAnchor$1.
     */
    public final void getRecommendAnchor() {
        ((Model) model).getRecommendAnchor().subscribe(new AllViewModel$getRecommendAnchor$1());
    }

    public final MutableLiveData<List<IMAnchor>> getRecommendAnchors() {
        return (MutableLiveData) recommendAnchorsLazy.getValue();
    }

    /**
     * Written only by getStreaming(List), so it always holds a filtered subset of a living result,
     * or null.
     */
    public final MutableLiveData<List<Live>> getStreaming() {
        return (MutableLiveData) streamingLazy.getValue();
    }

    // Publishes only the entries that are currently live.
    public final void getStreaming(List<Live> list) {
        MutableLiveData<List<Live>> streaming = getStreaming();
        // A null input publishes null rather than an empty list, which matches the failure value
        // of the other holders.
        List arrayList = null;
        if (list != null) {
            arrayList = new ArrayList();
            Iterator it = list.iterator();
            while (it.hasNext()) {
                Object next = it.next();
                boolean isLiving = true;
                // Null entries are skipped before living() is called, so they never reach
                // streaming. For example, [a live, null, b not live] publishes [a].
                if (((Live) next) == null || !((Live) next).living()) {
                    isLiving = false;
                }
                if (isLiving) {
                    arrayList.add(next);
                }
            }
        }
        // MutableLiveData.setValue throws when called off the main thread, so this method must be
        // invoked on it.
        streaming.setValue(arrayList);
    }

    @Override
    public AllViewModel getViewModel() {
        return this;
    }

    /**
     * Both star calls pass this view model and the given string to the interface's shared
     * implementation. The returned Observable is not subscribed here.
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
