/*
 * Shows a web page inside a fragment and lets the page's script drive native screens through a
 * bridge object. Bridge callbacks turn page requests into chat, login, settings, messages,
 * sharing, a dialog or a new web page. The time of the last stop is kept so that returning after
 * more than a minute reloads the page. load can also queue a reload half a second after it starts
 * the new URL.
 */
package com.velvera.live.widget

import android.view.View
import app.chat.ChatHelper
import app.core.AppGlobals
import app.core.TaskDispatcher
import com.solrenor.im.conversion.MessageFragment
import com.solrenor.im.login.LoginActivity
import com.solrenor.im.mine.UserSettingActivity
import com.solrenor.lib.activity.WebActivity
import com.solrenor.lib.activity.WebAndroidInterface
import com.solrenor.lib.activity.WebJsInterfaceCallback
import com.solrenor.lib.event.GoMainEvent
import com.velvera.base.fragment.WebViewFragment
import com.velvera.live.R
import com.velvera.live.api.WebUtil
import com.velvera.live.remoteplay.RemotePlayDialog
import org.greenrobot.eventbus.EventBus

open class WebFragment: WebViewFragment() {
    var webUrl: String? = null

    override fun getContentLayout() = R.layout.fragment_home_web

    override fun onContentViewCreated(contentView: View) {
        super.onContentViewCreated(contentView)

        // Page script reaches the callbacks below under the name android; when the fragment has no
        // context, null is registered instead of a bridge.
        agentWeb.jsInterfaceHolder.addJavascriptInterface(
            "android",
            context?.let {
                WebAndroidInterface(agentWeb, it, object : WebJsInterfaceCallback {
                    override fun toBack() {
                        exit()
                    }

                    override fun toBrowser(url: String) {
                        ChatHelper.openUrl(context, url)
                    }

                    override fun toChat(json: String?) {
                        val webData = WebUtil.getWebData(json)
                        // A missing payload or missing uid falls back to 0L.
                        WebUtil.goChat(it, webData?.uid?.toLong() ?: 0L)
                    }

                    override fun toEditInfo() {
                        UserSettingActivity.start(context)
                    }

                    override fun toHome() {
                        exit()
                        EventBus.getDefault().post(GoMainEvent(0, 0))
                    }

                    override fun toLogin() {
                        LoginActivity.start(context)
                    }

                    override fun toMessage() {
                        // context!! throws if the page calls this while the fragment is detached.
                        MessageFragment.start(context!!)
                    }

                    override fun toRemotePlay(text: String?) {
                        RemotePlayDialog.show(activity, text)
                    }

                    override fun toShare(text: String?) {
                        ChatHelper.shareText(text)
                    }

                    override fun toWeb(url: String, text: String?) {
                        // The new page shows its bar only when the payload sets showBar; a missing
                        // or unparsed payload gives false.
                        WebActivity.start(context, url, WebUtil.getWebData(text)?.showBar ?: false)
                    }
                })
            }
        )
    }

    fun exit() {

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()

        // 间隔1分钟刷新
        if (System.currentTimeMillis() - updateLastTime > 1000 * 60)
            refresh()
    }

    var updateLastTime: Long = System.currentTimeMillis()

    override fun onStop() {
        super.onStop()
        // Stamped on stop rather than pause, so the gap counts time the fragment was fully hidden.
        updateLastTime = System.currentTimeMillis()
    }

    fun load(url: String, refresh: Boolean = false) {
        this.webUrl = url
        agentWeb.urlLoader.loadUrl(url)

        if (refresh)
            // The reload is posted through TaskDispatcher 500 ms later, after loadUrl has been
            // called.
            TaskDispatcher.getInstance().postDelayed({ this.refresh() }, 500)
    }

    fun refresh() {
        agentWeb.urlLoader.reload()
    }
}
