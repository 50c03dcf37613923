/*
 * Renders the basketball analysis page for one match hosted in a RoomActivity. It asks
 * IndexViewModel for analysis data and, on each emission, rebuilds five cards from the result's
 * vs, home and away row lists: a summary, a vs history, each team's recent history, a bqc table
 * and an sfc margin table. Every row is a positional List<Any>: columns 2, 7 and 9 hold ids stored
 * as Double, and columns 11 and 13 hold "a-b" scores. Each card's toggles and 10/20 buttons re-run
 * that card's zkssHome filter, row cut and counting pass on the data captured at the latest
 * emission. A bottom tab bar appears after the user scrolls down, hides after 3 seconds, and jumps
 * to whichever cards are visible.
 */
package com.velvera.live.match.analysis.basketball

import android.os.Handler
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RadioButton
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import com.velvera.base.fragment.BaseFragment
import com.velvera.base.util.gone
import com.velvera.base.util.isVisible
import com.velvera.base.util.load
import com.velvera.base.util.toInt
import com.velvera.base.util.visible
import com.velvera.live.R
import com.velvera.live.entity.AnalysisBqcData
import com.velvera.live.entity.AnalysisHistory
import com.velvera.live.match.analysis.AnalysisLabel
import com.velvera.live.match.index.IndexViewModel
import com.velvera.live.room.RoomActivity
import kotlin.math.abs

class NAnalysisFragment : BaseFragment<IndexViewModel>() {

    /**
     * Each of these lazy values reads the host activity once, on first access, and then keeps that
     * value. It is null when the host is not a RoomActivity.
     */
    private val matchType by lazy {
        (activity as? RoomActivity)?.matchType
    }
    private val matchId by lazy {
        (activity as? RoomActivity)?.matchId
    }
    private val homeName by lazy {
        (activity as? RoomActivity)?.homeName
    }
    private val homeLogo by lazy {
        (activity as? RoomActivity)?.homeLogo
    }
    private val awayName by lazy {
        (activity as? RoomActivity)?.awayName
    }
    private val awayLogo by lazy {
        (activity as? RoomActivity)?.awayLogo
    }
    /**
     * homeId and awayId are compared through toInt() with the Double ids in row columns 7 and 9
     * throughout this fragment. That comparison decides which side of each score belongs to which
     * team.
     */
    private val homeId by lazy {
        (activity as? RoomActivity)?.homeId
    }
    private val awayId by lazy {
        (activity as? RoomActivity)?.awayId
    }

    /**
     * Only zkssHome reads competitionId. Filter modes 2 and 3 compare it with row column 2.
     */
    private val competitionId by lazy {
        (activity as? RoomActivity)?.competitionId
    }


    /**
     * The bqc and sfc cards share the AnalysisBqcAdapter type. Each is fed a fresh list of
     * AnalysisBqcData rows, keyed by result pair or by margin band, whenever its card recomputes.
     */
    private val bqcAdapter: AnalysisBqcAdapter by lazy(NAnalysisFragmentBqcAdapterClosure2)

    private val sfcAdapter: AnalysisBqcAdapter by lazy(NAnalysisFragmentSfcAdapterClosure2)

    /**
     * homeId and awayId are converted when each adapter is first used, so each adapter keeps the
     * team id read at that moment.
     */
    private val historyHomeAdapter by lazy { AnalysisHistoryAdapter(7, homeId.toInt()) }
    private val historyAwayAdapter by lazy { AnalysisHistoryAdapter(7, awayId.toInt()) }
    private val vsAdapter: AnalysisVSAdapter by lazy(NAnalysisFragmentVsAdapterClosure2)
    /**
     * Kept as a field so onDestroyView can drop the pending hide of the bottom tab bar posted by
     * the scroll listener.
     */
    private var scrollHandler: Handler? = null

    override fun getContentLayout() = R.layout.fragment_match_detail_basketball_analysis_new

    /**
     * 统计 column 列等于 component 的场次中, 第13列与第11列比分结果组合等于 key 的数量
     * @param column: 要计算的列(7或9)
     * @param component: 要比较的球队id
     */
    private fun getBqcHA(data: List<List<Any>>,
                         key: String, column: Int, component: Int): Int {
        // The labels are looked up once per call. Each row's result is built by joining two of
        // these strings, so the key argument must be such a joined pair to match.
        val win = getString(R.string.win)
        val base = getString(R.string.pin)
        val lose = getString(R.string.lose)
        var count = 0
        data.forEach {
            // Both scores are split for every row, before the team check, so every row needs "a-b"
            // strings at columns 13 and 11 with integer parts, or toInt throws.
            val mrs = (it[13] as String).split("-")
            val sr = (it[11] as String).split("-")
            // Only rows where the chosen column holds the team id are counted. With column 7 that
            // is the team's home games, with column 9 its away games.
            if ((it[column] as Double).toInt() == component) {
                val hs = when (column) {
                    // With column 7, each part is judged from the first score number. For example,
                    // 13 = "50-45" and 11 = "98-100" gives win then lose, so hs is win+lose.
                    7 -> {
                        val h = when {
                            mrs[0].toInt() > mrs[1].toInt() -> win
                            mrs[0].toInt() < mrs[1].toInt() -> lose
                            else -> base
                        }
                        val hp = when {
                            sr[0].toInt() > sr[1].toInt() -> win
                            sr[0].toInt() < sr[1].toInt() -> lose
                            else -> base
                        }
                        h + hp
                    }
                    // With column 9 the comparisons are reversed, so the team in column 9 is
                    // judged by the second score number. The same "50-45" / "98-100" row gives
                    // lose+win.
                    9 -> {
                        val h = when {
                            mrs[0].toInt() < mrs[1].toInt() -> win
                            mrs[0].toInt() > mrs[1].toInt() -> lose
                            else -> base
                        }
                        val hp = when {
                            sr[0].toInt() < sr[1].toInt() -> win
                            sr[0].toInt() > sr[1].toInt() -> lose
                            else -> base
                        }
                        h + hp
                    }
                    else -> ""
                }
                // Any other column yields an empty hs, which matches no key, so the count stays 0.
                if (key == hs) {
                    count++
                }
            }
        }
        return count
    }

    /**
     * 统计 column 列等于 component 且第13列分差落在 range 内的场次
     * @param column: 要计算的列(7或9)
     * @param component: 要比较的球队id
     * @param limit: 1时主队分差不取绝对值, 否则取绝对值
     */
    private fun getSfcHA(data: List<List<Any>>, range: String,
                         column: Int, component: Int, limit: Int): Int {
        // The range must be "start-end" with integer parts. For example, "6-10" gives start 6 and
        // end 10, both inclusive. "26-10000" works as an open-ended band.
        val ranges = range.split("-")
        val start = ranges[0].toInt()
        val end = ranges[1].toInt()
        var count = 0
        data.forEach {
            val mrs = (it[13] as String).split("-")
            if ((it[column] as Double).toInt() == component) {
                when (column) {
                    7 -> {
                        // The margin is the first score minus the second. With limit 1 the signed
                        // value is tested, so "45-52" gives -7 and falls in no band. With any
                        // other limit the absolute value is used, so 7 falls in "6-10".
                        val val1 = (mrs[0].toInt() - mrs[1].toInt())
                        if (limit == 1) {
                            if (val1 in start..end) {
                                count++
                            }
                        } else {
                            val abs = abs(val1)
                            if (abs in start..end) {
                                count++
                            }
                        }
                    }
                    9 -> {
                        // Here the margin is the second score minus the first. Both branches end
                        // up testing its absolute value, so column 9 counts by absolute margin
                        // whatever limit is. A margin of 0 falls in no band, because the lowest
                        // start is 1.
                        val val1 = (mrs[1].toInt() - mrs[0].toInt())
                        if (val1 > 0) {
                            if (val1 in start..end) {
                                count++
                            }
                        } else {
                            val abs = abs(val1)
                            if (abs in start..end) {
                                count++
                            }
                        }
                    }
                }
            }
        }
        return count
    }

