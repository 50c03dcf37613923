/*
 * Shows a one-button dialog whose title, body and button text are string resource IDs stored in
 * the fragment arguments. The companion show() quietly does nothing unless the context is a
 * FragmentActivity. Otherwise it builds the arguments and attaches the optional callback directly
 * to the new instance. onViewCreated then reads the lazy argument fields and wires the button to
 * dismiss before notifying the callback. withdrawTip is a preset that supplies fixed withdrawal
 * strings.
 */
package com.velvera.live.common

import android.content.Context
import android.os.Bundle
import android.view.View

import androidx.annotation.StringRes
import androidx.fragment.app.FragmentActivity

import com.velvera.base.dialog.BaseDialog
import com.velvera.base.util.getDimen
import com.velvera.live.R

import kotlinx.android.synthetic.main.dialog_tip.*

class TipDialog : BaseDialog() {

    // These fields are lazy, so the arguments are read on first access in onViewCreated, after
    // show() has already set them.
    private val title by lazy { arguments?.getInt("title") ?: 0 }
    private val content by lazy { arguments?.getInt("content") ?: 0 }
    private val button by lazy { arguments?.getInt("button") ?: 0 }
    // Set by show() on the instance itself rather than stored in the arguments bundle.
    private var callback: Callback? = null

    override fun getMargin(): Int {
        return getDimen(R.dimen.dp48)
    }

    override fun getLayout(): Int {
        return R.layout.dialog_tip
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        tvTitle.setText(title)
        tvContent.setText(content)
        tvButton.setText(button)
        tvButton.setOnClickListener {
            // The dialog is dismissed before the callback runs, so the callback sees the dialog
            // already closing.
            dismiss()
            callback?.onClickButton()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {

        fun show(
                context: Context?,
                @StringRes title: Int,
                @StringRes content: Int,
                @StringRes button: Int,
                callback: Callback? = null
        ) {
            val act = context as? FragmentActivity ?: return
            TipDialog().apply {
                this.callback = callback
                arguments = Bundle().apply {
                    putInt("title", title)
                    putInt("content", content)
                    putInt("button", button)
                }
                // The tag is the class's simple name, "TipDialog".
                show(act.supportFragmentManager, TipDialog::class.simpleName)
            }
        }

        fun withdrawTip(
                context: Context?,
                callback: Callback? = null
        ) {
            show(context, R.string.tip_title_withdraw, R.string.tip_content_withdraw, R.string.confirm, callback)
        }
    }

    interface Callback {

        fun onClickButton()
    }
}
