/*
 * Shows a team's profile screen. start passes type, teamId and leagueId as Intent extras. onCreate
 * pairs the tabs with a ViewPager of TeamInfoFragmentAdapter pages, and profile from the view
 * model drives the header. Each profile update copies logo and name into public fields before
 * drawing them.
 */
package com.velvera.live.league.info.team

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView

import androidx.viewpager.widget.ViewPager

import com.google.android.material.tabs.TabLayout
import com.velvera.base.activity.BaseTitleBarActivity
import com.velvera.base.util.load
import com.velvera.live.R

class TeamInfoActivity : BaseTitleBarActivity<TeamInfoViewModel>() {

    companion object {
        fun start(context: Context, type: Int?, teamId: String?, leagueId: String?) {
            Intent(context, TeamInfoActivity::class.java).apply {
                putExtra("type", type)
                putExtra("teamId", teamId)
                putExtra("leagueId", leagueId)
                context.startActivity(this)
            }
        }
    }

    /**
     * intent is read without a safe call, so type is a plain Int that defaults to 1.
     */
    val type by lazy { intent.getIntExtra("type", 1) }

    val teamId by lazy { intent.getStringExtra("teamId") }

    val leagueId by lazy { intent.getStringExtra("leagueId") }

    /**
     * Starts null and is overwritten on every profile emission. A null profile resets it to null.
     */
    var logo: String? = null

    var name: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_team_profile)
        findViewById<TabLayout>(R.id.tabLayout).setupWithViewPager(findViewById<ViewPager>(R.id.viewPager))
        findViewById<ViewPager>(R.id.viewPager).adapter = TeamInfoFragmentAdapter(supportFragmentManager)

        viewModel.profile.observe(this) { profile ->
            logo = profile?.logo
            name = profile?.nameZh

            // The header is drawn from the fields just set, so the view and the fields always
            // match.
            findViewById<ImageView>(R.id.ivLogo).load(logo)
            findViewById<TextView>(R.id.tvName).text = name
        }
        // Only type and teamId are sent; leagueId is kept but not used here.
        viewModel.getTeamInfo(type, teamId)
    }
}
