package extensions

import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.Utils

/** The colour int of a colour resource id, as in `R.color.win.color`. */
val Int.color: Int
    get() = ContextCompat.getColor(Utils.getApp(), this)

/** The same, in call form: `R.color.win.color()`. */
fun Int.color(): Int = ContextCompat.getColor(Utils.getApp(), this)
