/*
 * Supplies a ready-made recommended-anchor list to any screen that implements this interface,
 * which provides the view model and the root view that holds the list and its more button.
 * bindAnchorView must run first: it installs the adapter that getRecommendAnchorAdapter later
 * finds, and it wires the more button to the anchor star screen. Tapping an item's star button
 * flips its follow flag and redraws that row before the follow or unfollow request is sent through
 * the view model.
 */
package com.velvera.live.main.home;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.velvera.base.net.RequestListener;
import com.solrenor.lib.http.Response;
import com.velvera.live.R;
import com.velvera.live.common.AskDialog;
import com.velvera.live.common.SubscribeAnchorViewModel;
import com.velvera.live.entity.IMAnchor;
import com.velvera.live.entity.Msg;
import com.velvera.live.main.anchor.star.AnchorStarActivity;

import java.util.List;

import kotlin.collections.CollectionsKt;

import rx.Observable;

public interface RecommendAnchorView {

    SubscribeAnchorViewModel getSubscribeAnchorViewModel();

    View getRecommendAnchorView();

  /**
   * Returns null when the list has no adapter yet (before bindAnchorView) or holds an adapter of
   * another type.
   */
  default   RecommendAnchorAdapter getRecommendAnchorAdapter() {
        RecyclerView.Adapter adapter = getRecommendAnchorRecyclerView().getAdapter();
        return adapter instanceof RecommendAnchorAdapter ? (RecommendAnchorAdapter) adapter : null;
    }

    default void bindAnchorView() {
        getRecommendAnchorRecyclerView().setAdapter(createRecommendAnchorAdapter());
        View moreView = getRecommendAnchorView().findViewById(R.id.moreButton);
        moreView.setOnClickListener(view -> {
            Context context = view.getContext();
            AnchorStarActivity.Companion.start(context);
        });
    }

   /**
    * The view model may return null, and then no request is sent; both callbacks are empty, so the
    * row keeps the state set before the call whether the request succeeds or fails.
    */
   default void starAnchor(String id) {
        Observable<Response<Msg>> responseObservable = getSubscribeAnchorViewModel().starAnchor(id);
        if (responseObservable != null) {
            responseObservable.subscribe(new RequestListener<Msg>() {
                @Override
                public void onSuccess(Msg bean) {

                }

                @Override
                public void onFail(Throwable e) {

                }
            });
        }
    }

   /**
    * Same flow as starAnchor, but through the view model's unfollow request.
    */
   default void unStarAnchor(String id) {
        Observable<Response<Msg>> responseObservable = getSubscribeAnchorViewModel().unStarAnchor(id);
        if (responseObservable != null) {
            responseObservable.subscribe(new RequestListener<Msg>() {
                @Override
                public void onSuccess(Msg bean) {

                }

                @Override
                public void onFail(Throwable e) {

                }
            });
        }
    }

   default RecommendAnchorAdapter createRecommendAnchorAdapter() {
        final RecommendAnchorAdapter adapter = new RecommendAnchorAdapter();
        // Only clicks on the star button are handled; position is looked up with getOrNull, so a
        // stale or out-of-range position is ignored.
        adapter.setOnItemChildClickListener((view, position) -> {
            if (view.getId() == R.id.starButton) {
                List<IMAnchor> data = adapter.getAll();
                if (data != null) {
                    IMAnchor imAnchor = CollectionsKt.getOrNull(data, position);
                    if (imAnchor != null) {
                        // A follow flag of 1 means followed; any other value takes the follow
                        // branch, which sets it to 1.
                        if (imAnchor.is_follow() == 1) {
                            Context context = view.getContext();
                            // Unfollowing asks for confirmation; the item shows as unfollowed
                            // only once the unfollow is confirmed.
                            AskDialog.Companion.askUnsubscribeAnchor(context, new AskDialog.Callback() {
                                @Override
                                public void onPositive() {
                                }

                                // The unfollow runs in this callback; onPositive leaves the item
                                // and server state as they were.
                                @Override
                                public void onNegative() {
                                    imAnchor.set_follow(0);
                                    adapter.onItemDataChanged(position);
                                    unStarAnchor(imAnchor.getId());
                                }
                            });
                        } else {
                            imAnchor.set_follow(1);
                            adapter.onItemDataChanged(position);
                            starAnchor(imAnchor.getId());
                        }
                    }
                }
            }
        });
        return adapter;
    }

    /**
     * Looked up by id on every call, so the root view's layout must contain rvAnchor.
     */
    default RecyclerView getRecommendAnchorRecyclerView() {
        return getRecommendAnchorView().findViewById(R.id.rvAnchor);
    }

       /**
        * Sends the unfollow from the dialog's onNegative callback without changing any list item
        * or redrawing the adapter.
        */
       default void showAskDialog(String id, Context context) {
        AskDialog.Companion.askUnsubscribeAnchor(context, new AskDialog.Callback() {
            @Override
            public void onPositive() {
            }

            @Override
            public void onNegative() {
                unStarAnchor(id);
            }
        });
    }
}
