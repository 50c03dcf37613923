/*
 * Keeps every page loaded so far in items. Reaching the bottom asks for the next page until the
 * server's totalPage is reached. Each published page adds its articles, and page 1 first clears
 * the list, which is how refresh and the first load replace old content. The loading flag keeps
 * repeated scroll events from asking for the same page twice.
 */
package com.velvera.live.main.home.news

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.velvera.base.fragment.RefreshFragment
import com.velvera.live.R
import com.velvera.live.entity.News2
import com.velvera.live.main.home.NewsListAdapter2

/**
 * The news list (/app/encryptionNewsData), 20 articles a page; the next page loads when the list
 * is scrolled to its end, and a tap opens the article.
 */
class NewsListFragment : RefreshFragment<NewsListViewModel>() {

    private val adapter by lazy { NewsListAdapter2() }
    private val items = ArrayList<News2.ListBean>()
    private var page = 1
    private var totalPage = 1
    private var loading = false

    override fun getContentLayout() = R.layout.layout_recycler_view

    override fun onContentViewCreated(contentView: View) {
        super.onContentViewCreated(contentView)
        findViewById<RecyclerView>(R.id.recycler_view).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@NewsListFragment.adapter
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // canScrollVertically(1) is false once the list cannot move further down, so
                    // one scroll at the bottom requests exactly page + 1.
                    if (!recyclerView.canScrollVertically(1) && !loading && page < totalPage) load(page + 1)
                }
            })
        }
        viewModel.newsList.observe(viewLifecycleOwner) { news ->
            loading = false
            // A page number of 0 or less counts as page 1, so the list is replaced rather than
            // added to.
            page = news.pageNum.coerceAtLeast(1)
            totalPage = news.totalPage
            if (page == 1) items.clear()
            news.list?.let { items.addAll(it) }
            // Passes a copy, so later changes to items do not reach the adapter's list.
            adapter.data = ArrayList(items)
            setNoData(items.isEmpty())
        }
        load(1)
    }

    private fun load(page: Int) {
        // Cleared only when newsList next publishes.
        loading = true
        viewModel.getNewsList(page)
    }

    override fun refresh(view: View?) {
        super.refresh(view)
        load(1)
    }
}
