/*
 * Loads the match schedule for one sport type and turns a match list into grouped competition
 * filters. getSchedule calls the model, keeps the non-null matches in allData and publishes the
 * response through schedule. filter builds a FilterRequest from the earlier FilterResult.
 * groupFootball or groupBasketball fills it by counting matches and collecting competitions per
 * lottery code, then posts it as a sticky EventBus event for a later subscriber to read.
 */
package com.velvera.live.main.schedule.all

import androidx.lifecycle.MutableLiveData
import com.velvera.base.net.RequestListener
import com.velvera.base.util.rx
import com.velvera.base.vm.BaseViewModel
import com.velvera.live.api.Model
import com.velvera.live.common.SubscribeMatchViewModel
import com.velvera.live.entity.Competition
import com.velvera.live.entity.CompetitionGroup
import com.velvera.live.entity.Match
import com.velvera.live.event.FilterRequest
import com.velvera.live.event.FilterResult
import org.greenrobot.eventbus.EventBus
import rx.Observer

class ScheduleViewModel(val type: Int) : BaseViewModel<Model>(), SubscribeMatchViewModel {

    /**
     * Set before a request and cleared only in onFinish. A second getSchedule call made before the
     * first one finishes is dropped, not queued.
     */
    var loading: Boolean = false

    val schedule: MutableLiveData<List<Match>> by lazy { MutableLiveData<List<Match>>() }

    /**
     * Every successful load appends to this list and nothing here clears it, so two loads leave
     * both responses in it.
     */
    var allData = ArrayList<Match>() // 全部列表

    override val viewModel: ScheduleViewModel get() = this

    override fun createModel() = Model

    fun getSchedule(time: Long? = null) {
        if (loading) {
            return
        }
        loading = true
        // A null time picks the model overload that takes no time argument.
        val observable = if (time == null) model.getSchedule(type) else model.getSchedule(type, time)
        observable.subscribe(object :
            RequestListener<List<Match>>() {
            override fun onSuccess(data: List<Match>?) {
                data?.forEach { item ->
                    if (item == null) {
                        return@forEach
                    }
                    allData.add(item)
                }
                // Observers get the response as returned, while allData took only its non-null
                // items. A failure posts null instead.
                schedule.value = data
            }

            override fun onFail(t: Throwable) {
                schedule.value = null
            }

            override fun onFinish() {
                super.onFinish()
                loading = false
            }
        })
    }

    fun filter(index: Int, result: FilterResult?, list: List<Match>?) {
        // Without an earlier result, a fresh FilterResult is built from the index.
        val request = FilterRequest(type, result ?: FilterResult(index))
        // Type 2 takes the basketball grouping. Every other type takes the football grouping.
        if (type == 2) {
            groupBasketball(request, list)
        } else {
            groupFootball(request, list)
        }
    }

    private fun groupFootball(request: FilterRequest, list: List<Match>?) {
        rx(list, {
            val all = HashMap<String?, Competition?>()
            val jc = HashMap<String?, Competition?>()
            val bd = HashMap<String?, Competition?>()
            val zc = HashMap<String?, Competition?>()
            it?.forEach { match ->
                if (match == null) {
                    return@forEach
                }
                // Counts matches per competition id. For example, three matches sharing id A leave
                // a count of 3 under A.
                request.competitionMatchCount[match.competitionId] =
                    (request.competitionMatchCount[match.competitionId] ?: 0) + 1
                // Only the first match seen for an id creates its Competition. Later matches with
                // another name or logo for that id leave it unchanged.
                if (all[match.competitionId] == null) {
                    all[match.competitionId] = Competition().also { c ->
                        c.id = match.competitionId
                        c.shortNameZh = match.shortNameZh
                        c.logo = match.competitionLogo
                        // A competition starts checked only when the earlier result listed its id.
                        // A null list leaves it unchecked.
                        c.checked = request.result.competitions?.contains(match.competitionId) == true
                    }
                }
                // A match joins at most one lottery group, and two codes share one group. Any
                // other code puts the match only in the all group.
                when (match.lotteryType) {
                    "101" -> jc
                    "301", "404" -> bd
                    "401" -> zc
                    else -> null
                }?.let { group ->
                    if (group[match.competitionId] == null) {
                        group[match.competitionId] = Competition().also { c ->
                            c.id = match.competitionId
                            c.shortNameZh = match.shortNameZh
                            c.logo = match.competitionLogo
                            c.checked =
                                request.result.competitions?.contains(match.competitionId) == true
                        }
                    }
                }
            }
            // HashMap values come out in no defined order, so the competitions inside a group are
            // not sorted by first appearance.
            request.competitions.add(CompetitionGroup(0, "全部", all.values.toList()))// 全部
            // Group 1 carries a null list instead of competitions.
            request.competitions.add(CompetitionGroup(1, "一级赛事", null))
            request.competitions.add(CompetitionGroup(2, "竞彩", jc.values.toList()))// 竞彩
            request.competitions.add(CompetitionGroup(3, "北单", bd.values.toList()))// 北单
            request.competitions.add(CompetitionGroup(4, "足彩", zc.values.toList()))// 足彩
            // The groups were added in index order already, so this stable sort leaves them as
            // they are.
            request.competitions.sortBy { c -> c.index }
            return@rx request
        }, object : Observer<FilterRequest> {
            override fun onCompleted() {

            }

            // Grouping errors are dropped, so no event is posted and any earlier sticky request
            // stays in place.
            override fun onError(e: Throwable?) {
            }

            override fun onNext(t: FilterRequest?) {
                t?.let { result ->
                    EventBus.getDefault().postSticky(result)
                }
            }
        })
    }

    private fun groupBasketball(request: FilterRequest, list: List<Match>?) {
        rx(list, {
            val all = HashMap<String?, Competition?>()
            val jc = HashMap<String?, Competition?>()
            val bd = HashMap<String?, Competition?>()
            it?.forEach { match ->
                if (match == null) {
                    return@forEach
                }
                request.competitionMatchCount[match.competitionId] =
                    (request.competitionMatchCount[match.competitionId] ?: 0) + 1
                if (all[match.competitionId] == null) {
                    all[match.competitionId] = Competition().also { c ->
                        c.id = match.competitionId
                        c.shortNameZh = match.shortNameZh
                        c.logo = match.competitionLogo
                        c.checked = request.result.competitions?.contains(match.competitionId) == true
                    }
                }
                // Same steps as the football grouping, but with other codes for the two lottery
                // groups and no group 4.
                when (match.lotteryType) {
                    "201" -> jc
                    "301" -> bd
                    else -> null
                }?.let { group ->
                    if (group[match.competitionId] == null) {
                        group[match.competitionId] = Competition().also { c ->
                            c.id = match.competitionId
                            c.shortNameZh = match.shortNameZh
                            c.logo = match.competitionLogo
                            c.checked =
                                request.result.competitions?.contains(match.competitionId) == true
                        }
                    }
                }
            }
            request.competitions.add(CompetitionGroup(0, "全部", all.values.toList()))// 全部
            request.competitions.add(CompetitionGroup(1, "一级赛事", null))
            request.competitions.add(CompetitionGroup(2, "竞彩", jc.values.toList()))// 竞彩
            request.competitions.add(CompetitionGroup(3, "北单", bd.values.toList()))// 北单
            request.competitions.sortBy { c -> c.index }
            return@rx request
        }, object : Observer<FilterRequest> {
            override fun onCompleted() {

            }

            override fun onError(e: Throwable?) {
            }

            override fun onNext(t: FilterRequest?) {
                t?.let { result ->
                    EventBus.getDefault().postSticky(result)
                }
            }
        })
    }
}
