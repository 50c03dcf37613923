/*
 * Feeds a looping image banner of BallBanner items. Whenever the data is non-empty the item count
 * is Integer.MAX_VALUE, and both binding and clicks map an adapter position back to a real item
 * with position modulo the list size. Binding loads each banner image into ivBanner through
 * loadRound. A click on an item whose bid is non-zero opens BallCircleDetail for that bid, and
 * setData replaces the list and redraws everything.
 */
package com.velvera.live.main.home;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.velvera.base.adapter.BaseAdapter;
import com.velvera.base.util.FunctionKt;
import com.velvera.live.R;
import com.velvera.live.entity.BallBanner;
import com.velvera.live.main.home.ballcircle.BallCircleDetail;

import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class BallCircleBannerAdapter extends BaseAdapter<BaseAdapter.BaseViewHolder> {
    private List<BallBanner> data;

    public BallCircleBannerAdapter() {
        setOnItemClickListener((view, position) -> {
            if (data != null) {
                // Wraps the position onto the data, e.g. with 3 banners position 7 gives index 1;
                // clicks only arrive when getItemCount is non-zero, so the list is non-empty here.
                BallBanner banner = data.get(position % data.size());
                if (banner != null) {
                    // A bid of 0 leaves the click without navigation.
                    if (banner.getBid() != 0) {
                        BallCircleDetail.Companion companion = BallCircleDetail.Companion;
                        Context context = view.getContext();
                        companion.start(context, banner.getBid());
                    }
                }
            }
        });
    }

    public final List<BallBanner> getData() {
        return this.data;
    }

    // A practically endless count lets the banner loop; positions wrap around the data size.
    @Override
    public int getItemCount() {
        boolean z;
        Collection collection = this.data;
        if (collection == null || collection.isEmpty()) {
            z = true;
        } else {
            z = false;
        }
        // The expression z ^ true negates z, so a non-empty list yields 2147483647 and a null or
        // empty list yields 0.
        return z ^ true ? 2147483647 : 0;
    }

    @Override
    public void onBindViewHolder(BaseAdapter.BaseViewHolder holder, int i) {
        List<BallBanner> list = this.data;
        if (list != null) {
            // getOrNull returns null instead of throwing when the index is out of range; with 4
            // banners, position 10 binds index 2.
            BallBanner banner = CollectionsKt.getOrNull(list, i % list.size());
            if (banner != null) {
                holder.setOnClickListener();
                ImageView imageView = holder.getImageView(R.id.ivBanner);
                FunctionKt.loadRound(imageView, banner.getImg(), 0, FunctionKt.getDimen(R.dimen.dp10));
            }
        }
    }

    @Override
    public BaseAdapter.BaseViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        return FunctionKt.newBaseViewHolder(parent, R.layout.item_ball_circle_banner, this);
    }

    public final void setData(List<BallBanner> list) {
        // A full refresh is needed because the count jumps between 0 and Integer.MAX_VALUE.
        this.data = list;
        notifyDataSetChanged();
    }
}