    override fun onContentViewCreated(view: View?) {
        // The base class runs first, so viewModel and the inflated view exist before anything
        // below reads them.
        super.onContentViewCreated(view)
        // Every card and the tab bar start hidden, so nothing empty shows before the first
        // emission. Each update method then shows or hides its own card.
        requireView().findViewById<CardView>(R.id.cvSummary).gone()
        requireView().findViewById<CardView>(R.id.cvHistoryVsCard).gone()
        requireView().findViewById<CardView>(R.id.cvHistory).gone()
        requireView().findViewById<CardView>(R.id.cvSFC).gone()
        requireView().findViewById<CardView>(R.id.cvBqc).gone()
        requireView().findViewById<LinearLayout>(R.id.lvBottomTab).gone()
        // The five updates must run before the visibility checks below, because each tab button
        // follows the visibility its card was just given. Summary and vs history both depend only
        // on a non-empty vs list, so rbGoal and rbJiFen appear and disappear together.
        viewModel.analysisData.observe(this) {
            updateHistoryVs(it?.result)
            updateHistory(it?.result)
            updateBqc(it?.result)
            updateSfc(it?.result)
            updateSummary(it?.result)
            val hasVs = requireView().findViewById<CardView>(R.id.cvHistoryVsCard).isVisible()
            if (hasVs) {
                requireView().findViewById<RadioButton>(R.id.rbJiFen).visible()
            } else {
                requireView().findViewById<RadioButton>(R.id.rbJiFen).gone()
            }
            val hasGoal = requireView().findViewById<CardView>(R.id.cvSummary).isVisible()
            if (hasGoal) {
                requireView().findViewById<RadioButton>(R.id.rbGoal).visible()
            } else {
                requireView().findViewById<RadioButton>(R.id.rbGoal).gone()
            }
            val hasHistory = requireView().findViewById<CardView>(R.id.cvHistory).isVisible()
            if (hasHistory) {
                requireView().findViewById<RadioButton>(R.id.rbJiaofen).visible()
            } else {
                requireView().findViewById<RadioButton>(R.id.rbJiaofen).gone()
            }
            val hasBqc = requireView().findViewById<CardView>(R.id.cvBqc).isVisible()
            if (hasBqc) {
                requireView().findViewById<RadioButton>(R.id.rbBanQC).visible()
            } else {
                requireView().findViewById<RadioButton>(R.id.rbBanQC).gone()
            }
            val hasSFC = requireView().findViewById<CardView>(R.id.cvSFC).isVisible()
            if (hasSFC) {
                requireView().findViewById<RadioButton>(R.id.rbSaichen).visible()
            } else {
                requireView().findViewById<RadioButton>(R.id.rbSaichen).gone()
            }
            // The no-data text shows only when every card ended up hidden.
            if (!hasVs && !hasGoal && !hasHistory && !hasBqc && !hasSFC) {
                requireView().findViewById<View>(R.id.tvNoData).visible()
            } else {
                requireView().findViewById<View>(R.id.tvNoData).gone()
            }
        }
        // The request is made after the observer is registered, so the observer receives the
        // loaded result.
        viewModel.getAnalysisData(matchType, matchId)
        // The no-argument Handler binds to the looper of the calling thread, which here is the
        // main thread, so the hide runnable runs where views may be touched.
        val handler = Handler().also { scrollHandler = it }
        val runnable = Runnable {
            requireView().findViewById<LinearLayout>(R.id.lvBottomTab).gone()
        }
        // oldY holds the last scrollY seen by the listener. Only the difference from it matters.
        var oldY = 0
        requireView().findViewById<NestedScrollView>(R.id.scrollView).viewTreeObserver.addOnScrollChangedListener {
            val dis = requireView().findViewById<NestedScrollView>(R.id.scrollView).scrollY - oldY
            // A positive difference means the content scrolled further down. The bar is shown and
            // its hide is moved to 3000 ms after this event, so continuous scrolling keeps it
            // visible.
            if (dis > 0) {
                oldY = requireView().findViewById<NestedScrollView>(R.id.scrollView).scrollY
                requireView().findViewById<LinearLayout>(R.id.lvBottomTab).visible()
                handler.removeCallbacks(runnable)
                handler.postDelayed(runnable, 3000)
            } else {
                // Scrolling up or not moving only records the position. It neither shows the bar
                // nor cancels a hide already scheduled.
                oldY = requireView().findViewById<NestedScrollView>(R.id.scrollView).scrollY
            }
        }
        // Each tab scrolls the NestedScrollView to its card's top edge, and only while that card
        // is visible. The top is read at click time, so layout changes since binding do not
        // matter.
        requireView().findViewById<RadioButton>(R.id.rbGoal).setOnClickListener {
            if (requireView().findViewById<CardView>(R.id.cvSummary).isVisible()) {
                requireView().findViewById<NestedScrollView>(R.id.scrollView).smoothScrollTo(0, requireView().findViewById<CardView>(R.id.cvSummary).top)
            }
        }
        requireView().findViewById<RadioButton>(R.id.rbJiFen).setOnClickListener {
            if (requireView().findViewById<CardView>(R.id.cvHistoryVsCard).isVisible()) {
                requireView().findViewById<NestedScrollView>(R.id.scrollView).smoothScrollTo(0, requireView().findViewById<CardView>(R.id.cvHistoryVsCard).top)
            }
        }
        requireView().findViewById<RadioButton>(R.id.rbJiaofen).setOnClickListener {
            if (requireView().findViewById<CardView>(R.id.cvHistory).isVisible()) {
                requireView().findViewById<NestedScrollView>(R.id.scrollView).smoothScrollTo(0, requireView().findViewById<CardView>(R.id.cvHistory).top)
            }
        }
        requireView().findViewById<RadioButton>(R.id.rbSaichen).setOnClickListener {
            if (requireView().findViewById<CardView>(R.id.cvSFC).isVisible()) {
                requireView().findViewById<NestedScrollView>(R.id.scrollView).smoothScrollTo(0, requireView().findViewById<CardView>(R.id.cvSFC).top)
            }
        }
        requireView().findViewById<RadioButton>(R.id.rbBanQC).setOnClickListener {
            if (requireView().findViewById<CardView>(R.id.cvBqc).isVisible()) {
                requireView().findViewById<NestedScrollView>(R.id.scrollView).smoothScrollTo(0, requireView().findViewById<CardView>(R.id.cvBqc).top)
            }
        }
    }

