/*
 * Drives the home recommend tab: a swipe-refresh list of recommended lives with paging, a playback
 * list, a header, a three-item circle-news block and a support-chat shortcut. refresh() resets to
 * page 1, clears the accumulated list, and starts the recommend, playback, header-match and
 * circle-news loads. LiveData observers then append each page, push the list to the adapter and
 * decide whether load-more continues. Refresh runs one second after view creation, on pull, 200 ms
 * after a resume once five minutes have passed, and one second after an error that switches the
 * route.
 */
package com.velvera.live.main.home;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.core.TaskDispatcher;

import com.solrenor.lib.data.UserData;
import com.velvera.base.fragment.BaseStatefulFragment;
import com.velvera.base.net.RequestListener;
import com.velvera.base.util.FunctionKt;
import com.velvera.live.R;
import com.velvera.live.api.GlobalViewModel;
import com.velvera.live.api.Model;
import com.velvera.live.dao.NetDao;
import com.velvera.live.entity.HomeCircleNews;
import com.velvera.live.entity.Live;
import com.velvera.live.entity.ServerConfig;
import com.velvera.live.event.LoginFreeLanEvent;
import com.velvera.live.event.PageEvent;

import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class HomeRecommendFragment extends BaseStatefulFragment<HomeRecommendViewModel> {
    private final Lazy recommendAdapter = LazyKt.lazy(() -> new RecommendAdapter());
    private final Lazy refreshLayout = LazyKt.lazy(() -> (SwipeRefreshLayout) findViewById(R.id.refreshLayout));
    private final Lazy rvRecommend = LazyKt.lazy(() -> (RecyclerView) findViewById(R.id.rvRecommend));
    private final Lazy homeHeader = LazyKt.lazy(() -> (HomeRecommendHeader) findViewById(R.id.homeHeader));
    /**
     * Starts at construction time and is updated only in onResume, so resumes within the first
     * five minutes do not refresh.
     */
    private long refreshTime = System.currentTimeMillis();
    /**
     * Starts at 0, so the first request error always passes the three-minute check.
     */
    private long changeRouterTime;
    /**
     * Pages are 1-based; page is reset by refresh and advanced by load-more, with limit items
     * requested each time.
     */
    private int page = 1;
    private int limit = 20;
    /**
     * Accumulates all loaded pages; only refresh clears it.
     */
    private List<Live> recommend = new ArrayList<>();
    /**
     * The circle-news block (/app/ballNewsListHome): its first three articles.
     */
    private final HomeNewsListAdapter circleNewsAdapter = new HomeNewsListAdapter(3);

    private final RecommendAdapter getRecommendAdapter() {
        return (RecommendAdapter) this.recommendAdapter.getValue();
    }

    private final SwipeRefreshLayout getRefreshLayout() {
        return (SwipeRefreshLayout) this.refreshLayout.getValue();
    }

    private final RecyclerView getRvRecommend() {
        return (RecyclerView) this.rvRecommend.getValue();
    }

    private final HomeRecommendHeader getHomeHeader() {
        return (HomeRecommendHeader) this.homeHeader.getValue();
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_home_recommend;
    }

    @Override
    public void onContentViewCreated(View view) {
        super.onContentViewCreated(view);
        getRefreshLayout().setColorSchemeColors(FunctionKt.getColor(R.color.colorPrimary));
        SwipeRefreshLayout swipeRefreshLayout = getRefreshLayout();
        swipeRefreshLayout.setOnRefreshListener(() -> {
            refresh();
        });
        getRvRecommend().setAdapter(getRecommendAdapter());
        ((RecyclerView) findViewById(R.id.rvCircleNews)).setAdapter(circleNewsAdapter);
        getHomeHeader().setViewModel(viewModel);
        // Runs for every result, including null, so the refresh spinner always stops.
        this.viewModel.getRecommend().observe(this, result -> {
            getRefreshLayout().setRefreshing(false);
            if (result != null) {
                ArrayList<Live> list = result.getList();
                if (list != null) {
                    // Appending relies on refresh having cleared the list before page 1 arrives;
                    // the whole list is then handed to the adapter.
                    for (Live live : list) {
                        this.recommend.add(live);
                    }
                }
            }
            ((RecommendAdapter.Adapter) getRecommendAdapter().getAdapter()).setRecommList(this.recommend);
            String title;
            if (result != null) {
                title = result.getTitle();
            } else {
                title = null;
            }
            // A null result or one without a title keeps the header's title and ends loading.
            if (title != null) {
                getHomeHeader().setTitle(title);
            }
            // More pages are expected only while the total is not yet reached and the latest page
            // was non-empty. With total 45: 20 then 40 gives true, the third page of 5 reaches 45
            // and gives false; an empty page also stops paging.
            boolean hasMore = false;
            if (result != null && this.recommend.size() != result.getTotal()) {
                ArrayList<Live> list = result.getList();
                Integer size = null;
                if (list != null) {
                    size = list.size();
                }
                if (size != null && size.intValue() > 0) {
                    hasMore = true;
                }
            }
            getRecommendAdapter().finishLoadMore(hasMore);
        });
        this.viewModel.getPlayBackList().observe(this, list -> {
            ((RecommendAdapter.Adapter) getRecommendAdapter().getAdapter()).setPlaybackList(list);
        });
        // page is incremented before the request, so the first load-more after a refresh asks for
        // page 2.
        getRecommendAdapter().setLoadMoreListener(() -> {
            int nextPage = ++this.page;
            this.viewModel.getRecommendHotPlay(nextPage, this.limit);
        });
        this.viewModel.getRequestError().observe(this, error -> {
            long currentTimeMillis = System.currentTimeMillis();
            // Switch the route at most once every three minutes after a request error.
            if (error && currentTimeMillis - this.changeRouterTime > 180000L) {
                // The time is recorded before switching, so errors arriving while the delayed
                // refresh is pending do not trigger another switch.
                this.changeRouterTime = currentTimeMillis;
                NetDao.getLocalHost();
                TaskDispatcher.getInstance().postDelayed(() -> refresh(), 1000L);
            }
        });
        // Balanced by unregister in onDestroyView.
        EventBus.getDefault().register(this);
        ((ImageView) getView().findViewById(R.id.kefuIcon)).setOnClickListener(clicked -> {
            // If the server config has not loaded yet, the click does nothing.
            ServerConfig value = (ServerConfig) GlobalViewModel.INSTANCE.getServerConfig().getValue();
            if (value != null) {
                int service_uid = value.getService_uid();
                UserData.INSTANCE.toServiceChat(getContext(), service_uid);
            }
        });
        ((ImageView) getView().findViewById(R.id.kefuClose)).setOnClickListener(clicked -> {
            // Hides the whole support block for the lifetime of this view.
            FunctionKt.gone((ConstraintLayout) getView().findViewById(R.id.kefuLayout));
        });
        // The initial load waits one second after the view is created.
        TaskDispatcher.getInstance().postDelayed(() -> refresh(), 1000L);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skipped while a refresh is already running; 300000 ms is five minutes.
        if (!getRefreshLayout().isRefreshing()) {
            long currentTimeMillis = System.currentTimeMillis();
            if (currentTimeMillis - this.refreshTime > 300000) {
                this.refreshTime = currentTimeMillis;
                TaskDispatcher.getInstance().postDelayed(() -> refresh(), 200L);
            }
        }
    }

    private final void refresh() {
        // The page reset and clear must come before the request, or new results would append to
        // stale items.
        this.page = 1;
        getRefreshLayout().setRefreshing(true);
        this.recommend.clear();
        this.viewModel.getRecommendHotPlay(this.page, this.limit);
        this.viewModel.getLiveRecordList();
        getHomeHeader().refreshMatch();
        Model.INSTANCE.ballNewsListHome().subscribe(new RequestListener<HomeCircleNews>() {
            @Override
            public void onSuccess(HomeCircleNews data) {
                // The articles sit in a nested list; a missing level passes null to setData.
                circleNewsAdapter.setData(data != null && data.getList() != null ? data.getList().getList() : null);
            }

            @Override
            public void onFail(Throwable e) {
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroy() {
        // Unbinds the banner only when the fragment itself is destroyed, not on view teardown.
        BannerManager.INSTANCE.unbind();
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEventPageAll(PageEvent pageEvent) {
        GlobalViewModel instance = GlobalViewModel.INSTANCE;
        // The header uses the theme color only when both the main tab and the home tab are 0; a
        // null tab value counts as another tab and gives white.
        Integer value = (Integer) instance.getMainTab().getValue();
        if (value == null || value.intValue() != 0) {
            getHomeHeader().showWhiteColor();
            return;
        }
        Integer value2 = (Integer) instance.getHomeTab().getValue();
        if (value2 == null || value2.intValue() != 0) {
            getHomeHeader().showWhiteColor();
        } else {
            getHomeHeader().showThemeColor();
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public final void onEventLoginFree(LoginFreeLanEvent loginFreeLanEvent) {
    }
}
