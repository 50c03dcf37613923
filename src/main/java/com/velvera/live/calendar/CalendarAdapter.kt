/*
 * Backs a grid of calendar cells for one month. In the month's day list, null entries are blank
 * cells and each Day is either enabled or disabled. Setting month clears the per-day counts and
 * clamps the selected day. Every write to day redraws all cells and reports the month and day to
 * onDayChangedListener, and clicks on real days write to day, so the listener hears about both
 * clicks and month changes.
 */
package com.velvera.live.calendar

import android.util.SparseIntArray
import android.view.ViewGroup
import androidx.cardview.widget.CardView
import com.velvera.base.adapter.BaseAdapter
import com.velvera.base.util.getColor
import com.velvera.base.util.newBaseViewHolder
import com.velvera.live.R
import com.velvera.live.entity.Day
import com.velvera.live.entity.Month

class CalendarAdapter(day: Int) : BaseAdapter<BaseAdapter.BaseViewHolder>() {
    var month: Month? = null
        set(value) {
            field = value
            // Counts belong to the previous month, so they are dropped until the caller sets new
            // ones; until then enabled cells show empty count text.
            dayMatchCount = null

            var currentDay = this.day
            // Clamp the selected day to the last day present in the new month
            var maxDay = 31
            // lastOrNull skips trailing blank cells: a selected day of 31 in a month whose last
            // real cell is day 30 becomes 30. With no month, or only blank cells, the limit stays
            // 31.
            value?.days?.lastOrNull {
                it != null
            }?.apply {
                maxDay = this.day
            }

            // This goes through the day setter even when the value is unchanged, so a month switch
            // always refreshes the grid. The listener is notified with the new month, which is
            // already stored in field above.
            this.day = currentDay.coerceAtMost(maxDay)
        }
    var day: Int = day
        set(value) {
            field = value
            notifyDataSetChanged()
            // Runs after the redraw request, with the month as currently held, which may be null.
            onDayChangedListener?.onDayChanged(month, field)
        }
    var onDayChangedListener: OnDayChangedListener? = null
    var dayMatchCount: SparseIntArray? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * The chosen day of the shown month, or null while no month is set.
     */
    fun getSelectedDay(): Day? {
        return month?.let { Day(it, day, false) }
    }

    init {
        setOnItemClickListener { _, position ->
            val selected = month?.days?.getOrNull(position)
            if (selected != null) {
                this.day = selected.day
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return parent.newBaseViewHolder(viewType, this)
    }

    override fun getItemCount(): Int {
        return month?.days?.size ?: 0
    }

    override fun getItemViewType(position: Int): Int {
        val day = month?.days?.getOrNull(position)
        // The layout id doubles as the view type, and onCreateViewHolder hands it straight to
        // newBaseViewHolder.
        return when {
            day == null -> R.layout.item_calendar_day_empty
            day.enable -> R.layout.item_calendar_day
            else -> R.layout.item_calendar_day_disable
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val day = month?.days?.getOrNull(position) ?: return
        when (holder.itemViewType) {
            R.layout.item_calendar_day -> {
                // Only this layout calls setOnClickListener on its holder; disabled and blank
                // cells don't.
                holder.setOnClickListener()
                holder.getTextView(R.id.tvDate).text = day.day.toString()
                // With no counts loaded the text is empty. Once counts exist, a day with no entry
                // in the array shows 0 with the suffix.
                holder.getTextView(R.id.tvCount).text = if (dayMatchCount == null) {
                    ""
                } else {
                    "${dayMatchCount?.get(day.day) ?: 0}场"
                }
                // The selected day uses one color for both texts and the dot. Other days get
                // separate date, count and dot colors, and the dot color is the value this
                // if-expression returns.
                val color = if (day.day == this.day) {
                    getColor(R.color._FC182B).also {
                        holder.getTextView(R.id.tvDate).setTextColor(it)
                        holder.getTextView(R.id.tvCount).setTextColor(it)
                    }
                } else {
                    getColor(R.color._0D0D0D).also {
                        holder.getTextView(R.id.tvDate).setTextColor(it)
                        holder.getTextView(R.id.tvCount).setTextColor(getColor(R.color._878787))
                    }
                    getColor(R.color._D9E1E7)
                }
                (holder.getView(R.id.dot) as CardView).setCardBackgroundColor(color)
            }
            R.layout.item_calendar_day_disable -> {
                holder.getTextView(R.id.tvDate).text = day.day.toString()
            }
        }
    }

    /**
     * Returns the same value as getSelectedDay.
     */
    fun currentDay(): Day? {
        return month?.let {
            Day(it, day, false)
        }
    }

    interface OnDayChangedListener {
        /**
         * 日期变化，日改变
         */
        fun onDayChanged(month: Month?, day: Int?)
    }
}
