/*
 * Shows two tab pages, followed anchors and then followed matches, and opens on the tab given by
 * the "index" argument that start puts in. Selecting a tab moves the pager, and moving the pager
 * selects the matching tab. The loop ends because selecting an already selected tab reaches the
 * empty onTabReselected. Each tab has two labels with the same text, a 14sp one for the unselected
 * look and a 17sp one for the selected look, and the listeners swap which one is visible.
 */
package com.velvera.live.main.subscribe

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.velvera.base.activity.FragmentContainerActivity
import com.velvera.base.fragment.BaseFragment
import com.velvera.base.util.getColor
import com.velvera.base.util.gone
import com.velvera.base.util.inflate
import com.velvera.base.util.invisible
import com.velvera.base.util.visible
import com.velvera.base.vm.DefaultViewModel
import com.velvera.live.R
import com.velvera.live.entity.ViewPagerFragment
import com.velvera.live.main.HomeActivity
import com.velvera.live.main.subscribe.anchor.AnchorFragment

/**
 * Tab pages of followed anchors and matches; the tab strip and the ViewPager are kept in step through the tab
 * and page listeners.
 */
class SubscribeFragment : BaseFragment<DefaultViewModel>(),
    TabLayout.OnTabSelectedListener, ViewPager.OnPageChangeListener,
    ViewPagerFragment {


    //==============================================================================================


    private val index: Int by lazy {
        // If the arguments or the key are missing, this gives 0, the first tab.
        arguments?.getInt("index") ?: 0
    }
    /**
     * Built once on first use and given the child fragment manager, so the pages belong to this
     * fragment.
     */
    private val adapter: SubscribeFragmentAdapter by lazy {
        SubscribeFragmentAdapter(childFragmentManager)
    }


    //==============================================================================================


    override fun getContentLayout() = R.layout.fragment_subscribe

    /**
     * requireView throws if it is called when the fragment has no view, so this only works between
     * view creation and destruction.
     */
    override fun getViewPager() = requireView().findViewById<ViewPager>(R.id.viewPager)

    override fun selectPage(position: Int) = ViewPagerFragment.DefaultImpls.selectPage(this, position)


    //==============================================================================================


    override fun onContentViewCreated(view: View) {
        super.onContentViewCreated(view)

        if (activity != null) {
            // Inside HomeActivity the back button is hidden. In any other host, the title bar is
            // hidden when the host is a FragmentContainerActivity, and back finishes the activity.
            if (activity is HomeActivity) {
                requireView().findViewById<ImageView>(R.id.buttonBack).gone()
            } else {
                (activity as? FragmentContainerActivity)?.hideTitleBar()

                requireView().findViewById<ImageView>(R.id.buttonBack)
                    .setOnClickListener {
                        activity?.finish()
                    }
            }
        }

        // 初始化页卡
        requireView().findViewById<TabLayout>(R.id.tabLayout).addOnTabSelectedListener(this)
        // The listener is added first because the first addTab into an empty strip selects that
        // tab, so onTabSelected already gives tab 0 its selected look.
        requireView().findViewById<TabLayout>(R.id.tabLayout).addTab(newTab("关注主播"))
        requireView().findViewById<TabLayout>(R.id.tabLayout).addTab(newTab("关注赛事"))
        // The page listener and adapter are attached after both tabs exist, so getTabAt in
        // onPageSelected finds them.
        requireView().findViewById<ViewPager>(R.id.viewPager).addOnPageChangeListener(this)
        requireView().findViewById<ViewPager>(R.id.viewPager).adapter = adapter

        // For index 1, select runs onTabSelected, which moves the pager to page 1. An index past
        // the last tab gives null and leaves the first tab selected.
        val focusTab = requireView().findViewById<TabLayout>(R.id.tabLayout).getTabAt(index)
        focusTab?.select()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


    //==============================================================================================


    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    override fun onPageSelected(position: Int) {
        // For a swipe, this selects the tab whose onTabSelected sets the same page again; for a
        // tap, the tab is already selected, so the call stops at onTabReselected.
        requireView().findViewById<TabLayout>(R.id.tabLayout).getTabAt(position)?.select()

        // 让当前页的fragment重新布局
        val fragment = adapter.fragments.getOrNull(position)
        fragment?.view?.requestLayout()
    }

    override fun onPageScrollStateChanged(state: Int) {
    }

    override fun onTabSelected(tab: TabLayout.Tab?) {
        if (tab != null) {
            // The pager is moved first, then the larger label is shown in place of the normal one.
            requireView().findViewById<ViewPager>(R.id.viewPager).setCurrentItem(tab.position)
        }
        tab?.customView?.apply {
            findViewById<TextView>(R.id.tvName)?.invisible()
            findViewById<TextView>(R.id.tvNameSelected)?.visible()
        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
        // Reverses onTabSelected and brings back the 14sp label.
        tab?.customView?.apply {
            findViewById<TextView>(R.id.tvName)?.visible()
            findViewById<TextView>(R.id.tvNameSelected)?.invisible()
        }
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {

    }

    private fun newTab(
        name: String
    ): TabLayout.Tab {
        // The two labels differ only in size, so switching their visibility makes the tab look as
        // if it scales up.
        val itemView = requireView().findViewById<TabLayout>(R.id.tabLayout).inflate(R.layout.item_scale_tab)

        val tvName = itemView.findViewById<TextView>(R.id.tvName)
        tvName.text = name
        tvName.textSize = 14f
        tvName.setTypeface(Typeface.DEFAULT_BOLD)
        tvName.setTextColor(getColor(R.color._0D0D0D))

        val tvNameSelected = itemView.findViewById<TextView>(R.id.tvNameSelected)
        tvNameSelected.text = name
        tvNameSelected.textSize = 17f
        tvNameSelected.setTypeface(Typeface.DEFAULT_BOLD)
        tvNameSelected.setTextColor(getColor(R.color._0D0D0D))

        val tab = requireView().findViewById<TabLayout>(R.id.tabLayout).newTab()
        tab.setCustomView(itemView)
        return tab
    }

    companion object {

        /**
         * index 0 opens the anchors tab and 1 the matches tab, in the order newTab adds them. The
         * fragment is shown inside a FragmentContainerActivity.
         */
        fun start(context: Context, index: Int = 0) {
            val bundle = Bundle()
            bundle.putInt("index", index)
            FragmentContainerActivity.showFragment(context, SubscribeFragment::class.java, bundle, null)
        }
    }

}
