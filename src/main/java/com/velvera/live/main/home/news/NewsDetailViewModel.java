/*
 * Fetches one news article by id through the shared Model and publishes the result in a lazily
 * created LiveData holder.
 */
package com.velvera.live.main.home.news;

import androidx.lifecycle.MutableLiveData;

import com.velvera.base.net.RequestListener;
import com.velvera.base.vm.BaseViewModel;
import com.velvera.live.api.Model;
import com.velvera.live.entity.NewsDetail;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class NewsDetailViewModel extends BaseViewModel<Model> {

    private final Lazy detail$delegate = LazyKt.lazy(NewsDetailProvider.INSTANCE);

    @Override
    public Model createModel() {
        return Model.INSTANCE;
    }

    public final MutableLiveData<NewsDetail> getDetail() {
        return (MutableLiveData) this.detail$delegate.getValue();
    }

    public final void getNewsDetail(String id) {
        ((Model) this.model).getNewsDetail(id).subscribe(new RequestListener<NewsDetail>(this) {
            // Failures are ignored, so the detail holder keeps its previous value, which is null
            // before any success.
            public void onFail(Throwable e) {
            }

            public void onSuccess(NewsDetail data) {
                getDetail().setValue(data);
            }
        });
    }
}
