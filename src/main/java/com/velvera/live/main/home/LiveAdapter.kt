/*
 * Binds a list of Live entries into rows of one layout, each showing a rounded cover, anchor name,
 * title, match name, heat count and a type label with an animated GIF. Assigning data calls
 * onDataChanged. The layout id returned as the view type is what onCreateViewHolder inflates. The
 * click listener set in init opens RoomActivity with the tapped entry.
 */
package com.velvera.live.main.home

import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.velvera.base.adapter.BaseAdapter
import com.velvera.base.adapter.BaseAdapter.BaseViewHolder
import com.velvera.base.util.getString
import com.velvera.base.util.gone
import com.velvera.base.util.loadRound
import com.velvera.base.util.newBaseViewHolder
import com.velvera.base.util.visible
import com.velvera.live.R
import com.velvera.live.entity.Live
import com.velvera.live.room.RoomActivity

/**
 * 赛事直播列表
 */
class LiveAdapter(data: List<Live>? = null) : BaseAdapter<BaseViewHolder>() {
    /**
     * Starts from the constructor argument without going through the setter, so onDataChanged runs
     * only on later assignments.
     */
    var data: List<Live>? = data
        set(value) {
            field = value
            onDataChanged()
        }

    override fun getItemCount(): Int = data?.size ?: 0

    /**
     * The layout resource id doubles as the view type, so onCreateViewHolder can pass it straight
     * to newBaseViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return R.layout.item_home_live_right
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        // getOrNull turns a null list or an out-of-range position into an early return, leaving
        // the row unbound.
        val live = data?.getOrNull(position) ?: return
        holder.setOnClickListener()
        var imageView = holder.getImageView(R.id.ivCover)
        imageView.loadRound(live.cover)

        // A null or empty nickName hides tvAnchor; because rows are recycled, the visible call in
        // this branch is needed to show it again.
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
        // Each known liveType sets its own label and GIF and returns; any other type clears the
        // GIF and leaves tvMovie as the recycled row left it.
        if (live.liveType == Live.TYPE_ANCHOR) {    //直播
            holder.getTextView(R.id.tvMovie).text = getString(R.string.anchorSpeak)
            Glide.with(imageView).asGif().load("file:///android_asset/live_zb.gif").into(imageView)
            return
        }
        if (live.liveType == Live.TYPE_ROBOT) {
            holder.getTextView(R.id.tvMovie).text = getString(R.string.xcys)
            Glide.with(imageView).asGif().load("file:///android_asset/live_qy.gif").into(imageView)
            return
        }
        if (live.liveType == Live.TYPE_PLAYBACK) {    //精彩回放
            holder.getTextView(R.id.tvMovie).text = getString(R.string.moviePlayBack)
            Glide.with(imageView).asGif().load("file:///android_asset/live_pb.gif")
                .into(imageView)
            return
        }
        Glide.with(imageView).clear(imageView)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return parent.newBaseViewHolder(viewType, this)
    }

    init {
        // The entry is looked up again when the row is clicked, so a position with no entry is
        // passed on as null instead of throwing.
        setOnItemClickListener { view, i ->
            RoomActivity.start(view.context, this.data?.getOrNull(i))
        }
    }

}
