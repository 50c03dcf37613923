/*
 * Builds the football analysis tab of a match room: it reads team and match ids from the hosting
 * RoomActivity, asks IndexViewModel for analysis data, and fills a set of cards each time that
 * data is emitted. History rows arrive as untyped lists whose fixed indexes hold the competition
 * id, team ids, scores and result labels. zkssHome filters those rows by the chosen mode, a
 * 6/10/20 count trims them, and calcZkss tallies them into CalcData for display. Card checkboxes
 * and count buttons re-run these steps on the stored data without fetching again. A detail/compare
 * button pair and a bottom tab bar decide which cards show and where the scroll view jumps.
 */
package com.velvera.live.match.analysis.football

import android.os.Handler
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.google.gson.internal.LinkedTreeMap
import com.velvera.base.fragment.BaseFragment
import com.velvera.base.util.gone
import com.velvera.base.util.isVisible
import com.velvera.base.util.load
import com.velvera.base.util.toInt
import com.velvera.base.util.visible
import com.velvera.base.widget.LineChartView
import com.velvera.live.R
import com.velvera.live.entity.AnalysisBqcData
import com.velvera.live.entity.AnalysisData
import com.velvera.live.entity.AnalysisHistory
import com.velvera.live.entity.GoalDistribution
import com.velvera.live.entity.GoalDistributionSub
import com.velvera.live.entity.JFRankData
import com.velvera.live.entity.RecentMatch
import com.velvera.live.match.index.IndexViewModel
import com.velvera.live.networks.JsonUtil
import com.velvera.live.room.RoomActivity
import com.velvera.live.widget.LinePointView
import kotlinx.android.synthetic.main.fragment_match_detail_football_analysis_new.*

class NAnalysisFragment : BaseFragment<IndexViewModel>() {
    companion object {
        /**
         * Picks the analysis fragment by sport type: 2 gives the basketball fragment, and every
         * other value, null included, gives this football one.
         */
        fun newAnalysisFragment(integer: Int?): BaseFragment<IndexViewModel> {
            return when (integer) {
                2 -> {//篮球
                    com.velvera.live.match.analysis.basketball.NAnalysisFragment()
                }
                else -> {//其它默认足球
                    NAnalysisFragment()
                }
            }
        }
    }

    // Each host value is read from the RoomActivity on first access and then cached. If the
    // fragment is not attached to a RoomActivity at that moment, the cached value stays null for
    // the fragment's lifetime, so first use must come after attachment, as it does in
    // onContentViewCreated.
    private val matchType by lazy { (activity as? RoomActivity)?.matchType }
    private val matchId by lazy { (activity as? RoomActivity)?.matchId }
    private val homeName by lazy { (activity as? RoomActivity)?.homeName }
    private val homeLogo by lazy { (activity as? RoomActivity)?.homeLogo }
    private val awayName by lazy { (activity as? RoomActivity)?.awayName }
    private val awayLogo by lazy { (activity as? RoomActivity)?.awayLogo }
    private val homeId by lazy { (activity as? RoomActivity)?.homeId }
    private val awayId by lazy { (activity as? RoomActivity)?.awayId }
    private val competitionId by lazy { (activity as? RoomActivity)?.competitionId }

    // Adapters are created once on first use and then reused, so each data emission only replaces
    // their contents instead of building new adapters.
    private val bqcAdapter: AnalysisBqcAdapter by lazy(NAnalysisFragmentBqcAdapterClosure2)
    private val rmHomeAdapter: AnalysisRMAdapter by lazy(NAnalysisFragmentRmHomeAdapterClosure2)
    private val rmAwayAdapter: AnalysisRMAdapter by lazy(NAnalysisFragmentRmAwayAdapterClosure2)
    private val jfHomeAdapter: AnalysisJFAdapter by lazy(NAnalysisFragmentJfHomeAdapterClosure2)
    private val jfAwayAdapter: AnalysisJFAdapter by lazy(NAnalysisFragmentJfAwayAdapterClosure2)
    // The team id passed to the adapter is converted once, when the adapter is first created.
    private val historyHomeAdapter by lazy { AnalysisHistoryAdapter(6, toInt(homeId)) }
    private val historyAwayAdapter by lazy { AnalysisHistoryAdapter(6, toInt(awayId)) }
    private val vsAdapter: AnalysisVSAdapter by lazy(NAnalysisFragmentVsAdapterClosure2)

    // Tally of one team's matches, filled by calcZkss. win, pin and lose count results; ywin,
    // ylose and zou, and dl, zl and xl, count the label columns; j and s sum goals; calc turns the
    // counts into integer percentages.
    class CalcData {
        var win = 0
        var pin = 0
        var lose = 0

        var zou = 0
        var ywin = 0
        var ylose = 0

        var dl = 0
        var zl = 0
        var xl = 0

        var j = 0
        var s = 0

        var sl = 0
        var ysl = 0

        var ysll = 0
        var dxl = 0

        // Turns counts into percentages truncated toward zero, skipping any group whose total is
        // zero so that its percentages stay 0. Example: win 3, pin 1, lose 2 gives total 6 and sl
        // 50; ywin 1, ylose 1, zou 1 gives ysl 33 and ysll 33.
        fun calc() {

            var total = win + lose + pin
            if (total != 0) {
                sl = (win.toFloat() / total * 100).toInt()
            }

            total = ywin + ylose + zou
            if (total != 0) {
                ysl = (ywin.toFloat() / total * 100).toInt()
                ysll = (ylose.toFloat() / total * 100).toInt()
            }

            total = dl + xl + zl
            if (total != 0) {
                dxl = (dl.toFloat() / total * 100).toInt()
            }
        }
    }

    // Tallies filtered history rows for the team with this id. Row index 15 is matched against the
    // da and xiao strings and index 13 against yin and shu, with any other value going to zl or
    // zou. Index 10 holds the full-time score as two numbers joined by a dash. Only index 6
    // decides whether the team is the home side, so every other row is read from the away side.
    // Example: id 7, row[6] 7 with "2-1" gives win+1 and j+2; row[6] 9 with "1-3" gives win+1 and
    // j+3.
    private fun calcZkss(list: List<List<Any>>, id: Int): CalcData {
        val da = getString(R.string.da)
        val xiao = getString(R.string.xiao)
        val yin = getString(R.string.yin)
        val shu = getString(R.string.shu)
        val result = CalcData()
        list.forEach { vsHistoryBean ->
            if (vsHistoryBean[15] == da) {
                result.dl++
            } else if (vsHistoryBean[15] == xiao){
                result.xl++
            } else {
                result.zl++
            }
            when (vsHistoryBean[13]) {
                yin -> result.ywin++
                shu -> result.ylose++
                else -> result.zou++
            }

            // The score must contain a dash, because both parts are read.
            val vvd = (vsHistoryBean[10] as String).split("-")
            val hd = toInt(vvd[0])
            val vd = toInt(vvd[1])

            // Gson stores untyped JSON numbers as Double, so ids are cast to Double and truncated
            // before they are compared with the Int id.
            if (((vsHistoryBean[6] as Double).toInt()) == id) {
                if (hd > vd) {
                    result.j += hd
                    result.win++
                } else if (hd < vd) {
                    result.s += hd
                    result.lose++
                } else {
                    result.pin++
                }
            } else {
                //客队
                if (hd < vd) {
                    result.j += vd
                    result.win++
                } else if (hd > vd) {
                    result.s += vd
                    result.lose++
                } else {
                    result.pin++
                }
            }
        }
        // Percentages are derived once, after all rows are counted.
        result.calc()
        return result
    }

