/*
 * Builds the withdrawal form in code, shows the withdrawal notice at once, and submits card, bank
 * and holder name through Model.withdraw. A true answer shows a toast, refreshes the global user
 * info and closes the screen. A false answer or a failure only shows a toast and keeps the form
 * filled in.
 */
package com.velvera.live.main.mine.wallet.withdraw

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.blankj.utilcode.util.ToastUtils
import com.velvera.base.activity.BaseActivity
import com.velvera.base.net.RequestListener
import com.velvera.base.vm.DefaultViewModel
import com.velvera.live.api.GlobalViewModel
import com.velvera.live.api.Model
import com.velvera.live.common.TipDialog
import com.velvera.live.entity.User

/**
 * Withdrawal of the wallet money to a bank card: card number, bank (card address) and account
 * name (/app/encryptionCustomerWithdrawal). The withdrawal notice shows first.
 */
class WithdrawActivity : BaseActivity<DefaultViewModel>() {
    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, WithdrawActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle("提现")
        val padding = (16 * resources.displayMetrics.density).toInt()
        val card = EditText(this).apply { hint = "银行卡号" }
        val bank = EditText(this).apply { hint = "开户行" }
        val accountName = EditText(this).apply { hint = "持卡人姓名" }
        val submit = Button(this).apply { text = "提交" }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding, padding, padding)
            // The balance is read once from the cached user info, showing 0 when there is none,
            // and it does not update while the screen is open.
            addView(TextView(context).apply { text = "可提现金额：${User.getUserInfo()?.moneyString ?: "0"}" })
            addView(card)
            addView(bank)
            addView(accountName)
            addView(submit)
        })
        // Called on every open, once the form is in place.
        TipDialog.withdrawTip(this)
        submit.setOnClickListener {
            // All three fields must be non-empty; no amount is entered, and nothing else is
            // checked before the request.
            if (card.length() == 0 || bank.length() == 0 || accountName.length() == 0) {
                ToastUtils.showShort("请填写完整信息")
                return@setOnClickListener
            }
            // Arguments go in the same order as the fields: card number, bank, account holder.
            Model.withdraw(card.text.toString(), bank.text.toString(), accountName.text.toString())
                .subscribe(object : RequestListener<Boolean>() {
                    override fun onSuccess(data: Boolean?) {
                        if (data == true) {
                            ToastUtils.showShort("提现申请已提交")
                            // Refreshes the user info before closing, so the balance read
                            // elsewhere can change.
                            GlobalViewModel.refreshUserInfo()
                            finish()
                        } else {
                            ToastUtils.showShort("提现失败")
                        }
                    }

                    override fun onFail(e: Throwable?) {
                        ToastUtils.showShort(e?.message ?: "提现失败")
                    }
                })
        }
    }
}
