/*
 * Supplies a factory of empty advert LiveData; with no value set, observers are not called until
 * the first list or null arrives.
 */
package com.velvera.live.api

import androidx.lifecycle.MutableLiveData
import com.velvera.live.entity.Banner

/**
 * Each call builds a new empty MutableLiveData for the adverts, holding no value until loaded.
 */
internal object GlobalViewModelBannersClosure2 : () -> MutableLiveData<List<Banner>?> {
    override fun invoke(): MutableLiveData<List<Banner>?> {
        return MutableLiveData()
    }
}
