/*
 * Shows a list of news entries, optionally capped at a maximum count, and opens the detail screen
 * for a tapped entry. Assigning data redraws every row, and getItemCount, onBindViewHolder and the
 * click handler set in init all read that same list. As a result, a click resolves its position
 * against whatever list is current.
 */
package com.velvera.live.main.home

import android.view.ViewGroup
import com.velvera.base.adapter.BaseAdapter
import com.velvera.base.util.getString
import com.velvera.base.util.invisible
import com.velvera.base.util.load
import com.velvera.base.util.newBaseViewHolder
import com.velvera.base.util.visible
import com.velvera.live.R
import com.velvera.live.entity.News2
import com.velvera.live.main.home.news.NewsDetailActivity
import kotlin.math.min

class HomeNewsListAdapter(private val max: Int = -1) : BaseAdapter<BaseAdapter.BaseViewHolder>() {

    var data: List<News2.ListBean>? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * The listener is registered once for the adapter's lifetime. It looks up the bean by
     * position, so a position beyond the list does nothing.
     */
    init {
        setOnItemClickListener { view, position ->
            data?.let { data ->
                data.getOrNull(position)?.let { bean ->
                    NewsDetailActivity.Companion.start(
                        view.context,
                        bean.categoryId,
                        bean.title,
                        bean.content
                    )
                }
            }
        }
    }

    override fun getItemCount(): Int {
        // With the default max of -1, or with 0, every item counts. With max 3 and 10 items the
        // count is 3, and with max 3 and 2 items it is 2.
        var count = data?.size ?: 0
        // A positive max caps the number of items shown
        return if (max > 0) {
            min(count, max)
        } else {
            count
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Every row shares one layout, and the layout id doubles as the view type.
        // onCreateViewHolder passes that id on to newBaseViewHolder.
        return R.layout.item_home_new_item
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return parent.newBaseViewHolder(viewType, this)
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        data?.let { data ->
            data.getOrNull(position)?.let { bean ->
                holder.setOnClickListener()
                holder.getImageView(R.id.ivCover).load(bean.imgUrl)
                holder.getTextView(R.id.tvName).text = bean.title
                holder.getTextView(R.id.tvTime).text =
                    "${bean.createdDate} ${getString(R.string.publishment)}"
                // The divider is hidden only for the final entry of data. For example, with 5
                // items, position 4 gives 4 + 1 == 5.
                var isLast = data.size == position + 1
                holder.getView(R.id.line).run {
                    if (isLast) {
                        invisible()
                    } else {
                        visible()
                    }
                }
            }
        }
    }
}
