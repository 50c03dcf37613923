/*
 * Ad view that shows an image with a countdown and hides itself when the countdown runs out.
 * setTime resets the count and starts a lazily created StopWatch. Each onTick shows the remaining
 * count, reveals the time card only once the count is at or below dao, and decrements the count.
 * dismiss hides the whole layout and stops the timer.
 */
package com.velvera.live.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.RequiresApi
import androidx.cardview.widget.CardView
import com.velvera.base.util.StopWatch
import com.velvera.base.util.gone
import com.velvera.base.util.load
import com.velvera.base.util.visible
import com.velvera.live.R

class AdLayout : RelativeLayout, StopWatch.View {
    /**
     * Remaining count, decremented once per tick; dao is the threshold at or below which the time
     * card is shown.
     */
    var adTime = 0
    var dao = 10
    @RequiresApi(android.os.Build.VERSION_CODES.LOLLIPOP)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
        val v = View.inflate(context, R.layout.item_ad, this)
        adImageView = v.findViewById(R.id.imgAd)
        adTimeView = v.findViewById(R.id.tvTime)
        cvTimeView = v.findViewById(R.id.cvTime)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        val v = View.inflate(context, R.layout.item_ad, this)
        adImageView = v.findViewById(R.id.imgAd)
        adTimeView = v.findViewById(R.id.tvTime)
        cvTimeView = v.findViewById(R.id.cvTime)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val v = View.inflate(context, R.layout.item_ad, this)
        adImageView = v.findViewById(R.id.imgAd)
        adTimeView = v.findViewById(R.id.tvTime)
        cvTimeView = v.findViewById(R.id.cvTime)
    }

    constructor(context: Context) : super(context) {
        val v = View.inflate(context, R.layout.item_ad, this)
        adImageView = v.findViewById(R.id.imgAd)
        adTimeView = v.findViewById(R.id.tvTime)
        cvTimeView = v.findViewById(R.id.cvTime)
    }

    /**
     * These are assigned in the constructor bodies, which run after these null initializers, so
     * they end up holding the inflated views.
     */
    var adImageView: ImageView? = null
    var adTimeView: TextView? = null
    var cvTimeView: CardView? = null

    private val timer by lazy {
        StopWatch(this)
    }

    fun setAdImg(img: String) {
        adImageView?.load(img)
    }

    fun setTime(adTime: Int, dao: Int) {
        timer.cancel()
        this.adTime = adTime
        this.dao = dao
        adTimeView?.text = "${adTime}秒"
        cvTimeView.gone()
        timer.start()
    }

    /**
     * Example with setTime(15, 10): counts 15 to 11 show with the card hidden, 10 down to 1 show
     * with it visible, and the tick after 1 sees 0 and dismisses.
     */
    override fun onTick() {
        if (adTime <= 0) {
            dismiss()
            return
        } else if (adTime <= dao) {
           cvTimeView.visible()
        } else {
            cvTimeView.gone()
        }
        adTimeView?.text = "${adTime}秒"
        adTime--
    }

    fun dismiss() {
        gone()
        timer.cancel()
    }

}
