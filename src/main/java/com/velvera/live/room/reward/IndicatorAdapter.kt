/*
 * Draws a row of page dots: count sets how many dots there are, and the dot at index is white
 * while the rest use the grey color resource.
 */
package com.velvera.live.room.reward

import android.graphics.Color
import android.view.ViewGroup

import androidx.cardview.widget.CardView

import com.velvera.base.adapter.BaseAdapter
import com.velvera.base.util.getColor
import com.velvera.base.util.newBaseViewHolder
import com.velvera.live.R

import kotlin.properties.Delegates

class IndicatorAdapter : BaseAdapter<BaseAdapter.BaseViewHolder>() {

    /**
     * Every assignment, even of an unchanged value, rebinds all dots; an index outside 0 until
     * count leaves every dot grey.
     */
    var count: Int by Delegates.observable(0) { _, _, _ -> notifyDataSetChanged() }
    var index: Int by Delegates.observable(0) { _, _, _ -> notifyDataSetChanged() }

    override fun getItemCount() = count

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        parent.newBaseViewHolder(R.layout.item_reward_indicator, this)

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        (holder.getView(R.id.indicatorView) as CardView).setCardBackgroundColor(
            if (position == index) Color.WHITE else getColor(R.color._3E3E3E)
        )
    }

}
