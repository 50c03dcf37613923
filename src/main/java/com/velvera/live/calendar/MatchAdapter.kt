/*
 * Lists the matches of a chosen day as rows and opens a live room for the tapped match. Replacing
 * data redraws every row, and a null list shows no rows. Clicks on positions outside the list do
 * nothing; a valid click passes the match's id and type to RoomActivity.start.
 */
package com.velvera.live.calendar

import android.view.ViewGroup
import com.velvera.base.adapter.BaseAdapter
import com.velvera.base.util.TimeFormatter
import com.velvera.base.util.newBaseViewHolder
import com.velvera.live.R
import com.velvera.live.entity.Match
import com.velvera.live.room.RoomActivity

class MatchAdapter : BaseAdapter<BaseAdapter.BaseViewHolder>() {

    var data: List<Match>? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    init {
        setOnItemClickListener { view, position ->
            val match = data?.getOrNull(position)
            if (match != null) {
                RoomActivity.start(
                    view.context,
                    matchId = match.id,
                    matchType = match.type
                )
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        // Every row uses the same layout, so viewType is ignored.
        return parent.newBaseViewHolder(R.layout.item_calendar_match, this)
    }

    override fun getItemCount(): Int {
        return data?.size ?: 0
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val match = data?.getOrNull(position) ?: return
        holder.setOnClickListener()
        holder.getTextView(R.id.tvLeague).text = match.shortNameZh
        // matchTime is multiplied by 1000 before being formatted as hours and minutes.
        holder.getTextView(R.id.tvTime).text = TimeFormatter.format(match.matchTime * 1000, "HH:mm")
        holder.getTextView(R.id.tvStatus).text = match.status_2
        holder.getTextView(R.id.tvHome).text = match.homeName
        holder.getTextView(R.id.tvAway).text = match.awayName
    }
}
