/*
 * Loads the sport's first-level competitions and keeps only those counted in the filter request of
 * MatchFilterActivity. The ones already in the request's last result start checked. The list is
 * also stored on the request entry that has this page's index. Confirm writes this page's index
 * and the adapter's checked result into the shared request result, posts that result over EventBus
 * and closes the filter screen.
 */
package com.velvera.live.main.schedule.filter.level1

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.velvera.base.fragment.RefreshFragment
import com.velvera.base.net.RequestListener
import com.velvera.base.vm.DefaultViewModel
import com.velvera.live.R
import com.velvera.live.api.Model
import com.velvera.live.entity.Competition
import com.velvera.live.event.FilterRequest
import com.velvera.live.main.schedule.Filterable
import com.velvera.live.main.schedule.filter.CompetitionAdapter
import com.velvera.live.main.schedule.filter.MatchFilterActivity
import org.greenrobot.eventbus.EventBus

/**
 * The "一级赛事" page of the competition filter: the first-level competitions of the sport
 * (/app/encryptionOneCom) that have matches in the list being filtered, checked as in the last
 * filter. Select all, invert and confirm work as on the other pages.
 */
class Level1CompetitionFragment : RefreshFragment<DefaultViewModel>(), Filterable {
    companion object {
        fun newInstance(index: Int): Fragment = Level1CompetitionFragment().apply {
            arguments = Bundle().apply { putInt("index", index) }
        }
    }

    /**
     * This page's position among the filter pages; 0 when the argument is missing.
     */
    private val index by lazy { arguments?.getInt("index") ?: 0 }

    private val request: FilterRequest? by lazy { (activity as? MatchFilterActivity)?.request }

    private var adapter: CompetitionAdapter? = null

    override fun getContentLayout() = R.layout.fragment_match_filter

    override fun onContentViewCreated(contentView: View) {
        super.onContentViewCreated(contentView)
        // Without the MatchFilterActivity request, nothing is set up or loaded.
        val request = request ?: return
        adapter = CompetitionAdapter(request, null)
        findViewById<RecyclerView>(R.id.rvMatch).adapter = adapter
        findViewById<TextView>(R.id.tvSelectAll).setOnClickListener { adapter?.selectAll() }
        findViewById<TextView>(R.id.tvSelectReverse).setOnClickListener { adapter?.selectReverse() }
        findViewById<View>(R.id.confirmButton).setOnClickListener {
            request.result.index = index
            request.result.competitions = adapter?.result
            EventBus.getDefault().post(request.result)
            activity?.finish()
        }
        load()
    }

    private fun load() {
        val request = request ?: return
        Model.getCompetition1(request.matchType).subscribe(object : RequestListener<List<Competition>>(viewModel) {
            override fun onSuccess(data: List<Competition>?) {
                // E.g. with match counts only for competitions 3 and 7, an answer of 3, 7 and 9
                // keeps 3 and 7. If the last result holds [7], then 7 starts checked and 3
                // unchecked; a null result list leaves everything unchecked.
                val list = data?.filterNotNull()
                    ?.filter { request.competitionMatchCount.containsKey(it.id) }
                    ?.onEach { it.checked = request.result.competitions?.contains(it.id) == true }
                request.competitions.firstOrNull { it.index == index }?.competitions = list
                adapter?.setData(list)
                // A null or empty answer shows the empty state.
                setNoData(list.isNullOrEmpty())
            }

            override fun onFail(e: Throwable?) {
                this@Level1CompetitionFragment.onFail(R.string.tip_request_error)
            }
        })
    }

    override fun refresh(view: View?) {
        super<RefreshFragment>.refresh(view)
        load()
    }

    /**
     * Redraws the checks when the page is shown again.
     */
    override fun refresh() {
        // Only redraws: the checks live in the loaded items, so no reload is made.
        adapter?.notifyDataSetChanged()
    }
}
