/*
 * Drives a football match analysis screen. One analysis request fetches a JSON document that is
 * kept in data, and every later lookup reads team, league and match rows from it. When the
 * response arrives, the home, away and league ids are taken from its info row. Then ranking,
 * head-to-head history and recent form are derived in that order, each published to its own
 * LiveData. Match rows are positional JSON arrays that getMatch turns into AnalysisMatch objects,
 * and getAnalysisCount tallies them into the count and recentCount totals.
 */
package com.velvera.live.match.analysis.football

import androidx.lifecycle.MutableLiveData
import com.velvera.base.util.TimeFormatter
import com.velvera.base.util.rx
import com.velvera.base.vm.BaseViewModel
import com.velvera.live.api.Model
import com.velvera.live.entity.AnalysisCount
import com.velvera.live.entity.AnalysisMatch
import org.json.JSONArray
import org.json.JSONObject
import rx.Observer

class AnalysisViewModel : BaseViewModel<Model>() {
    val data by lazy { MutableLiveData<JSONObject?>() }
    val ranking by lazy { MutableLiveData<List<JSONObject>?>() }
    val history by lazy { MutableLiveData<List<AnalysisMatch>?>() }
    val recent by lazy { MutableLiveData<List<AnalysisMatch>?>() }
    val count by lazy { MutableLiveData<AnalysisCount?>() }
    val recentCount by lazy { MutableLiveData<AnalysisCount?>() }

    /**
     * Ids of the analysed match's two teams and its league, filled from the info row in analysis
     * and compared against every history row; they stay null until a response with info arrives.
     */
    var homeId: String? = null
    var awayId: String? = null
    var leagueId: String? = null

    override fun createModel(): Model = Model

    /**
     * Tallies results from the point of view of the side being analysed. When isHome is false the
     * scores are swapped first, so a row ending 1 to 2 with isHome false counts as a win.
     * asiaResult and daxiaoResult are each split by sign into three buckets, and an empty list
     * gives all-zero counts.
     */
    private fun getAnalysisCount(history: List<AnalysisMatch>): AnalysisCount {
        val count = AnalysisCount()
        history.forEach {
            val homeScore = if (it.isHome) it.homeScore else it.awayScore
            val awayScore = if (it.isHome) it.awayScore else it.homeScore

            if (homeScore > awayScore) {
                count.win++
            } else if (homeScore < awayScore) {
                count.fail++
            } else {
                count.draw++
            }

            if (it.asiaResult > 0) {
                count.asiaWin++
            } else if (it.asiaResult < 0) {
                count.asiaFail++
            } else count.asiaDraw++

            if (it.daxiaoResult > 0) {
                count.da++
            } else if (it.daxiaoResult < 0) {
                count.xiao++
            } else count.zou++
        }
        return count
    }

    /**
     * 获取分析数据
     */
    fun analysis(matchId: Int?, type: String?) {
        // The loading state is cleared by hideLoading in both onNext and onError.
        showLoading()
        model.analysis(matchId, type)
            .subscribe(object : Observer<String> {
                override fun onCompleted() {}

                override fun onError(e: Throwable) {
                    hideLoading()
                    data.value = null
                }

                override fun onNext(jsonString: String) {
                    // 解析数据
                    hideLoading()
                    val jo = JSONObject(jsonString)
                    val data = jo.optJSONObject("data")
                    if (data != null) {
                        // data must be stored before the loaders below run, because loadRanking,
                        // getHistory, getRecent, getTeam and getLeague all read data.value.
                        this@AnalysisViewModel.data.value = data
                        val info = data.optJSONArray("info")
                        if (info != null) {
                            homeId = getMatchHomeId(info)
                            awayId = getMatchAwayId(info)
                            leagueId = getMatchLeagueId(info)
                        }
                        // Starts with the default filters: all head-to-head matches, and the home
                        // side's recent matches from any league.
                        loadRanking()
                        getHistory(false)
                        getRecent(recentHomeSide = true, recentSameSide = false, recentSameLeague = false)
                    } else this@AnalysisViewModel.data.value = null
                }
            })
    }