    // Counts rows where the team with this id plays on the side given by homeOrAway (6 for home, 8
    // for away, the row indexes of the two team ids), and where the half-time result label
    // followed by the full-time result label equals key. Results are read from that team's side:
    // with homeOrAway 8, half "1-0" and full "1-2" give lose followed by win.
    private fun getBqcHA(list: List<List<Any>>, key: String, homeOrAway: Int, id: Int): Int {
        var count = 0
        val win = getString(R.string.win)
        val pin = getString(R.string.pin)
        val lose = getString(R.string.lose)
        list.forEach {
            // Index 11 holds the half-time score and index 10 the full-time score, both as two
            // numbers joined by a dash.
            val halfScore = (it[11] as String).split("-")
            val score = (it[10] as String).split("-")

            // Rows where the team is on the other side are skipped; the caller makes a second call
            // with the other index to count those.
            if (((it[homeOrAway] as Double).toInt()) == id) {

                val value = when (homeOrAway) {
                    6 -> {
                        //主队
                        val half =
                            if (toInt(halfScore[0]) > toInt(halfScore[1])) {
                                win
                            } else if (toInt(halfScore[0]) < toInt(halfScore[1])) {
                                lose
                            } else {
                                pin
                            }
                        val finish = if (toInt(score[0]) > toInt(score[1])) {
                            win
                        } else if (toInt(score[0]) < toInt(score[1])) {
                            lose
                        } else {
                            pin
                        }
                        half + finish
                    }
                    8 -> {
                        //客队
                        val half =
                            if (toInt(halfScore[0]) < toInt(halfScore[1])) {
                                win
                            } else if (toInt(halfScore[0]) > toInt(halfScore[1])) {
                                lose
                            } else {
                                pin
                            }
                        val finish = if (toInt(score[0]) < toInt(score[1])) {
                            win
                        } else if (toInt(score[0]) > toInt(score[1])) {
                            lose
                        } else {
                            pin
                        }
                        half + finish
                    }
                    else -> {
                        ""
                    }
                }

                if (key == value) {
                    count++
                }
            }
        }
        return count
    }

    // Shows the half/full-time card only when both team histories have rows. It renders the card
    // once with the current filter state and wires the filter controls to re-render from the same
    // history.
    private fun updateBqc(history: AnalysisHistory?) {
        if (history == null || history.home.isNullOrEmpty() || history.away.isNullOrEmpty()) {
            gone(cvBqc)
            return
        }
        visible(cvBqc)

        homeBqcLogo.load(homeLogo)
        tvBqcHome.text = homeName
        tvBqcAway.text = awayName
        awayBqcLogo.load(awayLogo)
        recyclerBqc.adapter = bqcAdapter
        updateBqcTzkTss(history)

        //单选按钮当作可反选的开关使用
        var isBqcTzk = cvBqcTzk.isChecked
        cvBqcTzk.setOnClickListener {
            isBqcTzk = !isBqcTzk
            cvBqcTzk.isChecked = isBqcTzk
            updateBqcTzkTss(history)
        }
        var isBqcTss = cvBqcTss.isChecked
        cvBqcTss.setOnClickListener {
            isBqcTss = !isBqcTss
            cvBqcTss.isChecked = isBqcTss
            updateBqcTzkTss(history)
        }
        // The count buttons need no state of their own, because updateBqcHomeAway reads which one
        // is checked.
        rbBqcSix.setOnClickListener { updateBqcTzkTss(history) }
        rbBqcTen.setOnClickListener { updateBqcTzkTss(history) }
        rbBqcTwenty.setOnClickListener { updateBqcTzkTss(history) }
    }

    // Fills the half/full-time card from two filtered lists: list is the home team's history and
    // vs is the away team's, as updateBqcTzkTss passes them. Both are cut to the checked count (6,
    // 10 or 20, defaulting to 6). The appearances of each team as home side and as away side are
    // counted for the headers, and for each of the nine keys the matching rows are counted per
    // side and summed.
    private fun updateBqcHomeAway(list: List<List<Any>>, vs: List<List<Any>>) {

        val num = if (rbBqcSix.isChecked) {
            6
        } else if (rbBqcTen.isChecked) {
            10
        } else if (rbBqcTwenty.isChecked) {
            20
        } else {
            6
        }

        // coerceAtMost keeps the cut inside the list: 4 rows with a count of 10 give all 4 rows,
        // and an empty list gives an empty view.
        val newList = list.subList(0, list.size.coerceAtMost(num))
        val newVsList = vs.subList(0, vs.size.coerceAtMost(num))

        var homeHome = 0
        var homeAway = 0
        newList.forEach {
            if (((it[6]) as Double).toInt() == toInt(homeId)) {
                homeHome++
            }
            if (((it[8]) as Double).toInt() == toInt(homeId)) {
                homeAway++
            }
        }

        val zhu = getString(R.string.zhu)
        val ke = getString(R.string.ke)
        val zong = getString(R.string.zong)

        // Each header is a label followed by a count in brackets: three games as home side and two
        // as away side give 3, 2 and a total of 5.
        tvBqcHome1.text = "$zhu($homeHome)"
        tvBqcHome2.text = "$ke($homeAway)"
        tvBqcHome3.text = "$zong(${homeAway + homeHome})"

        var awayHome = 0
        var awayAway = 0
        newVsList.forEach {
            if (((it[6]) as Double).toInt() == toInt(awayId)) {
                awayHome++
            }
            if (((it[8]) as Double).toInt() == toInt(awayId)) {
                awayAway++
            }
        }

        tvBqcAway1.text = "$zhu($awayHome)"
        tvBqcAway2.text = "$ke($awayAway)"
        tvBqcAway3.text = "$zong(${awayHome + awayAway})"

        // Key order sets row order in the adapter. getBqcHA compares each key with a half-time
        // label joined to a full-time label.
        val keys = arrayListOf(
            getString(R.string.ss),
            getString(R.string.sp),
            getString(R.string.sf),
            getString(R.string.ps),
            getString(R.string.pp),
            getString(R.string.pf),
            getString(R.string.fs),
            getString(R.string.fp),
            getString(R.string.ff)
        )

        val dataList = arrayListOf<AnalysisBqcData>()
        keys.forEach {
            val item = AnalysisBqcData()
            item.key = it


            // home1 counts the home team's rows as home side and home2 as away side, so home3
            // covers both; away1 to away3 do the same for the away team's list.
            item.home1 = getBqcHA(newList, it, 6, toInt(homeId))
            item.home2 = getBqcHA(newList, it, 8, toInt(homeId))
            item.home3 = item.home1 + item.home2

            item.away1 = getBqcHA(newVsList, it, 6, toInt(awayId))
            item.away2 = getBqcHA(newVsList, it, 8, toInt(awayId))
            item.away3 = item.away1 + item.away2

            dataList.add(item)
        }

        bqcAdapter.setData(dataList)
    }

