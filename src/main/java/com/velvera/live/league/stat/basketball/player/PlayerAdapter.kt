/*
 * Shows a ranked list of player stats, looking up each row's team logo, player portrait and name
 * by id in two separately set lists. The three lists can be set in any order, because each setter
 * calls onDataChanged and binding reads whatever lists are current. Row taps open player info and
 * logo taps open team info, both passing the same type value.
 */
package com.velvera.live.league.stat.basketball.player

import android.view.ViewGroup
import com.velvera.base.adapter.BaseAdapter
import com.velvera.base.adapter.BaseAdapter.BaseViewHolder
import com.velvera.base.util.load
import com.velvera.base.util.newBaseViewHolder
import com.velvera.base.util.toFixed
import com.velvera.live.R
import com.velvera.live.entity.PlayerStat
import com.velvera.live.entity.Team
import com.velvera.live.league.LeagueDataActivity
import com.velvera.live.league.info.player.PlayerInfoActivity
import com.velvera.live.league.info.team.TeamInfoActivity

class PlayerAdapter : BaseAdapter<BaseViewHolder>() {

    private val type = 2

    var data: List<PlayerStat>? = null
        set(value) {
            field = value
            onDataChanged()
        }
    var teams: List<Team>? = null
        set(value) {
            field = value
            onDataChanged()
        }
    /**
     * Holds player records under the Team type; entries are matched by id against playerId.
     */
    var players: List<Team>? = null
        set(value) {
            field = value
            onDataChanged()
        }

    init {
        // getOrNull makes a tap do nothing when data is null or the position is outside it.
        setOnItemClickListener { view, position ->
            data?.getOrNull(position)?.let {
                PlayerInfoActivity.start(view.context, type, it.playerId, it.teamId, it.leagueId)
            }
        }
        setOnItemChildClickListener { view, position ->
            when (view.id) {
                R.id.ivLogo -> {
                    data?.getOrNull(position)?.let {
                        TeamInfoActivity.start(view.context, type, it.teamId, it.leagueId)
                    }
                }
                else -> {
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return data?.size ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return parent.newBaseViewHolder(R.layout.item_ranking_player, this)
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        data?.getOrNull(position)?.let { player ->
            val team = teams?.firstOrNull { it.id == player.teamId }
            val playerInfo = players?.firstOrNull { it.id == player.playerId }
            holder.apply {
                setOnClickListener()
                // Registers ivLogo for child clicks, which the ivLogo branch in init handles.
                addOnChildClickListener(R.id.ivLogo)
                getImageView(R.id.ivLogo).load(team?.logo)
                getImageView(R.id.ivPortrait).load(playerInfo?.logo)
                getTextView(R.id.tvRanking).apply {
                    // The rank comes from list position, so data must arrive already sorted:
                    // position 0 shows "1" and position 4 shows "5".
                    text = (position + 1).toString()
                    setTextColor(LeagueDataActivity.getColor(position))
                }
                getTextView(R.id.tvName).text = playerInfo?.nameZh
                getTextView(R.id.tvValue).text = player.value.toFixed(1)
            }
        }
    }
}
