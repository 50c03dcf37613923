/*
 * Shows a confirm dialog whose title, body and button texts arrive through its arguments Bundle,
 * while the Callback is kept on the instance. The companion builders fill that Bundle and show the
 * dialog on the activity's support fragment manager. show takes the body as a string resource,
 * while the showUpdate family takes it as literal text. onViewCreated reads the arguments lazily
 * and hides any button whose resource is 0. outSide decides both whether the dialog is cancellable
 * and whether a button press dismisses it before the callback runs.
 */
package com.velvera.live.common

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.annotation.StringRes
import androidx.fragment.app.FragmentActivity
import com.velvera.base.dialog.BaseDialog
import com.velvera.base.util.getDimen
import com.velvera.base.util.gone
import com.velvera.base.util.visible
import com.velvera.live.R
import kotlinx.android.synthetic.main.dialog_ask.*

class AskDialog : BaseDialog() {
    private var callback: Callback? = null

    // Each lazy value reads its key once. A missing key gives 0 for the ints, so a builder that
    // skips a key leaves that text unset or that button hidden.
    private val title: Int by lazy { arguments?.getInt("title") ?: 0 }
    private val content: Int by lazy { arguments?.getInt("content") ?: 0 }
    private val negative: Int by lazy { arguments?.getInt("negative") ?: 0 }
    private val positive: Int by lazy { arguments?.getInt("positive") ?: 0 }
    // Defaults to true when there are no arguments, making the dialog cancellable and its buttons
    // self-dismissing.
    private val outSide: Boolean by lazy { arguments?.getBoolean("outSide") ?: true }
    private val contentText: String by lazy { arguments?.getString("contentText") ?: "" }

    interface Callback {
        fun onNegative()
        fun onPositive()
    }

    override fun getLayout(): Int {
        return R.layout.dialog_ask
    }

    override fun getMargin(): Int {
        return getDimen(R.dimen.dp48)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        tvTitle.setText(title)
        // A content resource wins. Literal text is used only when no resource was given and the
        // text is non-empty; otherwise the layout's own text stays.
        if(content == 0){
            if (contentText.length > 0){
                tvContent.text = contentText
            }
        }else{
            tvContent.setText(content)

        }
        if (negative != 0) {
            tvNegative.setText(negative)
        }
        // With outSide false a press only reports to the callback and the dialog stays open,
        // leaving the next step to the caller.
        tvNegative.setOnClickListener {
            if (outSide) {
                dismiss()
            }
            callback?.onNegative()
        }
        tvPositive.setText(positive)
        tvPositive.setOnClickListener {
            if (outSide) {
                dismiss()
            }
            callback?.onPositive()
        }
        // A zero resource hides the whole button area; for the negative button the earlier setText
        // was skipped as well.
        if (negative == 0) {
            cancelLayout.gone()
        } else {
            cancelLayout.visible()
        }
        if (positive == 0) {
            canfirmLayout.gone()
        } else {
            canfirmLayout.visible()
        }
        // Back presses and outside touches cancel the dialog only when outSide is true.
        setCancelable(outSide)
        dialog?.setCanceledOnTouchOutside(outSide)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {

        /**
         * Passes 0 for the negative button and false for outSide. Only confirm is shown, the
         * dialog can't be cancelled, and confirm doesn't dismiss it.
         */
        fun showForceUpdate(context: Context,content:String, callback: Callback) {
            showUpdate(
                context,
                R.string.ask_title_unsubscribe_anchor,
                content,
                0,
                R.string.confirm,
                callback,
                false
            )
        }

        fun showUpdate(context: Context, content: String, callback: Callback) {
            showUpdate(
                context,
                R.string.ask_title_unsubscribe_anchor,
                content,
                R.string.cancel,
                R.string.confirm,
                callback
            )
        }

        fun showUpdate(
            context: Context,
            @StringRes titleRes: Int,
            content: String,
            @StringRes negativeRes: Int,
            @StringRes positiveRes: Int,
            callback: Callback,
            outSide: Boolean = true
        ) {
            // A context that isn't a FragmentActivity shows nothing, and the callback is never
            // called.
            val activity = context as? FragmentActivity ?: return

            val dialog = AskDialog()
            dialog.callback = callback
            dialog.arguments = Bundle().apply {
                putInt("title", titleRes)
                // Stores the body under contentText and writes no content key, so onViewCreated
                // falls back to this text.
                putString("contentText", content)
                putInt("negative", negativeRes)
                putInt("positive", positiveRes)
                putBoolean("outSide", outSide)
            }
            // The tag comes from the instance's hashCode, so each shown dialog gets its own tag.
            dialog.show(activity.supportFragmentManager, dialog.hashCode().toString())
        }

        /**
         * askLogout, askUnsubscribeAnchor, askDeleteFriend and askExitGroup differ only in the
         * string resources they pass to show. All of them leave outSide at its default of true.
         */
        fun askLogout(context: Context, callback: Callback) {
            show(
                context,
                R.string.ask_title_logout,
                R.string.ask_content_logout,
                R.string.ask_negative_logout,
                R.string.ask_positive_logout,
                callback
            )
        }

        fun askUnsubscribeAnchor(context: Context, callback: Callback) {
            show(
                context,
                R.string.ask_title_unsubscribe_anchor,
                R.string.ask_content_unsubscribe_anchor,
                R.string.ask_negative_unsubscribe_anchor,
                R.string.ask_positive_unsubscribe_anchor,
                callback
            )
        }

        fun askDeleteFriend(context: Context, callback: Callback) {
            show(
                context,
                R.string.profile_del,
                R.string.ask_content_delete_friend,
                R.string.cancel,
                R.string.confirm,
                callback
            )
        }
        fun askExitGroup(context: Context, callback: Callback) {
            show(
                context,
                R.string.exit_group,
                R.string.ask_content_exit_group,
                R.string.cancel,
                R.string.confirm,
                callback
            )
        }

        fun show(
            context: Context,
            @StringRes titleRes: Int,
            @StringRes contentRes: Int,
            @StringRes negativeRes: Int,
            @StringRes positiveRes: Int,
            callback: Callback,
            outSide: Boolean = true
        ) {
            val activity = context as? FragmentActivity ?: return

            val dialog = AskDialog()
            dialog.callback = callback
            dialog.arguments = Bundle().apply {
                putInt("title", titleRes)
                putInt("content", contentRes)
                putInt("negative", negativeRes)
                putInt("positive", positiveRes)
                putBoolean("outSide", outSide)
            }
            dialog.show(activity.supportFragmentManager, dialog.hashCode().toString())
        }
    }
}
