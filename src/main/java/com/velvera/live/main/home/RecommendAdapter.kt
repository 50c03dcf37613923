/*
 * Drives the recommendation list: an outer header adapter wraps an inner Adapter that merges
 * recommended and playback Live entries into one list. Setting recommList or playbackList rebuilds
 * data from both lists, and that assignment calls onDataChanged. Each row shows a cover, anchor
 * name, title, match, heat and a type label with a GIF. Tapping a row opens RoomActivity.
 */
package com.velvera.live.main.home

import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.velvera.base.adapter.BaseAdapter
import com.velvera.base.adapter.BaseAdapter.BaseViewHolder
import com.velvera.base.adapter.BaseHeaderAdapter
import com.velvera.base.util.getString
import com.velvera.base.util.gone
import com.velvera.base.util.loadRound
import com.velvera.base.util.newBaseViewHolder
import com.velvera.base.util.visible
import com.velvera.live.R
import com.velvera.live.entity.Live
import com.velvera.live.room.RoomActivity

/**
 * 推荐
 */
class RecommendAdapter : BaseHeaderAdapter<RecommendAdapter.Adapter>(Adapter()) {

    /**
     * Left empty, and getHeaderLayout below returns 0 rather than a layout resource, so no header
     * content is bound here.
     */
    override fun bindHeader(holder: BaseViewHolder) {
    }

    override fun getHeaderLayout(): Int {
        return 0
    }

    class Adapter : BaseAdapter<BaseViewHolder>() {
        /**
         * Normally filled by catList; a value assigned here directly is replaced the next time
         * either source list is set.
         */
        var data: List<Live>? = null
            set(value) {
                field = value
                onDataChanged()
            }


        var recommList: List<Live>? = null//推荐的集合
            set(value) {
                field = value
                catList()
            }

        var playbackList: List<Live>? = null //精彩回播
            set(value) {
                field = value
                catList()
            }


        /**
         * 将推荐的,和精彩回播 拼成一个集合
         */
        private fun catList() {
            // Recommended entries come first, then playback ones; null lists count as empty and
            // null elements are dropped. For example, 2 recommended plus 3 playback give 5 rows,
            // positions 0-1 recommended and 2-4 playback. A new list is built on each call, so the
            // two setters can run in any order.
            val list: MutableList<Live> = ArrayList()
            recommList?.forEach {
                if (it != null) {
                    list.add(it)
                }
            }
            playbackList?.forEach {
                if (it != null) {
                    list.add(it)
                }
            }
            data = list
        }

        override fun getItemCount(): Int = data?.size ?: 0

        override fun getItemViewType(position: Int): Int {
            return R.layout.item_home_live_right
        }

        override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
            // A null list or an out-of-range position returns before any view is touched.
            val live = data?.getOrNull(position) ?: return
            holder.setOnClickListener()

            var imageView = holder.getImageView(R.id.ivCover)
            imageView.loadRound(live.cover)

            // tvAnchor is hidden for a null or empty nickName and shown again otherwise, because a
            // recycled row may still be in the hidden state.
            if (live.nickName != null && live.nickName!!.isNotEmpty()) {
                holder.getTextView(R.id.tvAnchor).visible()
                holder.getTextView(R.id.tvAnchor).text = live.nickName
            } else {
                holder.getTextView(R.id.tvAnchor).gone()
            }
            holder.getTextView(R.id.tvName).text = live.title
            holder.getTextView(R.id.tvMatch).text = live.short_name_zh
            holder.getTextView(R.id.tvHot).text = live.heat.toString()
            imageView = holder.getImageView(R.id.imgGif)
            if (live.liveType == Live.TYPE_ANCHOR) {    //直播
                holder.getTextView(R.id.tvMovie).text = getString(R.string.anchorSpeak)
                Glide.with(imageView).asGif().load("file:///android_asset/live_zb.gif")
                    .into(imageView)
                return
            }
            if (live.liveType == Live.TYPE_ROBOT) {
                holder.getTextView(R.id.tvMovie).text = getString(R.string.xcys)
                Glide.with(imageView).asGif().load("file:///android_asset/live_qy.gif")
                    .into(imageView)
                return
            }
            if (live.liveType == Live.TYPE_PLAYBACK) {    //精彩回放
                holder.getTextView(R.id.tvMovie).text = getString(R.string.moviePlayBack)
                Glide.with(imageView).asGif().load("file:///android_asset/live_pb.gif")
                    .into(imageView)
                return
            }
            // Other types show the highLive label and clear the GIF view left by a recycled row.
            holder.getTextView(R.id.tvMovie).text = getString(R.string.highLive)
            Glide.with(imageView).clear(imageView)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
            return parent.newBaseViewHolder(viewType, this)
        }

        init {
            // The entry is read when the row is clicked; a position with no entry passes null to
            // RoomActivity.start.
            setOnItemClickListener { view, i ->
                RoomActivity.start(view.context, data?.getOrNull(i))
            }
        }
    }
}
