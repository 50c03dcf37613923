/*
 * Shows one row per basketball player, filling each row's text views from the string stats of a
 * BasketballPlayer. setData stores the list and asks for a full rebind. getItemCount and
 * onBindViewHolder both read that same field, treat null as an empty list, and each bind looks up
 * its player by position.
 */
package com.velvera.live.match.team.basketball;

import android.view.ViewGroup;

import com.velvera.base.adapter.BaseAdapter;
import com.velvera.base.util.FunctionKt;
import com.velvera.live.R;
import com.velvera.live.entity.BasketballPlayer;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class MemberAdapter extends BaseAdapter<BaseAdapter.BaseViewHolder> {

    /**
     * Null until setData runs. The list is kept as passed in, not copied here, so the adapter and
     * the caller share it.
     */
    private List<BasketballPlayer> data;

    public final List<BasketballPlayer> getData() {
        return data;
    }

    @Override
    public int getItemCount() {
        // Read into a local once so the null check and the size come from the same reference.
        List<BasketballPlayer> data = this.data;

        return data != null ? data.size() : 0;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");

        List<BasketballPlayer> data = this.data;

        if (data != null) {
            // The position is read through CollectionsKt.getOrNull rather than get, and the row is left unbound when
            // it yields null; see the null check below.
            BasketballPlayer player = CollectionsKt.getOrNull(data, position);

            // A position with no player leaves the row's views as they were. Otherwise every field
            // is written, and tvStart shows yes only when start equals "0" and no for any other
            // value, null included.
            if (player != null) {
                // Rows are striped: even positions get color 0, which is fully transparent on
                // Android, and odd ones get the _F9F9F9 resource, so position 3 is tinted and 4 is
                // not. Both branches set a value because row views are reused.
                holder.itemView.setBackgroundColor(position % 2 == 0 ? 0 : FunctionKt.getColor(R.color._F9F9F9));
                //球衣号
                holder.getTextView(R.id.tvNumber).setText(player.getNumber());
                //球员
                holder.getTextView(R.id.tvName).setText(player.getName());
                //首发
                holder.getTextView(R.id.tvStart).setText(Intrinsics.areEqual(player.getStart(), "0") ? "是" : "否");
                //时长
                holder.getTextView(R.id.tvDuration).setText(player.getDuration());
                //得分
                holder.getTextView(R.id.tvGoal).setText(player.getGoal());
                //篮板
                holder.getTextView(R.id.tvBackboard).setText(player.getBackboard());
                //助攻
                holder.getTextView(R.id.tvAssist).setText(player.getAssist());
                //投篮
                holder.getTextView(R.id.tvShot).setText(player.getShot());
                //三分
                holder.getTextView(R.id.tvThreePointer).setText(player.getThreePointer());
                //罚球
                holder.getTextView(R.id.tvFreeShot).setText(player.getFreeShot());
                //抢断
                holder.getTextView(R.id.tvSnatch).setText(player.getSnatch());
                //前板
                holder.getTextView(R.id.tvFrontPlate).setText(player.getFrontPlate());
                //后板
                holder.getTextView(R.id.tvBackPlate).setText(player.getBackPlate());
                //盖帽
                holder.getTextView(R.id.tvBlockShots).setText(player.getBlockShots());
                //失误
                holder.getTextView(R.id.tvMiss).setText(player.getMiss());
                //犯规
                holder.getTextView(R.id.tvFoul).setText(player.getFoul());
                //加減分
                holder.getTextView(R.id.tvJiajian).setText(player.getJiajian());
            }
        }
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");

        // Inflates item_match_detail_basketball_team through the shared helper, passing this
        // adapter along. viewType is ignored since every row uses the one layout.
        return FunctionKt.newBaseViewHolder(parent, R.layout.item_match_detail_basketball_team, this);
    }

    public final void setData(List<BasketballPlayer> data) {
        this.data = data;

        // Asks for a full rebind rather than item-level change events, so any new list, null
        // included, redraws every visible row.
        notifyDataSetChanged();
    }
}
