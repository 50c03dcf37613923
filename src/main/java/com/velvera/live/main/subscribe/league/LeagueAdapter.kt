/*
 * Backs a multi-select grid of leagues, where tapping a league toggles the checked flag on that
 * League object and redraws its row. The checked list is recomputed from data on each read.
 * CheckChangedListener receives the checked count both when a new list is assigned and after every
 * toggle.
 */
package com.velvera.live.main.subscribe.league

import android.view.ViewGroup
import com.velvera.base.adapter.BaseAdapter
import com.velvera.base.adapter.BaseAdapter.BaseViewHolder
import com.velvera.base.util.load
import com.velvera.base.util.newBaseViewHolder
import com.velvera.live.R
import com.velvera.live.entity.League

class LeagueAdapter : BaseAdapter<BaseViewHolder>() {
    var data: List<League>? = null
        set(value) {
            field = value
            notifyDataSetChanged()
            // The count is reported right after assignment, so a list already containing 2 checked
            // leagues reports 2 without any tap.
            checkChangedListener?.onCheckChanged(checked?.size ?: 0)
        }
    val checked: List<League>?
        get() = data?.filter { it?.checked == true }
    var checkChangedListener: CheckChangedListener? = null

    override fun getItemCount() = data?.size ?: 0

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        data?.getOrNull(position)?.run {
            holder.setOnClickListener()
            holder.getImageView(R.id.ivLogo).load(logo)
            holder.getTextView(R.id.tvName).text = name
            holder.getView(R.id.bgLayout)
                .setBackgroundResource(if (checked) R.drawable.shape_subscribe_league_selected else R.drawable.shape_subscribe_league)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        parent.newBaseViewHolder(R.layout.item_league_subscribe, this)

    init {
        setOnItemClickListener { _, position ->
            data?.getOrNull(position)?.run {
                checked = !checked
                notifyItemChanged(position)
                // The this@LeagueAdapter qualifier is needed because inside run the bare name
                // checked means the League's Boolean flag, not the adapter's filtered list; for
                // example, going from 1 checked to 2 reports 2.
                checkChangedListener?.onCheckChanged(this@LeagueAdapter.checked?.size ?: 0)
            }
        }
    }

    interface CheckChangedListener {
        fun onCheckChanged(count: Int)
    }
}
