/*
 * Both queries forward to model.getMatchNew6, passing first the check type and uid from User and
 * last the fixed value "0". getTabs asks for competition and match type 0, page 1, no date, day
 * type 1 and 20 rows. getMatches passes its own values and sends a null date as an empty string.
 * Each returns the Observable without subscribing, so the caller starts the request.
 */
package com.velvera.live.main.schedule

import com.solrenor.lib.http.Response
import com.velvera.base.vm.BaseViewModel
import com.velvera.live.api.Model
import com.velvera.live.entity.MatchList
import com.velvera.live.entity.User
import rx.Observable

/**
 * Match lists of the schedule tabs (/app/encryptionMatchNew6), for the signed-in user or guest.
 */
class ScheduleViewModel : BaseViewModel<Model>() {

    override fun createModel() = Model

    /**
     * The first page of a schedule tab ([type] is its nav type: 0 hot, 1 football, 2 basketball,
     * 3 finished, 5 important); its class_list gives the sub tabs and date_list the days.
     */
    fun getTabs(type: Int): Observable<Response<MatchList>>? =
        model.getMatchNew6(User.checkType, User.uid, type, 0, 0, 1, "", 1, 20, "0")

    /**
     * A page of matches of a sub tab; an empty [date] means no day is chosen. Day type 1 pages
     * forward, 2 loads the earlier page.
     */
    fun getMatches(
        navType: Int,
        competitionId: Int,
        matchType: Int,
        date: String?,
        dayType: Int,
        pageNo: Int,
        limit: Int
    ): Observable<Response<MatchList>>? = model.getMatchNew6(
        User.checkType, User.uid, navType, competitionId, matchType, pageNo, date ?: "",
        dayType, limit, "0"
    )
}
