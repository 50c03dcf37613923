/*
 * Builds the home screen: a header with logo, search box and the optional tvWyc view, above a
 * TabLayout bound to a ViewPager whose pages come from the view model's tab list. initTabs adds
 * tabs and page fragments in the same order, so a tab's index is always its page index, and the
 * tab and page listeners keep the two in step. selectTab stores the chosen index in
 * GlobalViewModel.homeTab and posts a PageEvent, which this fragment also receives to switch the
 * header between a coloured style and a white style. Other EventBus events select tabs by match
 * type or page number. The EventBus subscription lasts from onContentViewCreated to onDestroyView.
 */
package com.velvera.live.main.home

import android.app.Activity
import android.graphics.Color
import android.graphics.Typeface
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.viewpager.widget.ViewPager
import app.core.TaskDispatcher
import com.bumptech.glide.Glide
import com.solrenor.lib.activity.WebActivity
import com.google.android.material.tabs.TabLayout
import com.velvera.base.adapter.FragmentAdapter
import com.velvera.base.fragment.RefreshFragment
import com.blankj.utilcode.util.ScreenUtils
import com.velvera.base.util.getColor
import com.velvera.base.util.getDimen
import com.velvera.base.util.gone
import com.velvera.base.util.inflate
import com.velvera.base.util.invisible
import com.velvera.base.util.visible
import com.velvera.live.R
import com.velvera.live.api.GlobalViewModel
import com.velvera.live.api.WebUtil
import com.velvera.live.entity.HomeOption
import com.velvera.live.event.HomeColor
import com.velvera.live.event.HomeTitleColor
import com.velvera.live.event.PageEvent
import com.velvera.live.event.TabMatchTypeEvent
import com.velvera.live.event.TabPageEvent
import com.velvera.live.main.home.list.LiveListFragment
import com.velvera.live.main.home.news.NewsListFragment
import com.velvera.live.main.home.playback.PlaybackFragment
import com.velvera.live.search.SearchHomeActivity
import util.PasswordHasher
import color.ColorResolver
import util.StatusBarHelper
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * [HomeFragment]
 * 功能：直播首页
 */
