/*
 * Binds football match statistics into list rows, each showing a stat's label, its home and away
 * values, and a line chart fed the same two values. Replacing the data list refreshes every row.
 */
package com.velvera.live.match.realtime.football

import android.view.ViewGroup
import com.velvera.base.adapter.BaseAdapter
import com.velvera.base.util.newBaseViewHolder
import com.velvera.base.widget.LineChartView
import com.velvera.live.R
import com.velvera.live.entity.MatchDetail

class DataAdapter : BaseAdapter<BaseAdapter.BaseViewHolder>() {
    var data: List<MatchDetail.Stat>? = null
        set(value) {
            field = value
            // Redraws all rows, since the whole list may change at once.
            notifyDataSetChanged()
        }

    override fun getItemCount(): Int {
        // With no list set, the adapter shows zero rows.
        return data?.size ?: 0
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        data?.getOrNull(position)?.let {
            // The label comes from getType, which is called within TextLiveAdapter's scope.
            holder.getTextView(R.id.tvName).text = TextLiveAdapter.run { it.type.getType() }
            holder.getTextView(R.id.tvHome).text = it.home.toString()
            holder.getTextView(R.id.tvVisit).text = it.away.toString()
            (holder.getView(R.id.lineChart)).run {
                // The lineChart view in the row layout must be a LineChartView, or this cast
                // throws.
                this as LineChartView
                setValueHome(it.home)
                setValueVisit(it.away)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return parent.newBaseViewHolder(R.layout.item_realtime_type, this)
    }
}
