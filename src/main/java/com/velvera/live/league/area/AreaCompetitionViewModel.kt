/*
 * Loads area data through Model and publishes each result to its own LiveData for the fragment to
 * observe. Each get method subscribes with a RequestListener bound to this view model and writes
 * only on success, except getAreaList, which also clears area on failure.
 */
package com.velvera.live.league.area

import androidx.lifecycle.MutableLiveData
import com.velvera.base.net.RequestListener
import com.velvera.base.vm.BaseViewModel
import com.velvera.live.api.Model
import com.velvera.live.entity.Area
import com.velvera.live.entity.Country
import com.velvera.live.entity.League

class AreaCompetitionViewModel : BaseViewModel<Model>() {

    /**
     * Filled only by getAreaList. The area fragment observes only countries and competitions.
     */
    val area by lazy { MutableLiveData<List<Area>>() }

    val countries by lazy { MutableLiveData<List<Country>>() }
    val competitions by lazy { MutableLiveData<List<League>>() }

    override fun createModel(): Model {
        return Model
    }

    /**
     * competitionId defaults to null, so the fragment's two-argument call sends none.
     */
    fun getAreaCompetition(type: Int?, id: String?, competitionId: String? = null) {
        model.getAreaCompetition(type, id, competitionId)
            .subscribe(object :RequestListener<List<League>>(this){
                override fun onSuccess(model: List<League>) {
                    competitions.value = model
                }

                // On failure competitions keeps its earlier value and its observer is not called,
                // so the fragment never attaches the competition pane.
                override fun onFail(e: Throwable?) {

                }
            })
    }
    fun getAreaCountry(type: Int?, id: String?) {
        model.getAreaCountry(type, id)
            .subscribe(object :RequestListener<List<Country>>(this){
                override fun onSuccess(model: List<Country>) {
                    countries.value = model
                }

                // Likewise, a failed country request leaves countries untouched and the radio
                // group in its layout state.
                override fun onFail(e: Throwable?) {

                }
            })
    }

    fun getAreaList(type: Int?) {
        model.getAreaList(type)
            .subscribe(object : RequestListener<List<Area>>(this) {
                override fun onSuccess(model: List<Area>) {
                    area.value = model
                }

                override fun onFail(e: Throwable?) {
                    // Unlike the other two requests, failure here sets area to null, so observers
                    // see it as cleared.
                    area.value = null
                }
            })
    }
}
