/*
 * Lists home and away players side by side, one row per index, each side showing shirt number,
 * name and a position label. The two lists are set independently, and the row count follows the
 * longer one, so the shorter side is blanked in the extra rows.
 */
package com.velvera.live.match.team.football;

import android.view.ViewGroup;

import com.velvera.base.adapter.BaseAdapter;
import com.velvera.base.util.FunctionKt;
import com.velvera.live.R;
import com.velvera.live.entity.MatchFormation;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import kotlin.TuplesKt;

import kotlin.collections.MapsKt;
import kotlin.collections.CollectionsKt;

public final class ReplaceAdapter extends BaseAdapter<BaseAdapter.BaseViewHolder> {

    private List<MatchFormation.Player> awayPlayers;

    private List<MatchFormation.Player> homePlayers;

    /**
     * Maps the single-letter codes G, F, M and D to their display labels. Any other code, or null,
     * gives null.
     */
    private final String getPosition(String str) {
        return (String) MapsKt.mapOf(TuplesKt.to("G", "守门员"), TuplesKt.to("F", "前锋"), TuplesKt.to("M", "中场"), TuplesKt.to("D", "后卫")).get(str);
    }

    public final List<MatchFormation.Player> getAwayPlayers() {
        return awayPlayers;
    }

    public final List<MatchFormation.Player> getHomePlayers() {
        return homePlayers;
    }

    @Override
    public int getItemCount() {
        List<MatchFormation.Player> homePlayers = this.homePlayers;
        int size = homePlayers != null ? homePlayers.size() : 0;

        List<MatchFormation.Player> awayPlayers = this.awayPlayers;

        // With 11 home and 7 away players this returns 11, and rows 7 to 10 then show only the
        // home side.
        return Math.max(size, awayPlayers != null ? awayPlayers.size() : 0);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");

        List<MatchFormation.Player> homePlayers = this.homePlayers;
        MatchFormation.Player homePlayer = homePlayers != null ? CollectionsKt.getOrNull(homePlayers, position) : null;

        List<MatchFormation.Player> awayPlayers = this.awayPlayers;
        MatchFormation.Player awayPlayer = awayPlayers != null ? CollectionsKt.getOrNull(awayPlayers, position) : null;

        // Every field of a missing side is set to an empty string, so a reused row view does not
        // keep an earlier player's text.
        if (homePlayer == null) {
            holder.getTextView(R.id.tvHomeNumber).setText("");
            holder.getTextView(R.id.tvHome).setText("");
            holder.getTextView(R.id.tvHomePos).setText("");
        } else {
            // The shirt number goes through String.valueOf, so it is printed as the plain number.
            holder.getTextView(R.id.tvHomeNumber).setText(String.valueOf(homePlayer.getShirtNumber()));
            holder.getTextView(R.id.tvHome).setText(homePlayer.getName());
            holder.getTextView(R.id.tvHomePos).setText(getPosition(homePlayer.getPosition()));
        }

        if (awayPlayer == null) {
            holder.getTextView(R.id.tvAwayNumber).setText("");
            holder.getTextView(R.id.tvAway).setText("");
            holder.getTextView(R.id.tvAwayPos).setText("");
        } else {
            holder.getTextView(R.id.tvAwayNumber).setText(String.valueOf(awayPlayer.getShirtNumber()));
            holder.getTextView(R.id.tvAway).setText(awayPlayer.getName());
            holder.getTextView(R.id.tvAwayPos).setText(getPosition(awayPlayer.getPosition()));
        }
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");

        return FunctionKt.newBaseViewHolder(parent, R.layout.item_football_formation_replace, this);
    }

    /**
     * Only stores the list and does not notify. The caller must refresh the adapter after setting
     * either side for the change to show.
     */
    public final void setAwayPlayers(List<MatchFormation.Player> list) {
        this.awayPlayers = list;
    }

    /**
     * Same rule as setAwayPlayers: no refresh happens here.
     */
    public final void setHomePlayers(List<MatchFormation.Player> list) {
        this.homePlayers = list;
    }
}