class HomeFragment : RefreshFragment<HomeViewModel>(), TabLayout.OnTabSelectedListener,
    androidx.viewpager.widget.ViewPager.OnPageChangeListener {

    /**
     * Each view is looked up once, on first access, and the result is then cached, so none may be
     * read before the content view exists.
     */
    private val headerLayout by lazy { findViewById<LinearLayout>(R.id.headerLayout) }
    private val imgLogo by lazy { findViewById<ImageView>(R.id.imgLogo) }
    private val cvSearch by lazy { findViewById<ConstraintLayout>(R.id.cvSearch) }
    private val tvWyc by lazy { findViewById<View>(R.id.tvWyc) }
    private val tabLayout by lazy { findViewById<TabLayout>(R.id.tabLayout) }
    private val viewPager by lazy { findViewById<ViewPager>(R.id.viewPager) }
    private val tvPlaceHolder by lazy { findViewById<TextView>(R.id.tvPlaceHolder) }
    private val iconSearch by lazy { findViewById<ImageView>(R.id.iconSearch) }

    /**
     * Page fragments in tab order: index i is the page shown for tab i. initTabs clears and
     * refills this list.
     */
    private val fragments by lazy { ArrayList<Fragment>() }
    /**
     * Null until the first tab list arrives, then replaced on every initTabs call. onPageSelected
     * reads its fragments list.
     */
    private var adapter: FragmentAdapter? = null

    override fun getContentLayout(): Int {
        return R.layout.fragment_home
    }

    override fun onContentViewCreated(view: View) {
        super.onContentViewCreated(view)
        // The default coloured logo; showColorTitleBar and showWhiteTitleBar load their own logo
        // over it later.
        Glide.with(this).asGif().load("file:///android_asset/logo.gif").into(imgLogo)

        cvSearch.setOnClickListener {
            //搜索
            SearchHomeActivity.Companion.start(it.context)
        }
        // Both listeners are this fragment, so onTabSelected moves the pager and onPageSelected
        // selects the tab.
        tabLayout.addOnTabSelectedListener(this)
        viewPager.addOnPageChangeListener(this)
        // Observes with the view lifecycle as owner, so updates stop when this view is destroyed.
        viewModel.newTabs.observe(viewLifecycleOwner) {
            initTabs(it)
        }
        // The result lands in newTabs, and the observer above turns it into tabs.
        viewModel.fetchNewTabs()

        showWyc()

        // Runs the base refresh with no view and then requests the banner.
        refresh(null)
        // Registered after the views are set up and unregistered in onDestroyView, so events never
        // reach views that were not found yet.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Rebuilds every tab and page from scratch. Recommend always comes first and playback last,
     * with one page per named option in between; options with a null or empty name are skipped.
     * Example: options [A type 1, "" type 2, B type 99] give Recommend, A (LiveListFragment type
     * 1), B (NewsListFragment), Playback, which is four tabs.
     */
    private fun initTabs(list: List<HomeOption>?) {
        viewPager.removeAllViews()
        tabLayout.removeAllTabs()
        fragments.clear()
        //推荐
        fragments.add(HomeRecommendFragment())
        tabLayout.addTab(newTab(getString(R.string.recommend)))
        //其它直播数据
        list?.forEach {
            if (!it.name.isNullOrEmpty()) {
                fragments.add(if (it.type == 99) NewsListFragment() else LiveListFragment.Companion.newInstance(it.type))
                tabLayout.addTab(newTab(it.name))
            }
        }
        //直播回放
        fragments.add(PlaybackFragment())
        tabLayout.addTab(newTab(getString(R.string.playback)))
        // A new adapter is built over the shared fragments list each time the tabs are rebuilt.
        adapter = FragmentAdapter(childFragmentManager, fragments)
        viewPager.adapter = adapter

        // selectTab(0) is called directly as well as select(), so homeTab and a PageEvent for page
        // 0 are produced even when select() does not reach onTabSelected.
        TaskDispatcher.getInstance().postDelayed({
            //默认选中第一个标签
            tabLayout.getTabAt(0)?.select()
            selectTab(0)
        }, 1000)
        //标签总宽度超过屏幕宽度时改为可滚动
        val tabWidth = getDimen(R.dimen.dp72)
        val screenWidth = ScreenUtils.getScreenWidth()
        // Example: at density 3, dp72 = 216 px and dp8 = 24 px. Five tabs then need 216*5 + 48 =
        // 1128 px, more than a 1080 px screen, so the mode becomes scrollable.
        val totalWidth = tabWidth * fragments.size + getDimen(R.dimen.dp8) * 2
        if (totalWidth > screenWidth) {
            tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE)
        } else {
            tabLayout.setTabMode(TabLayout.MODE_FIXED)
        }
    }

    private fun newTab(s: String): TabLayout.Tab {
        // Each tab holds two labels: tvName (15sp) for the unselected state and tvNameSelected
        // (17sp, bold) for the selected state. onTabSelected and onTabUnselected swap which label
        // is visible.
        val view = tabLayout.inflate(R.layout.item_scale_tab)
        view.findViewById<TextView>(R.id.tvName).apply {
            text = s
            setTextSize(15f)
            setTextColor(getColor(R.color.white))
        }
        view.findViewById<TextView>(R.id.tvNameSelected).apply {
            text = s
            setTextSize(17f)
            typeface = Typeface.DEFAULT_BOLD
            setTextColor(getColor(R.color.white))
        }
        val tab = tabLayout.newTab()
        tab.setCustomView(view)
        return tab
    }

    override fun refresh(view: View?) {
        super.refresh(view)
        //轮播腰封
        viewModel.getBanner()
    }

    /************************** Tab选中状态 **************************/
    private fun selectTab(i: Int) {
        // homeTab is later read by both title-bar loops to find the selected label. The PageEvent
        // pairs the main tab (0 when unset) with this page index.
        GlobalViewModel.logAction(1)
        GlobalViewModel.homeTab.value = i
        //广播当前所在页面
        val tab = GlobalViewModel.mainTab.value ?: 0
        EventBus.getDefault().post(PageEvent(tab, i))
    }

    /**
     * White style: the status bar gets backgroundColor with light mode on, and unselected labels
     * turn grey while the selected label takes fontColor.
     */
    private fun showWhiteTitleBar() {
        Glide.with(this).asGif().load("file:///android_asset/logob.gif").into(imgLogo)
        GlobalViewModel.loadAppWhiteLogo(imgLogo)
        StatusBarHelper.setLightMode(activity as Activity, true)
        StatusBarHelper.setColor(
            activity as Activity,
            ColorResolver.resolve(R.color.backgroundColor),
            true
        )
        iconSearch.setImageResource(R.mipmap.ic_home_search)
        tvPlaceHolder.setTextColor(getColor(R.color._99898989))
        cvSearch.setBackgroundColor(getColor(R.color._33B4B4B4))

        tabLayout.setSelectedTabIndicatorColor(getColor(R.color.colorPrimary))
        headerLayout.setBackgroundColor(getColor(R.color.backgroundColor))
        // Unselected tabs have their tvName tinted and the selected tab has its tvNameSelected
        // tinted. When homeTab is null, every tab is treated as unselected.
        for (i in 0..tabLayout.tabCount) {
            val tab = tabLayout.getTabAt(i)?.customView
            val select = GlobalViewModel.homeTab.value
            if (select == null || i != select) {
                tab?.findViewById<TextView>(R.id.tvName)?.setTextColor(getColor(R.color._B3B3B3))
            } else {
                tab?.findViewById<TextView>(R.id.tvNameSelected)
                    ?.setTextColor(getColor(R.color.fontColor))
            }
        }
    }

    /**
     * The colour string used by showColorTitleBar. It starts from home_tab_button and is replaced
     * only by HomeColor events whose colour parses.
     */
    private var nowColor: String = PasswordHasher.toColorString(getColor(R.color.home_tab_button))

    /**
     * Coloured style: the header takes the parsed colour, the status bar turns transparent with
     * light mode off, and every label is white.
     */
    private fun showColorTitleBar(colors: String) {
        Glide.with(this).asGif().load("file:///android_asset/logo.gif").into(imgLogo)
        GlobalViewModel.loadAppLogo(imgLogo)
        val color = Color.parseColor(colors)
        iconSearch.setImageResource(R.mipmap.ic_search_bar_search)
        tvPlaceHolder.setTextColor(getColor(R.color._4CF8F8F8))
        cvSearch.setBackgroundColor(getColor(R.color._4CF8F8F8))

        tabLayout.setSelectedTabIndicatorColor(getColor(R.color.white))
        headerLayout.setBackgroundColor(color)
        StatusBarHelper.setLightMode(activity as Activity, false)
        StatusBarHelper.setColor(activity as Activity, ColorResolver.resolve(R.color.transparent), true)

        for (i in 0..tabLayout.tabCount) {
            val tab = tabLayout.getTabAt(i)?.customView
            val select = GlobalViewModel.homeTab.value
            if (select == null || i != select) {
                tab?.findViewById<TextView>(R.id.tvName)?.setTextColor(getColor(R.color.white))
            } else {
                tab?.findViewById<TextView>(R.id.tvNameSelected)
                    ?.setTextColor(getColor(R.color.white))
            }
        }
    }

    /**
     * tvWyc is shown only when serverConfig.is_show_night equals 1; a click opens WebActivity at
     * WebUtil.getUrl("mnight"). An already loaded config is applied at once; otherwise the
     * observer applies the first value and each later one.
     */
    private fun showWyc() {
        val showNight: (Boolean) -> Unit = {
            if (it) {
                tvWyc.visible()
                tvWyc.setOnClickListener {
                    WebActivity.start(
                        context, WebUtil.getUrl("mnight")
                    )
                }
            } else {
                tvWyc.gone()
            }
        }
        if (GlobalViewModel.serverConfig.value != null) {
            val value = GlobalViewModel.serverConfig.value
            showNight(value?.is_show_night == 1)
        } else {
            GlobalViewModel.serverConfig.observe(this@HomeFragment) {
                showNight(it?.is_show_night == 1)
            }
        }
    }

    /************************** tab select listener **************************/
    override fun onTabReselected(p0: TabLayout.Tab?) {
    }

    override fun onTabUnselected(p0: TabLayout.Tab?) {
        // invisible rather than gone keeps the hidden label's space, so the tab's size stays the
        // same when the labels swap.
        p0?.customView?.findViewById<TextView>(R.id.tvName)?.visible()
        p0?.customView?.findViewById<TextView>(R.id.tvNameSelected)?.invisible()
    }

    override fun onTabSelected(p0: TabLayout.Tab?) {
        p0?.position?.let {
            // The tab position can be used as the page index because initTabs adds tabs and
            // fragments in the same order.
            viewPager.setCurrentItem(it)
        }
        p0?.customView?.findViewById<TextView>(R.id.tvName)?.invisible()
        p0?.customView?.findViewById<TextView>(R.id.tvNameSelected)?.visible()
        selectTab(p0?.position!!)
    }

    /************************** page select listener **************************/
    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int
    ) {
    }

    override fun onPageSelected(position: Int) {
        //同步选中标签并重新布局对应页面
        tabLayout.getTabAt(position)?.select()
        adapter?.fragments?.let {
            // Does nothing if the page has no fragment at that index or its view is not created
            // yet.
            it.getOrNull(position)?.view?.requestLayout()
        }
    }

    override fun onPageScrollStateChanged(state: Int) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventHomeColor(event: HomeColor) {
        // Only a colour that parses is kept, as showColorTitleBar parses it without a guard.
        try {
            Color.parseColor(event.color)
            nowColor = event.color
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMatchType(event: TabMatchTypeEvent) {
        // The event's matchType is compared in a different way for each kind of page. The
        // recommend page matches its own index, the news page matches 99, and a live list matches
        // its own matchType. Example: matchType 3 selects the LiveListFragment created with type
        // 3. If several pages match, the last select() wins.
        for ((index, fragment) in fragments.withIndex()) {
            if (fragment is HomeRecommendFragment) {
                //推荐页
                if (event.matchType == index) {
                    tabLayout.getTabAt(index)?.select()
                }
                continue
            }

            if (fragment is NewsListFragment) {
                // The value 99 selects the NewsListFragment page, which initTabs adds for an
                // option of type 99.
                if (event.matchType == 99) {
                    tabLayout.getTabAt(index)?.select()
                }
                continue
            }

            if (fragment is LiveListFragment) {
                val type = fragment.matchType
                if (type != null && event.matchType == type) {
                    tabLayout.getTabAt(index)?.select()
                }
            }
        }
    }

    /************************** 切换直播列表页面 **************************/
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventPage(event: TabPageEvent) {
        // pageNum is a tab index; an out-of-range value gives null and leaves the selection
        // unchanged.
        tabLayout.getTabAt(event.pageNum)?.select()
    }

    /************************** 切换主页时变换titleBar **************************/
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventPageAll(event: PageEvent) {
        // The coloured header is used only for main tab 0, page 0, and only while
        // GlobalViewModel.hasBanner() is true. Example: PageEvent(0, 2) gets the white style.
        if (event.tab == 0 && event.page == 0 && GlobalViewModel.hasBanner()) {
            showColorTitleBar(nowColor)
        } else {
            showWhiteTitleBar()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onHomeTitleColor(event: HomeTitleColor) {
        // Only the header background changes; the labels and status bar keep their style until the
        // next PageEvent restyles them.
        headerLayout.setBackgroundColor(event.color)
    }
}
