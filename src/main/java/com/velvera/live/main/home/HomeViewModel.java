/*
 * Loads the home screen's banners, league tabs and option tabs from the shared Model and exposes
 * each as lazily created LiveData. Each load method subscribes to one Model request and writes the
 * result into its own holder. Unlike the recommendation view model, every failure here writes
 * null, so observers receive null after a failed load and must handle it.
 */
package com.velvera.live.main.home;

import androidx.lifecycle.MutableLiveData;

import com.velvera.base.net.RequestListener;
import com.velvera.base.vm.BaseViewModel;
import com.velvera.live.api.Model;
import com.velvera.live.entity.Banner;
import com.velvera.live.entity.HomeOption;
import com.velvera.live.entity.League;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class HomeViewModel extends BaseViewModel<Model> {

    private final Lazy tabs$delegate = LazyKt.lazy(HomeViewModel$tabs$2.INSTANCE);

    private final Lazy banners$delegate = LazyKt.lazy(HomeViewModel$banners$2.INSTANCE);

    private final Lazy newTabs$delegate = LazyKt.lazy(HomeViewModel$newTabs$2.INSTANCE);

    @Override
    public Model createModel() {
        return Model.INSTANCE;
    }

    /**
     * The names are close but the roles differ: getBanner starts the request, and getBanners
     * returns the holder that the request fills.
     */
    public final void getBanner() {
        ((Model) this.model).getBanner().subscribe(new RequestListener<List<Banner>>() {
            @Override
            public void onFail(Throwable th) {
                HomeViewModel.this.getBanners().setValue(null);
            }

            public void onSuccess(List<Banner> bannerList) {
                HomeViewModel.this.getBanners().setValue((List<Banner>) bannerList);
            }
        });
    }

    public final MutableLiveData<List<Banner>> getBanners() {
        return (MutableLiveData) this.banners$delegate.getValue();
    }

    /**
     * Same pattern for league tabs: the fetched list, or null on failure, goes into the tabs
     * holder.
     */
    public final void getHomeTabs() {
        ((Model) this.model).getHomeTabs().subscribe(new RequestListener<List<League>>(this) {
            @Override
            public void onFail(Throwable th) {
                HomeViewModel.this.getTabs().setValue(null);
            }

            public void onSuccess(List<League> leagueList) {
                HomeViewModel.this.getTabs().setValue((List<League>) leagueList);
            }
        });
    }

    public final MutableLiveData<List<HomeOption>> getNewTabs() {
        return (MutableLiveData) this.newTabs$delegate.getValue();
    }

    /**
     * Uses the home option type request, and its result feeds getNewTabs, separately from the
     * league tabs.
     */
    public final void fetchNewTabs() {
        ((Model) this.model).getHomeOptionType().subscribe(new RequestListener<List<HomeOption>>() {
            @Override
            public void onFail(Throwable th) {
                HomeViewModel.this.getNewTabs().setValue(null);
            }

            public void onSuccess(List<HomeOption> homeOptionList) {
                HomeViewModel.this.getNewTabs().setValue((List<HomeOption>) homeOptionList);
            }
        });
    }

    public final MutableLiveData<List<League>> getTabs() {
        return (MutableLiveData) this.tabs$delegate.getValue();
    }
}
