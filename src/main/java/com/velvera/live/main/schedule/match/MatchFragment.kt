/*
 * Shows a match schedule as tabs over a ViewPager, with one MatchListFragment page per category.
 * When the view is created, it registers itself as the tab and page listener and on the EventBus,
 * then asks the ScheduleViewModel for this type's tabs. A successful response rebuilds the tabs
 * and pages through refreshTabs, keeping tab and page indexes aligned. Tab selection and page
 * swipes each move the other. The calendar icon opens a date picker tagged with this fragment's
 * hash, and a ChooseDateEvent carrying the same tag sets that day on every child list.
 */
package com.velvera.live.main.schedule.match

import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.velvera.base.adapter.FragmentAdapter
import com.velvera.base.fragment.RefreshFragment
import com.velvera.base.net.RequestListener
import com.velvera.base.util.getColor
import com.velvera.base.util.inflate
import com.velvera.base.util.invisible
import com.velvera.base.util.visible
import com.velvera.live.R
import com.velvera.live.api.Local
import com.velvera.live.entity.MatchList
import com.velvera.live.event.ChooseDateEvent
import com.velvera.live.main.schedule.ScheduleViewModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MatchFragment : RefreshFragment<ScheduleViewModel>(), TabLayout.OnTabSelectedListener,
    ViewPager.OnPageChangeListener {

    /**
     * Read from the "type" argument written by newInstance; the fallback of 1 applies only when
     * arguments is null, because Bundle.getInt itself returns 0 for a missing key.
     */
    val type: Int by lazy { arguments?.getInt("type") ?: 1 }

    // Identifies this fragment as the sender/receiver of calendar date events
    private val hashCodeValue: Int by lazy { hashCode() }

    /**
     * Null until the first successful tab load, so refresh and onEventChooseTime do nothing before
     * then.
     */
    private var fragmentAdapter: FragmentAdapter? = null

    /**
     * Builds a custom tab with two labels holding the same text, one plain and one bold;
     * onTabSelected and onTabUnselected swap their visibility instead of restyling a single label.
     */
    private fun newTab(s: String): TabLayout.Tab {
        val view = requireView().findViewById<TabLayout>(R.id.tabLayout)
            .inflate(R.layout.item_scale_tab)
        view.findViewById<TextView>(R.id.tvName).run {
            text = s
            textSize = 14f
            setTypeface(Typeface.DEFAULT)
            setTextColor(getColor(R.color.darkColor2))
        }
        view.findViewById<TextView>(R.id.tvNameSelected).run {
            this.text = s
            this.textSize = 14f
            setTypeface(Typeface.DEFAULT_BOLD)
            setTextColor(getColor(R.color._0D0D0D))
        }

        val tab = requireView().findViewById<TabLayout>(R.id.tabLayout).newTab()
        tab.setCustomView(view)
        return tab
    }

    /**
     * Clears old tabs and pages, then adds a tab and a child fragment for each class_list entry in
     * the same order, so tab index N always maps to page N; a null matchList leaves both empty.
     */
    private fun refreshTabs(matchList: MatchList?) {
        requireView().findViewById<TabLayout>(R.id.tabLayout).removeAllTabs()
        requireView().findViewById<ViewPager>(R.id.viewPager).removeAllViews()
        val list = arrayListOf<Fragment>()
        matchList?.let {
            for (tab in it.class_list) {
                requireView().findViewById<TabLayout>(R.id.tabLayout).addTab(newTab(tab.short_name_zh))
                list.add(MatchListFragment.newInstance(tab, type))
            }
        }
        fragmentAdapter = FragmentAdapter(childFragmentManager, list)
        requireView().findViewById<ViewPager>(R.id.viewPager).adapter = fragmentAdapter
        // The picker opens only when the loaded list carries a non-null date_list.
        requireView().findViewById<ImageView>(R.id.imgCalendar).setOnClickListener { view ->
            matchList?.let {
                it.date_list?.let { dates ->
                    CalendarSelectorActivity.start(view.context, dates, hashCodeValue)
                }
            }
        }
    }

    override fun createViewModel() = ScheduleViewModel()

    override fun getContentLayout(): Int
        = R.layout.fragment_schedule_type_match

    override fun onContentViewCreated(view: View) {
        super.onContentViewCreated(view)
        requireView().findViewById<TabLayout>(R.id.tabLayout).addOnTabSelectedListener(this)
        requireView().findViewById<ViewPager>(R.id.viewPager).addOnPageChangeListener(this)
        // Registered in onContentViewCreated and unregistered in onDestroyView, so registration
        // lasts as long as the view.
        EventBus.getDefault().register(this)
        // A failed request leaves whatever tabs were already shown.
        viewModel.getTabs(type)?.subscribe(object : RequestListener<MatchList>(viewModel) {
            override fun onSuccess(t: MatchList) {
                refreshTabs(t)
            }

            override fun onFail(e: Throwable) {
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventChooseTime(event: ChooseDateEvent) {
        // Ignores dates picked from a calendar that another MatchFragment opened.
        if (event.from != hashCodeValue) return
        // The month is passed to Local.getKey plus one (a month value of 0 becomes 1); the cast
        // holds because refreshTabs adds only MatchListFragment pages.
        fragmentAdapter?.fragments?.forEach {
            (it as MatchListFragment).setDay(
                Local.getKey(
                    event.day.month.year,
                    event.day.month.month + 1,
                    event.day.day
                )
            )
        }
    }

    override fun onPageScrollStateChanged(state: Int) {
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    /**
     * Keeps the tab strip in step with swipes and asks the newly shown page to lay itself out
     * again.
     */
    override fun onPageSelected(position: Int) {
        requireView().findViewById<TabLayout>(R.id.tabLayout).getTabAt(position)?.select()
        fragmentAdapter?.fragments?.getOrNull(position)?.apply {
            this.view?.requestLayout()
        }
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {
    }

    /**
     * Moves the pager to the tapped tab, then shows the bold label in place of the plain one.
     */
    override fun onTabSelected(tab: TabLayout.Tab?) {
        tab?.let {
            requireView().findViewById<ViewPager>(R.id.viewPager).currentItem = it.position
        }

        tab?.customView?.findViewById<TextView>(R.id.tvName)?.invisible()

        tab?.customView?.findViewById<TextView>(R.id.tvNameSelected)?.visible()
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
        tab?.customView?.findViewById<TextView>(R.id.tvName)?.visible()

        tab?.customView?.findViewById<TextView>(R.id.tvNameSelected)?.invisible()
    }

    companion object {
        /**
         * Stores type in the arguments so it survives fragment recreation and is read lazily by
         * the type property.
         */
        fun newInstance(type: Int): MatchFragment {
            val fragment = MatchFragment()
            val bundle = Bundle()
            bundle.putInt("type", type)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Forwards a refresh to every page currently held by the adapter.
     */
    fun refresh() {
        fragmentAdapter?.fragments?.forEach {
            (it as MatchListFragment).refresh()
        }
    }
}