    /**
     * 交锋汇总: 胜负, 场均得分, 近10场场均得分
     */
    private fun updateSummary(analysisData: AnalysisHistory?) {
        // A null result or an empty vs list hides the card. Past this check vs has at least one
        // row, which the averages below rely on.
        if (analysisData == null || analysisData.vs.isNullOrEmpty()) {
            requireView().findViewById<CardView>(R.id.cvSummary).gone()
            return
        }
        requireView().findViewById<CardView>(R.id.cvSummary).visible()
        requireView().findViewById<ImageView>(R.id.homeSummaryLogo).load(this.homeLogo)
        requireView().findViewById<TextView>(R.id.tvSummaryHome).text = homeName
        requireView().findViewById<TextView>(R.id.tvSummaryAway).text = awayName
        requireView().findViewById<ImageView>(R.id.awaySummaryLogo).load(awayLogo)
        // Wins are counted from this match's home team's side. scoreHome and scoreAway sum over
        // all rows, while rScoreHome and rScoreAway sum over the first ten rows only.
        var homeWin = 0
        var awayWin = 0
        var scoreHome = 0
        var scoreAway = 0
        var rScoreHome = 0
        var rScoreAway = 0
        analysisData.vs?.forEach {
            val result = (it[11] as String).split("-")
            var home = result[0].toInt()
            var away = result[1].toInt()
            // If the row's column 7 is the home team id, the home team wins when the first score
            // is higher. Otherwise the second score has to be higher. A tie, or any non-win, adds
            // to awayWin, so every row adds exactly one to the two counters.
            if (if ((it[7] as Double).toInt() == this.homeId.toInt()) home > away else away > home) homeWin++ else awayWin++
            if ((it[7] as Double).toInt() == this.homeId.toInt()) {
                scoreHome += home
                scoreAway += away
                // homeWin + awayWin has already been incremented for this row, so "<= 10" holds
                // for rows 1 to 10 and the recent sums cover the first ten rows in list order.
                if (homeWin + awayWin <= 10) {
                    rScoreHome += home
                    rScoreAway += away
                }
            } else {
                scoreHome += away
                scoreAway += home
                if (homeWin + awayWin <= 10) {
                    rScoreHome += away
                    rScoreAway += home
                }
            }
        }
        val win = getString(R.string.win)
        val fail = getString(R.string.lose)
        requireView().findViewById<TextView>(R.id.tvHomeSf).text = "${homeWin}${win}${awayWin}${fail}"
        requireView().findViewById<TextView>(R.id.tvAwaySf).text = "${awayWin}${win}${homeWin}${fail}"
        // vs is non-empty here, so count is its size and the fallback 1 is not used.
        val count = analysisData.vs?.size ?: 1

        // homeWin + awayWin equals the number of rows and is at least 1. For example, 2 wins of 3
        // gives 66 after truncation, and awayRate is 100 - 66 = 34, so the two always add to 100.
        val homeRate = ((homeWin.toFloat() / (homeWin + awayWin)) * 100).toInt()
        val awayRate = 100 - homeRate
        requireView().findViewById<TextView>(R.id.tvSumHomeSL).text = "${homeRate}%";
        requireView().findViewById<TextView>(R.id.tvSumAwaySL).text = "${awayRate}%";
        // The averages are truncated toward zero. For example, 305 points over 3 games shows 101.
        val homeCydf = (scoreHome / count.toFloat()).toInt()
        val awayCydf = (scoreAway / count.toFloat()).toInt()
        // The recent average divides by the number of rows actually summed. For example, 4 rows
        // divide by 4, and 15 rows divide by 10.
        val homeJsc = (rScoreHome / (if (homeWin + awayWin < 10) (homeWin + awayWin) else 10).toFloat()).toInt()
        val awayJsc = (rScoreAway / (if (homeWin + awayWin < 10) (homeWin + awayWin) else 10).toFloat()).toInt()
        requireView().findViewById<TextView>(R.id.tvHomeCydf).text = "${homeCydf}"
        requireView().findViewById<TextView>(R.id.tvAwayCydf).text = "${awayCydf}"
        requireView().findViewById<TextView>(R.id.tvHomeJsc).text = "${homeJsc}"
        requireView().findViewById<TextView>(R.id.tvAwayJsc).text = "${awayJsc}"
    }


    private fun updateBqc(analysisData: AnalysisHistory?) {
        // Both the home and the away list must be non-null and non-empty, or the bqc card is
        // hidden and no listeners are bound.
        if (analysisData == null || analysisData.home.isNullOrEmpty()) {
            requireView().findViewById<CardView>(R.id.cvBqc).gone()
            return
        }
        if (analysisData.away.isNullOrEmpty()) {
            requireView().findViewById<CardView>(R.id.cvBqc).gone()
            return
        }
        requireView().findViewById<CardView>(R.id.cvBqc).visible()


        requireView().findViewById<ImageView>(R.id.homeBqcLogo).load(homeLogo)
        requireView().findViewById<TextView>(R.id.tvBqcHome).text = homeName
        requireView().findViewById<TextView>(R.id.tvBqcAway).text = awayName
        requireView().findViewById<ImageView>(R.id.awayBqcLogo).load(awayLogo)
        // The adapter is attached before the first render, so setData in updateBqcHomeAway fills
        // the list already on screen.
        requireView().findViewById<RecyclerView>(R.id.recyclerBqc).adapter = bqcAdapter
        // This first render reads whatever checked states the toggles and buttons hold right now.
        updateBqcTzkTss(analysisData)
        // A RadioButton only checks itself on click. The captured flag makes each click flip the
        // state instead, and it is then written back before recomputing. Each emission replaces
        // these listeners, so they always close over the latest analysisData.
        var isBqcTzkChecked = requireView().findViewById<RadioButton>(R.id.cvBqcTzk).isChecked
        requireView().findViewById<RadioButton>(R.id.cvBqcTzk).setOnClickListener {
            isBqcTzkChecked = !isBqcTzkChecked
            requireView().findViewById<RadioButton>(R.id.cvBqcTzk).isChecked = isBqcTzkChecked
            updateBqcTzkTss(analysisData)
        }
        var isBqcTssChecked = requireView().findViewById<RadioButton>(R.id.cvBqcTss).isChecked
        requireView().findViewById<RadioButton>(R.id.cvBqcTss).setOnClickListener {
            isBqcTssChecked = !isBqcTssChecked
            requireView().findViewById<RadioButton>(R.id.cvBqcTss).isChecked = isBqcTssChecked
            updateBqcTzkTss(analysisData)
        }
        // The 10 and 20 buttons only trigger a recompute. updateBqcHomeAway reads their checked
        // state itself.
        requireView().findViewById<RadioButton>(R.id.rbBqcTen).setOnClickListener {
            updateBqcTzkTss(analysisData)
        }
        requireView().findViewById<RadioButton>(R.id.rbBqcTwenty).setOnClickListener {
            updateBqcTzkTss(analysisData)
        }
    }

