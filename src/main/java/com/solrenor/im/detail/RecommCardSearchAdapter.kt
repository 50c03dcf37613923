/*
 * Binds a list of SearchAll results into selectable rows, and assigning data triggers
 * onDataChanged. Each bind first decides from the previous item whether this row opens a new
 * section. It then fills the portrait, the name, the keyword line and the checkbox. Type 1 rows
 * are titled kApplyJoinFriend and other rows kApplyJoinGroup. Checkbox taps go to the adapter's
 * child-click listener, so selection handling belongs to whoever listens to the adapter.
 */
package com.solrenor.im.detail

import android.view.ViewGroup
import android.widget.CheckBox
import com.solrenor.im.entity.SearchAll
import com.solrenor.lib.ui.gatherimage.UserIconView
import com.velvera.base.adapter.BaseAdapter
import com.velvera.base.adapter.BaseAdapter.BaseViewHolder
import com.velvera.base.util.gone
import com.velvera.base.util.getString
import com.velvera.base.util.newBaseViewHolder
import com.velvera.base.util.visible
import res.R

class RecommCardSearchAdapter : BaseAdapter<BaseViewHolder>() {
    var data: MutableList<SearchAll>? = null
        set(value) {
            field = value
            onDataChanged()
        }

    override fun getItemCount(): Int {
        return data?.size ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return parent.newBaseViewHolder(R.layout.item_recomm_card_search, this)

    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        data?.getOrNull(position)?.also {
            // At position 0, getOrNull(-1) returns null, so the type comparison fails and the
            // first row gets a header. Headers only group rows when data is sorted by type: types
            // [1,1,2] show headers at positions 0 and 2, while [1,2,1] show three headers.
            val lastIndex = data?.getOrNull(position - 1)
            // Show the section header only for the first item of each type
            if (lastIndex?.type == it.type) {
                holder.getView(R.id.layoutSection).gone()

            } else {
                holder.getView(R.id.layoutSection).visible()
                if (it.type == 1) {
                    holder.getTextView(R.id.tvSectionTitle).text = getString(R.string.kApplyJoinFriend)
                } else {
                    holder.getTextView(R.id.tvSectionTitle).text = getString(R.string.kApplyJoinGroup)
                }

            }

            holder.getView(R.id.ivPortrait).let { group ->
                group as UserIconView
                group.setIconUrls(it.headUrls as List<String>)
            }
            holder.getTextView(R.id.tvName).text = it.titleName
            // Type 1 rows hide the keyword view, and the else branch calls visible(), so a
            // recycled row that was hidden is shown again.
            if (it.type == 1) {
                holder.getTextView(R.id.tvKeyword).gone()
            } else {
                holder.getTextView(R.id.tvKeyword).visible()
                holder.getTextView(R.id.tvKeyword).text = "${getString(R.string.key_word)}:${it.keyWord}"
            }
            // The checked state is reset from isSelected on every bind, so a recycled row never
            // keeps another item's tick.
            holder.getView(R.id.cbSelect).let { group ->
                group as CheckBox
                holder.addOnChildClickListener(R.id.cbSelect)
                group.visible()
                group.isChecked = it.isSelected
            }

        }
    }
}
