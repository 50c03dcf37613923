// View properties of layout activity_ballcircle_discuss, looked up by id (what the Kotlin Android Extensions plugin generated).
package kotlinx.android.synthetic.main.activity_ballcircle_discuss

import com.velvera.live.R

/**
 * Same names as in the activity_ballcircle_detail package, so a file imports one set or the other,
 * since using both unqualified is ambiguous.
 */
val android.app.Activity.etDiscussion: android.widget.EditText get() = findViewById(R.id.etDiscussion)
val android.app.Activity.recyclerView: androidx.recyclerview.widget.RecyclerView get() = findViewById(R.id.recyclerView)
