/*
 * Shows a list of matches under a header that gives today's date and the match count. The outer
 * adapter adds the header and wraps the inner Adapter, which holds the list and binds each match
 * row. The header reads its count from that same list. setData only swaps the reference, so the
 * caller must refresh the views afterwards for rows and count to match.
 */
package com.velvera.live.main.home;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.velvera.base.adapter.BaseAdapter;
import com.velvera.base.adapter.BaseHeaderAdapter;
import com.velvera.base.util.FunctionKt;
import com.velvera.base.util.ImageLoadUtil;
import com.velvera.base.util.Time;
import com.velvera.base.util.TimeFormatter;
import com.velvera.live.R;
import com.velvera.live.entity.Match;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class HotRecommendAdapter extends BaseHeaderAdapter<HotRecommendAdapter.Adapter> {
    public HotRecommendAdapter() {
        super(new Adapter());
    }

    public static final class Adapter extends BaseAdapter<BaseAdapter.BaseViewHolder> {
        /**
         * Null until setData is called, and every reader treats null as an empty list with zero
         * rows.
         */
        private List<Match> data;

        public final List<Match> getData() {
            return this.data;
        }

        @Override
        public int getItemCount() {
            List<Match> list = this.data;
            if (list != null) {
                return list.size();
            }
            return 0;
        }

        @Override
        public void onBindViewHolder(BaseAdapter.BaseViewHolder baseViewHolder, int i) {
            Intrinsics.checkNotNullParameter(baseViewHolder, "holder");
            List<Match> list = this.data;
            if (list != null) {
                // getOrNull returns null for an index outside the list, so a stale position binds
                // nothing instead of throwing.
                Match match = CollectionsKt.getOrNull(list, i);
                if (match != null) {
                    baseViewHolder.setOnClickListener();
                    baseViewHolder.getTextView(R.id.tvMatch).setText(match.getShortNameZh());
                    ImageLoadUtil.loadRoundImage(baseViewHolder.getImageView(R.id.ivHome), match.getHomeLogo(), FunctionKt.getDimen(R.dimen.dp15));
                    baseViewHolder.getTextView(R.id.tvHome).setText(match.getHomeName());
                    // The home score carries the colon, so a 2 to 1 result shows as "2:" and "1"
                    // in the two score views.
                    baseViewHolder.getTextView(R.id.tvHomeScore).setText(match.getHomeScore()+":");
                    baseViewHolder.getTextView(R.id.tvVisitScore).setText(match.getAwayScore());
                    ImageLoadUtil.loadRoundImage(baseViewHolder.getImageView(R.id.ivVisit), match.getAwayLogo(), FunctionKt.getDimen(R.dimen.dp15));
                    baseViewHolder.getTextView(R.id.tvVisit).setText(match.getAwayName());
                    // Only the lvLiving view follows the match's living state.
                    if (match.living()) {
                        FunctionKt.visible(baseViewHolder.getView(R.id.lvLiving));
                    } else {
                        FunctionKt.gone(baseViewHolder.getView(R.id.lvLiving));
                    }

                    // The living image is shown and its animation started on every bind, whatever
                    // the living state. The start runs only when the drawable is an
                    // AnimationDrawable.
                    ImageView ivLiving = baseViewHolder.getImageView(R.id.living);
                    FunctionKt.visible(ivLiving);
                    Drawable drawableAnim = ivLiving.getDrawable();
                    AnimationDrawable anim;
                    if(drawableAnim instanceof AnimationDrawable) {
                        anim = (AnimationDrawable)drawableAnim;
                    }else {
                        anim = null;
                    }
                    if (anim != null) {
                        anim.start();
                    }
                }
            }
        }

        @Override
        public BaseAdapter.BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            Intrinsics.checkNotNullParameter(viewGroup, "parent");
            // Every row inflates item_home_match, with this adapter passed along.
            return FunctionKt.newBaseViewHolder(viewGroup, R.layout.item_home_match, this);
        }

        /**
         * Replaces the list reference only. No change notification is sent, so the caller must
         * refresh the adapter.
         */
        public final void setData(List<Match> list) {
            this.data = list;
        }
    }

    @Override
    public void bindHeader(BaseAdapter.BaseViewHolder baseViewHolder) {
        if (baseViewHolder != null) {
            // The date is the current time formatted as MM/dd, so 7 March shows as 03/07, whatever
            // the match dates are.
            baseViewHolder.getTextView(R.id.tvDate).setText(TimeFormatter.format(Time.getCurrentTime(), "MM/dd"));
            List<Match> data = ((Adapter) getAdapter()).getData();
            // The count text is the list size followed by the mch string: 3 matches gives "3" plus
            // that text, and null data shows 0.
            baseViewHolder.getTextView(R.id.tvCount).setText((data != null ? data.size() : 0) + FunctionKt.getString(R.string.mch));
        }
    }

    @Override
    public int getHeaderLayout() {
        return R.layout.item_home_match_date;
    }
}
