// View properties of layout activity_integral, looked up by id (what the Kotlin Android Extensions plugin generated).
package kotlinx.android.synthetic.main.activity_integral

import com.velvera.live.R

/**
 * The view with id tvIntegral is looked up on every read and must be a RecyclerView.
 */
val android.app.Activity.tvIntegral: androidx.recyclerview.widget.RecyclerView get() = findViewById(R.id.tvIntegral)
