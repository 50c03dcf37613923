// View properties of layout dialog_tip, looked up by id (what the Kotlin Android Extensions plugin generated).
package kotlinx.android.synthetic.main.dialog_tip

import com.velvera.live.R

/**
 * Looked up on the fragment's root view on each read; valid only while that view exists, since
 * requireView throws outside that span.
 */
val androidx.fragment.app.Fragment.tvButton: android.widget.TextView get() = requireView().findViewById(R.id.tvButton)
val androidx.fragment.app.Fragment.tvContent: android.widget.TextView get() = requireView().findViewById(R.id.tvContent)
val androidx.fragment.app.Fragment.tvTitle: android.widget.TextView get() = requireView().findViewById(R.id.tvTitle)
