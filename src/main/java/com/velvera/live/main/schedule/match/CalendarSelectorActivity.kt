/*
 * Lets the user pick a day from a month calendar and returns that day through EventBus. start
 * serializes a day-key to match-count map to JSON and passes it with a from tag. onCreate parses
 * that map back, gives it to CalendarSelectorAdapter and shows the start month. The previous and
 * next buttons replace the adapter's month and update the title. The adapter calls onDayChanged
 * whenever its day is set. The confirm menu posts a ChooseDateEvent carrying from and the selected
 * day, then closes the screen.
 */
package com.velvera.live.main.schedule.match

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.velvera.base.activity.BaseStatefulActivity
import com.velvera.base.vm.DefaultViewModel
import com.velvera.live.R
import com.velvera.live.entity.Month
import com.velvera.live.event.ChooseDateEvent
import com.velvera.live.networks.JsonUtil
import org.greenrobot.eventbus.EventBus
import java.util.Calendar
import java.util.LinkedHashMap

class CalendarSelectorActivity : BaseStatefulActivity<DefaultViewModel>(),
    CalendarSelectorAdapter.OnDayChangedListener {

    private val data: String? by lazy { intent.getStringExtra("data") }
    private val from: Int by lazy { intent.getIntExtra("from", 0) }
    private val direction: String by lazy { intent.getStringExtra("direction") ?: "right" }
    /**
     * start never puts year, month, day or direction, so a launch through start falls back to
     * today's date and "right".
     */
    private val year: Int by lazy { intent.getIntExtra("year", currentYear) }
    private val month: Int by lazy { intent.getIntExtra("month", currentMonth) }
    private val day: Int by lazy { intent.getIntExtra("day", currentDay) }

    /**
     * These fields are filled in init, which runs during construction, before any of the lazy
     * defaults above can be read.
     */
    private var currentYear: Int = 0
    private var currentMonth: Int = 0
    private var currentDay: Int = 0

    private val calendarAdapter: CalendarSelectorAdapter by lazy {
        // The adapter starts with the requested day; setting its month later may lower that day to
        // fit the month.
        CalendarSelectorAdapter(day).apply {
            onDayChangedListener = this@CalendarSelectorActivity
        }
    }

    init {
        val calendar = Calendar.getInstance()
        currentYear = calendar.get(Calendar.YEAR)
        currentMonth = calendar.get(Calendar.MONTH) // 因为月份从0开始
        currentDay = calendar.get(Calendar.DAY_OF_MONTH)
    }

    companion object {
        fun start(context: Context, data: Map<String, Int>, from: Int) {
            val intent = Intent(context, CalendarSelectorActivity::class.java)
            intent.putExtra("data", JsonUtil.objectToString(data))
            intent.putExtra("from", from)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_calendar_selector)
        // mapValues is run only for its side effect of filling a LinkedHashMap, which keeps the
        // parsed key order. The cast expects the parsed numbers to be Double, and toInt truncates
        // each one, so 3.0 becomes 3.
        val dayMatchCount = LinkedHashMap<String, Int>()
        (JsonUtil.stringToObject(data, Map::class.java) as Map<String, Double>).mapValues {
            dayMatchCount.put(it.key, it.value.toInt())
        }
        // Setting this calls the adapter's onDataChanged. It is done before the month is set, so
        // the first cells are typed with the counts already present.
        calendarAdapter.dayMatchCount = dayMatchCount
        findViewById<RecyclerView>(R.id.rvCalendar).adapter = calendarAdapter

        findViewById<ImageView>(R.id.buttonLastMonth).setOnClickListener {
            // If the adapter has no month yet, null is passed and setMonth leaves everything
            // unchanged.
            setMonth(calendarAdapter.month?.last())
        }

        findViewById<ImageView>(R.id.buttonNextMonth).setOnClickListener {
            setMonth(calendarAdapter.month?.next())
        }
        // Setting the first month also clamps the adapter's day and calls onDayChanged once.
        setMonth(Month(year, month, direction))
    }

    /**
     * Null is ignored. Otherwise the adapter gets the month and the title becomes year, label,
     * 1-based month, label. For example, year 2024 with month index 0 is shown as 2024, the year
     * label, 1, then the month label.
     */
    private fun setMonth(month: Month?) {
        if (month != null) {
            calendarAdapter.month = month
            findViewById<TextView>(R.id.tvMonth).apply {
                val year = getString(R.string.year)
                val monthy = getString(R.string.monthy)
                text = month.year.toString() + year + (month.month + 1) + monthy
            }
        }
    }

    /**
     * Skipped when either value is null. Otherwise a Calendar is set to midnight at the start of
     * the chosen day.
     */
    override fun onDayChanged(month: Month?, day: Int?) {
        if (month != null && day != null) {
            val calendar = Calendar.getInstance()
            calendar.set(Calendar.YEAR, month.year)
            calendar.set(Calendar.MONTH, month.month)
            calendar.set(Calendar.DAY_OF_MONTH, day)
            calendar.set(Calendar.HOUR_OF_DAY, 0)
            calendar.set(Calendar.MINUTE, 0)
            calendar.set(Calendar.SECOND, 0)
        }
    }

    override fun onTitleBarCreated(view: View) {
        super.onTitleBarCreated(view)
        titleBar.addTextMenu(
            getString(R.string.confirm),
            R.drawable.shape_rec_gradient_15a5b6_3af23a_10dp, 13
        ) {
            // The event is posted only when the adapter has a month, but the screen closes either
            // way.
            calendarAdapter.getSelectedDay()?.let {
                EventBus.getDefault().post(ChooseDateEvent(from, it))
            }
            finish()
        }
    }
}
