/*
 * Shows the live page of a football match: a toggle between the text-commentary list and the event
 * list, a collapsible full-statistics list, paired home/away stat numbers with pie and line
 * charts, and an optional ad banner. Match type, id, room id and team names come from the hosting
 * RoomActivity. Each resume and each pull-to-refresh asks the view model for the match detail. Its
 * matchDetail LiveData feeds setData, which fills every view, while isLoading drives the refresh
 * spinner. The companion factory returns the basketball variant for match type 2.
 */
package com.velvera.live.match.realtime.football

import android.graphics.Typeface
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.chat.ChatHelper
import com.velvera.base.fragment.BaseFragment
import com.velvera.base.util.ImageLoadUtil
import com.velvera.base.util.gone
import com.velvera.base.util.getColor
import com.velvera.base.util.isVisible
import com.velvera.base.util.visible
import com.velvera.base.vm.BaseViewModel
import com.velvera.base.widget.LineChartView
import com.velvera.base.widget.PieChartView
import com.velvera.live.R
import com.velvera.live.api.GlobalViewModel
import com.velvera.live.api.Model
import com.velvera.live.common.EmptyAdapter
import com.velvera.live.entity.FootballStatus
import com.velvera.live.entity.MatchDetail
import com.velvera.live.room.RoomActivity
import color.ColorResolver

class RealtimeFragment : BaseFragment<RealtimeViewModel>() {
    /**
     * Each of these reads from the hosting activity on first access and keeps that value, so a
     * fragment not attached to a RoomActivity keeps null for the rest of its life.
     */
    private val matchType by lazy { (activity as? RoomActivity)?.matchType }
    private val matchId by lazy { (activity as? RoomActivity)?.matchId }
    private val homeName by lazy { (activity as? RoomActivity)?.homeName }
    private val awayName by lazy { (activity as? RoomActivity)?.awayName }
    private val roomId by lazy { (activity as? RoomActivity)?.roomId }

    /**
     * The event and text-live adapters are EmptyAdapter wrappers; setData casts their inner
     * adapter back to the concrete type to hand it data.
     */
    private val eventAdapter: EmptyAdapter<EventAdapter> by lazy(RealtimeFragmentEventAdapterClosure2)
    private val textLiveAdapter: EmptyAdapter<TextLiveAdapter> by lazy(RealtimeFragmentTextLiveAdapterClosure2)
    private val iconAdapter: IconAdapter by lazy(RealtimeFragmentIconAdapterClosure2)
    private val dataAdapter by lazy { DataAdapter() }

    override fun getContentLayout(): Int
        = R.layout.fragment_match_real_time

