/*
 * Shows the basketball team page of a match: both team logos and names, each side's player list,
 * and for each side the players leading in goal, backboard and assist counts. Match and team
 * details are read lazily from the hosting RoomActivity and stay null under any other host.
 * onContentViewCreated fills the header, registers observers on the view model's home and away
 * player lists, attaches both adapters and only then asks the view model to load players. Each
 * emission replaces that side's adapter data and recomputes its leaders.
 */
package com.velvera.live.match.team.basketball

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.velvera.base.fragment.BaseFragment
import com.velvera.base.util.load
import com.velvera.base.util.toInt
import com.velvera.live.R
import com.velvera.live.room.RoomActivity

class TeamFragment : BaseFragment<TeamViewModel>() {

    /**
     * Read once on first access, so later changes on the activity are not seen. Null is passed
     * unchanged to getPlayers.
     */
    private val matchType: Int? by lazy {
        (activity as? RoomActivity)?.matchType
    }

    private val matchId: String? by lazy {
        (activity as? RoomActivity)?.matchId
    }

    private val homeName: String? by lazy {
        (activity as? RoomActivity)?.homeName
    }

    private val awayName: String? by lazy {
        (activity as? RoomActivity)?.awayName
    }

    private val imgHome: String? by lazy {
        (activity as? RoomActivity)?.homeLogo
    }

    private val imgAway: String? by lazy {
        (activity as? RoomActivity)?.awayLogo
    }

    /**
     * Created on first access and then kept for the fragment's lifetime, so a recreated view gets
     * the same adapter instance.
     */
    private val homeAdapter: MemberAdapter by lazy {
        MemberAdapter()
    }

    private val awayAdapter: MemberAdapter by lazy {
        MemberAdapter()
    }

    override fun getContentLayout(): Int {
        return R.layout.fragment_match_detail_team_basketball
    }

    override fun onContentViewCreated(view: View) {
        super.onContentViewCreated(view)
        requireView().findViewById<ImageView>(R.id.homeLogo).load(imgHome)
        requireView().findViewById<ImageView>(R.id.awayLogo).load(imgAway)
        // Because the name is nullable, toString turns a missing name into the text null.
        requireView().findViewById<TextView>(R.id.tvHome).text = homeName.toString()
        requireView().findViewById<TextView>(R.id.tvAway).text = awayName.toString()
        viewModel.homePlayers.observe(this) { list ->
            homeAdapter.data = list
            // Each leader starts at count 0 with an empty name. Only a strictly greater count
            // replaces it, so ties keep the earlier player. For example, goals 12, 15, 15 pick the
            // second player with 15. If every count is 0 or below, the name stays empty and 0 is
            // shown.
            var mgName = ""
            var mg = 0
            var bName = ""
            var bg = 0
            var tsName = ""
            var ts = 0
            // A null list leaves all six views at an empty name and 0.
            list?.forEach {
                val mgt = it.goal.toInt()
                val bgt = it.backboard.toInt()
                val tst = it.assist.toInt()
                if (mgt > mg) {
                    // The !! throws if a player whose count sets a new maximum has a null name. A
                    // player who never leads is never dereferenced.
                    mgName = it.name!!
                    mg = mgt
                }
                if (bgt > bg) {
                    bName = it.name!!
                    bg = bgt
                }
                if (tst > ts) {
                    tsName = it.name!!
                    ts = tst
                }
            }
            requireView().findViewById<TextView>(R.id.tvHomeMGN).text = mgName
            requireView().findViewById<TextView>(R.id.tvHomeMG).text = mg.toString()
            requireView().findViewById<TextView>(R.id.tvHomeBName).text = bName
            requireView().findViewById<TextView>(R.id.tvHomeB).text = bg.toString()
            requireView().findViewById<TextView>(R.id.tvHomeAssistName).text = tsName
            requireView().findViewById<TextView>(R.id.tvHomeAssist).text = ts.toString()
        }
        viewModel.awayPlayers.observe(this) { list ->
            awayAdapter.data = list
            var mgName = ""
            var mg = 0
            var bName = ""
            var bg = 0
            var tsName = ""
            var ts = 0
            // The leader rules here match the home side: strictly greater wins, and ties keep the
            // earlier player.
            list?.forEach {
                val mgt = it.goal.toInt()
                val bgt = it.backboard.toInt()
                val tst = it.assist.toInt()
                if (mgt > mg) {
                    mgName = it.name!!
                    mg = mgt
                }
                if (bgt > bg) {
                    bName = it.name!!
                    bg = bgt
                }
                if (tst > ts) {
                    tsName = it.name!!
                    ts = tst
                }
            }
            // As on the home side, the away views get the name in the *MGN view and the count in
            // the *MG view; the rebound views set the count first, then the name.
            requireView().findViewById<TextView>(R.id.tvAwayMGN).text = mgName
            requireView().findViewById<TextView>(R.id.tvAwayMG).text = mg.toString()
            requireView().findViewById<TextView>(R.id.tvAwayBlack).text = bg.toString()
            requireView().findViewById<TextView>(R.id.tvAwayBlackName).text = bName
            requireView().findViewById<TextView>(R.id.tvAwayAssistName).text = tsName
            requireView().findViewById<TextView>(R.id.tvAwayAssist).text = ts.toString()
        }
        // The adapters may already hold data from an earlier emission. Attaching them here lets
        // each RecyclerView show whatever is current.
        requireView().findViewById<RecyclerView>(R.id.rvHome).adapter = homeAdapter
        requireView().findViewById<RecyclerView>(R.id.rvAway).adapter = awayAdapter
        // This runs after both observers are registered, so whatever the view model posts for
        // these lists reaches the adapters. matchType and matchId may be null here.
        viewModel.getPlayers(matchType, matchId)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
