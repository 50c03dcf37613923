/*
 * Runs the chat panel of a room screen: it joins the chat room whose id comes from the hosting
 * RoomActivity, shows history and live messages in one RecyclerView, and sends text typed into
 * etChat or received as a DanmuEvent. Incoming data arrives through the view model's message
 * LiveData and several EventBus subscriptions, which are attached in onContentViewCreated and
 * detached in onDestroyView, so those two methods must stay paired. chatRoomId is the shared state
 * most calls read for joining, loading history, sending and filtering events. Locally built ad and
 * welcome entries go into the same adapter as server messages and are told apart by msgtype.
 */
package com.velvera.live.room.chat

import android.annotation.SuppressLint
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.chat.ChatHelper
import app.chat.RichTextHelper
import app.core.AppGlobals
import app.core.ChatDataSource
import app.core.TaskDispatcher
import app.res2.ColorRes
import app.upload.GsonProvider
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.ToastUtils
import com.solrenor.im.IMApp
import com.solrenor.im.common.NAskDialog
import com.solrenor.im.conversion.MessageFragment
import com.solrenor.lib.data.Emoji
import com.solrenor.lib.data.MessageAd
import com.solrenor.lib.entity.EntityUtil
import com.solrenor.lib.entity.Message
import com.solrenor.lib.event.AdMessageEvent
import com.solrenor.lib.event.ChatRoomDelMsgEvent
import com.solrenor.lib.event.ChatRoomHistoryMsgEvent
import com.solrenor.lib.event.ChatRoomJoinEvent
import com.solrenor.lib.event.ChatRoomMessageEventError
import com.solrenor.lib.event.MessageEvent
import com.solrenor.lib.event.NetEvent
import com.solrenor.lib.event.RoomJoinNtyEvent
import com.solrenor.lib.ui.face.FaceAdapter
import com.solrenor.lib.ui.face.FacePagerAdapter
import com.google.gson.JsonObject
import com.velvera.base.fragment.BaseFragment
import com.blankj.utilcode.util.ClipboardUtils
import com.velvera.base.util.gone
import com.velvera.base.util.isVisible
import com.velvera.base.util.toInt
import com.velvera.base.util.visible
import com.velvera.base.widget.AutoText
import com.velvera.live.R
import com.velvera.live.api.GlobalViewModel
import com.velvera.live.entity.ServerConfig
import com.velvera.live.entity.ShareConfig
import com.velvera.live.entity.User
import com.velvera.live.event.DanmuEvent
import com.velvera.live.room.RoomActivity
import com.velvera.live.widget.FadeInView
import com.blankj.utilcode.util.KeyboardUtils as KeyboardUtil
import color.ColorResolver
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.ArrayList
import java.util.LinkedList

/**
 * Fragment for the room chat; it is its own keyboard, text, face-panel, permission and adapter
 * callback, so each listener interface below routes back into this instance.
 */
class ChatFragment : BaseFragment<ChatViewModel>(), KeyboardUtil.OnSoftInputChangedListener, MessageAdapter.LoadHistoryListener, FaceAdapter.OnFaceClickListener, TextWatcher, ChatRoomMessageAdapter.Callback, PermissionUtils.SimpleCallback {
    /**
     * Read from the arguments set by newInstance; it falls back to 0 when the fragment was created
     * without arguments.
     */
    private val userId by lazy {
        arguments?.getLong("userId") ?: 0L
    }
    /**
     * The view lookups are lazy and use requireView, so they must not be touched before the view
     * exists or after it is destroyed.
     */
    private val etChat by lazy { requireView().findViewById<EditText>(R.id.etChat) }
    private val buttonSend by lazy { requireView().findViewById<View>(R.id.buttonSend) }
    private val buttonEmotion by lazy { requireView().findViewById<View>(R.id.buttonEmotion) }
    private val panel by lazy { requireView().findViewById<View>(R.id.panel) }
    private val facePanel by lazy { requireView().findViewById<ViewPager2>(R.id.facePanel) }
    private val lvDot by lazy { requireView().findViewById<CardView>(R.id.lvDot) }
    private val tvCount by lazy { requireView().findViewById<TextView>(R.id.tvCount) }
    private val buttonOperation by lazy { requireView().findViewById<ImageView>(R.id.buttonOperation) }
    private val lvPrivateChat by lazy {
        requireView().findViewById<View>(R.id.lvPrivateChat)
    }

