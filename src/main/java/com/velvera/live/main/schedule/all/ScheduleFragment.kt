/*
 * Shows one sport's schedule from the view model's schedule LiveData, redraws it whenever that
 * changes, and reloads on pull to refresh. The rows are narrowed to the competitions of the last
 * filter result. The 筛选 menu opens MatchFilterActivity and hands the view model the current
 * matches and the last result. The chosen filter comes back as a FilterResult over EventBus and is
 * kept in result, so later reloads stay filtered.
 */
package com.velvera.live.main.schedule.all

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.velvera.base.fragment.RefreshFragment
import com.velvera.live.R
import com.velvera.live.entity.Match
import com.velvera.live.event.FilterResult
import com.velvera.live.main.schedule.MatchListAdapter
import com.velvera.live.main.schedule.filter.MatchFilterActivity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The schedule of one sport ("type" argument: 1 football, 2 basketball), with the day headers,
 * limited to the competitions chosen in the competition filter ("筛选" in the title bar).
 * Subclasses narrow the list further through [filterData].
 */
open class ScheduleFragment : RefreshFragment<ScheduleViewModel>() {
    companion object {
        fun newInstance(type: Int) = ScheduleFragment().apply {
            arguments = Bundle().apply { putInt("type", type) }
        }
    }

    /**
     * Defaults to 1 when the argument is missing.
     */
    private val type by lazy { arguments?.getInt("type", 1) ?: 1 }

    private val adapter by lazy { MatchListAdapter(true) }

    /** The last confirmed filter; null shows every competition. */
    private var result: FilterResult? = null

    override fun createViewModel() = ScheduleViewModel(type)

    override fun getContentLayout() = R.layout.layout_recycler_view

    override fun onContentViewCreated(contentView: View) {
        super.onContentViewCreated(contentView)
        findViewById<RecyclerView>(R.id.recycler_view).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@ScheduleFragment.adapter
        }
        titleBar?.show()
        titleBar?.setBackVisible(false)
        titleBar?.addTextMenu("筛选") { openFilter() }
        viewModel.schedule.observe(viewLifecycleOwner) { show() }
        // Registered here and unregistered in onDestroyView. EventBus rejects a second register of
        // the same object, so the two calls must stay paired with the view's life.
        EventBus.getDefault().register(this)
        viewModel.getSchedule()
    }

    override fun refresh(view: View?) {
        super.refresh(view)
        viewModel.getSchedule()
    }

    /**
     * The matches this page shows, before the competition filter; all of the loaded schedule.
     */
    open fun filterData(): List<Match>? = viewModel?.schedule?.value

    private fun show() {
        val competitions = result?.competitions
        // A null competition list keeps every match; otherwise only matches whose competitionId is
        // in it stay, e.g. [5, 8] keeps the matches of competitions 5 and 8. A null filterData
        // leaves the adapter with null data.
        adapter.data = filterData()?.filter { competitions == null || competitions.contains(it?.competitionId) }
    }

    private fun openFilter() {
        val context = context ?: return
        startActivity(Intent(context, MatchFilterActivity::class.java))
        // Passes the last confirmed index (0 when there is none), the last result and the matches
        // from filterData.
        viewModel.filter(result?.index ?: 0, result, filterData())
    }

    /**
     * Delivered on the main thread because it updates the adapter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFilterResult(result: FilterResult) {
        this.result = result
        show()
    }

    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }
}
