// View properties of layout dialog_welfare, looked up by id (what the Kotlin Android Extensions plugin generated).
package kotlinx.android.synthetic.main.dialog_welfare

import com.velvera.live.R

/**
 * Each read calls requireView().findViewById, so it throws once the fragment view is gone, and
 * every access repeats the search.
 */
val androidx.fragment.app.Fragment.btnClose: android.view.View get() = requireView().findViewById(R.id.btnClose)
val androidx.fragment.app.Fragment.buttonWelfare: android.view.View get() = requireView().findViewById(R.id.buttonWelfare)
val androidx.fragment.app.Fragment.imgWelfare: android.widget.ImageView get() = requireView().findViewById(R.id.imgWelfare)
