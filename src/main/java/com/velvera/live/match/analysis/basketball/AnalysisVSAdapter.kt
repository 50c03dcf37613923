/*
 * Binds head-to-head rows into the same basketball analysis row layout and column order as
 * AnalysisHistoryAdapter, one positional list per row. Setting data passes through onDataChanged,
 * and getItemCount reports the list size. onBindViewHolder fills the text, formats the date and
 * picks colours. It takes no team id, so the score and team names are coloured only by which side
 * scored more.
 */
package com.velvera.live.match.analysis.basketball

import android.view.ViewGroup

import com.velvera.base.adapter.BaseAdapter
import com.velvera.base.util.TimeFormatter
import com.velvera.base.util.newBaseViewHolder
import com.velvera.base.util.toInt
import com.velvera.live.R

import extensions.color

class AnalysisVSAdapter : BaseAdapter<BaseAdapter.BaseViewHolder>() {
    /**
     * Columns per row: 3 to tvMatch, 5 to tvTime, 8 to tvHome, 10 to tvAway, 11 to tvScore, 13 to
     * tvSubScore, and 15 to 18 to the handicap and total views.
     */
    var data: List<List<Any?>>? = null
        set(value) {
            field = value
            onDataChanged()
        }

    override fun getItemCount(): Int {
        return data?.size ?: 0
    }

    override fun onBindViewHolder(holder: BaseAdapter.BaseViewHolder, position: Int) {
        // A missing list or an out-of-range position leaves the holder unbound.
        val data = data ?: return
        val data1 = data.getOrNull(position) ?: return
        val time = data1[5] as Double
        val tvMatch = data1[3]
        val tvHome = data1[8]
        val score = data1[11] as String
        val subScore = data1[13] as String
        val tvAway = data1[10]
        val tvZs = data1[15]
        val tvSubZs = data1[16]
        val tvJq = data1[17]
        val tvSubJq = data1[18]

        holder.getTextView(R.id.tvHome).apply {
            text = tvHome.toString()
        }
        holder.getTextView(R.id.tvAway).apply {
            text = tvAway.toString()
        }
        holder.getTextView(R.id.tvScore).apply {
            text = score
        }
        holder.getTextView(R.id.tvSubScore).apply {
            text = subScore
        }
        holder.getTextView(R.id.tvZs).apply {
            text = tvZs.toString()
        }
        holder.getTextView(R.id.tvSubZs).apply {
            text = tvSubZs.toString()
        }
        holder.getTextView(R.id.tvJq).apply {
            text = tvJq.toString()
        }
        holder.getTextView(R.id.tvSubJq).apply {
            text = tvSubJq.toString()
        }

        holder.getTextView(R.id.tvTime).apply {
            // The stored number is multiplied by 1000 before formatting, e.g. 1600000000.0 gives
            // 1600000000000, shown as a date only.
            text = TimeFormatter.format(time.toLong() * 1000, "yyyy/MM/dd")
        }
        holder.getTextView(R.id.tvMatch).apply {
            text = tvMatch.toString()
        }

        // Both handicap views share one colour from the literal in tvSubZs, and a null or unknown
        // value falls back to _2DAF54.
        val colorZs = when (tvSubZs) {
            "赢" -> R.color._F0082E
            "输" -> R.color._3E7BED
            else -> R.color._2DAF54
        }
        holder.getTextView(R.id.tvZs).setTextColor(colorZs.color)
        holder.getTextView(R.id.tvSubZs).setTextColor(colorZs.color)

        // The total views follow the same rule, keyed on the literals 大 and 小.
        val colorJq = when (tvSubJq) {
            "大" -> R.color._F0082E
            "小" -> R.color._3E7BED
            else -> R.color._2DAF54
        }
        holder.getTextView(R.id.tvJq).setTextColor(colorJq.color)
        holder.getTextView(R.id.tvSubJq).setTextColor(colorJq.color)

        // Runs only for a non-empty score; an empty one leaves the team name and score views with
        // whatever colour they already had.
        if (score.isNotEmpty()) {
            val score2 = score.split("-")
            val home = score2[0].toInt()
            val away = score2[1].toInt()
            // Example: 98-95 gives tvHome fontColor, tvAway darkColor2 and the score _F0082E;
            // 90-95 swaps the name colours and uses _3E7BED; 95-95 gives both names fontColor and
            // the score _2DAF54.
            val scoreColor = if (home > away) {
                holder.getTextView(R.id.tvHome).setTextColor(R.color.fontColor.color)
                holder.getTextView(R.id.tvAway).setTextColor(R.color.darkColor2.color)
                R.color._F0082E
            } else if (home < away) {
                holder.getTextView(R.id.tvHome).setTextColor(R.color.darkColor2.color)
                holder.getTextView(R.id.tvAway).setTextColor(R.color.fontColor.color)
                R.color._3E7BED
            } else {
                holder.getTextView(R.id.tvHome).setTextColor(R.color.fontColor.color)
                holder.getTextView(R.id.tvAway).setTextColor(R.color.fontColor.color)
                R.color._2DAF54
            }

            holder.getTextView(R.id.tvScore).setTextColor(scoreColor.color)
        }
        // Backgrounds alternate by position: even rows white, odd rows _F9FAFC.
        val bg = if (position % 2 == 0) {
            R.color.white
        } else {
            R.color._F9FAFC
        }
        holder.getView(R.id.container).setBackgroundColor(bg.color)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseAdapter.BaseViewHolder {
        // Same row layout as AnalysisHistoryAdapter, so the view ids bound above must exist in it.
        return parent.newBaseViewHolder(R.layout.item_match_basketball_analysis_latest_zj, this)
    }
}
