/*
 * Builds web URLs that carry the user's session values as query parameters, parses web data JSON,
 * and opens a chat with a user. getData builds the shared query string, which getUrl,
 * getActivityUrl and getWebUrl attach to the H5 base or a given URL.
 */
package com.velvera.live.api

import app.core.AppGlobals
import app.core.ChatDataSource

import android.content.Context
import android.text.TextUtils

import com.solrenor.im.IMApp
import com.solrenor.im.chat.ChatActivity
import com.solrenor.lib.data.UserData
import com.velvera.live.entity.User
import com.velvera.live.entity.WebData
import com.velvera.live.networks.JsonUtil

object WebUtil {
    private fun getData(): String {
        val user = UserData.user
        val fid = user?.fid
        val customerId = User.id?.toString() ?: ""
        val token = User.token ?: ""
        val pk = AppGlobals.getChannel()
        val fastKey = UserData.fastKey
        val uid = user?.uid
        val language = AppGlobals.getMetaLanguage()
        // Always starts with '?', which getWebUrl drops when the URL already has a query; null
        // values appear as the text "null".
        return StringBuffer("?os=android&").apply {
            append("token=$token&uid=$uid&fastkey=$fastKey&customerId=$customerId&fid=$fid&")
            append("channel=$pk&language=$language")
        }.toString()
    }

    fun getUrl(path: String): String {
        val app = IMApp
        val webH5Url = app.webH5Url
        // Adds a trailing '/' to the stored base, so path "news" yields
        // base/#/news/?os=android&...
        if (webH5Url != null && !webH5Url.endsWith("/")) {
            app.webH5Url = app.webH5Url + "/"
        }
        var hostUrl1 = app.webH5Url + "#/" + path + "/" + getData()
        // An empty path gives base/#/?os=... instead of a double slash.
        if (TextUtils.isEmpty(path)) {
            hostUrl1 = app.webH5Url + "#/" + getData()
        }
        System.out.println("getUrl=========>${hostUrl1.substringBefore('?')}")
        return hostUrl1
    }

    fun getActivityUrl(path: String, id: Int): String {
        return getUrl(path) + "&id=" + id
    }

    fun getWebUrl(url: String?): String {
        return if (url != null && url.contains("?")) {
            val data = getData()
            val start = "?".length
            // Joins with '&': a?x=1 becomes a?x=1&os=android&...
            url + "&" + data.substring(start)
        } else {
            url + getData()
        }
    }


    fun getWebData(data: String?): WebData? {
        if (data.isNullOrEmpty()) return null
        // Returns null on empty input or any parse failure.
        try {
            return JsonUtil.stringToObject(data, WebData::class.java) as WebData
        } catch (_: Exception) {
        }
        return null
    }

    fun goChat(context: Context, sid: Long) {
        val conversationId = AppGlobals.combineIds(sid, UserData.uid)
        val chatUser = ChatDataSource.getInstance().getUser(sid)
        // A cached user supplies the chat title; otherwise user info is requested and the chat
        // opens with an empty name.
        if (chatUser != null) {
            ChatActivity.chat(context, conversationId, chatUser.nickName, false, true)
            return
        } else {
            ChatDataSource.getInstance().requestUserInfo("", sid.toInt(), 0, 0)
        }
        ChatActivity.chat(context, conversationId, "", false, true)
    }
}
