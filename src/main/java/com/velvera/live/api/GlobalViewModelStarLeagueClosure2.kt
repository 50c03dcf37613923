/*
 * Each invoke builds a new MutableLiveData for the league list; its value starts as null.
 */
package com.velvera.live.api

import androidx.lifecycle.MutableLiveData
import com.velvera.live.entity.League

internal object GlobalViewModelStarLeagueClosure2 : () -> MutableLiveData<List<League>?> {
    override fun invoke(): MutableLiveData<List<League>?> {
        return MutableLiveData()
    }
}
