/*
 * Binds IMAnchor entries into anchor rows with a portrait, nickname and follow-state star button.
 * Both the row and starButton are registered for click callbacks on the base adapter, and
 * assigning all calls onDataChanged.
 */
package com.velvera.live.main.home

import android.view.ViewGroup
import com.velvera.base.adapter.BaseAdapter
import com.velvera.base.adapter.BaseAdapter.BaseViewHolder
import com.velvera.base.util.load
import com.velvera.base.util.newBaseViewHolder
import com.velvera.live.R
import com.velvera.live.entity.IMAnchor

class RecommendAnchorAdapter : BaseAdapter<BaseViewHolder>() {

    var all: List<IMAnchor>? = null
        set(value) {
            field = value
            onDataChanged()
        }

    override fun getItemCount(): Int = all?.size ?: 0

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val iMAnchor = all?.getOrNull(position) ?: return
        holder.setOnClickListener()
        holder.addOnChildClickListener(R.id.starButton)
        val imageView = holder.getImageView(R.id.ivPortrait)
        imageView.load(iMAnchor.portrait)
        holder.getTextView(R.id.tvName).text = iMAnchor.nickname

        // Only an is_follow value of 1 counts as followed; any other value passes false to
        // isFocus.
        IMAnchor.Companion.isFocus(holder.getView(R.id.starButton), iMAnchor.is_follow == 1)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        // viewType is ignored; every row is inflated from item_home_anchor.
        return parent.newBaseViewHolder(R.layout.item_home_anchor, this)
    }
}
