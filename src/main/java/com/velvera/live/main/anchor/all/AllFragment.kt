/*
 * Builds the anchor tab's recommend page in code, with no layout file. The page stacks a 16:9
 * carousel, a horizontal ranking strip, the recommended anchors block and a two-column grid of
 * live rooms inside one scroll view. Four view-model LiveData feed the adapters. The carousel list
 * is rebuilt whenever either banners or streaming changes. The carousel player follows the
 * lifecycle: bound to BannerManager on resume, unbound and stopped on pause, released when the
 * view goes.
 */
package com.velvera.live.main.anchor.all

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.velvera.base.fragment.BaseFragment
import com.velvera.live.R
import com.velvera.live.common.SubscribeAnchorViewModel
import com.velvera.live.main.anchor.AnchorRankingAdapter
import com.velvera.live.main.home.LiveAdapter
import com.velvera.live.main.home.RecommendAnchorView

/**
 * The "recommend" page of the anchor tab: a carousel of the adverts and of the rooms streaming
 * now (the current streaming page plays), the anchor ranking, the recommended anchors with their
 * follow buttons, and every living room.
 */
class AllFragment : BaseFragment<AllViewModel>(), RecommendAnchorView {

    private val bannerAdapter by lazy { BannerAdapter() }
    private val rankingAdapter by lazy { AnchorRankingAdapter() }
    private val livingAdapter by lazy { LiveAdapter() }
    /**
     * Nullable because it lives only from onCreateView to onDestroyView.
     */
    private var banner: ViewPager2? = null
    /**
     * Set in onCreateView. getRecommendAnchorView may only be called after that.
     */
    private var recommendAnchors: View? = null

    override fun getSubscribeAnchorViewModel(): SubscribeAnchorViewModel = viewModel

    /**
     * The non-null assertion throws if it is called before onCreateView.
     */
    override fun getRecommendAnchorView(): View = recommendAnchors!!

    /** Not inflated: the page builds its views in onCreateView. */
    override fun getContentLayout() = 0

    override fun onCreateView(
        inflater: android.view.LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: android.os.Bundle?
    ): View {
        val context = inflater.context
        val width = context.resources.displayMetrics.widthPixels
        val banner = ViewPager2(context).apply { adapter = bannerAdapter }
        this.banner = banner
        val ranking = RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = rankingAdapter
        }
        recommendAnchors = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            // Since no layout is inflated, the ids are given here.
            addView(TextView(context).apply { id = R.id.moreButton; text = "更多" })
            addView(RecyclerView(context).apply {
                id = R.id.rvAnchor
                layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            })
        }
        val living = RecyclerView(context).apply {
            layoutManager = GridLayoutManager(context, 2)
            // The grid then scrolls with the outer NestedScrollView instead of scrolling by
            // itself.
            isNestedScrollingEnabled = false
            adapter = livingAdapter
        }
        return NestedScrollView(context).apply {
            addView(LinearLayout(context).apply {
                orientation = LinearLayout.VERTICAL
                // The height is 9/16 of the screen width. For example, 1080 px wide gives 607 px,
                // after integer division.
                addView(banner, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, width * 9 / 16))
                addView(ranking, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
                addView(recommendAnchors, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
                addView(living, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            })
        }
    }

    override fun onContentViewCreated(contentView: View) {
        super.onContentViewCreated(contentView)
        // No carousel means no page callback and none of the loads below.
        val banner = banner ?: return
        banner.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrollStateChanged(state: Int) {
                // Playback restarts only once a swipe has settled on a page.
                if (state == ViewPager2.SCROLL_STATE_IDLE) bannerAdapter.play(banner)
            }
        })
        viewModel.banners.observe(viewLifecycleOwner) { showBanners() }
        viewModel.streaming.observe(viewLifecycleOwner) { showBanners() }
        viewModel.ranking.observe(viewLifecycleOwner) { rankingAdapter.data = it }
        viewModel.living.observe(viewLifecycleOwner) { livingAdapter.data = it }
        bindAnchorView()
        // recommendAnchorAdapter is read through ?., so a list that arrives while it is null is
        // dropped.
        viewModel.recommendAnchors.observe(viewLifecycleOwner) { recommendAnchorAdapter?.all = it }
        viewModel.getHotRankAnchor()
        viewModel.getBanner()
        viewModel.getAnchorRanking()
        viewModel.loadLiving()
    }

    /**
     * The adverts first, then the streaming rooms; the carousel restarts at its first page.
     */
    private fun showBanners() {
        // Stops before the data changes, so that nothing keeps playing an item that is about to be
        // removed.
        bannerAdapter.stop()
        bannerAdapter.data.clear()
        // Null entries are dropped, and a null list adds nothing.
        viewModel.banners.value?.let { bannerAdapter.data.addAll(it.filterNotNull()) }
        viewModel.streaming.value?.let { bannerAdapter.data.addAll(it.filterNotNull()) }
        bannerAdapter.notifyDataSetChanged()
        // Posting waits until the pager has laid out the new data before the current page plays.
        banner?.post { banner?.let { bannerAdapter.play(it) } }
    }

    override fun onResume() {
        super.onResume()
        banner?.let { BannerManager.INSTANCE.bindBanner(it) }
    }

    override fun onPause() {
        super.onPause()
        BannerManager.INSTANCE.unbind()
        // Unbinds first, then stops playback, so nothing plays while the page is hidden.
        bannerAdapter.stop()
    }

    override fun onDestroyView() {
        bannerAdapter.release()
        // Dropping the reference means the callbacks and posted tasks above find null once the
        // view is gone.
        banner = null
        super.onDestroyView()
    }
}
