/*
 * Shows the friend list filtered by a search word. Setting friends or word reruns search, which
 * writes the private data and refreshes the list. Tapping a row opens ChatActivity with that user,
 * titled by nickname or id. Rows show the portrait and the name, and the unread badge is always
 * hidden.
 */
package com.solrenor.im.friends

import android.view.View
import android.view.ViewGroup
import app.core.AppGlobals
import com.solrenor.im.chat.ChatActivity
import com.solrenor.lib.entity.User
import com.velvera.base.adapter.BaseAdapter
import com.velvera.base.adapter.BaseAdapter.BaseViewHolder
import com.velvera.base.util.load
import com.velvera.base.util.newBaseViewHolder
import res.R

class ContactsAdapter : BaseAdapter<BaseViewHolder>() {
    var data: List<User>? = null
        /**
         * Only search assigns data, so the shown list always follows friends and word.
         */
        private set(value) {
            field = value
            onDataChanged()
        }
    var friends: List<User>? = null
        set(value) {
            field = value
            search()
        }
    var word: String? = null
        set(value) {
            field = value
            search()
        }

    init {
        setOnItemClickListener { view, position ->
            data?.getOrNull(position)?.let {
                ChatActivity.chat(view.context, AppGlobals.combineWithUid(it.id), it.nickName ?: it.id.toString())
            }
        }
    }

    /**
     * A null or empty word shows all friends. Otherwise a user matches when its nickName or its id
     * as text contains word, case-sensitively: word "ab" keeps "cab" but not "AB", and word "12"
     * keeps id 3120. Null friends gives null data and zero rows.
     */
    private fun search() {
        this.data = if (word.isNullOrEmpty()) {
            friends
        } else {
            friends?.filter { item ->
                item.nickName?.let { it.contains(word ?: "") } == true || item.id.toString().contains(word ?: "")
            }
        }
    }

    override fun getItemCount(): Int {
        return data?.size ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return parent.newBaseViewHolder(R.layout.item_friend, this)

    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        data?.getOrNull(position)?.also {
            holder.setOnClickListener()
            holder.setOnLongClickListener()
            // 隐藏未读红点
            holder.getView(R.id.badge).visibility = View.GONE
            holder.getTextView(R.id.tvUnread).text = 0.toString()

            holder.getImageView(R.id.ivPortrait).also { imageView ->
                imageView.load(it.headUrl, R.mipmap.default_portrait)
            }
            holder.getTextView(R.id.tvName).text = it.nickName

        }
    }


}
