/*
 * Binds a sorted list of users as member cards, each with a portrait, the alias or nickname, and a
 * letter header where the first letter changes. A divider is shown when the next row shares the
 * same letter. Both decisions depend on the neighbouring rows, so the list order drives the
 * grouping.
 */
package com.solrenor.im.chat

import android.view.ViewGroup
import app.core.ChatDataSource
import app.res2.ResIdsPrimary
import app.res2.ResourceIds
import com.solrenor.lib.entity.User
import com.solrenor.lib.ui.gatherimage.UserIconView
import com.velvera.base.adapter.BaseAdapter
import com.velvera.base.util.gone
import com.velvera.base.util.newBaseViewHolder
import com.velvera.base.util.visible

class MembersCardActivityAdapter : BaseAdapter<BaseAdapter.BaseViewHolder>() {
    /**
     * Each assignment redraws the whole list through onDataChanged.
     */
    var data: List<User>? = null
        set(value) {
            field = value
            onDataChanged()
        }
    override fun getItemCount(): Int = (data?.size ?: 0)
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder =
        parent.newBaseViewHolder(ResIdsPrimary.itemMembersCard, this)

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        data?.run {
            getOrNull(position)?.run {
                // Set before any early return, so every row is clickable, including the first.
                holder.setOnClickListener()
                (holder.getView(ResourceIds.ivPortrait) as UserIconView).apply {
                    setIconUrl(this@run.headUrl)
                    showAnchor(this@run.userType == 1)
                }
                // The alias wins, and the nickname is the fallback when the alias is null or
                // empty.
                val typeLabel =
                    ChatDataSource.getInstance().getAliasOrNickName(this@run.id.toInt())
                if (null == typeLabel || typeLabel.isEmpty()) {
                    holder.getTextView(ResourceIds.tvName).text = this@run.nickName
                } else {
                    holder.getTextView(ResourceIds.tvName).text = typeLabel
                }
                // A header shows when the previous row's firstLetter differs: letters A, A, B give
                // headers on rows 0 and 2.
                position.dec().let { p ->
                    if (p < 0) {
                        holder.getView(ResourceIds.letterLayout).visible()
                        holder.getTextView(ResourceIds.tvLetter).text = this@run.firstLetter
                        // This return ends the whole bind, so for the first row the divider step
                        // below is never reached and its divider keeps its previous state.
                        return
                    }
                    when (val user = data?.get(p)) {
                        null -> {

                        }
                        else -> {
                            when (user.firstLetter) {
                                this@run.firstLetter -> {
                                    holder.getView(ResourceIds.letterLayout).gone()
                                }
                                else -> {
                                    holder.getView(ResourceIds.letterLayout).visible()
                                    holder.getTextView(ResourceIds.tvLetter).text =
                                        this@run.firstLetter
                                }
                            }
                        }
                    }

                }
                // For letters A, A, B, row 1 hides its divider because the next row starts with B.
                // The last row returns early and leaves its divider unchanged.
                position.inc().let { n ->
                    if (n >= data?.size!!) {
                        return
                    }
                    when (val user = data?.get(n)) {
                        null -> {

                        }
                        else -> {
                            when (user.firstLetter) {
                                this@run.firstLetter -> {
                                    holder.getView(ResourceIds.divider).visible()
                                }
                                else -> {
                                    holder.getView(ResourceIds.divider).gone()
                                }
                            }
                        }
                    }

                }
            }
        }
    }
}
