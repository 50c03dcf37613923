/*
 * Top-level helpers shared by Kotlin and Java: view visibility and size, Glide image loading,
 * inflating layouts and view holders, resource lookup, small text and number conversions, and a
 * one-shot background call. Each plain function holds the logic and its extension twin only
 * forwards to it, so a change belongs in the plain form. Resource helpers and loadOval read
 * through App's application context, so they need no activity.
 */
package com.velvera.base.util

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.velvera.base.adapter.BaseAdapter
import rx.Observable
import rx.Observer
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import java.util.Calendar
import java.util.Locale

/*
 * Common helpers. Kotlin calls most of them in two forms, as an extension (view.gone()) and as a
 * plain function (gone(view)); Java calls the plain form through the FunctionKt facade. Both forms
 * have the same JVM signature, so each extension carries a @JvmName of its own.
 */

// ---- visibility ----

fun visible(view: View?) {
    // A null view is ignored by all three visibility setters.
    view?.visibility = View.VISIBLE
}

@JvmName("visibleExt")
fun View?.visible() = visible(this)

fun gone(view: View?) {
    view?.visibility = View.GONE
}

@JvmName("goneExt")
fun View?.gone() = gone(this)

fun invisible(view: View?) {
    view?.visibility = View.INVISIBLE
}

@JvmName("invisibleExt")
fun View?.invisible() = invisible(this)

fun isVisible(view: View): Boolean = view.visibility == View.VISIBLE

@JvmName("isVisibleExt")
fun View.isVisible(): Boolean = isVisible(this)

/**
 * The property form, `view.isVisible`, that some callers use.
 */
val View.isVisible: Boolean
    /**
     * The getter would otherwise compile to isVisible(View), clashing with the top-level function
     * of that name.
     */
    @JvmName("isVisibleProperty") get() = isVisible(this)

/**
 * Sets the width and the height of the view to size pixels.
 */
fun View.setSize(size: Int) {
    val params = layoutParams
    if (params == null) {
        layoutParams = ViewGroup.LayoutParams(size, size)
    } else {
        params.width = size
        params.height = size
        // Assigning the params back, rather than only mutating them, makes the view request a new
        // layout.
        layoutParams = params
    }
}

// ---- images ----

@JvmOverloads
fun load(imageView: ImageView, url: String?, @DrawableRes placeholder: Int = 0) {
    // Glide.with(imageView) ties the request to the view's lifecycle, and into() replaces any
    // earlier request on the same view.
    var request = Glide.with(imageView).load(url)
    // 0 means no placeholder; a non-zero one also serves as the error image.
    if (placeholder != 0) {
        request = request.placeholder(placeholder).error(placeholder)
    }
    request.into(imageView)
}

@JvmName("loadExt")
fun ImageView.load(url: String?, @DrawableRes placeholder: Int = 0) = load(this, url, placeholder)

/**
 * This is a getter, so 8dp is converted with the current display density at each call.
 */
private val defaultRadius: Int get() = SizeUtils.dp2px(8f)

/**
 * Loads a centre-cropped image with rounded corners of radius pixels.
 */
@JvmOverloads
fun loadRound(
    imageView: ImageView,
    url: String?,
    @DrawableRes placeholder: Int = 0,
    radius: Int = defaultRadius
) {
    var request = Glide.with(imageView).load(url)
    // A positive radius crops and then rounds the corners; zero or a negative radius only
    // centre-crops.
    request = if (radius > 0) request.transform(CenterCrop(), RoundedCorners(radius)) else request.centerCrop()
    if (placeholder != 0) {
        request = request.placeholder(placeholder).error(placeholder)
    }
    request.into(imageView)
}

@JvmName("loadRoundExt")
fun ImageView.loadRound(url: String?, @DrawableRes placeholder: Int = 0, radius: Int = defaultRadius) =
    loadRound(this, url, placeholder, radius)

/**
 * Loads the image cropped to a circle; until it is there (or when it fails) a grey shape with
 * corners of the given dimen shows.
 */
fun loadOval(imageView: ImageView, url: String?, @DimenRes cornerRadius: Int) {
    val shape = GradientDrawable()
    shape.setColor(Color.LTGRAY)
    // getDimen gives whole pixels. The grey shape is seen only before the image arrives or instead
    // of it, and circleCrop then shows the image as a circle.
    shape.cornerRadius = getDimen(cornerRadius).toFloat()
    Glide.with(imageView).load(url).circleCrop().placeholder(shape).error(shape).into(imageView)
}

/**
 * Saves what the view shows to the photo album as a JPEG.
 */
fun View.saveAsImage() {
    // When no bitmap can be made from the view, nothing is saved.
    val bitmap = ImageUtils.view2Bitmap(this) ?: return
    ImageUtils.save2Album(bitmap, Bitmap.CompressFormat.JPEG)
}

// ---- layouts and view holders ----

fun inflate(parent: ViewGroup, @LayoutRes layout: Int): View =
    LayoutInflater.from(parent.context).inflate(layout, parent, false)

@JvmName("inflateExt")
fun ViewGroup.inflate(@LayoutRes layout: Int): View = inflate(this, layout)

/**
 * The view is inflated against parent with attachToRoot false, so it takes the parent's layout
 * params but stays unattached.
 */
