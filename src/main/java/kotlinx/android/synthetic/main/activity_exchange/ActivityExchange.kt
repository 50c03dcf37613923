// View properties of layout activity_exchange, looked up by id (what the Kotlin Android Extensions plugin generated).
package kotlinx.android.synthetic.main.activity_exchange

import com.velvera.live.R

/**
 * Declared as RecyclerView, so the view with id tvExchange must be one; it is found anew on each
 * read.
 */
val android.app.Activity.tvExchange: androidx.recyclerview.widget.RecyclerView get() = findViewById(R.id.tvExchange)
