/*
 * Feeds a two-page pager on the team page, with the schedule first and the squad second. The squad
 * page does not own its view model: it borrows the one held by the hosting TeamInfoActivity. It
 * then asks Model for the players, using the type and team id that activity holds, and hands the
 * result to TeamMemberAdapter. A failed request empties the list rather than keeping stale rows.
 */
package com.velvera.live.league.info.team

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.velvera.base.fragment.BaseStatefulFragment
import com.velvera.base.net.RequestListener
import com.velvera.live.R
import com.velvera.live.api.Model
import com.velvera.live.entity.TeamMember
import com.velvera.live.league.info.team.member.TeamMemberAdapter
import com.velvera.live.league.info.team.schedule.TeamScheduleFragment

/**
 * Pages of the team page: its schedule and its squad.
 */
class TeamInfoFragmentAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /**
     * Both pages are built once, when the adapter is built. The pager asks for them by index, in
     * this order.
     */
    private val fragments: List<Fragment> = listOf(TeamScheduleFragment(), MemberFragment())

    /**
     * Indexed in step with fragments. getCount reads only fragments, so a title missing for some
     * page would make getPageTitle throw for that page.
     */
    private val titles = listOf("赛程", "阵容")

    override fun getCount() = fragments.size

    override fun getItem(position: Int) = fragments[position]

    override fun getPageTitle(position: Int) = titles[position]

    /**
     * The squad (/app/encryptionTeamPlayer): the head coach above the players by position. It
     * shares the team page's view model.
     */
    class MemberFragment : BaseStatefulFragment<TeamInfoViewModel>() {

        private val adapter by lazy { TeamMemberAdapter() }

        /**
         * Gives null when the fragment is hosted by any other activity.
         */
        override fun createViewModel(): TeamInfoViewModel? = (activity as? TeamInfoActivity)?.viewModel

        override fun getContentLayout() = R.layout.layout_recycler_view

        override fun onContentViewCreated(contentView: View) {
            super.onContentViewCreated(contentView)
            findViewById<RecyclerView>(R.id.recycler_view).apply {
                layoutManager = LinearLayoutManager(context)
                adapter = this@MemberFragment.adapter
            }
            // Outside TeamInfoActivity no request is sent, and the list keeps whatever it held.
            val activity = activity as? TeamInfoActivity ?: return
            Model.getTeamPlayers(activity.type, activity.teamId).subscribe(object : RequestListener<TeamMember>(viewModel) {
                override fun onSuccess(data: TeamMember?) {
                    adapter.data = data
                }

                override fun onFail(e: Throwable?) {
                    // A failure sets the data to null, which clears rows shown by an earlier
                    // success.
                    adapter.data = null
                }
            })
        }
    }
}
