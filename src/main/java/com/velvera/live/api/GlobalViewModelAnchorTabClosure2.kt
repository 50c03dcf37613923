/*
 * Since invoke builds a new holder every time, callers that want to share the selection must keep
 * one returned instance.
 */
package com.velvera.live.api

import androidx.lifecycle.MutableLiveData

/**
 * Each call builds a MutableLiveData for the selected anchor tab, starting at the first tab (0).
 */
internal object GlobalViewModelAnchorTabClosure2 : () -> MutableLiveData<Int> {
    override fun invoke(): MutableLiveData<Int> {
        return MutableLiveData(0)
    }
}
