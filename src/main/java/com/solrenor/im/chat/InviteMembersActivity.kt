/*
 * Shows a checkbox list of users and, on submit, invites them to a group, creates a new group from
 * them, or removes them from a group, depending on the isAdd extra. In add mode, getFriends calls
 * loadFriends and the list is filled when a FriendListEvent arrives, minus users already in the
 * group. In remove mode, the list is built at once from the group's members. Selected ids live in
 * adapter.selectUsers, which is shared by the click handlers, the submit label, inviteMembers and
 * sendConfirmMessage. Results come back as EventBus events handled on the main thread between
 * registration in onCreate and unregistration in onDestroy.
 */
package com.solrenor.im.chat

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.chat.ChatHelper
import app.core.ChatDataSource
import app.util.MessageFactory
import app.res2.ResIdsPrimary
import res.ResIdsSecondary
import app.res2.ResourceIds
import app.res2.ResourceIds2
import com.blankj.utilcode.util.ToastUtils
import com.solrenor.im.common.InputDialog
import com.solrenor.im.view.SearchView
import com.solrenor.lib.data.UserData
import com.solrenor.lib.entity.User
import com.solrenor.lib.event.CreateGroupEvent
import com.solrenor.lib.event.FriendListEvent
import com.solrenor.lib.event.GroupAddMemberEvent
import com.solrenor.lib.event.GroupDelMemberEvent
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.velvera.base.activity.BaseStatefulActivity
import com.velvera.base.vm.DefaultViewModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class InviteMembersActivity : BaseStatefulActivity<DefaultViewModel>() {
    companion object {
        /**
         * Both extras are read lazily by the properties below, so a launch that omits them falls
         * back to add mode and groupID 0.
         */
        fun start(context: Context, groupID: Long, isAdd: Boolean) {
            context.startActivity(Intent(context, InviteMembersActivity::class.java).apply {
                putExtra("groupID", groupID)
                putExtra("isAdd", isAdd)
            })
        }
    }

    private val isAdd by lazy {
        intent.getBooleanExtra("isAdd", true)
    }
    private val groupID by lazy {
        intent.getLongExtra("groupID", 0)
    }
    private val adapter by lazy { InviteMembersAdapter() }
    /**
     * Kept so onItemSelected can rewrite the label with the selection count; it stays null until
     * onCreate assigns it.
     */
    private var submitButton: TextView? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ResIdsPrimary.activityInviteMembers)
        // Registering before getFriends means a FriendListEvent posted in response is received;
        // because that subscriber is sticky, an earlier posted event is also delivered at
        // registration.
        EventBus.getDefault().register(this)
        submitButton = titleBar.addTextMenu(
            getString(ResourceIds2.submit),
            ResIdsSecondary.submitStyle,
            14
        ) {
            inviteMembers()
        } as TextView
        val recyclerView = findViewById<RecyclerView>(ResourceIds.recyclerView)
        recyclerView.adapter = adapter
        // Only the cbSelect child of a User row toggles selection here; no rebind follows, so the
        // check mark shown is the one the CheckBox set itself when tapped.
        adapter.setOnItemChildClickListener { view, position ->
            val item = adapter.data?.getOrNull(position)
            when {
                item is User -> {
                    when (view.id) {
                        ResourceIds.cbSelect -> {
                            onItemSelected(item.id)
                        }
                    }
                }
            }
        }
        // A tap on the row body toggles the same selection, then calls onDataChanged so the
        // checkbox is rebound from selectUsers.
        adapter.setOnItemClickListener { view, position ->
            adapter.data?.getOrNull(position)?.let {
                if(it is User) {
                    onItemSelected(it.id)
                    adapter.onDataChanged()
                }
            }
        }
        if (isAdd) {
            getFriends()
        } else {
            // In remove mode the list is filled only when ChatHelper.isIntRange accepts groupID
            // and the group is found; otherwise it stays empty.
            if (ChatHelper.isIntRange(groupID)) {
                val g = ChatDataSource.getInstance().getGroup(groupID)
                if (g != null) {
                    // The current user, admins and the host are filtered out, so they can never be
                    // selected for removal.
                    val users = ChatDataSource.getInstance().getGroupMembers(groupID)
                        .filter {
                            it.id != UserData.uid && !UserData.isAdminUser(
                                g,
                                it.id
                            ) && !UserData.isHostUser(
                                g,
                                it.id
                            )
                        }
                    // The adapter shows a letter header only where a row's firstLetter differs
                    // from the previous row's, so the members go through FriendListEvent.sortUsers
                    // before display.
                    val list = FriendListEvent.sortUsers(users)
                    adapter.data = list
                    // userList keeps the full list so that an empty search can restore it after
                    // filtering.
                    adapter.userList = list
                }
            }
        }
        findViewById<SearchView>(ResourceIds.searchView)
            .setOnSearchListener { search(it) }
    }

    private fun getFriends() {
        ChatDataSource.getInstance().loadFriends()
    }

    private fun inviteMembers() {
        // With nothing selected, only a hint is shown and no request is made.
        if (adapter.selectUsers.size == 0) {
            ToastUtils.showShort(ResourceIds2.selectMembersHint)
            return
        }
        if (isAdd) {
            if (ChatHelper.isIntRange(groupID)) {
                val g = ChatDataSource.getInstance().getGroup(groupID)
                if (g != null) {
                    // In a group with add_limits 1, a member who is neither host nor admin cannot
                    // invite directly; a reason is asked for and sent as a request message, and
                    // the return skips the direct invite.
                    if (
                        g.add_limits == 1
                        && !UserData.isHost(g)
                        && !UserData.isAdmin(g)
                    ) {
                        InputDialog.show(this, object : InputDialog.Callback {
                            override fun onNegative() {
                            }

                            override fun onPositive(text: String) {
                                // The screen closes right after sending, without waiting for any
                                // result event.
                                sendConfirmMessage(text)
                                ToastUtils.showShort(getString(ResourceIds2.requestSent))
                                finish()
                            }
                        })
                        return
                    }
                    // The outcome is handled by onInviteUserEvent.
                    ChatDataSource.getInstance().inviteGroupMembers(groupID, adapter.selectUsers)
                }
            } else {
                // When groupID is not an existing group, the selected users go through
                // createGroup, and onCreateGroupEvent then opens the new chat.
                ChatDataSource.getInstance().createGroup(adapter.selectUsers, "","")
            }
        } else {
            // onRemoveUserEvent closes the screen only when the result is 1.
            ChatDataSource.getInstance().removeMembers(groupID, adapter.selectUsers)
        }
    }

    /**
     * Toggles the id in selectUsers, where ids are stored as Int. For example, with two ids
     * selected the label becomes the submit text followed by (2); at zero it reverts to the plain
     * text.
     */
    private fun onItemSelected(id: Long?) {
        // A null id skips the toggle but still refreshes the label.
        if (null != id) {
            if (adapter.selectUsers.contains(id.toInt())) {
                adapter.selectUsers.remove(id.toInt())
            } else {
                adapter.selectUsers.add(id.toInt())
            }
        }
        if (adapter.selectUsers.size == 0) {
            submitButton?.text = getString(ResourceIds2.submit)
        } else {
            submitButton?.text =
                "${getString(ResourceIds2.submit)}(${adapter.selectUsers.size})"
        }
    }

    /**
     * Non-empty text filters the list currently shown, not userList, by substring of nickname or
     * alias. Typing "an" then "ann" therefore narrows the first result further. Selection is left
     * untouched.
     */
    private fun search(text: String) {
        adapter.data = if (text.isEmpty()) {
            adapter.userList
        } else {
            adapter.data!!.filterIsInstance<User>().filter {
                it.nickName.contains(text) || ChatDataSource.getInstance().getAliasOrNickName(it.id.toInt())?.contains(text) == true
            }
        }
    }

    /**
     * Drops friends who are already members when groupID resolves to a group; otherwise every
     * friend is offered. The check is a nested loop over friends times members.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onEventFriendsList(event: FriendListEvent) {
        val selectFriends = mutableListOf<User>()
        val friends = event.friendList
        if (ChatHelper.isIntRange(groupID) && ChatDataSource.getInstance()
                .getGroup(groupID) != null
        ) {
            val members = ChatDataSource.getInstance().getGroupMembers(groupID)
            for (user in friends) {
                // exist turns true on any matching id, and the inner loop still runs to the end.
                var exist = false
                for (member in members) {
                    if (user.id == member.id) {
                        exist = true
                    }
                }
                if (!exist) {
                    selectFriends.add(user)
                }
            }
        } else {
            selectFriends.addAll(friends)
        }
        adapter.data = selectFriends
        adapter.userList = selectFriends
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onInviteUserEvent(event: GroupAddMemberEvent) {
        // Result 1 confirms and closes; 24 shows the inviteDenied toast; any other value shows the
        // failure toast and the screen stays open.
        when (event.result) {
            1 -> {
                ToastUtils.showShort(ResourceIds2.inviteSucceeded)
                finish()
            }
            24 -> ToastUtils.showShort(ResourceIds2.inviteDenied)
            else -> {
                ToastUtils.showShort(ResourceIds2.inviteFailed)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRemoveUserEvent(event: GroupDelMemberEvent) {
        // Any other result leaves the screen open without a message.
        if (event.result == 1) {
            finish()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCreateGroupEvent(event: CreateGroupEvent) {
        // The new group's id from the event is used to open its chat, after this screen is
        // finished.
        finish()
        ChatActivity.chat(this, event.group.id, getString(ResourceIds2.groupChat))
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Builds {hoster:{uid,nickname,headurl}, users:[...], reason:text} and sends it as message
     * type 10001 to groupID.
     */
    private fun sendConfirmMessage(text: String) {
        val hosterJson = JsonObject()
        hosterJson.addProperty("uid", UserData.uid)
        hosterJson.addProperty("nickname", UserData.user?.nickname)
        hosterJson.addProperty("headurl", UserData.user?.headurl)

        val usersJson = JsonArray()
        // Each selected id is looked up in userList; ids with no match are skipped, so users can
        // hold fewer entries than selectUsers.
        adapter.selectUsers.forEach {
            adapter.userList?.find { u ->
                u.id.toInt() == it
            }?.apply {
                JsonObject().apply {
                    addProperty("uid", id)
                    addProperty("nickname", nickName)
                    addProperty("headurl", headUrl)
                    addProperty("realNickName",nickName)
                }.let(usersJson::add)
            }
        }
        JsonObject().apply {
            add("hoster", hosterJson)
            add("users", usersJson)
            addProperty("reason", text)
        }.apply {
            val message = MessageFactory.createMessage(10001, this.toString(), groupID)
            ChatDataSource.getInstance().sendMessage(message)
        }
    }
}
