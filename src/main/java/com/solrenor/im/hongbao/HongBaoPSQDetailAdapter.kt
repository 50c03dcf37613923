/*
 * Lists the grab records of a red packet, one row per RedBagRecord, with name, avatar, grab time,
 * amount and a tv_god marker shown when isLuck is true.
 */
package com.solrenor.im.hongbao

import android.view.ViewGroup
import app.res.R
import util.TimeFormatter2
import com.solrenor.lib.data.RedBagRecord
import com.velvera.base.adapter.BaseAdapter
import com.velvera.base.adapter.BaseAdapter.BaseViewHolder
import com.velvera.base.util.gone
import com.velvera.base.util.getString
import com.velvera.base.util.loadRound
import com.velvera.base.util.newBaseViewHolder
import com.velvera.base.util.visible

class HongBaoPSQDetailAdapter : BaseAdapter<BaseViewHolder>() {

    var data: List<RedBagRecord>? = null
        set(value) {
            field = value
            onDataChanged()
        }

    override fun getItemCount(): Int {
        return if (data == null) 0 else data!!.size
    }

    /**
     * The layout ID doubles as the view type, and onCreateViewHolder inflates it directly.
     */
    override fun getItemViewType(position: Int): Int {
        return R.layout.l_hongbao_psq
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        if (data == null) return
        val record = data!!.getOrNull(position) ?: return

        holder.getTextView(R.id.tv_name).setText(record.nickname)
        holder.getImageView(R.id.header).loadRound(record.headurl, R.mipmap.default_avatar)
        holder.getTextView(R.id.tv_text).setText("" + TimeFormatter2.format(record.gettime))

        val money = record.getvalue
        // Shows the amount, a space, then the unit string; for example, a getvalue of 5 gives "5 "
        // followed by the unit text.
        holder.getTextView(R.id.tv_money).setText("$money${" "}"+ getString(R.string.hongbao_title_unit))
        // Both branches set visibility, so a recycled row never keeps the marker from an earlier
        // record.
        if (record.isLuck) {
            holder.getTextView(R.id.tv_god).visible()
        } else {
            holder.getTextView(R.id.tv_god).gone()
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return parent.newBaseViewHolder(viewType, this)
    }
}
