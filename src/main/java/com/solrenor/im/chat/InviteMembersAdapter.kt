/*
 * Binds rows for the invite screen. data may hold any items, but only User rows are filled in.
 * userList keeps the unfiltered list for the activity's search, and selectUsers holds the selected
 * ids that decide each checkbox. Letter headers appear by comparing each row with the one before
 * it.
 */
package com.solrenor.im.chat

import android.text.TextUtils
import android.view.ViewGroup
import android.widget.CheckBox
import app.core.ChatDataSource
import app.res2.ResIdsPrimary
import app.res2.ResourceIds
import com.solrenor.lib.entity.User
import com.solrenor.lib.ui.gatherimage.UserIconView
import com.velvera.base.adapter.BaseAdapter
import com.velvera.base.util.gone
import com.velvera.base.util.newBaseViewHolder
import com.velvera.base.util.visible

class InviteMembersAdapter : BaseAdapter<BaseAdapter.BaseViewHolder>() {
    /**
     * Every assignment, even of the same list, triggers onDataChanged; userList below does not
     * redraw.
     */
    var data: List<Any?>? = null
        set(value) {
            field = value
            onDataChanged()
        }
    override fun getItemCount(): Int = (data?.size ?: 0)
    var userList: List<User>? = null
    /**
     * The activity mutates this list directly; the adapter reads it only at bind time, so changes
     * show after the next rebind.
     */
    val selectUsers = mutableListOf<Int>()
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder =
        parent.newBaseViewHolder(ResIdsPrimary.itemInviteMember, this)

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        data?.run {
            getOrNull(position)?.run {
                when (this) {
                    is User -> {
                        (holder.getView(ResourceIds.ivPortrait) as UserIconView).apply {
                            setIconUrl(this@run.headUrl)
                            showAnchor(this@run.userType == 1)
                        }
                        // The alias is preferred, and the nickname is used when the alias is null
                        // or empty.
                        val typeLabel =
                            ChatDataSource.getInstance().getAliasOrNickName(this@run.id.toInt())
                        if (null == typeLabel || typeLabel.isEmpty()) {
                            holder.getTextView(ResourceIds.tvName).text = this@run.nickName
                        } else {
                            holder.getTextView(ResourceIds.tvName).text = typeLabel
                        }
                        // An empty sign hides the sign line entirely rather than showing blank
                        // text.
                        if (TextUtils.isEmpty(this@run.sign)) {
                            holder.getTextView(ResourceIds.tvSign).gone()
                        } else {
                            holder.getTextView(ResourceIds.tvSign).visible()
                            holder.getTextView(ResourceIds.tvSign).text = this@run.sign
                        }

                        // Both registrations are needed so that the activity's row and cbSelect
                        // child listeners receive taps.
                        holder.setOnClickListener()
                        holder.addOnChildClickListener(ResourceIds.cbSelect)
                        //check选择当前
                        (holder.getView(ResourceIds.cbSelect) as CheckBox).apply {
                            isChecked = selectUsers.contains(this@run.id.toInt())
                        }

                        // The first row always gets a header. Later rows show one only when the
                        // previous User's firstLetter differs: letters A, A, B give headers on
                        // rows 0 and 2 only. If the previous item is not a User, letterLayout is
                        // left as it was.
                        position.dec().let { it ->
                            if (it < 0) {
                                holder.getView(ResourceIds.letterLayout).visible()
                                holder.getTextView(ResourceIds.tvLetter).text = this@run.firstLetter
                                // This return leaves the whole onBindViewHolder, not just the
                                // lambda.
                                return
                            }
                            when (val user = data?.get(it)) {
                                !is User -> {
                                }
                                else -> when (user.firstLetter) {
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
                }
            }
        }
    }
}