    // Maps the two checkboxes to a zkssHome mode: tzk alone gives 1 (same home and away teams),
    // tss alone gives 2 (same competition), both give 3, and neither gives 0, which keeps every
    // row. Both histories are filtered with the same mode before the table is rebuilt.
    private fun updateBqcTzkTss(history: AnalysisHistory) {
        val tzk = cvBqcTzk.isChecked
        val tss = cvBqcTss.isChecked
        val id = if (tzk && tss) {
            3
        } else if (tzk && !tss) {
            1
        } else if (!tzk && tss) {
            2
        } else {
            0
        }

        val home = zkssHome(id, history.home)
        val away = zkssHome(id, history.away)
        updateBqcHomeAway(home, away)
    }

    // Hides the card when there is no data or when either side arrived as a string rather than an
    // object. Otherwise it converts each side's Gson map into GoalDistributionSub and reads
    // all.scored, a list of six time sections whose first element is the goal count.
    private fun updateGoalDistribution(data: GoalDistribution?) {

        if (data == null || data.home is String || data.away is String) {
            gone(cvGoalDistribution)
            return
        }
        visible(cvGoalDistribution)

        val homeScore =
            JsonUtil.convertLinkedTreeMapToObject<GoalDistributionSub>(
                data.home as LinkedTreeMap<*, *>,
                GoalDistributionSub::class.java
            )
        val awayScore =
            JsonUtil.convertLinkedTreeMapToObject<GoalDistributionSub>(
                data.away as LinkedTreeMap<*, *>,
                GoalDistributionSub::class.java
            )

        var count = 0
        var sectionIndex = 0

        // The totals sum the first element of every section and fall back to 0 when all or scored
        // is absent.
        val homeTotal = homeScore.all?.scored?.sumBy { it[0] } ?: 0
        val awayTotal = awayScore.all?.scored?.sumBy { it[0] } ?: 0

        // Finds the section with the most goals from both teams. The strict comparison keeps the
        // earliest section on a tie, and with no goals sectionIndex stays 0. Example: home
        // 2,1,0,3,1,2 and away 1,1,2,1,0,3 combine to 3,2,2,4,1,5, so section 5 wins with count 5
        // out of 17, shown as 29.4%.
        for (i in 0 until 6) {
            val homeCount = homeScore.all?.scored?.getOrNull(i)?.getOrNull(0) ?: 0
            val awayCount = awayScore.all?.scored?.getOrNull(i)?.getOrNull(0) ?: 0
            val total = homeCount + awayCount
            if (total > count) {
                count = total
                sectionIndex = i
            }
        }
        val section = arrayListOf("0’-15’", "15’-30’", "30’-45’", "45’-60’", "60’-75’", "75’-90’")

        val ldzyjqtime = getString(R.string.ldzyjqtime)
        val zb = getString(R.string.zb)

        tvJqTips.text =
            "$ldzyjqtime${section[sectionIndex]}，$zb" + "%.1f".format(
                count.toFloat() / (homeTotal + awayTotal) * 100
            ) + "%"

        // The chart receives the same section index that the tip text names.
        lineJqGoal.index = sectionIndex

        tvJqHomeScore0.text = homeScore.all?.scored?.getOrNull(0)?.getOrNull(0).toString()
        tvJqHomeScore1.text = homeScore.all?.scored?.getOrNull(1)?.getOrNull(0).toString()
        tvJqHomeScore2.text = homeScore.all?.scored?.getOrNull(2)?.getOrNull(0).toString()
        tvJqHomeScore3.text = homeScore.all?.scored?.getOrNull(3)?.getOrNull(0).toString()
        tvJqHomeScore4.text = homeScore.all?.scored?.getOrNull(4)?.getOrNull(0).toString()
        tvJqHomeScore5.text = homeScore.all?.scored?.getOrNull(5)?.getOrNull(0).toString()
        tvJqAwayScore0.text = awayScore.all?.scored?.getOrNull(0)?.getOrNull(0).toString()
        tvJqAwayScore1.text = awayScore.all?.scored?.getOrNull(1)?.getOrNull(0).toString()
        tvJqAwayScore2.text = awayScore.all?.scored?.getOrNull(2)?.getOrNull(0).toString()
        tvJqAwayScore3.text = awayScore.all?.scored?.getOrNull(3)?.getOrNull(0).toString()
        tvJqAwayScore4.text = awayScore.all?.scored?.getOrNull(4)?.getOrNull(0).toString()
        tvJqAwayScore5.text = awayScore.all?.scored?.getOrNull(5)?.getOrNull(0).toString()
        tvJqHomeScoreAll.text = homeTotal.toString()
        tvJqAwayScoreAll.text = awayTotal.toString()
    }

    // Starts the page in detail mode by hiding both summary cards and the cvTzk and lvEasyGoal
    // views, then binds the two mode buttons. Detail re-shows each detail card whose data exists,
    // and shows tvNoData only when the table is missing and no other detail section has data.
    // Compare shows the summary cards that have data plus cvTzk and lvEasyGoal, and hides every
    // detail card.
    private fun updateHeader(data: AnalysisData?) {
        if (data == null) return

        // This must run after the summary updates in the observer, because they make these cards
        // visible; hiding them here leaves detail mode as the starting view.
        gone(cvHistorySummary)
        gone(cvHisSummary)

        gone(cvTzk)
        gone(lvEasyGoal)

        rbDetail.setOnClickListener {
            gone(cvHistorySummary)
            gone(cvHisSummary)

            var empty = false
            if (data.table != null) {
                visible(cvJf)
            } else {
                empty = true
            }
            if (!data.history?.vs.isNullOrEmpty()) {
                visible(cvHistoryVsCard)
                empty = false
            }
            if (data.recent_match != null) {
                visible(cvRecentMatch)
                empty = false
            }
            if (data.history != null) {
                visible(cvHistory)
                empty = false
            }
            if (!data.history?.home.isNullOrEmpty() && !data.history?.away.isNullOrEmpty()) {
                visible(cvBqc)
                empty = false
            }

            if (empty) {
                visible(tvNoData)
            } else {
                gone(tvNoData)
            }

            gone(cvTzk)
            gone(lvEasyGoal)
        }
        rbCompare.setOnClickListener {
            if (!data.history?.vs.isNullOrEmpty()) {
                visible(cvHistorySummary)
            }
            if (!data.history?.home.isNullOrEmpty() && !data.history?.away.isNullOrEmpty()) {
                visible(cvHisSummary)
            }

            visible(cvTzk)
            visible(lvEasyGoal)

            gone(cvJf)
            gone(cvHistoryVsCard)
            gone(cvRecentMatch)
            gone(cvHistory)
            gone(cvBqc)
        }
    }

