// View properties of layout dialog_update, looked up by id (what the Kotlin Android Extensions plugin generated).
package kotlinx.android.synthetic.main.dialog_update

import com.velvera.live.R

val androidx.fragment.app.Fragment.canfirmLayout: android.view.View get() = requireView().findViewById(R.id.canfirmLayout)
/**
 * The type is the app's DownloadProgressBar, so the layout's view under this id must be that class
 * or a subclass.
 */
val androidx.fragment.app.Fragment.downProgress: com.velvera.live.widget.DownloadProgressBar get() = requireView().findViewById(R.id.downProgress)
val androidx.fragment.app.Fragment.tvContent: android.widget.TextView get() = requireView().findViewById(R.id.tvContent)
/**
 * tvNegative and tvPositive are plain View here, whereas dialog_ask types them as TextView;
 * setting text on these needs a cast.
 */
val androidx.fragment.app.Fragment.tvNegative: android.view.View get() = requireView().findViewById(R.id.tvNegative)
val androidx.fragment.app.Fragment.tvPositive: android.view.View get() = requireView().findViewById(R.id.tvPositive)
val androidx.fragment.app.Fragment.tvTitle: android.widget.TextView get() = requireView().findViewById(R.id.tvTitle)
