/*
 * Lists League entries with a logo, a name and a count badge, and gives the first row its own
 * layout. The view type is the layout resource id, so the inflated layout follows directly from
 * the row's position. Any tap opens the subscription screen.
 */
package com.velvera.live.main.mine

import android.view.ViewGroup
import com.velvera.base.adapter.BaseAdapter
import com.velvera.base.util.gone
import com.velvera.base.util.load
import com.velvera.base.util.newBaseViewHolder
import com.velvera.base.util.visible
import com.velvera.live.R
import com.velvera.live.api.Local
import com.velvera.live.entity.League

class LeagueAdapter : BaseAdapter<BaseAdapter.BaseViewHolder>() {

    var data: List<League>? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    init {
        // The tapped position is not read, so every row leads to the same screen.
        setOnItemClickListener { view, position ->
            // 直接跳转用户的订阅列表
            Local.showSubscribe(view.context, 1)
        }
    }

    /**
     * A null list yields zero rows.
     */
    override fun getItemCount(): Int = data?.size ?: 0


    override fun getItemViewType(position: Int): Int {
        // Returns the layout resource as the view type; for example, position 0 gets
        // item_mine_match_league_first and position 3 gets item_mine_match_league.
        return if (position == 0) {
            R.layout.item_mine_match_league_first
        } else {
            R.layout.item_mine_match_league
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder =
        parent.newBaseViewHolder(viewType, this)

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        data?.getOrNull(position)?.let { article ->
            holder.setOnClickListener()
            holder.getImageView(R.id.ivLogo).load(article.logo)
            holder.getTextView(R.id.tvName).text = article.name
            // The badge shows only for a positive count; zero or a negative count hides it with
            // gone, which also removes its space.
            if (article.count > 0) {
                holder.getView(R.id.countView).visible()
                holder.getTextView(R.id.tvCount).text = article.count.toString()
            } else {
                holder.getView(R.id.countView).gone()
            }
        }
    }
}
