/*
 * Loads a page of news through the shared Model and publishes it in a lazily created LiveData. The
 * holder is read through the no-argument getNewsList, while the int overload starts a load.
 */
package com.velvera.live.main.home.news;

import androidx.lifecycle.MutableLiveData;

import com.velvera.base.net.RequestListener;
import com.velvera.base.vm.BaseViewModel;
import com.velvera.live.api.Model;
import com.velvera.live.entity.News2;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class NewsListViewModel extends BaseViewModel<Model> {

    private final Lazy newsList$delegate = LazyKt.lazy(NewsListProvider.INSTANCE);

    @Override
    public Model createModel() {
        return Model.INSTANCE;
    }

    public final MutableLiveData<News2> getNewsList() {
        return (MutableLiveData) this.newsList$delegate.getValue();
    }

    public final void getNewsList(int page) {
        ((Model) this.model).getNewsList(page).subscribe(new RequestListener<News2>(this) {
            public void onSuccess(News2 result) {
                // A null result throws here before setValue, so this path never posts null to
                // observers.
                Intrinsics.checkNotNullParameter(result, "result");
                getNewsList().setValue(result);
            }

            public void onFail(Throwable e) {
                // A failure only prints the exception's text to standard output, and the news
                // holder keeps its previous value.
                String sb = String.valueOf(e);
                System.out.println(sb);
            }
        });
    }
}
