/*
 * Shows one chat inside a fragment, reading the chat id, nickname and a JSON list of automatic
 * entries from its arguments on first use. After the view is created it posts a ChatEvent, hides
 * the title bar, registers for ClosePlay and calls initChat. initChat sets up chatLayout, replaces
 * the screenshot subscription and sets the mention, long-click, status-click and reply listeners.
 * One second after each resume, initChat runs again and the automatic entries become incoming
 * messages. onDestroyView undoes the bus registration and the screenshot subscription.
 */
package com.velvera.live.room.pm

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import androidx.appcompat.app.AppCompatActivity

import app.chat.ChatHelper
import app.chat.ChatManagerKit
import app.core.ChatDataSource
import app.core.TaskDispatcher
import utils.DraftManager
import util.FileUtils
import app.util.MessageFactory
import utils.RxBus
import util.ToastUtils2

import com.solrenor.im.chat.ATSelectUserActivity
import com.solrenor.im.chat.action.ActionUtil
import com.solrenor.im.common.NAskDialog
import com.solrenor.lib.data.ChatInfo
import com.solrenor.lib.data.UserData
import com.solrenor.lib.db.MessageManager
import com.solrenor.lib.entity.Message
import com.solrenor.lib.event.ChatEvent
import com.solrenor.lib.ui.InputLayout
import com.solrenor.lib.ui.action.ActionManager
import com.solrenor.lib.ui.action.MessageAction
import com.solrenor.lib.ui.action.UserLongClickAction
import com.velvera.base.fragment.BaseFragment
import com.velvera.base.util.gone
import com.velvera.base.vm.DefaultViewModel
import com.velvera.live.R
import com.velvera.live.entity.AutomaticallyData
import com.velvera.live.event.ClosePlay
import com.velvera.live.networks.JsonUtil

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import rx.Subscription

import kotlinx.android.synthetic.main.fragment_single_chat.*

import app.message.MessageUtils

class PMFragment : BaseFragment<DefaultViewModel>() {


    /**
     * Decoded only on first access, from the string newInstance stored with
     * JsonUtil.objectToString. addEmptyMessage treats a null or empty result as nothing to add.
     */
    private val automaticallyData by lazy {
        JsonUtil.stringToList(arguments?.getString("automaticallyData"),AutomaticallyData::class.java)
    }
    /**
     * Falls back to 0L when there are no arguments; Bundle.getLong also returns 0 for a missing
     * key.
     */
    private val chatId by lazy {
        arguments?.getLong("chatId") ?: 0L
    }
    private val nickname by lazy {
        // The loading string is used when no nickname was passed; reading it needs the fragment
        // attached to a context.
        arguments?.getString("nickname") ?: getString(com.solrenor.R.string.loading)
    }
    /**
     * Kept so initChat can cancel the previous subscriber before making a new one, and
     * onDestroyView can cancel the last one.
     */
    private var screenshotSubscription: Subscription? = null


    companion object {
        /**
         * A null nickname or list is stored as it is; the lazy fields above handle the missing
         * values.
         */
        fun newInstance(chatId: Long,nickname:String?,automaticallyData:List<AutomaticallyData>?) = PMFragment().apply {
            this.arguments = Bundle().apply {
                putLong("chatId", chatId)
                putString("nickname", nickname)
                putString("automaticallyData",JsonUtil.objectToString(automaticallyData))
            }
        }
    }

    /**
     * Builds one text message per entry, marked as not self and timed in seconds, with uid from
     * ChatHelper.peerIdOf(chatId, UserData.uid). The whole batch goes to addInitialMessages in one
     * call. For example, three entries built in millisecond T get ids T, T+1 and T+2.
     */
    private fun addEmptyMessage(){
        if (!automaticallyData.isNullOrEmpty()){
            val messageList = mutableListOf<Message>()
            for (data in automaticallyData){
                val message = MessageFactory.createTextMessage(data.content)
                message.msgtype = data.type
                message.msgtime = System.currentTimeMillis() / 1000
                message.isSelf = false
                // Every entry in the loop is stamped within the same few milliseconds, so the list
                // position is added to keep each clientkey and id distinct.
                message.clientkey = "auto_" + (System.currentTimeMillis() + messageList.size)
                message.id = System.currentTimeMillis() + messageList.size
                message.uid = ChatHelper.peerIdOf(chatId, UserData.uid)
                messageList.add(message)
            }
            messageList.let { ChatManagerKit.getInstance().addInitialMessages(it) }
        }
    }