    private fun updateBqcHomeAway(dataHome: List<List<Any>>, dataAway: List<List<Any>>) {
        // Neither button checked falls back to 10 rows.
        val type = if (requireView().findViewById<RadioButton>(R.id.rbBqcTen).isChecked) {
            10
        } else if (requireView().findViewById<RadioButton>(R.id.rbBqcTwenty).isChecked) {
            20
        } else {
            10
        }
        // Each list is cut to its first type rows after filtering. For example, 14 filtered rows
        // with 20 selected keeps all 14, and with 10 keeps rows 0 to 9.
        val limitDataHome = dataHome.subList(0, if (dataHome.size < type) dataHome.size else type)
        val limitDataAway = dataAway.subList(0, if (dataAway.size < type) dataAway.size else type)
        var homeCount = 0
        var awayCount = 0
        // homeCount counts rows where this match's home team played at home (column 7), and
        // awayCount counts rows where it played away (column 9). The zhu, ke and zong labels show
        // those two counts and their sum.
        limitDataHome.forEach {
            if ((it[7] as Double).toInt() == homeId.toInt()) {
                homeCount++
            }
            if ((it[9] as Double).toInt() == homeId.toInt()) {
                awayCount++
            }
        }
        val home = getString(R.string.zhu)
        val away = getString(R.string.ke)
        val all = getString(R.string.zong)
        requireView().findViewById<TextView>(R.id.tvBqcHome1).text = "${home}(${homeCount})"
        requireView().findViewById<TextView>(R.id.tvBqcHome2).text = "${away}(${awayCount})"
        requireView().findViewById<TextView>(R.id.tvBqcHome3).text = "${all}(${homeCount + awayCount})"

        var awayHomeCount = 0
        var awayAwayCount = 0
        // The same split is made for the away team's list, keyed on awayId.
        limitDataAway.forEach {
            if ((it[7] as Double).toInt() == awayId.toInt()) {
                awayHomeCount++
            }
            if ((it[9] as Double).toInt() == awayId.toInt()) {
                awayAwayCount++
            }
        }
        requireView().findViewById<TextView>(R.id.tvBqcAway1).text = "${home}(${awayHomeCount})"
        requireView().findViewById<TextView>(R.id.tvBqcAway2).text = "${away}(${awayAwayCount})"
        requireView().findViewById<TextView>(R.id.tvBqcAway3).text = "${all}(${awayHomeCount + awayAwayCount})"

        // There are six keys. A key is counted only when its string equals one of the joined
        // results that getBqcHA builds from win, pin and lose.
        val temp = mutableListOf<AnalysisBqcData>()
        listOf(
                getString(R.string.ss),
                getString(R.string.sf),
                getString(R.string.ps),
                getString(R.string.pf),
                getString(R.string.fs),
                getString(R.string.ff)
        ).forEach {
            // Columns 7 and 9 give each team's home-side and away-side counts, and home3 and away3
            // are their sums. Each getBqcHA call runs a full pass over the cut list, so one
            // refresh makes 24 passes.
            val bqcItem = AnalysisBqcData().apply {
                key = it
                home1 = getBqcHA(limitDataHome, it, 7, homeId.toInt())
                home2 = getBqcHA(limitDataHome, it, 9, homeId.toInt())
                home3 = home1 + home2
                away1 = getBqcHA(limitDataAway, it, 7, awayId.toInt())
                away2 = getBqcHA(limitDataAway, it, 9, awayId.toInt())
                away3 = away1 + away2
            }
            temp.add(bqcItem)
        }
        // The adapter receives a new list on every recompute and does not reuse the old items.
        bqcAdapter.setData(temp)
    }

    private fun updateBqcTzkTss(analysisData: AnalysisHistory) {
        // The two toggles combine into one filter mode, following the mapping in the comment
        // below. For example, only cvBqcTss checked gives 2, a competition-only filter.
        val isZk = requireView().findViewById<RadioButton>(R.id.cvBqcTzk).isChecked
        val isSs = requireView().findViewById<RadioButton>(R.id.cvBqcTss).isChecked
        // 0所有,1主客,2赛事,3主客和赛事
        val typey = when {
            isZk && isSs -> 3
            isZk && !isSs -> 1
            isSs && !isZk -> 2
            else -> 0
        }
        // Both teams' lists use the same mode, and filtering happens before the 10/20 cut in
        // updateBqcHomeAway.
        val homeData = zkssHome(typey, analysisData.home)
        val awayData = zkssHome(typey, analysisData.away)
        updateBqcHomeAway(homeData, awayData)
    }

    /**
     * A null result, or a null home or away list, hides this card. Past this point zkssHome gets
     * non-null analysisData.home and analysisData.away.
     */
    private fun updateHistory(analysisData: AnalysisHistory?) {
        if (analysisData == null || analysisData.home == null || analysisData.away == null) {
            requireView().findViewById<CardView>(R.id.cvHistory).gone()
            return
        }
        // After the guard the card is shown. The home and away halves then get independent filter
        // and length controls, each re-rendering only its own half.
        requireView().findViewById<CardView>(R.id.cvHistory).visible()
        requireView().findViewById<ImageView>(R.id.homeHistoryLogo).load(this.homeLogo)
        requireView().findViewById<ImageView>(R.id.awayHistoryLogo).load(this.awayLogo)

        // The same flip-and-write-back toggle pattern as in the bqc card. Every emission rebinds
        // these listeners to the new analysisData.
        var isHomeHistoryTzkChecked = requireView().findViewById<RadioButton>(R.id.cvHistoryTzk).isChecked
        requireView().findViewById<RadioButton>(R.id.cvHistoryTzk).setOnClickListener {
            isHomeHistoryTzkChecked = !isHomeHistoryTzkChecked
            requireView().findViewById<RadioButton>(R.id.cvHistoryTzk).isChecked = isHomeHistoryTzkChecked
            updateHistoryHome(analysisData)
        }
        var isHomeHistoryTssChecked = requireView().findViewById<RadioButton>(R.id.cvHistoryTss).isChecked
        requireView().findViewById<RadioButton>(R.id.cvHistoryTss).setOnClickListener {
            isHomeHistoryTssChecked = !isHomeHistoryTssChecked
            requireView().findViewById<RadioButton>(R.id.cvHistoryTss).isChecked = isHomeHistoryTssChecked
            updateHistoryHome(analysisData)
        }
        requireView().findViewById<RadioButton>(R.id.rbHistoryTen).setOnClickListener {
            updateHistoryHome(analysisData)
        }
        requireView().findViewById<RadioButton>(R.id.rbHistoryTwenty).setOnClickListener {
            updateHistoryHome(analysisData)
        }
        var isAwayHistoryTzkChecked = requireView().findViewById<RadioButton>(R.id.cvHistoryAwayTzk).isChecked
        requireView().findViewById<RadioButton>(R.id.cvHistoryAwayTzk).setOnClickListener {
            isAwayHistoryTzkChecked = !isAwayHistoryTzkChecked
            requireView().findViewById<RadioButton>(R.id.cvHistoryAwayTzk).isChecked = isAwayHistoryTzkChecked
            updateHistoryAway(analysisData)
        }
        var isAwayHistoryTssChecked = requireView().findViewById<RadioButton>(R.id.cvHistoryAwayTss).isChecked
        requireView().findViewById<RadioButton>(R.id.cvHistoryAwayTss).setOnClickListener {
            isAwayHistoryTssChecked = !isAwayHistoryTssChecked
            requireView().findViewById<RadioButton>(R.id.cvHistoryAwayTss).isChecked = isAwayHistoryTssChecked
            updateHistoryAway(analysisData)
        }
        requireView().findViewById<RadioButton>(R.id.rbHistoryAwayTen).setOnClickListener {
            updateHistoryAway(analysisData)
        }
        requireView().findViewById<RadioButton>(R.id.rbHistoryAwayTwenty).setOnClickListener {
            updateHistoryAway(analysisData)
        }

        // The first render of both halves uses the checked states present at bind time.
        updateHistoryHome(analysisData)
        updateHistoryAway(analysisData)
    }

