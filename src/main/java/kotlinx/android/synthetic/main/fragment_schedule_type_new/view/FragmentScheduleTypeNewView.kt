// View properties of layout fragment_schedule_type_new, looked up by id (what the Kotlin Android Extensions plugin generated).
package kotlinx.android.synthetic.main.fragment_schedule_type_new.view

import com.velvera.live.R

/**
 * Called on a view that contains these ids, such as the inflated layout root; each read searches
 * that view and its children again.
 */
val android.view.View.backDayBtn: android.view.View get() = findViewById(R.id.backDayBtn)
val android.view.View.backDayCardView: android.view.View get() = findViewById(R.id.backDayCardView)
val android.view.View.imgNoData: android.view.View get() = findViewById(R.id.imgNoData)
val android.view.View.layoutFoot: android.view.View get() = findViewById(R.id.layoutFoot)
val android.view.View.layoutHeader: android.view.View get() = findViewById(R.id.layoutHeader)
/**
 * A View extension, distinct from the Activity recyclerView properties of the same name in other
 * packages.
 */
val android.view.View.recyclerView: androidx.recyclerview.widget.RecyclerView get() = findViewById(R.id.recyclerView)
