/*
 * Shows the wallet screen as a pull-to-refresh list whose inner task list reacts to button taps.
 * Each refresh asks GlobalViewModel for user info and WalletViewModel for tasks. The user-info
 * observer stops the spinner and redraws, and the task observer replaces the task rows. Tapping an
 * unstarted task posts a GoMainEvent or opens a share, and tapping a finished one claims its
 * reward. A title-bar menu opens BillActivity.
 */
package com.velvera.live.main.mine.wallet;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.solrenor.lib.event.GoMainEvent;
import com.velvera.base.activity.BaseStatefulActivity;
import com.velvera.live.R;
import com.velvera.live.api.GlobalViewModel;
import com.velvera.live.entity.ShareConfig;
import com.velvera.live.entity.Task;
import com.velvera.live.main.mine.share.Share;
import com.velvera.live.main.mine.wallet.bill.BillActivity;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;

import org.greenrobot.eventbus.EventBus;

import color.ColorResolver;

public final class WalletActivity extends BaseStatefulActivity<WalletViewModel> {
    public static final Companion Companion = new Companion();
    // Set when the share task was started; the task is completed once the activity stops.
    private boolean share;
    /**
     * Views are found on first access and the result is cached, so these getters must not run
     * before setContentView in onCreate, or a null lookup would be kept.
     */
    private final Lazy refreshLayoutLazy = LazyKt.lazy(() -> (SwipeRefreshLayout) findViewById(R.id.srl_refresh));
    private final Lazy recyclerViewLazy = LazyKt.lazy(() -> (RecyclerView) findViewById(R.id.recycler_view));
    /**
     * The adapter is built once, and its click listener sits on the inner task adapter, not on the
     * outer WalletAdapter.
     */
    private final Lazy adapterLazy = LazyKt.lazy(() -> {
        final WalletAdapter adapter = new WalletAdapter();
        adapter.getAdapter().setOnItemChildClickListener((view, i) -> {
            // Only the child view with id button acts; taps on other children of a row are
            // ignored.
            if (view.getId() != R.id.button) {
                return;
            }
            List<Task> data = ((WalletAdapter.TaskAdapter) adapter.getAdapter()).getData();
            // getOrNull gives null for an out-of-range position instead of throwing, so a tap on a
            // stale row does nothing.
            Task task = data != null ? CollectionsKt.getOrNull(data, i) : null;
            if (task != null) {
                int status = task.getStatus();
                // Status 0 starts the task according to its id, and status 1 claims its reward;
                // any other status does nothing.
                if (status == 0) {
                    String id = task.getId();
                    if (id != null) {
                        EventBus eventBus;
                        GoMainEvent goMainEvent;
                        // This is the hashCode-then-equals form of a string switch: "2" hashes to
                        // 50, "3" to 51 and "4" to 52, and any other id returns without acting.
                        switch (id.hashCode()) {
                            case 50:
                                if (!id.equals("2")) {
                                    return;
                                }
                                eventBus = EventBus.getDefault();
                                // Ids "2" and "3" differ only in the first argument given to
                                // GoMainEvent, which is posted on the default EventBus after the
                                // switch.
                                goMainEvent = new GoMainEvent(1, 0);
                                break;
                            case 51:
                                if (!id.equals("3")) {
                                    return;
                                }
                                eventBus = EventBus.getDefault();
                                goMainEvent = new GoMainEvent(2, 0);
                                break;
                            case 52:
                                if (!id.equals("4")) {
                                    return;
                                }
                                ShareConfig value = GlobalViewModel.INSTANCE.getShareConfig().getValue();
                                // If the share config has not loaded yet, the tap is ignored and
                                // the flag stays unset.
                                if (value != null) {
                                    // The flag is set before sharing, so the next onStop reports
                                    // task "4".
                                    WalletActivity.this.share = true;
                                    // The shared text is the title, the text and the download URL,
                                    // joined by newlines.
                                    Share.INSTANCE.share(value.getShareTitle() + '\n' + value.getShareText() + '\n' + value.getDownloadUrl());
                                    return;
                                }
                                return;
                            default:
                                return;
                        }
                        eventBus.post(goMainEvent);
                    }
                } else if (status == 1) {
                    // On success, rewardTask refreshes user info and reloads the task list, so
                    // both observers redraw.
                    this.viewModel.rewardTask(task.getId());
                }
            }
        });
        return adapter;
    });

    private final WalletAdapter getAdapter() {
        return (WalletAdapter) this.adapterLazy.getValue();
    }

    private final RecyclerView getRecyclerView() {
        return (RecyclerView) this.recyclerViewLazy.getValue();
    }

    private final SwipeRefreshLayout getRefreshLayout() {
        return (SwipeRefreshLayout) this.refreshLayoutLazy.getValue();
    }

    /**
     * The spinner started here is cleared only by the user-info observer, not by the task
     * observer.
     */
    private final void refresh() {
        getRefreshLayout().setRefreshing(true);
        GlobalViewModel.INSTANCE.refreshUserInfo();
        this.viewModel.getTask();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.layout_refreshable_recycler_view);
        SwipeRefreshLayout refreshLayout = getRefreshLayout();
        refreshLayout.setColorSchemeColors(ColorResolver.getColor(R.color.colorPrimary));
        refreshLayout.setOnRefreshListener(() -> {
            refresh();
        });
        getRecyclerView().setAdapter(getAdapter());
        // Both observers use this activity as lifecycle owner, so they are removed when it is
        // destroyed.
        GlobalViewModel.INSTANCE.getUserInfo().observe(this, userInfo -> {
            getRefreshLayout().setRefreshing(false);
            getAdapter().notifyDataSetChanged();
        });
        this.viewModel.getTasks().observe(this, list -> {
            ((WalletAdapter.TaskAdapter) getAdapter().getAdapter()).setData(list);
            getAdapter().finishLoadMore(false);
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // A flag set while resumed is dropped at the next resume unless an onStop came in between.
        this.share = false;
        // Runs on every resume, including the first, which is why onCreate does not refresh by
        // itself.
        refresh();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (this.share) {
            // Clearing before reporting means one share is reported once.
            this.share = false;
            GlobalViewModel.INSTANCE.completeTask("4");
        }
    }

    @Override
    public void onTitleBarCreated(View view) {
        super.onTitleBarCreated(view);
        titleBar.addTextMenu(getString(R.string.bill), R.drawable.shape_rec_gradient_15a5b6_3af23a_10dp, 14, view2 -> {
            BillActivity.Companion companion = BillActivity.Companion;
            Context context = view2.getContext();
            companion.start(context);
        });
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Starts the activity with a plain explicit Intent; no extras are passed.
         */
        public final void start(Context context) {
            context.startActivity(new Intent(context, WalletActivity.class));
        }
    }
}