    // Shows the recent-history card for any non-null history and binds two independent control
    // groups, one per team, each of which re-renders only its own side. Both sides are then
    // rendered once with the current control state.
    private fun updateHistory(history: AnalysisHistory?) {
        if (history == null) {
            gone(cvHistory)
            return
        }
        visible(cvHistory)

        homeHistoryLogo.load(homeLogo)
        awayHistoryLogo.load(awayLogo)

        //主队
        var isHomeHistoryTzk = cvHistoryTzk.isChecked
        cvHistoryTzk.setOnClickListener {
            isHomeHistoryTzk = !isHomeHistoryTzk
            cvHistoryTzk.isChecked = isHomeHistoryTzk
            updateHistoryHome(history)
        }
        var isHomeHistoryTss = cvHistoryTss.isChecked
        cvHistoryTss.setOnClickListener {
            isHomeHistoryTss = !isHomeHistoryTss
            cvHistoryTss.isChecked = isHomeHistoryTss
            updateHistoryHome(history)
        }
        rbHistorySix.setOnClickListener { updateHistoryHome(history) }
        rbHistoryTen.setOnClickListener { updateHistoryHome(history) }
        rbHistoryTwenty.setOnClickListener { updateHistoryHome(history) }

        //客队
        var isAwayHistoryTzk = cvHistoryAwayTzk.isChecked
        // The away controls keep their own flags, so filtering one team's list leaves the other
        // team's list as it was.
        cvHistoryAwayTzk.setOnClickListener {
            isAwayHistoryTzk = !isAwayHistoryTzk
            cvHistoryAwayTzk.isChecked = isAwayHistoryTzk
            updateHistoryAway(history)
        }
        var isAwayHistoryTss = cvHistoryAwayTss.isChecked
        cvHistoryAwayTss.setOnClickListener {
            isAwayHistoryTss = !isAwayHistoryTss
            cvHistoryAwayTss.isChecked = isAwayHistoryTss
            updateHistoryAway(history)
        }
        rbHistoryAwaySix.setOnClickListener { updateHistoryAway(history) }
        rbHistoryAwayTen.setOnClickListener { updateHistoryAway(history) }
        rbHistoryAwayTwenty.setOnClickListener { updateHistoryAway(history) }

        updateHistoryHome(history)
        updateHistoryAway(history)
    }

    // Renders the away team's history. The checkbox pair picks the zkssHome mode as in
    // updateBqcTzkTss, and the checked button picks 6, 10 or 20 rows (6 if none is checked). The
    // trimmed list feeds both the adapter and calcZkss with the away team's id. The four label
    // views then show the goal sum, then the win, yin and da percentages, each with its three
    // counts.
    private fun updateHistoryAway(history: AnalysisHistory) {

        val tzk = cvHistoryAwayTzk.isChecked
        val tss = cvHistoryAwayTss.isChecked
        val id = if (tzk && tss) {
            3
        } else if (tzk && !tss) {
            1
        } else if (!tzk && tss) {
            2
        } else {
            0
        }

        val num = if (rbHistoryAwaySix.isChecked) {
            6
        } else if (rbHistoryAwayTen.isChecked) {
            10
        } else if (rbHistoryAwayTwenty.isChecked) {
            20
        } else {
            6
        }

        // Filtering happens before trimming, so the count applies to matching rows: 15 rows of
        // which 8 match mode 2, with a count of 6, show the first 6 matches.
        val newList = zkssHome(id, history.away)
        val subList = newList.subList(0, newList.size.coerceAtMost(num))

        rvAwayHistory.adapter = historyAwayAdapter
        historyAwayAdapter.data = subList
        //数据 chang jingshi ： jin shi 胜率 胜 平 负 赢率 赢 走 输 大球率 大 走 小

        val changTips = getString(R.string.chang)
        val jingshi = getString(R.string.jinshi)
        val jin = getString(R.string.jin)
        val shi = getString(R.string.shi)
        val winRate = getString(R.string.winRate)
        val win = getString(R.string.win)
        val pin = getString(R.string.pin)
        val lose = getString(R.string.lose)

        val yinRate = getString(R.string.yinRate)
        val yin = getString(R.string.yin)
        val zhou = getString(R.string.zhou)
        val shu = getString(R.string.shu)

        val daRate = getString(R.string.daRate)
        val da = getString(R.string.da)
        val xiao = getString(R.string.xiao)

        // The header count is the trimmed size, which is below the chosen count when fewer rows
        // match.
        tvAwayHistoryCC.text = "${subList.size}$changTips"
        val data = calcZkss(subList, toInt(awayId))

        alAwayHistoryJS.setTitle(jingshi)
        // The goal figure is j plus s, the two sums calcZkss keeps for won and lost games; drawn
        // games add to neither sum.
        alAwayHistoryJS.setScore("${data.j + data.s}")
        alAwayHistoryJS.setBottom("$jin${data.j}$shi${data.s}")

        alAwayHistorySL.setTitle(winRate)
        alAwayHistorySL.setScore("${data.sl}%")
        alAwayHistorySL.setBottom("${data.win}$win${data.pin}$pin${data.lose}$lose")

        alAwayHistoryYL.setTitle(yinRate)
        alAwayHistoryYL.setScore("${data.ysl}%")
        alAwayHistoryYL.setBottom("${data.ywin}$yin${data.zou}$zhou${data.ylose}$shu")

        alAwayHistoryDL.setTitle(daRate)
        alAwayHistoryDL.setScore("${data.dxl}%")
        alAwayHistoryDL.setBottom("${data.dl} $da ${data.zl} $zhou ${data.xl} $xiao")
    }

    // Mirrors updateHistoryAway for the home team, reading the home controls and history.home and
    // tallying with homeId.
    private fun updateHistoryHome(history: AnalysisHistory) {

        val tzk = cvHistoryTzk.isChecked
        val tss = cvHistoryTss.isChecked
        val id = if (tzk && tss) {
            3
        } else if (tzk && !tss) {
            1
        } else if (!tzk && tss) {
            2
        } else {
            0
        }

        val num = if (rbHistorySix.isChecked) {
            6
        } else if (rbHistoryTen.isChecked) {
            10
        } else if (rbHistoryTwenty.isChecked) {
            20
        } else {
            6
        }

        val newList = zkssHome(id, history.home)
        val subList = newList.subList(0, newList.size.coerceAtMost(num))

        rvHomeHistory.adapter = historyHomeAdapter
        historyHomeAdapter.data = subList
        //数据 chang jingshi ： jin shi 胜率 胜 平 负 赢率 赢 走 输 大球率 大 走 小

        val changTips = getString(R.string.chang)
        val jingshi = getString(R.string.jinshi)
        val jin = getString(R.string.jin)
        val shi = getString(R.string.shi)
        val winRate = getString(R.string.winRate)
        val win = getString(R.string.win)
        val pin = getString(R.string.pin)
        val lose = getString(R.string.lose)

        val yinRate = getString(R.string.yinRate)
        val yin = getString(R.string.yin)
        val zhou = getString(R.string.zhou)
        val shu = getString(R.string.shu)

        val daRate = getString(R.string.daRate)
        val da = getString(R.string.da)
        val xiao = getString(R.string.xiao)

        tvHomeHistoryCC.text = "${subList.size}$changTips"
        val data = calcZkss(subList, toInt(homeId))

        alHomeHistoryJS.setTitle(jingshi)
        alHomeHistoryJS.setScore("${data.j + data.s}")
        alHomeHistoryJS.setBottom("$jin${data.j}$shi${data.s}")

        alHomeHistorySL.setTitle(winRate)
        alHomeHistorySL.setScore("${data.sl}%")
        alHomeHistorySL.setBottom("${data.win}$win${data.pin}$pin${data.lose}$lose")

        alHomeHistoryYL.setTitle(yinRate)
        alHomeHistoryYL.setScore("${data.ysl}%")
        alHomeHistoryYL.setBottom("${data.ywin}$yin${data.zou}$zhou${data.ylose}$shu")

        alHomeHistoryDL.setTitle(daRate)
        alHomeHistoryDL.setScore("${data.dxl}%")
        alHomeHistoryDL.setBottom("${data.dl}$da${data.zl}$zhou${data.xl}$xiao")
    }

