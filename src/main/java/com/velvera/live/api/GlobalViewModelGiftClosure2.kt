/*
 * Supplies a factory of empty gift list LiveData; observers hear nothing until a value is set, and
 * that value may be null.
 */
package com.velvera.live.api

import androidx.lifecycle.MutableLiveData
import com.velvera.live.entity.Gift

/**
 * Each call builds a new empty MutableLiveData for the gift list, holding no value until loaded.
 */
internal object GlobalViewModelGiftClosure2 : () -> MutableLiveData<List<Gift>?> {
    override fun invoke(): MutableLiveData<List<Gift>?> {
        return MutableLiveData()
    }
}