    private val facePagerAdapter by lazy {
        FacePagerAdapter(this)
    }
    private val iconsAdapter: LiveActivityAdapter by lazy(ChatFragmentIconsAdapterClosure2)


    /**
     * Built once and wired back to this fragment, so item clicks, history loading and the adapter
     * callback all reach the methods here.
     */
    private val messageAdapter by lazy {
        getAdapter().apply {
            loadHistoryListener = this@ChatFragment
        }
    }

    private val living by lazy {
        (activity as? RoomActivity)?.living ?: true
    }

    private val freeId by lazy {
        (activity as? RoomActivity)?.freeId
    }

    private val marqueeText by lazy {
        (activity as? RoomActivity)?.marqueeText
    }

    private val liveId by lazy {
        (activity as? RoomActivity)?.liveId
    }

    private val matchType by lazy {
        (activity as? RoomActivity)?.matchType
    }

    private val matchId by lazy {
        (activity as? RoomActivity)?.matchId
    }

    private var aUtils: FlipperViewUtil? = null

    /**
     * Runs for each live message: it appends the message, re-checks the welcome entry, and only
     * auto-scrolls when the user is already near the bottom.
     */
    private val messageObserver by lazy {
        Observer<Message> {
            messageAdapter.addMessage(it)
            addWelMessage()
            if (checkIfScrollToBottom()) {
                scrollToBottom()
            }
            // Messages sent by the logged-in user also notify the view model through
            // userLookOrSend.
            if (it?.isSelf!! && User.isLogin()) {
                viewModel.userLookOrSend()
            }
            // Type 1 messages are also shown as bullet chat on the activity, after their content
            // passes through GlobalViewModel.secretContent.
            if (it.msgtype == 1) {
                val s = GlobalViewModel.secretContent(it.content)
                (activity as? RoomActivity)?.showBulletChat(s)
            }
        }
    }

    private fun notLiving() = false

    /**
     * Wraps an ad as a local message of type 19 whose content is the ad's fields as JSON; the item
     * click handler later reads that JSON back to open the url.
     */
    private fun addAdMessage(ad: MessageAd) {
        val message = Message()
        message.msgtype = 19
        val json = JsonObject()
        json.addProperty("adType", ad.adType)
        json.addProperty("title", ad.title)
        json.addProperty("content", ad.content)
        json.addProperty("img", ad.img)
        json.addProperty("url", ad.url)

        message.content = json.toString()

        message.msgtime = System.currentTimeMillis()
        message.chatmsgno = message.msgtime.toInt()

        messageAdapter.addMessage(message)

        if (checkIfScrollToBottom()) {
            scrollToBottom()
        }
    }

    /**
     * Adds the room's private ad as a chat entry only when private_status is 1 and private_info
     * has text; with no marquee data nothing happens.
     */
    private fun addMarqueeText() {
        val marquee = marqueeText ?: return
        if (marquee.private_status == 1 && !TextUtils.isEmpty(
                marquee.private_info
            )
        ) {
            val ad = MessageAd()
            ad.adType = 1
            ad.content = marquee.private_info
            ad.img = marquee.private_img
            ad.title = marquee.private_title
            ad.url = marquee.private_url
            addAdMessage(ad)
        }
    }

    /**
     * Appends a welcome entry, type 10012 holding the marquee as JSON, when room ads are enabled
     * and none is among the latest messages, so one reappears roughly every adInterval messages.
     */
    private fun addWelMessage() {
        val marquee = marqueeText ?: return
        if (marquee.room_ad_status == 1) {
            val serverConfig = GlobalViewModel.serverConfig.value as? ServerConfig
            // chat_ad_interval from the server config sets the spacing; 8 is used when the config
            // or value is missing.
            val adInterval = serverConfig?.chat_ad_interval ?: 8

            var hasWelMessage = false
            val list = messageAdapter.data
            // Only the last adInterval + 1 messages are checked for an existing welcome message
            for (i in list.size - 1 downTo maxOf(list.size - adInterval - 1, 0)) {
                val msg = list.getOrNull(i)
                if (msg?.msgtype == 10012) {
                    hasWelMessage = true
                    break
                }
            }
            if (!hasWelMessage) {
                val message = Message()
                message.msgtype = 10012
                message.content = GsonProvider.getGson().toJson(marquee)

                message.msgtime = System.currentTimeMillis()
                message.chatmsgno = message.msgtime.toInt()
                messageAdapter.addMessage(message)
            }
        }
    }

