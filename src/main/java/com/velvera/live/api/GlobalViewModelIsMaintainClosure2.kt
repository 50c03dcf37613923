/*
 * Supplies a factory of empty nullable Maintain LiveData; observers are not called until the first
 * state is set.
 */
package com.velvera.live.api

import androidx.lifecycle.MutableLiveData
import com.velvera.live.dao.Maintain

/**
 * Each call builds a new empty MutableLiveData for a maintenance notice that is in force.
 */
internal object GlobalViewModelIsMaintainClosure2 : () -> MutableLiveData<Maintain?> {
    override fun invoke(): MutableLiveData<Maintain?> {
        return MutableLiveData()
    }
}
