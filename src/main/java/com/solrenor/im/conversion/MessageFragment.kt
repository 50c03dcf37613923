/*
 * Shows the conversation and chat-room list, with swipe actions, a multi-select edit mode and
 * jumps into chats. The IMApp LiveData feeds MessageAdapter, and MessageAdapter's inner adapter
 * holds the data list and the selected id list that every handler reads. Edit-mode changes and
 * selection changes go out over EventBus as MessageEdit and MessageNoAll. MessageReadAll,
 * MessageSelectAll, MessagePointEvent, NetEvent and ConversionChangeEvent come back in and act on
 * that shared selection and data. The subscription lives from onContentViewCreated to
 * onDestroyView, so the handlers only run while the view exists.
 */
package com.solrenor.im.conversion

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.solrenor.im.IMApp
import com.solrenor.im.chat.ChatActivity
import com.solrenor.lib.entity.ChatRoom
import com.solrenor.lib.entity.Conversation
import com.solrenor.lib.event.ConversionChangeEvent
import com.solrenor.lib.event.MessageEdit
import com.solrenor.lib.event.MessageNoAll
import com.solrenor.lib.event.MessagePointEvent
import com.solrenor.lib.event.MessageReadAll
import com.solrenor.lib.event.MessageSelectAll
import com.solrenor.lib.event.NetEvent
import com.velvera.base.activity.FragmentContainerActivity
import com.velvera.base.fragment.BaseStatefulFragment
import com.velvera.base.util.gone
import com.velvera.base.util.visible
import com.velvera.base.vm.DefaultViewModel
import com.yanzhenjie.recyclerview.OnItemMenuClickListener
import com.yanzhenjie.recyclerview.SwipeMenu
import com.yanzhenjie.recyclerview.SwipeMenuBridge
import com.yanzhenjie.recyclerview.SwipeMenuCreator
import com.yanzhenjie.recyclerview.SwipeMenuItem
import com.yanzhenjie.recyclerview.SwipeRecyclerView
import app.core.ChatDataSource
import app.core.TaskDispatcher
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import res.R
import app.util.AppPrefs
import util.NotifySettingUtils

class MessageFragment : BaseStatefulFragment<DefaultViewModel>() {

    /**
     * Resolved on first access, so it must not be touched before the content view is created.
     */
    private val recyclerView: SwipeRecyclerView by lazy {
        findViewById<SwipeRecyclerView>(R.id.recyclerView)
    }

    /**
     * MessageAdapter wraps a second adapter, reached as adapter.adapter, which owns the row data,
     * the edit flag and the selected ids.
     */
    private val adapter: MessageAdapter by lazy {
        MessageAdapter()
    }

    /**
     * Swipe menus are built per row, and the click handler relies on the items being added in the
     * order top, mute, delete.
     */
    private fun initMenu() {
        val dimensionPixelSize = resources.getDimensionPixelSize(R.dimen.swipe_menu_width)
        recyclerView.setSwipeMenuCreator(object : SwipeMenuCreator {
            override fun onCreateMenu(leftMenu: SwipeMenu, rightMenu: SwipeMenu, position: Int) {
                // The SwipeRecyclerView position is one ahead of the inner adapter's data index,
                // so position 1 maps to data[0]. When the index falls outside the list, getOrNull
                // yields null and the row gets no menu.
                val cs: MutableList<Any>? = (adapter.adapter as? MessageAdapter.Adapter)?.data
                if (cs != null) { // 根据条件创建菜单。
                    val any : Any? = cs.getOrNull(position - 1)
                    // Only plain conversations get swipe actions; chat rooms and other rows get an
                    // empty menu.
                    if (any !is ChatRoom && any is Conversation) {
                        // The labels reflect the current state, so each item reads as the action
                        // that flips it.
                        var topId = getString(R.string.putTop)
                        if (any.isChatTop) {
                            topId = getString(R.string.cancelPutTop)
                        }
                        var disturbId = getString(R.string.doNotDisturb)
                        if (any.isMute()) {
                            disturbId = getString(R.string.cancelDisturb)
                        }
                        rightMenu.addMenuItem(
                                SwipeMenuItem(context).setBackground(R.color.menu_top_bg).setText(topId)
                                        .setTextColor(Color.WHITE)
                                        .setWidth(dimensionPixelSize).setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
                        )
                        rightMenu.addMenuItem(
                                SwipeMenuItem(context).setBackground(R.color.menu_mute_bg).setText(disturbId).setTextColor(Color.WHITE)
                                        .setWidth(dimensionPixelSize).setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
                        )
                        rightMenu.addMenuItem(
                                SwipeMenuItem(context).setBackground(R.color.menu_delete_bg).setText(getString(R.string.im_conversation_delete_message)).setTextColor(Color.WHITE)
                                        .setWidth(dimensionPixelSize)
                                        .setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
                        )
                    }
                }

            }
        })
        recyclerView.setOnItemMenuClickListener(object : OnItemMenuClickListener {
            override fun onItemClick(menuBridge: SwipeMenuBridge, position: Int) {
                menuBridge.closeMenu()
                val cs: MutableList<Any>? = (adapter.adapter as? MessageAdapter.Adapter)?.data
                // Uses the same one-row offset as the menu creator, so both resolve the same data
                // item.
                val any: Any? = if (cs != null) cs.getOrNull(position-1) else null
                if (any !is ChatRoom&&any is Conversation){
                    when (menuBridge.position) { // 被点击菜单项的位置。
                        // Each action sends the negation of the current flag, so tapping twice
                        // restores the original state.
                        0 -> {
                            ChatDataSource.getInstance().setTop(any.id,!any.isChatTop)
                        }
                        1->{
                            ChatDataSource.getInstance().setMuted(any.id,!any.isMute())
                        }
                        2->{
                            ChatDataSource.getInstance().deleteConversation(any.id)
                        }
                    }
                }
            }
        })
    }

