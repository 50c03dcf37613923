/*
 * Shows a player's detail screen. start packs type and three IDs into the launching Intent.
 * onCreate links tabs to a ViewPager of fragments, and playerInfo from the view model fills the
 * header logo and name. The observer is registered before getPlayerInfo is called, so the first
 * result is not missed.
 */
package com.velvera.live.league.info.player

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

class PlayerInfoActivity : BaseTitleBarActivity<PlayerInfoViewModel>() {

    companion object {
        fun start(context: Context, type: Int?, playerId: String?, teamId: String?, leagueId: String?) {
            Intent(context, PlayerInfoActivity::class.java).apply {
                putExtra("type", type)
                putExtra("playerId", playerId)
                putExtra("teamId", teamId)
                putExtra("leagueId", leagueId)
                context.startActivity(this)
            }
        }
    }

    /**
     * Falls back to 1 when the intent has no type extra. The safe call on intent makes the value
     * an Int?.
     */
    val type by lazy { intent?.getIntExtra("type", 1) }

    /**
     * Each extra is read lazily, so the intent is only consulted on first access.
     */
    val playerId by lazy { intent?.getStringExtra("playerId") }

    val teamId by lazy { intent?.getStringExtra("teamId") }

    val leagueId by lazy { intent?.getStringExtra("leagueId") }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_player_info)
        // The tabs are linked to the pager before its adapter is set. setupWithViewPager picks up
        // the adapter once it is assigned.
        findViewById<TabLayout>(R.id.tabLayout).setupWithViewPager(findViewById<ViewPager>(R.id.viewPager))
        findViewById<ViewPager>(R.id.viewPager).adapter = PlayerInfoFragmentAdapter(supportFragmentManager)

        viewModel.playerInfo.observe(this) {
            it?.run {
                findViewById<ImageView>(R.id.ivLogo).load(logo)
                findViewById<TextView>(R.id.tvName).text = nameZh
            }
        }
        // Only type and playerId are passed; teamId and leagueId are not used in this call.
        viewModel.getPlayerInfo(type, playerId)
    }
}
