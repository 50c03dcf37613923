/*
 * Shows one match's index data as four lists that take turns in a single RecyclerView, with a
 * radio group of four tabs choosing which list is shown. Each of the four wrapper adapters exposes
 * an inner adapter that holds its data. The view model's indexData drives all four lists, and
 * every emission sends the view back to the left tab. Tapping a row opens IndexDetailActivity with
 * the row's company_id and a choose value of 0 to 3, matching the tab's position from left to
 * rightRight.
 */
package com.velvera.live.match.index

import android.graphics.Typeface
import android.view.View

import com.velvera.base.fragment.BaseFragment
import com.velvera.base.util.gone
import com.velvera.base.util.visible
import com.velvera.live.R
import com.velvera.live.api.GlobalViewModel
import com.velvera.live.room.RoomActivity

import kotlinx.android.synthetic.main.fragment_match_index_football.*

import com.velvera.base.util.getColor

class IndexFootballFragment : BaseFragment<IndexViewModel>() {

    /**
     * Each of these three lazy values is null if the host activity is not a RoomActivity. They are
     * read once, on first use, and then kept.
     */
    private val matchType by lazy {
        (activity as? RoomActivity)?.matchType
    }

    private val matchId by lazy {
        (activity as? RoomActivity)?.matchId
    }

    private val roomTitle by lazy {
        (activity as? RoomActivity)?.mRoomTitle
    }

    companion object {
        /**
         * Only a matchType of 2 gives the basketball fragment; null and every other value give the
         * football one.
         */
        fun newIndexFragment(matchType: Int?): BaseFragment<IndexViewModel> {
            return if (matchType == 2) {
                IndexBasketballFragment()
            } else {
                IndexFootballFragment()
            }
        }
    }

    private val rqAdapter by lazy { FootballRqAdapter() }
    private val sfpAdapter by lazy { FootballSfpAdapter() }
    private val zjqAdapter by lazy { FootballZjqAdapter() }
    private val jqAdapter by lazy { FootballJqAdapter() }

    override fun getContentLayout(): Int {
        return R.layout.fragment_match_index_football
    }