    /**
     * Wires the toggle, ad, refresh and expand controls, attaches adapters, then starts observing
     * the view model; data only arrives once refresh runs in onResume.
     */
    override fun onContentViewCreated(view: View) {
        super.onContentViewCreated(view)
        requireView().findViewById<RadioGroup>(R.id.radioGroup)
            .setOnCheckedChangeListener { _, checkedId -> select(checkedId) }

        // Hidden first so the banner stays hidden whenever the config is missing, has no image, or
        // the status rules below do not match.
        requireView().findViewById<ImageView>(R.id.imgAd).gone()
        // Local helper that shows the banner, loads its image and opens the ad url on tap.
        fun showAd(img: String, url: String) {
            requireView().findViewById<ImageView>(R.id.imgAd).visible()
            ImageLoadUtil.load(requireView().findViewById<ImageView>(R.id.imgAd), img)
            requireView().findViewById<ImageView>(R.id.imgAd).setOnClickListener {
                ChatHelper.openUrl(it.context, url)
            }
        }
        // Room pages show the ad for status 2 or 3, match pages for status 1 or 3
        GlobalViewModel.serverConfig.value?.let { config ->
            if (!TextUtils.isEmpty(config.ad_img)) {
                // An empty roomId or "0" is treated as a match page, which also needs a real
                // matchId. For example, roomId "0", matchId "123" and ad_status 1 shows the ad;
                // the same with ad_status 2 keeps it hidden, while roomId "55" with ad_status 2
                // shows it.
                if (TextUtils.isEmpty(roomId) || roomId == "0") {
                    if (!TextUtils.isEmpty(matchId) && matchId != "0" &&
                        (config.ad_status == 1 || config.ad_status == 3)
                    ) {
                        showAd(config.ad_img, config.ad_url)
                    }
                } else {
                    if (config.ad_status == 2 || config.ad_status == 3) {
                        showAd(config.ad_img, config.ad_url)
                    }
                }
            }
        }

        // select is called directly as well, because RadioGroup.check does not notify the listener
        // when left is already checked, and the button styling would then stay unset.
        requireView().findViewById<RadioGroup>(R.id.radioGroup).check(R.id.left)
        select(R.id.left)
        requireView().findViewById<SwipeRefreshLayout>(R.id.refreshLayout)
            .setColorSchemeColors(getColor(R.color.colorPrimary))
        requireView().findViewById<SwipeRefreshLayout>(R.id.refreshLayout).setOnRefreshListener {
            refresh()
        }
        // Flips the full-statistics list between shown and hidden, swapping the label and turning
        // the arrow 180 degrees so both always match the list state.
        requireView().findViewById<LinearLayout>(R.id.expandButton).setOnClickListener {
            if (requireView().findViewById<RecyclerView>(R.id.rvData).isVisible) {
                requireView().findViewById<RecyclerView>(R.id.rvData).gone()
                requireView().findViewById<TextView>(R.id.tvExpand).text =
                    getString(R.string.allStatistics)
                requireView().findViewById<ImageView>(R.id.ivExpand).rotation = 0f
            } else {
                requireView().findViewById<RecyclerView>(R.id.rvData).visible()
                requireView().findViewById<TextView>(R.id.tvExpand).text =
                    getString(R.string.eventCollapse)
                requireView().findViewById<ImageView>(R.id.ivExpand).rotation = 180f
            }
        }
        requireView().findViewById<TextView>(R.id.tvHome).text = homeName
        requireView().findViewById<TextView>(R.id.tvVisit).text = awayName
        requireView().findViewById<RecyclerView>(R.id.rvData).adapter = (dataAdapter)
        requireView().findViewById<RecyclerView>(R.id.rvNews).adapter = (textLiveAdapter)
        requireView().findViewById<RecyclerView>(R.id.rvEvent).adapter = (eventAdapter)
        requireView().findViewById<RecyclerView>(R.id.rvIcons).adapter = (iconAdapter)
        // A null loading value counts as not refreshing.
        viewModel.isLoading.observe(viewLifecycleOwner) {
            requireView().findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isRefreshing = it == true
        }
        viewModel.matchDetail.observe(viewLifecycleOwner) { setData(it) }
    }

    private fun refresh() {
        viewModel.getMatchDetail(matchType, matchId)
    }

