// View properties of layout fragment_mine, looked up by id (what the Kotlin Android Extensions plugin generated).
package kotlinx.android.synthetic.main.fragment_mine.view

import com.velvera.live.R

/**
 * Extensions on View rather than Fragment: findViewById searches the receiver and its descendants,
 * so these are called on the inflated root. No requireView check applies, and a missing id fails
 * at the non-null type.
 */
val android.view.View.buttonLogin: android.view.View get() = findViewById(R.id.buttonLogin)
val android.view.View.invested: android.view.View get() = findViewById(R.id.invested)
/**
 * ivPortrait is typed ImageView, so the view under this id must be one or the read throws.
 */
val android.view.View.ivPortrait: android.widget.ImageView get() = findViewById(R.id.ivPortrait)
val android.view.View.setting: android.view.View get() = findViewById(R.id.setting)
val android.view.View.telService: android.view.View get() = findViewById(R.id.telService)
val android.view.View.tvId: android.widget.TextView get() = findViewById(R.id.tvId)
val android.view.View.tvName: android.widget.TextView get() = findViewById(R.id.tvName)
val android.view.View.wallet: android.view.View get() = findViewById(R.id.wallet)
