package com.solrenor.im.friends

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.core.ChatDataSource
import app.chat.ChatHelper as TimeUtils
import com.solrenor.im.black.BlackListActivity
import com.solrenor.im.detail.MemberDetailActivity
import com.solrenor.lib.entity.User
import com.solrenor.lib.ui.gatherimage.UserIconView
import com.velvera.base.adapter.BaseAdapter
import com.velvera.base.adapter.BaseAdapter.BaseViewHolder
import com.velvera.base.adapter.BaseRefreshAdapter
import com.velvera.base.util.gone
import com.velvera.base.util.getString
import com.velvera.base.util.newBaseViewHolder
import com.velvera.base.util.visible
import res.R

// The Java companions are reached through their static fields.
private val contacts: ContactsActivity.Companion = ContactsActivity.Companion
private val blackList: BlackListActivity.Companion = BlackListActivity.Companion

/**
 * Wraps the inner Adapter to add a header with the application and group entries and an empty
 * layout.
 */
class GoodFriendAdapter : BaseRefreshAdapter<GoodFriendAdapter.Adapter>(GoodFriendAdapter.Adapter()) {
    var unReadCount = 0
        set(value) {
            field = value
            // The header views may not exist yet; bindHeader calls this again once they are bound.
            updateUnReadCount()
        }
    var tvUnread: TextView? = null
    var badge: View? = null
    var friendList: List<User>? = null
        set(value) {
            field = value
            // The inner adapter gets the list before the refresh is signalled, so both show the
            // same data.
            getAdapter().data = value
            onDataChanged()
        }

    private fun updateUnReadCount() {
        tvUnread?.text = unReadCount.toString()
        // The badge only shows for a positive count; zero or negative hides it.
        if (unReadCount > 0) {
            badge?.visible()
        } else {
            badge?.gone()
        }
    }

    override fun getEmptyLayoutWhenNoData(): Int {
        return R.layout.layout_empty_friend
    }

    override fun getHeaderLayout(): Int {
        return R.layout.header_good_friend
    }

    override fun bindHeader(holder: BaseViewHolder?) {
        holder?.apply {
            getView(R.id.layoutApplication).setOnClickListener {
                ApplicationActivity.start(it.context)
            }
            getView(R.id.layoutGroup).setOnClickListener {
                GroupActivity.start(it.context)
            }
            getView(R.id.layoutContacts).setOnClickListener { contacts.start(it.context) }
            getView(R.id.layoutPhoneContact).setOnClickListener { PhoneContactActivity.start(it.context) }
            getView(R.id.layoutBlackList).setOnClickListener { blackList.start(it.context) }

            // The header views are kept so later unReadCount changes can update them without a
            // rebind.
            tvUnread = getTextView(R.id.tvUnread)
            badge = getView(R.id.badge)
            updateUnReadCount()
        }

    }

    class Adapter : BaseAdapter<BaseViewHolder>() {
        var data: List<User>? = null
            set(value) {
                field = value
                onDataChanged()
            }

        init {
            setOnItemClickListener { view, position ->
                data?.getOrNull(position)?.let {
                    MemberDetailActivity.start(view.context, it.id, 0L, "")
                }
            }
        }

        /**
         * The layout id doubles as the view type, so onCreateViewHolder can inflate it directly.
         */
        override fun getItemViewType(position: Int): Int {
            return R.layout.item_friend
        }

        override fun getItemCount(): Int {
            return data?.size ?: 0
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
            return parent.newBaseViewHolder(viewType, this)

        }

        @SuppressLint("SetTextI18n")
        override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
            data?.getOrNull(position)?.also {
                holder.setOnClickListener()
                holder.getView(R.id.ivUserIcon).let { group ->
                    group as UserIconView
                    group.setIconUrls(arrayListOf(it.headUrl))
                    group.showAnchor(it.userType == 1)
                }
                // A label that is only whitespace counts as empty and falls back to the nickname.
                val remark = ChatDataSource.getInstance().getAliasOrNickName(it.id.toInt())

                if (!remark.isNullOrEmpty() && remark.trim().isNotEmpty()) {
                    // Two trailing spaces are added after the name in both cases.
                    holder.getTextView(R.id.tvNickname).text = "$remark  "
                } else {
                    holder.getTextView(R.id.tvNickname).text = "${it.nickName}  "
                }

                val onLine = TimeUtils.formatRelativeTime(it.lastlogouttime.toLong())
                // An empty relative time hides the online text, but the else branch never calls
                // visible(), so a recycled row stays hidden.
                if (onLine.isEmpty()) {
                    holder.getTextView(R.id.tvOnline).gone()
                } else {
                    holder.getTextView(R.id.tvOnline).text = onLine + getString(R.string.online)
                }


                // Show the letter header only for the first item of each letter group
                holder.getView(R.id.layoutLetter).visible()
                // Grouping by firstLetter assumes the list is sorted by letter; a letter shown
                // here is hidden when the previous row has the same one.
                if (position > 0) {
                    // position - 1 is at least 0 here and data was just read, so the index is
                    // within range.
                    data!![position - 1].let { item ->
                        if (item.firstLetter == it.firstLetter) {
                            holder.getView(R.id.layoutLetter).gone()
                        } else {
                            holder.getTextView(R.id.tvLetter).text = it.firstLetter
                        }
                    }
                } else if (position == 0) {
                    holder.getTextView(R.id.tvLetter).text = it.firstLetter
                }
            }
        }


    }
}