    private fun updateHistoryHome(analysisData: AnalysisHistory) {
        // Same mode mapping as the bqc card, read from this half's own toggles.
        val isZk = requireView().findViewById<RadioButton>(R.id.cvHistoryTzk).isChecked
        val isSs = requireView().findViewById<RadioButton>(R.id.cvHistoryTss).isChecked
        // 0所有,1主客,2赛事,3主客和赛事
        val typey = when {
            isZk && isSs -> 3
            isZk && !isSs -> 1
            isSs && !isZk -> 2
            else -> 0
        }
        // Neither length button checked means 10 rows.
        val type = if (requireView().findViewById<RadioButton>(R.id.rbHistoryTen).isChecked) {
            10
        } else if (requireView().findViewById<RadioButton>(R.id.rbHistoryTwenty).isChecked) {
            20
        } else {
            10
        }
        val zk = zkssHome(typey, analysisData.home)
        // Filtering comes first and the cut second, so the 10 or 20 rows are the first matching
        // rows in list order.
        val homeData = zk.subList(0, if (zk.size < type) zk.size else type)

        requireView().findViewById<RecyclerView>(R.id.rvHomeHistory).adapter = historyHomeAdapter
        // The adapter is reattached and given the cut list each time. The chang label shows how
        // many rows were kept, which can be fewer than 10 or 20.
        historyHomeAdapter.data = homeData
        requireView().findViewById<TextView>(R.id.tvHomeHistoryCC).text = "${homeData.size}${getString(R.string.chang)}"
        val win = getString(R.string.win)
        val base = getString(R.string.pin)
        val lose = getString(R.string.lose)
        val single = getString(R.string.yin)
        val doubleStr = getString(R.string.zhou)
        val singleDouble = getString(R.string.shu)
        val big = getString(R.string.da)
        val small = getString(R.string.xiao)
        val smallDouble = getString(R.string.dan)
        val bigDouble = getString(R.string.shuang)
        var twoWinHome = 0
        var twoFailHome = 0
        var twoBaseHome = 0
        var shuHome = 0
        var zhouHome = 0
        var danHome = 0
        var dan2Home = 0
        var shuangHome = 0
        var shuang2Home = 0
        var f2Home = 0
        var f3Home = 0
        // One pass fills four independent tallies per row: column 18 against da or xiao, column 16
        // against yin or shu, the parity of the total in column 11, and win, draw or loss for this
        // match's home team.
        homeData.forEach {
            // Column 18 is compared by equality with the resource strings. Anything that is
            // neither da nor xiao, including a non-string value, goes to f3Home.
            if (it[18] == big) {
                shuang2Home++
            } else if (it[18] == small) {
                shuangHome++
            } else {
                f3Home++
            }

            // Same idea for column 16: yin goes to shuHome, shu goes to zhouHome, and anything
            // else goes to f2Home.
            it[16].let {
                if (it == single) {
                    shuHome++
                } else if (it == singleDouble) {
                    zhouHome++
                } else {
                    f2Home++
                }
            }
            val result = (it[11] as String).split("-")
            val h = result[0].toInt()
            val q = result[1].toInt()
            // The parity is that of the summed score. For example, "101-98" sums to 199, which is
            // odd and goes to danHome, while "100-98" sums to 198, which is even and goes to
            // dan2Home.
            if ((h + q) % 2 == 0) {
                dan2Home++
            } else {
                danHome++
            }
            // The result is read from the home team's side. If it was the host in column 7 the
            // first score is its own, otherwise the second score is.
            if ((it[7] as Double).toInt() == this.homeId.toInt()) {
                when {
                    h > q -> twoWinHome++
                    h < q -> twoFailHome++
                    else -> twoBaseHome++
                }
            } else {
                when {
                    h < q -> twoWinHome++
                    h > q -> twoFailHome++
                    else -> twoBaseHome++
                }
            }
        }
        // countHome is the number of rows kept. With 7 wins, 1 draw and 2 losses, twoWinAllHome is
        // 70.
        val countHome = twoWinHome + twoFailHome + twoBaseHome
        // With no rows kept, each rate divides 0f by 0, which gives NaN, and NaN.toInt() is 0 in
        // Kotlin, so the labels read 0% and nothing throws.
        val twoWinAllHome = (twoWinHome.toFloat() / countHome * 100).toInt()
        val bigAllHome = (shuang2Home.toFloat() / (shuang2Home + shuangHome + f3Home) * 100).toInt()
        val singleAllHome = (danHome.toFloat() / (danHome + dan2Home) * 100).toInt()
        val winRate = (shuHome.toFloat() / (shuHome + zhouHome + f2Home) * 100).toInt()
        // Each AnalysisLabel gets a title, a truncated percentage, and a bottom line with the raw
        // counts behind it.
        requireView().findViewById<AnalysisLabel>(R.id.alHomeHistoryJS).setTitle(getString(R.string.winRate))
        requireView().findViewById<AnalysisLabel>(R.id.alHomeHistoryJS).setScore("${twoWinAllHome}%")
        requireView().findViewById<AnalysisLabel>(R.id.alHomeHistoryJS).setBottom("${twoWinHome} $win ${twoBaseHome} $base ${twoFailHome} $lose")
        requireView().findViewById<AnalysisLabel>(R.id.alHomeHistorySL).setTitle(getString(R.string.yinRate))
        requireView().findViewById<AnalysisLabel>(R.id.alHomeHistorySL).setScore("${winRate}%")
        requireView().findViewById<AnalysisLabel>(R.id.alHomeHistorySL).setBottom("${shuHome} $single ${f2Home} $doubleStr ${zhouHome} $singleDouble")
        requireView().findViewById<AnalysisLabel>(R.id.alHomeHistoryYL).setTitle(getString(R.string.daRate))
        requireView().findViewById<AnalysisLabel>(R.id.alHomeHistoryYL).setScore("${bigAllHome}%")
        requireView().findViewById<AnalysisLabel>(R.id.alHomeHistoryYL).setBottom("${shuang2Home} $big ${f3Home} $doubleStr ${shuangHome} $small")
        requireView().findViewById<AnalysisLabel>(R.id.alHomeHistoryDL).setTitle(getString(R.string.danRate))
        requireView().findViewById<AnalysisLabel>(R.id.alHomeHistoryDL).setScore("${singleAllHome}%")
        requireView().findViewById<AnalysisLabel>(R.id.alHomeHistoryDL).setBottom("${danHome} $smallDouble ${dan2Home} $bigDouble")
    }

