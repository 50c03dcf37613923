package com.solrenor.im.chat

import android.content.Context
import android.content.Intent
import android.database.ContentObserver
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.text.TextUtils
import androidx.appcompat.app.AppCompatActivity
import app.chat.ChatHelper
import app.chat.ChatManagerKit
import app.core.ChatDataSource
import app.core.TaskDispatcher
import app.message.MessageUtils
import com.solrenor.im.chat.action.ActionUtil
import com.solrenor.im.detail.ChatDetailActivity
import com.solrenor.im.groupdetail.ChatGroupDetailActivity
import com.solrenor.im.groupdetail.ChatRoomDetailActivity
import com.solrenor.lib.data.ChatInfo
import com.solrenor.lib.data.UserData
import com.solrenor.lib.ui.ChatLayout
import com.solrenor.lib.ui.InputLayout
import com.solrenor.lib.ui.action.ActionManager
import com.solrenor.lib.ui.action.MessageAction
import com.solrenor.lib.ui.action.UserLongClickAction
import com.velvera.live.room.pm.PMFragment
import rx.Subscription
import utils.RxBus

/**
 * The one-to-one, group and chat room screen. It shows the conversation's messages from the local
 * database (ChatLayout through ChatManagerKit) and sends what the input row gives through the IM
 * socket. Private chat ids combine both users' ids; group ids lie below Int.MAX_VALUE.
 */
class ChatActivity : AppCompatActivity() {

