/*
 * Turns raw JSON table rows into ranking rows. Assigning data triggers a redraw, and each field is
 * read with org.json's opt getters, so a missing field never throws.
 */
package com.velvera.live.match.analysis.football

import android.view.ViewGroup
import com.velvera.base.adapter.BaseAdapter
import com.velvera.base.util.newBaseViewHolder
import com.velvera.live.R
import org.json.JSONObject

/**
 * League table rows of the two teams of the match (AnalysisViewModel.ranking): the raw table
 * objects with the fields of the league standings (position, total, won, draw, loss, goals,
 * goals_against, points) and the team "name" the view model adds.
 */
class ScoreRankingAdapter : BaseAdapter<BaseAdapter.BaseViewHolder>() {

    var data: List<JSONObject>? = null
        set(newValue) {
            field = newValue
            onDataChanged()
        }

    override fun getItemCount(): Int {
        return data?.size ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return parent.newBaseViewHolder(R.layout.item_ranking_score, this)
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val item = data?.getOrNull(position) ?: return
        // optInt gives 0 for a missing or non-numeric field, so such a cell shows "0".
        holder.getTextView(R.id.tvRanking).text = "${item.optInt("position")}"
        // optString gives an empty text when the name is missing.
        holder.getTextView(R.id.tvName).text = item.optString("name")
        holder.getTextView(R.id.tvRound).text = "${item.optInt("total")}"
        // Won, drawn and lost share one cell: 10, 3 and 2 give "10/3/2".
        holder.getTextView(R.id.tvWin).text =
            "${item.optInt("won")}/${item.optInt("draw")}/${item.optInt("loss")}"
        // Goals scored and conceded share one cell: 25 and 12 give "25/12".
        holder.getTextView(R.id.tvGoal).text =
            "${item.optInt("goals")}/${item.optInt("goals_against")}"
        holder.getTextView(R.id.tvScore).text = "${item.optInt("points")}"
    }
}
