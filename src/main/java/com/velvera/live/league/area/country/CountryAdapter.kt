/*
 * Binds a nullable list of Country entries to item_country rows. Each row shows the entry's logo
 * image and its nameZh text.
 */
package com.velvera.live.league.area.country

import android.view.ViewGroup

import com.velvera.base.adapter.BaseAdapter
import com.velvera.base.adapter.BaseAdapter.BaseViewHolder
import com.velvera.base.util.load
import com.velvera.base.util.newBaseViewHolder
import com.velvera.live.R
import com.velvera.live.entity.Country

class CountryAdapter : BaseAdapter<BaseViewHolder>() {

    /**
     * Assigning a new list redraws every row through notifyDataSetChanged. A null list counts as
     * empty, so the adapter reports zero items.
     */
    var data: List<Country>? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun getItemCount(): Int {
        return data?.size ?: 0
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        // getOrNull returns null for a position past the end of the list. Binding then stops, and
        // the row keeps whatever content it had.
        data?.run {
            getOrNull(position)
        }?.run {
            holder.setOnClickListener()
            holder.getImageView(R.id.ivFlag).load(logo)
            holder.getTextView(R.id.tvName).text = nameZh
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return newBaseViewHolder(parent, R.layout.item_country, this)
    }
}