    /**
     * Mirrors updateHistoryHome for the away half, with its own toggles and length buttons, the
     * away list, and awayId as the team whose side each result is read from.
     */
    private fun updateHistoryAway(analysisData: AnalysisHistory) {
        val isZk = requireView().findViewById<RadioButton>(R.id.cvHistoryAwayTzk).isChecked
        val isSs = requireView().findViewById<RadioButton>(R.id.cvHistoryAwayTss).isChecked
        // 0所有,1主客,2赛事,3主客和赛事
        val typey = when {
            isZk && isSs -> 3
            isZk && !isSs -> 1
            isSs && !isZk -> 2
            else -> 0
        }
        val type = if (requireView().findViewById<RadioButton>(R.id.rbHistoryAwayTen).isChecked) {
            10
        } else if (requireView().findViewById<RadioButton>(R.id.rbHistoryAwayTwenty).isChecked) {
            20
        } else {
            10
        }
        // analysisData.away is non-null here, because updateHistory returns before binding when it
        // is null.
        val zk = zkssHome(typey, analysisData.away)
        val awayData = zk.subList(0, if (zk.size < type) zk.size else type)
        requireView().findViewById<RecyclerView>(R.id.rvAwayHistory).adapter = historyAwayAdapter
        historyAwayAdapter.data = awayData
        requireView().findViewById<TextView>(R.id.tvAwayHistoryCC).text = "${awayData.size}${getString(R.string.chang)}"
        val win = getString(R.string.win)
        val base = getString(R.string.pin)
        val lose = getString(R.string.lose)
        val single = getString(R.string.yin)
        val doubleStr = getString(R.string.zhou)
        val singleDouble = getString(R.string.shu)
        val big = getString(R.string.da)
        val small = getString(R.string.xiao)
        val smallDouble = getString(R.string.dan)
        val bigDouble = getString(R.string.shuang)
        var twoWinAway = 0
        var twoFailAway = 0
        var twoBaseAway = 0
        var zhouAway = 0
        var shuAway = 0
        var dan2Away = 0
        var danAway = 0
        var shuang2Away = 0
        var shuangAway = 0
        var f2Away = 0
        var f3Away = 0
        awayData.forEach {
            if (it[18] == big) {
                shuang2Away++
            } else if (it[18] == small) {
                shuangAway++
            } else {
                f3Away++
            }

            it[16].let {
                if (it == single) {
                    shuAway++
                } else if (it == singleDouble) {
                    zhouAway++
                } else {
                    f2Away++
                }
            }
            val result = (it[11] as String).split("-")
            val h = result[0].toInt()
            val q = result[1].toInt()
            if ((h + q) % 2 == 0) {
                dan2Away++
            } else {
                danAway++
            }
            // The result is judged for this match's away team. The first score is its own only
            // when it was the host in column 7.
            if ((it[7] as Double).toInt() == this.awayId.toInt()) {
                when {
                    h > q -> twoWinAway++
                    h < q -> twoFailAway++
                    else -> twoBaseAway++
                }
            } else {
                when {
                    h < q -> twoWinAway++
                    h > q -> twoFailAway++
                    else -> twoBaseAway++
                }
            }
        }
        // The same truncation and empty-list behaviour as the home half: no kept rows gives 0% in
        // every label.
        val countAway = twoWinAway + twoFailAway + twoBaseAway
        val twoWinAllAway = (twoWinAway.toFloat() / countAway * 100).toInt()
        val bigAllAway = (shuang2Away.toFloat() / (shuang2Away + shuangAway + f3Away) * 100).toInt()
        val singleAllAway = (danAway.toFloat() / (danAway + dan2Away) * 100).toInt()
        val winRate = (shuAway.toFloat() / (shuAway + zhouAway + f2Away) * 100).toInt()
        requireView().findViewById<AnalysisLabel>(R.id.alAwayHistoryJS).setTitle(getString(R.string.winRate))
        requireView().findViewById<AnalysisLabel>(R.id.alAwayHistoryJS).setScore("${twoWinAllAway}%")
        requireView().findViewById<AnalysisLabel>(R.id.alAwayHistoryJS).setBottom("${twoWinAway} $win ${twoBaseAway} $base ${twoFailAway} $lose")
        requireView().findViewById<AnalysisLabel>(R.id.alAwayHistorySL).setTitle(getString(R.string.yinRate))
        requireView().findViewById<AnalysisLabel>(R.id.alAwayHistorySL).setScore("${winRate}%")
        requireView().findViewById<AnalysisLabel>(R.id.alAwayHistorySL).setBottom("${shuAway} $single ${f2Away} $doubleStr ${zhouAway} $singleDouble")
        requireView().findViewById<AnalysisLabel>(R.id.alAwayHistoryYL).setTitle(getString(R.string.daRate))
        requireView().findViewById<AnalysisLabel>(R.id.alAwayHistoryYL).setScore("${bigAllAway}%")
        requireView().findViewById<AnalysisLabel>(R.id.alAwayHistoryYL).setBottom("${shuang2Away} $big ${f3Away} $doubleStr ${shuangAway} $small")
        requireView().findViewById<AnalysisLabel>(R.id.alAwayHistoryDL).setTitle(getString(R.string.danRate))
        requireView().findViewById<AnalysisLabel>(R.id.alAwayHistoryDL).setScore("${singleAllAway}%")
        requireView().findViewById<AnalysisLabel>(R.id.alAwayHistoryDL).setBottom("${danAway} $smallDouble ${dan2Away} $bigDouble")
    }

    private fun updateHistoryVs(analysisData: AnalysisHistory?) {
        // A null result or an empty vs list hides this card. Past this check updateHistoryVsData
        // may rely on vs being non-null.
        if (analysisData == null || analysisData.vs.isNullOrEmpty()) {
            requireView().findViewById<CardView>(R.id.cvHistoryVsCard).gone()
            return
        }
        requireView().findViewById<CardView>(R.id.cvHistoryVsCard).visible()
        requireView().findViewById<ImageView>(R.id.homeHistoryVsLogo).load(this.homeLogo)
        requireView().findViewById<ImageView>(R.id.imgHomeLogo).load(this.homeLogo)
        requireView().findViewById<ImageView>(R.id.imgAwayLogo).load(this.awayLogo)
        // Only one filter toggle exists here, so the vs list is either unfiltered or limited to
        // the same home/away pairing.
        var isVSTzkChecked = requireView().findViewById<RadioButton>(R.id.cvHistoryVsTzk).isChecked
        requireView().findViewById<RadioButton>(R.id.cvHistoryVsTzk).setOnClickListener {
            isVSTzkChecked = !isVSTzkChecked
            requireView().findViewById<RadioButton>(R.id.cvHistoryVsTzk).isChecked = isVSTzkChecked
            updateHistoryVsData(analysisData)
        }
        requireView().findViewById<RadioButton>(R.id.rbHistoryVsTen).setOnClickListener {
            updateHistoryVsData(analysisData)
        }
        requireView().findViewById<RadioButton>(R.id.rbHistoryVsTwenty).setOnClickListener {
            updateHistoryVsData(analysisData)
        }
        // The first render uses the current checked states, and the listeners above repeat it on
        // each change.
        updateHistoryVsData(analysisData)
    }

