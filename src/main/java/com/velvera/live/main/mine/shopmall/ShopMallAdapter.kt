/*
 * Binds ShopMall items into a grid of cover images and names, and opens AskExchangeDialog with the
 * tapped item. The list starts with four identical sample entries, which stay until a caller
 * assigns data. Assigning data always triggers a full rebind rather than per-item change
 * notifications.
 */
package com.velvera.live.main.mine.shopmall

import android.view.ViewGroup

import com.velvera.base.adapter.BaseAdapter
import com.velvera.base.util.load
import com.velvera.base.util.newBaseViewHolder
import com.velvera.live.R
import com.velvera.live.entity.ShopMall

class ShopMallAdapter : BaseAdapter<BaseAdapter.BaseViewHolder>() {
    /**
     * Setting a new list stores the reference and calls notifyDataSetChanged; in-place edits to
     * the list do not notify.
     */
    var data: ArrayList<ShopMall?> = arrayListOf()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * These four entries fill the grid before any goods list is assigned.
     */
    init {
        data.add(ShopMall().apply {
            cover =
                "https://media.example/2021-08-13/102005-screenshot-17-46-34-2560x1440.jpg"
            goodsName = "5799积分"
        })
        data.add(ShopMall().apply {
            cover =
                "https://media.example/2021-08-13/102005-screenshot-17-46-34-2560x1440.jpg"
            goodsName = "5799积分"
        })
        data.add(ShopMall().apply {
            cover =
                "https://media.example/2021-08-13/102005-screenshot-17-46-34-2560x1440.jpg"
            goodsName = "5799积分"
        })
        data.add(ShopMall().apply {
            cover =
                "https://media.example/2021-08-13/102005-screenshot-17-46-34-2560x1440.jpg"
            goodsName = "5799积分"
        })
        // data is read when the click happens, so the item comes from whichever list is current at
        // that moment.
        setOnItemClickListener { v, pos ->
            val mall = data[pos]
            AskExchangeDialog.show(v.context, mall)
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        // getOrNull returns null for an out-of-range position, and so does a null entry; either
        // way the holder is left unbound.
        val shopMall = data?.getOrNull(position) ?: return
        holder.setOnClickListener()
        holder.getImageView(R.id.ivCover).load(shopMall.cover)
        holder.getTextView(R.id.tvName).text = shopMall.goodsName
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        // The holder is given this adapter, which the item-click listener above belongs to.
        return parent.newBaseViewHolder(R.layout.item_shop_mall, this)
    }
}
