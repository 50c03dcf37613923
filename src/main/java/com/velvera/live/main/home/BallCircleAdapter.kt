/*
 * Builds a home feed made of a header and a list of BallCircle posts. bindHeader caches the
 * header's banner pager, dots and hot-section views and wires their listeners. setBannerData and
 * setHotData later fill or hide those sections through the cached views; before the header is
 * bound, the dots and hot-layout updates are skipped through safe calls. The inner Adapter binds
 * each post with its cover, text, up to three images sized by imgWidth, a like icon taken from
 * is_zan and a comment section switched by the server config. updateBall patches one post's like
 * state and rebinds it.
 */
package com.velvera.live.main.home

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.viewpager2.widget.ViewPager2

import com.velvera.base.adapter.BaseAdapter
import com.velvera.base.adapter.BaseAdapter.BaseViewHolder
import com.velvera.base.adapter.BaseHeaderAdapter
import com.velvera.base.util.getColor
import com.velvera.base.util.getDimen
import com.velvera.base.util.gone
import com.velvera.base.util.invisible
import com.velvera.base.util.load
import com.velvera.base.util.loadRound
import com.velvera.base.util.newBaseViewHolder
import com.velvera.base.util.visible
import com.velvera.base.widget.DotsView
import com.velvera.live.R
import com.velvera.live.api.GlobalViewModel
import com.velvera.live.entity.BallBanner
import com.velvera.live.entity.BallCircle
import com.velvera.live.main.home.ballcircle.BallCircleDetail
import com.velvera.live.widget.BallHot
import com.velvera.live.widget.BallHotLayout

class BallCircleAdapter : BaseHeaderAdapter<BallCircleAdapter.Adapter>(Adapter()) {

    /**
     * This adapter is created on first use and kept for the life of the outer adapter. Banner data
     * set before or after the header binds therefore lands in the same pager adapter.
     */
    private val ballBannerAdapter: BallCircleBannerAdapter by lazy {
        BallCircleBannerAdapter()
    }
    /**
     * Collects every non-empty hot list passed to setHotData. It is read only to decide whether
     * the hot section may be hidden.
     */
    private val hotList = mutableListOf<BallHot>()

    /**
     * These header views stay null until bindHeader assigns them.
     */
    private var ballBanner: ViewPager2? = null
    private var ballDotsLayout: DotsView? = null
    private var bannerLayout: View? = null
    private var hotLayout: View? = null
    private var ballHotLayout: BallHotLayout? = null

    class Adapter : BaseAdapter<BaseViewHolder>() {
        var data: List<BallCircle>? = null
            @SuppressLint("NotifyDataSetChanged")
            set(value) {
                field = value
                notifyDataSetChanged()
            }

        /**
         * Side length in pixels for each post image. It must be set before rows bind, because the
         * default 0 sizes every image to 0 by 0.
         */
        var imgWidth = 0

        override fun getItemCount(): Int = data?.size ?: 0

        override fun onCreateViewHolder(parent: ViewGroup, type: Int): BaseViewHolder {
            return newBaseViewHolder(parent, R.layout.item_ball_circle, this)
        }

