// View properties of layout activity_mine_profile, looked up by id (what the Kotlin Android Extensions plugin generated).
package kotlinx.android.synthetic.main.activity_mine_profile

import com.velvera.live.R

/**
 * The button ids are plain View, enough for click listeners; the text and image ids below carry
 * widget types, so text or pictures can be set without a cast.
 */
val android.app.Activity.buttonNick: android.view.View get() = findViewById(R.id.buttonNick)
val android.app.Activity.buttonPortrait: android.view.View get() = findViewById(R.id.buttonPortrait)
val android.app.Activity.buttonVerify: android.view.View get() = findViewById(R.id.buttonVerify)
/**
 * Each read is a fresh search of the activity's window, so it works only once setContentView has
 * run.
 */
val android.app.Activity.ivPortrait: android.widget.ImageView get() = findViewById(R.id.ivPortrait)
val android.app.Activity.tvAccount: android.widget.TextView get() = findViewById(R.id.tvAccount)
val android.app.Activity.tvId: android.widget.TextView get() = findViewById(R.id.tvId)
val android.app.Activity.tvNick: android.widget.TextView get() = findViewById(R.id.tvNick)
val android.app.Activity.tvVerify: android.widget.TextView get() = findViewById(R.id.tvVerify)
