/*
 * Shows up to three anchors as a ranking strip, each with a portrait and a medal icon for its
 * place. Assigning data redraws the list. Tapping any row opens the anchor star screen, and only
 * the view's context is passed, so the screen is not told which anchor was tapped.
 */
package com.velvera.live.main.anchor

import android.view.ViewGroup

import com.velvera.base.adapter.BaseAdapter
import com.velvera.base.util.load
import com.velvera.base.util.newBaseViewHolder
import com.velvera.live.R
import com.velvera.live.entity.Anchor
import com.velvera.live.main.anchor.star.AnchorStarActivity

import kotlin.math.min

class AnchorRankingAdapter : BaseAdapter<BaseAdapter.BaseViewHolder>() {

    var data: List<Anchor>? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    private val rankingIcons = arrayListOf(
        R.mipmap.ic_ranking_1, R.mipmap.ic_ranking_2,
        R.mipmap.ic_ranking_3
    )

    init {
        setOnItemClickListener { view, _ ->
            AnchorStarActivity.Companion.start(view.context)
        }
    }

    // Only the top three anchors are shown
    override fun getItemCount(): Int {
        // With five anchors the count is 3; with null data it is 0.
        return min(data?.size ?: 0, 3)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder =
        parent.newBaseViewHolder(R.layout.item_anchor_ranking, this)

    override fun onBindViewHolder(
        holder: BaseViewHolder,
        position: Int
    ) {
        // The local value shadows the property and holds the single anchor for this row; a missing
        // entry leaves the row unbound.
        val data = data?.getOrNull(position) ?: return
        holder.setOnClickListener()
        holder.getImageView(R.id.ivPortrait).load(data.portrait)
        // Positions 0 to 2 map to the three icons; the fallback applies only if the count and the
        // icon list fall out of step.
        holder.getImageView(R.id.ivRanking).setImageResource(
            rankingIcons
                .getOrElse(position) { R.mipmap.ic_ranking_3 }
        )
    }
}
