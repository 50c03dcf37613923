/*
 * Fills the player-info tab from the view model it shares with its host activity. playerInfo
 * supplies the salary text and the rows of a PlayerInfoAdapter list. team supplies the team logo
 * and name. When the host is not a PlayerInfoActivity, the view model is null and nothing is
 * observed.
 */
package com.velvera.live.league.info.player.info

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.velvera.base.fragment.BaseStatefulFragment
import com.velvera.base.util.load
import com.velvera.live.R
import com.velvera.live.league.info.player.PlayerInfoActivity
import com.velvera.live.league.info.player.PlayerInfoViewModel

class PlayerInfoFragment : BaseStatefulFragment<PlayerInfoViewModel>() {

    /**
     * This is a fragment field, so the same adapter instance is reused whenever the view is
     * recreated.
     */
    private val adapter: PlayerInfoAdapter by lazy { PlayerInfoAdapter() }

    // Shares the view model of the hosting PlayerInfoActivity
    override fun createViewModel(): PlayerInfoViewModel? {
        return (activity as? PlayerInfoActivity)?.viewModel
    }

    override fun getContentLayout(): Int {
        return R.layout.fragment_player_info
    }

    override fun onContentViewCreated(contentView: View) {
        super.onContentViewCreated(contentView)

        // requireView succeeds here because the content view already exists. Each update looks up
        // its views again instead of caching them.
        requireView().findViewById<RecyclerView>(R.id.rvInfo).adapter = adapter
        viewModel?.run {
            playerInfo?.observe(this@PlayerInfoFragment) {
                it?.run {
                    requireView().findViewById<TextView>(R.id.tvSalary).text = salaryValue
                    // Assigning the list hands infoList to the adapter, which redraws its rows.
                    adapter.data = infoList
                }
            }
            team?.observe(this@PlayerInfoFragment) {
                it?.run {
                    requireView().findViewById<ImageView>(R.id.ivLogo).load(logo)
                    requireView().findViewById<TextView>(R.id.tvTeamName).text = nameZh
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