    /**
     * 加载排名数据
     */
    fun loadRanking() {
        rx("", {
            val list = mutableListOf<JSONObject>()

            // Keeps only the table rows of the two teams in this match and adds a name field
            // looked up from teams. The rows are then ordered by position, so positions 7 and 3
            // put the team at 3 first.
            data.value?.optJSONObject("table")?.optJSONObject("data")?.optJSONArray("all")?.let {
                for (i in 0 until it.length()) {
                    val jo = it.optJSONObject(i)
                        ?: continue
                    var id = jo.optString("team_id")
                    if (id == homeId || id == awayId) {
                        jo.put("name", id?.let { getTeam(it)?.optString("name_zh") })
                        list.add(jo)
                    }
                }
            }
            if (list.size > 1) {
                list.sortBy {
                    it.optInt("position")
                }
            }
            list
        }, object : Observer<List<JSONObject>> {
            override fun onCompleted() {}

            override fun onError(e: Throwable?) {
                ranking.value = null
            }

            override fun onNext(t: List<JSONObject>?) {
                ranking.value = t
            }
        })
    }

    /**
     * Index 3 holds seconds, which are scaled to milliseconds; a missing row or value formats time
     * zero.
     */
    fun getMatchTime(match: JSONArray?): String {
        return TimeFormatter.format(
            (match?.optInt(3) ?: 0) * 1000L,
            "yy/MM/dd"
        )
    }

    fun getMatchHomeId(match: JSONArray?): String? {
        // 5 主队
        // 5,0 主队id
        // 5,2 全场比分
        // 5,3 半场比分
        return match?.optJSONArray(5)?.optString(0)
    }

    fun getMatchAwayId(match: JSONArray?): String? {
        return match?.optJSONArray(6)?.optString(0)
    }

    fun getMatchLeagueId(match: JSONArray?): String? {
        return match?.optString(1)
    }

    fun getMatchLeagueName(match: JSONArray?): String? {
        return getMatchLeagueId(match)?.let { getLeague(it)?.optString("name_zh") }
    }

    fun getMatchHomeName(match: JSONArray?): String? {
        return getMatchHomeId(match)?.let { getTeam(it)?.optString("name_zh") }
    }

    fun getMatchAwayName(match: JSONArray?): String? {
        return getMatchAwayId(match)?.let { getTeam(it)?.optString("name_zh") }
    }

    /**
     * vsIndex picks the team array (5 home, 6 away) and scoreIndex the field inside it (2 full
     * time, 3 half time); a missing level at any point gives 0.
     */
    fun getMatchScore(match: JSONArray?, vsIndex: Int, scoreIndex: Int): Int {
        return match?.optJSONArray(vsIndex)?.optInt(scoreIndex) ?: 0
    }

    fun getMatch(match: JSONArray, isHome: Boolean = true): AnalysisMatch {
        val result = AnalysisMatch()
        result.time = getMatchTime(match)
        result.league = getMatchLeagueName(match)
        result.homeId = getMatchHomeId(match)
        result.homeName = getMatchHomeName(match)
        result.homeScore = getMatchScore(match, 5, 2)
        result.homeHalfScore = getMatchScore(match, 5, 3)
        result.awayId = getMatchAwayId(match)
        result.awayName = getMatchAwayName(match)
        result.awayScore = getMatchScore(match, 6, 2)
        result.awayHalfScore = getMatchScore(match, 6, 3)
        // Marks whether the analysed side played at home in this row. With isHome true the stored
        // homeId is compared with the row's home id, otherwise awayId is. So a home team's away
        // game, or an away team's home game, yields false, and getAnalysisCount then swaps the
        // scores.
        result.isHome = if (isHome)
            homeId == result.homeId
        else
            awayId == result.homeId
        // Takes the second comma-separated field of entries 0 and 2 of array 7, so "x,0.5" gives
        // 0.5; a missing array, a missing field or a non-number gives 0.
        result.asia = match.optJSONArray(7)?.optString(0)?.split(",")?.getOrNull(1)?.toFloatOrNull() ?: 0f
        result.daxiao = match.optJSONArray(7)?.optString(2)?.split(",")?.getOrNull(1)?.toFloatOrNull() ?: 0f
        return result
    }