fun newBaseViewHolder(parent: ViewGroup, @LayoutRes layout: Int, adapter: BaseAdapter<*>): BaseAdapter.BaseViewHolder =
    BaseAdapter.BaseViewHolder(inflate(parent, layout), adapter)

@JvmName("newBaseViewHolderExt")
fun ViewGroup.newBaseViewHolder(@LayoutRes layout: Int, adapter: BaseAdapter<*>): BaseAdapter.BaseViewHolder =
    newBaseViewHolder(this, layout, adapter)

fun startActivity(context: Context, clazz: Class<*>) {
    val intent = Intent(context, clazz)
    // Outside an Activity the intent needs a new task, or Android throws.
    if (context !is android.app.Activity) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }
    context.startActivity(intent)
}

// ---- resources (application context, so usable before any activity exists) ----

fun getString(@StringRes id: Int): String = App.getApplicationContext().getString(id)

@JvmName("getStringExt")
fun Int.getString(): String = getString(this)

fun getColor(@ColorRes id: Int): Int = ContextCompat.getColor(App.getApplicationContext(), id)

@JvmName("getColorExt")
fun Int.getColor(): Int = getColor(this)

/**
 * @return the dimen in pixels
 */
fun getDimen(@DimenRes id: Int): Int = App.getApplicationContext().resources.getDimensionPixelSize(id)

@JvmName("getDimenExt")
fun Int.getDimen(): Int = getDimen(this)

// ---- text and numbers ----

/**
 * Parses an int, also from a decimal ("3.0" gives 3); null, blank or bad text gives 0.
 */
fun toInt(s: String?): Int {
    val text = s?.trim() ?: return 0
    // Tracing some inputs: " 3.0 " trims to "3.0", fails as an int, parses as 3.0 and gives 3.
    // "1e10" gives Int.MAX_VALUE because Double.toInt clamps, and "abc" gives 0.
    return text.toIntOrNull() ?: text.toDoubleOrNull()?.toInt() ?: 0
}

@JvmName("toIntExt")
fun String?.toInt(): Int = toInt(this)

/**
 * Rounds to digits decimals, e.g. 12.5f.toFixed(2) gives "12.50".
 */
fun Number.toFixed(digits: Int): String = String.format(Locale.US, "%.${digits}f", toDouble())

/**
 * Bytes as a readable size, e.g. 1536 gives "1.50KB"; null counts as 0.
 */
fun Long?.toFileSize(): String = ConvertUtils.byte2FitMemorySize(this ?: 0L, 2)

/**
 * An ArrayList comes back as the same instance, so later changes show in both. Any other list, or
 * null, is copied into a new one.
 */
fun <T> List<T>?.toArrayList(): ArrayList<T> = if (this is ArrayList<T>) this else ArrayList(this ?: emptyList())

/**
 * Hides the middle four digits of a phone number: 13812345678 gives 138****5678.
 */
fun secretPhone(phone: String): String =
    if (phone.length >= 7) phone.substring(0, 3) + "****" + phone.substring(phone.length - 4) else phone

/**
 * An odds list holds some leading fields and then the values; this returns the value at index
 * after the first offset entries, or null when the list is null or too short.
 */
fun getValue(list: List<String>?, offset: Int, index: Int): String? = list?.getOrNull(offset + index)

/**
 * Each inner list becomes one line, its parts separated by a space; null when there is nothing.
 */
fun join(list: List<List<String>>): String? {
    // Empty strings are dropped before joining, and lines left empty are skipped:
    // [["a","","b"],[""]] gives "a b", and [[""]] gives null.
    val lines = list.mapNotNull { line -> line.filter { it.isNotEmpty() }.joinToString(" ").takeIf { it.isNotEmpty() } }
    return if (lines.isEmpty()) null else lines.joinToString("\n")
}

/**
 * The file name of a url: the part after the last '/', without a query.
 */
fun fileName(url: String): String = url.substringBefore('?').substringAfterLast('/')

fun isChinese(c: Char): Boolean {
    // Only these three blocks count, so CJK punctuation, kana and the later extension blocks are
    // not Chinese here.
    val block = Character.UnicodeBlock.of(c)
    return block == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS ||
            block == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A ||
            block == Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS
}

private val weekDays = arrayOf("星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六")

fun getWeekDay(millis: Long): String {
    val calendar = Calendar.getInstance()
    calendar.timeInMillis = millis
    // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting 1 indexes weekDays
    // starting from Sunday. The default time zone decides the day.
    return weekDays[calendar.get(Calendar.DAY_OF_WEEK) - 1]
}

// ---- rx ----

/**
 * Runs map on an io thread and hands its result to the observer on the main thread.
 */
fun <T, R> rx(input: T, map: (T) -> R, observer: Observer<R>): Subscription =
    Observable.just(input)
        .map { map(it) }
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(observer)

/**
 * The receiver is the single input, which Observable.just emits once. subscribeOn moves map onto
 * the io scheduler, and an exception from map reaches observer.onError on the main thread.
 * Unsubscribing the returned Subscription stops delivery.
 */
@JvmName("rxExt")
fun <T, R> T.rx(map: (T) -> R, observer: Observer<R>): Subscription = rx(this, map, observer)
