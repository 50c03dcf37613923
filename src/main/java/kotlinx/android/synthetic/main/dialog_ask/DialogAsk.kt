// View properties of layout dialog_ask, looked up by id (what the Kotlin Android Extensions plugin generated).
package kotlinx.android.synthetic.main.dialog_ask

import com.velvera.live.R

/**
 * Fragment getters go through requireView, so reading one before the fragment's view exists or
 * after it is destroyed throws IllegalStateException instead of returning null.
 */
val androidx.fragment.app.Fragment.cancelLayout: android.view.View get() = requireView().findViewById(R.id.cancelLayout)
val androidx.fragment.app.Fragment.canfirmLayout: android.view.View get() = requireView().findViewById(R.id.canfirmLayout)
/**
 * The text ids share names with those in dialog_tip and dialog_update, so a file imports only one
 * of these packages.
 */
val androidx.fragment.app.Fragment.tvContent: android.widget.TextView get() = requireView().findViewById(R.id.tvContent)
val androidx.fragment.app.Fragment.tvNegative: android.widget.TextView get() = requireView().findViewById(R.id.tvNegative)
val androidx.fragment.app.Fragment.tvPositive: android.widget.TextView get() = requireView().findViewById(R.id.tvPositive)
val androidx.fragment.app.Fragment.tvTitle: android.widget.TextView get() = requireView().findViewById(R.id.tvTitle)
