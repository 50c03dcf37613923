/*
 * Shows a floating message-box notice from a started Service and opens the matching room when it
 * is tapped. onCreate builds one MsgBoxNotify, stores the instance in the companion, and listens
 * to both EventBus and local broadcasts. An EventBus MsgBoxNty is sent on as a local show
 * broadcast, so a notice that arrives that way and one sent in a start intent both reach the same
 * JSON parse and show call. onDestroy dismisses the window, clears isStart and removes both
 * registrations.
 */
package com.velvera.live.main.schedule.match

import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.IBinder
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.upload.GsonProvider
import com.solrenor.lib.entity.MsgNotifyContent
import com.solrenor.lib.event.MsgBoxNty
import com.velvera.live.room.RoomActivity
import com.velvera.live.widget.MsgBoxNotify
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MessageFloatingService: Service() {

    /**
     * Created in onCreate and set back to null in onDestroy; every use goes through ?., so show or
     * dismiss calls made after teardown do nothing.
     */
    private var mFloatingView: MsgBoxNotify? = null

    override fun onBind(intent: Intent?): IBinder {
        TODO("Not yet implemented")
    }

    override fun onCreate() {
        super.onCreate()
        instance = this
        // isStart lets outside code check whether the service is running; onDestroy sets it back
        // to false.
        isStart = true
        mFloatingView = MsgBoxNotify(this)

        // 注册广播接收器来监听信息变化
        val filter = IntentFilter(ACTION_SHOW_FLOATING).apply {
            addAction(ACTION_DISMISS_FLOATING)
        }
        // One receiver gets both actions, and its when tells them apart by the intent action.
        LocalBroadcastManager.getInstance(this).registerReceiver(mLocalBroadcastReceiver, filter)
        EventBus.getDefault().register(this)
    }

    /** The IM socket's message-box notice (command 1215) carries the MsgNotifyContent JSON the window shows. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMsgBoxNty(event: MsgBoxNty) {
        // Runs on the main thread and hands the notice to the local show path, under the same
        // "data" extra that the receiver parses.
        LocalBroadcastManager.getInstance(this).sendBroadcast(Intent(ACTION_SHOW_FLOATING).putExtra("data", event.msgNotify))
    }

    override fun onDestroy() {
        mFloatingView?.apply {
            dismiss()
        }
        mFloatingView = null

        isStart = false

        // 取消注册广播接收器
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mLocalBroadcastReceiver)

        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // A missing "data" extra makes Gson return null, and that null is passed to show as it is.
        val msgNotifyContent = GsonProvider.gson.fromJson<MsgNotifyContent>(intent?.getStringExtra("data"), MsgNotifyContent::class.java)
        mFloatingView?.apply {
            show(msgNotifyContent)
        }
        // The listener is set again on every start command, and it reads the notice the view holds
        // when tapped, so it opens the room of the latest notice shown.
        mFloatingView?.setOnClickListener {
            val matchType = mFloatingView?.msgNotifyContent?.data?.match_type
            val matchId = mFloatingView?.msgNotifyContent?.data?.match_id
            RoomActivity.start(this, matchId = matchId, matchType = matchType)
            mFloatingView?.dismiss()
        }
        return super.onStartCommand(intent, flags, startId)
    }

    private val mLocalBroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            when {
                ACTION_SHOW_FLOATING == (intent?.action) -> {
                    // A payload that fails to parse is swallowed, so the notice is simply not
                    // shown.
                    try {
                        val msgNotifyContent: MsgNotifyContent? = GsonProvider.gson.fromJson(intent?.getStringExtra("data"), MsgNotifyContent::class.java)
                        mFloatingView?.show(msgNotifyContent)
                    } catch (ignored: Exception) {}
                }
                ACTION_DISMISS_FLOATING == (intent?.action ?: "") -> {
                    mFloatingView?.dismiss()
                }
            }
        }
    }

    companion object {

        const val ACTION_SHOW_FLOATING = "action_show_floating"
        const val ACTION_DISMISS_FLOATING = "action_dismiss_floating"

        private var instance: MessageFloatingService? = null

        var isStart: Boolean = false

        /**
         * Stops the running instance, if any, and clears the reference, so a second call does
         * nothing.
         */
        fun stopSelf(){
            instance?.stopSelf()
            instance = null
        }
    }

}
