/*
 * Renders one month as a grid of day cells and tracks the selected day of the month as a plain
 * Int. month.days can hold null entries, which become blank cells. Each real day's cell type
 * depends on whether dayMatchCount has an entry for that date. Setting month clamps day to that
 * month's last real day. Setting day re-renders the cells and notifies onDayChangedListener.
 * Clicks on day cells set day.
 */
package com.velvera.live.main.schedule.match

import android.view.ViewGroup
import androidx.cardview.widget.CardView
import com.velvera.base.adapter.BaseAdapter
import com.velvera.base.util.getColor
import com.velvera.base.util.getString
import com.velvera.base.util.newBaseViewHolder
import com.velvera.live.R
import com.velvera.live.api.Local
import com.velvera.live.entity.Day
import com.velvera.live.entity.Month

class CalendarSelectorAdapter(
    day: Int,
) : BaseAdapter<BaseAdapter.BaseViewHolder>() {

    var month: Month? = null
        set(value) {
            field = value
            // Inside this setter, day is the property, not the constructor argument. For example,
            // day 31 with a month whose last non-null day is 30 gives 30. If there is no month or
            // no real day, the cap is 31. The assignment always runs, so the listener fires on
            // every month change.
            this.day = day.coerceAtMost(field?.days?.lastOrNull { it != null }?.day ?: 31)
        }

    /**
     * The constructor value is set without going through the setter, so no callback fires at
     * construction.
     */
    var day: Int = day
        set(value) {
            field = value
            onDataChanged()
            // The listener can receive a null month when day is set before any month.
            onDayChangedListener?.onDayChanged(month, field)
        }

    var dayMatchCount: Map<String, Int>? = null
        set(value) {
            field = value
            onDataChanged()
        }

    var onDayChangedListener: OnDayChangedListener? = null

    init {
        // Positions with no day or a null entry are ignored. Clicks arrive only from cells whose
        // holder registered a click listener in onBindViewHolder.
        setOnItemClickListener { _, position ->
            month?.days?.getOrNull(position)?.let {
                this.day = it.day
            }
        }
    }

    /**
     * A Day is built only when a month is set, from that month and the current day.
     */
    fun getSelectedDay(): Day? {
        return month?.let { Day(it, day, false) }
    }

    override fun getItemCount(): Int {
        // The count includes the null padding entries, so blank cells occupy grid positions.
        return month?.days?.size ?: 0
    }

    /**
     * The key uses a 1-based month. A date missing from dayMatchCount gets the disabled layout. A
     * count of 0 or more, including 0, gets the normal day layout. A negative count or a null cell
     * gets the empty layout.
     */
    override fun getItemViewType(position: Int): Int {
        month?.days?.getOrNull(position)?.let {
            val key = Local.getKey(it.month.year, it.month.month + 1, it.day)
            return when (dayMatchCount?.get(key)) {
                null -> R.layout.item_calendar_day_disable
                in 0..Int.MAX_VALUE -> R.layout.item_calendar_day
                else -> R.layout.item_calendar_day_empty
            }
        }
        return R.layout.item_calendar_day_empty
    }

    /**
     * The view type is itself the layout resource id, which newBaseViewHolder receives as
     * viewType.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder = newBaseViewHolder(parent, viewType, this)

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        month?.days?.getOrNull(position)?.let {
            when (holder.itemViewType) {
                R.layout.item_calendar_day -> {
                    // Only cells with the normal day layout call setOnClickListener, so disabled
                    // and empty cells are never selected.
                    holder.setOnClickListener()
                    holder.getTextView(R.id.tvDate).text = it.day.toString()
                    dayMatchCount?.let { dayMatchCount ->
                        val tips = getString(R.string.chang)
                        val key = Local.getKey(it.month.year, it.month.month + 1, it.day)
                        // A date missing from the map shows 0 followed by the string
                        // R.string.chang.
                        holder.getTextView(R.id.tvCount).text = (dayMatchCount[key] ?: 0).toString() + tips
                    } ?: run {
                        holder.getTextView(R.id.tvCount).text = ""
                    }
                    // The cell matching the selected day is drawn in colorPrimary; the rest use
                    // the fixed greys.
                    if (it.day == this.day) {
                        holder.getTextView(R.id.tvDate).setTextColor(getColor(R.color.colorPrimary))
                        holder.getTextView(R.id.tvCount).setTextColor(getColor(R.color.colorPrimary))
                        (holder.getView(R.id.dot) as CardView).setCardBackgroundColor(getColor(R.color.colorPrimary))
                    } else {
                        holder.getTextView(R.id.tvDate).setTextColor(getColor(R.color._0D0D0D))
                        holder.getTextView(R.id.tvCount).setTextColor(getColor(R.color._878787))
                        (holder.getView(R.id.dot) as CardView).setCardBackgroundColor(
                            getColor(
                                R.color._D9E1E7
                            )
                        )
                    }
                }
                R.layout.item_calendar_day_disable -> {
                    // Disabled cells show only the day number and never register for clicks.
                    holder.getTextView(R.id.tvDate).text = it.day.toString()
                }
                else -> {

                }
            }
        }
    }

    interface OnDayChangedListener {
        fun onDayChanged(month: Month?, day: Int?)
    }
}
