/*
 * Shows a fixed transfer-history list of three item_transfer_history rows. Every row is bound to
 * the same hard-coded club logo, name, date and fee.
 */
package com.velvera.live.league.info.player.info

import android.view.ViewGroup

import com.velvera.base.adapter.BaseAdapter
import com.velvera.base.adapter.BaseAdapter.BaseViewHolder
import com.velvera.base.util.load
import com.velvera.base.util.newBaseViewHolder
import com.velvera.live.R

class TransferHistoryAdapter : BaseAdapter<BaseViewHolder>() {
    override fun getItemCount(): Int {
        // The count is constant and does not depend on any data.
        return 3
    }

    /**
     * position is not read, so all three rows get identical content.
     */
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        holder.getImageView(R.id.ivLogo).load("https://duihui.duoduocdn.com/zuqiu/youwentusi.png")
        holder.getTextView(R.id.tvName).text = "尤文图斯"
        holder.getTextView(R.id.tvDate).text = "2018-07-10"
        holder.getTextView(R.id.tvSalary).text = "11700万欧元"
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return newBaseViewHolder(parent, R.layout.item_transfer_history, this)
    }
}