    override fun onContentViewCreated(contentView: View) {
        super.onContentViewCreated(contentView)
        // The listener restyles the tabs and swaps the list on each user tab change.
        radioGroup.setOnCheckedChangeListener { group, checkedId -> select(checkedId) }
        radioGroup.check(R.id.left)
        // RadioGroup.check does not fire the listener when that id is already checked, so select
        // is called directly to make sure the first tab's style and list are applied.
        select(R.id.left)
        // Each emission loads ouzhi into the center list, yazhi into the left, daxiao into the
        // right and jiaoqiu into rightRight, then resets to the left tab. Any tab the user had
        // picked is lost on refresh.
        viewModel.indexData.observe(this) {
            sfpAdapter.adapter.setData(it?.ouzhi)
            rqAdapter.adapter.setData(it?.yazhi)
            zjqAdapter.adapter.setData(it?.daxiao)
            jqAdapter.adapter.setData(it?.jiaoqiu)
            // The ouzhi_avg, ouzhi_max and ouzhi_min values are kept on sfpAdapter beside its
            // rows; a null emission clears them to null.
            sfpAdapter.ouzhi_avg = it?.ouzhi_avg
            sfpAdapter.ouzhi_max = it?.ouzhi_max
            sfpAdapter.ouzhi_min = it?.ouzhi_min
            radioGroup.check(R.id.left)
            select(R.id.left)
        }
        // The observer is registered first, so the result of this request reaches it.
        viewModel.getIndexData(matchType, matchId)
        GlobalViewModel.logAction(12)
        // getOrNull skips the click when the position no longer matches a loaded row, for example
        // after the data was replaced or cleared.
        rqAdapter.adapter.setOnItemClickListener { itemView, position ->
            rqAdapter.adapter.data?.getOrNull(position)?.let { item ->
                IndexDetailActivity.start(
                    context = itemView.context,
                    matchType = matchType,
                    matchId = matchId,
                    companyId = item.company_id,
                    choose = 0,
                    title = roomTitle
                )
            }
        }
        // A choose value of 1 goes with the center tab's list.
        sfpAdapter.adapter.setOnItemClickListener { itemView, position ->
            sfpAdapter.adapter.data?.getOrNull(position)?.let { item ->
                IndexDetailActivity.start(
                    context = itemView.context,
                    matchType = matchType,
                    matchId = matchId,
                    companyId = item.company_id,
                    choose = 1,
                    title = roomTitle
                )
            }
        }
        // A choose value of 2 goes with the right tab's list.
        zjqAdapter.adapter.setOnItemClickListener { itemView, position ->
            zjqAdapter.adapter.data?.getOrNull(position)?.let { item ->
                IndexDetailActivity.start(
                    context = itemView.context,
                    matchType = matchType,
                    matchId = matchId,
                    companyId = item.company_id,
                    choose = 2,
                    title = roomTitle
                )
            }
        }
        // A choose value of 3 goes with the rightRight tab's list.
        jqAdapter.adapter.setOnItemClickListener { itemView, position ->
            jqAdapter.adapter.data?.getOrNull(position)?.let { item ->
                IndexDetailActivity.start(
                    context = itemView.context,
                    matchType = matchType,
                    matchId = matchId,
                    companyId = item.company_id,
                    choose = 3,
                    title = roomTitle
                )
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Bolds the chosen tab in fontColor and resets the other three to normal darkColor2. It then
     * attaches that tab's adapter and toggles between the list and tvNoData. An id outside the
     * four tabs changes nothing.
     */
    fun select(id: Int) {
        when (id) {
            R.id.left -> {
                left.setTextColor(R.color.fontColor.getColor())
                left.setTypeface(null, Typeface.BOLD)
                center.setTextColor(R.color.darkColor2.getColor())
                center.setTypeface(null, Typeface.NORMAL)
                right.setTextColor(R.color.darkColor2.getColor())
                right.setTypeface(null, Typeface.NORMAL)
                rightRight.setTextColor(R.color.darkColor2.getColor())
                rightRight.setTypeface(null, Typeface.NORMAL)
                rvIndex.adapter = rqAdapter
                // Null data gives null != false, which is true, so a missing list shows the
                // no-data text just as an empty one does.
                if (rqAdapter.adapter.data?.isEmpty() != false) {
                    rvIndex.gone()
                    tvNoData.visible()
                } else {
                    rvIndex.visible()
                    tvNoData.gone()
                }
            }

            R.id.center -> {
                left.setTextColor(R.color.darkColor2.getColor())
                left.setTypeface(null, Typeface.NORMAL)
                center.setTextColor(R.color.fontColor.getColor())
                center.setTypeface(null, Typeface.BOLD)
                right.setTextColor(R.color.darkColor2.getColor())
                right.setTypeface(null, Typeface.NORMAL)
                rightRight.setTextColor(R.color.darkColor2.getColor())
                rightRight.setTypeface(null, Typeface.NORMAL)
                rvIndex.adapter = sfpAdapter
                // The same null-or-empty rule applies to the center list.
                if (sfpAdapter.adapter.data?.isEmpty() != false) {
                    rvIndex.gone()
                    tvNoData.visible()
                } else {
                    rvIndex.visible()
                    tvNoData.gone()
                }
            }

            R.id.right -> {
                left.setTextColor(R.color.darkColor2.getColor())
                left.setTypeface(null, Typeface.NORMAL)
                center.setTextColor(R.color.darkColor2.getColor())
                center.setTypeface(null, Typeface.NORMAL)
                right.setTextColor(R.color.fontColor.getColor())
                right.setTypeface(null, Typeface.BOLD)
                rightRight.setTextColor(R.color.darkColor2.getColor())
                rightRight.setTypeface(null, Typeface.NORMAL)
                rvIndex.adapter = zjqAdapter
                // The same null-or-empty rule applies to the right list.
                if (zjqAdapter.adapter.data?.isEmpty() != false) {
                    rvIndex.gone()
                    tvNoData.visible()
                } else {
                    rvIndex.visible()
                    tvNoData.gone()
                }
            }

            R.id.rightRight -> {
                left.setTextColor(R.color.darkColor2.getColor())
                left.setTypeface(null, Typeface.NORMAL)
                center.setTextColor(R.color.darkColor2.getColor())
                center.setTypeface(null, Typeface.NORMAL)
                right.setTextColor(R.color.darkColor2.getColor())
                right.setTypeface(null, Typeface.NORMAL)
                rightRight.setTextColor(R.color.fontColor.getColor())
                rightRight.setTypeface(null, Typeface.BOLD)
                rvIndex.adapter = jqAdapter
                // The same null-or-empty rule applies to the rightRight list.
                if (jqAdapter.adapter.data?.isEmpty() != false) {
                    rvIndex.gone()
                    tvNoData.visible()
                } else {
                    rvIndex.visible()
                    tvNoData.gone()
                }
            }
        }
    }
}
