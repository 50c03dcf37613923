/*
 * Shows a football match's lineups: a pitch drawing of each side's starters, one substitutes list
 * for both teams, and a player list per team, all fed by TeamViewModel LiveData. When the view is
 * created it requests the formation. When the formation arrives it is drawn, and players are
 * requested with that formation. Each player list then copies starter flags onto the formation's
 * players and redraws. Match and team details come lazily from the hosting RoomActivity, and
 * long-pressing the formation saves it as an image.
 */
package com.velvera.live.match.team.football

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.velvera.base.fragment.BaseFragment
import com.velvera.base.util.load
import com.velvera.base.util.saveAsImage
import com.velvera.base.util.toInt
import com.velvera.base.util.visible
import com.velvera.base.vm.BaseViewModel
import com.velvera.live.R
import com.velvera.live.api.GlobalViewModel
import com.velvera.live.api.Model
import com.velvera.live.entity.MatchFormation
import com.velvera.live.match.realtime.football.IconAdapter
import com.velvera.live.room.RoomActivity
import com.velvera.live.widget.FootballFormationView

class TeamFragment : BaseFragment<TeamViewModel>() {

    /**
     * The last formation received, kept so the player observers can update its players' first
     * flags and redraw it; null until the first formation arrives.
     */
    private var matchFormation: MatchFormation? = null

    /**
     * These values are read from the host activity once and cached; if the host is not a
     * RoomActivity, the cached value is null.
     */
    private val matchType: Int? by lazy {
        (activity as? RoomActivity)?.matchType
    }

    private val matchId: String? by lazy {
        (activity as? RoomActivity)?.matchId
    }

    private val homeId: String? by lazy {
        (activity as? RoomActivity)?.homeId
    }

    private val homeName: String? by lazy {
        (activity as? RoomActivity)?.homeName
    }

    private val homeLogo: String? by lazy {
        (activity as? RoomActivity)?.homeLogo
    }

    private val awayName: String? by lazy {
        (activity as? RoomActivity)?.awayName
    }

    private val awayLogo: String? by lazy {
        (activity as? RoomActivity)?.awayLogo
    }

    private val replaceAdapter: ReplaceAdapter by lazy {
        ReplaceAdapter()
    }
    private val homeAdapter: PlayerAdapter by lazy {
        PlayerAdapter()
    }
    private val awayAdapter: PlayerAdapter by lazy {
        PlayerAdapter()
    }
    private val iconAdapter: IconAdapter by lazy {
        IconAdapter()
    }

    /**
     * Returns early for a null formation or when both sides are null or empty, so the formation
     * panel is never made visible in those cases; otherwise fills both teams' headers and redraws
     * the pitch and the substitutes list.
     */
    private fun setFormation(formation: MatchFormation?) {
        formation ?: return
        if (formation.home.isNullOrEmpty() && formation.away.isNullOrEmpty()) {
            return
        }

        requireView().findViewById<LinearLayout>(R.id.matchFormationView).visible()
        requireView().findViewById<FootballFormationView>(R.id.formationView)
            .loadHome(homeLogo)
        requireView().findViewById<FootballFormationView>(R.id.formationView)
            .setHomeName(homeName)
        requireView().findViewById<FootballFormationView>(R.id.formationView)
            .setHomeFormation(getString(R.string.chengxing) + "：" + formation.homeFormation)
        requireView().findViewById<TextView>(R.id.tvHomeNameReplace).text = homeName
        requireView().findViewById<ImageView>(R.id.logoHome).load(homeLogo)
        requireView().findViewById<FootballFormationView>(R.id.formationView)
            .loadAway(awayLogo)
        requireView().findViewById<FootballFormationView>(R.id.formationView)
            .setAwayName(awayName)
        requireView().findViewById<FootballFormationView>(R.id.formationView)
            .setAwayFormation(getString(R.string.chengxing) + "：" + formation.awayFormation)
        requireView().findViewById<TextView>(R.id.tvAwayNameReplace).text = awayName
        requireView().findViewById<ImageView>(R.id.logoAway).load(awayLogo)
        // Needed because this method runs again after each player list arrives; without clearing,
        // starters would be added to the pitch a second and third time.
        requireView().findViewById<FootballFormationView>(R.id.formationView).clear()
        // Starters (first == 1) go on the pitch, the rest to the substitutes list
        formation.home?.filter {
            it.first == 1
        }?.forEach { player ->
            requireView().findViewById<FootballFormationView>(R.id.formationView)
                .addHomePlayer(player)
        }
        formation.away?.filter {
            it.first == 1
        }?.forEach { player ->
            requireView().findViewById<FootballFormationView>(R.id.formationView)
                .addAwayPlayer(player)
        }
        // Forces the view to redraw with the newly added players.
        requireView().findViewById<FootballFormationView>(R.id.formationView).invalidate()

        // Only first == 0 goes to the substitutes list and only first == 1 goes to the pitch, so a
        // player with any other first value, for example 2, is shown in neither place.
        replaceAdapter.setHomePlayers(formation.home?.filter { it.first == 0 })
        replaceAdapter.setAwayPlayers(formation.away?.filter { it.first == 0 })
        replaceAdapter.onDataChanged()
    }

