/*
 * Each invoke creates a new, empty MutableLiveData for the share config, whose value stays null
 * until set.
 */
package com.velvera.live.api

import androidx.lifecycle.MutableLiveData
import com.velvera.live.entity.ShareConfig

internal object GlobalViewModelShareConfigClosure2 : () -> MutableLiveData<ShareConfig?> {
    override fun invoke(): MutableLiveData<ShareConfig?> {
        return MutableLiveData()
    }
}
