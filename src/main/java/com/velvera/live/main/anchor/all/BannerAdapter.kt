/*
 * Drives an endlessly paging banner that mixes image banners and live streams in one untyped list,
 * mapping each adapter position onto the list with modulo. Live rows are tagged with their
 * position so that play can find the on-screen row of the pager's current item, attach a new
 * ExoPlayer to its PlayerView and blank its cover. stop releases that player and restores the
 * cover. play always calls stop first, so only one player is attached to a row at a time. release
 * empties the list and then stops playback.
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
import com.velvera.live.entity.Banner
import com.velvera.live.entity.Live
import com.velvera.live.room.RoomActivity

import com.google.android.exoplayer2.SimpleExoPlayer

import tv.danmaku.ijk.media.exo2.ExoSourceManager

open class BannerAdapter : BaseAdapter<BaseAdapter.BaseViewHolder>() {
    /**
     * Holds Banner and Live items; any other type gets the image banner layout but no content, and
     * clicks on it do nothing.
     */
    val data by lazy { arrayListOf<Any>() }

    private var player: SimpleExoPlayer? = null

    private val sourceManager by lazy {
        ExoSourceManager.newInstance(Utils.getApp(), emptyMap())
    }

    /**
     * The row currently showing video; binding compares against it to decide whether the cover is
     * shown.
     */
    private var currentView: View? = null

    /**
     * The live whose stream is playing, kept so stop can put its cover back.
     */
    private var live: Live? = null

    init {
        setOnItemClickListener { view, position ->
            when (val item = getItem(position)) {
                is Banner -> item.jump(view.context)
                is Live -> RoomActivity.start(view.context, item)
            }
        }
        // Taps on a live row's cover act the same as taps on the whole row.
        setOnItemChildClickListener { view, position ->
            when (val item = getItem(position)) {
                is Banner -> item.jump(view.context)
                is Live -> RoomActivity.start(view.context, item)
            }
        }
    }

    private fun getItem(position: Int): Any? {
        // With three items, position 7 maps to index 1.
        return if (data.isNullOrEmpty()) null else data.getOrNull(position % data.size)
    }

    // Endless paging: positions wrap around the data
    override fun getItemCount(): Int {
        // Int.MAX_VALUE positions make swiping effectively endless once any item exists.
        return if (data.isNullOrEmpty()) 0 else Int.MAX_VALUE
    }

    override fun getItemViewType(position: Int): Int {
        // The view type is the layout id itself, which onCreateViewHolder inflates directly.
        return when (getItem(position)) {
            is Live -> R.layout.item_streaming_banner
            else -> R.layout.item_home_banner
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder = parent.newBaseViewHolder(viewType, this)

    override fun onBindViewHolder(
        holder: BaseViewHolder,
        position: Int
    ) {
        val item = getItem(position) ?: return
        holder.setOnClickListener()
        when (item) {
            is Banner -> {
                holder.getImageView(R.id.ivBanner).load(item.cover)
            }
            is Live -> {
                holder.addOnChildClickListener(R.id.ivCover)
                // The tag is the raw adapter position, which play matches with findViewWithTag.
                holder.itemView.setTag(position)
                // The playing item keeps its cover hidden
                val isCurrent=holder.itemView == currentView
                holder.getImageView(R.id.ivCover)
                    .load(if (isCurrent) "" else item.cover)
            }
        }
    }

    fun play(viewPager:ViewPager2){
        // Stopping first releases any previous player and restores the old row's cover before the
        // current one is chosen.
        stop()
        val position = viewPager.currentItem
        val live = getItem(position) as? Live
        if (live != null) {
            this.live = live
            // This is null if no laid-out row carries this position's tag, and then no player is
            // built.
            currentView = viewPager.findViewWithTag<View>(position)
            if(currentView!=null){
                // A new player is built on every call, and stop releases it.
                player = SimpleExoPlayer.Builder(Utils.getApp()).build()
                player?.setPlayWhenReady(true)
                currentView?.apply {
                    val videoPlayer = findViewById<PlayerView>(R.id.videoPlayer)
                    videoPlayer.player = player
                    // The stream comes from the live's liveUrl through the shared source manager.
                    player?.prepare(
                        sourceManager.getMediaSource(
                            this@BannerAdapter.live?.liveUrl,
                            false,
                            false,
                            false,
                            null,
                            null
                        ),
                        true,
                        false
                    )
                    findViewById<ImageView>(R.id.ivCover).load("")
                }
            }
        }
    }

    fun stop(){
        // The release happens while currentView is still set, so the cover of the row that played
        // can be restored next.
        player?.release()
        currentView?.let {
            val ivCover = it.findViewById<ImageView>(R.id.ivCover)
            ivCover.load(live?.cover)
        }
        // Clearing the row lets later binds show its cover again.
        currentView=null
    }

    fun release(){
        // Emptying the list makes getItem return null and the count zero.
        data.clear()
        stop()
    }
}
