/*
 * Shows a ranked list of football team statistics, one row per entry in data, with logo, rank,
 * team name and value. Assigning data refreshes the list, and tapping a row opens the team info
 * screen for that row's team and league.
 */
package com.velvera.live.league.stat.football.team

import android.view.ViewGroup
import com.velvera.base.adapter.BaseAdapter
import com.velvera.base.util.load
import com.velvera.base.util.newBaseViewHolder
import com.velvera.live.R
import com.velvera.live.entity.FootballStat
import com.velvera.live.league.LeagueDataActivity
import com.velvera.live.league.info.team.TeamInfoActivity

class TeamAdapter : BaseAdapter<BaseAdapter.BaseViewHolder>() {

    var data: List<FootballStat.Stat>? = null
        set(value) {
            field = value
            // Every assignment, including null, hands off to the base adapter's onDataChanged so
            // the rows are redrawn.
            onDataChanged()
        }

    override fun getItemCount(): Int {
        return if (data != null) data!!.size else 0
    }

    override fun onBindViewHolder(baseHolder: BaseViewHolder, position: Int) {
        // getOrNull skips binding when position is past the end of the list, so a stale position
        // leaves the row as it was.
        data?.getOrNull(position)?.let {
            baseHolder.setOnClickListener()
            load(baseHolder.getImageView(R.id.ivLogo), it.team?.logo)
            baseHolder.getTextView(R.id.tvRanking).apply {
                // Rank is 1-based: position 0 shows "1", and the colour comes from
                // LeagueDataActivity.getColor for the same position.
                text = (position + 1).toString()
                setTextColor(LeagueDataActivity.getColor(position))
            }
            baseHolder.getTextView(R.id.tvName).apply {
                text = it.team?.nameZh
            }
            baseHolder.getTextView(R.id.tvValue).apply {
                text = it.value.toString()
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return parent.newBaseViewHolder(R.layout.item_ranking_team, this)
    }

    init {
        setOnItemClickListener { view, position ->
            data?.getOrNull(position)?.let {
                // Passes 1 as the second argument, plus the team id and league id; a missing team
                // gives a null id.
                view.context.run { TeamInfoActivity.start(view.context, 1, it.team?.id, it.leagueId) }
            }
        }
    }
}