    private fun updateHistoryVsData(analysisData: AnalysisHistory) {
        // Neither length button checked falls back to 10 rows.
        val isZk = requireView().findViewById<RadioButton>(R.id.cvHistoryVsTzk).isChecked
        val type = if (requireView().findViewById<RadioButton>(R.id.rbHistoryVsTen).isChecked) {
            10
        } else if (requireView().findViewById<RadioButton>(R.id.rbHistoryVsTwenty).isChecked) {
            20
        } else {
            10
        }
        // Only modes 0 and 1 are used here, so competitionId never narrows this card.
        val tempData = zkssHome(if (isZk) 1 else 0, analysisData.vs)
        // The first type filtered rows drive the list and all the tallies below, except the
        // per-game averages.
        val data = tempData.subList(0, if (tempData.size < type) tempData.size else type)
        requireView().findViewById<RecyclerView>(R.id.cvHistoryVsList).adapter = vsAdapter
        vsAdapter.data = data
        requireView().findViewById<TextView>(R.id.tvVSCC).text = "${data.size}${getString(R.string.chang)}"

        val win = getString(R.string.win)
        val base = getString(R.string.pin)
        val lose = getString(R.string.lose)
        val single = getString(R.string.yin)
        val doubleStr = getString(R.string.zhou)
        val singleDouble = getString(R.string.shu)
        val big = getString(R.string.da)
        val small = getString(R.string.xiao)
        val smallDouble = getString(R.string.dan)
        val bigDouble = getString(R.string.shuang)

        val zhu = getString(R.string.changjun)
        val fen = getString(R.string.fen)
        val gong = getString(R.string.gong)
        var twoWinHome = 0
        var twoFailHome = 0
        var twoBaseHome = 0
        var shuHome = 0
        var zhouHome = 0
        var danHome = 0
        var dan2Home = 0
        var shuangHome = 0
        var shuang2Home = 0
        var f2Home = 0
        var f3Home = 0
        var homePjHome = 0
        var awayPjHome = 0
        // The same four-way tally as the team history halves, read from this match's home team's
        // side.
        data.forEach {
            if (it[18] == big) {
                shuang2Home++
            } else if (it[18] == small) {
                shuangHome++
            } else {
                f3Home++
            }

            it[16].let {
                if (it == single) {
                    shuHome++
                } else if (it == singleDouble) {
                    zhouHome++
                } else {
                    f2Home++
                }
            }
            val result = (it[11] as String).split("-")
            val h = result[0].toInt()
            val q = result[1].toInt()
            if ((h + q) % 2 == 0) {
                dan2Home++
            } else {
                danHome++
            }
            if ((it[7] as Double).toInt() == this.homeId.toInt()) {
                when {
                    h > q -> twoWinHome++
                    h < q -> twoFailHome++
                    else -> twoBaseHome++
                }
            } else {
                when {
                    h < q -> twoWinHome++
                    h > q -> twoFailHome++
                    else -> twoBaseHome++
                }
            }
        }
        // The same rate rules apply: with no kept rows every percentage shows 0.
        val countHome = twoWinHome + twoFailHome + twoBaseHome
        val twoWinAllHome = (twoWinHome.toFloat() / countHome * 100).toInt()
        val bigAllHome = (shuang2Home.toFloat() / (shuang2Home + shuangHome + f3Home) * 100).toInt()
        val singleAllHome = (danHome.toFloat() / (danHome + dan2Home) * 100).toInt()
        val winRate = (shuHome.toFloat() / (shuHome + zhouHome + f2Home) * 100).toInt()

        // The gong label shows the number of kept rows, which is not always the full vs size.
        requireView().findViewById<TextView>(R.id.tvAllNum).text = "${gong}${data.size}${getString(R.string.chang)}"
        requireView().findViewById<TextView>(R.id.tvHomeWin).text = "${twoWinHome}{${win}}"
        requireView().findViewById<TextView>(R.id.tvAwayWin).text = "${twoFailHome}{${win}}"
        // Draws are left out of the bar. max is home wins plus home losses, and progress is home
        // wins. For example, 6 wins, 1 draw and 3 losses fill 6 of 9.
        requireView().findViewById<ProgressBar>(R.id.pbWinLose).max = twoWinHome + twoFailHome
        requireView().findViewById<ProgressBar>(R.id.pbWinLose).progress = twoWinHome
        // The averages ignore the filter and the 10/20 cut. They sum over every vs row and divide
        // by the vs size.
        val total = analysisData.vs?.size ?: 1
        // vs is non-null here because updateHistoryVs returned early otherwise. The scores are
        // credited to the home or away side by whether column 7 is the home team id.
        analysisData.vs!!.forEach {
            val result = (it[11] as String).split("-")
            var home = result[0].toInt()
            var away = result[1].toInt()
            if ((it[7] as Double).toInt() == this.homeId.toInt()) {
                homePjHome += home
                awayPjHome += away
            } else {
                homePjHome += away
                awayPjHome += home
            }
        }
        // The per-game averages are truncated. For example, 655 points over 6 rows shows 109.
        requireView().findViewById<TextView>(R.id.tvAllHomePj).text = "${zhu}${(homePjHome / total.toFloat()).toInt()}${fen}"
        requireView().findViewById<TextView>(R.id.tvAllAwayPj).text = "${zhu}${(awayPjHome / total.toFloat()).toInt()}${fen}"
        requireView().findViewById<AnalysisLabel>(R.id.alVsHistoryJS).setTitle(getString(R.string.winRate))
        requireView().findViewById<AnalysisLabel>(R.id.alVsHistoryJS).setScore("${twoWinAllHome}%")
        requireView().findViewById<AnalysisLabel>(R.id.alVsHistoryJS).setBottom("${twoWinHome} $win ${twoBaseHome} $base ${twoFailHome} $lose")
        requireView().findViewById<AnalysisLabel>(R.id.alVsHistorySL).setTitle(getString(R.string.yinRate))
        requireView().findViewById<AnalysisLabel>(R.id.alVsHistorySL).setScore("${winRate}%")
        requireView().findViewById<AnalysisLabel>(R.id.alVsHistorySL).setBottom("${shuHome} $single ${f2Home} $doubleStr ${zhouHome} $lose")
        requireView().findViewById<AnalysisLabel>(R.id.alVsHistoryYL).setTitle(getString(R.string.daRate))
        requireView().findViewById<AnalysisLabel>(R.id.alVsHistoryYL).setScore("${bigAllHome}%")
        requireView().findViewById<AnalysisLabel>(R.id.alVsHistoryYL).setBottom("${shuang2Home} $big ${f3Home} $doubleStr ${shuangHome} $small")
        requireView().findViewById<AnalysisLabel>(R.id.alVsHistoryDL).setTitle(getString(R.string.danRate))
        requireView().findViewById<AnalysisLabel>(R.id.alVsHistoryDL).setScore("${singleAllHome}%")
        requireView().findViewById<AnalysisLabel>(R.id.alVsHistoryDL).setBottom("${danHome} $smallDouble ${dan2Home} $bigDouble")
    }