    override fun getContentLayout(): Int {
        return R.layout.im_fragment_message
    }

    override fun onContentViewCreated(view: View) {
        super.onContentViewCreated(view)
        // The cancel button starts hidden and is only shown again when the host is
        // FragmentContainerActivity.
        gone(requireView().findViewById<ImageView>(R.id.cancel))
        activity?.run {
            // When opened through start(), the fragment has its own activity and the cancel button
            // leaves edit mode and closes that activity. When embedded elsewhere, the edit button
            // is shown instead.
            if (this is FragmentContainerActivity) {
                hideTitleBar()
                requireView().findViewById<ImageView>(R.id.cancel).setOnClickListener {
                    adapter.adapter.isEdit = false
                    visible(requireView().findViewById<ImageView>(R.id.ic_add_friend))
                    gone(requireView().findViewById<TextView>(R.id.message_n_read))
                    adapter.messageTitle = this@MessageFragment.getString(R.string.messenger)
                    adapter.adapter.clearConversation()
                    // Other screens are told that edit mode ended before the activity finishes.
                    EventBus.getDefault().post(MessageEdit.getInstance(false))
                    activity?.finish()
                }
                visible(requireView().findViewById<ImageView>(R.id.cancel))
                gone(requireView().findViewById<TextView>(R.id.message_edit))
            } else {
                gone(requireView().findViewById<ImageView>(R.id.cancel))
                visible(requireView().findViewById<TextView>(R.id.message_edit))
            }
        }
        requireView().findViewById<ImageView>(R.id.ic_add_friend).setOnClickListener {
            DropMenuDialog.show(it.context)
        }
        initMenu()
        // Turning off item animations keeps rows from flickering when the whole list is replaced
        // on each LiveData update.
        recyclerView.itemAnimator = null
        recyclerView.adapter = adapter
        // Each emission replaces the full list in the adapter; finishLoadMore(false) ends any
        // pending load-more state.
        IMApp.conversation.observe(this) {
            adapter.conversations = it
            adapter.finishLoadMore(false)
        }
        IMApp.chatRooms.observe(this) {
            adapter.chatRoomList = it
            adapter.finishLoadMore(false)
        }
        IMApp.unreadCount.observe(this) {
            // Only row 0 depends on the total unread count, so only that row is refreshed.
            adapter.notifyItemChanged(0)
        }
        requireView().findViewById<TextView>(R.id.message_edit).setOnClickListener {
            // Entering edit mode swaps the edit and add-friend controls for the message_n_read
            // button. Leaving edit mode through this toggle changes no visibility.
            adapter.adapter.isEdit = !adapter.adapter.isEdit
            if (adapter.adapter.isEdit) {
                gone(requireView().findViewById<TextView>(R.id.message_edit))
                gone(requireView().findViewById<ImageView>(R.id.ic_add_friend))
                visible(requireView().findViewById<TextView>(R.id.message_n_read))
            }
            EventBus.getDefault().post(MessageEdit.getInstance(true))
        }
        // Acts as the exit from edit mode: it restores the controls and title, empties the
        // selection and announces the end of edit mode.
        requireView().findViewById<TextView>(R.id.message_n_read).setOnClickListener {
            adapter.adapter.isEdit = false
            visible(requireView().findViewById<TextView>(R.id.message_edit))
            visible(requireView().findViewById<ImageView>(R.id.ic_add_friend))
            gone(requireView().findViewById<TextView>(R.id.message_n_read))
            adapter.messageTitle = getString(R.string.messenger)
            adapter.adapter.clearConversation()
            EventBus.getDefault().post(MessageEdit.getInstance(false))
        }
        // Positions here come from the inner adapter, so they index data directly, with no offset.
        adapter.adapter.setOnItemChildClickListener { view, position ->
            (adapter.adapter as? MessageAdapter.Adapter)?.data?.run {
                this.getOrNull(position)?.run {
                    if (view.id == R.id.message_bottom) {
                        // A chat room is identified by its roomKey and a conversation by its id,
                        // and both share the same selection list.
                        if (this is ChatRoom) {
                            (adapter.adapter as? MessageAdapter.Adapter)?.addConversationId(this.roomKey)
                        } else if (this is Conversation) {
                            (adapter.adapter as? MessageAdapter.Adapter)?.addConversationId(this.id)
                        }
                        updateSelect()
                        // All rows count as selected only when the number of selected ids equals
                        // the row count. For example, 3 ids for 3 rows gives true and 2 gives
                        // false; a missing data list gives false.
                        val isAll = ((adapter.adapter as? MessageAdapter.Adapter)?.data?.run { this != null && (adapter.adapter as? MessageAdapter.Adapter)?.conversationIdList?.size == this.size }
                            ?: false)
                        EventBus.getDefault().post(MessageNoAll.getInstance(isAll))
                    }
                }
            }
        }
        adapter.adapter.setOnItemClickListener { view, position ->
            (adapter.adapter as? MessageAdapter.Adapter)?.data?.run {
                this.getOrNull(position)?.run {
                    // In edit mode a tap selects the row just like the bottom check area; outside
                    // edit mode it opens the chat.
                    if (adapter.adapter.isEdit) {
                        if (this is ChatRoom) {
                            (adapter.adapter as? MessageAdapter.Adapter)?.addConversationId(this.roomKey)
                        } else if (this is Conversation) {
                            (adapter.adapter as? MessageAdapter.Adapter)?.addConversationId(this.id)
                        }
                        updateSelect()
                        val isAll = (adapter.adapter as? MessageAdapter.Adapter)?.data?.run { this != null && (adapter.adapter as? MessageAdapter.Adapter)?.conversationIdList?.size == this.size }
                            ?: false
                        EventBus.getDefault().post(MessageNoAll.getInstance(isAll))
                    } else if (this is ChatRoom) {
                        // Chat rooms are opened with the extra true flag, while conversations use
                        // the call's default.
                        ChatActivity.chat(view.context, roomKey, getRoomname(), true)
                    } else if (this is Conversation) {
                        ChatActivity.chat(
                            view.context,
                            this.id,
                            conversationName
                        )
                    }
                }
            }
        }
        // Registered here and unregistered in onDestroyView, which matches the view lifecycle so
        // that handlers never touch a destroyed view.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventReadAll(event: MessageReadAll) {
        // Every selected id is converted to Long and marked read in the data source. Its unread
        // count is also cleared locally, so the row updates without waiting for a reload.
        for (i in (adapter.adapter as? MessageAdapter.Adapter)?.conversationIdList!!) {
            ChatDataSource.getInstance().markConversationRead(i.toLong())
            updateConversationCount(i.toLong())
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventSelectAll(event: MessageSelectAll) {
        // The selection is always cleared first, so select-all rebuilds it from scratch and
        // deselect-all leaves it empty.
        adapter.adapter.clearConversation()
        if (event.isAll) {
            (adapter.adapter as? MessageAdapter.Adapter)?.data.run {
                for (i in this!!) if (i is Conversation) (adapter.adapter as? MessageAdapter.Adapter)?.addConversationId(
                    i.id
                ) else if (i is ChatRoom) (adapter.adapter as? MessageAdapter.Adapter)?.addConversationId(
                    i.roomKey
                )
            }
        } else adapter.adapter.onDataChanged()
        // Refreshes the title with the new selection count.
        updateSelect()
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessagePoint(event: MessagePointEvent) {

        if ((adapter.adapter as? MessageAdapter.Adapter)?.data == null) return
        // p ends as the index of the last conversation with unread messages.
        var p = 0
        for ((k, v) in (adapter.adapter as? MessageAdapter.Adapter)?.data?.run { withIndex() }!!) {
            if (v is Conversation && v.unreadCount > 0) {
                p = k
            }
        }
        // MessagePointEvent.point is a shared cursor. The loop scrolls to the first unread
        // conversation after it and wraps to 0 once the last unread one is reached. For example,
        // with unread rows at 2, 5 and 9, successive events scroll to 2, then 5, then 9 (resetting
        // point to 0), then 2 again.
        for((k,v) in (adapter.adapter as? MessageAdapter.Adapter)?.data?.run { withIndex() }!!){
            if (v is Conversation &&v.unreadCount > 0) {
                if(k>MessagePointEvent.point) {
                    MessagePointEvent.point = k
                    if(MessagePointEvent.point>=p){
                        MessagePointEvent.point = 0
                    }
                    recyclerView.smoothScrollToPosition(k)
                    break
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNetEvent(event: NetEvent) {
        // Maps connection status codes to the list title; status values that are not listed leave
        // the title unchanged.
        when (event.status) {
            6, 7 -> adapter.messageTitle = getString(R.string.noConnect)
            2, 4 -> adapter.messageTitle = getString(R.string.connecting)
            1 -> adapter.messageTitle = getString(R.string.messenger)
            5 -> adapter.messageTitle = getString(R.string.messenger)
            else -> {
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The notification-settings prompt appears only when system notifications are off and the
        // SHOW_NOTIFY_SETTING preference has not been set.
        adapter.showNotifySetting(
            !NotifySettingUtils.isNotificationEnabled(context) && !AppPrefs.getBoolean(
                "SHOW_NOTIFY_SETTING",
                false
            )
        )
        // Loading runs off the main thread through TaskDispatcher, and only when no conversations
        // are cached. The result comes back through the IMApp.conversation observer.
        if (IMApp.conversation.value == null || IMApp.conversation.value?.size == 0) {
            TaskDispatcher.getInstance().execute {
                ChatDataSource.getInstance().loadConversations()
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateConversation(event: ConversionChangeEvent) {
        // Every row whose conversation id matches the changed one is refreshed; rows of other
        // types are skipped.
        for ((k, v) in (adapter.adapter as? MessageAdapter.Adapter)?.data?.run { withIndex() }!!) {
            if (v is Conversation) {
                if ((v as Conversation).id == event.conversation.id) {
                    adapter.onItemDataChanged(k)
                }
            }
        }
    }

    private fun updateConversationCount(conversationId: Long) {
        // index counts every row, chat rooms included, so it stays aligned with the inner
        // adapter's data positions.
        var index = 0
        (adapter.adapter as? MessageAdapter.Adapter)?.data.run {
            for (i in this!!) {
                if (i is Conversation) {
                    if (conversationId == i.getId()) {
                        (i as Conversation).setUnreadCount(0)
                        adapter.adapter.onItemDataChanged(index)
                    }
                }
                ++index
            }
        }
    }

    private fun updateSelect() {
        val count = (adapter.adapter as? MessageAdapter.Adapter)?.conversationIdList!!.size
        // With no selection the default title is shown; otherwise the title shows the count, such
        // as 3 for three selected rows.
        if (count == 0) adapter.messageTitle =
            getString(R.string.messenger) else adapter.messageTitle =
            getString(R.string.chooseNumber, "" + count)
    }


    companion object {

        /**
         * Hosts this fragment in FragmentContainerActivity, which makes onContentViewCreated take
         * the cancel-button branch.
         */
        fun start(context: Context) {
            FragmentContainerActivity.showFragment(
                context, MessageFragment::class.java, null, null
            )
        }

    }
}
