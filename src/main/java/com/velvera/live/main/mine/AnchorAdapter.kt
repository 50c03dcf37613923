/*
 * Shows Live entries as rows with a portrait, a nickname and a "living" indicator, and opens the
 * matching room when a row is tapped. The list is replaced as a whole through the data setter,
 * which redraws every row. The click handler registered in init looks the tapped entry up by
 * position in the same data.
 */
package com.velvera.live.main.mine

import android.graphics.drawable.AnimationDrawable
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import com.velvera.base.adapter.BaseAdapter
import com.velvera.base.util.invisible
import com.velvera.base.util.load
import com.velvera.base.util.newBaseViewHolder
import com.velvera.base.util.visible
import com.velvera.live.R
import com.velvera.live.entity.Live
import com.velvera.live.room.RoomActivity

class AnchorAdapter(
    @LayoutRes val layout: Int = R.layout.item_mine_anchor
) : BaseAdapter<BaseAdapter.BaseViewHolder>() {

    var data: List<Live>? = null
        set(value) {
            field = value
            // Redraws every row with no diffing, so each new list rebinds all visible items.
            notifyDataSetChanged()
        }

    init {
        setOnItemClickListener { view, position ->
            data?.getOrNull(position)?.let {
                // Entries whose roomId is null do nothing when tapped.
                it.roomId?.let { roomId ->
                    RoomActivity.start(view.context, roomId)
                }
            }
        }
    }

    /**
     * A null list yields zero rows.
     */
    override fun getItemCount(): Int = data?.count() ?: 0


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder =
        parent.newBaseViewHolder(layout, this)

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        // getOrNull leaves the holder unbound when data is null or the position is out of range.
        data?.getOrNull(position)?.let { article ->
            holder.setOnClickListener()
            holder.getImageView(R.id.ivPortrait).load(article.portrait)
            holder.getTextView(R.id.tvName).text = article.nickName
            val ivLiving = holder.getImageView(R.id.living)
            if (article.living()) {
                ivLiving.visible()
                (ivLiving.drawable as? AnimationDrawable)?.start()
            } else {
                // Uses invisible rather than gone, so the indicator keeps its space in the row.
                ivLiving.invisible()
            }
        }
    }
}
