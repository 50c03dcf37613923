package push

import android.content.Context

/**
 * Stand-in for the push service registration: no push SDK is part of this build, so init registers
 * nowhere and no registration id is issued; CredentialStore keeps an empty id and the socket login
 * uploads none.
 */
class PushManager {
    companion object {
        @Suppress("UNUSED_PARAMETER")
        fun init(context: Context) {
        }
    }
}
