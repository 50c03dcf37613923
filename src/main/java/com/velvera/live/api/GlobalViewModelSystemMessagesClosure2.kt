/*
 * Each invoke creates a fresh MutableLiveData for the system message list, whose value begins as
 * null.
 */
package com.velvera.live.api

import androidx.lifecycle.MutableLiveData
import com.velvera.live.entity.SystemMessage

internal object GlobalViewModelSystemMessagesClosure2 : () -> MutableLiveData<List<SystemMessage>?> {
    override fun invoke(): MutableLiveData<List<SystemMessage>?> {
        return MutableLiveData()
    }
}
