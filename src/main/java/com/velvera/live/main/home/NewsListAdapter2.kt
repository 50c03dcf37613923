/*
 * Shows News2.ListBean entries in a single left-style layout with a cover, title and time line,
 * and opens NewsDetailActivity for a tapped entry. Assigning data calls onDataChanged rather than
 * notifyDataSetChanged as NewsListAdapter does.
 */
package com.velvera.live.main.home

import android.view.ViewGroup
import com.velvera.base.adapter.BaseAdapter
import com.velvera.base.adapter.BaseAdapter.BaseViewHolder
import com.velvera.base.util.getString
import com.velvera.base.util.load
import com.velvera.base.util.newBaseViewHolder
import com.velvera.live.R
import com.velvera.live.entity.News2
import com.velvera.live.main.home.news.NewsDetailActivity

class NewsListAdapter2 : BaseAdapter<BaseViewHolder>() {
    var data: List<News2.ListBean>? = null
        set(value) {
            field = value
            onDataChanged()
        }

    override fun getItemCount(): Int = data?.size ?: 0

    override fun getItemViewType(position: Int): Int {
        return R.layout.item_home_news_left
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val list = data?.getOrNull(position) ?: return
        holder.setOnClickListener()
        val imageView = holder.getImageView(R.id.ivCover)
        imageView.load(list.imgUrl)
        holder.getTextView(R.id.tvName).text = list.title
        // The time line is the createdDate, then a space, then the publishment string; a null
        // createdDate prints as the text null.
        holder.getTextView(R.id.tvTime).text = "${list.createdDate} ${getString(R.string.publishment)}"
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return parent.newBaseViewHolder(viewType, this)
    }

    init {
        setOnItemClickListener { view, i ->
            data?.getOrNull(i)?.let {
                // Passes categoryId, title and the entry's own content, whereas NewsListAdapter
                // passes id, title and an empty content.
                NewsDetailActivity.Companion.start(
                    view.context, it.categoryId, it.title, it.content
                )
            }
        }
    }
}