    private val chatId by lazy { intent.getLongExtra(EXTRA_CHAT_ID, 0L) }
    private val chatTitle by lazy { intent.getStringExtra(EXTRA_TITLE) ?: "" }
    private val isChatRoom by lazy { intent.getBooleanExtra(EXTRA_CHAT_ROOM, false) }
    private val showDetail by lazy { intent.getBooleanExtra(EXTRA_SHOW_DETAIL, true) }
    private val isGroup by lazy { !isChatRoom && ChatHelper.isIntRange(chatId) }
    private lateinit var chatLayout: ChatLayout
    /** The live room's private chat, whose resend and screenshot notice this screen uses. */
    private val pm by lazy { PMFragment.newInstance(chatId, chatTitle, null) }
    private var screenshots: Subscription? = null
    /** A new picture whose name says it is a screenshot is reported on the RxBus. */
    private val screenshotObserver = object : ContentObserver(Handler(Looper.getMainLooper())) {
        override fun onChange(selfChange: Boolean, uri: Uri?) {
            val name = try {
                uri?.let { contentResolver.query(it, arrayOf(MediaStore.MediaColumns.DISPLAY_NAME), null, null, null) }
                    ?.use { if (it.moveToFirst()) it.getString(0) else null }
            } catch (e: RuntimeException) {
                null
            }
            if (name?.contains("screenshot", true) == true) RxBus.getInstance().post(uri)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        chatLayout = ChatLayout(this)
        setContentView(chatLayout)
        chatLayout.initDefault()
        if (isChatRoom) {
            MessageUtils.joinChatroom(chatId.toInt())
        }
        chatLayout.setChatInfo(ChatInfo(chatId, isGroup, chatTitle, isChatRoom))
        ActionUtil.initAction(this)
        chatLayout.titleBar.setOnClickListener { openDetail() }
        chatLayout.inputLayout.setStartActivityListener(object : InputLayout.onStartActivityListener {
            override fun onStartGroupMemberSelectActivity() {
                ATSelectUserActivity.Companion.start(this@ChatActivity, REQUEST_AT, chatId)
            }

            override fun handleStartGroupLiveActivity(): Boolean = false
        })
        UserLongClickAction.getInstance().setUserLongClickListener { _, uid ->
            if (isGroup) mention(uid, true)
        }
        MessageAction.getInstance().setStatusClickListener { pm.sendMessageAgain(this, it) }
        if (!isGroup && !isChatRoom) {
            screenshots = pm.watchScreenshot()
            contentResolver.registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, screenshotObserver)
        }
        ActionManager.getInstance().setReplyClickListener { message ->
            message.nickname = ChatDataSource.getInstance().getMemberDisplayName(message.uid, chatId)
            chatLayout.inputLayout.setReply(message)
            chatLayout.inputLayout.resetTextInput()
            TaskDispatcher.getInstance().postDelayed({ chatLayout.inputLayout.showSoftInput() }, 200)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        screenshots?.unsubscribe()
        contentResolver.unregisterContentObserver(screenshotObserver)
        if (ChatManagerKit.getInstance().chatInfo?.chatId == chatId) {
            chatLayout.setChatInfo(null)
        }
        if (isChatRoom) {
            MessageUtils.quitChatroom(chatId.toInt())
        }
    }

    private fun openDetail() {
        if (!showDetail) return
        when {
            isChatRoom -> ChatRoomDetailActivity.Companion.start(this, chatId)
            isGroup -> ChatGroupDetailActivity.Companion.chat(this, chatId, chatTitle)
            else -> ChatDetailActivity.Companion.start(
                this, chatId, ChatHelper.peerIdOf(chatId, UserData.uid).toLong()
            )
        }
    }

    /**
     * Puts "@name " of a group member into the input; typed is true when the "@" is not typed yet.
     */
    private fun mention(uid: Int, typed: Boolean) {
        val user = ChatDataSource.getInstance().getUser(uid.toLong()) ?: return
        var alias: String? = ChatDataSource.getInstance().getAliasOrNickName(uid)
        if (alias.isNullOrEmpty()) alias = user.nickName else user.alias = alias
        ChatManagerKit.getInstance().addUser(user)
        chatLayout.inputLayout.inputText.append((if (typed) "@" else "") + alias + " ")
        TaskDispatcher.getInstance().postDelayed({ chatLayout.inputLayout.showSoftInput() }, 200)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (chatLayout.inputLayout.handleActivityResult(requestCode, resultCode, data)) return
        if (requestCode == REQUEST_AT) {
            if (data?.extras?.getInt("atAll", 0) == 1) {
                chatLayout.inputLayout.setAtAll(true)
                chatLayout.inputLayout.inputText.append(getString(com.solrenor.R.string.at_all) + " ")
                return
            }
            val uid = data?.extras?.getInt("uid", 0) ?: 0
            if (uid != 0) mention(uid, false)
            return
        }
        ActionUtil.handleActionActionResult(requestCode, resultCode, data)
    }

    companion object {
        private const val EXTRA_CHAT_ID = "chatId"
        private const val EXTRA_TITLE = "title"
        private const val EXTRA_CHAT_ROOM = "isChatRoom"
        private const val EXTRA_SHOW_DETAIL = "showDetail"
        private const val REQUEST_AT = 998

        fun chat(context: Context, chatId: Long, title: String?) {
            chat(context, chatId, title, false, true)
        }

        fun chat(context: Context, chatId: Long, title: String?, isChatRoom: Boolean) {
            chat(context, chatId, title, isChatRoom, true)
        }

        fun chat(context: Context, chatId: Int, title: String?, isChatRoom: Boolean) {
            chat(context, chatId.toLong(), title, isChatRoom, true)
        }

        /**
         * showDetail false leaves out the title's link to the chat's detail screen (the customer
         * service chat).
         */
        fun chat(context: Context, chatId: Long, title: String?, isChatRoom: Boolean, showDetail: Boolean) {
            val intent = Intent(context, ChatActivity::class.java)
            intent.putExtra(EXTRA_CHAT_ID, chatId)
            intent.putExtra(EXTRA_TITLE, if (TextUtils.isEmpty(title)) "" else title)
            intent.putExtra(EXTRA_CHAT_ROOM, isChatRoom)
            intent.putExtra(EXTRA_SHOW_DETAIL, showDetail)
            if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
