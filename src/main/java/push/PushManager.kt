/*
 * Gives this install a registration id that lasts across launches and passes it to
 * CredentialStore. init must run before anything reads the push id there, which is null until
 * then.
 */
package push

import android.content.Context
import java.util.UUID

/**
 * Stand-in for the push service registration: no push SDK is part of this build, so init registers
 * this install here, as the SDK would, with a registration id kept in the app's preferences, and
 * hands it to CredentialStore, which the socket login uploads. Nothing is ever pushed.
 */
class PushManager {
    companion object {
        fun init(context: Context) {
            val prefs = context.getSharedPreferences("push", Context.MODE_PRIVATE)
            // An id saved by an earlier init is reused. Only the first run makes one: 32 hex
            // characters from a random UUID with its dashes removed, which apply() writes to the
            // preferences in the background.
            val id = prefs.getString("registration_id", null)
                ?: UUID.randomUUID().toString().replace("-", "")
                    .also { prefs.edit().putString("registration_id", it).apply() }
            CredentialStore.instance.setPushId(id)
        }
    }
}
