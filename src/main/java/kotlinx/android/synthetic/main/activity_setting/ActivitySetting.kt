// View properties of layout activity_setting, looked up by id (what the Kotlin Android Extensions plugin generated).
package kotlinx.android.synthetic.main.activity_setting

import com.velvera.live.R

/**
 * Four action rows typed as View; each is fetched by findViewById every time the property is read.
 */
val android.app.Activity.buttonAbout: android.view.View get() = findViewById(R.id.buttonAbout)
val android.app.Activity.buttonClearCache: android.view.View get() = findViewById(R.id.buttonClearCache)
val android.app.Activity.buttonExit: android.view.View get() = findViewById(R.id.buttonExit)
val android.app.Activity.buttonPwd: android.view.View get() = findViewById(R.id.buttonPwd)
/**
 * tvCache and tvVersion are TextView so text can be set directly; another widget class under these
 * ids fails when read.
 */
val android.app.Activity.tvCache: android.widget.TextView get() = findViewById(R.id.tvCache)
val android.app.Activity.tvVersion: android.widget.TextView get() = findViewById(R.id.tvVersion)
