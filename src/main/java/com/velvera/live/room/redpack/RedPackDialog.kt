/*
 * Shows a dialog that can send a greeting chat message from the current user to the target id
 * given by freeId. show() stores freeId and name in the fragment arguments, and the lazy fields
 * read them back. The close button and the submit button both set the SHOW_CHAT_HB flag.
 * Submitting sends the message over HTTP and opens the chat screen when the send emits a result.
 */
package com.velvera.live.room.redpack

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.FragmentActivity

import app.core.AppGlobals
import app.core.ChatDataSource

import com.solrenor.im.chat.ChatActivity
import com.solrenor.lib.data.HttpData
import com.solrenor.lib.data.UserData
import com.velvera.base.dialog.BaseDialog
import com.velvera.base.util.Config
import com.velvera.base.util.getDimen
import com.velvera.live.R
import com.velvera.live.api.GlobalViewModel

import rx.Observer

class RedPackDialog : BaseDialog() {
    companion object {
        /**
         * Does nothing when the context is not a FragmentActivity; the dialog's hash code is used
         * as its fragment tag.
         */
        fun show(context: Context, freeId: Long, name: String?) {
            (context as? FragmentActivity)?.let {
                val dialog = RedPackDialog()
                dialog.arguments = Bundle().apply {
                    putLong("freeId", freeId)
                    putString("name", name)
                }
                dialog.show(it.supportFragmentManager, dialog.hashCode().toString())
            }

        }
    }

    /**
     * Falls back to 0 when the dialog has no arguments, for example when it was not created
     * through show().
     */
    private val freeId by lazy {
        arguments?.getLong("freeId") ?: 0L
    }

    private val name by lazy {
        arguments?.getString("name") ?: ""
    }

    override fun getLayout(): Int {
        return R.layout.dialog_redpack
    }

    override fun getMargin(): Int {
        return getDimen(R.dimen.dp48)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The content text is set only once the server config has loaded; otherwise the text from
        // the layout stays.
        GlobalViewModel.serverConfig.value?.let {
            this.view!!.findViewById<TextView>(R.id.tvContent).text = it.chat_hb_price
        }

        this.view!!.findViewById<ImageView>(R.id.icClose).setOnClickListener {
            Config.putBoolean("SHOW_CHAT_HB", true)
            dismiss()
        }

        // The dialog closes right after the send starts, so the reply callback uses the context of
        // the clicked view.
        this.view!!.findViewById<ImageView>(R.id.img_submit).setOnClickListener {
            sendMsg(it.context)
            dismiss()
        }
        GlobalViewModel.logAction(26)
    }


    private fun sendMsg(context: Context) {
        Config.putBoolean("SHOW_CHAT_HB", true)
        // The localized welcomeBack string is the default message; the server config's
        // red_envelope_weclome replaces it whenever the config is loaded.
        var msg: String = getString(R.string.welcomeBack, "0")
        GlobalViewModel.serverConfig.value?.let {
            msg = it.red_envelope_weclome
        }
        // When the observable is null, nothing is sent and no chat opens; onCompleted and onError
        // do nothing.
        val observable = ChatDataSource.getInstance().sendChatMessageViaHttp(msg, freeId.toInt(), UserData.uid.toInt())
        observable?.subscribe(object : Observer<HttpData<Int?>> {
            override fun onCompleted() {
            }

            override fun onError(e: Throwable) {
            }

            override fun onNext(data: HttpData<Int?>) {
                // The chat is opened only from onNext, using the conversation id built from the
                // target id and the current user's id.
                val id = AppGlobals.combineIds(freeId, UserData.uid)
                ChatActivity.chat(context, id, name)
            }

        })
    }
}
