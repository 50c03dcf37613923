/*
 * Shows SearchAll rows, with a section header above each run of rows of the same type. The keyword
 * is highlighted in the title and, except on friend rows, in the content. setData stores the
 * caller's list itself and calls onDataChanged, so the list shown is always the one last passed
 * in.
 */
package com.solrenor.im.conversion

import android.view.ViewGroup
import app.chat.ChatHelper
import com.solrenor.im.entity.SearchAll
import com.solrenor.lib.ui.gatherimage.UserIconView
import com.velvera.base.adapter.BaseAdapter
import com.velvera.base.util.gone
import com.velvera.base.util.getString
import com.velvera.base.util.newBaseViewHolder
import com.velvera.base.util.visible
import res.R

class SearchAdapter : BaseAdapter<BaseAdapter.BaseViewHolder>() {
    /**
     * Stays null until setData is first called; until then getItemCount reports 0 rows.
     */
    private var data: List<SearchAll>? = null

    fun setData(data: List<SearchAll>) {
        this.data = data
        onDataChanged()
    }

    fun getData(): List<SearchAll>? {
        return data
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseAdapter.BaseViewHolder {
        return parent.newBaseViewHolder(R.layout.item_search, this)
    }

    override fun getItemCount(): Int {
        return data?.size ?: 0
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        // A position with no item returns without binding the holder.
        val item = data?.getOrNull(position) ?: return

        // At position 0, getOrNull(-1) gives null, so the first row always shows a header.
        var preItem = data?.getOrNull(position - 1)

        // the section header is shown only above the first item of each type
        if (preItem != null && preItem.type == item.type) {
            holder.getView(R.id.layout_header).gone()

        } else {
            holder.getView(R.id.layout_header).visible()
            // Type 1 maps to the friend title and type 3 to the chat title. Every other type,
            // including conversation rows (type 2), gets the group-chat title.
            when (item.type) {
                1 -> holder.getTextView(R.id.tv_header_title)
                    .text = getString(R.string.searchAll_type_title_friend)
                3 -> holder.getTextView(R.id.tv_header_title)
                    .text = getString(R.string.searchAll_type_title_chat)
                else -> holder.getTextView(R.id.tv_header_title)
                    .text = getString(R.string.searchAll_type_title_group_chat)
            }
        }

        ChatHelper.highlightKeyword(
            holder.getTextView(R.id.tv_title),
            item.titleName, item.keyWord
        )

        (holder.getView(R.id.user_icon) as UserIconView).setIconUrls(item.headUrls);

        // Friend rows hide the content line; other rows show it highlighted (again, in a holder a
        // friend row had).
        if (item.type == 1) {
            holder.getTextView(R.id.tv_content).gone()
        } else {
            holder.getTextView(R.id.tv_content).visible()
            ChatHelper.highlightKeyword(
                holder.getTextView(R.id.tv_content),
                item.content, item.keyWord
            )
        }

        holder.setOnClickListener()
    }

}
