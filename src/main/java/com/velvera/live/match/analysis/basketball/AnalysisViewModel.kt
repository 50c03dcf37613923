/*
 * Loads one match's analysis payload, keeps it in LiveData and turns its raw JSON arrays into
 * AnalysisMatch rows with tallies. analysis fetches the payload and stores its "data" object in
 * data. It records homeId, awayId and leagueId from the "info" array, then starts getHistory and
 * getRecent. Both of those read data.value, so they only find entries after a successful load.
 * Each filters rows from "result", maps them through getMatch and posts a list plus an
 * AnalysisCount. The getMatch helpers read fixed positions of a match array and resolve ids
 * against the "events" and "teams" objects.
 */
package com.velvera.live.match.analysis.basketball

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
    /**
     * Holds the "data" object of the last response, or null after a failed or empty load; every
     * lookup below reads from it.
     */
    val data by lazy { MutableLiveData<JSONObject>() }
    val history by lazy { MutableLiveData<List<AnalysisMatch>>() }
    val recent by lazy { MutableLiveData<List<AnalysisMatch>>() }
    val count by lazy { MutableLiveData<AnalysisCount>() }
    val recentCount by lazy { MutableLiveData<AnalysisCount>() }

    /**
     * Ids of the analysed match, set from the "info" array by analysis and compared against by
     * getMatch and the history and recent filters.
     */
    var homeId: String? = null
    var awayId: String? = null
    var leagueId: String? = null

    override fun createModel(): Model = Model

    /**
     * Shows loading, then on success stores the payload and starts both list loads; on error or a
     * missing "data" object it hides loading and sets data to null.
     */
    fun analysis(uid: Int?, mid: String?) {
        showLoading()
        model.analysis(uid, mid).subscribe(object : Observer<String> {
            override fun onCompleted() {}

            override fun onError(e: Throwable?) {
                hideLoading()
                data.value = null
            }

            override fun onNext(s: String?) {
                hideLoading()
                val response = JSONObject(s).optJSONObject("data")
                if (response != null) {
                    data.value = response
                    response.optJSONArray("info")?.let { match ->
                        homeId = getMatchHomeId(match)
                        awayId = getMatchAwayId(match)
                        leagueId = getMatchLeagueId(match)
                    }
                    // These run only after data.value is set because both build their lists from
                    // it; the arguments take every head-to-head match and the home team's recent
                    // matches unfiltered.
                    getHistory(false)
                    getRecent(true, false, false)
                    return
                }
                data.value = null
            }
        })
    }

    /**
     * Scores each match from the tracked team's side: with isHome false, homeScore 90 and
     * awayScore 100 give first 100 and second 90, a win. asiaResult and daxiaoResult are tallied
     * by sign alone; an empty list returns AnalysisCount() untouched.
     */
    fun getAnalysisCount(it: List<AnalysisMatch>): AnalysisCount {
        val count = AnalysisCount()
        for (item in it) {
            val first = if (item.isHome) item.homeScore else item.awayScore
            val second = if (item.isHome) item.awayScore else item.homeScore
            if (first > second) {
                count.win++
            } else if (first < second) {
                count.fail++
            } else {
                count.draw++
            }
            if (item.asiaResult > 0) {
                count.asiaWin++
            } else if (item.asiaResult < 0) {
                count.asiaFail++
            } else {
                count.asiaDraw++
            }
            if (item.daxiaoResult > 0) count.da++ else if (item.daxiaoResult < 0) count.xiao++ else count.zou++
        }
        return count
    }

    /**
     * Both return null when no load has succeeded or the id is absent.
     */
    fun getLeague(id: String) = data.value?.optJSONObject("events")?.optJSONObject(id)

    fun getTeam(id: String) = data.value?.optJSONObject("teams")?.optJSONObject(id)

    fun getMatchLeagueName(match: JSONArray?) =
        getMatchLeagueId(match)?.let { id -> getLeague(id)?.optString("name_zh") }

    /**
     * Position 2 of a match array holds the league id, position 6 the home team array and position
     * 7 the away team array, each with its id at index 0.
     */
    fun getMatchLeagueId(match: JSONArray?) =
        match?.optString(2)

    fun getMatchHomeName(match: JSONArray?) =
        getMatchHomeId(match)?.let { id -> getTeam(id)?.optString("name_zh") }

    fun getMatchHomeId(match: JSONArray?) =
        match?.optJSONArray(6)?.optString(0)

    // Sums the score entries at indices 2 to 6 of the team's array
    fun getMatchScore(match: JSONArray?, index: Int): Int {
        // A missing team array counts as 0, and optInt also yields 0 for any missing score entry.
        val score = match?.optJSONArray(index)
        return if (score != null) {
            score.optInt(2) + score.optInt(3) + score.optInt(4) + score.optInt(5) + score.optInt(6)
        } else {
            0
        }
    }

    fun getMatchAwayId(match: JSONArray?) =
        match?.optJSONArray(7)?.optString(0)

    fun getMatchAwayName(match: JSONArray?) =
        getMatchAwayId(match)?.let { id -> getTeam(id)?.optString("name_zh") }

    /**
     * Position 4 is treated as seconds and scaled to milliseconds, so 1000 becomes 1000000; a
     * missing value formats time 0.
     */
    fun getMatchTime(match: JSONArray?) =
        TimeFormatter.format((match?.optInt(4) ?: 0) * 1000L, "yy/MM/dd")

    fun getMatch(match: JSONArray, home: Boolean = true) = AnalysisMatch().apply {
        time = getMatchTime(match)
        league = getMatchLeagueName(match)
        homeId = getMatchHomeId(match)
        homeName = getMatchHomeName(match)
        homeScore = getMatchScore(match, 6)
        awayId = getMatchAwayId(match)
        awayName = getMatchAwayName(match)
        awayScore = getMatchScore(match, 7)
        // With home true the row is marked isHome when its home team is the analysed home team;
        // with home false, when its home team is the analysed away team.
        this.isHome = this.homeId == if (home) this@AnalysisViewModel.homeId else this@AnalysisViewModel.awayId
        // Takes the second comma-separated value of the entry, 0 when missing
        asia = match.optJSONArray(8)?.optString(0)?.split(",")?.getOrNull(1)?.toFloatOrNull() ?: 0f
        // Reads entry 2 of the same array in the same way, also falling back to 0.
        daxiao = match.optJSONArray(8)?.optString(2)?.split(",")?.getOrNull(1)?.toFloatOrNull() ?: 0f
    }

    fun getHistory(historySameSide: Boolean) {
        rx("", {
            val list = mutableListOf<AnalysisMatch>()
            data.value?.optJSONObject("result")?.optJSONArray("vs")
                ?.let { array ->
                    for (i in 0 until array.length()) {
                        val match = array.optJSONArray(i)
                        if (match != null) {
                            // With historySameSide only matches with the same home and away teams
                            // as the analysed match are kept; otherwise every non-null entry is.
                            if (!historySameSide || (getMatchHomeId(match) == homeId && getMatchAwayId(match) == awayId)) {
                                list.add(getMatch(match))
                            }
                        }
                    }
                }
            // count tallies every kept match, posted with postValue, while history receives at
            // most the first five.
            count.postValue(getAnalysisCount(list))
            if (list.size > 5) list.subList(0, 5) else list
        }, object : Observer<List<AnalysisMatch>> {
            override fun onCompleted() {}

            override fun onError(e: Throwable?) {
                history.value = null
            }

            override fun onNext(it: List<AnalysisMatch>?) {
                history.value = it
            }
        })
    }

    fun getRecent(recentHomeSide: Boolean, recentSameSide: Boolean, recentSameLeague: Boolean) {
        rx("", {
            val list = mutableListOf<AnalysisMatch>()
            // recentHomeSide picks the "home" or "away" list; recentSameSide takes precedence over
            // recentSameLeague, and with neither flag every non-null entry is kept.
            if (recentHomeSide) data.value?.optJSONObject("result")?.optJSONArray("home")?.let { array ->
                for (i in 0 until array.length()) {
                    val match = array.optJSONArray(i)
                    if (match != null) {
                        if ((if (recentSameSide) getMatchHomeId(match) == homeId else if (recentSameLeague) getMatchLeagueId(match) == leagueId else true)) {
                            list.add(getMatch(match))
                        }
                    }
                }
            } else
                data.value?.optJSONObject("result")?.optJSONArray("away")?.let { array ->
                    for (i in 0 until array.length()) {
                        val match = array.optJSONArray(i)
                        if (match != null) {
                            if ((if (recentSameSide) getMatchAwayId(match) == awayId else if (recentSameLeague) getMatchLeagueId(match) == leagueId else true)) {
                                // Passing home false makes isHome compare with awayId, so these
                                // rows are scored from the away team's side.
                                list.add(getMatch(match, false))
                            }
                        }
                    }
                }

            // Unlike getHistory, the tally here covers only the first ten matches, the same ones
            // that are shown.
            val result = if (list.size > 10) list.subList(0, 10) else list
            recentCount.postValue(getAnalysisCount(result))
            result
        }, object : Observer<List<AnalysisMatch>> {
            override fun onCompleted() {}

            override fun onError(e: Throwable?) {
                // A failure replaces the list with null rather than keeping the previous one.
                recent.value = null
            }

            override fun onNext(it: List<AnalysisMatch>?) {
                recent.value = it
            }
        })
    }

}
