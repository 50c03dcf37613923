/*
 * Builds its own layout in code: a four-column grid of leagues over a confirm button whose label
 * shows how many are ticked. The full league list arrives from Model, and each league is ticked
 * when it is among the shared followed leagues. The adapter reports tick changes back through
 * onCheckChanged. Confirming sends the ticked ids, reloads the shared followed leagues and closes
 * the screen.
 */
package com.velvera.live.main.subscribe.league

import android.os.Bundle
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ToastUtils
import com.velvera.base.activity.BaseActivity
import com.velvera.base.net.RequestListener
import com.velvera.base.vm.DefaultViewModel
import com.velvera.live.api.GlobalViewModel
import com.velvera.live.api.Model
import com.velvera.live.entity.League

/**
 * The league subscription picker: every competition (/app/encryptionCompetition), the followed
 * ones ticked; confirming saves the ticked ones as the followed leagues.
 */
class LeagueActivity : BaseActivity<DefaultViewModel>(), LeagueAdapter.CheckChangedListener {

    private val adapter by lazy { LeagueAdapter() }
    private lateinit var confirm: Button

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle("订阅联赛")
        confirm = Button(this)
        val list = RecyclerView(this).apply {
            layoutManager = GridLayoutManager(context, 4)
            adapter = this@LeagueActivity.adapter
        }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            // Height 0 with weight 1 lets the grid take all the space the button leaves.
            addView(list, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
            addView(confirm, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        })
        // The listener is set before any data arrives, so every later tick updates the button.
        adapter.checkChangedListener = this
        // Shows a count of zero until the list loads.
        onCheckChanged(0)
        confirm.setOnClickListener { save() }
        Model.getAllLeague().subscribe(object : RequestListener<List<League>>() {
            override fun onSuccess(data: List<League>?) {
                val followed = GlobalViewModel.starLeague.value
                // contains relies on League equality. A null followed list leaves every league
                // unticked, and null entries are skipped by the safe call.
                data?.forEach { it?.checked = followed?.contains(it) == true }
                adapter.data = data
            }

            override fun onFail(e: Throwable?) {
                ToastUtils.showShort(e?.message ?: "加载失败")
            }
        })
    }

    override fun onCheckChanged(count: Int) {
        confirm.text = "确定（$count）"
    }

    private fun save() {
        // Null ids are dropped; with no checked list, null is passed on as the id list.
        val ids = adapter.checked?.mapNotNull { it?.id }
        Model.starLeague(ids)?.subscribe(object : RequestListener<Boolean>() {
            override fun onSuccess(data: Boolean?) {
                // The shared followed leagues are reloaded before closing, so screens observing
                // them see the new choice. A failure only shows a message and keeps the picker
                // open.
                GlobalViewModel.starLeague()
                finish()
            }

            override fun onFail(e: Throwable?) {
                ToastUtils.showShort(e?.message ?: "订阅失败")
            }
        })
    }
}
