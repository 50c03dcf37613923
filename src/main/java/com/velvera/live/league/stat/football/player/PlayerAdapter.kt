/*
 * Shows a ranked list of football player stats where each entry carries its own nested player and
 * team objects, so no separate lookup lists are needed. Setting data calls onDataChanged. Row taps
 * open player info and logo taps open team info, both passing the type value and ids read through
 * the nested objects.
 */
package com.velvera.live.league.stat.football.player

import android.view.ViewGroup
import com.velvera.base.adapter.BaseAdapter
import com.velvera.base.adapter.BaseAdapter.BaseViewHolder
import com.velvera.base.util.load
import com.velvera.base.util.newBaseViewHolder
import com.velvera.live.R
import com.velvera.live.entity.FootballStat
import com.velvera.live.league.LeagueDataActivity
import com.velvera.live.league.info.player.PlayerInfoActivity
import com.velvera.live.league.info.team.TeamInfoActivity

class PlayerAdapter : BaseAdapter<BaseViewHolder>() {

    private val type = 1

    var data: List<FootballStat.Stat>? = null
        set(value) {
            field = value
            onDataChanged()
        }

    init {
        setOnItemClickListener { view, position ->
            data?.getOrNull(position)?.let {
                // player or team may be null, in which case a null id is passed on to the
                // activity.
                PlayerInfoActivity.start(
                    view.context,
                    type,
                    it.player?.id,
                    it.team?.id,
                    it.leagueId
                )
            }
        }
        setOnItemChildClickListener { view, position ->
            when (view.id) {
                R.id.ivLogo -> {
                    data?.getOrNull(position)?.let {
                        TeamInfoActivity.start(view.context, type, it.team?.id, it.leagueId)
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
            holder.setOnClickListener()
            // Makes ivLogo taps reach the ivLogo branch of the child click handler in init.
            holder.addOnChildClickListener(R.id.ivLogo)
            holder.getImageView(R.id.ivLogo).load(player.team?.logo)
            holder.getImageView(R.id.ivPortrait).load(player.player?.logo)
            holder.getTextView(R.id.tvRanking).apply {
                // The rank is position + 1, so the first item shows "1"; the order of data is the
                // ranking.
                text = (position + 1).toString()
                setTextColor(LeagueDataActivity.getColor(position))
            }
            holder.getTextView(R.id.tvName).text = player.player?.nameZh
            // value is shown through toString, with no rounding applied here.
            holder.getTextView(R.id.tvValue).text = player.value.toString()
        }
    }
}
