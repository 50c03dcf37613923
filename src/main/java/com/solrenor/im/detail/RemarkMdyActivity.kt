package com.solrenor.im.detail

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import app.core.ChatDataSource
import app.res2.ResIdsPrimary
import app.res2.ResourceIds
import com.solrenor.im.view.CommButton
import com.solrenor.lib.event.AliasChangeEvent
import com.velvera.base.activity.BaseStatefulActivity
import com.velvera.base.vm.DefaultViewModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Edits the remark (alias) a user gives a friend, in the nickname form. The change is sent on the
 * IM socket; the AliasChangeEvent of the reply closes the screen.
 */
class RemarkMdyActivity : BaseStatefulActivity<DefaultViewModel>(), TextWatcher {

    companion object {
        fun start(context: Context, userId: Long) {
            context.startActivity(Intent(context, RemarkMdyActivity::class.java).putExtra("userId", userId))
        }
    }

    private val userId by lazy { intent.getLongExtra("userId", 0L) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ResIdsPrimary.layoutMdyNick)
        val editText = findViewById<EditText>(ResourceIds.etNickName)
        val user = ChatDataSource.getInstance().getUser(userId)
        editText.setText(if (user?.alias.isNullOrEmpty()) user?.nickName else user?.alias)
        EventBus.getDefault().register(this)
        findViewById<CommButton>(ResourceIds.btnConfirm).setOnClickListener {
            val remark = editText.text.toString().trim()
            if (remark.isNotEmpty()) {
                ChatDataSource.getInstance().setAlias(userId.toInt(), remark)
            }
        }
        editText.addTextChangedListener(this)
        afterTextChanged(null)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun afterTextChanged(s: Editable?) {
        findViewById<CommButton>(ResourceIds.btnConfirm)
            .setEnable(findViewById<EditText>(ResourceIds.etNickName).text.trim().isNotEmpty())
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventAliasModify(event: AliasChangeEvent) {
        if (event.user?.id == userId) {
            finish()
        }
    }
}
