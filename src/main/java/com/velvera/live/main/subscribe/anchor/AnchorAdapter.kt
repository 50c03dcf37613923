/*
 * Shows the subscribed-anchors page header, which switches between a login prompt and two nested
 * lists of followed anchors, one for those now live and one for those not live. update() splits
 * GlobalViewModel.starAnchor into the two nested adapters, and bindHeader then reads their item
 * counts to pick which sections, count labels and the empty-state text appear. The header shows
 * new counts only when bindHeader runs again after update().
 */
package com.velvera.live.main.subscribe.anchor

import androidx.recyclerview.widget.RecyclerView
import com.velvera.base.adapter.BaseAdapter
import com.velvera.base.util.gone
import com.velvera.base.util.getString
import com.velvera.base.util.visible
import com.velvera.live.R
import com.velvera.live.api.GlobalViewModel
import com.velvera.live.common.EmptyAdapter
import com.velvera.live.entity.User
import com.velvera.live.main.home.LiveAdapter

class AnchorAdapter : EmptyAdapter<LiveAdapter>(LiveAdapter()) {
    private val livingAdapter by lazy { LiveAdapter() }
    /**
     * Holds the not-live anchors, using the AnchorAdapter from the mine package with the
     * item_subscribe_anchor layout.
     */
    private val offlineAdapter by lazy { com.velvera.live.main.mine.AnchorAdapter(R.layout.item_subscribe_anchor) }

    override fun bindHeader(holder: BaseAdapter.BaseViewHolder?) {
        holder?.run {
            if (User.isLogin()) {
                gone(getView(R.id.notLoginView))
                // An empty live list hides its whole section, count label included, rather than
                // showing a zero count.
                if (livingAdapter.itemCount == 0) {
                    gone(getView(R.id.livingAnchorView))
                } else {
                    visible(getView(R.id.livingAnchorView))
                    getTextView(R.id.tvCountLiving).text =
                        "${getString(R.string.livingNow)}（${livingAdapter.itemCount}）"
                    (getView(R.id.rvLiving) as RecyclerView).adapter = livingAdapter
                }
                if (offlineAdapter.itemCount == 0) {
                    gone(getView(R.id.offlineAnchorView))
                } else {
                    visible(getView(R.id.offlineAnchorView))
                    getTextView(R.id.tvCountOffline).text =
                        "${getString(R.string.notLiveNow)}（${offlineAdapter.itemCount}）"
                    (getView(R.id.rvOffline) as RecyclerView).adapter = offlineAdapter
                }
                // The no-anchor text appears only when both lists are empty, for example 0 live
                // and 0 offline, while 2 live and 0 offline hides it.
                if (livingAdapter.itemCount == 0 && offlineAdapter.itemCount == 0) {
                    visible(getView(R.id.tvNoStarAnchor))
                } else {
                    gone(getView(R.id.tvNoStarAnchor))
                }
            } else {
                // When logged out, the prompt replaces all three logged-in views, and the button
                // starts User.login().
                visible(getView(R.id.notLoginView))
                getTextView(R.id.tvNotLogin).setText(R.string.login_view_subscribed_anchor)
                getView(R.id.loginButton).setOnClickListener { User.login() }
                gone(getView(R.id.livingAnchorView))
                gone(getView(R.id.offlineAnchorView))
                gone(getView(R.id.tvNoStarAnchor))
            }
        }
    }

    override fun getHeaderLayout() = R.layout.item_subscribe_anchor_header

    fun update() {
        // Only entries whose living() is exactly true or false are kept, so null entries go to
        // neither list, and a null starAnchor value sets both lists to null.
        livingAdapter.data = GlobalViewModel.starAnchor.value?.filter { it?.living() == true }
        offlineAdapter.data = GlobalViewModel.starAnchor.value?.filter { it?.living() == false }
    }
}