    /**
     * Called from onContentViewCreated and again from every delayed resume task, so each step here
     * must tolerate repeating: the screenshot subscriber is cancelled before it is replaced, and
     * the singleton listeners are set again.
     */
    private fun initChat() {
        chatLayout.initDefault()
        val chatInfo = ChatInfo(chatId, false,nickname,false )
        chatLayout.setChatInfo(chatInfo)
        ActionUtil.initAction(activity)
        chatLayout.inputLayout.disableSendFileAction(true)
        // Without this cancel, each call would leave one more RxBus subscriber, and a single
        // screenshot would send the notice once per subscriber.
        screenshotSubscription?.unsubscribe()
        screenshotSubscription = watchScreenshot()
        chatLayout.getInputLayout()
            .setStartActivityListener(object : InputLayout.onStartActivityListener {
                override fun onStartGroupMemberSelectActivity() {
                    // The member picker opens only when ChatHelper.isIntRange(chatId) holds, the
                    // same test that routes sends to the group path. Other chats ignore the
                    // request, and 998 is passed on as the request code.
                    if (!ChatHelper.isIntRange(chatId)) return
                    ATSelectUserActivity.Companion.start(
                        activity as AppCompatActivity,
                        998,
                        chatId
                    )
                }

                // Returns false on every call.
                override fun handleStartGroupLiveActivity(): Boolean {
                    return false
                }
            })
        // Long-pressing a user inserts an @mention for that uid; the view argument is not used.
        UserLongClickAction.getInstance().setUserLongClickListener { view, uid ->
            showAt(
                uid
            )
        }
        // Tapping a message's status offers a resend; requireContext throws if the fragment is
        // detached when the tap arrives.
        MessageAction.getInstance().setStatusClickListener {
            sendMessageAgain(requireContext(), it)
        }
        ActionManager.getInstance().setReplyClickListener {
            showReply(it)
        }
    }

    /**
     * Asks for the chat's screenshot flag; each screenshot then sends the 10006 notice. ChatActivity
     * uses it for its private chats.
     */
    fun watchScreenshot(): Subscription {
        // Requested again each time initChat runs. The notice flag is read when each event
        // arrives, so later changes to it apply without resubscribing.
        MessageUtils.requestScreenshot(chatId)
        return RxBus.getInstance().subscribe {
            if (!ChatDataSource.getInstance().isScreenshotNoticeOn(chatId)) return@subscribe
            val message = MessageFactory.createCustomMessage(
                10006,
                MessageFactory.buildUserContent(UserData.uid, 0), chatId
            )
            // Route: group send when chatId passes isIntRange, private send otherwise.
            if (ChatHelper.isIntRange(chatId)) MessageUtils.sendGroupMessage(
                message
            ) else MessageUtils.sendPrivateMessage(message)
        }
    }

    /** Also ChatActivity's resend of a failed message. */
    fun sendMessageAgain(context: Context, message: Message) {
        // Only the positive button acts. Types 15, 4, 3 and 2 are rebuilt from their local file
        // path through the matching ChatHelper create call; voice keeps its time, and video keeps
        // time, width, height and size. If the path is empty, only the message_delete toast shows,
        // although the old copy has already been removed. Every other type is resent as the same
        // object, trying chat room, then group, then private.
        NAskDialog.show(context, context.getString(com.solrenor.R.string.title_unsubscribe_anchor),
            context.getString(com.solrenor.R.string.reSendMessage), object : NAskDialog.Callback {
                override fun onPositive() {
                    // Both removals use message.id, so they must run before the id is cleared
                    // below. The cleared id and clientkey then make the resend count as a new
                    // message.
                    MessageManager.getInstance().removeMessageById(message.id)
                    ChatManagerKit.getInstance().removeMessageById(message.chatkey, message.id)
                    message.id = null
                    message.clientkey = null
                    if (message.msgtype == 15) {
                        val info = message.messageInfo
                        if (!TextUtils.isEmpty(info.path)) ChatHelper.createDocumentMessage(
                            FileUtils.toUri(
                                info.path
                            )
                        ) else ToastUtils2.toastMessage(com.solrenor.R.string.message_delete)
                        return
                    } else if (message.msgtype == 4) {
                        val info = message.messageInfo
                        if (!TextUtils.isEmpty(info.path)) ChatHelper.createImageMessage(
                            FileUtils.toUri(
                                info.path
                            )
                        ) else ToastUtils2.toastMessage(com.solrenor.R.string.message_delete)
                        return
                    } else if (message.msgtype == 3) {
                        val info = message.messageInfo
                        if (!TextUtils.isEmpty(info.path)) ChatHelper.createVideoMessage(
                            FileUtils.toUri(
                                info.path
                            ), info.time, info.width, info.height, info.size
                        ) else ToastUtils2.toastMessage(com.solrenor.R.string.message_delete)
                        return
                    } else if (message.msgtype == 2) {
                        val info = message.messageInfo
                        if (!TextUtils.isEmpty(info.path)) ChatHelper.createVoiceMessage(
                            FileUtils.toUri(
                                info.path
                            ), info.time
                        ) else ToastUtils2.toastMessage(com.solrenor.R.string.message_delete)
                        return
                    }
                    val chatInfo = ChatManagerKit.getInstance().chatInfo
                    // The chat-room test reads the current ChatManagerKit chat, not the message,
                    // and takes precedence over the chatkey test.
                    if (chatInfo != null && chatInfo.isChatRoom) {
                        MessageUtils.sendChatRoomMessage(message)
                        return
                    }
                    if (ChatHelper.isIntRange(
                            message.chatkey
                        )
                    ) {
                        MessageUtils.sendGroupMessage(message)
                        return
                    }
                    MessageUtils.sendPrivateMessage(message)
                }

                override fun onNegative() {}
            })
    }

