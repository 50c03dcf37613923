package com.solrenor.im.hongbao

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.core.ChatDataSource
import com.solrenor.lib.data.UserData
import com.solrenor.lib.event.RedBagInfoEvent
import com.velvera.base.activity.BaseStatefulActivity
import com.velvera.base.util.getDimen
import com.velvera.base.util.gone
import com.velvera.base.util.loadRound
import com.velvera.base.util.visible
import com.velvera.base.vm.DefaultViewModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import res.R

/**
 * Detail of a one-to-one red packet, in the group packet's layout: who sent it, what the user got
 * and who took it. The screen fills in when the RedBagInfoEvent of the request arrives.
 */
class HongBaoDetailActivity : BaseStatefulActivity<DefaultViewModel>() {

    companion object {
        fun start(context: Context, redBagId: Int) {
            context.startActivity(Intent(context, HongBaoDetailActivity::class.java).putExtra("redBagId", redBagId))
        }
    }

    private val redBagId by lazy { intent.getIntExtra("redBagId", 0) }
    private val adapter by lazy { HongBaoPSQDetailAdapter() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fmt_hongbao_psq_detail)
        titleBar.hide()
        findViewById<ImageView>(R.id.btnBack).setOnClickListener { finish() }
        findViewById<LinearLayout>(R.id.layoutMyResult).gone()
        findViewById<LinearLayout>(R.id.layoutMyTip).gone()
        findViewById<RecyclerView>(R.id.recyclerRecords).adapter = adapter
        EventBus.getDefault().register(this)
        ChatDataSource.getInstance().requestRedBagInfo(redBagId)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRedBagInfo(event: RedBagInfoEvent) {
        val info = event.bagInfo ?: return
        if (info.redbag_id != redBagId.toLong()) return
        findViewById<ImageView>(R.id.imgHeader).loadRound(info.headurl, R.drawable.placeholder, R.dimen.cornerRadius.getDimen())
        findViewById<TextView>(R.id.textTitle).text = getString(R.string.hongbao_from, info.nickname)
        val records = info.records ?: emptyList()
        val mine = records.firstOrNull { it.uid.toLong() == UserData.uid }
        if (mine != null) {
            findViewById<LinearLayout>(R.id.layoutMyResult).visible()
            findViewById<LinearLayout>(R.id.layoutMyTip).visible()
            findViewById<TextView>(R.id.textAmount).text = mine.getvalue.toString()
        }
        val taken = info.redbagnum - info.leftnum
        findViewById<TextView>(R.id.textSummary).text =
            getString(R.string.hongbao_summary, "$taken", "${info.redbagnum}", "")
        adapter.data = records
        adapter.onDataChanged()
    }
}
