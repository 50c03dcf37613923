/*
 * Supplies a factory of empty nullable String LiveData; observers are not called before the first
 * value is posted.
 */
package com.velvera.live.api

import androidx.lifecycle.MutableLiveData

/**
 * Each call builds a new empty MutableLiveData for the guest id, holding no value until a guest login.
 */
internal object GlobalViewModelGuestIdClosure2 : () -> MutableLiveData<String?> {
    override fun invoke(): MutableLiveData<String?> {
        return MutableLiveData()
    }
}
