/*
 * Builds up to five tappable stream-source rows for one match, listing its hosts before its nami
 * entries, and opens RoomActivity when a row is tapped. The lazy data list is read by the item
 * count, the binder and the click listener, so all three see the same order and the same cap.
 */
package com.velvera.live.main.schedule

import android.graphics.drawable.AnimationDrawable
import android.view.ViewGroup
import com.velvera.base.adapter.BaseAdapter
import com.velvera.base.adapter.BaseAdapter.BaseViewHolder
import com.velvera.base.util.invisible
import com.velvera.base.util.load
import com.velvera.base.util.newBaseViewHolder
import com.velvera.base.util.visible
import com.velvera.live.R
import com.velvera.live.entity.Anchor
import com.velvera.live.entity.Match
import com.velvera.live.entity.Nami
import com.velvera.live.room.RoomActivity
import kotlin.math.min

class StreamingAnchorAdapter(private val match: Match?) :
    BaseAdapter<BaseAdapter.BaseViewHolder>() {

    /**
     * Built on first access. A null match or null lists leave it empty, which gives zero rows.
     */
    private val data by lazy {
        ArrayList<Any>().apply {
            match?.host?.let {
                addAll(it)
            }
            match?.nami?.let {
                addAll(it)
            }
        }
    }

    init {
        // Rows of any other type do nothing when tapped.
        setOnItemClickListener { v, pos ->
            when (val item = data.getOrNull(pos)) {
                is Anchor -> RoomActivity.start(v.context, item.roomId)
                is Nami -> {
                    // A nami row has no room id, so the room is opened from its stream URL plus
                    // the match id, type and group id.
                    RoomActivity.start(v.context, null, item.liveUrl, match?.id,
                        match?.type, item.groupId)
                }
            }
        }
    }

    override fun getItemCount(): Int {
        // Only the first five entries show. With 4 hosts and 3 nami entries, rows 0–3 are hosts,
        // row 4 is the first nami entry, and the rest are never bound.
        return min(data.size, 5)
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val item = data.getOrNull(position) ?: return
        holder.setOnClickListener()
        if (item is Anchor) {
            holder.getTextView(R.id.tvName).text = item.nickName
            load(holder.getImageView(R.id.ivPortrait), item.portrait)
            val living = holder.getImageView(R.id.living)
            if (item.living()) {
                visible(living)
                (living.drawable as? AnimationDrawable)?.start() ?: return
            } else {
                invisible(living)
            }
        } else if (item is Nami) {
            // Nami rows show a fixed label and icon instead of a per-item name and portrait.
            holder.getTextView(R.id.tvName).text = "视频源"
            holder.getImageView(R.id.ivPortrait).setImageResource(R.drawable.ic_nami_soruce)
            val living = holder.getImageView(R.id.living)
            if (item.living()) {
                visible(living)
                (living.drawable as? AnimationDrawable)?.start() ?: return
            } else {
                invisible(living)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return newBaseViewHolder(parent, R.layout.item_schedule_match_anchor_streaming, this)
    }
}
