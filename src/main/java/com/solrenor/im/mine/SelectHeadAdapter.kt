/*
 * Lists avatar URLs and marks the item at position index as selected. Assigning either index or
 * data calls onDataChanged, so the list rebinds after each change.
 */
package com.solrenor.im.mine

import android.view.ViewGroup
import app.res2.R
import com.velvera.base.adapter.BaseAdapter
import com.velvera.base.util.gone
import com.velvera.base.util.loadRound
import com.velvera.base.util.newBaseViewHolder
import com.velvera.base.util.visible

class SelectHeadAdapter : BaseAdapter<BaseAdapter.BaseViewHolder>() {


    /**
     * index is a position that is never checked against the list. With -1 or any value at or past
     * the size, no item shows the mark.
     */
    var index=0
        set(value) {
            field=value
            onDataChanged()
        }
    var data: List<String>? = null
        set(value) {
            field = value
            onDataChanged()
        }

    override fun getItemViewType(position: Int): Int {
        // Every row uses item_head, and this layout id is also the viewType that
        // onCreateViewHolder passes on to newBaseViewHolder.
        return R.layout.item_head
    }

    override fun getItemCount(): Int {
        // Null data counts as an empty list.
        return data?.size ?: 0
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        data?.let {
            // getOrNull skips binding for a position past the current list's end.
            it.getOrNull(position)?.let {item->
                holder.getImageView(R.id.imgHead).loadRound(item,R.mipmap.default_head)
                if (position==index){
                    holder.getImageView(R.id.icon_selected).visible()
                }else{
                    holder.getImageView(R.id.icon_selected).gone()
                }
                holder.setOnClickListener()
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return  newBaseViewHolder(parent,viewType,this)
    }
}