        override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
            data?.let { list ->
                list.getOrNull(position)?.let { ballCircle ->
                    holder.apply {
                        setOnClickListener()
                        getImageView(R.id.imgGood).loadRound(
                            ballCircle.cover, 0, getDimen(R.dimen.dp15)
                        )
                        getTextView(R.id.tvName).text = ballCircle.name
                        getTextView(R.id.ivTitle).text = ballCircle.title
                        getTextView(R.id.tvLikes).text = ballCircle.likes.toString()
                        getTextView(R.id.tvTime).text = ballCircle.time
                        getTextView(R.id.tvShare).text = ballCircle.comment_num.toString()
                        getTextView(R.id.tvTimePub).text = ballCircle.tag.toString()
                        val imgs = mutableListOf<ImageView>()
                        imgs.add(getImageView(R.id.img1))
                        imgs.add(getImageView(R.id.img2))
                        imgs.add(getImageView(R.id.img3))
                        // All three images are hidden first, which clears images left over from a
                        // recycled row before this post's images are shown.
                        imgs.forEach {
                            it.invisible()
                        }
                        // At most three images are shown, each as a square of imgWidth
                        var index = 0
                        // Example: four image URLs fill img1 to img3 and the fourth is skipped. A
                        // single URL leaves img2 and img3 invisible.
                        ballCircle.imgs.forEach {
                            if (index < imgs.size) {
                                imgs[index].visible()
                                imgs[index].load(it)
                                imgs[index].layoutParams = imgs[index].layoutParams.apply {
                                    width = imgWidth
                                    height = imgWidth
                                }
                                index++
                            }
                        }
                        // The grid container is asked to lay out again after the sizes of its
                        // images changed.
                        getView(R.id.gridView).requestLayout()
                        // An is_zan value of 1 picks dianzan2; any other value picks dianzan1.
                        if (ballCircle.is_zan == 1) {
                            getImageView(R.id.imgLike).setImageResource(R.mipmap.dianzan2)
                        } else {
                            getImageView(R.id.imgLike).setImageResource(R.mipmap.dianzan1)
                        }

                        // When no server config is loaded, the comment section keeps the
                        // visibility it already had. On a recycled row, that visibility may come
                        // from another post.
                        GlobalViewModel.serverConfig.value?.let {
                            if (it.ball_news_comment == 1) {
                                getView(R.id.commentLayout).visible()
                            } else {
                                getView(R.id.commentLayout).gone()
                            }
                        }
                        // Taps on the like icon and on the comment count are reported as child
                        // clicks, for the owner of this adapter to handle.
                        addOnChildClickListener(R.id.imgLike)
                        addOnChildClickListener(R.id.tvShare)
                    }
                }
            }
        }

        /**
         * position must fall inside data. likes and like are written into that BallCircle and the
         * row is rebound, so a like of 1 then shows dianzan2.
         */
        fun updateBall(position: Int, likes: Int, like: Int) {
            data?.let {
                it[position]?.likes = likes
                it[position]?.is_zan = like
                onItemDataChanged(position)
            }
        }

    }

    override fun bindHeader(holder: BaseViewHolder?) {
        holder?.apply {
            ballBanner = getView(R.id.ballBanner) as ViewPager2
            ballDotsLayout = getView(R.id.ballDotsLayout) as DotsView
            bannerLayout = getView(R.id.bannerLayout)
            hotLayout = getView(R.id.hotLayout)
            ballHotLayout = getView(R.id.ballHotLayout) as BallHotLayout
            ballBanner?.apply {
                adapter = ballBannerAdapter
                // Tapping a dot jumps the pager straight to that page, without animation.
                ballDotsLayout!!.setDotListener { position ->
                    ballBanner!!.setCurrentItem(position, false)
                }
                registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                    override fun onPageSelected(position: Int) {
                        // Example: with three banners, page 4 selects dot 1. If getData returns
                        // null, the dots stay unchanged.
                        var realPosition: Int? = null
                        ballBannerAdapter.getData()?.let { list ->
                            realPosition = list.size
                        }
                        if (realPosition == null) return
                        ballDotsLayout!!.select(position % realPosition!!)
                    }
                })
            }
            // Tapping a hot item opens BallCircleDetail with that item's bid.
            ballHotLayout!!.setOnItemListener { view, data ->
                BallCircleDetail.start(view.context, data.bid)
            }
        }

    }

    override fun getHeaderLayout(): Int = R.layout.fragment_home_ball_circle_header

    /**
     * Null data hides the banner only when the banner adapter holds nothing yet. Null data after
     * earlier data, or an empty list, leaves the banner as it is.
     */
    fun setBannerData(data: List<BallBanner>?) {
        if (data == null) { // 空数据
            ballBannerAdapter.getData().let {
                if (it.isNullOrEmpty()) {
                    bannerLayout.gone()
                    return
                }
            }
        }
        if (!data.isNullOrEmpty()) {
            bannerLayout.visible()
            ballBannerAdapter.setData(data)
            ballDotsLayout?.apply {
                // The dots are reset to one per banner, with the first one selected.
                setDots(data.size)
                select(0)
            }
        }
    }

    fun setHotData(data: List<BallHot>?) {
        // The hot section is hidden only when both the new list and everything received before are
        // empty. An empty list after earlier data leaves the section as it is.
        if (data.isNullOrEmpty() && hotList.isEmpty()) {
            hotLayout.gone()
            return
        } else {
            if (!data.isNullOrEmpty()) {
                hotLayout.visible()
                hotList.addAll(data)
                // ballHotLayout is given only this call's items, not everything gathered in
                // hotList.
                ballHotLayout?.setData(data, getColor(R.color._919191), 10)
            }
        }
    }
}
