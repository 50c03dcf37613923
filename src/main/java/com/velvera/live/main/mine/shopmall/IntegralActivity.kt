/*
 * Screen showing the user's points records. IntegralViewModel's integralList is observed, and each
 * emitted list is handed to IntegralAdapter.setData once fetchIntegralList starts the load.
 */
package com.velvera.live.main.mine.shopmall

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.velvera.base.activity.BaseStatefulActivity
import com.velvera.live.R
import com.velvera.live.entity.IntegralDetail
import kotlinx.android.synthetic.main.activity_integral.*

class IntegralActivity : BaseStatefulActivity<IntegralViewModel>() {

    companion object {
        fun start(context: Context?) {
            context?.let {
                context.startActivity(Intent(context, IntegralActivity::class.java))
            }
        }
    }

    // Created on first access, which is the adapter assignment in onCreate, so one instance serves
    // the screen.
    private val integralAdapter by lazy { IntegralAdapter() }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_integral)

        tvIntegral.adapter = integralAdapter
        // The observer is bound to this activity's lifecycle; the cast expects an
        // ArrayList.
        viewModel.integralList.observe(this) {
            integralAdapter.setData(it as ArrayList<IntegralDetail>)
        }
        viewModel.fetchIntegralList()

    }
}
