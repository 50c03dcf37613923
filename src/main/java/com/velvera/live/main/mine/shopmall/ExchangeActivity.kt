/*
 * Screen listing exchange records through ExchangeAdapter. After fetchExchangeList starts the
 * load, every emission of ExchangeViewModel's exchangeList replaces the adapter's data. Tapping
 * buttonAddress or buttonQQ on a row opens AddressActivity.
 */
package com.velvera.live.main.mine.shopmall

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.velvera.base.activity.BaseStatefulActivity
import com.velvera.live.R
import com.velvera.live.entity.ExchangeDetail
import kotlinx.android.synthetic.main.activity_exchange.*

class ExchangeActivity : BaseStatefulActivity<ExchangeViewModel>() {

    companion object {
        fun start(context: Context?) {
            context?.let {
                context.startActivity(Intent(context, ExchangeActivity::class.java))
            }
        }
    }

    private val exchangeAdapter by lazy { ExchangeAdapter() }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_exchange)

        tvExchange.adapter = exchangeAdapter
        // The observer is tied to this activity's lifecycle; the cast
        // expects the list to be an ArrayList.
        viewModel.exchangeList.observe(this) {
            // Assigning through the adapter's data setter redraws the whole list.
            exchangeAdapter.data = it as ArrayList<ExchangeDetail>
        }
        viewModel.fetchExchangeList()

        exchangeAdapter.setOnItemChildClickListener { view, position ->
            val exchangeDetail = exchangeAdapter.data[position]

            when (view.id) {
                // Both child buttons lead to the same screen, and the row's record is not passed
                // on.
                R.id.buttonAddress, R.id.buttonQQ -> {
                    AddressActivity.start(view.context)
                }
            }
        }
    }
}
