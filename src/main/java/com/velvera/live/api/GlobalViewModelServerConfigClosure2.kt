/*
 * Supplies a factory of empty nullable server config LiveData; observers wait for the first config
 * before being called.
 */
package com.velvera.live.api

import androidx.lifecycle.MutableLiveData
import com.velvera.live.entity.ServerConfig

/**
 * Each call builds a new empty MutableLiveData for the server config, holding no value until loaded.
 */
internal object GlobalViewModelServerConfigClosure2 : () -> MutableLiveData<ServerConfig?> {
    override fun invoke(): MutableLiveData<ServerConfig?> {
        return MutableLiveData()
    }
}
