/*
 * Fills three sections from the view model's LiveData: two lists of league rows and a row of area
 * labels built in code. The sport radio group reloads all three for the chosen type. The type is
 * kept in a field that area taps read at click time, so a label opens the sport that was loaded
 * last.
 */
package com.velvera.live.main.schedule.library

import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.velvera.base.fragment.BaseStatefulFragment
import com.velvera.live.R
import com.velvera.live.league.area.AreaCompetitionActivity

/**
 * The league library of one sport: hot leagues, today's leagues with their match counts, and the
 * areas; a league opens its data page, an area its competitions.
 */
class LeagueLibraryFragment : BaseStatefulFragment<LeagueLibraryViewModel>() {

    private val hotAdapter by lazy { LeagueLibraryMatchAdapter() }
    private val todayAdapter by lazy { LeagueLibraryMatchAdapter(true) }
    /**
     * 2 when the basketball button is checked, otherwise 1.
     */
    private var type = 1

    override fun getContentLayout() = R.layout.fragment_league_library

    override fun onContentViewCreated(contentView: View) {
        super.onContentViewCreated(contentView)
        findViewById<RecyclerView>(R.id.rvHot).adapter = hotAdapter
        findViewById<RecyclerView>(R.id.rvToday).adapter = todayAdapter
        viewModel.hotLeague.observe(this) { hotAdapter.setData(it) }
        viewModel.todayLeague.observe(this) { todayAdapter.setData(it) }
        viewModel.area.observe(this) { areas ->
            val row = findViewById<LinearLayout>(R.id.areaList)
            // Cleared first, so each area update replaces the labels instead of adding to them.
            row.removeAllViews()
            areas?.forEach { area ->
                row.addView(TextView(context).apply {
                    text = area.nameZh
                    // Raw pixels, not dp.
                    setPadding(24, 24, 24, 24)
                    // AreaCompetitionActivity.Companion.start, written out: Kotlin reads Companion as the nested class
                    setOnClickListener {
                        startActivity(Intent(it.context, AreaCompetitionActivity::class.java).putExtra("type", type).putExtra("id", area.id))
                    }
                })
            }
        }
        findViewById<RadioGroup>(R.id.rgType).setOnCheckedChangeListener { _, checkedId ->
            load(if (checkedId == R.id.rbBasketball) 2 else 1)
        }
        load(type)
    }

    private fun load(type: Int) {
        // Stored before the requests, so area taps already use the new type.
        this.type = type
        viewModel.getLeagueList(type)
        viewModel.getTodayLeague(type)
        viewModel.getAreaList(type)
    }
}
