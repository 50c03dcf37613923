/*
 * RecyclerView adapter for exchange records. Each row shows the item, its points text, quantity
 * and recipient. A row shows either an address line or an add-address button, depending on whether
 * the record has an address. Child clicks on buttonQQ and buttonAddress are registered per row for
 * the activity's listener.
 */
package com.velvera.live.main.mine.shopmall

import android.view.ViewGroup
import com.velvera.base.adapter.BaseAdapter
import com.velvera.base.adapter.BaseAdapter.BaseViewHolder
import com.velvera.base.util.gone
import com.velvera.base.util.load
import com.velvera.base.util.newBaseViewHolder
import com.velvera.base.util.visible
import com.velvera.live.R
import com.velvera.live.entity.ExchangeDetail

class ExchangeAdapter : BaseAdapter<BaseViewHolder>() {
    /**
     * Assigning a new list replaces the old one and redraws every row; adding to the current list
     * in place sends no notification.
     */
    public var data: ArrayList<ExchangeDetail> = ArrayList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * The list starts with two records holding only points and time text, shown until the first
     * assignment to data replaces them.
     */
    init {
        run {
            val exchangeDetail = ExchangeDetail().apply {
                integral = "5600积分"
                time = "2021-08-04 01:21:58"
            }
            data.add(exchangeDetail)
        }
        ExchangeDetail().apply {
            integral = "12088积分"
            time = "2021-08-04 01:21:58"
            data.add(this)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return parent.newBaseViewHolder(R.layout.item_exchange, this)
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        // getOrNull leaves the row unbound if the position is past the end of the list.
        val exchangeDetail = data.getOrNull(position)
        exchangeDetail?.let {
            holder.setOnClickListener()
            holder.getImageView(R.id.imgGood).load(exchangeDetail.cover)
            holder.getTextView(R.id.tvName).text = exchangeDetail.goodName
            holder.getTextView(R.id.tvIntegral).text = exchangeDetail.integral
            holder.getTextView(R.id.tvNum).text = "x" + exchangeDetail.num

            holder.getTextView(R.id.tvUserName).text = exchangeDetail.name + " " + exchangeDetail.tel
            holder.getTextView(R.id.ivAddress).text = exchangeDetail.address


            // A null or empty address counts as 0, so the row shows the add-address button and
            // hides the address line and divider; any non-empty address does the reverse.
            val addressCount = exchangeDetail.address?.count() ?: 0
            if (addressCount > 0) {
                holder.getView(R.id.buttonAddress).gone()
                holder.getView(R.id.tvAddress).visible()
                holder.getView(R.id.dividerLine).visible()
            } else {
                holder.getView(R.id.tvAddress).gone()
                holder.getView(R.id.dividerLine).gone()
                holder.getView(R.id.buttonAddress).visible()
            }

            holder.addOnChildClickListener(R.id.buttonQQ)
            holder.addOnChildClickListener(R.id.buttonAddress)
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }
}
