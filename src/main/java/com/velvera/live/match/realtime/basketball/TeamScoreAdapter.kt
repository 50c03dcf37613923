/*
 * Shows a basketball score table with two rows, home then away. setScore takes the period arrays
 * at indexes 3 and 4 of the score array. Binding colours and names each row by its "home" flag,
 * then fills four quarters, overtime and their sum.
 */
package com.velvera.live.match.realtime.basketball

import android.view.ViewGroup
import androidx.cardview.widget.CardView
import com.velvera.base.adapter.BaseAdapter
import com.velvera.base.util.getColor
import com.velvera.base.util.newBaseViewHolder
import com.velvera.live.R
import org.json.JSONArray
import org.json.JSONObject

class TeamScoreAdapter(val homeName: String, val awayName: String) : BaseAdapter<BaseAdapter.BaseViewHolder>() {

    /**
     * The list holds exactly two rows after each setScore call, and is empty before the first
     * call.
     */
    val data by lazy { ArrayList<JSONObject>() }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: BaseAdapter.BaseViewHolder, position: Int) {
        val value = data.getOrNull(position) ?: return
        val isHome = value.optBoolean("home")
        (holder.getView(R.id.color) as CardView).setCardBackgroundColor(getColor(if (isHome) R.color.colorHome else R.color.colorAway))
        holder.getTextView(R.id.tvName).text = if (isHome) homeName else awayName
        // If the score array or its entry is missing, the stored value is null and org.json drops
        // the key. Binding then stops here, leaving old numbers in a reused holder.
        val array = value.optJSONArray("data") ?: return
        val q1 = array.optInt(0)
        val q2 = array.optInt(1)
        val q3 = array.optInt(2)
        val q4 = array.optInt(3)
        val ot = array.optInt(4)
        // Missing periods count as 0 through optInt. For example, [20,25,18,22] gives OT 0 and a
        // total of 85.
        val total = q1 + q2 + q3 + q4 + ot
        holder.getTextView(R.id.tvQ1).text = q1.toString()
        holder.getTextView(R.id.tvQ2).text = q2.toString()
        holder.getTextView(R.id.tvQ3).text = q3.toString()
        holder.getTextView(R.id.tvQ4).text = q4.toString()
        holder.getTextView(R.id.tvOT).text = ot.toString()
        holder.getTextView(R.id.tvTotal).text = total.toString()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseAdapter.BaseViewHolder {
        return parent.newBaseViewHolder(R.layout.item_match_detail_basketball_realtime_team_score, this)
    }

    fun setScore(score: JSONArray?) {
        // The list is cleared first, so repeated calls replace the two rows instead of adding
        // more.
        data.clear()
        data.add(JSONObject().apply {
            put("home", true)
            put("data", score?.optJSONArray(3))
        })
        data.add(JSONObject().apply {
            put("home", false)
            put("data", score?.optJSONArray(4))
        })
        onDataChanged()
    }
}
