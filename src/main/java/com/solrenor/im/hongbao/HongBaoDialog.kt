/*
 * Shows a red packet dialog for one redBagId. It requests the sender info when the view is created
 * and sends a grab request when iv_open is tapped. Replies arrive over EventBus: RedBagInfoEvent
 * fills in the sender header and caches bagInfo. RedBagGetEvent picks, by its result code, a
 * detail screen, the opened dialog or a toast. The dialog registers at the end of onViewCreated,
 * unregisters in onDestroy, and ends each RedBagGetEvent with the caller's updateMessage callback.
 */
package com.solrenor.im.hongbao

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.chat.ChatHelper
import app.core.ChatDataSource
import app.res.R
import util.ToastUtils2
import com.solrenor.lib.data.RedBagInfo
import com.solrenor.lib.event.RedBagGetEvent
import com.solrenor.lib.event.RedBagInfoEvent
import com.velvera.base.dialog.BaseDialog
import com.velvera.base.util.loadRound
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class HongBaoDialog : BaseDialog() {

    companion object {
        /**
         * Does nothing unless context is an AppCompatActivity, because the dialog needs its
         * supportFragmentManager. The callback is set on the instance, while the IDs and text
         * travel in the arguments bundle.
         */
        fun show(context: Context, redBagId: Int, content: String, groupId: Long, callback: Callback) {
            val activity = if (context is AppCompatActivity) context else null
            if (activity != null) {
                val dialog = HongBaoDialog()
                dialog.callback = callback
                val args = Bundle()
                args.putInt("redBagId", redBagId)
                args.putLong("groupId", groupId)
                args.putString("content", content)
                dialog.arguments = args
                // The hash code tag keeps each shown instance under its own tag.
                dialog.show(activity.supportFragmentManager, "${dialog.hashCode()}")
            }
        }
    }

    /**
     * Missing arguments fall back to 0, here and for groupId.
     */
    private val redBagId: Int by lazy {
        arguments?.getInt("redBagId") ?: 0
    }
    private val groupId: Long by lazy {
        arguments?.getLong("groupId") ?: 0
    }
    private val content: String? by lazy {
        arguments?.getString("content")
    }

    private var callback: Callback? = null

    interface Callback {
        fun updateMessage(): Unit
    }

    override fun getGravity(): Int {
        return Gravity.CENTER
    }

    override fun getLayout(): Int {
        return R.layout.d_hongbao
    }

    override fun getMargin(): Int {
        return 0
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
    /**
     * Filled by onRedBagInfoEvent and read only for result 4. If no info has arrived by then, the
     * opened dialog gets an empty name and avatar.
     */
    private var bagInfo: RedBagInfo? = null

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRedBagGetEvent(event: RedBagGetEvent) {
        if (event.result == 1) {
            if (context != null) {
                // Result 1 opens HongBaoPSQDetailActivity with the content when
                // ChatHelper.isIntRange(groupId) holds, and HongBaoDetailActivity otherwise.
                if (ChatHelper.isIntRange(groupId)) {
                    HongBaoPSQDetailActivity.start(this.context!!, redBagId,content);
                } else {
                    HongBaoDetailActivity.start( this.context!!,redBagId);
                }
            }
            dismiss()
        } else if (event.result == 4) {
            dismiss()
            var sendName = ""
            var sendAvatar = ""
            if (bagInfo != null) {
                sendName = bagInfo!!.nickname
                sendAvatar = bagInfo!!.headurl
            }
            if (context != null) {
                HongBaoOpenedDialog.show(
                    context!!,
                    redBagId,
                    content,
                    sendName,
                    sendAvatar
                )
            }
        } else if (event.result == 8) {
            ToastUtils2.show(R.string.hongbao_endtimeout)
            dismiss()
        } else if (event.result == 5) {
            ToastUtils2.show(R.string.red_opened)
            dismiss()
            if (context != null) {
                HongBaoDetailActivity.start(context!!, redBagId)
            }
        }
        // Runs for every result code, including codes not matched above, which leave the dialog
        // open.
        if (callback != null) callback!!.updateMessage()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRedBagInfoEvent(event: RedBagInfoEvent) {
        val info: RedBagInfo? = event.bagInfo
        if (info != null) {
            bagInfo = info;
            requireView().findViewById<ImageView>(R.id.header).loadRound(event.bagInfo.headurl)
            requireView().findViewById<TextView>(R.id.tv_nickname).
                setText(getString(R.string.hongbao_title, event.bagInfo.nickname))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The grab result is not returned here; it arrives later as a RedBagGetEvent.
        requireView().findViewById<ImageView>(R.id.iv_open).setOnClickListener {
            ChatDataSource.getInstance().grabRedBag(redBagId)
        }

        requireView().findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            dismiss()
        }
        requireView().findViewById<TextView>(R.id.tv_text).setText(content)

        ChatDataSource.getInstance().requestRedBagInfo(redBagId)
        EventBus.getDefault().register(this)
    }

}
