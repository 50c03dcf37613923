/*
 * Singleton that auto-advances one ViewPager2 every three seconds through a main-thread Handler.
 * bindBanner stores the pager, registers the page callback and posts the first tick. Each tick
 * moves one page forward and wraps to the start. When the pager comes back to idle, the callback
 * posts the next tick, and any drag or settle clears the pending one. unbind clears the handler
 * and drops the pager reference held by this object.
 */
package com.velvera.live.main.home

import android.os.Handler
import android.os.Looper
import androidx.viewpager2.widget.ViewPager2

object BannerManager {

    private var viewPager2: ViewPager2? = null

    private const val SCROLL_DURATION = 3000L

    private val handler by lazy { Handler(Looper.getMainLooper()) }

    private fun startScroll() {
        handler.postDelayed(scroll, SCROLL_DURATION)
    }

    private val onPageChangeCallback by lazy {
        object : ViewPager2.OnPageChangeCallback() {

            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
                if (state == ViewPager2.SCROLL_STATE_IDLE) {
                    // The runnable does not repost itself, so it is this idle callback, including
                    // the one after its own page change, that keeps the loop going.
                    startScroll()
                } else {
                    // Clears pending ticks while the user drags, so auto-scroll never fights a
                    // manual swipe.
                    handler.removeCallbacksAndMessages(null)
                }
            }


        }
    }
    private val scroll by lazy {
        Runnable {
            // With no adapter, count is null and nothing moves. Otherwise, with 5 pages, page 4
            // wraps to 0 and page 2 goes to 3.
            viewPager2?.also { vp ->
                val adapter = vp.adapter
                val count = adapter?.itemCount
                val currentItem = vp.currentItem
                count?.let {
                    vp.setCurrentItem(
                        if (currentItem + 1 >= count) 0
                        else vp.currentItem + 1
                    )
                }
            }
        }
    }

    fun bindBanner(viewPager2: ViewPager2) {
        this.viewPager2 = viewPager2
        viewPager2.registerOnPageChangeCallback(onPageChangeCallback)
        startScroll()
    }

    fun unbind() {
        handler.removeCallbacksAndMessages(null)
        viewPager2?.unregisterOnPageChangeCallback(onPageChangeCallback)
        viewPager2 = null
    }


}
