/*
 * Keeps the team profile in a LiveData that is created on first access. getTeamInfo asks Model for
 * the profile and publishes the answer, so each call replaces what every observer sees.
 */
package com.velvera.live.league.info.team

import androidx.lifecycle.MutableLiveData
import com.velvera.base.net.RequestListener
import com.velvera.base.vm.BaseViewModel
import com.velvera.live.api.Model
import com.velvera.live.entity.TeamInfo

/**
 * The team page's profile (/app/encryptionTeamDetail), shared with the page's tabs.
 */
class TeamInfoViewModel : BaseViewModel<Model>() {

    val profile: MutableLiveData<TeamInfo?> by lazy { MutableLiveData<TeamInfo?>() }

    override fun createModel() = Model

    /**
     * A failure publishes null, which clears the header.
     */
    fun getTeamInfo(type: Int, teamId: String?) {
        model.getTeamInfo(type, teamId).subscribe(object : RequestListener<TeamInfo>(this) {
            override fun onSuccess(data: TeamInfo?) {
                // A successful response with no body also publishes null.
                profile.value = data
            }

            override fun onFail(e: Throwable?) {
                profile.value = null
            }
        })
    }
}
