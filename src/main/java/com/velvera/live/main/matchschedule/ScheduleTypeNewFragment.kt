/*
 * Shows one type's match schedule as a list that pages in both directions around a single anchor
 * time. Data type 1 fetches later pages, appends them and shows the footer spinner. Type 2 fetches
 * earlier pages, inserts them at the front and shows the header spinner. All rows build up in
 * scheduleViewModel.allData, which is assigned to the adapter again after each page. Scroll loads
 * skip while isLoading is set, and a short page stops its direction. The first match id from the
 * first load drives a "back" card that shows when that row is off screen and rebuilds the list
 * when tapped.
 */
package com.velvera.live.main.matchschedule

import android.os.Bundle
import android.view.View

import com.solrenor.lib.utils.TimeUtil
import com.velvera.base.activity.FragmentContainerActivity
import com.velvera.base.fragment.RefreshFragment
import com.velvera.base.net.RequestListener
import com.velvera.base.util.gone
import com.velvera.base.util.visible
import com.velvera.base.vm.DefaultViewModel
import com.velvera.live.R
import com.velvera.live.calendar.CalendarActivity
import com.velvera.live.entity.Match
import com.velvera.live.main.schedule.library.LeagueLibraryFragment
import kotlinx.android.synthetic.main.fragment_schedule_type_new.view.*

class ScheduleTypeNewFragment : RefreshFragment<DefaultViewModel>() {

    private val adapter by lazy {
        ScheduleTypeNewAdapter()
    }

    // This model, created with the fragment's type, owns the loaded rows; the DefaultViewModel
    // type parameter is separate from it.
    private val scheduleViewModel by lazy {
        ScheduleNewViewModel(type)
    }

    val type by lazy {
        arguments?.getInt("type") ?: 1
    }

    // upPage counts the earlier pages loaded so far; the first upward load asks for page 1.
    private var upPage = 0
    // The first load asks for forward page 1, and onDownLoadMore increments before fetching, so
    // the next forward request is page 2.
    private var downPage = 1
    // The number of rows asked for on each forward page; a forward page of any other size ends
    // forward loading.
    private var limit = 20
    // Computed once per fragment instance and reused by every load and by refresh, so all pages
    // are counted from the same anchor value: the TimeUtil.d() result divided by 1000, less 10800.
    private var time = TimeUtil.d() / 1000 - 3600 * 3

    // Stays empty until a first load returns rows, and refresh does not reset it.
    private var firstMatchId = ""

