/*
 * Shows the matches the user follows in a list, with an empty state when there are none. refresh
 * shows a loading view and asks GlobalViewModel to load the followed matches. The observer on
 * focusMatchChanged then hides loading and either shows the empty state or binds
 * GlobalViewModel.focusMatch to the list. Tapping a row opens RoomActivity for that match, and
 * tapping its ivCollect icon toggles whether the match is followed.
 */
package com.velvera.live.main.schedule.focus

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.velvera.base.fragment.RefreshFragment
import com.velvera.live.R
import com.velvera.live.api.GlobalViewModel
import com.velvera.live.event.FocusEvent
import com.velvera.live.main.schedule.ScheduleViewModel
import com.velvera.live.main.schedule.match.MatchListAdapter
import com.velvera.live.room.RoomActivity
import org.greenrobot.eventbus.EventBus

class ScheduleFocusFragment : RefreshFragment<ScheduleViewModel>() {

    private val adapter: MatchListAdapter by lazy { MatchListAdapter() }

    override fun getContentLayout(): Int = R.layout.fragment_schedule_focus

    override fun onContentViewCreated(view: View) {
        super.onContentViewCreated(view)
        // The RecyclerView with id swipe_target gets the inner adapter wrapped by
        // MatchListAdapter.
        this.view!!.findViewById<RecyclerView>(R.id.swipe_target).adapter = adapter
        GlobalViewModel.focusMatchChanged.observe(this) {
            // Loading is hidden on every emission, so a false or null value clears the spinner but
            // leaves the list and empty state as they were.
            hideLoading()
            if (it == true) {
                if (GlobalViewModel.focusMatch.isEmpty()) {
                    // The empty state's action posts a FocusEvent and does nothing else here.
                    setNoData(true, R.string.no_focus_match, R.string.try_focus) {
                        EventBus.getDefault().post(FocusEvent())
                    }
                } else {
                    setNoData(false)
                    // The list is handed GlobalViewModel.focusMatch itself, replacing whatever
                    // data it held before.
                    adapter.adapter.data = GlobalViewModel.focusMatch
                }
            }
        }
        adapter.adapter.setOnItemClickListener { view, position ->
            adapter.adapter.data?.getOrNull(position)?.let { match ->
                RoomActivity.start(view.context, id = match.id, type = match.type)
            }
        }
        adapter.adapter.setOnItemChildClickListener { view, position ->
            if (view.id == R.id.ivCollect) {
                adapter.adapter.data?.getOrNull(position)?.let { match ->
                    if (GlobalViewModel.isFocusMatch(match)) {
                        GlobalViewModel.unFocusMatch(match)
                    } else {
                        GlobalViewModel.focusMatch(match)
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun refresh(view: View) {
        super.refresh(view)
        // Loading is shown before the request, and the focusMatchChanged observer above is where
        // it gets hidden again.
        showLoading()
        GlobalViewModel.getFocusMatch()
    }
}
