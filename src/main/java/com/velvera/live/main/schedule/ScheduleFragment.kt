/*
 * Hosts the schedule screen: a TabLayout of eight tabs above a ViewPager whose pages are built in
 * the same loop, so tab i always matches page i. Selecting a tab moves the pager, selecting a page
 * selects the tab, and each tab's custom view swaps between a plain and a bold label. After the
 * pages exist, the fragment subscribes to EventBus, observes the server config to show or hide an
 * ad banner, and opens on the tab at selectIndex. A FocusEvent jumps back to that tab, and refresh
 * forwards to the pages.
 */
package com.velvera.live.main.schedule

import android.graphics.Typeface
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.velvera.base.adapter.FragmentAdapter
import com.velvera.base.fragment.RefreshFragment
import com.velvera.base.util.App
import com.velvera.base.util.getColor
import com.velvera.base.util.gone
import com.velvera.base.util.ImageLoadUtil
import com.velvera.base.util.inflate
import com.velvera.base.util.invisible
import com.velvera.base.util.visible
import com.velvera.live.R
import com.velvera.live.api.GlobalViewModel
import com.velvera.live.event.FocusEvent
import com.velvera.live.main.schedule.focus.ScheduleFocusFragment
import com.velvera.live.main.schedule.living.LivingScheduleFragment
import com.velvera.live.main.schedule.match.MatchFragment
import com.velvera.live.main.schedule.setting.MatchSettingActivity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ScheduleFragment : RefreshFragment<ScheduleViewModel>(), TabLayout.OnTabSelectedListener,
    ViewPager.OnPageChangeListener {

    /**
     * Each tab carries two labels with the same text, tvName at 14sp plain and tvNameSelected at
     * 17sp bold. Which one shows is switched by onTabSelected and onTabUnselected.
     */
    private fun newTab(text: String): TabLayout.Tab {
        val tabLayout = requireView().findViewById<TabLayout>(R.id.tabLayout)
        val tabTextView: View =
            inflate(tabLayout!!, R.layout.item_scale_tab)
        val nt = tabTextView.findViewById<TextView>(R.id.tvName)
        nt.text = text
        nt.textSize = 14f
        nt.typeface = Typeface.DEFAULT
        nt.setTextColor(getColor(R.color.darkColor2))
        val st = tabTextView.findViewById<TextView>(R.id.tvNameSelected)
        st.text = text
        st.textSize = 17f
        st.typeface = Typeface.DEFAULT_BOLD
        st.setTextColor(getColor(R.color._0D0D0D))
        return requireView().findViewById<TabLayout>(R.id.tabLayout).newTab().setCustomView(tabTextView)
    }

    private var fragmentAdapter: FragmentAdapter? = null
    /**
     * Index 1 is the zhongyao tab, whose page is MatchFragment.newInstance(5).
     */
    private var selectIndex = 1  //默认选中的标签下标

    override fun getContentLayout(): Int {
        return R.layout.fragment_schedule
    }

    override fun onContentViewCreated(view: View) {
        super.onContentViewCreated(view)
        // Listeners are attached before any tab is added, so the selection callbacks already run
        // while the tabs are being built.
        requireView().findViewById<TabLayout>(R.id.tabLayout).addOnTabSelectedListener(this)
        requireView().findViewById<ViewPager>(R.id.viewPager).addOnPageChangeListener(this)

        val titles = mutableListOf<String>()
        with(titles) {
            add(getString(R.string.subscribe))
            add(getString(R.string.zhongyao))
            add(getString(R.string.hot))
            add(getString(R.string.football))
            add(getString(R.string.basketball))
            add(getString(R.string.statusTabEnd))
            add(getString(R.string.living))
            add(getString(R.string.scheduleAll))
        }

        val fragments = arrayListOf<Fragment>()

        titles.forEachIndexed { index, title ->
            requireView().findViewById<TabLayout>(R.id.tabLayout).addTab(newTab(title))

            // The title string is matched against each resource in order and the first equal
            // branch wins. Remaining tabs pass index - 2: hot (2) gives 0, football (3) gives 1,
            // basketball (4) gives 2 and statusTabEnd (5) gives 3.
            val fragment = when (title) {
                getString(R.string.subscribe) -> {
                    ScheduleFocusFragment()
                }

                getString(R.string.zhongyao) -> {
                    MatchFragment.newInstance(5)
                }

                getString(R.string.living) -> LivingScheduleFragment()

                // The fully qualified name picks the ScheduleFragment in the all package rather
                // than this class.
                getString(R.string.scheduleAll) -> com.velvera.live.main.schedule.all.ScheduleFragment.newInstance(1)

                else -> {
                    MatchFragment.newInstance(index - 2)
                }
            }

            fragments.add(fragment)
        }

        // Using childFragmentManager makes the pages children of this fragment.
        fragmentAdapter = FragmentAdapter(childFragmentManager, fragments)
        requireView().findViewById<ViewPager>(R.id.viewPager).adapter = fragmentAdapter
        // Registered once the view is built and unregistered in onDestroyView.
        EventBus.getDefault().register(this)

        // refreshBtn opens MatchSettingActivity rather than reloading anything.
        requireView().findViewById<LinearLayout>(R.id.refreshBtn).setOnClickListener {
            MatchSettingActivity.start(it.context)
        }

        //配置: applied when it comes, as the page can be built before the start's config request returns
        GlobalViewModel.serverConfig.observe(viewLifecycleOwner) { config ->
            if (config != null) {
                // is_lb equal to 2 hides the ad area; any other value shows it.
                if (config.is_lb == 2) {
                    gone(requireView().findViewById<ConstraintLayout>(R.id.matchAd))
                } else {
                    visible(requireView().findViewById<ConstraintLayout>(R.id.matchAd))
                }

                // Only a non-empty image URL loads the ad and wires its click to open
                // match_ad_url. The close button then hides matchAd for the current view only.
                if (config.match_ad_img.isNotEmpty()) {
                    ImageLoadUtil.load(requireView().findViewById<ImageView>(R.id.imgAd), config.match_ad_img)
                    requireView().findViewById<ImageView>(R.id.imgAd).setOnClickListener {
                        App.openBrowser(it.context, config.match_ad_url)
                    }

                    requireView().findViewById<ImageView>(R.id.play_off_btn).setOnClickListener {
                        gone(requireView().findViewById<ConstraintLayout>(R.id.matchAd))
                    }
                }
            }
        }

        // The tab is selected first and the pager is then moved with animation off. The pager's
        // adapter is set before this, so the move can land on the page.
        requireView().findViewById<TabLayout>(R.id.tabLayout).getTabAt(selectIndex)?.select()
        requireView().findViewById<ViewPager>(R.id.viewPager).setCurrentItem(selectIndex, false)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Unregistering here pairs with the registration in onContentViewCreated, so each created view
     * registers exactly once.
     */
    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    /**
     * Runs on the main thread. requireView holds because the subscription exists only between
     * onContentViewCreated and onDestroyView.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFocusEvent(event: FocusEvent) {
        requireView().findViewById<TabLayout>(R.id.tabLayout).getTabAt(selectIndex)?.select()
        requireView().findViewById<ViewPager>(R.id.viewPager).setCurrentItem(selectIndex, false)
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

    }

    /**
     * If the tab is already selected, TabLayout reports a reselect, which does nothing here, so
     * the two listeners do not call each other in a loop. The page is re-laid out only when it
     * exists and its view has been created.
     */
    override fun onPageSelected(position: Int) {
        //选中
        requireView().findViewById<TabLayout>(R.id.tabLayout).getTabAt(position)?.select()

        fragmentAdapter?.fragments?.getOrNull(position)?.view?.requestLayout()
    }

    override fun onPageScrollStateChanged(state: Int) {}

    override fun onTabReselected(tab: TabLayout.Tab?) {}

    /**
     * A tab selection scrolls the pager with animation, then shows the bold label and hides the
     * plain one.
     */
    override fun onTabSelected(tab: TabLayout.Tab?) {
        tab?.let {
            requireView().findViewById<ViewPager>(R.id.viewPager).setCurrentItem(it.position)
        }
        tab?.customView?.findViewById<TextView>(R.id.tvName)?.let {
            invisible(it)
        }
        tab?.customView?.findViewById<TextView>(R.id.tvNameSelected)?.let {
            visible(it)
        }
    }

    /**
     * Restores the plain label for the tab being left. invisible keeps both labels taking up
     * layout space.
     */
    override fun onTabUnselected(tab: TabLayout.Tab?) {
        tab?.customView?.findViewById<TextView>(R.id.tvName)?.let {
            visible(it)
        }
        tab?.customView?.findViewById<TextView>(R.id.tvNameSelected)?.let {
            invisible(it)
        }
    }

    fun refresh() {
        // Only MatchFragment pages are refreshed; other pages, such as the subscribe tab's
        // ScheduleFocusFragment, are skipped.
        fragmentAdapter?.fragments?.forEach {
            val f = (it as? MatchFragment)
            f?.refresh()
        }
    }
}