    /**
     * Treats the list as near the bottom when at most five items lie below the visible ones: with
     * 10 visible children, first visible 85 and 100 items, 10 + 85 + 5 = 100 passes; with first
     * visible 80 it fails and the list stays where the user scrolled.
     */
    private fun checkIfScrollToBottom(): Boolean {
        val manager = requireView().findViewById<RecyclerView>(R.id.rvMessages).layoutManager as LinearLayoutManager
        val childCount = manager.childCount
        return childCount + manager.findFirstVisibleItemPosition() + 5 >= manager.itemCount
    }

    /**
     * Starts at 0 and is set from the activity in onContentViewCreated; observe() may later
     * replace it with the view model's value.
     */
    private var chatRoomId = 0

    /**
     * Rejoins the room each time the view model reports a successful login; false values are
     * ignored.
     */
    private val loginSuccessObserver by lazy {
        Observer<Boolean> {
            if (it) {
                loginSuccess()
            }
        }
    }

    private fun observe() {
        // A new room id from the view model replaces the current one and joins that room right
        // away.
        viewModel.chatRoomId.observe(this) {
            chatRoomId = it.toInt()
            viewModel.joinRoom(chatRoomId)
        }

        viewModel.nickname.observe(this) {
            // Entering the chat room uses whatever chatRoomId holds when the nickname arrives.
            viewModel.enterChatRoom(it, chatRoomId.toString())
        }

        IMApp.memberIn.observe(this) {
            // Scrolls only when the member-in notice belongs to this room, compared by the pair's
            // second value.
            if (it?.second.toInt() == chatRoomId) {
                scrollToBottom()
            }
        }

        // The activity icon row is shown only when the list is non-empty.
        viewModel.liveActivity.observe(this) {
            iconsAdapter.data = it
            if (it.isNotEmpty()) {
                requireView().findViewById<LinearLayout>(R.id.lvIcons).visible()
            } else {
                requireView().findViewById<LinearLayout>(R.id.lvIcons).gone()
            }
        }
    }

    private fun loginSuccess() {
        viewModel.joinRoom(chatRoomId)
    }

    private fun getAdapter(): MessageAdapter {
        return ChatRoomMessageAdapter().apply {
            callback = this@ChatFragment
        }
    }

    /**
     * Stores the text before each edit so afterTextChanged can tell whether the string really
     * changed.
     */
    override fun beforeTextChanged(
        s: CharSequence?,
        start: Int,
        count: Int,
        after: Int
    ) {
        beforeText = s.toString()
    }

    override fun onTextChanged(
        s: CharSequence?,
        start: Int,
        before: Int,
        count: Int
    ) {
    }

    private var beforeText = ""

    /**
     * Re-renders faces only when the string differs from before the edit, so an edit that leaves
     * the same text does not run the rewrite again.
     */
    override fun afterTextChanged(p0: Editable?) {
        if (!TextUtils.equals(beforeText, etChat.text.toString())) {
            val a = ColorResolver.getColor(ColorRes.chatText)
            RichTextHelper.setFaceText(
                etChat,
                etChat.text.toString(),
                true,
                a
            )
        }

        // With the wallet off, the send button was made visible in onContentViewCreated and is
        // left that way; otherwise it follows whether the field has text.
        if (giftDisable()) {
            return
        }

        if (etChat.length() > 0) {
            buttonSend.visible()
        } else {
            buttonSend.gone()
        }
    }

    /**
     * True unless the shared config reports walletStatus 1; a missing config or value counts as 0,
     * so it reads as disabled.
     */
    private fun giftDisable(): Boolean {
        val config = GlobalViewModel.shareConfig.value as? ShareConfig
        return !(config?.walletStatus ?: 0 == 1)
    }

    override fun getContentLayout() = R.layout.fragment_living_chat

