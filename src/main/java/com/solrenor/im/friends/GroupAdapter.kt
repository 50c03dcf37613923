package com.solrenor.im.friends

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.core.ChatDataSource
import app.res2.DimenRes2
import app.res2.ResIdsPrimary
import app.res2.ResourceIds
import app.res2.ResourceIds2
import com.solrenor.im.IMApp
import com.solrenor.im.chat.ChatActivity
import com.solrenor.lib.entity.Group
import com.solrenor.lib.ui.gatherimage.UserIconView
import com.velvera.base.adapter.BaseAdapter
import com.velvera.base.adapter.BaseHeaderAdapter
import com.velvera.base.util.getDimen
import com.velvera.base.util.gone
import com.velvera.base.util.newBaseViewHolder
import com.velvera.base.util.visible

/**
 * Wraps the group list adapter in a header/footer shell; the header layout is 0 and bindHeader
 * binds nothing, so only the "more" row and the empty layout come from this class.
 */
class GroupAdapter : BaseHeaderAdapter<GroupAdapter.Adapter>(Adapter()) {
    override fun bindHeader(holder: BaseAdapter.BaseViewHolder?) {

    }

    override fun bindMore(holder: BaseAdapter.BaseViewHolder?) {
        holder?.getView(ResourceIds2.txt_more)?.let {
            (it as? TextView)?.setText(ResourceIds.more_title)
        }
        // The add action is hidden by default in the shared layout, so it is made visible here
        // whenever the "more" row is bound.
        holder?.getView(ResourceIds2.tv_add)?.let {
            (it as? TextView)?.let { textView ->
                textView.setText(ResourceIds.more_action)
                visible(textView)
            }
        }
    }

    override fun getEmptyLayout(): Int = ResIdsPrimary.layout_group_empty

    override fun getHeaderLayout(): Int = 0

    class Adapter : BaseAdapter<BaseAdapter.BaseViewHolder>() {
        var data: List<Group>? = null
            set(value) {
                field = value
                onDataChanged()
            }


        init {
            // A position outside the current list, for example after the data shrinks, is ignored
            // instead of throwing.
            setOnItemClickListener { view, position ->
                if (data != null && data!!.getOrNull(position) != null) {
                    data?.let {
                        it.getOrNull(position)?.let {
                            // A group without a name is opened under its id as the title, e.g.
                            // group 42 opens as "42".
                            ChatActivity.chat(
                                view.context, it.id, if (it.groupname == null) it.id.toString() + ""
                                else it.groupname
                            )
                        }
                    }
                }
            }
        }


        override fun getItemCount(): Int {
            // A null list counts as empty, which lets the header adapter show the empty layout.
            return if (data != null) data!!.size else 0
        }

        override fun onBindViewHolder(holder: BaseAdapter.BaseViewHolder, position: Int) {

            data?.let {
                it.getOrNull(position)?.let { group ->

                    holder.setOnClickListener()
                    // A group with no stored unread count is treated as 0, which hides the badge.
                    var unReadCount = IMApp.getUnReadCount(group.id)
                    if (unReadCount == null) {
                        unReadCount = 0
                    }
                    holder.getView(ResourceIds2.view_unread).setVisibility(if (unReadCount > 0) View.VISIBLE else View.GONE)
                    // The badge caps at "99+"; 150 unread shows "99+", while 7 shows "7".
                    holder.getTextView(ResourceIds2.txt_core).setText(if (unReadCount > 99) "99+" else unReadCount.toString())

                    // The cast throws if ic_head_iv in item_group is not a UserIconView.
                    holder.getView(ResourceIds2.ic_head_iv).let {
                        (it as UserIconView).let {
                            it.setIconUrls(group.headUrls)
                            it.setRadius(getDimen(DimenRes2.group_icon_radius))
                        }
                    }
                    holder.getTextView(ResourceIds2.txt_real_name).setText(group.groupname)
                    // Shown as online over total, e.g. 3 online of 20 members reads "3/20".
                    holder.getTextView(ResourceIds2.tv_user_num).setText(group.onlineCnt.toString() + "/" + group.memberCnt)
                    // The id is narrowed to Int for the type lookup, so ids above Int range wrap.
                    val name = ChatDataSource.getInstance().getLastMessagePreview(group.id.toInt())
                    // The type badge and its background show only when a non-empty type name
                    // exists.
                    if (TextUtils.isEmpty(name)) {
                        gone(holder.getImageView(ResourceIds2.iv_background))
                        gone(holder.getTextView(ResourceIds2.tv_type))
                    } else {
                        visible(holder.getImageView(ResourceIds2.iv_background))
                        visible(holder.getTextView(ResourceIds2.tv_type))
                        holder.getTextView(ResourceIds2.tv_type).setText(name)
                    }
                }
            }
        }


        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): BaseAdapter.BaseViewHolder {
            return parent.newBaseViewHolder(
                ResIdsPrimary.item_group,
                this
            )
        }
    }
}
