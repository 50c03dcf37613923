// View properties of layout fragment_living_anchor_info, looked up by id (what the Kotlin Android Extensions plugin generated).
package kotlinx.android.synthetic.main.fragment_living_anchor_info

import com.velvera.live.R

/**
 * Every property calls requireView(), so a callback that outlives the fragment view throws
 * IllegalStateException on access. The buttons and lvFocus are plain View, used for clicks or
 * visibility.
 */
val androidx.fragment.app.Fragment.buttonChat: android.view.View get() = requireView().findViewById(R.id.buttonChat)
val androidx.fragment.app.Fragment.imageAdd: android.view.View get() = requireView().findViewById(R.id.imageAdd)
val androidx.fragment.app.Fragment.ivPortrait: android.widget.ImageView get() = requireView().findViewById(R.id.ivPortrait)
val androidx.fragment.app.Fragment.lvFocus: android.view.View get() = requireView().findViewById(R.id.lvFocus)
/**
 * starButton is a TextView, so its label can change without a cast; the labelled ids get TextView
 * or ImageView.
 */
val androidx.fragment.app.Fragment.starButton: android.widget.TextView get() = requireView().findViewById(R.id.starButton)
val androidx.fragment.app.Fragment.tvFansLabel: android.widget.TextView get() = requireView().findViewById(R.id.tvFansLabel)
val androidx.fragment.app.Fragment.tvName: android.widget.TextView get() = requireView().findViewById(R.id.tvName)
val androidx.fragment.app.Fragment.tvSign: android.widget.TextView get() = requireView().findViewById(R.id.tvSign)
