/*
 * Lists highlight lives: setting data flattens the Recommend groups into liveData and keeps only
 * TYPE_CUSTOM lives, and the liveData setter redraws the list. Binding fills the cover, anchor
 * row, heat and title for each live. A tap opens RoomActivity with the live at that position.
 */
package com.velvera.live.main.home

import android.view.ViewGroup
import androidx.core.view.isVisible
import com.velvera.base.adapter.BaseAdapter
import com.velvera.base.util.getDimen
import com.velvera.base.util.gone
import com.velvera.base.util.load
import com.velvera.base.util.newBaseViewHolder
import com.velvera.base.util.visible
import com.velvera.base.util.ImageLoadUtil
import com.velvera.live.R
import com.velvera.live.entity.Live
import com.velvera.live.entity.Recommend
import com.velvera.live.room.RoomActivity

class HighLightsAdapter : BaseAdapter<BaseAdapter.BaseViewHolder>() {

    init {
        // Looks the live up with getOrNull, so an out-of-range index passes null to
        // RoomActivity.start.
        setOnItemClickListener { view, i -> RoomActivity.start(view.context,liveData?.getOrNull(i)) }
    }

    var data: List<Recommend>? = null
        set(value) {
            field = value
            // Keeps group order and drops null entries: groups holding 3 and 2 lives, of which 2
            // and 1 are TYPE_CUSTOM, give three lives in that order.
            liveData = mutableListOf<Live>().apply {
                value?.forEach {
                    it?.list?.forEach { live ->
                        if (live?.liveType == Live.TYPE_CUSTOM) {
                            add(live)
                        }
                    }
                }
            }
        }

    /**
     * Can also be set directly, which bypasses the type filter in the data setter.
     */
    var liveData: List<Live>? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun getItemCount() = liveData?.size ?: 0

    override fun onBindViewHolder(holder: BaseAdapter.BaseViewHolder, i: Int) {
        liveData?.getOrNull(i)?.let { live ->
            holder.setOnClickListener()
            holder.getTextView(R.id.tvAnchor).text = live.nickName
            holder.getImageView(R.id.ivCover).load(live.cover)

            // Hidden for both false and null.
            holder.getView(R.id.ivRecommend).isVisible = live.recommend == true
            // A null or empty name hides the whole anchor
            // row.
            if (live.nickName.isNullOrEmpty()) {
                holder.getView(R.id.anchorView).gone()
            } else {
                holder.getView(R.id.anchorView).visible()
                holder.getImageView(R.id.anchorHead).load(live.portrait)
                // Loads the portrait again as a rounded image, passing the 16dp dimension.
                ImageLoadUtil.loadRoundImage(
                    holder.getImageView(R.id.anchorHead),
                    live.portrait,
                    getDimen(R.dimen.dp16)
                )
            }

            // Heat is shown through a string template, so any value is turned into text.
            holder.getTextView(R.id.tvStatus).text = "${live.heat}"
            holder.getTextView(R.id.tvName).text = live.title

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, i: Int) =
        parent.newBaseViewHolder(R.layout.item_home_live_highlights,this)


}
