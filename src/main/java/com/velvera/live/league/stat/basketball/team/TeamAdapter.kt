/*
 * Shows a ranked list of team stats, taking each row's logo and name from the teams list by
 * matching teamId. Both lists can be set in either order, since binding reads their current
 * values. Tapping a row opens team info with the literal type 2 and the row's team and league ids.
 */
package com.velvera.live.league.stat.basketball.team

import android.view.ViewGroup
import com.velvera.base.adapter.BaseAdapter
import com.velvera.base.adapter.BaseAdapter.BaseViewHolder
import com.velvera.base.util.load
import com.velvera.base.util.newBaseViewHolder
import com.velvera.live.R
import com.velvera.live.entity.Team
import com.velvera.live.entity.TeamStat
import com.velvera.live.league.LeagueDataActivity
import com.velvera.live.league.info.team.TeamInfoActivity

class TeamAdapter : BaseAdapter<BaseViewHolder>() {

    var data: List<TeamStat>? = null
        set(value) {
            field = value
            onDataChanged()
        }
    var teams: List<Team>? = null
        set(value) {
            field = value
            onDataChanged()
        }

    init {
        setOnItemClickListener { view, position ->
            data?.getOrNull(position)?.let {
                TeamInfoActivity.start(view.context, 2, it.teamId, it.leagueId)
            }
        }
    }

    override fun getItemCount(): Int {
        return data?.size ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return parent.newBaseViewHolder(R.layout.item_ranking_team, this)
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        data?.getOrNull(position)?.let { team ->
            val teamInfo = teams?.firstOrNull { it.id == team.teamId }
            holder.apply {
                setOnClickListener()
                getImageView(R.id.ivLogo).load(teamInfo?.logo)
                getTextView(R.id.tvRanking).apply {
                    // The rank follows list order, so position 2 shows "3"; data must already be
                    // sorted.
                    text = (position + 1).toString()
                    setTextColor(LeagueDataActivity.getColor(position))
                }
                getTextView(R.id.tvName).text = teamInfo?.nameZh
                getTextView(R.id.tvValue).text = team.valueString.toString()
            }
        }
    }
}
