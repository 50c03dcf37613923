/*
 * Loads the line-up data of a football match into three LiveData values that the team page
 * observes. getMatchFormation publishes the formation. getPlayers takes that formation as input
 * and splits the players by team into home and away. Calling getPlayers only after the formation
 * is known lets the player request use it. Every failure publishes null, so an observer sees an
 * empty state rather than stale data.
 */
package com.velvera.live.match.team.football

import androidx.lifecycle.MutableLiveData
import com.velvera.base.net.RequestListener
import com.velvera.base.vm.BaseViewModel
import com.velvera.live.api.Model
import com.velvera.live.entity.FootballPlayer
import com.velvera.live.entity.MatchFormation
import rx.Observer

/**
 * Line-ups of a football match: the formation (/app/encryptionMatchLineUp) and the players'
 * match statistics (/app/encryptionPlayerStats) split into the home and the away team.
 */
class TeamViewModel : BaseViewModel<Model>() {

    /**
     * Each LiveData is created on first access, so observers and requests share one instance.
     */
    val matchFormation: MutableLiveData<MatchFormation?> by lazy { MutableLiveData<MatchFormation?>() }

    val homePlayers: MutableLiveData<List<FootballPlayer>?> by lazy { MutableLiveData<List<FootballPlayer>?>() }

    val awayPlayers: MutableLiveData<List<FootballPlayer>?> by lazy { MutableLiveData<List<FootballPlayer>?>() }

    override fun createModel() = Model

    /**
     * A failure publishes null.
     */
    fun getMatchFormation(matchType: Int?, matchId: String?) {
        model.getMatchFormation(matchType, matchId).subscribe(object : RequestListener<MatchFormation>(this) {
            override fun onSuccess(data: MatchFormation?) {
                // A successful reply may still carry null, which observers see the same as a
                // failure.
                matchFormation.value = data
            }

            override fun onFail(e: Throwable?) {
                matchFormation.value = null
            }
        })
    }

    /**
     * Players are grouped by team id: the group of [homeId] is the home team, the others the away
     * team. The formation names the players.
     */
    fun getPlayers(matchType: Int?, matchId: String?, homeId: String?, formation: MatchFormation?) {
        // The reply maps team ids to player lists.
        model.getFootballPlayers(matchType, matchId, formation).subscribe(object : Observer<HashMap<String, ArrayList<FootballPlayer>>?> {
            override fun onNext(teams: HashMap<String, ArrayList<FootballPlayer>>?) {
                // With teams {"10": [a, b], "20": [c]} and homeId "10", home is [a, b] and away is
                // [c]. An unknown or null homeId gives a null home and puts every player on the
                // away side.
                homePlayers.value = teams?.get(homeId)
                awayPlayers.value = teams?.filterKeys { it != homeId }?.values?.flatten()
            }

            override fun onError(e: Throwable?) {
                // Both sides are cleared together.
                homePlayers.value = null
                awayPlayers.value = null
            }

            override fun onCompleted() {
            }
        })
    }
}
