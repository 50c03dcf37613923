// View properties of layout fragment_area_competition, looked up by id (what the Kotlin Android Extensions plugin generated).
package kotlinx.android.synthetic.main.fragment_area_competition

import com.velvera.live.R

/**
 * Both containers are typed as View, and each getter searches the fragment view on every read.
 */
val androidx.fragment.app.Fragment.fragmentContinent: android.view.View get() = requireView().findViewById(R.id.fragmentContinent)
val androidx.fragment.app.Fragment.fragmentCountry: android.view.View get() = requireView().findViewById(R.id.fragmentCountry)
/**
 * rgType must be a RadioGroup for the cast to hold.
 */
val androidx.fragment.app.Fragment.rgType: android.widget.RadioGroup get() = requireView().findViewById(R.id.rgType)
