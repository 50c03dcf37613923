/*
 * Binds fixture rows, each an untyped list read at columns 0 to 5, into a match row layout.
 * Assigning data calls onDataChanged, and getItemCount and onBindViewHolder read that same list.
 * Binding sets the text first. It then picks the background by position parity, and that choice
 * also sets all five text colours, so text colour and stripe always change together.
 */
package com.velvera.live.match.analysis.football

import android.view.ViewGroup
import com.velvera.base.adapter.BaseAdapter
import com.velvera.base.util.newBaseViewHolder
import com.velvera.live.R
import extensions.color

class AnalysisRMAdapter : BaseAdapter<BaseAdapter.BaseViewHolder>() {

    /**
     * Null means no rows, so getItemCount returns 0; every assignment, even of the same list, runs
     * the setter.
     */
    var data: List<List<Any>>? = null
        set(newValue) {
            field = newValue
            onDataChanged()
        }

    override fun getItemCount(): Int {
        return data?.size ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return parent.newBaseViewHolder(R.layout.item_match_football_analysis_latest_match, this);
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val item = data?.getOrNull(position)
        if (item != null) {
            // Columns 0 to 5 must all be String, or the casts throw; date and time share one view,
            // split over two lines.
            val kDate = item[0] as String
            val kTime = item[1] as String
            val kScore = item[3] as String
            holder.getTextView(R.id.tvTimeName).text = "$kDate\n$kTime"
            holder.getTextView(R.id.tvHome).text = item[2] as String
            // An empty score shows the placeholder VS instead of a result.
            holder.getTextView(R.id.tvScore).text = if (kScore.isNullOrEmpty()) "VS" else kScore
            holder.getTextView(R.id.tvAway).text = item[4] as String
            holder.getTextView(R.id.tvToTime).text = item[5] as String
            // The if expression sets the text colours as side effects and yields the background as
            // its value: even rows get fontColor text on white, odd rows get _F0082E text on
            // _F9FAFC.
            holder.getView(R.id.container).setBackgroundColor(
                if (position % 2 == 0) {
                    holder.getTextView(R.id.tvTimeName).setTextColor(R.color.fontColor.color())
                    holder.getTextView(R.id.tvHome).setTextColor(R.color.fontColor.color())
                    holder.getTextView(R.id.tvScore).setTextColor(R.color.fontColor.color())
                    holder.getTextView(R.id.tvAway).setTextColor(R.color.fontColor.color())
                    holder.getTextView(R.id.tvToTime).setTextColor(R.color.fontColor.color())
                    R.color.white.color()
                } else {
                    holder.getTextView(R.id.tvTimeName).setTextColor(R.color._F0082E.color())
                    holder.getTextView(R.id.tvHome).setTextColor(R.color._F0082E.color())
                    holder.getTextView(R.id.tvScore).setTextColor(R.color._F0082E.color())
                    holder.getTextView(R.id.tvAway).setTextColor(R.color._F0082E.color())
                    holder.getTextView(R.id.tvToTime).setTextColor(R.color._F0082E.color())
                    R.color._F9FAFC.color()
                }
            )
        }

    }
}
