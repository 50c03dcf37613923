/*
 * PagerAdapter that inflates one image page per Banner, loads its cover and calls the banner's
 * jump on tap. The inflated view itself is the page key, so isViewFromObject compares by identity
 * and destroyItem removes that same view.
 */
package com.velvera.live.main.home

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import com.velvera.base.util.load
import com.velvera.live.R
import com.velvera.live.entity.Banner

class BannerAdapter : PagerAdapter() {

    var data: List<Banner>? = null


    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }

    /**
     * Null data gives zero pages.
     */
    override fun getCount() = data?.size ?: 0


    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val inflate = LayoutInflater.from(container.context)
            .inflate(R.layout.item_home_recommend_banner, container, false)
        // A position with no banner still adds an empty inflated page.
        data?.let { banners ->
            banners.getOrNull(position)?.let { banner ->
                val ivBanner = inflate.findViewById<ImageView>(R.id.ivBanner)
                ivBanner.load(banner.cover)
                ivBanner.setOnClickListener { banner.jump(it.context) }
            }
        }
        container.addView(inflate)
        return inflate
    }

    override fun isViewFromObject(view: View, obj: Any) = view === obj
}
