/*
 * Supplies a factory of empty nullable Maintain LiveData, separate from the in-force one, so each
 * can be observed on its own.
 */
package com.velvera.live.api

import androidx.lifecycle.MutableLiveData
import com.velvera.live.dao.Maintain

/**
 * Each call builds a new empty MutableLiveData for a maintenance check that found no maintenance.
 */
internal object GlobalViewModelIsNotMaintainClosure2 : () -> MutableLiveData<Maintain?> {
    override fun invoke(): MutableLiveData<Maintain?> {
        return MutableLiveData()
    }
}
