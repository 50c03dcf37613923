// View properties of layout activity_searchchatlog, looked up by id (what the Kotlin Android Extensions plugin generated).
package kotlinx.android.synthetic.main.activity_searchchatlog

import com.velvera.live.R

/**
 * Every getter searches the content view on each read; the underscore names are the layout ids as
 * written.
 */
val android.app.Activity.btn_clear: android.view.View get() = findViewById(R.id.btn_clear)
val android.app.Activity.et_keyword: android.widget.EditText get() = findViewById(R.id.et_keyword)
/**
 * ll_no_result and ll_result are plain View, enough to switch between the two with setVisibility
 * and no cast.
 */
val android.app.Activity.ll_no_result: android.view.View get() = findViewById(R.id.ll_no_result)
val android.app.Activity.ll_result: android.view.View get() = findViewById(R.id.ll_result)
/**
 * rv must be a RecyclerView in this layout, otherwise the read throws ClassCastException.
 */
val android.app.Activity.rv: androidx.recyclerview.widget.RecyclerView get() = findViewById(R.id.rv)
val android.app.Activity.tv_file: android.view.View get() = findViewById(R.id.tv_file)
val android.app.Activity.tv_keyword_1: android.widget.TextView get() = findViewById(R.id.tv_keyword_1)
val android.app.Activity.tv_pic_and_video: android.view.View get() = findViewById(R.id.tv_pic_and_video)
