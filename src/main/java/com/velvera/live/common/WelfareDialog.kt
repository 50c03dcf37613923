/*
 * Shows a promotional image loaded from a URL, with a close button and a join button. show()
 * requires a FragmentActivity, passes the image URL through the arguments and sets the callback
 * directly on the instance. Closing logs an action through GlobalViewModel before dismissing.
 * Joining calls onJoinIt first and then dismisses, without logging anything.
 */
package com.velvera.live.common

import android.content.Context
import android.os.Bundle
import android.view.View

import androidx.fragment.app.FragmentActivity

import com.velvera.base.dialog.BaseDialog
import com.velvera.base.util.ImageLoadUtil
import com.velvera.base.util.getDimen
import com.velvera.live.R
import com.velvera.live.api.GlobalViewModel

import kotlinx.android.synthetic.main.dialog_welfare.*

class WelfareDialog : BaseDialog() {

    private val url by lazy { arguments?.getString("url") }
    private var callback: Callback? = null

    override fun getMargin(): Int {
        return getDimen(R.dimen.dp10)
    }

    override fun getLayout(): Int {
        return R.layout.dialog_welfare
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        btnClose.setOnClickListener {
            close()
        }
        buttonWelfare.setOnClickListener {
            // Unlike TipDialog, here the callback runs before dismiss().
            callback?.onJoinIt()
            dismiss()
        }
        // The image is loaded once, when the view is created, from the URL in the arguments.
        ImageLoadUtil.load(imgWelfare, url)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun close() {
        GlobalViewModel.logAction(1) // 关闭福利弹框
        dismiss()
    }

    companion object {

        fun show(context: Context, callback: Callback, url: String) {
            val act = context as? FragmentActivity ?: return
            WelfareDialog().apply {
                this.callback = callback
                arguments = Bundle().apply {
                    putString("url", url)
                }
                // The tag is this instance's hashCode, so each call adds a separately tagged
                // dialog instead of reusing a fixed tag.
                show(act.supportFragmentManager, hashCode().toString())
            }
        }
    }

    interface Callback {

        fun onJoinIt()
    }
}
