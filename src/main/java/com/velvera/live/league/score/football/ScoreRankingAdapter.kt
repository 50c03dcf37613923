/*
 * Renders a football standings list in which promotion bands, group titles and team rows share one
 * untyped list. The layout id returned by getItemViewType is also the id that onCreateViewHolder
 * inflates. Rows find their team in teams by id and take their background from the entry's own
 * color string. Setting either list calls onDataChanged.
 */
package com.velvera.live.league.score.football

import android.graphics.Color
import android.view.ViewGroup
import com.velvera.base.adapter.BaseAdapter
import com.velvera.base.adapter.BaseAdapter.BaseViewHolder
import com.velvera.base.util.getColor
import com.velvera.base.util.load
import com.velvera.base.util.newBaseViewHolder
import com.velvera.live.R
import com.velvera.live.entity.ScoreRanking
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
        val it = data?.getOrNull(position) ?: return R.layout.item_ranking_score
        return when (it) {
            is ScoreRanking.Promotion -> R.layout.item_ranking_score_promotion
            is ScoreRanking.Group -> R.layout.item_ranking_score_group
            else -> R.layout.item_ranking_score
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        // Null or out-of-range entries bind nothing, and only rows get a click listener.
        val it = data?.getOrNull(position) ?: return
        if (it is ScoreRanking.Promotion) {
            holder.getTextView(R.id.tvName).text = it.nameZh
            // An empty or null color uses the fallback resource; otherwise the string must be one
            // that Color.parseColor accepts.
            holder.itemView.setBackgroundColor(
                if (it.color.isNullOrEmpty()) R.color._F1F1F1.getColor() else Color.parseColor(it.color)
            )
            return
        }
        if (it is ScoreRanking.Group) {
            holder.getTextView(R.id.tvName)
                .text = "${it.group}组"
            return
        }
        if (it !is ScoreRanking.Row) return
        holder.setOnClickListener()
        // When no team matches, the portrait and name are cleared so a recycled row does not keep
        // the previous team.
        val team = teams?.firstOrNull { team -> it.teamId == team.id }
        if (team == null) {
            holder.getImageView(R.id.ivPortrait).load("")
            holder.getTextView(R.id.tvName).text = ""
        } else {
            holder.getImageView(R.id.ivPortrait).load(team.logo)
            holder.getTextView(R.id.tvName).text = team.nameZh
        }
        holder.getTextView(R.id.tvRanking).text = "${it.position}"
        holder.getTextView(R.id.tvRound).text = "${it.total}"
        // Shown as won/draw/loss, for example 10/4/2; goals for and against below use the same
        // slash form.
        holder.getTextView(R.id.tvWin).text = "${it.won}/${it.draw}/${it.loss}"
        holder.getTextView(R.id.tvGoal).text = "${it.goals}/${it.goalsAgainst}"
        holder.getTextView(R.id.tvScore).text = "${it.points}"
        // Rows without a color are reset to transparent, so a recycled holder never keeps another
        // row's band color.
        holder.itemView.setBackgroundColor(
            if (it.color.isNullOrEmpty()) Color.TRANSPARENT else Color.parseColor(it.color)
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return parent.newBaseViewHolder(viewType, this)
    }
}
