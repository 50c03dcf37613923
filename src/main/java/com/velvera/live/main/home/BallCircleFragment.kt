/*
 * Shows a paged, pull-to-refresh feed of ball circle posts, together with banner and hot sections
 * that the outer adapter holds. Each load goes through the view model, and results come back
 * through the ballCircleList LiveData. The observer merges new posts into ballList by id, sets
 * hasMore and passes on the banner and hot data. Paging state (pageNum, hasMore, ballList) is
 * shared by refresh, scroll and resume. onRefresh resets it, the scroll listener moves it forward,
 * and a null emission moves pageNum back. Tapping like changes the post locally first, and the
 * adapter row is redrawn only when the request succeeds.
 */
package com.velvera.live.main.home

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.gson.internal.LinkedTreeMap
import com.velvera.base.fragment.BaseStatefulFragment
import com.velvera.base.net.RequestListener
import com.velvera.base.util.getDimen
import com.blankj.utilcode.util.ScreenUtils
import com.velvera.live.R
import com.velvera.live.api.GlobalViewModel
import com.velvera.live.entity.BallCircle
import com.velvera.live.entity.User
import com.velvera.live.event.LoginFreeLanEvent
import com.velvera.live.main.home.ballcircle.BallCircleDetail
import util.ToastUtils2
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class BallCircleFragment : BaseStatefulFragment<BallCircleViewModel>(),
    SwipeRefreshLayout.OnRefreshListener {

    private val refreshLayout by lazy { findViewById<SwipeRefreshLayout>(R.id.refreshLayout) }
    private val tvBallCircle: RecyclerView by lazy { findViewById(R.id.tvBallCircle) }
    private val ballCircleAdapter by lazy { BallCircleAdapter() }
    /**
     * One-based page index. Scrolling raises it, and a null result lowers it again.
     */
    private var pageNum = 1
    /**
     * Page size. A result with exactly this many items is taken to mean that more pages exist.
     */
    private var pageLimit = 20
    private val ballList: MutableList<BallCircle> = mutableListOf()
    private var hasMore = true

    private fun ballNewsZan(ballCircle: BallCircle, position: Int) {
        if (!GlobalViewModel.checkLogin()) {
            return
        }
        // Toggles the like state in place: likes 5 with is_zan 0 becomes 6 and 1, and any non-zero
        // is_zan goes back to 0 with one fewer like.
        if (ballCircle.is_zan == 0) {
            ballCircle.apply {
                likes += 1
                is_zan = 1
            }
        } else {
            ballCircle.apply {
                likes -= 1
                is_zan = 0
            }
        }
        // Sends the state after the toggle, so the request carries the new is_zan value and not
        // the old one.
        viewModel.ballNewsZan(ballCircle.id, 1, ballCircle.is_zan)
            .subscribe(object : RequestListener<Any>(viewModel) {
                override fun onSuccess(t: Any?) {
                    // Unchecked cast: the success body must be a string-keyed map, which is how
                    // Gson holds an untyped JSON object.
                    val map = t as LinkedTreeMap<String, String>
                    val msg = map["msg"]
                    if (msg != null && msg.isNotEmpty()) {
                        ToastUtils2.show(msg)
                    }
                    // Uses the position captured at click time to redraw only that row with the
                    // already-updated counts.
                    ballCircleAdapter.adapter.updateBall(position, ballCircle.likes, ballCircle.is_zan)
                }

                override fun onFail(t: Throwable?) {

                }

            })
    }

    private fun getBallList() {
        viewModel.getBallList(pageNum, pageLimit)
    }

    override fun getContentLayout(): Int {
        return R.layout.fragment_home_ball_circle
    }

    override fun showLoading() {
    }

    override fun hideLoading() {
        refreshLayout.isRefreshing = false
    }


    override fun onContentViewCreated(view: View) {
        super.onContentViewCreated(view)
        refreshLayout.setOnRefreshListener(this)
        tvBallCircle.adapter = ballCircleAdapter
        refreshLayout.isRefreshing = false
        // Width of one image in a three-column row: the screen minus two 12dp margins and four 8dp
        // gaps, split three ways; at 3x density a 1080px screen gives (1080 - 72 - 96) / 3 =
        // 304px.
        val width =
            (ScreenUtils.getScreenWidth() - getDimen(R.dimen.dp12) * 2 - getDimen(
                R.dimen.dp8
            ) * 4) / 3
        ballCircleAdapter.adapter.imgWidth = width
        viewModel.ballCircleList.observe(this) {
            refreshLayout.isRefreshing = false
            if (it == null) {
                // A failed load rolls the page back so the next scroll asks for the same page
                // again. Page 1 never drops below 1.
                if (pageNum > 1) pageNum--
                return@observe
            }
            // Only a full page keeps paging on: 20 items leaves hasMore true, while 13 items or a
            // null list ends it.
            hasMore = it?.list != null && it.list!!.size == pageLimit
            it?.list?.let { list ->
                // append only circles that are not in the list yet
                list.forEach { obj ->
                    var addFlag = false
                    // Linear scan by id, so a page fetched again, for example from onResume or the
                    // login event, adds no duplicates.
                    ballList.forEach { b ->
                        if (obj.id == b.id) {
                            addFlag = true
                        }
                    }
                    if (!addFlag) {
                        ballList.add(obj)
                    }
                }
                // The same ballList instance is handed over each time, so the adapter always shows
                // the merged list.
                ballCircleAdapter.adapter.data = ballList
            }
            // Banner and hot data are passed on every non-null emission, even when the list part is null.
            ballCircleAdapter.setBannerData(it?.banner_list)
            ballCircleAdapter.setHotData(it?.hot_list)
        }
        // Among child views, only the like icon reacts; taps on other child views do nothing here.
        ballCircleAdapter.adapter.setOnItemChildClickListener { v, pos ->
            ballCircleAdapter.adapter.data?.get(pos)?.let { item ->
                if (v.id == R.id.imgLike) {
                    ballNewsZan(item, pos)
                }
            }

        }
        // A row tap opens the detail screen for that post's id.
        ballCircleAdapter.adapter.setOnItemClickListener { v, pos ->
            ballCircleAdapter.adapter.data?.get(pos)?.let {
                BallCircleDetail.start(v.context,it.id)
            }
        }
        // load the next page once the last item is visible and scrolling stops
        tvBallCircle.setOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Compares against the outer adapter's item count, so the banner and hot rows
                // count too. For example, with 22 items, a last visible position of 21 triggers
                // the next page.
                if (hasMore && newState == RecyclerView.SCROLL_STATE_IDLE &&
                    lastVisibleItem!! + 1 == ballCircleAdapter.itemCount
                ) {
                    pageNum++
                    getBallList()
                }
            }

            var lastVisibleItem: Int? = 0
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val linearLayoutManager: LinearLayoutManager =
                    recyclerView.layoutManager as LinearLayoutManager
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition()
            }
        })

        // EventBus throws if the same subscriber is registered twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
        GlobalViewModel.logAction(25)
        // First load goes through onRefresh so that the paging state starts from page 1.
        onRefresh()
    }

    /**
     * Resets all paging state before loading, so the next emission refills ballList from page 1.
     */
    override fun onRefresh() {
        ballList.clear()
        pageNum = 1
        hasMore = true
        getBallList()
    }

    /**
     * Reloads the current page on every resume while logged in; the id check in the observer drops
     * repeated posts.
     */
    override fun onResume() {
        super.onResume()
        if (User.isLogin()){
            getBallList()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Because the event is sticky, a login event posted before registration is still delivered at
     * registration, on the main thread.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onEventLoginFree(event: LoginFreeLanEvent) {
        getBallList()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
