/*
 * Shows a JSONArray of stat rows, where each row is an inner array of type code, home value and
 * visit value. Each row has a label from BasketballStatus, two texts and a LineChartView comparing
 * the two sides. Assigning `data` refreshes the whole list.
 */
package com.velvera.live.match.realtime.basketball

import android.view.ViewGroup
import com.velvera.base.adapter.BaseAdapter
import com.velvera.base.util.newBaseViewHolder
import com.velvera.base.widget.LineChartView
import com.velvera.live.R
import com.velvera.live.entity.BasketballStatus
import org.json.JSONArray

class DataAdapter : BaseAdapter<BaseAdapter.BaseViewHolder>() {

    var data: JSONArray? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun getItemCount(): Int {
        return data?.length() ?: 0
    }

    override fun onBindViewHolder(holder: BaseAdapter.BaseViewHolder, position: Int) {
        // An entry that is not an array is skipped, and the holder keeps whatever it showed
        // before.
        var value = data?.optJSONArray(position) ?: return
        holder.getTextView(R.id.tvName).text = BasketballStatus.getType(value.optInt(0))
        holder.getTextView(R.id.tvHome).text = value.optString(1)
        holder.getTextView(R.id.tvVisit).text = value.optString(2)
        (holder.getView(R.id.lineChart) as LineChartView).apply {
            // The chart uses optInt while the texts use optString. A value of "12.5" shows as text
            // but charts as 12, and a missing value charts as 0.
            setValueHome(value.optInt(1))
            setValueVisit(value.optInt(2))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseAdapter.BaseViewHolder {
        return parent.newBaseViewHolder(R.layout.item_realtime_type, this)
    }
}
