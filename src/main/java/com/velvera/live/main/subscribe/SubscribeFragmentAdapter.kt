/*
 * Supplies two fixed pages to a ViewPager, anchors first and matches second. Both fragments are
 * created once with the adapter, and only the page on screen is resumed.
 */
package com.velvera.live.main.subscribe

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.velvera.live.main.subscribe.anchor.AnchorFragment
import com.velvera.live.main.subscribe.match.MatchFragment

/**
 * Pages of the subscriptions screen: the followed anchors and the followed leagues' matches.
 */
class SubscribeFragmentAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    val fragments: List<Fragment> = listOf(AnchorFragment(), MatchFragment())

    override fun getCount() = fragments.size

    /**
     * Only positions 0 and 1 exist, because getCount reports the list size.
     */
    override fun getItem(position: Int) = fragments[position]
}
