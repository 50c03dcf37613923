/*
 * Supplies a factory of empty Boolean LiveData; until the first signal is set, observers are not
 * called.
 */
package com.velvera.live.api

import androidx.lifecycle.MutableLiveData

/**
 * Each call builds a new empty MutableLiveData that tells when the followed match list changed.
 */
internal object GlobalViewModelFocusMatchChangedClosure2 : () -> MutableLiveData<Boolean?> {
    override fun invoke(): MutableLiveData<Boolean?> {
        return MutableLiveData()
    }
}