    @SuppressLint("ClickableViewAccessibility")
    override fun onContentViewCreated(view: View) {
        super.onContentViewCreated(view)
        // The room id is read first, so the joinRoom and requestChatRoomHistory calls below use
        // this value rather than the default 0.
        chatRoomId = (activity as? RoomActivity)?.chatRoomId.toInt()
        // Returns true for every editor action, so the IME never handles actions itself; only
        // IME_ACTION_SEND sends.
        etChat.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                send(etChat.text?.toString())
            }
            true
        }
        etChat.setOnClickListener {
            if (notLiving()) {
                return@setOnClickListener
            }
            // The 200 ms delay lets the keyboard open before the list is scrolled to its last
            // item.
            TaskDispatcher.getInstance().postDelayed({ scrollToBottom() }, 200)
        }
        etChat.addTextChangedListener(this)
        buttonSend.setOnClickListener {
            send(etChat.text?.toString())
        }
        buttonEmotion.setOnClickListener {
            if (notLiving()) {
                return@setOnClickListener
            }
            if (facePanel.isVisible) {
                hidePanel()
            } else {
                showFacePanel()
            }
        }
        // Touching the message list closes the keyboard and face panel, and returning false lets
        // the list still scroll.
        requireView().findViewById<RecyclerView>(R.id.rvMessages).setOnTouchListener { _, _ ->
            hidePanel()
            false
        }
        requireView().findViewById<RecyclerView>(R.id.rvIcons).adapter =
            iconsAdapter
        requireView().findViewById<RecyclerView>(R.id.rvMessages).adapter =
            messageAdapter
        facePanel.adapter = facePagerAdapter

        // observeForever is not tied to a lifecycle, so onDestroyView must remove both observers
        // or they keep the fragment alive and fire after its view is gone.
        viewModel.message.observeForever(messageObserver)
        viewModel.loginSuccess.observeForever(loginSuccessObserver)

        viewModel.registerMessageListener()
        observe()
        login()

        // With the wallet off the send button stays visible; otherwise it is hidden until text is
        // typed, and gift data is requested.
        if (giftDisable()) {
            buttonSend.visible()
        } else {
            buttonSend.gone()
            GlobalViewModel.getGift()
        }

        // Registered after the adapters are set, since subscribers such as the history handler
        // write straight into messageAdapter.
        EventBus.getDefault().register(this)

        val list = LinkedList<AutoText>()

        aUtils = FlipperViewUtil(
            requireContext(), requireView().findViewById(R.id.viewFlipper), list
        )

        requireView().findViewById<ConstraintLayout>(R.id.chatBack).setOnClickListener {
            hidePanel()
        }

        // The loading overlay stays up until a RoomJoinNtyEvent or a NetEvent with another status
        // hides it.
        requireView().findViewById<LinearLayout>(R.id.loadingLayout).visible()
        (requireView().findViewById<ImageView>(R.id.animLoading).drawable as? AnimationDrawable)?.start()
        ChatDataSource.getInstance().requestChatRoomHistory(chatRoomId)

        // Clicking a type 19 ad entry opens its url when one is set; every click also closes the
        // panels.
        messageAdapter.setOnItemClickListener { view, position ->
            hidePanel()
            val message: Message? =
                messageAdapter.data.getOrNull(position)
            if (message != null) {
                if (message.msgtype == 19) {
                    val entity = EntityUtil.getAdMessage(message.content)
                    if (!TextUtils.isEmpty(entity.url)) {
                        ChatHelper.openUrl(view.context, entity.url)
                    }
                }
            }
        }

        // Long press copies type 1 text to the clipboard, or saves the image url of a type 4
        // message, asking for storage permission if needed.
        messageAdapter.setOnItemLongClickListener { view, position ->
            val message = messageAdapter.data.getOrNull(position)
            if (message != null) {
                if (message.msgtype == 1) {
                    ClipboardUtils.copyText(message.content)
                    ToastUtils.showShort(R.string.messageCopyed)
                } else if (message.msgtype == 4) {
                    message.messageInfo?.apply {
                        saveToGallery(url, true)
                    }
                }
                hidePanel()
            }
        }

        // The private chat entry is shown only when freeId is set and the server config enables
        // private chat.
        lvPrivateChat.visibility =
            if (freeId != null && (GlobalViewModel.serverConfig.value as? ServerConfig)?.isHasPrivate == 1) View.VISIBLE else View.GONE

        buttonOperation.setOnClickListener {
            MessageFragment.start(it.context)
        }

        viewModel.loadLiveActivity()
        val serverConfig = GlobalViewModel.serverConfig.value as? ServerConfig
        if (serverConfig?.isHasPrivate == 1) {
            // Existing observers are removed first so the unread badge has one observer even if
            // this runs again for a new view.
            IMApp.unreadCount.removeObservers(this)
            IMApp.unreadCount.observe(this) {
                if (it > 0) {
                    lvDot.visible()
                    tvCount.text = "$it"
                } else {
                    lvDot.gone()
                }
            }
        }
    }

    /**
     * Closes the keyboard and both panel views; panel is the container whose height matches the
     * keyboard.
     */
    private fun hidePanel() {
        KeyboardUtil.hideSoftInput(etChat)
        panel.gone()
        facePanel.gone()
    }

    private fun login() {
        viewModel.joinRoom(chatRoomId)
    }

    /**
     * The action is logged before any check, so rejected sends are logged too.
     */
    private fun send(s: String?) {
        GlobalViewModel.logAction(14, userId.toInt(), chatRoomId.toLong())
        if (notLiving()) {
            return
        }
        val login = User.isLogin()
        if (!login) {
            val serverConfig =
                GlobalViewModel.serverConfig.value as? ServerConfig
            // Guests cannot send when is_tourists_chat is 2; any other value lets them through.
            if (serverConfig?.is_tourists_chat == 2) {
                return
            }
        }
        if (s.isNullOrEmpty()) {
            return
        }
        val serverConfig = GlobalViewModel.serverConfig.value as? ServerConfig
        // chat_interval_time is passed to IMApp.chatEnable, which decides whether enough time has
        // passed; a missing config uses 0.
        val delay = serverConfig?.chat_interval_time ?: 0
        val imapp = IMApp
        if (!imapp.chatEnable(delay)) {
            ToastUtils.showShort(R.string.disable_chat)
            return
        }
        // After a send the field is cleared and IMApp.disableChat is called so the next send is
        // checked against the interval again.
        viewModel.sendGroupTextMessage(chatRoomId, s)
        etChat.setText("")
        imapp.disableChat()
    }

    /**
     * Registered in onResume and removed in onPause, so keyboard changes are only seen while the
     * fragment is in front.
     */
    override fun onSoftInputChanged(height: Int) {
        if (height > 0) {
            onKeyboardShow(height)
        } else {
            onKeyboardHide()
        }
    }

    /**
     * Sizes the panel to the keyboard height so the face panel later opens in the same space; both
     * stay hidden while the keyboard is up.
     */
    private fun onKeyboardShow(height: Int) {
        val layoutParams = panel.layoutParams
        layoutParams.height = height
        panel.layoutParams = layoutParams
        panel.gone()
        facePanel.gone()
    }

    /**
     * If the face panel is open the keyboard closed to make room for it, so the panel container is
     * kept.
     */
    private fun onKeyboardHide() {
        if (!facePanel.isVisible) {
            panel.gone()
        }
    }

    private fun showFacePanel() {
        KeyboardUtil.hideSoftInput(etChat)
        panel.visible()
        facePanel.visible()
    }

    /**
     * Inserts the face's filter text at the cursor, then re-renders the field so faces are drawn
     * with the chat text color.
     */
    override fun clickFace(face: Emoji) {
        val start = etChat.selectionStart
        val content = etChat.text
        content.insert(start, face.filter)
        val a = ColorResolver.getColor(ColorRes.chatText)
        RichTextHelper.setFaceText(
            etChat, content.toString(), true, a
        )
    }

    /**
     * Backspace for the face keyboard: a face token ending at the cursor is removed whole,
     * otherwise one character is. For "hi[smile]" with the cursor at 9, the scan finds '[' at 2
     * and removes 2 to 9 if RichTextHelper.isFace accepts "[smile]".
     */
    override fun delete() {
        val start = etChat.selectionStart
        val content = etChat.text
        if (start <= 0) {
            return
        }
        if (content[start - 1] == ']') {
            var i = start - 2
            while (i >= 0) {
                if (content[i] == '[') {
                    if (RichTextHelper.isFace(
                            content.subSequence(
                                i, start
                            ).toString()
                        )
                    ) {
                        content.delete(i, start)
                        return
                    } else {
                        // The scan stops at the nearest '['; if that span is not a face, only the
                        // single ']' is deleted.
                        break
                    }
                }
                i--
            }
        }
        content.delete(start - 1, start)
    }

    /**
     * Leaves the room and detaches every listener attached in onContentViewCreated before the view
     * goes away.
     */
    override fun onDestroyView() {
        viewModel.exitRoom()
        viewModel.unregisterMessageListener()
        viewModel.message.removeObserver(messageObserver)
        viewModel.loginSuccess.removeObserver(loginSuccessObserver)
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
        aUtils?.stop()
    }

    override fun onResume() {
        super.onResume()
        activity?.window?.let { KeyboardUtil.registerSoftInputChangedListener(it, this) }
    }

    override fun onPause() {
        activity?.window?.let { KeyboardUtil.unregisterSoftInputChangedListener(it) }
        super.onPause()
    }

    override fun createViewModel(): ChatViewModel {
        return ChatViewModel()
    }

    /**
     * Remembers the last requested image so onGranted can retry the save after the permission
     * result.
     */
    private var image: String? = null

    /**
     * Saves at once if write permission is granted; otherwise it asks only when allowPermission is
     * true, which stops onGranted from asking again.
     */
    override fun saveToGallery(image: String?, allowPermission: Boolean) {
        this.image = image
        if (image.isNullOrEmpty()) {
            return
        }
        if (PermissionUtils.isGranted("android.permission.WRITE_EXTERNAL_STORAGE")) {
            viewModel.saveToGallery(image)
        } else {
            if (allowPermission) {
                PermissionUtils.permission("STORAGE").callback(this).request()
            }
        }
    }

    override fun onGranted() {
        saveToGallery(image, false)
    }

    override fun onDenied() {
        //拒絕權限回調
    }

    override fun loadHistory(message: Message) {
    }

    /**
     * Only ads of type 1 for this room are added to the chat.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAdMessageEvent(event: AdMessageEvent) {
        if (chatRoomId == event.roomKey && event.messageAd.adType == 1) {
            addAdMessage(event.messageAd)
        }
    }

    /**
     * Type 22 history messages are kept only when their channel list contains this app's channel;
     * all other types pass.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventHistoryMessage(messageEvent: ChatRoomHistoryMsgEvent) {
        val messageList = ArrayList<Message>()
        for (message in messageEvent.messageList) {
            if (message.msgtype == 22) {
                val channelId = AppGlobals.getChannel().toInt()
                val entity = EntityUtil.getChannelMessage(message.content)
                if (!entity.channel.contains(channelId)) {
                    continue
                }
            }

            messageList.add(message)
        }
        messageAdapter.addHistory(messageList)

        // The welcome and marquee entries are appended after history so they sit at the end of the
        // loaded list.
        addWelMessage()
        addMarqueeText()

        scrollToBottom()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventJoinRoom(messageEvent: ChatRoomJoinEvent) {
        // The join action code follows matchType: 1 gives 19, 2 gives 20, and anything else,
        // including null, gives 18.
        var action = 0
        when {
            matchType == 1 -> {
                action = 19
            }
            matchType == 2 -> {
                action = 20
            }
            else -> {
                action = 18
            }
        }
        GlobalViewModel.logAction(
            action,
            userId.toInt(),
            chatRoomId.toLong(),
            matchType ?: 0,
            matchId ?: "",
            liveId
        )
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventJoinNty(ntyEvent: RoomJoinNtyEvent) {
        // A join notice ends the loading state shown in onContentViewCreated.
        requireView().findViewById<LinearLayout>(R.id.loadingLayout).gone()
        (requireView().findViewById<ImageView>(R.id.animLoading).drawable as? AnimationDrawable)?.stop()

        val join = getString(R.string.joinRoom)
        val welStr =
            when (ntyEvent.user.vipLevel) {
                3 -> R.string.welHj
                4 -> R.string.welBj
                5 -> R.string.welZj
                else -> R.string.wel
            }
        val welcome = "  ${getString(welStr)} ${ntyEvent.user.nickName} $join"

        val text = AutoText(welcome, ntyEvent.user.vipLevel)
        aUtils?.addText(text)
        requireView().findViewById<View>(R.id.viewFlipper).visible()
        requireView().findViewById<RecyclerView>(R.id.rvMessages).requestLayout()
    }

    /**
     * Returns when the view is gone, which matters for the delayed call from the etChat click.
     */
    private fun scrollToBottom() {
        val v = view?.findViewById<RecyclerView>(R.id.rvMessages) ?: return
        val mManager = v.layoutManager
        if (mManager is LinearLayoutManager) {
            mManager.scrollToPositionWithOffset(messageAdapter.itemCount - 1, 0)
        }
    }

    /**
     * Private message events only show when private chat is enabled; later events update the text
     * but do not restart the 20-second hide timer.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MessageEvent) {
        val serverConfig = GlobalViewModel.serverConfig.value as? ServerConfig
        if (serverConfig?.isHasPrivate == 1) {
            requireView().findViewById<FadeInView>(R.id.fadeInView).updateMessage(event.message)
            if (!requireView().findViewById<FadeInView>(R.id.fadeInView).isVisible) {
                requireView().findViewById<FadeInView>(R.id.fadeInView).visible()
                TaskDispatcher.getInstance().postDelayed({
                    view?.findViewById<FadeInView>(R.id.fadeInView)?.gone()
                }, 20000)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventDelMessage(event: ChatRoomDelMsgEvent) {
        // Removes each adapter entry whose chatmsgno equals the deleted message number.
        for (message in messageAdapter.data) {
            if (message?.chatmsgno == event.msgNo) {
                message?.chatmsgno?.let { messageAdapter.removeMessage(it) }
            }
        }
    }

    /**
     * Bullet chat text goes through send, so it follows the same guest, empty-text and interval
     * checks as typed text.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventDanmu(event: DanmuEvent) {
        send(event.content)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onErrorEvent(event: ChatRoomMessageEventError) {
        // Only error result 45 shows a dialog; other results are ignored here.
        if (event.result == 45) {
            NAskDialog.show(
                context!!,
                getString(R.string.tip),
                getString(R.string.ndltydsx),
                ChatFragmentOnErrorEventClosure()
            )
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNetEvent(event: NetEvent) {
        // Statuses 2, 4, 5, 6 and 7 show the loading overlay, and 5 also rejoins the room; any
        // other status hides it.
        when (event.status) {
            2 -> {
                requireView().findViewById<LinearLayout>(R.id.loadingLayout).visible()
                (requireView().findViewById<ImageView>(R.id.animLoading).drawable as? AnimationDrawable)?.start()
            }
            5 -> {
                requireView().findViewById<LinearLayout>(R.id.loadingLayout).visible()
                (requireView().findViewById<ImageView>(R.id.animLoading).drawable as? AnimationDrawable)?.start()
                login()
            }
            4 -> {
                requireView().findViewById<LinearLayout>(R.id.loadingLayout).visible()
                (requireView().findViewById<ImageView>(R.id.animLoading).drawable as? AnimationDrawable)?.start()
            }
            7 -> {
                requireView().findViewById<LinearLayout>(R.id.loadingLayout).visible()
                (requireView().findViewById<ImageView>(R.id.animLoading).drawable as? AnimationDrawable)?.start()
            }
            6 -> {
                requireView().findViewById<LinearLayout>(R.id.loadingLayout).visible()
                (requireView().findViewById<ImageView>(R.id.animLoading).drawable as? AnimationDrawable)?.start()
            }
            else -> {
                requireView().findViewById<LinearLayout>(R.id.loadingLayout).gone()
                (requireView().findViewById<ImageView>(R.id.animLoading).drawable as? AnimationDrawable)?.stop()
            }
        }
    }



    companion object {
        /**
         * Stores userId in the arguments so it is still there when the fragment is recreated.
         */
        fun newInstance(userId: Long): ChatFragment {
            return ChatFragment().apply {
                arguments = Bundle().apply {
                    putLong(
                        "userId",
                        userId
                    )
                }
            }
        }
    }
}
