/*
 * Backs a single-select row of leagues for the match subscription page, keeping exactly the one
 * league held in league highlighted. Assigning data keeps the current selection when an equal
 * league is still present, and otherwise moves it to the first entry. The league setter notifies
 * LeagueChangedListener only when the value actually changes, yet redraws every row on each
 * assignment. Tapping an item selects it through the same setter.
 */
package com.velvera.live.main.subscribe.match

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
            // Keep the current selection if it is still in the list, otherwise select the first league
            val current = league
            if (current != null && (value?.indexOf(current) ?: -1) >= 0) {
                notifyDataSetChanged()
            } else {
                // This goes through the league setter, which redraws, so with [A, B] and a missing
                // selection the listener gets A, while an empty or null list sets it to null.
                league = value?.getOrNull(0)
            }
        }
    var league: League? = null
        set(value) {
            if (field != value) {
                field = value
                leagueChangedListener?.onLeagueChanged(value)
            }
            // The redraw happens even when the value is unchanged, which is why the data setter's
            // else branch needs no notifyDataSetChanged of its own.
            notifyDataSetChanged()
        }
    var leagueChangedListener: LeagueChangedListener? = null

    override fun getItemCount() = data?.size ?: 0

    /**
     * The layout resource id serves as the view type, so the first item gets its own layout and
     * onCreateViewHolder inflates viewType directly.
     */
    override fun getItemViewType(position: Int) =
        if (position == 0) R.layout.item_subscribe_match_league_first else R.layout.item_subscribe_match_league

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        data?.getOrNull(position)?.run {
            holder.setOnClickListener()
            holder.getImageView(R.id.ivLogo).load(logo)
            holder.getTextView(R.id.tvName).text = name
            holder.getTextView(R.id.tvCount).text = "${count}场"
            // The highlight compares with equals, the same test indexOf uses in the data setter.
            holder.itemView.setBackgroundResource(if (league == this) R.drawable.shape_subscribe_league_selected else R.drawable.shape_subscribe_league)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        parent.newBaseViewHolder(viewType, this)

    init {
        // A position outside data gives null here, which clears the selection.
        setOnItemClickListener { _, position ->
            league = data?.getOrNull(position)
        }
    }

    interface LeagueChangedListener {
        fun onLeagueChanged(league: League?)
    }
}