    companion object {
        /**
         * A null type is stored as 1, the same default that type falls back to when there are no
         * arguments.
         */
        fun newInstance(type: Int?): ScheduleTypeNewFragment {
            val fragment = ScheduleTypeNewFragment()
            val bundle = Bundle()
            bundle.putInt("type", type ?: 1)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getContentLayout() = R.layout.fragment_schedule_type_new

    override fun onContentViewCreated(view: View) {
        super.onContentViewCreated(view)

        requireView().imgNoData.gone()

        requireView().recyclerView.adapter = adapter
        requireView().recyclerView.addOnScrollListener(onMoreLoadListener)

        // The only call with isFirst true, so only this load can set firstMatchId.
        getSchedule(time, 1, true)

        showHeader(false)
        showFoot(false)

        showBackDay(false)
        // The card is hidden because refresh reloads from the anchor time and the first match is
        // back near the top.
        requireView().backDayBtn.setOnClickListener {
            backDay()
            showBackDay(false)
        }
        requireView().findViewById<View>(R.id.leagueLibraryBtn).setOnClickListener {
            FragmentContainerActivity.showFragment(it.context, LeagueLibraryFragment::class.java, null, "League library")
        }

        // The position comes from the adapter's child-click report, and only clicks on imgCalendar
        // open the calendar.
        adapter.setOnItemChildClickListener { itemView, position ->
            val item = adapter.data?.get(position)
            if (item != null && itemView.id == R.id.imgCalendar) {
                val date = TimeUtil.e(item.matchTime)
                val year = TimeUtil.f(item.matchTime)
                val month = TimeUtil.h(item.matchTime)
                CalendarActivity.start(
                    itemView.context,
                    item.hashCode(),
                    "赛程日历",
                    item.type,
                    "all",
                    month,
                    year,
                    date
                )
            }
        }
    }

    private fun backDay() {
        refresh()
    }

    private var isLoading = false

    private val onMoreLoadListener = object : OnLoadMoreListener() {
        override fun onDownLoadMore() {
            // Skips while a request is in flight or once a short page has marked this direction
            // finished; a finished direction loads nothing, so the other one may still load.
            if (isLoading || isDownFinish) {
                // stopLoadMore runs only when no request is running, so a running request's
                // indicator is left for its own callback to stop.
                if (!isLoading) stopLoadMore()
                return
            }
            // The page moves forward before the request, and onFail moves it back, so a retry asks
            // for the same page.
            downPage += 1
            getSchedule(time, 1)
        }

        override fun onUpLoadMore() {
            if (isLoading || isUpFinish) {
                if (!isLoading) stopLoadMore()
                return
            }
            upPage += 1
            getSchedule(time, 2)
        }

        // Shows the back card unless the firstMatchId row lies in the range from the first fully
        // visible position up to, but not including, the last one. For example, the anchor at
        // index 15 with rows 12 to 20 visible hides the card. If the id is not found, the index
        // stays 0.
        override fun onPosition(
            firstCompleteAdapterPosition: Int,
            lastCompleteAdapterPosition: Int
        ) {
            if (adapter.data == null || firstCompleteAdapterPosition > adapter.data!!.size || lastCompleteAdapterPosition > adapter.data!!.size) {
                return
            }

            var position = 0
            adapter.data!!.forEachIndexed { index, it ->
                if (it.id == firstMatchId) {
                    position = index
                }
            }

            if (firstCompleteAdapterPosition <= position && position < lastCompleteAdapterPosition) {
                showBackDay(false)
            } else {
                showBackDay(true)
            }
        }
    }

    private var isDownFinish = false
    private var isUpFinish = false
    // Sets isLoading before the request, and both callbacks clear it.
    private fun getSchedule(first_time: Long, data_type: Int, isFirst: Boolean = false) {
        isLoading = true
        // Each direction keeps its own page counter.
        val page = if (data_type == 1) downPage else upPage
        // Backward pages ask for 5 rows; a page shorter than the rows asked for marks its
        // direction finished.
        val rows = if (data_type == 1) limit else 5

        showDataType(data_type, true)
        scheduleViewModel.getNewSchedule(
            first_time,
            data_type,
            page,
            rows
        ).subscribe(object : RequestListener<List<Match>>() {
            override fun onSuccess(data: List<Match>?) {
                // Records the id of the first row only on the isFirst load and only while no id is
                // stored yet.
                if (isFirst && firstMatchId == "" && !data.isNullOrEmpty()) {
                    firstMatchId = data?.get(0)?.id.toString()
                }

                isLoading = false
                // A page shorter than rows, including an empty or null one, is taken as the end
                // of that direction.
                if (data?.size != rows) {
                    if (data_type == 1) {
                        isDownFinish = true
                    } else {
                        isUpFinish = true
                    }
                }

                // Forward rows go to the end, and backward rows go to index 0, above the rows
                // already loaded.
                if (data_type == 1) {
                    scheduleViewModel.allData.addAll(data.orEmpty())
                } else {
                    scheduleViewModel.allData.addAll(0, data.orEmpty())
                }
                // The same list is assigned again so that the adapter's setter calls
                // onDataChanged.
                adapter.data = scheduleViewModel.allData

                onMoreLoadListener.stopLoadMore()

                showDataType(data_type, false)

                if (scheduleViewModel.allData.size == 0) {
                    requireView().imgNoData.visible()
                } else {
                    requireView().imgNoData.gone()
                }
            }

            override fun onFail(t: Throwable) {
                isLoading = false
                if (data_type == 1) {
                    // downPage never falls below 1. upPage is always decremented, so a failed
                    // first backward load returns it to 0.
                    if (page > 1) downPage -= 1
                } else {
                    upPage -= 1
                }
                onMoreLoadListener.stopLoadMore()
                showDataType(data_type, false)
            }
        })
    }


    // Clears both finish flags and the page counters, and gives allData a new empty list, before
    // loading forward page 1 again from the same time.
    private fun refresh() {
        upPage = 0
        downPage = 1
        isDownFinish = false
        isUpFinish = false
        scheduleViewModel.allData = ArrayList()
        adapter.data = scheduleViewModel.allData
        getSchedule(time, 1)

        showHeader(false)
        showFoot(false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun showBackDay(show: Boolean) {
        if (show) {
            requireView().backDayCardView.visible()
        } else {
            requireView().backDayCardView.gone()
        }
    }

    // Type 1 uses the footer spinner, and any other type uses the header spinner.
    private fun showDataType(dataType: Int, isShow: Boolean) {
        if (dataType == 1) {
            showFoot(isShow)
        } else {
            showHeader(isShow)
        }
    }

    private fun showFoot(isShow: Boolean) {
        if (isShow) {
            requireView().layoutFoot.visible()
        } else {
            requireView().layoutFoot.gone()
        }
    }

    private fun showHeader(isShow: Boolean) {
        if (isShow) {
            requireView().layoutHeader.visible()
        } else {
            requireView().layoutHeader.gone()
        }
    }
}