    companion object {
        /**
         * An argument of 2 yields the basketball TeamFragment; any other value, including null,
         * yields this football fragment.
         */
        fun newTeamFragment(integer: Int?): BaseFragment<out BaseViewModel<Model>> {
            return when (integer) {
                2 -> com.velvera.live.match.team.basketball.TeamFragment()
                else -> TeamFragment()
            }

        }

    }

    override fun getContentLayout(): Int {
        return R.layout.fragment_match_detail_team_football
    }

    override fun onContentViewCreated(view: View) {
        super.onContentViewCreated(view)
        requireView().findViewById<TextView>(R.id.tvHomeTeamName).text =
            getString(R.string.playerCalc) + "-" + homeName
        requireView().findViewById<TextView>(R.id.tvAwayTeamName).text =
            getString(R.string.playerCalc) + "-" + awayName

        requireView().findViewById<LinearLayout>(R.id.matchFormationView).setOnLongClickListener {
            it.saveAsImage()
            true
        }
        requireView().findViewById<FootballFormationView>(R.id.formationView)
            .setOnLongClickListener {
                it.saveAsImage()
                true
            }

        // Players are requested only after the formation arrives, because the request is passed
        // that formation.
        viewModel.matchFormation.observe(this) {
            matchFormation = it
            setFormation(it)
            viewModel.getPlayers(matchType, matchId, homeId, it)
        }
        viewModel.homePlayers.observe(this) { list ->
            homeAdapter.setData(list)
            // Copy the starter flag from the player list onto the formation players
            list?.forEach {
                // Matches by converting each list entry's playerId with toInt and comparing it to
                // the formation player's id. For example, entry 7 with first 1 marks formation
                // player 7 as a starter, which moves that player from the substitutes list to the
                // pitch on the next redraw. If no formation has arrived yet, nothing is copied.
                matchFormation?.home?.forEach { homePlayer ->
                    if (it.playerId.toInt() == homePlayer.id) {
                        homePlayer.first = it.first
                    }
                }
            }
            // Redraws so the copied flags take effect; this returns early if matchFormation is
            // still null.
            setFormation(matchFormation)
        }
        viewModel.awayPlayers.observe(this) { list ->
            awayAdapter.setData(list)
            list?.forEach {
                // Same flag copy as for the home side, applied to the away players.
                matchFormation?.away?.forEach { homePlayer ->
                    if (it.playerId.toInt() == homePlayer.id) {
                        homePlayer.first = it.first
                    }
                }
            }
            setFormation(matchFormation)
        }

        requireView().findViewById<RecyclerView>(R.id.rvHome).adapter = homeAdapter
        requireView().findViewById<RecyclerView>(R.id.rvAway).adapter = awayAdapter
        requireView().findViewById<RecyclerView>(R.id.rvReplace).adapter = replaceAdapter
        requireView().findViewById<RecyclerView>(R.id.rvIcons).adapter = iconAdapter

        // Runs after all observers are registered and starts the formation, then players, chain.
        viewModel.getMatchFormation(matchType, matchId)
        GlobalViewModel.logAction(11)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
