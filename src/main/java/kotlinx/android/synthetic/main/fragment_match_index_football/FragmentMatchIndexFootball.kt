// View properties of layout fragment_match_index_football, looked up by id (what the Kotlin Android Extensions plugin generated).
package kotlinx.android.synthetic.main.fragment_match_index_football

import com.velvera.live.R

/**
 * Four radio buttons and their group, typed as RadioButton and RadioGroup, so checked state can be
 * set or read directly.
 */
val androidx.fragment.app.Fragment.center: android.widget.RadioButton get() = requireView().findViewById(R.id.center)
val androidx.fragment.app.Fragment.left: android.widget.RadioButton get() = requireView().findViewById(R.id.left)
val androidx.fragment.app.Fragment.radioGroup: android.widget.RadioGroup get() = requireView().findViewById(R.id.radioGroup)
val androidx.fragment.app.Fragment.right: android.widget.RadioButton get() = requireView().findViewById(R.id.right)
val androidx.fragment.app.Fragment.rightRight: android.widget.RadioButton get() = requireView().findViewById(R.id.rightRight)
/**
 * rvIndex and tvNoData are found anew on each read; hold a local when touching one repeatedly, for
 * example across a list update.
 */
val androidx.fragment.app.Fragment.rvIndex: androidx.recyclerview.widget.RecyclerView get() = requireView().findViewById(R.id.rvIndex)
val androidx.fragment.app.Fragment.tvNoData: android.view.View get() = requireView().findViewById(R.id.tvNoData)
