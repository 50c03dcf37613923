/*
 * Shows the points shop: the user's balance, a grid of goods and entry points to the points
 * detail, rules, check-in and exchange-history screens. The view model's goodsList feeds
 * ShopMallAdapter, which starts with four sample items and is replaced when the fetch posts a
 * list. The activity registers with the default EventBus in onCreate and unregisters in onDestroy,
 * so the two calls stay paired over its lifetime.
 */
package com.velvera.live.main.mine.shopmall

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.velvera.base.activity.BaseStatefulActivity
import com.velvera.base.util.getDimen
import com.velvera.base.widget.MediaGridInset
import com.velvera.live.R
import com.velvera.live.entity.ShopMall
import com.velvera.live.entity.User
import com.velvera.live.event.ExchangeEvent

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ShopMallActivity : BaseStatefulActivity<ShopMallViewModel>() {

    companion object {
        /**
         * A null context makes the safe call skip startActivity, so nothing opens.
         */
        fun start(context: Context?) {
            context?.startActivity(Intent(context, ShopMallActivity::class.java))
        }
    }

    private val shopMallAdapter by lazy { ShopMallAdapter() }
    private val context by lazy { this }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_shop_mall)
        EventBus.getDefault().register(this)
        // Read once at creation, so the balance is not refreshed later; with no user info, the
        // template renders the text "null".
        findViewById<TextView>(R.id.tvJiFen).text = "${User.getUserInfo()?.money}"
        findViewById<RecyclerView>(R.id.shopList).run {
            adapter = shopMallAdapter
            addItemDecoration(
                MediaGridInset(
                    3, getDimen(
                        R.dimen.dp8
                    ), true
                )
            )
        }
        // Observed with this activity as lifecycle owner, so the observer is removed at onDestroy.
        viewModel.goodsList.observe(this) {
            // Assigning through the adapter's data setter also calls notifyDataSetChanged, so the
            // sample items are swapped out and the whole grid redraws.
            shopMallAdapter.data = it as ArrayList<ShopMall?>
        }
        // The observer is attached before the fetch starts.
        viewModel.fetchGoodsList()

        (titleBar.addTextMenu(
            getString(R.string.integralDetail),
            R.color.transparent,
            14
        ) {
            IntegralActivity.start(it.context)
        } as TextView).setTextColor(resources.getColor(R.color._0D0D0D))
        findViewById<ImageView>(R.id.ivRule).setOnClickListener {
            ShopRuleDialog.show(it.context)
        }
        findViewById<TextView>(R.id.ivRuleDesc).setOnClickListener {
            ClockInDialog.show(it.context)
        }
        findViewById<LinearLayout>(R.id.myExchange).setOnClickListener {
            ExchangeActivity.start(it.context)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun test(event: ExchangeEvent) {
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

}
