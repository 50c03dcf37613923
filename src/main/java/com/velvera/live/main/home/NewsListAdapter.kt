/*
 * Shows News1 items as a list whose rows alternate between a left and a right layout, each with a
 * cover image and title, and opens NewsDetailActivity for the tapped item. The optional max caps
 * how many rows appear.
 */
package com.velvera.live.main.home

import android.view.ViewGroup
import com.velvera.base.adapter.BaseAdapter
import com.velvera.base.adapter.BaseAdapter.BaseViewHolder
import com.velvera.base.util.load
import com.velvera.base.util.newBaseViewHolder
import com.velvera.live.R
import com.velvera.live.entity.News1
import com.velvera.live.main.home.news.NewsDetailActivity

class NewsListAdapter(private val max: Int = -1) : BaseAdapter<BaseViewHolder>() {
    var data: List<News1>? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * A positive max limits the count: with max 3 and 10 items, 3 rows show, while the default -1
     * or 0 shows all of them.
     */
    override fun getItemCount(): Int {
        val size = data?.size ?: 0
        return if (max > 0) {
            size.coerceAtMost(max)
        } else {
            size
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Even positions use the left layout and odd ones the right, so rows 0, 2 and 4 alternate
        // with rows 1, 3 and 5.
        return if (position % 2 == 0) R.layout.item_home_news_left else R.layout.item_home_news_right
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val news = data?.getOrNull(position) ?: return
        holder.setOnClickListener()
        val imageView = holder.getImageView(R.id.ivCover)
        imageView.load(news.cover)
        holder.getTextView(R.id.tvName).text = news.title
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return parent.newBaseViewHolder(viewType, this)
    }

    init {
        setOnItemClickListener { view, i ->
            data?.getOrNull(i)?.let { NewsDetailActivity.Companion.start(view.context, it.id, it.title, "") }
        }
    }
}
