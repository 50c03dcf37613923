/*
 * Binds rows into the basketball analysis row layout, one list of positional values per row.
 * Assigning data passes the new list to the base class through onDataChanged, and getItemCount
 * reports its size. onBindViewHolder reads fixed column indexes, formats the date and picks text
 * colours. Score colours are chosen from the side of the team in column mType when it matches mId,
 * so the same match can colour differently for the other team.
 */
package com.velvera.live.match.analysis.basketball

import android.view.ViewGroup

import com.velvera.base.adapter.BaseAdapter
import com.velvera.base.util.TimeFormatter
import com.velvera.base.util.newBaseViewHolder
import com.velvera.base.util.toInt
import com.velvera.live.R

import extensions.color

/**
 * mType is used as a column index into each row, not as a view type, and mId is compared with the
 * number stored at that column.
 */
class AnalysisHistoryAdapter(val mType: Int, val mId: Int) :
    BaseAdapter<BaseAdapter.BaseViewHolder>() {
    /**
     * Columns read per row: 3 to tvMatch, 5 to tvTime, 8 and 10 to tvHome and tvAway, 11 and 13 to
     * tvScore and tvSubScore, and 15 to 18 to tvZs, tvSubZs, tvJq and tvSubJq; replacing the list
     * calls onDataChanged.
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
        // Returns without binding when no list is set or the position is past its end.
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
            // The stored number is multiplied by 1000 before formatting, e.g. 1600000000.0 becomes
            // 1600000000000, and only the date part is shown.
            text = TimeFormatter.format(time.toLong() * 1000, "yyyy/MM/dd")
        }
        holder.getTextView(R.id.tvMatch).apply {
            text = tvMatch.toString()
        }

        // The literal in tvSubZs picks one colour for both handicap views: 赢 gives _F0082E, 输
        // gives _3E7BED, and anything else, including null, gives _2DAF54.
        val colorZs = when (tvSubZs) {
            "赢" -> R.color._F0082E
            "输" -> R.color._3E7BED
            else -> R.color._2DAF54
        }
        holder.getTextView(R.id.tvZs).setTextColor(colorZs.color)
        holder.getTextView(R.id.tvSubZs).setTextColor(colorZs.color)

        // Same scheme for the total views, keyed on the literals 大 and 小 in tvSubJq.
        val colorJq = when (tvSubJq) {
            "大" -> R.color._F0082E
            "小" -> R.color._3E7BED
            else -> R.color._2DAF54
        }
        holder.getTextView(R.id.tvJq).setTextColor(colorJq.color)
        holder.getTextView(R.id.tvSubJq).setTextColor(colorJq.color)

        // Team name and score colours are set only for a non-empty score, which is split on '-'
        // into home and away points.
        if (score.isNotEmpty()) {
            val score2 = score.split("-")
            val home = score2[0].toInt()
            val away = score2[1].toInt()
            // Column mType holds the team id; the score is coloured from the view of team mId
            val homeOrAway = data1[mType] as Double
            // Example: with score 98-95 and a match on mId, tvHome gets fontColor and the score
            // gets _F0082E; without a match, tvAway gets fontColor and the same score gets
            // _3E7BED.
            val scoreColor = if (homeOrAway.toInt() == mId) {
                holder.getTextView(R.id.tvHome).setTextColor(R.color.fontColor.color)
                holder.getTextView(R.id.tvAway).setTextColor(R.color.darkColor2.color)
                when {
                    home > away -> R.color._F0082E
                    home < away -> R.color._3E7BED
                    else -> R.color._2DAF54
                }
            } else {
                holder.getTextView(R.id.tvHome).setTextColor(R.color.darkColor2.color)
                holder.getTextView(R.id.tvAway).setTextColor(R.color.fontColor.color)

                when {
                    home > away -> R.color._3E7BED
                    home < away -> R.color._F0082E
                    else -> R.color._2DAF54
                }
            }
            holder.getTextView(R.id.tvScore).setTextColor(scoreColor.color)
        }
        // Rows alternate by adapter position: even positions get white, odd ones _F9FAFC.
        val bg = if (position % 2 == 0) {
            R.color.white
        } else {
            R.color._F9FAFC
        }
        holder.getView(R.id.container).setBackgroundColor(bg.color)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseAdapter.BaseViewHolder {
        // Both adapters in this package inflate this same row layout.
        return parent.newBaseViewHolder(R.layout.item_match_basketball_analysis_latest_zj, this)
    }
}
