/*
 * Builds the home recommend header: a banner carousel, a flipping news strip and a hot-match list,
 * stacked in one LinearLayout. Each constructor inflates the layout, attaches the adapters, wires
 * match taps to GlobalViewModel.jumpToRoom and configures the banner pager, which starts hidden.
 * Assigning viewModel registers LiveData observers against the hosting context as LifecycleOwner
 * and then starts fetching. Those observers fill the adapters and show or hide each section.
 * Selecting a banner page posts its color over EventBus and can tint the backdrop and title.
 * showWhiteColor resets them to the default background.
 */
package com.velvera.live.main.home

import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.AdapterViewFlipper
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.tmall.ultraviewpager.UltraViewPager
import com.blankj.utilcode.util.ScreenUtils
import com.velvera.base.util.gone
import com.velvera.base.util.getColor
import com.velvera.base.util.getDimen
import com.velvera.base.util.visible
import com.velvera.live.R
import com.velvera.live.api.GlobalViewModel
import com.velvera.live.entity.Banner
import com.velvera.live.event.HomeColor
import com.velvera.live.event.HomeTitleColor
import color.ColorResolver
import org.greenrobot.eventbus.EventBus

class HomeRecommendHeader : LinearLayout {

    /**
     * Inflation must come first, because the lazy view lookups below call findViewById on this
     * layout. The three constructors repeat the same setup.
     */
    constructor(context: Context) : super(context) {
        inflate(context, R.layout.fragment_home_recommend_header, this)

        newsViewFlipper.adapter = newsAdapter
        rvMatch.adapter = hotRecommendAdapter
        // A tap opens a room only when an item exists at that position and its id is non-null.
        hotRecommendAdapter.adapter.setOnItemClickListener { v, position ->
            hotRecommendAdapter.adapter.data?.getOrNull(position)?.let { data ->
                data.id?.let { id ->
                    GlobalViewModel.jumpToRoom(v.context, id, data.type)
                }
            }
        }
        // The banner stays gone until the banners observer receives a non-empty list.
        initBanner()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        inflate(context, R.layout.fragment_home_recommend_header, this)

        newsViewFlipper.adapter = newsAdapter
        rvMatch.adapter = hotRecommendAdapter
        hotRecommendAdapter.adapter.setOnItemClickListener { v, position ->
            hotRecommendAdapter.adapter.data?.getOrNull(position)?.let { data ->
                data.id?.let { id ->
                    GlobalViewModel.jumpToRoom(v.context, id, data.type)
                }
            }
        }
        initBanner()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        inflate(context, R.layout.fragment_home_recommend_header, this)

        newsViewFlipper.adapter = newsAdapter
        rvMatch.adapter = hotRecommendAdapter
        hotRecommendAdapter.adapter.setOnItemClickListener { v, position ->
            hotRecommendAdapter.adapter.data?.getOrNull(position)?.let { data ->
                data.id?.let { id ->
                    GlobalViewModel.jumpToRoom(v.context, id, data.type)
                }
            }
        }
        initBanner()
    }

    /**
     * Each lookup runs on first access, which happens in the constructors right after inflation.
     */
    private val vpBanner: UltraViewPager by lazy { findViewById<UltraViewPager>(R.id.vpBanner) }
    private val rvMatch: RecyclerView by lazy { findViewById<RecyclerView>(R.id.rvMatch) }
    private val newsViewFlipper: AdapterViewFlipper by lazy { findViewById<AdapterViewFlipper>(R.id.newsViewFlipper) }
    private val lvFlipper: View by lazy { findViewById<View>(R.id.lvFlipper) }
    private val tvBannerBack: LinearLayout by lazy { findViewById<LinearLayout>(R.id.tvBannerBack) }
    private val tvTitle: TextView by lazy { findViewById<TextView>(R.id.tvTitle) }

    private val newsAdapter by lazy { NewsAdapter() }
    private val hotRecommendAdapter by lazy { HotRecommendAdapter() }
    private val bannerAdapter by lazy { BannerAdapter() }

    /**
     * Every assignment calls addListener, which registers the observers again and triggers a
     * refresh.
     */
    var viewModel: HomeRecommendViewModel? = null
        set(value) {
            field = value
            addListener()
        }

    private fun addListener() {
        // Casting context to LifecycleOwner requires that the view be hosted in a context
        // implementing it. Otherwise the cast throws ClassCastException.
        GlobalViewModel.banners.observe(
            context as LifecycleOwner,
            Observer {
                bannerAdapter.data = it
                vpBanner.refresh()
                // A null or empty banner list hides the pager, so no blank carousel takes up
                // space.
                if (it != null && it.isNotEmpty()) {
                    vpBanner.visible()
                } else {
                    vpBanner.gone()
                }
            }
        )
        // News and hot matches are only shown when the showMatch flag is enabled
        when (context.getString(R.string.showMatch)) {
            "true" -> {
                // The showMatch resource must equal exactly the string "true". Any other value
                // takes the else branch, which hides both the flipper and the match list.
                viewModel?.news?.observe(
                    context as LifecycleOwner,
                    Observer { news ->
                        if (news?.size!! > 0) {
                            // A non-empty list fills the flipper adapter and starts flipping. An
                            // empty list hides the whole flipper container.
                            lvFlipper.visible()
                            newsAdapter.data = news
                            newsViewFlipper.startFlipping()
                        } else {
                            lvFlipper.gone()
                        }
                    }
                )

                viewModel?.hotMatch?.observe(
                    context as LifecycleOwner,
                    Observer {
                        hotRecommendAdapter.adapter.data = it
                        hotRecommendAdapter.finishLoadMore(false)
                    }
                )
            }
            else -> {
                lvFlipper.gone()
                rvMatch.gone()
            }
        }
        // The fetches start only after the observers above are attached, so their results land in
        // the adapters.
        refresh()
    }

