/*
 * Pages through live streams only and plays the stream of the pager's current row. With three or
 * more items, positions wrap around the list with modulo. play(viewPager) stops any playback,
 * records the current Live and its tagged row, and then calls play() to build a player on that
 * row. Calling play() on its own restarts the same row. stop releases the player, restores the
 * cover and forgets the row, so play() does nothing until play(viewPager) runs again.
 */
package com.velvera.live.main.anchor.all

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.viewpager2.widget.ViewPager2

import com.blankj.utilcode.util.Utils
import com.google.android.exoplayer2.ui.PlayerView
import com.velvera.base.adapter.BaseAdapter
import com.velvera.base.util.load
import com.velvera.base.util.newBaseViewHolder
import com.velvera.live.R
import com.velvera.live.entity.Live
import com.velvera.live.room.RoomActivity

import com.google.android.exoplayer2.SimpleExoPlayer

import tv.danmaku.ijk.media.exo2.ExoSourceManager

open class StreamingAdapter : BaseAdapter<BaseAdapter.BaseViewHolder>() {
    var data: List<Live>? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    private var player: SimpleExoPlayer? = null

    private val sourceManager by lazy {
        ExoSourceManager.newInstance(Utils.getApp(), emptyMap())
    }

    private var currentView: View? = null

    private var live: Live? = null


    init {
        // Taps on the cover open the room for the item that the position wraps onto.
        setOnItemChildClickListener { view, position ->
            RoomActivity.start(view.context, data?.getOrNull(position % data!!.size))
        }
    }

    // Fewer than three items are shown as is, otherwise paging is endless
    override fun getItemCount(): Int {
        return data?.let {
            // With 2 items the count is 2. With 4 items it is Int.MAX_VALUE, and position 10 maps
            // to index 2.
            if (it.size < 3) it.size else Int.MAX_VALUE
        } ?: 0
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder = parent.newBaseViewHolder(R.layout.item_streaming_banner, this)

    override fun onBindViewHolder(
        holder: BaseViewHolder,
        position: Int
    ) {
        data?.let {
            // An empty list gives a count of 0, so this modulo is not reached with size zero.
            val live = it.getOrNull(position % it.size) ?: return
            holder.addOnChildClickListener(R.id.ivCover)
            // The tag lets play(viewPager) find this row among the pager's children.
            holder.itemView.setTag(position)
            // The playing item keeps its cover hidden
            val isCurrent = holder.itemView == currentView
            holder.getImageView(R.id.ivCover)
                .load(if (isCurrent) "" else live.cover)
        }
    }

    fun play() {
        currentView?.let { view ->
            player?.release()
            player = SimpleExoPlayer.Builder(Utils.getApp()).build()
            player?.setPlayWhenReady(true)
            val videoPlayer = view.findViewById<PlayerView>(R.id.videoPlayer)
            videoPlayer.player = player
            player?.prepare(
                sourceManager.getMediaSource(live?.liveUrl, false, false, false, null, null),
                true,
                false
            )
            val ivCover = view.findViewById<ImageView>(R.id.ivCover)
            ivCover.load("")
        }
    }

    fun play(viewPager: ViewPager2) {
        // stop runs before live is overwritten, so the old row gets back the old live's cover.
        stop()
        val position = viewPager.currentItem
        // With three items, position 5 picks index 2.
        live = data?.getOrNull(position % data!!.size)
        // This is null if the row is not laid out, and then play() does nothing.
        currentView = viewPager.findViewWithTag<View>(position)
        play()
    }

    fun stop() {
        player?.release()
        currentView?.let {
            val ivCover = it.findViewById<ImageView>(R.id.ivCover)
            ivCover.load(live?.cover)
        }
        // With no current row, play() becomes a no-op and binds show the cover again.
        currentView = null
    }

    fun release() {
        // The setter notifies the adapter, so the pager drops its rows before playback stops.
        data = null
        stop()
    }
}
