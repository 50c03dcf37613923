/*
 * Caches a team's matches per league and derives filtered match lists from that cache.
 * getTeamMatch loads a league once, stores it and posts the league id to dataChanged. filter reads
 * the cached list for a league, narrows it and posts the result to matches. filter compares home
 * and away ids against the teamId that getTeamMatch stored, so that call must come first for the
 * isHome filter to work.
 */
package com.velvera.live.league.info.team.schedule

import android.util.SparseArray
import androidx.lifecycle.MutableLiveData
import com.velvera.base.net.RequestListener
import com.velvera.base.util.rx
import com.velvera.base.vm.BaseViewModel
import com.velvera.live.api.Model
import com.velvera.live.common.SubscribeMatchViewModel
import com.velvera.live.entity.Match
import rx.Observer

class TeamScheduleViewModel : BaseViewModel<Model>(), SubscribeMatchViewModel {

    val matches: MutableLiveData<List<Match>>  by lazy { MutableLiveData<List<Match>>() }

    val dataChanged: MutableLiveData<Int>  by lazy { MutableLiveData<Int>() }

    /**
     * Keyed by league id; a null stored on success reads back as absent, so that league is
     * requested again.
     */
    private val data: SparseArray<List<Match>> by lazy { SparseArray<List<Match>>() }

    var teamId: String? = null

    override val viewModel: TeamScheduleViewModel get() = this

    override fun createModel(): Model = Model

    /**
     * Both overrides just delegate to the SubscribeMatchViewModel default implementations.
     */
    override fun starMatch(match: Match?) {
        super<SubscribeMatchViewModel>.starMatch(match)
    }

    override fun unStarMatch(match: Match?) {
        super<SubscribeMatchViewModel>.unStarMatch(match)
    }


    /**
     * 判断是否已结束
     * 是否主队
     * 取前N条数据
     */
    fun filter(
        finished: Boolean = false,
        isHome: Boolean? = null,
        league: Int = 0,
        count: Int = 0
    ) {
        val list = data[league]

        // A league that was never loaded or is empty shows its list as it is, in place of the
        // previous league's matches.
        if (list?.isEmpty() != false) {
            matches.value = list
            return
        }

        // Example: with finished=true, isHome=true and count=2, this keeps finished home matches,
        // takes the first two in cached order and then sorts them newest first. Because take runs
        // before the sort, these may not be the two latest matches. The lambda's result reaches
        // onNext.
        list.rx({ _ ->
            var result: List<Match> =
                if (finished) list.filter { it.finished() } else list.filter { it.finished().not() }
            if (isHome != null) {
                result = if (isHome) result.filter { it.homeId == this.teamId }
                else result.filter { it.awayId == this.teamId }
            }
            if (count > 0 && result.size > count) {
                result = result.take(count)
            }
            //如果已结束的赛程列表，需要跟新的日期旧的日期排列
            if (finished) {
                result = result.sortedByDescending { it.matchTime }
            }
            result
        }, object : Observer<List<Match>> {
            override fun onError(e: Throwable?) {
                // On error the list is cleared to null rather than left showing stale matches.
                matches.value = null
            }

            override fun onNext(list: List<Match>?) {
                matches.value = list
            }

            override fun onCompleted() {
            }

        })
    }


    fun getTeamMatch(integer: Int?, teamId: String?, league: Int) {
        this.teamId = teamId
        val list = data[league]
        // A cached league skips the request and only signals again, so observers can refilter.
        if (list != null) {
            dataChanged.value = league
            return
        }
        model.getTeamMatch(
            integer,
            teamId,
            league
        ).subscribe(object : RequestListener<List<Match>>(this) {
            override fun onFail(e: Throwable?) {
                // A failure clears matches without caching anything, so the next call for this
                // league retries.
                matches.value = null
            }

            override fun onSuccess(t: List<Match>?) {
                data.put(league, t)
                dataChanged.value = league
            }

        })
    }

}
