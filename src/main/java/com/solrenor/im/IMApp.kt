package com.solrenor.im

import androidx.lifecycle.MutableLiveData
import com.solrenor.lib.entity.ChatRoom
import com.solrenor.lib.entity.FriendApply
import com.solrenor.lib.entity.User
import com.solrenor.lib.event.ApplyFriendEvent
import com.solrenor.lib.event.ApplyRedNty
import com.solrenor.lib.event.ChatRoomEvent
import com.solrenor.lib.event.RoomJoinNtyEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * State of the IM module that the screens observe; the events the socket layer posts are handed
 * on to the matching LiveData.
 */
object IMApp {

    /** Whether a user without a saved account is signed in as a guest (the live app has guests). */
    var allowGuest: Boolean = true

    /** Number of started activities; 0 means the app is in the background. */
    var activityAmount: Int = 0

    /** Unhandled friend applications, from the server's red-dot notice. */
    var applicationUnreadCount: Int = 0

    /** Base url of the H5 pages, set by whoever learns it (WebUtil adds the trailing slash). */
    var webH5Url: String? = null

    val chatRooms = MutableLiveData<List<ChatRoom>>()
    /** Unread messages of all conversations that are not muted. */
    val unreadCount = MutableLiveData(0)
    val friends = MutableLiveData<List<User>>()
    val application = MutableLiveData<List<FriendApply>>()
    val recommAnchor = MutableLiveData<List<User>>()
    /** The last user who joined a chat room, with the room key as text. */
    val memberIn = MutableLiveData<Pair<User, String>>()

    /** Time of the last chat room message sent, for the server's send interval. */
    private var lastChatTime = 0L

    init {
        EventBus.getDefault().register(this)
    }

    /** True once [delaySeconds] have passed since the last [disableChat]. */
    fun chatEnable(delaySeconds: Int): Boolean =
        System.currentTimeMillis() - lastChatTime >= delaySeconds * 1000L

    fun disableChat() {
        lastChatTime = System.currentTimeMillis()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onChatRoomEvent(event: ChatRoomEvent) {
        chatRooms.value = ArrayList(event.roomList ?: emptyList())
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
