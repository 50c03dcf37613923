/*
 * Shows a list of stages as selectable cards and keeps one selected stage, which becomes the first
 * entry whenever data is replaced. Item clicks, lastStage and nextStage all change the selection
 * through the stage setter. That setter redraws the list and reports the new stage to the
 * callback. Binding then highlights whichever item equals the selected stage.
 */
package com.velvera.live.league.schedule

import android.graphics.Color
import android.view.ViewGroup
import androidx.cardview.widget.CardView
import com.velvera.base.adapter.BaseAdapter
import com.velvera.base.adapter.BaseAdapter.BaseViewHolder
import com.velvera.base.util.getColor
import com.velvera.base.util.newBaseViewHolder
import com.velvera.live.R
import com.velvera.live.entity.Stage

class StageAdapter(val callback: Callback? = null) : BaseAdapter<BaseViewHolder>() {

    var data: List<Stage>? = null
        set(value) {
            field = value
            // Runs after field is assigned, so the callback already sees the new list; an empty or
            // null list gives null, which the stage setter ignores, so the old selection stays.
            stage = value?.firstOrNull()
            notifyDataSetChanged()
        }
    var stage: Stage? = null
        set(value) {
            // Equality, not identity, decides whether the stage changed, so reselecting an equal
            // stage neither redraws nor calls back.
            if (value != null && field != value) {
                field = value
                notifyDataSetChanged()
                callback?.onStageChanged(value)
            }
        }

    init {
        // A position outside data gives null, which leaves the selection unchanged.
        setOnItemClickListener { _, position ->
            stage = data?.getOrNull(position)
        }
    }

    override fun getItemCount(): Int = data?.size ?: 0

    fun lastStage() {
        stage?.also { stage ->
            val index = data?.indexOf(stage) ?: -1
            // A stage missing from data gives index -1, so nothing moves.
            if (index > 0) {
                this.stage = data?.getOrNull(index - 1)
            }
        }
    }

    fun nextStage() {
        stage?.also { stage ->
            val index = data?.indexOf(stage) ?: -1
            // If stage is missing from data, index is -1: with three items, -1 < 2 holds and the
            // selection jumps to the first item; with null data, -1 < -1 fails and nothing moves.
            if (index < itemCount - 1) {
                this.stage = data?.getOrNull(index + 1)
            }
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        data?.getOrNull(position)?.also {
            holder.setOnClickListener()
            if (it == stage) {
                (holder.getView(R.id.card) as CardView).setCardBackgroundColor(R.color._0D0D0D.getColor())
                holder.getTextView(R.id.tvName).setTextColor(Color.WHITE)
            } else {
                (holder.getView(R.id.card) as CardView).setCardBackgroundColor(R.color._F5F5F5.getColor())
                holder.getTextView(R.id.tvName).setTextColor(R.color._0D0D0D.getColor())
            }
            holder.getTextView(R.id.tvName).text = if (it.round.isNullOrEmpty()) it.nameZh else it.round
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return parent.newBaseViewHolder(R.layout.item_league_stage, this)
    }

    interface Callback {
        fun onStageChanged(stage: Stage)
    }
}
