/*
 * Binds a list of past matches to rows, one match a row, using a row layout the caller may choose.
 * setData replaces the whole list and triggers a redraw. Each row shows texts the entity already
 * provides; no formatting happens here except joining the scores.
 */
package com.velvera.live.match.analysis.football

import android.view.ViewGroup
import androidx.annotation.LayoutRes
import com.velvera.base.adapter.BaseAdapter
import com.velvera.base.util.newBaseViewHolder
import com.velvera.live.R
import com.velvera.live.entity.AnalysisMatch

/**
 * Past matches of the analysis page (head-to-head or recent form): competition, date, the teams
 * with the full-time and half-time score, and the handicap (asia) and total-goals (daxiao)
 * results. [layout] is the row layout (the views of the football history row).
 */
class MatchAdapter(@LayoutRes private val layout: Int = R.layout.item_match_football_analysis_latest_zj) :
    BaseAdapter<BaseAdapter.BaseViewHolder>() {

    private var data: List<AnalysisMatch>? = null

    fun setData(data: List<AnalysisMatch>?) {
        this.data = data
        onDataChanged()
    }

    override fun getItemCount() = data?.size ?: 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder =
        parent.newBaseViewHolder(layout, this)

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        // A position beyond the list or a null entry leaves the recycled row as it was.
        val match = data?.getOrNull(position) ?: return
        holder.getTextView(R.id.tvMatch).text = match.league
        holder.getTextView(R.id.tvTime).text = match.time
        holder.getTextView(R.id.tvHome).text = match.homeName
        holder.getTextView(R.id.tvAway).text = match.awayName
        // Full time and half time share the home:away form: scores 2 and 1 give "2:1".
        holder.getTextView(R.id.tvScore).text = "${match.homeScore}:${match.awayScore}"
        holder.getTextView(R.id.tvSubScore).text = "${match.homeHalfScore}:${match.awayHalfScore}"
        // The handicap and totals results are shown as the entity's ready-made strings.
        holder.getTextView(R.id.tvZs).text = match.asiaString
        holder.getTextView(R.id.tvJq).text = match.daxiaoString
    }
}
