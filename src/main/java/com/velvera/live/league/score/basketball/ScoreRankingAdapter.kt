/*
 * Renders a basketball ranking list in which header, table-title and team-row entries share one
 * untyped list. Each entry's layout resource id doubles as its view type, so onCreateViewHolder
 * inflates that id directly. Team rows find their team by id in teams, and setting either list
 * calls onDataChanged.
 */
package com.velvera.live.league.score.basketball

import android.view.ViewGroup
import com.velvera.base.adapter.BaseAdapter
import com.velvera.base.adapter.BaseAdapter.BaseViewHolder
import com.velvera.base.util.load
import com.velvera.base.util.newBaseViewHolder
import com.velvera.base.util.toFixed
import com.velvera.live.R
import com.velvera.live.entity.BasketballScoreRanking
import com.velvera.live.entity.Team

class ScoreRankingAdapter : BaseAdapter<BaseViewHolder>() {

    var data: List<Any>? = null
        set(value) {
            field = value
            onDataChanged()
        }
    var teams: List<Team>? = null
        set(value) {
            field = value
            onDataChanged()
        }

    override fun getItemCount(): Int = data?.size ?: 0

    override fun getItemViewType(position: Int): Int {
        // A missing entry falls back to the row layout; header entries get their own layout, but
        // onBindViewHolder binds nothing for them.
        val it = data?.getOrNull(position) ?: return R.layout.item_ranking_score_basketball
        return when (it) {
            is BasketballScoreRanking.TableHeader -> R.layout.item_ranking_score_basketball_header
            is BasketballScoreRanking.Table -> R.layout.item_ranking_score_basketball_table
            else -> R.layout.item_ranking_score_basketball
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val it = data?.getOrNull(position)
        // Table titles show only their scoped name and get no click listener.
        if (it is BasketballScoreRanking.Table) {
            holder.getTextView(R.id.tvName)
                .text = it.nameWithScope
            return
        }
        if (it !is BasketballScoreRanking.Row) return
        holder.setOnClickListener()
        // This is a linear search on every bind; when no team matches, the image and name are
        // cleared so a recycled holder does not show the previous team.
        val team = teams?.firstOrNull { team -> it.teamId == team.id }
        if (team == null) {
            holder.getImageView(R.id.ivPortrait).load("")
            holder.getTextView(R.id.tvName).text = ""
        } else {
            holder.getImageView(R.id.ivPortrait).load(team.logo)
            holder.getTextView(R.id.tvName).text = team.nameZh
        }
        holder.getTextView(R.id.tvRanking).text = "${it.position}"
        holder.getTextView(R.id.tvCount).text = "${it.won}/${it.lost}"
        // wonRate is a fraction: 0.625 becomes 62.5, then toFixed(1) is applied and a percent sign
        // is added.
        holder.getTextView(R.id.tvWinRate).text = "${(it.wonRate * 100).toFixed(1)}%"
        holder.getTextView(R.id.tvGoal).text = "${it.pointsAvg}"
        holder.getTextView(R.id.tvLoss).text = "${it.pointsAgainstAvg}"
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return parent.newBaseViewHolder(viewType, this)
    }
}
