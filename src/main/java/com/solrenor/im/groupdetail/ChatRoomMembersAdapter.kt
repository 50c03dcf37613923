/*
 * Shows chat room members as rows of nickname and rounded avatar, wrapped in BaseHeaderAdapter,
 * whose header layout getter returns 0 and whose header bind does nothing. The nested Adapter
 * holds the member list and refreshes itself through onDataChanged whenever the list is replaced.
 */
package com.solrenor.im.groupdetail

import android.view.ViewGroup
import com.solrenor.lib.entity.User
import com.velvera.base.adapter.BaseAdapter
import com.velvera.base.adapter.BaseAdapter.BaseViewHolder
import com.velvera.base.adapter.BaseHeaderAdapter
import com.velvera.base.util.loadRound
import com.velvera.base.util.newBaseViewHolder
import res.R

class ChatRoomMembersAdapter() : BaseHeaderAdapter<ChatRoomMembersAdapter.Adapter>(Adapter()) {

    override fun getHeaderLayout(): Int {
        return 0
    }

    override fun bindHeader(holder: BaseViewHolder?) {
    }

    class Adapter() : BaseAdapter<BaseViewHolder>() {
        /**
         * Assigning a new list, including null, triggers onDataChanged; changing the same list in
         * place does not.
         */
        var data: List<User>? = null
            set(value) {
                field = value
                onDataChanged()
            }

        override fun getItemCount(): Int {
            return data?.size ?: 0
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
            return newBaseViewHolder(parent, R.layout.item_chatroom_members, this)
        }

        override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
            // getOrNull keeps a null list or a position past the list end from throwing; such a
            // row is left unbound.
            val entity = data?.getOrNull(position)
            if (entity == null) {
                return
            }
            holder.getTextView(R.id.tx_name).text = entity.getNickName()
            val imageHead = holder.getImageView(R.id.item_member_avatar)
            loadRound(imageHead, entity.getHeadUrl(), R.drawable.default_head)
            holder.setOnClickListener()
        }
    }

}