    // Shows the summary card when either team has history, binds its filter controls and renders
    // it once. Unlike the half/full-time card, one team's history is enough to show it.
    private fun updateHistorySummary(history: AnalysisHistory?) {

        if (history == null || (history.home.isNullOrEmpty() && history.away.isNullOrEmpty())) {
            gone(cvHisSummary)
            return
        }
        visible(cvHisSummary)

        homeHisSummaryLogo.load(homeLogo)
        tvHomeHisSummary.text = homeName
        tvAwayHisSummary.text = awayName
        awayHisSummaryLogo.load(awayLogo)

        var isHisSummaryTzk = rbHisSummaryTzk.isChecked
        rbHisSummaryTzk.setOnClickListener {
            isHisSummaryTzk = !isHisSummaryTzk
            rbHisSummaryTzk.isChecked = isHisSummaryTzk
            updateHistorySummaryData(history)
        }
        var isHisSummaryTss = rbHisSummaryTss.isChecked
        rbHisSummaryTss.setOnClickListener {
            isHisSummaryTss = !isHisSummaryTss
            rbHisSummaryTss.isChecked = isHisSummaryTss
            updateHistorySummaryData(history)
        }
        rbHisSummarySix.setOnClickListener { updateHistorySummaryData(history) }
        rbHisSummaryTen.setOnClickListener { updateHistorySummaryData(history) }
        rbHisSummaryTwenty.setOnClickListener { updateHistorySummaryData(history) }

        updateHistorySummaryData(history)
    }

    // Tallies both teams' histories with one shared filter and count, then fills the goal and
    // conceded rows and the three rate rows, each setting a home value against an away value on a
    // LineChartView. Each rate row also drives a detail panel. Its title and logos are set here,
    // and its point lists come from the helper objects applied to the same trimmed lists.
    private fun updateHistorySummaryData(history: AnalysisHistory) {
        val tzk = rbHisSummaryTzk.isChecked
        val tss = rbHisSummaryTss.isChecked
        val id = if (tzk && tss) {
            3
        } else if (tzk && !tss) {
            1
        } else if (!tzk && tss) {
            2
        } else {
            0
        }

        val num = if (rbHisSummarySix.isChecked) {
            6
        } else if (rbHisSummaryTen.isChecked) {
            10
        } else if (rbHisSummaryTwenty.isChecked) {
            20
        } else {
            6
        }

        val homeList = zkssHome(id, history.home)
        val homeSubList = homeList.subList(0, homeList.size.coerceAtMost(num))
        val homeData = calcZkss(homeSubList, toInt(homeId))

        val awayList = zkssHome(id, history.away)
        val awaySubList = awayList.subList(0, awayList.size.coerceAtMost(num))
        val awayData = calcZkss(awaySubList, toInt(awayId))

        // Average goals per shown match, with 0 for an empty list so there is no division by zero.
        // Example: j 9 over 6 matches shows "9(1.5)".
        val homeAvgGoal = if (homeSubList.isNotEmpty()) {
            homeData.j.toFloat() / homeSubList.size
        } else {
            0f
        }

        val awayAvgGoal = if (awaySubList.isNotEmpty()) {
            awayData.j.toFloat() / awaySubList.size
        } else {
            0f
        }

        alHistoryJQ.let { alhistoryJQ ->
            alhistoryJQ.findViewById<TextView>(R.id.tvName).text = getString(R.string.goal)
            alhistoryJQ.findViewById<TextView>(R.id.tvHome).text = "${homeData.j}(${"%.1f".format(homeAvgGoal)})"
            alhistoryJQ.findViewById<TextView>(R.id.tvVisit).text = "(${"%.1f".format(awayAvgGoal)})${awayData.j}"
            alhistoryJQ.findViewById<LineChartView>(R.id.lineChart).also {
                it.valueHome = homeData.j
                it.valueVisit = awayData.j
            }
        }

        //---------赛事概括 失球部分---------

        val homeAvgGoalLose = if (homeSubList.isNotEmpty()) {
            homeData.s.toFloat() / homeSubList.size
        } else {
            0f
        }

        val awayAvgGoalLose = if (awaySubList.isNotEmpty()) {
            awayData.s.toFloat() / awaySubList.size
        } else {
            0f
        }

        alHistorySQ.let { alHistorySQ ->
            alHistorySQ.findViewById<TextView>(R.id.tvName).text = getString(R.string.shiqiu)
            alHistorySQ.findViewById<TextView>(R.id.tvHome).text = "${homeData.s}(${"%.1f".format(homeAvgGoalLose)})"
            alHistorySQ.findViewById<TextView>(R.id.tvVisit).text = "(${"%.1f".format(awayAvgGoalLose)})${awayData.s}"
            alHistorySQ.findViewById<LineChartView>(R.id.lineChart).also {
                it.valueHome = homeData.s
                it.valueVisit = awayData.s
            }
        }

        //胜率

        val selectFunc = NAnalysisFragmentUpdateHistorySummaryDataSelectFuncClosure

        // Sets a detail panel's title and both team logos; it is called once for each rate row.
        fun updateDetail(lv: View, title: String) {
            lv.findViewById<TextView>(R.id.tvTitle).text = title
            lv.findViewById<ImageView>(R.id.imgHome).load(homeLogo)
            lv.findViewById<ImageView>(R.id.imgAway).load(awayLogo)
        }

        val winRate = getString(R.string.winRate)
        val daRate = getString(R.string.daRate)

        alHistorySL.let {
            it.findViewById<TextView>(R.id.tvName).text = "$winRate%"
            it.findViewById<TextView>(R.id.tvHome).text = "${homeData.sl}"
            it.findViewById<TextView>(R.id.tvVisit).text = "${awayData.sl}"
            it.findViewById<LineChartView>(R.id.lineChart).also {
                it.valueHome = homeData.sl
                it.valueVisit = awayData.sl
            }
        }

        updateDetail(lvSLDetail, winRate)

        // Each rate row keeps its own open flag, captured by its click listener. The win-rate and
        // yin rows start with false and the da row with true, and selectFunc is called once with
        // that starting flag before any click.
        var sLSelect = false
        alHistorySL.setOnClickListener {
            sLSelect = !sLSelect
            selectFunc(it.findViewById<TextView>(R.id.tvName), sLSelect, lvSLDetail)
        }

        selectFunc(alHistorySL.findViewById<TextView>(R.id.tvName), sLSelect, lvSLDetail)

        val getList = NAnalysisFragmentUpdateHistorySummaryDataGetListClosure
        // Both teams' panels take points from the same trimmed lists used for the tallies, with
        // each team's id passed to the helper.
        lvSLDetail.findViewById<LinePointView>(R.id.homeLinePoint).addPointList(getList(homeSubList, toInt(homeId)))
        lvSLDetail.findViewById<LinePointView>(R.id.awayLinePoint).addPointList(getList(awaySubList, toInt(awayId)))


        //赢率

        val shuYin = getString(R.string.shuyin)
        alHistoryYL.let {
            it.findViewById<TextView>(R.id.tvName).text = "$shuYin%"
            // tvHome shows ysl with ysll in brackets and tvVisit shows them in the reverse order,
            // so each side's pair reads outward from the chart.
            it.findViewById<TextView>(R.id.tvHome).text = "${homeData.ysl}(${homeData.ysll})"
            it.findViewById<TextView>(R.id.tvVisit).text = "(${awayData.ysll})${awayData.ysl}"
            it.findViewById<LineChartView>(R.id.lineChart).also {
                it.valueHome = homeData.ysl
                it.valueVisit = awayData.ysl
            }
        }

        updateDetail(lvYLDetail, getString(R.string.yinRate))

        var yLSelect = false
        alHistoryYL.setOnClickListener {
            yLSelect = !yLSelect
            selectFunc(it.findViewById<TextView>(R.id.tvName), yLSelect, lvYLDetail)
        }

        selectFunc(alHistoryYL.findViewById<TextView>(R.id.tvName), yLSelect, lvYLDetail)

        val yin = getString(R.string.yin)
        val shu = getString(R.string.lose)
        val da = getString(R.string.da)
        val xiao = getString(R.string.xiao)

        // The yin and lose strings are handed to the helper object, and its result for each team's
        // list is passed to addPointList.
        val getYlList = NAnalysisFragmentUpdateHistorySummaryDataGetYlListClosure(yin, shu)

        lvYLDetail.findViewById<LinePointView>(R.id.homeLinePoint).addPointList(getYlList(homeSubList))
        lvYLDetail.findViewById<LinePointView>(R.id.awayLinePoint).addPointList(getYlList(awaySubList))

        //大小率

        alHistoryDL.let {
            it.findViewById<TextView>(R.id.tvName).text = "$daRate%"
            it.findViewById<TextView>(R.id.tvHome).text = "${homeData.dxl}"
            it.findViewById<TextView>(R.id.tvVisit).text = "${awayData.dxl}"
            it.findViewById<LineChartView>(R.id.lineChart).also {
                it.valueHome = homeData.dxl
                it.valueVisit = awayData.dxl
            }
        }

        updateDetail(lvDlDetail, daRate)

        var dLSelect = true
        alHistoryDL.setOnClickListener {
            dLSelect = !dLSelect
            selectFunc(it.findViewById<TextView>(R.id.tvName), dLSelect, lvDlDetail)
        }

        selectFunc(alHistoryDL.findViewById<TextView>(R.id.tvName), dLSelect, lvDlDetail)

        val getDlList = NAnalysisFragmentUpdateHistorySummaryDataGetDlListClosure(da, xiao)

        lvDlDetail.findViewById<LinePointView>(R.id.homeLinePoint).addPointList(getDlList(homeSubList))
        lvDlDetail.findViewById<LinePointView>(R.id.awayLinePoint).addPointList(getDlList(awaySubList))
    }

