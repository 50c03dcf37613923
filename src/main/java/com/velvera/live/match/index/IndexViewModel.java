/*
 * Loads index data for a match through the shared Model singleton. getAnalysisData, getIndex and
 * getIndexData each subscribe to a model request and post the result into their own LiveData, or
 * null on failure, so observers must accept null. getIndex also merges entries per company before
 * posting. getIndexCompany and getIndexHistoryList return the detail request's Observable without
 * subscribing.
 */
package com.velvera.live.match.index;

import androidx.lifecycle.MutableLiveData;

import com.velvera.base.net.RequestListener;
import com.solrenor.lib.http.Response;
import com.velvera.base.vm.BaseViewModel;
import com.velvera.live.api.Model;
import com.velvera.live.entity.AnalysisData;
import com.velvera.live.entity.Index;
import com.velvera.live.entity.IndexData;
import com.velvera.live.entity.IndexDetail;

import kotlin.Lazy;
import kotlin.LazyKt;

import kotlin.collections.CollectionsKt;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import rx.Observable;

public final class IndexViewModel extends BaseViewModel<Model> {

    /**
     * Each result holder is created on first use and then kept for the view model's lifetime.
     */
    private final Lazy data$delegate = LazyKt.lazy(() -> new MutableLiveData ());
    private final Lazy indexData$delegate = LazyKt.lazy(() -> new MutableLiveData ());
    private final Lazy analysisData$delegate = LazyKt.lazy(() -> new MutableLiveData ());

    @Override
    public Model createModel() {
        return Model.INSTANCE;
    }

    public final MutableLiveData<AnalysisData> getAnalysisData() {
        return (MutableLiveData) this.analysisData$delegate.getValue();
    }

    /**
     * Shares its name with the LiveData getter: this overload starts the request, and the
     * no-argument one returns the holder to observe.
     */
    public final void getAnalysisData(Integer matchType, String matchId) {
        ((Model) this.model).getAnalysisData(matchType, matchId, 1).subscribe(new RequestListener<AnalysisData>(this) {
            @Override
            public void onFail(Throwable error) {
                IndexViewModel.this.getAnalysisData().setValue(null);
            }

            @Override
            public void onSuccess(AnalysisData analysisData) {
                IndexViewModel.this.getAnalysisData().setValue(analysisData);
            }
        });
    }

    public final MutableLiveData<List<Index>> getData() {
        return (MutableLiveData) this.data$delegate.getValue();
    }

    public final void getIndex(Integer matchType, String matchId) {
        ((Model) this.model).getIndex(matchType, matchId).subscribe(new RequestListener<List<Index>>(this) {
            @Override
            public void onFail(Throwable error) {
                IndexViewModel.this.getData().setValue(null);
            }

            @Override
            public void onSuccess(List<Index> list) {
                // One entry per company: initial odds and real-time odds are merged into the first Index seen
                HashMap hashMap = new HashMap();
                // The first Index seen for a company id becomes the stored entry, and each entry
                // for that id, the first included, goes to it through setInit when isInitial() is
                // 1, else through setRealTime. For example A(company 5, initial 1), B(company 5,
                // initial 0), C(company 7) gives A holding A as init and B as real time, and C
                // holding itself as real time.
                if (list != null) {
                    for (Index index : list) {
                        Integer companyId = index != null ? index.getCompanyId() : null;
                        // A null element stores null under key null and adds nothing else, but
                        // leaves a null in the result unless a later entry with a null company id
                        // takes that key.
                        Index existing = (Index) hashMap.get(companyId);
                        if (existing == null) {
                            hashMap.put(companyId, index);
                            existing = index;
                        }
                        Index target = existing;
                        if (target != null) {
                            if (index != null && index.isInitial() == 1) {
                                target.setInit(index);
                            } else {
                                target.setRealTime(index);
                            }
                        }
                    }
                }
                MutableLiveData data = IndexViewModel.this.getData();
                // Result order follows HashMap iteration, not the order received, and a null or
                // empty list posts an empty list rather than null.
                Collection values = hashMap.values();
                data.setValue(CollectionsKt.toList(values));
            }
        });
    }

    /**
     * getIndexHistoryList makes this identical model call. The fragment reads the company list
     * from this response and the history list from that one.
     */
    public final Observable<Response<IndexDetail>> getIndexCompany(Integer matchType, String matchId, Integer companyId, Integer eType) {
        Observable<Response<IndexDetail>> indexDataDetail = ((Model) this.model).getIndexDataDetail(matchType, matchId, companyId, eType);
        return indexDataDetail;
    }

    public final MutableLiveData<IndexData> getIndexData() {
        return (MutableLiveData) this.indexData$delegate.getValue();
    }

    public final void getIndexData(Integer matchType, String matchId) {
        ((Model) this.model).getIndexData(matchType, matchId, 2).subscribe(new RequestListener<IndexData>(this) {
            @Override
            public void onFail(Throwable error) {
                IndexViewModel.this.getIndexData().setValue(null);
            }

            @Override
            public void onSuccess(IndexData indexData) {
                IndexViewModel.this.getIndexData().setValue(indexData);
            }
        });
    }

    public final Observable<Response<IndexDetail>> getIndexHistoryList(Integer matchType, String matchId, Integer companyId, Integer eType) {
        Observable<Response<IndexDetail>> indexDataDetail = ((Model) this.model).getIndexDataDetail(matchType, matchId, companyId, eType);
        return indexDataDetail;
    }
}