    private fun initBanner() {
        vpBanner.run {
            layoutParams = layoutParams.apply {
                // The height is 45% of the screen width minus dp20. For example, a 1080 px wide
                // screen with dp20 = 60 px gives (1080 − 60) × 0.45 = 459 px.
                height =
                    ((ScreenUtils.getScreenWidth() - getDimen(R.dimen.dp20)) * 0.45).toInt()
            }
            setScrollMode(UltraViewPager.ScrollMode.HORIZONTAL)
            adapter = bannerAdapter
            // The indicator must be initialized before it is configured. build() then applies the
            // orientation, colors, radius, gravity and margin set here.
            initIndicator()
            indicator.apply {
                setOrientation(UltraViewPager.Orientation.HORIZONTAL)
                setFocusColor(getColor(R.color.colorPrimary))
                setNormalColor(getColor(R.color._DFDFDF))
                setRadius(getDimen(R.dimen.dp3))
                setGravity(Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM)
                setMargin(0, 0, 0, getDimen(R.dimen.dp10))
            }.build()
            // Looping lets the auto-scroll, which advances every 5000 ms, run past the last banner
            // back to the first.
            setInfiniteLoop(true)
            setAutoScroll(5000)
            gone()
            setHeadLayout()
        }
    }

    private fun setHeadLayout() {
        vpBanner.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {}
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                // The size check keeps the modulo below from dividing by zero. With 3 banners,
                // page 7 maps to banner 7 % 3 = 1.
                if (bannerAdapter.data?.size!! > 0) {
                    // The pager loops infinitely, so map the page back to a banner index
                    var bannerData: Banner? =
                        bannerAdapter.data?.get(position % bannerAdapter.data?.size!!)
                    bannerData?.run {
                        // HomeColor is posted on every page change. The backdrop and title are
                        // recolored only while both homeTab and mainTab hold 0.
                        EventBus.getDefault().post(HomeColor(color))
                        GlobalViewModel.run {
                            if (homeTab.value == 0 && mainTab.value == 0) {
                                //设置标题跟随背景颜色
                                showBannerColor(color)
                            }
                        }
                    }
                }
            }
        })
    }

    /**
     * Holds the most recently started animator, so showWhiteColor can cancel it before resetting
     * the background.
     */
    private var colorAnimator: ObjectAnimator? = null

    /**
     * Animates backgroundColor over 1000 ms from the current color to newColor. The start color is
     * the view's ColorDrawable color, or 0 (fully transparent) for any other kind of background.
     */
    fun changToColor(view: View, newColor: Int) {
        var oldColor = 0
        var background: Drawable = view.background
        oldColor = if (background is ColorDrawable) {
            background.color
        } else {
            0
        }
        colorAnimator =
            ObjectAnimator.ofObject(view, "backgroundColor", ArgbEvaluator(), oldColor, newColor)
        colorAnimator?.duration = 1000
        colorAnimator?.start()
    }

    /**
     * Requests banners, news and hot matches together. refreshMatch reloads only the match list.
     */
    fun refresh() {
        GlobalViewModel.getBanner()
        viewModel?.fetchNews()
        refreshMatch()
    }

    fun refreshMatch() {
        viewModel?.fetchHotMatch()
    }

    fun setTitle(title: String) {
        tvTitle.text = title
    }

    fun showThemeColor() {
        // Uses the pager's current item as the index. Nothing changes when there is no banner
        // data.
        var bannerData = bannerAdapter.data?.get(vpBanner.currentItem)
        bannerData?.let { data -> showBannerColor(data.color) }
    }

    /**
     * Sets the banner backdrop and the title bar to the banner's color. parseColor throws on a
     * malformed string; it is caught so a bad or empty color leaves the previous background in
     * place.
     */
    private fun showBannerColor(color: String?) {
        if (!TextUtils.isEmpty(color)) {
            try {
                val backgroundColor: Int = Color.parseColor(color)
                tvBannerBack.setBackgroundColor(backgroundColor)
                // The title receives the same parsed color as the backdrop, so the two stay in
                // step.
                EventBus.getDefault().post(HomeTitleColor(backgroundColor))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun showWhiteColor() {
        // Cancelling first stops a running color animation from painting over the reset that
        // follows.
        colorAnimator?.cancel()
        // The backdrop and the title event both get the backgroundColor resource.
        tvBannerBack.setBackgroundColor(ColorResolver.resolveColor(R.color.backgroundColor))
        EventBus.getDefault()
            .post(HomeTitleColor(ColorResolver.resolveColor(R.color.backgroundColor)))
    }
}
