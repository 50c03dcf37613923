/*
 * A process-wide singleton that publishes the browse state through two LiveData values.
 * startBrowse clears the device list and arms a main-thread timeout, and the timeout or an
 * explicit call ends in stopBrowse. preInit and init only record the keys and a flag; nothing
 * reads them here.
 */
package com.velvera.live.remoteplay

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo

/**
 * Stand-in for Lelink casting. The Lelink SDK is a vendor library that no registry serves, so no
 * Lelink receiver can be discovered here: a browse runs for 20 seconds, like the DLNA one
 * (ScreenPlayService), and ends with an empty device list. The casting dialog then lists the DLNA
 * devices only. The app keys handed over at start are kept for an SDK that would use them.
 */
object RemotePlayService {

    /**
     * The main looper runs the timeout on the main thread, where LiveData.value may be set.
     */
    private val handler by lazy { Handler(Looper.getMainLooper()) }

    /**
     * One shared Runnable, so removeCallbacks can cancel exactly the pending timeout.
     */
    private val browseTimeout = Runnable { stopBrowse() }

    /** Lelink receivers found by the running browse; null while a browse has found nothing yet. */
    val devices: MutableLiveData<List<LelinkServiceInfo>> by lazy { MutableLiveData<List<LelinkServiceInfo>>() }

    val browsing: MutableLiveData<Boolean> by lazy { MutableLiveData<Boolean>() }

    var appKey: String? = null
        private set
    var appSecret: String? = null
        private set
    var initialized = false
        private set

    fun preInit(key: String?, secret: String?) {
        appKey = key
        appSecret = secret
    }

    fun init() {
        initialized = true
    }

    fun startBrowse() {
        // Removing first means a second start restarts the 20-second window instead of adding a
        // second timeout.
        handler.removeCallbacks(browseTimeout)
        handler.postDelayed(browseTimeout, 20_000L)
        // Null marks a browse that has found nothing yet.
        devices.value = null
        browsing.value = true
    }

    fun stopBrowse() {
        handler.removeCallbacks(browseTimeout)
        // A found list is kept; only null becomes an empty list, so observers can tell a finished
        // browse from a running one.
        if (devices.value == null) devices.value = emptyList()
        browsing.value = false
    }

    /**
     * Nothing to cast to without the SDK; the dialog never lists a Lelink receiver.
     */
    fun startPlay(device: LelinkServiceInfo, url: String?) {
    }
}