    /**
     * 加载历史对战战绩
     */
    fun getHistory(historySameSide: Boolean) {
        rx("", {
            val list = mutableListOf<AnalysisMatch>()

            data.value?.optJSONObject("history")?.optJSONArray("vs")?.let {
                for (i in 0 until it.length()) {
                    val jo = it.optJSONArray(i)
                        ?: continue
                    // historySameSide keeps only meetings with the same home and away teams as
                    // this match; otherwise every row is kept.
                    if (historySameSide) {
                        if (getMatchHomeId(jo) == homeId && getMatchAwayId(jo) == awayId)
                            list.add(getMatch(jo))
                    } else
                        list.add(getMatch(jo))
                }
            }

            // The count covers every kept meeting, while only the first five are returned for
            // display.
            count.postValue(getAnalysisCount(list))

            if (list.size > 5) list.subList(0, 5) else list
        }, object : Observer<List<AnalysisMatch>> {
            override fun onCompleted() {}

            override fun onError(e: Throwable?) {
                history.value = null
            }

            override fun onNext(list: List<AnalysisMatch>?) {
                history.value = list
            }
        })
    }

    /**
     * Both lookups return null until data holds a response, or when the id is absent from it.
     */
    fun getTeam(teamId: String): JSONObject? {
        return data.value?.optJSONObject("teams")?.optJSONObject(teamId)
    }

    fun getLeague(leagueId: String): JSONObject? {
        return data.value?.optJSONObject("matchevents")?.optJSONObject(leagueId)
    }

    /** 加载近期战绩
     * @param recentSameSide 同主客
     * @param recentSameLeague true 本赛事 false 全部
     */
    fun getRecent(recentHomeSide: Boolean, recentSameSide: Boolean, recentSameLeague: Boolean) {
        rx("", {
            val list = mutableListOf<AnalysisMatch>()

            if (recentHomeSide)
                data.value?.optJSONObject("history")?.optJSONArray("home")?.let {
                    for (i in 0 until it.length()) {
                        val jo = it.optJSONArray(i)
                            ?: continue
                        // recentSameSide keeps only games where this team played on the same side
                        // as now, and in that case recentSameLeague is ignored; otherwise
                        // recentSameLeague limits rows to the current leagueId.
                        if (recentSameSide) {
                            if (getMatchHomeId(jo) == homeId)
                                list.add(getMatch(jo))
                        } else if (!recentSameLeague || getMatchLeagueId(jo) == leagueId)
                            list.add(getMatch(jo))
                    }
                }
            else
                data.value?.optJSONObject("history")?.optJSONArray("away")?.let {
                    for (i in 0 until it.length()) {
                        val jo = it.optJSONArray(i)
                            ?: continue
                        if (recentSameSide) {
                            if (getMatchAwayId(jo) == awayId)
                                // Passing false makes getMatch compare against awayId when it sets
                                // isHome.
                                list.add(getMatch(jo, false))
                        } else if (!recentSameLeague || getMatchLeagueId(jo) == leagueId)
                            list.add(getMatch(jo, false))
                    }
                }

            // Unlike getHistory, the count is taken over the truncated list, so 12 rows give a
            // count of the first 10 only.
            val sub = if (list.size > 10) list.subList(0, 10) else list
            recentCount.postValue(getAnalysisCount(sub))
            sub
        }, object: Observer<List<AnalysisMatch>> {
            override fun onCompleted() {}

            override fun onError(e: Throwable?) {
                recent.value = null
            }

            override fun onNext(t: List<AnalysisMatch>?) {
                recent.value = t
            }
        })
    }
}
