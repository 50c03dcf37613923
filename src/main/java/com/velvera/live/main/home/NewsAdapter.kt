/*
 * ListView adapter for news headlines: each row shows a title and, when tapped, opens the entry
 * through its jump method. A ViewHolder kept in the row's tag saves repeating findViewById on
 * recycled rows.
 */
package com.velvera.live.main.home

import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.velvera.base.util.inflate
import com.velvera.live.R
import com.velvera.live.entity.News

//新闻
class NewsAdapter() : BaseAdapter() {
    class ViewHolder {
        var tvName: TextView? = null
    }

    var data: List<News>? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun getCount(): Int = data?.size ?: 0

    override fun getItem(position: Int): News? = data?.getOrNull(position)

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * A fresh row is inflated and tagged with its holder, while a recycled row reuses its tag; the
     * click listener is replaced on every call so it refers to the current position.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var viewHolder: ViewHolder
        var view: View
        if (null == convertView) {
            view = parent.inflate(R.layout.item_home_news)
            viewHolder = ViewHolder()
            viewHolder.tvName = view.findViewById(R.id.tvName)
            view.tag = viewHolder
        } else {
            view = convertView
            viewHolder = convertView.tag as ViewHolder
        }
        view.setOnClickListener { data?.getOrNull(position)?.jump(view.context) }
        viewHolder.tvName?.text = data?.getOrNull(position)?.title
        return view
    }

}
