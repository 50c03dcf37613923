/*
 * Holds a single fragment, created on first launch from the extras written by start. The fragment
 * is chosen by the match type, company and table number.
 */
package com.velvera.live.match.index

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import com.velvera.base.activity.BaseActivity
import com.velvera.base.vm.DefaultViewModel

/**
 * The odds history of one company of a match: [choose] is the index tab the row came from (0
 * handicap, 1 win/draw/lose or win/lose, 2 totals, 3 corners), which picks the table.
 */
class IndexDetailActivity : BaseActivity<DefaultViewModel>() {
    companion object {
        /**
         * A null match type is sent as 1 and a null company as 0, so the readers' defaults match.
         */
        fun start(context: Context, matchType: Int?, matchId: String?, companyId: Int?, choose: Int, title: String?) {
            context.startActivity(Intent(context, IndexDetailActivity::class.java)
                .putExtra("matchType", matchType ?: 1)
                .putExtra("matchId", matchId)
                .putExtra("companyId", companyId ?: 0)
                .putExtra("choose", choose)
                .putExtra("title", title))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(intent.getStringExtra("title") ?: "")
        val container = FrameLayout(this).apply { id = View.generateViewId() }
        setContentView(container)
        // Only the first creation adds the fragment; on recreation the fragment manager brings
        // back its fragments itself.
        if (savedInstanceState == null) {
            // The tables are numbered from 1 (eType) in the tab order.
            val companion: IndexDetailFragment.Companion = IndexDetailFragment.Companion
            val fragment = companion.newInstance(
                intent.getIntExtra("matchType", 1),
                intent.getStringExtra("matchId"),
                intent.getIntExtra("companyId", 0),
                intent.getIntExtra("choose", 0) + 1
            )
            supportFragmentManager.beginTransaction().replace(container.id, fragment).commit()
        }
    }
}
