/*
 * Each invoke returns a new MutableLiveData holding a nullable integer, initially unset.
 */
package com.velvera.live.api

import androidx.lifecycle.MutableLiveData

internal object GlobalViewModelStarMatchChangedClosure2 : () -> MutableLiveData<Int?> {
    override fun invoke(): MutableLiveData<Int?> {
        return MutableLiveData()
    }
}
