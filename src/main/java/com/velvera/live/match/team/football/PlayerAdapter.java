/*
 * Shows one row per football player, writing about thirty numeric stats of a FootballPlayer as
 * text. setData stores the list and asks for a full rebind. getItemCount and onBindViewHolder read
 * the same field, treat null as empty, and leave a row untouched when its position has no player.
 */
package com.velvera.live.match.team.football;

import android.view.ViewGroup;
import android.widget.TextView;

import com.velvera.base.adapter.BaseAdapter;
import com.velvera.base.util.FunctionKt;
import com.velvera.live.R;
import com.velvera.live.entity.FootballPlayer;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class PlayerAdapter extends BaseAdapter<BaseAdapter.BaseViewHolder> {

    /**
     * Null until setData runs; kept as passed in and read again on every bind.
     */
    private List<FootballPlayer> data;

    public final List<FootballPlayer> getData() {
        return data;
    }

    @Override
    public int getItemCount() {
        List<FootballPlayer> data = this.data;

        // Null gives 0 rows, so the list shows nothing before the first setData.
        return data != null ? data.size() : 0;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");

        List<FootballPlayer> data = this.data;

        if (data != null) {
            // getOrNull returns null for an out-of-range position rather than throwing, so a stale
            // position skips binding instead of failing.
            FootballPlayer player = CollectionsKt.getOrNull(data, position);

            if (player != null) {
                // Striping is the reverse of the basketball adapter: odd positions get color 0
                // (transparent) and even ones the _F9F9F9 resource, so position 0 is tinted.
                holder.itemView.setBackgroundColor(position % 2 == 1 ? 0 : FunctionKt.getColor(R.color._F9F9F9));

                TextView textView = holder.getTextView(R.id.qy);
                String name = player.getName();

                // A player without a name falls back to the player id.
                textView.setText(name == null ? player.getPlayerId() : name);

                // Only a first value of exactly 1 shows the yes string; 0 or any other number
                // shows no.
                holder.getTextView(R.id.sf).setText(FunctionKt.getString(player.getFirst() == 1 ? R.string.yes : R.string.no));
                // Each count is shown through String.valueOf with no formatting, so 0 is printed
                // as "0" rather than hidden.
                holder.getTextView(R.id.jq).setText(String.valueOf(player.getGoals()));
                holder.getTextView(R.id.dq).setText(String.valueOf(player.getPenalty()));
                holder.getTextView(R.id.zg).setText(String.valueOf(player.getAssists()));
                holder.getTextView(R.id.sj).setText(String.valueOf(player.getMinutesPlayed()));
                holder.getTextView(R.id.hongpai).setText(String.valueOf(player.getRedCards()));
                holder.getTextView(R.id.huangpai).setText(String.valueOf(player.getYellowCards()));
                holder.getTextView(R.id.sm).setText(String.valueOf(player.getShots()));
                holder.getTextView(R.id.sz).setText(String.valueOf(player.getShotsOnTarget()));
                holder.getTextView(R.id.gr).setText(String.valueOf(player.getDribble()));
                holder.getTextView(R.id.grcg).setText(String.valueOf(player.getDribbleSucc()));
                holder.getTextView(R.id.jw).setText(String.valueOf(player.getClearances()));
                holder.getTextView(R.id.yxzd).setText(String.valueOf(player.getBlockedShots()));
                holder.getTextView(R.id.lj).setText(String.valueOf(player.getInterceptions()));
                holder.getTextView(R.id.qd).setText(String.valueOf(player.getTackles()));
                holder.getTextView(R.id.cq).setText(String.valueOf(player.getPasses()));
                holder.getTextView(R.id.cqcg).setText(String.valueOf(player.getPassesAccuracy()));
                holder.getTextView(R.id.czq).setText(String.valueOf(player.getCrosses()));
                holder.getTextView(R.id.czqcg).setText(String.valueOf(player.getCrossesAccuracy()));
                holder.getTextView(R.id.cc).setText(String.valueOf(player.getLongBalls()));
                holder.getTextView(R.id.cccg).setText(String.valueOf(player.getLongBallsAccuracy()));
                holder.getTextView(R.id.pq).setText(String.valueOf(player.getDuels()));
                holder.getTextView(R.id.pqcg).setText(String.valueOf(player.getDuelsWon()));
                holder.getTextView(R.id.diuqiu).setText(String.valueOf(player.getDispossessed()));
                holder.getTextView(R.id.fg).setText(String.valueOf(player.getFouls()));
                holder.getTextView(R.id.bqf).setText(String.valueOf(player.getWasFouled()));
                holder.getTextView(R.id.pj).setText(String.valueOf(player.getSaves()));
                holder.getTextView(R.id.qjq).setText(String.valueOf(player.getPunches()));
                holder.getTextView(R.id.smycj).setText(String.valueOf(player.getRunsOut()));
                holder.getTextView(R.id.cjcg).setText(String.valueOf(player.getRunsOutSucc()));
                holder.getTextView(R.id.gkcj).setText(String.valueOf(player.getGoodHighClaim()));
                // Rating is held in hundredths: 735 becomes 7.35f, which FunctionKt.toFixed then
                // formats to one decimal place.
                holder.getTextView(R.id.pf).setText(FunctionKt.toFixed(Float.valueOf(player.getRating() / 100.0f), 1));
            }
        }
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");

        // Inflates item_match_detail_football_team through the shared helper. viewType is unused
        // since all rows share that layout.
        return FunctionKt.newBaseViewHolder(parent, R.layout.item_match_detail_football_team, this);
    }

    public final void setData(List<FootballPlayer> data) {
        this.data = data;

        // Full rebind, so any replacement list, null included, redraws every visible row.
        notifyDataSetChanged();
    }
}