    private fun updateSfc(analysisData: AnalysisHistory?) {
        // Both team lists must be non-empty, or the sfc card is hidden and its listeners are left
        // unbound.
        if (analysisData == null || analysisData.home.isNullOrEmpty()) {
            requireView().findViewById<CardView>(R.id.cvSFC).gone()
            return
        }
        if (analysisData.away.isNullOrEmpty()) {
            requireView().findViewById<CardView>(R.id.cvSFC).gone()
            return
        }
        requireView().findViewById<CardView>(R.id.cvSFC).visible()
        requireView().findViewById<ImageView>(R.id.homeScfLogo).load(homeLogo)
        requireView().findViewById<TextView>(R.id.tvSfcHome).text = homeName
        requireView().findViewById<TextView>(R.id.tvSfcAway).text = awayName
        requireView().findViewById<ImageView>(R.id.awaySfcLogo).load(awayLogo)
        // The same flip-and-write-back toggle as in the other cards. Rebinding on each emission
        // keeps the listeners on the latest data.
        var isSfcTZKChecked = requireView().findViewById<RadioButton>(R.id.cvSfcTzk).isChecked
        requireView().findViewById<RadioButton>(R.id.cvSfcTzk).setOnClickListener {
            isSfcTZKChecked = !isSfcTZKChecked
            requireView().findViewById<RadioButton>(R.id.cvSfcTzk).isChecked = isSfcTZKChecked
            updateSfcHomeAway(analysisData)
        }
        // The 10 and 20 buttons only recompute. Their checked state is read inside
        // updateSfcHomeAway.
        requireView().findViewById<RadioButton>(R.id.rbSfcTen).setOnClickListener {
            updateSfcHomeAway(analysisData)
        }
        requireView().findViewById<RadioButton>(R.id.rbSfcTwenty).setOnClickListener {
            updateSfcHomeAway(analysisData)
        }
        // The first render uses the checked states present at bind time.
        updateSfcHomeAway(analysisData)
    }

    private fun updateSfcHomeAway(analysisDataOrigin: AnalysisHistory) {
        val isZKSS = requireView().findViewById<RadioButton>(R.id.cvSfcTzk).isChecked
        // The toggle maps to mode 1 (same home/away pairing) or mode 0 (all rows). Both teams'
        // lists are filtered the same way.
        val tempHome = zkssHome(if (isZKSS) 1 else 0, analysisDataOrigin.home)
        val tempAway = zkssHome(if (isZKSS) 1 else 0, analysisDataOrigin.away)
        var dataHome = tempHome
        var dataAway = tempAway
        // Here the button picks the margin mode, not a row count: 10 gives 1 (signed home margin
        // in getSfcHA) and 20 gives 2 (absolute margin). The full filtered lists are counted.
        val type = if (requireView().findViewById<RadioButton>(R.id.rbSfcTen).isChecked) {
            1
        } else if (requireView().findViewById<RadioButton>(R.id.rbSfcTwenty).isChecked) {
            2
        } else {
            1
        }
        var countHome = 0
        var countAway = 0

        // This match's home team is counted on its host rows (column 7) and its visiting rows
        // (column 9) in its own list.
        dataHome.forEach {
            if ((it[7] as Double).toInt() == homeId.toInt()) {
                countHome++
            }
            if ((it[9] as Double).toInt() == homeId.toInt()) {
                countAway++
            }
        }

        val home = getString(R.string.zhu)
        val away = getString(R.string.ke)
        val all = getString(R.string.zong)
        requireView().findViewById<TextView>(R.id.tvSfcHome1).text = "${home}(${countHome})"
        requireView().findViewById<TextView>(R.id.tvSfcHome2).text = "${away}(${countAway})"
        requireView().findViewById<TextView>(R.id.tvSfcHome3).text = "${all}(${countHome + countAway})"

        var countAway3 = 0
        var countAway4 = 0

        // The same split for the away team's list, keyed on awayId.
        dataAway.forEach {
            if ((it[7] as Double).toInt() == awayId.toInt()) {
                countAway3++
            }
            if ((it[9] as Double).toInt() == awayId.toInt()) {
                countAway4++
            }
        }
        requireView().findViewById<TextView>(R.id.tvSfcAway1).text = "${home}(${countAway3})"
        requireView().findViewById<TextView>(R.id.tvSfcAway2).text = "${away}(${countAway4})"
        requireView().findViewById<TextView>(R.id.tvSfcAway3).text = "${all}(${countAway3 + countAway4})"

        // Six inclusive margin bands. Every band string must parse as "start-end", which is why
        // the open top band is written with 10000 as its end.
        val range = listOf(
                "1-5",
                "6-10",
                "11-15",
                "16-20",
                "21-25",
                "26-10000",
        )
        val temp = mutableListOf<AnalysisBqcData>()
        range.forEach {
            val bqcItem = AnalysisBqcData().apply {
                // Only the open top band gets a display key different from its range string.
                key = if (it == "26-10000") {
                    "26+"
                } else it
                // home1 and home2 count the home team's matching host and visiting games per band,
                // and away1 and away2 do the same for the away team. A game whose margin falls in
                // no band, such as a 0 margin, appears in no row.
                home1 = getSfcHA(tempHome, it, 7, homeId.toInt(), type)
                home2 = getSfcHA(tempHome, it, 9, homeId.toInt(), type)
                home3 = home1 + home2
                away1 = getSfcHA(tempAway, it, 7, awayId.toInt(), type)
                away2 = getSfcHA(tempAway, it, 9, awayId.toInt(), type)
                away3 = away1 + away2
            }
            temp.add(bqcItem)
        }
        // The adapter is attached here, after the rows are built, and then handed the new list.
        requireView().findViewById<RecyclerView>(R.id.recyclerSfc).adapter = sfcAdapter
        sfcAdapter.setData(temp)
    }

    /**
     * 按条件筛选场次, 不足10列的数据跳过
     * @isZk        0所有,1主客,2赛事,3主客和赛事
     */
    private fun zkssHome(isZk: Int, dataList: List<List<Any>>?): List<List<Any>> {
        // Rows keep their input order, so the callers' subList cuts take the earliest matching
        // rows.
        val tempRes = mutableListOf<List<Any>>()
        // The callers must pass a non-null list. Null throws at this !!.
        dataList!!.forEach {
            // A row with fewer than 10 entries cannot hold columns 7 and 9, so it is skipped.
            // return@forEach moves on to the next row.
            if (it.size < 10) return@forEach
            // The locals shadow the fields of the same names, so the comparisons below use this.
            // to reach the match's own ids.
            val competitionId = (it[2] as Double).toInt()
            val homeId = (it[7] as Double).toInt()
            val awayId = (it[9] as Double).toInt()

            when (isZk) {
                1 -> {
                    // Mode 1 keeps only games with the same orientation: this match's home team
                    // hosting its away team. Reversed pairings are dropped.
                    if (homeId == this.homeId.toInt() && awayId == this.awayId.toInt()) {
                        tempRes.add(it)
                    }
                }
                2 -> {
                    // Mode 2 keeps any row from the same competition, whoever played.
                    if (competitionId == this.competitionId.toInt()) {
                        tempRes.add(it)
                    }
                }
                3 -> {
                    // Mode 3 needs both the competition match and the same home/away orientation.
                    if (competitionId == this.competitionId.toInt() && homeId == this.homeId.toInt() && awayId == this.awayId.toInt()) {
                        tempRes.add(it)
                    }
                }
                else -> {
                    // Mode 0, and any other value, keeps every row that passed the size check.
                    tempRes.add(it)
                }
            }
        }
        return tempRes
    }

    override fun onDestroyView() {
        // Pending hide runnables are dropped first, because they call requireView(), which throws
        // once the view is destroyed.
        scrollHandler?.removeCallbacksAndMessages(null)
        scrollHandler = null
        // The handler is cleared before the base class tears the view down, so nothing posted
        // earlier can run against a destroyed view.
        super.onDestroyView()
    }

}