    /**
     * Ignores null details. The activity gets the status text and score, and the view model's
     * delay is called only for status 2 through 7 inclusive.
     */
    private fun setData(it: MatchDetail?) {
        it ?: return
        (activity as? RoomActivity)?.run {
            setStatus("${FootballStatus.getStatus(it.status)} ${it.show_time}")
            if (it.status > 1 && it.status < 8) {
                this@RealtimeFragment.viewModel.delay(matchType, matchId)
            }
            setScore(it.matchScore)
        }
        // Each statMap lookup falls back to 0 when the key or the value is missing, so a detail
        // with no entry 24 shows "0" for both teams and gives the pie chart 0 and 0.
        dataAdapter.data = it.stats
        requireView().findViewById<TextView>(R.id.tvAttackHome).text =
            (it.statMap[23]?.home ?: 0).toString()
        requireView().findViewById<TextView>(R.id.tvAttackVisit).text =
            (it.statMap[23]?.away ?: 0).toString()
        requireView().findViewById<PieChartView>(R.id.pieAttack).run {
            setValueHome(it.statMap[23]?.home ?: 0)
            setValueVisit(it.statMap[23]?.away ?: 0)
        }
        requireView().findViewById<TextView>(R.id.tvDangerousAttackHome).text =
            (it.statMap[24]?.home ?: 0).toString()
        requireView().findViewById<TextView>(R.id.tvDangerousAttackVisit).text =
            (it.statMap[24]?.away ?: 0).toString()
        requireView().findViewById<PieChartView>(R.id.pieDangerousAttack).run {
            setValueHome(it.statMap[24]?.home ?: 0)
            setValueVisit(it.statMap[24]?.away ?: 0)
        }
        requireView().findViewById<TextView>(R.id.tvBallPossessionHome).text =
            (it.statMap[25]?.home ?: 0).toString()
        requireView().findViewById<TextView>(R.id.tvBallPossessionVisit).text =
            (it.statMap[25]?.away ?: 0).toString()
        requireView().findViewById<PieChartView>(R.id.pieBallPossession).run {
            setValueHome(it.statMap[25]?.home ?: 0)
            setValueVisit(it.statMap[25]?.away ?: 0)
        }

        // These stat pairs fill text only and have no chart.
        requireView().findViewById<TextView>(R.id.tvHuangPaiHome).text =
            (it.statMap[3]?.home ?: 0).toString()
        requireView().findViewById<TextView>(R.id.tvHuangPaiVisit).text =
            (it.statMap[3]?.away ?: 0).toString()
        requireView().findViewById<TextView>(R.id.tvHongPaiHome).text =
            (it.statMap[4]?.home ?: 0).toString()
        requireView().findViewById<TextView>(R.id.tvHongPaiVisit).text =
            (it.statMap[4]?.away ?: 0).toString()
        requireView().findViewById<TextView>(R.id.tvJiaoQiuHome).text =
            (it.statMap[2]?.home ?: 0).toString()
        requireView().findViewById<TextView>(R.id.tvJiaoQiuVisit).text =
            (it.statMap[2]?.away ?: 0).toString()
        requireView().findViewById<TextView>(R.id.tvSheZhengHome).text =
            (it.statMap[21]?.home ?: 0).toString()
        requireView().findViewById<TextView>(R.id.tvSheZhengVisit).text =
            (it.statMap[21]?.away ?: 0).toString()
        requireView().findViewById<LineChartView>(R.id.lineSheZheng).run {
            setValueHome(it.statMap[21]?.home ?: 0)
            setValueVisit(it.statMap[21]?.away ?: 0)
        }
        requireView().findViewById<TextView>(R.id.tvShePianHome).text =
            (it.statMap[22]?.home ?: 0).toString()
        requireView().findViewById<TextView>(R.id.tvShePianVisit).text =
            (it.statMap[22]?.away ?: 0).toString()
        requireView().findViewById<LineChartView>(R.id.lineShePian).run {
            setValueHome(it.statMap[22]?.home ?: 0)
            setValueVisit(it.statMap[22]?.away ?: 0)
        }

        (textLiveAdapter.adapter as TextLiveAdapter).data = it.textLive?.toMutableList()
        (eventAdapter.adapter as EventAdapter).setData(it.incidents?.toMutableList())
        // The events tab is chosen only when textLive exists and is empty; a null textLive keeps
        // the commentary tab. For example, textLive = [] shows the events list, and textLive =
        // null shows the commentary list. select restyles the buttons and lists but does not call
        // check on the RadioGroup.
        val empty = it.textLive?.isEmpty() == true
        select(if (empty) R.id.right else R.id.left)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Refreshes on every resume, so coming back to the page reloads the detail.
     */
    override fun onResume() {
        super.onResume()
        refresh()
        GlobalViewModel.logAction(10)
    }

    /**
     * Any id other than left counts as the events side: the chosen button becomes bold in the font
     * colour and the other turns normal in darkColor2, and only the matching list stays visible.
     */
    fun select(checkedId: Int) {
        if (checkedId == R.id.left) {
            requireView().findViewById<RadioButton>(R.id.left).setTextColor(ColorResolver.resolve(R.color.fontColor))
            requireView().findViewById<RadioButton>(R.id.left).setTypeface(null, Typeface.BOLD)
            requireView().findViewById<RadioButton>(R.id.right).setTextColor(ColorResolver.resolve(R.color.darkColor2))
            requireView().findViewById<RadioButton>(R.id.right).setTypeface(null, Typeface.NORMAL)
            requireView().findViewById<RecyclerView>(R.id.rvNews).visible()
            requireView().findViewById<RecyclerView>(R.id.rvEvent).gone()
        } else {
            requireView().findViewById<RadioButton>(R.id.right).setTextColor(ColorResolver.resolve(R.color.fontColor))
            requireView().findViewById<RadioButton>(R.id.right).setTypeface(null, Typeface.BOLD)
            requireView().findViewById<RadioButton>(R.id.left).setTextColor(ColorResolver.resolve(R.color.darkColor2))
            requireView().findViewById<RadioButton>(R.id.left).setTypeface(null, Typeface.NORMAL)
            requireView().findViewById<RecyclerView>(R.id.rvNews).gone()
            requireView().findViewById<RecyclerView>(R.id.rvEvent).visible()
        }

    }


    companion object {
        /**
         * Only type 2 maps to the basketball fragment; null and every other value get this
         * football fragment.
         */
        fun newRealTimeFragment(matchType: Int?): BaseFragment<out BaseViewModel<Model>> {
            return when (matchType) {
                2 -> com.velvera.live.match.realtime.basketball.RealtimeFragment()
                else -> RealtimeFragment()
            }
        }

    }
}
