/*
 * Each invoke creates a new, empty MutableLiveData for the anchor list, initially null.
 */
package com.velvera.live.api

import androidx.lifecycle.MutableLiveData
import com.velvera.live.entity.Live

internal object GlobalViewModelStarAnchorClosure2 : () -> MutableLiveData<List<Live>?> {
    override fun invoke(): MutableLiveData<List<Live>?> {
        return MutableLiveData()
    }
}