    private fun showAt(uid: Int) {
        // An unknown uid returns without touching the input.
        val user = ChatDataSource.getInstance().getUser(uid.toLong()) ?: return
        var alias: String? = ChatDataSource.getInstance().getAliasOrNickName(uid)
        // A stored alias wins and is copied onto user.alias; a null or empty alias falls back to
        // nickName. For example, alias "" with nickName "Ann" appends "@Ann ".
        if (alias == null || alias.isEmpty()) alias = user.nickName else user.alias = alias
        ChatManagerKit.getInstance().addUser(user)
        chatLayout.inputLayout.inputText.append("@$alias ")
        // The keyboard is shown 200 ms later rather than at once, the same delay used by the reply
        // helper below.
        TaskDispatcher.getInstance().postDelayed(
            { chatLayout.inputLayout.showSoftInput() },
            200
        )
    }

    private fun showDraft() {
        val content = DraftManager.getDraft(chatId)
        if (content?.isNotEmpty() == true) {
            chatLayout.inputLayout.inputText.append(content)
            TaskDispatcher.getInstance().postDelayed(
                { chatLayout.inputLayout.showSoftInput() },
                200
            )
        }
    }

    private fun showReply(msg: Message) {
        // The result of getMemberDisplayName(uid, chatId) becomes the nickname shown in the reply
        // preview.
        msg.nickname = ChatDataSource.getInstance().getMemberDisplayName(msg.uid, chatId)
        // The reply is set before the text input is reset, and the keyboard follows after the same
        // 200 ms delay.
        chatLayout.inputLayout.setReply(msg)
        chatLayout.inputLayout.resetTextInput()
        TaskDispatcher.getInstance().postDelayed(
            { chatLayout.inputLayout.showSoftInput() },
            200
        )
    }

    override fun getContentLayout(): Int {
        return R.layout.fragment_single_chat
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onContentViewCreated(view: View?) {
        super.onContentViewCreated(view)
        // The shared ChatEvent instance is posted before the chat is set up.
        EventBus.getDefault().post(ChatEvent.getInstance())
        gone(chatLayout.titleBar)

        // Registered here and unregistered in onDestroyView, so ClosePlay events only arrive
        // while chatLayout exists.
        EventBus.getDefault().register(this)
        initChat()
    }

    override fun onDestroy() {
        super.onDestroy()
    }
    /**
     * Undoes the registration from onContentViewCreated and cancels the screenshot subscriber, so
     * screenshots stop sending notices once the view is gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
        screenshotSubscription?.unsubscribe()
        screenshotSubscription = null
    }


    /**
     * Delivered on the main thread because it touches chatLayout. It detaches the chat info, calls
     * clearDraft (which takes no chat id) and refreshes this chatId's conversation.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventClose(event: ClosePlay) {
        chatLayout.setChatInfo(null)
        DraftManager.clearDraft()
        ChatDataSource.getInstance().refreshConversation(chatId)
    }
    override fun onResume() {
        super.onResume()
        // Runs one second after every resume, not just the first, so initChat re-registers the
        // RxBus subscriber and listeners each time; addEmptyMessage hands the auto messages to the
        // new, empty chat again.
        TaskDispatcher.getInstance().postDelayed({
            // Skips the work if the fragment was paused, or its view destroyed, during the
            // one-second delay.
            if (isResumed && chatLayout != null) {
                initChat()
                addEmptyMessage()
            }
        }, 1000)
    }


}