    // Shows the head-to-head card only when history.vs has rows, binds its checkbox and count
    // controls the same way the other cards do, and renders it once.
    private fun updateHistoryVs(history: AnalysisHistory?) {

        if (history == null || history.vs.isNullOrEmpty()) {
            gone(cvHistoryVsCard)
            return
        }
        visible(cvHistoryVsCard)

        homeHistoryVsLogo.load(homeLogo)

        var isVsTzk = cvHistoryVsTzk.isChecked
        cvHistoryVsTzk.setOnClickListener {
            isVsTzk = !isVsTzk
            cvHistoryVsTzk.isChecked = isVsTzk
            updateHistoryVsData(history)
        }
        var isVsTss = cvHistoryVsTss.isChecked
        cvHistoryVsTss.setOnClickListener {
            isVsTss = !isVsTss
            cvHistoryVsTss.isChecked = isVsTss
            updateHistoryVsData(history)
        }
        rbHistoryVsSix.setOnClickListener { updateHistoryVsData(history) }
        rbHistoryVsTen.setOnClickListener { updateHistoryVsData(history) }
        rbHistoryVsTwenty.setOnClickListener { updateHistoryVsData(history) }

        updateHistoryVsData(history)
    }

    // Filters and trims history.vs the same way as the other cards, shows the rows in vsAdapter,
    // and tallies them for display.
    private fun updateHistoryVsData(history: AnalysisHistory) {
        val tzk = cvHistoryVsTzk.isChecked
        val tss = cvHistoryVsTss.isChecked
        val id = if (tzk && tss) {
            3
        } else if (tzk && !tss) {
            1
        } else if (!tzk && tss) {
            2
        } else {
            0
        }

        val num = if (rbHistoryVsSix.isChecked) {
            6
        } else if (rbHistoryVsTen.isChecked) {
            10
        } else if (rbHistoryVsTwenty.isChecked) {
            20
        } else {
            6
        }

        //数据 chang jingshi ： jin shi 胜率 胜 平 负 赢率 赢 走 输 大球率 大 走 小

        val jin = getString(R.string.jin)
        val shi = getString(R.string.shi)
        val winRate = getString(R.string.winRate)
        val win = getString(R.string.win)
        val pin = getString(R.string.pin)
        val lose = getString(R.string.lose)

        val zhou = getString(R.string.zhou)
        val da = getString(R.string.da)
        val xiao = getString(R.string.xiao)
        val yin = getString(R.string.yin)
        val shu = getString(R.string.shu)
        val changTips = getString(R.string.chang)

        // Head-to-head rows involve both teams, so mode 1 keeps only the games with the same home
        // and away sides as this match.
        val newList = zkssHome(id, history.vs)
        val subList = newList.subList(0, newList.size.coerceAtMost(num))

        cvHistoryVsList.adapter = vsAdapter
        vsAdapter.data = subList

        tvVSCC.text = "${subList.size}$changTips"
        // The tally is taken from the home team's point of view, as the card's logo shows.
        val data = calcZkss(subList, toInt(homeId))

        alVsHistoryJS.setTitle(getString(R.string.jinshi))
        alVsHistoryJS.setScore("${data.j + data.s}")
        alVsHistoryJS.setBottom("$jin${data.j}$shi${data.s}")

        alVsHistorySL.setTitle(winRate)
        alVsHistorySL.setScore("${data.sl}%")
        alVsHistorySL.setBottom("${data.win}$win${data.pin}$pin${data.lose}$lose")

        alVsHistoryYL.setTitle(getString(R.string.yinRate))
        alVsHistoryYL.setScore("${data.ysl}%")
        alVsHistoryYL.setBottom("${data.ywin}$yin${data.zou}$zhou${data.ylose}$shu")

        alVsHistoryDL.setTitle(getString(R.string.daRate))
        alVsHistoryDL.setScore("${data.dxl}%")
        alVsHistoryDL.setBottom("${data.dl}$da${data.zl}$zhou${data.xl}$xiao")
    }


