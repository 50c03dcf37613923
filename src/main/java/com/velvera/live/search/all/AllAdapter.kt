/*
 * Lists search result sections, one row per section type, and each row holds a nested list driven
 * by a child adapter owned here. The searchResult setter and setMatch add or remove section types
 * in data depending on whether their lists are empty. They also hand non-empty lists to the child
 * adapters. Binding then picks the layout manager and child adapter by type.
 */
package com.velvera.live.search.all

import android.view.ViewGroup

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.velvera.base.adapter.BaseAdapter
import com.velvera.base.util.gone
import com.velvera.base.util.getString
import com.velvera.base.util.newBaseViewHolder
import com.velvera.base.util.visible
import com.velvera.live.R
import com.velvera.live.entity.Match
import com.velvera.live.entity.SearchResult
import com.velvera.live.main.home.LiveAdapter
import com.velvera.live.main.schedule.MatchListAdapter
import com.velvera.live.search.anchor.AnchorAdapter

class AllAdapter : BaseAdapter<BaseAdapter.BaseViewHolder>() {

    /**
     * Titles are resolved once, when the enum constants are created.
     */
    enum class Type(val title: String) {
        Anchor(getString(R.string.aboutAnchor)),
        Live(getString(R.string.aboutLive)),
        Match(getString(R.string.aboutMatch)),
    }

    /**
     * Holds each section type at most once, since every insert first checks contains, so each
     * child adapter is attached to at most one row.
     */
    private val data by lazy {
        arrayListOf<Type>()
    }

    val anchorAdapter by lazy {
        AnchorAdapter()
    }

    private val liveAdapter by lazy {
        LiveAdapter()
    }

    val matchAdapter by lazy {
        MatchListAdapter.Adapter()
    }

    var searchResult: SearchResult? = null
        set(value) {
            field = value

            if (value?.live.isNullOrEmpty()) {
                data.remove(Type.Live)
            } else {
                // Live goes in before Anchor is considered, so adding both to an empty list gives
                // Anchor, Live; if Anchor is already there, a new Live lands ahead of it.
                if (!data.contains(Type.Live)) data.add(0, Type.Live)
                liveAdapter.data = value?.live
            }

            if (value?.host.isNullOrEmpty()) {
                data.remove(Type.Anchor)
            } else {
                if (!data.contains(Type.Anchor)) data.add(0, Type.Anchor)
                anchorAdapter.data = value?.host
            }
        }

    override fun getItemCount() = data.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        parent.newBaseViewHolder(R.layout.item_search_result_type, this)

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        data.getOrNull(position)?.also {
            holder.getTextView(R.id.tvTitle).text = it.title

            val rvList = holder.getView(R.id.rvList) as RecyclerView
            when (it) {
                Type.Anchor -> {
                    gone(holder.getView(R.id.divider))
                    rvList.layoutManager = LinearLayoutManager(rvList.context)
                    rvList.adapter = anchorAdapter
                }

                Type.Live -> {
                    visible(holder.getView(R.id.divider))
                    rvList.layoutManager = GridLayoutManager(rvList.context, 2)
                    rvList.adapter = liveAdapter
                }

                Type.Match -> {
                    visible(holder.getView(R.id.divider))
                    rvList.layoutManager = LinearLayoutManager(rvList.context)
                    rvList.adapter = matchAdapter
                }
            }
        }
    }

    fun setMatch(list: List<Match>?) {
        if (list.isNullOrEmpty()) {
            data.remove(Type.Match)
        } else {
            // Match is appended, so it stays after Live and Anchor, which are always inserted at
            // the front.
            if (!data.contains(Type.Match)) data.add(Type.Match)
            matchAdapter.data = list
        }
    }
}
