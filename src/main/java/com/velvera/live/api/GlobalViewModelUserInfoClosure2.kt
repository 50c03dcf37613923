/*
 * Each invoke returns a new MutableLiveData for user info, null until a value is set.
 */
package com.velvera.live.api

import androidx.lifecycle.MutableLiveData
import com.velvera.live.entity.UserInfo

internal object GlobalViewModelUserInfoClosure2 : () -> MutableLiveData<UserInfo?> {
    override fun invoke(): MutableLiveData<UserInfo?> {
        return MutableLiveData()
    }
}