    // Uses the same gate as the head-to-head card. Here the card is made visible only after the
    // names and logos are set.
    private fun updateHistoryVsSummary(history: AnalysisHistory?) {
        if (history == null || history.vs.isNullOrEmpty()) {
            gone(cvHistorySummary)
            return
        }

        homeVsSummaryLogo.load(homeLogo)
        tvVsSummaryHome.text = homeName
        tvVsSummaryAway.text = awayName
        awayVsSummaryLogo.load(awayLogo)
        visible(cvHistorySummary)

        var isVsSummaryTzk = rbVsSummaryTzk.isChecked
        rbVsSummaryTzk.setOnClickListener {
            isVsSummaryTzk = !isVsSummaryTzk
            rbVsSummaryTzk.isChecked = isVsSummaryTzk
            updateHistoryVsSummaryData(history)
        }
        var isVsSummaryTss = rbVsSummaryTss.isChecked
        rbVsSummaryTss.setOnClickListener {
            isVsSummaryTss = !isVsSummaryTss
            rbVsSummaryTss.isChecked = isVsSummaryTss
            updateHistoryVsSummaryData(history)
        }
        rbVsSummarySix.setOnClickListener { updateHistoryVsSummaryData(history) }
        rbVsSummaryTen.setOnClickListener { updateHistoryVsSummaryData(history) }
        rbVsSummaryTwenty.setOnClickListener { updateHistoryVsSummaryData(history) }

        updateHistoryVsSummaryData(history)
    }

    // Fills the head-to-head summary from one tally taken from the home team's side. Each pie
    // splits a measure into the home team's favourable count and the rest, and each line chart
    // sets one side against the other.
    private fun updateHistoryVsSummaryData(history: AnalysisHistory) {
        val tzk = rbVsSummaryTzk.isChecked
        val tss = rbVsSummaryTss.isChecked

        val id = if (tzk && tss) {
            3
        } else if (tzk && !tss) {
            1
        } else if (!tzk && tss) {
            2
        } else {
            0
        }

        val num = if (rbVsSummarySix.isChecked) {
            6
        } else if (rbVsSummaryTen.isChecked) {
            10
        } else if (rbVsSummaryTwenty.isChecked) {
            20
        } else {
            6
        }

        val jin = getString(R.string.jin)
        val shi = getString(R.string.shi)
        val winRate = getString(R.string.winRate)
        val win = getString(R.string.win)
        val pin = getString(R.string.pin)
        val lose = getString(R.string.lose)

        val zhou = getString(R.string.zhou)
        val da = getString(R.string.da)
        val xiao = getString(R.string.xiao)

        val newList = zkssHome(id, history.vs)
        val subList = newList.subList(0, newList.size.coerceAtMost(num))
        // This summary uses the home team's point of view, as the vs card above does.
        val data = calcZkss(subList, toInt(homeId))

        tvVsHistoryJs.text = "${data.j + data.s}"
        tvVsHistoryJsDetail.text = "$jin${data.j}$shi${data.s}"
        // Each pie pairs a count with its complement: with 3 wins, 1 draw and 2 losses,
        // pieSLAttack gets 3 and 3.
        pieJSAttack.valueVisit = data.j
        pieJSAttack.valueHome = data.s
        pieSLAttack.valueVisit = data.win
        pieSLAttack.valueHome = data.lose + data.pin
        pieYLAttack.valueVisit = data.ywin
        pieYLAttack.valueHome = data.ylose + data.zou
        pieDLAttack.valueVisit = data.dl
        pieDLAttack.valueHome = data.xl + data.zl

        tvVsHistorySL.text = "${data.sl}"
        tvVsHistorySLDetail.text = "${data.win}$win${data.pin}$pin${data.lose}$lose"
        tvVsHistoryYL.text = "${data.ysl}"
        tvVsHistoryYLDetail.text = "${data.ywin}$win${data.zou}$zhou${data.ylose}$lose"
        tvVsHistoryDL.text = "${data.dxl}"
        tvVsHistoryDLDetail.text = "${data.dl}$da${data.zl}$zhou${data.xl}$xiao"

        lsVsHistorySL.findViewById<TextView>(R.id.tvName).text = "$winRate%"
        lsVsHistorySL.findViewById<TextView>(R.id.tvHome).text = "${data.sl}"
        // The away value is 100 minus the home win rate, so draws fall on that side: sl 50 shows
        // 50 against 50.
        lsVsHistorySL.findViewById<TextView>(R.id.tvVisit).text = "${100 - data.sl}"
        lsVsHistorySL.findViewById<LineChartView>(R.id.lineChart).also {
            it.valueHome = data.sl
            it.valueVisit = 100 - data.sl
        }

        val homeAvgGoal = if (subList.isNotEmpty()) {
            data.j.toFloat() / subList.size
        } else {
            0f
        }

        val homeAvgGoalLose = if (subList.isNotEmpty()) {
            data.s.toFloat() / subList.size
        } else {
            0f
        }

        val homeAvgGoalString = "%.1f".format(homeAvgGoal)
        val homeAvgGoalLoseString = "%.1f".format(homeAvgGoalLose)
        // The goals and conceded rows show the same two numbers swapped, because the home team's
        // conceded total is used as the away side's goals, and its goals as the away side's
        // conceded total.
        lsVsHistoryJQ.also {
            it.findViewById<TextView>(R.id.tvName).text = getString(R.string.goal)
            it.findViewById<TextView>(R.id.tvHome).text = "${data.j}($homeAvgGoalString)"
            it.findViewById<TextView>(R.id.tvVisit).text = "($homeAvgGoalLoseString)${data.s}"
            it.findViewById<LineChartView>(R.id.lineChart).also {
                it.valueHome = data.j
                it.valueVisit = data.s
            }
        }
        lsVsHistorySQ.also {
            it.findViewById<TextView>(R.id.tvName).text = getString(R.string.shiqiu)
            it.findViewById<TextView>(R.id.tvHome).text = "${data.s}($homeAvgGoalLoseString)"
            it.findViewById<TextView>(R.id.tvVisit).text = "($homeAvgGoalString)${data.j}"
            it.findViewById<LineChartView>(R.id.lineChart).also {
                it.valueHome = data.s
                it.valueVisit = data.j
            }
        }
    }


    // Shows the standings card only when a table exists. For each team it collects, in order, that
    // team's rows from the all, home and away standings, relabels each row's name with the
    // matching zong, zhu or ke string, and hands the list to that team's adapter. All three
    // standings lists must be non-null, because they are dereferenced with !!. The names are
    // written into the JFRankData objects themselves, so the table data is changed as well.
    private fun updateJfRank(data: AnalysisData?) {
        if (data == null || data.table == null) {
            gone(cvJf)
            return
        }
        visible(cvJf)

        homeJFLogo.load(homeLogo)
        tvJFHome.text = homeName
        awayJFLogo.load(awayLogo)
        tvJFAway.text = awayName

        // Both column heads show the same competition name, taken from the table.
        tvHomeJfHead.findViewById<TextView>(R.id.tvCompetion).text = data.table?.event_name
        tvJFAwayHead.findViewById<TextView>(R.id.tvCompetion).text = data.table?.event_name

        rvJfAway.adapter = jfAwayAdapter
        rvJFHome.adapter = jfHomeAdapter

        val zong = getString(R.string.zong)
        val zhu = getString(R.string.zhu)
        val ke = getString(R.string.ke)

        val homeNewList = arrayListOf<JFRankData>()
        data.table?.data?.all!!.forEach {
            if (it.team_id == toInt(homeId)) {
                it.name = zong
                homeNewList.add(it)
            }
        }
        data.table?.data?.home!!.forEach {
            if (it.team_id == toInt(homeId)) {
                it.name = zhu
                homeNewList.add(it)
            }
        }
        data.table?.data?.away!!.forEach {
            if (it.team_id == toInt(homeId)) {
                it.name = ke
                homeNewList.add(it)
            }
        }
        jfHomeAdapter.setData(homeNewList)

        val awayNewList = arrayListOf<JFRankData>()
        data.table?.data?.all!!.forEach {
            if (it.team_id == toInt(awayId)) {
                it.name = zong
                awayNewList.add(it)
            }
        }
        data.table?.data?.home!!.forEach {
            if (it.team_id == toInt(awayId)) {
                it.name = zhu
                awayNewList.add(it)
            }
        }
        data.table?.data?.away!!.forEach {
            if (it.team_id == toInt(awayId)) {
                it.name = ke
                awayNewList.add(it)
            }
        }
        jfAwayAdapter.setData(awayNewList)
    }

