/*
 * Shows basketball text commentary grouped by round as collapsible rows. setTextLive wraps each
 * inner array in a JSONObject with its data, a round label and an "expand" flag. It then orders
 * the rows latest first and opens only the first. A click flips the flag and rebinds that row, and
 * binding shows or hides a nested TextLiveAdapter to match.
 */
package com.velvera.live.match.realtime.basketball

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.velvera.base.adapter.BaseAdapter
import com.velvera.base.util.gone
import com.velvera.base.util.newBaseViewHolder
import com.velvera.base.util.visible
import com.velvera.live.R
import com.velvera.live.entity.BasketballStatus
import org.json.JSONArray
import org.json.JSONObject

class TextLiveRoundAdapter(val homeName: String, val awayName: String) : BaseAdapter<BaseAdapter.BaseViewHolder>() {

    val data by lazy { ArrayList<JSONObject>() }

    init {
        setOnItemClickListener { _, position ->
            data.getOrNull(position)?.apply {
                // The flag is kept in the row's JSONObject, so it persists across rebinding and
                // scrolling.
                put("expand", !optBoolean("expand"))
            }
            notifyItemChanged(position)
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: BaseAdapter.BaseViewHolder, position: Int) {
        val item = data.getOrNull(position) ?: return
        holder.setOnClickListener()
        val expand = item.optBoolean("expand")
        holder.getTextView(R.id.tvRound).apply {
            text = item.optString("round")
            val drawable = if (expand) R.mipmap.ic_pack else R.mipmap.ic_expand
            setCompoundDrawablesWithIntrinsicBounds(0, 0, drawable, 0)
        }
        (holder.getView(R.id.rvTextLive) as RecyclerView).apply {
            if (expand) {
                visible(this)
                // Each bind of an expanded row creates a new TextLiveAdapter from that round's
                // data.
                adapter = TextLiveAdapter(homeName, awayName, item.optJSONArray("data"))
            } else {
                gone(this)
                // Detaching the adapter leaves collapsed rows with no nested content bound.
                adapter = null
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseAdapter.BaseViewHolder {
        return parent.newBaseViewHolder(R.layout.item_match_detail_basketball_realtime_text_live_round, this)
    }

    fun setTextLive(textLive: JSONArray?) {
        data.clear()
        // A null input gives zero rows, so nothing is expanded.
        val count = textLive?.length() ?: 0
        for (i in 0 until count) {
            data.add(JSONObject().apply {
                put("data", textLive?.optJSONArray(i))
                put("expand", false)
                // Labels follow the original index, before reversal, so each label stays with its
                // data. With 5 rounds, ROUNDS[4] ends up first and expanded. An index past ROUNDS
                // stores null, so optString shows an empty label.
                put("round", BasketballStatus.ROUNDS.getOrNull(i))
            })
        }
        // Latest round first, and expanded
        data.reverse()
        data.firstOrNull()?.apply {
            put("expand", true)
        }
        onDataChanged()
    }
}
