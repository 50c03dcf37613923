package com.solrenor.im

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.core.AppGlobals
import app.upload.DomainManager
import com.solrenor.lib.data.UserData
import com.solrenor.lib.entity.ChatRoom
import com.solrenor.lib.entity.Conversation
import com.solrenor.lib.entity.FriendApply
import com.solrenor.lib.entity.Group
import com.solrenor.lib.entity.User
import com.solrenor.lib.event.ApplyFriendEvent
import com.solrenor.lib.event.ApplyRedNty
import com.solrenor.lib.event.ChatRoomEvent
import com.solrenor.lib.event.ConversationEvent
import com.solrenor.lib.event.ConversationRemoveEvent
import com.solrenor.lib.event.FriendListEvent
import com.solrenor.lib.event.GroupEvent
import com.solrenor.lib.event.RoomJoinNtyEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * State of the IM module that the screens observe. It subscribes to the events the socket layer
 * posts, and hands each event's list on to the matching LiveData; [init] starts the module.
 */
object IMApp {

    /** Base address of the IM web server, the format argument of the agreement and privacy urls. */
    val HOST: String
        get() = DomainManager.baseDomain

    /** Whether a user without a saved account is signed in as a guest (the live app has guests). */
    var allowGuest: Boolean = true

    /** Number of started activities; 0 means the app is in the background. */
    var activityAmount: Int = 0

    /** Unhandled friend applications, from the server's red-dot notice. */
    var applicationUnreadCount: Int = 0

    /** Base url of the H5 pages, set by whoever learns it (WebUtil adds the trailing slash). */
    var webH5Url: String? = null

    val conversation = MutableLiveData<List<Conversation>>()
    val chatRooms = MutableLiveData<List<ChatRoom>>()
    /** Unread messages of all conversations that are not muted. */
    val unreadCount = MutableLiveData(0)
    val friends = MutableLiveData<List<User>>()
    val groups = MutableLiveData<List<Group>>()
    val application = MutableLiveData<List<FriendApply>>()
    val recommAnchor = MutableLiveData<List<User>>()
    /** The last user who joined a chat room, with the room key as text. */
    val memberIn = MutableLiveData<Pair<User, String>>()

    /** Time of the last chat room message sent, for the server's send interval. */
    private var lastChatTime = 0L

    init {
        EventBus.getDefault().register(this)
    }

    fun init(channel: String) {
        AppGlobals.init2(AppGlobals.getContext() as Application, channel)
    }

    fun logout() {
        AppGlobals.logout()
        UserData.clearUserData()
        conversation.postValue(emptyList())
        chatRooms.postValue(emptyList())
        friends.postValue(emptyList())
        groups.postValue(emptyList())
        application.postValue(emptyList())
        applicationUnreadCount = 0
        unreadCount.postValue(0)
    }

    fun getUnReadCount(id: Long): Int? =
        conversation.value?.firstOrNull { it.id == id }?.unreadCount

    fun isMineGroup(chatKey: Long): Boolean =
        groups.value?.any { it.id == chatKey } == true

    /** True once [delaySeconds] have passed since the last [disableChat]. */
    fun chatEnable(delaySeconds: Int): Boolean =
        System.currentTimeMillis() - lastChatTime >= delaySeconds * 1000L

    fun disableChat() {
        lastChatTime = System.currentTimeMillis()
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onConversationEvent(event: ConversationEvent) {
        val list = ArrayList(event.conversationList ?: emptyList())
        conversation.value = list
        unreadCount.value = list.filter { !it.isMute() }.sumOf { it.unreadCount }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onConversationRemoveEvent(event: ConversationRemoveEvent) {
        ConversationEvent.removeConversation(event.conversationId)
        val list = conversation.value?.filter { it.id != event.conversationId } ?: return
        conversation.value = list
        unreadCount.value = list.filter { !it.isMute() }.sumOf { it.unreadCount }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onChatRoomEvent(event: ChatRoomEvent) {
        chatRooms.value = ArrayList(event.roomList ?: emptyList())
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onFriendListEvent(event: FriendListEvent) {
        friends.value = ArrayList(event.friendList ?: emptyList())
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onGroupEvent(event: GroupEvent) {
        groups.value = ArrayList(event.groupList ?: emptyList())
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onApplyFriendEvent(event: ApplyFriendEvent) {
        application.value = ArrayList(event.applyList ?: emptyList())
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onApplyRedNty(event: ApplyRedNty) {
        applicationUnreadCount = event.count
        // observers of unreadCount read applicationUnreadCount too
        unreadCount.value = unreadCount.value ?: 0
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRoomJoinNtyEvent(event: RoomJoinNtyEvent) {
        memberIn.value = Pair(event.user, event.roomKey.toString())
    }
}
