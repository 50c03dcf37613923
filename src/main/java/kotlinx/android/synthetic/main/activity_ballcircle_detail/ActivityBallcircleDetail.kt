// View properties of layout activity_ballcircle_detail, looked up by id (what the Kotlin Android Extensions plugin generated).
package kotlinx.android.synthetic.main.activity_ballcircle_detail

import com.velvera.live.R

/**
 * Each getter calls findViewById on every read, with no caching. The type is non-null, so an id
 * absent from the content view fails at the read instead of yielding null.
 */
val android.app.Activity.commentLayout: android.view.View get() = findViewById(R.id.commentLayout)
val android.app.Activity.etDiscussion: android.widget.EditText get() = findViewById(R.id.etDiscussion)
val android.app.Activity.imgZan: android.widget.ImageView get() = findViewById(R.id.imgZan)
/**
 * The type argument is inferred from the declared RecyclerView; a different view class under this
 * id throws ClassCastException.
 */
val android.app.Activity.recyclerView: androidx.recyclerview.widget.RecyclerView get() = findViewById(R.id.recyclerView)
val android.app.Activity.tvZan: android.widget.TextView get() = findViewById(R.id.tvZan)
