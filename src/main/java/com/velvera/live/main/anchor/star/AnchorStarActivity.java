/*
 * Shows a ranking of anchors that the user can follow or unfollow, with pull-to-refresh. The
 * activity loads the ranking through AnchorStarViewModel, whose LiveData feeds AnchorStarAdapter.
 * The adapter calls back into startAnchor and unStartAnchor. After a successful follow or
 * unfollow, the activity reloads both the ranking and GlobalViewModel's starAnchor data. A change
 * to that shared data only redraws the existing rows.
 */
package com.velvera.live.main.anchor.star;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.blankj.utilcode.util.ToastUtils;
import com.velvera.base.activity.BaseStatefulActivity;
import com.velvera.base.net.RequestListener;
import com.solrenor.lib.http.Response;
import com.velvera.live.R;
import com.velvera.live.api.GlobalViewModel;
import com.velvera.live.common.AskDialog;
import com.velvera.live.entity.Anchor;
import com.velvera.live.entity.Msg;

import color.ColorResolver;
import util.StatusBarHelper;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.List;

import rx.Observable;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class AnchorStarActivity extends BaseStatefulActivity<AnchorStarViewModel>
        implements AnchorStarAdapter.Callback {

    /**
     * Holder for the static start helper; built with a null marker that just forwards to the
     * private constructor.
     */
    public static final Companion Companion = new Companion(null);

    /**
     * The lazy view lookups run findViewById on first use, so they must not be touched before
     * setContentView in onCreate, or they would cache null.
     */
    private final Lazy refreshLayout$delegate = LazyKt.lazy(new Function0<SwipeRefreshLayout>() {
        @Override
        public final SwipeRefreshLayout invoke() {
            return findViewById(R.id.srl_refresh);
        }
    });

    private final Lazy recyclerView$delegate = LazyKt.lazy(new Function0<RecyclerView>() {
        @Override
        public final RecyclerView invoke() {
            return findViewById(R.id.recycler_view);
        }
    });

    /**
     * The adapter receives this activity as its Callback, so row actions arrive at startAnchor and
     * unStartAnchor.
     */
    private final Lazy adapter$delegate = LazyKt.lazy(new Function0<AnchorStarAdapter>() {
        @Override
        public final AnchorStarAdapter invoke() {
            return new AnchorStarAdapter(AnchorStarActivity.this);
        }
    });

    private final AnchorStarAdapter getAdapter() {
        return (AnchorStarAdapter) adapter$delegate.getValue();
    }

    private final RecyclerView getRecyclerView() {
        return (RecyclerView) recyclerView$delegate.getValue();
    }

    private final SwipeRefreshLayout getRefreshLayout() {
        return (SwipeRefreshLayout) refreshLayout$delegate.getValue();
    }

    /**
     * Shows the spinner first; it is cleared only by the ranking observer, which also fires on
     * failure because the view model then posts null.
     */
    private final void refresh() {
        getRefreshLayout().setRefreshing(true);
        GlobalViewModel.INSTANCE.starAnchor();
        viewModel.getAnchorRanking();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        StatusBarHelper.setStatusBarColor(this, 0);
        StatusBarHelper.setLightStatusBar(this, (boolean) false);
        setContentView(R.layout.activity_anchor_star);
        AnchorStarActivity activity = this;
        ((ImageView)findViewById(R.id.ivBack)).setOnClickListener((view)->{activity.onBackPressed();});
        // The spinner colour and the background both use the same colour resource.
        getRefreshLayout().setColorSchemeColors(new int[] {ColorResolver.resolve(R.color._201C24)});
        getRefreshLayout().setBackgroundResource(R.color._201C24);
        getRefreshLayout().setOnRefreshListener(()->{activity.refresh();});
        getRecyclerView().setAdapter(getAdapter());
        // Both observers are registered before refresh() is called, so the first responses are
        // delivered to them.
        AnchorStarViewModel viewModel =  this.viewModel;
        // Each ranking result, including null after a failed request, replaces the adapter data
        // and stops the refresh spinner.
        viewModel.getRanking().observe(this,(list)->{
            getAdapter().setData(list);
            getRefreshLayout().setRefreshing(false);
        });
        // A change to the shared starAnchor data only redraws the current rows; it does not reload
        // the ranking.
        GlobalViewModel.INSTANCE.getStarAnchor().observe(this,(list)->{
            getAdapter().notifyDataSetChanged();
        });
        refresh();
    }

    @Override
    public void onTitleBarCreated(View view) {
        super.onTitleBarCreated(view);
        // The base title bar is hidden because the layout has its own back button, ivBack.
        titleBar.hide();
    }

    @Override
    public void startAnchor(Anchor anchor) {
        System.out.println("startAnchor=" + (anchor != null ? anchor.getUserId() : null));
        // A null anchor passes a null userId to the view model; if the view model returns no
        // Observable, nothing is sent and no toast is shown.
        Observable<Response<Msg>> starAnchor = this.viewModel.starAnchor((anchor != null ? anchor.getUserId() : null));
        if (starAnchor != null)
            starAnchor.subscribe(new RequestListener<Msg>() {
                @Override
                public void onSuccess(Msg msg) {
                    ToastUtils.showShort("关注成功");
                    // On success, both the shared starAnchor data and the ranking are reloaded, so
                    // the row states match the server.
                    GlobalViewModel.INSTANCE.starAnchor();
                    viewModel.getAnchorRanking();
                }

                @Override
                public void onFail(Throwable throwable) {
                    ToastUtils.showShort("关注失败");
                }
            });

    }

    @Override
    public void unStartAnchor(Anchor anchor) {
        System.out.println("startAnchor="+(anchor!=null?anchor.getUserId():null));
        // The unfollow request is sent only from onNegative of the confirmation dialog.
        AskDialog.Companion.askUnsubscribeAnchor(this,
                new AskDialog.Callback() {
            @Override
            public void onNegative() {
                // A null anchor gives a null userId, the same as in startAnchor.
                Observable<Response<Msg>> unstartAnchor = viewModel.unStarAnchor((anchor != null ? anchor.getUserId() : null));
                if (unstartAnchor != null)
                    unstartAnchor.subscribe(new RequestListener<Msg>() {
                        @Override
                        public void onSuccess(Msg msg) {
                            ToastUtils.showShort("取消关注成功");
                            GlobalViewModel.INSTANCE.starAnchor();
                            viewModel.getAnchorRanking();
                        }

                        @Override
                        public void onFail(Throwable throwable) {
                            ToastUtils.showShort("取消关注失败");
                        }
                    });
            }

            // Choosing this dialog button sends no request and leaves the list unchanged.
            @Override
            public void onPositive() {

            }
        });
    }

    public static final class Companion {
        private Companion() {
        }

        public static void start(Context context) {
            context.startActivity(new Intent(context, AnchorStarActivity.class));
        }
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