    // Shows the recent-matches card for any non-null RecentMatch and gives each team's list to its
    // own adapter.
    private fun updateRecentMatch(match: RecentMatch?) {

        if (match == null) {
            gone(cvRecentMatch)
            return
        }
        visible(cvRecentMatch)

        homeRMLogo.load(homeLogo)
        tvHomeRM.text = homeName

        awayRMLogo.load(awayLogo)
        tvAwayRM.text = awayName

        rvHomeRecentMatch.adapter = rmHomeAdapter
        rvAwayRecentMatch.adapter = rmAwayAdapter

        rmHomeAdapter.data = match.home
        rmAwayAdapter.data = match.away
    }

    override fun getContentLayout(): Int = R.layout.fragment_match_detail_football_analysis_new

    /**
     * 按筛选方式过滤比赛：1 主客相同，2 同赛事，3 两者都要，其它全部保留
     */
    private fun zkssHome(id: Int, list: List<List<Any>>?): List<List<Any>> {
        // Returns a new list in the input's order, and a null list gives an empty one. Rows with
        // fewer than 9 entries are skipped before any index is read, because indexes 1, 6 and 8
        // are used.
        val result = arrayListOf<List<Any>>()
        list?.forEach {
            //6:主队id 8:客队id
            if (it.size < 9) {
                return@forEach
            }
            // Ids come through Gson as Double and are truncated to Int before they are compared
            // with the host ids.
            val vsCompetitionId = (it[1] as Double).toInt()
            val vsHomeId = (it[6] as Double).toInt()
            val vsAwayId = (it[8] as Double).toInt()

            val yes = when (id) {
                1 -> {
                    //主客状态
                    vsHomeId == toInt(homeId) && vsAwayId == toInt(awayId)
                }
                2 -> {
                    //同赛事
                    vsCompetitionId == toInt(competitionId)
                }
                3 -> {
                    //同赛事 主客状态都要
                    vsCompetitionId == toInt(competitionId) && vsHomeId == toInt(homeId) && vsAwayId == toInt(
                        awayId
                    )
                }
                else -> {
                    true
                }
            }

            if (yes) {
                result.add(it)
            }
        }
        return result
    }

    // Sets the goal-distribution header, hides the views that only a mode switch or a scroll
    // reveals, starts observing the analysis data, and then requests it.
    override fun onContentViewCreated(view: View) {
        super.onContentViewCreated(view)

        tvJqHome.text = homeName
        imgJqHomeLogo.load(homeLogo)

        tvJqAway.text = awayName
        imgJqAwayLogo.load(awayLogo)

        gone(cvTzk)
        gone(lvEasyGoal)
        gone(lvBottomTab)
        gone(cvJf)

        // Each emission re-runs every card update. updateHeader comes last because it hides the
        // summary cards that the earlier calls may show. The tab buttons are then shown only for
        // cards that are still visible, and tvNoData appears when none of those five cards is
        // visible.
        viewModel.analysisData.observe(this) { data ->
            updateHistoryVs(data?.history)
            updateHistory(data?.history)
            updateHistoryVsSummary(data?.history)
            updateHistorySummary(data?.history)
            updateRecentMatch(data?.recent_match)
            updateGoalDistribution(data?.goal_distribution)
            updateBqc(data?.history)
            updateJfRank(data)
            updateHeader(data)

            var noData = true
            if (isVisible(cvGoalDistribution)) {
                visible(rbGoal)
                noData = false
            } else {
                gone(rbGoal)
            }
            if (isVisible(cvJf)) {
                visible(rbJiFen)
                noData = false
            } else {
                gone(rbJiFen)
            }
            if (isVisible(cvHistoryVsCard)) {
                visible(rbJiaofen)
                noData = false
            } else {
                gone(rbJiaofen)
            }
            if (isVisible(cvRecentMatch)) {
                visible(rbSaichen)
                noData = false
            } else {
                gone(rbSaichen)
            }
            if (isVisible(cvBqc)) {
                visible(rbBanQC)
                noData = false
            } else {
                gone(rbBanQC)
            }
            if (noData) {
                visible(tvNoData)
            } else {
                gone(tvNoData)
            }
        }

        // The fetch uses the host's match type and id, which are read and cached here if nothing
        // has read them earlier.
        viewModel.getAnalysisData(matchType, matchId)

        // Handler with no argument binds to the looper of the calling thread, here the one running
        // view callbacks, so the runnable can hide the view.
        val handler = Handler()
        val runnable = Runnable {
            gone(lvBottomTab)
        }

        // lastY tracks the scroll position in every mode, so switching back to detail compares
        // against the current position and not one from before the switch.
        var lastY = 0
        scrollView.viewTreeObserver.addOnScrollChangedListener {
            if (!rbDetail.isChecked) {
                lastY = scrollView.scrollY
                return@addOnScrollChangedListener
            }

            // Only a downward scroll in detail mode shows the bottom tab bar. Each such scroll
            // cancels the pending hide and schedules a new one 3000 ms out, so the bar disappears
            // 3 seconds after the last downward scroll. Example: scrolling from 400 to 460 shows
            // it, and scrolling back to 420 leaves the timer running.
            if (scrollView.scrollY - lastY > 0) {
                lastY = scrollView.scrollY
                visible(lvBottomTab)
                handler.removeCallbacks(runnable)
                handler.postDelayed(runnable, 3000)
            } else {
                lastY = scrollView.scrollY
            }
        }

        // Each tab button scrolls to its card's top only while that card is visible and does
        // nothing otherwise.
        rbGoal.setOnClickListener {
            if (isVisible(cvGoalDistribution)) {
                scrollView.smoothScrollTo(0, cvGoalDistribution.top)
            }
        }
        rbJiFen.setOnClickListener {
            if (isVisible(cvJf)) {
                scrollView.smoothScrollTo(0, cvJf.top)
            }
        }
        rbJiaofen.setOnClickListener {
            if (isVisible(cvHistoryVsCard)) {
                scrollView.smoothScrollTo(0, cvHistoryVsCard.top)
            }
        }
        rbSaichen.setOnClickListener {
            if (isVisible(cvRecentMatch)) {
                scrollView.smoothScrollTo(0, cvRecentMatch.top)
            }
        }
        rbBanQC.setOnClickListener {
            if (isVisible(cvBqc)) {
                scrollView.smoothScrollTo(0, cvBqc.top)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
