/*
 * Supplies a factory of a tab index holder that starts with a value, so a new observer gets 0 at
 * once.
 */
package com.velvera.live.api

import androidx.lifecycle.MutableLiveData

/**
 * Each call builds a MutableLiveData for the selected main tab, starting at the first tab (0).
 */
internal object GlobalViewModelMainTabClosure2 : () -> MutableLiveData<Int> {
    override fun invoke(): MutableLiveData<Int> {
        return MutableLiveData(0)
    }
}
