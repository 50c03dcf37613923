package com.solrenor.im.friends

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import app.core.ChatDataSource
import app.res2.ResIdsPrimary
import app.res2.ResourceIds
import app.res2.ResourceIds2
import app.util.MessageFactory
import util.ToastUtils2
import com.solrenor.im.chat.ChatActivity
import com.solrenor.lib.data.UserData
import com.solrenor.lib.entity.Group
import com.solrenor.lib.event.GroupInfoEvent
import com.solrenor.lib.event.GroupJoinConfirmEvent
import com.solrenor.lib.ui.gatherimage.UserIconView
import com.solrenor.lib.utils.TimeUtil
import com.google.gson.JsonObject
import com.velvera.base.activity.BaseStatefulActivity
import com.velvera.base.util.gone
import com.velvera.base.util.visible
import com.velvera.base.vm.DefaultViewModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.ArrayList

/**
 * Confirms a group invitation: it shows the group, then either joins it (type 1 directly, other
 * types through a verify notice) or opens the chat if the user is already a member.
 */
class GroupJoinConfirmActivity : BaseStatefulActivity<DefaultViewModel>() {
    companion object {
        /**
         * All values travel as intent extras and are read lazily, so they must be set before the
         * activity starts.
         */
        fun start(
            context: Context,
            groupId: Long?,
            expireTm: Int,
            verify: String,
            uid: Int,
            type: Int
        ) {
            Intent(context, GroupJoinConfirmActivity::class.java).let {
                it.putExtra("groupId", groupId)
                it.putExtra("expireTm", expireTm)
                it.putExtra("verify", verify)
                it.putExtra("uid", uid)
                it.putExtra("type", type)
                context.startActivity(it)
            }
        }
    }

    private var showProgress = false

    private val groupId by lazy {
        // A missing groupId, including a null passed to start, reads as 0.
        intent.getLongExtra("groupId", 0)
    }

    private val expireTm by lazy {
        intent.getIntExtra("expireTm", 0)
    }

    private val mType by lazy {
        intent.getIntExtra("type", 0)
    }

    private val uid by lazy {
        intent.getIntExtra("uid", 0)
    }

    private val verify by lazy {
        intent.getStringExtra("verify")
    }

    private var isStranger = true

    /**
     * Read on first use, once the activity has its context.
     */
    private val groupName: String by lazy { getString(ResourceIds.groupChat) }

    private fun goGroup() {
        ChatActivity.chat(
            this,
            groupId,
            groupName
        )
    }

    private fun joinGroup() {
        if (isStranger) {
            // For type 1 with group join limits on, only a toast is shown; otherwise this user's
            // permission is set and the invite message is removed without a toast.
            var group = ChatDataSource.getInstance().getGroup(groupId)
            val flag = when (mType) {
                1 -> {
                    // While showProgress is set, a second tap for type 1 does nothing.
                    if (!showProgress) {
                        if (group?.add_limits == 1) {
                            ResourceIds.tips_add_limit
                        } else {
                            val permissions: MutableList<Int> = ArrayList()
                            permissions.add(UserData.uid.toInt())
                            ChatDataSource.getInstance().inviteGroupMembers(groupId, permissions)
                            this@GroupJoinConfirmActivity
                                .let {
                                    ChatDataSource.getInstance().sendMessage(
                                        MessageFactory.create(
                                            10011,
                                            JsonObject().toString()
                                            , groupId
                                        )
                                    )
                                }
                            return
                        }
                    } else {
                        return
                    }
                }
                else -> {
                    // expireTm is in seconds, so the millisecond clock is divided by 1000; e.g.
                    // 1700000500000 ms is 1700000500 s, which is past an expireTm of 1700000000.
                    if (TimeUtil.getCurrentTime() / 1000 > expireTm)
                        ResourceIds.tips_expired
                    else
                        if (group?.add_limits == 1) {
                            ResourceIds.tips_add_limit
                        } else
                            if (verify!!.isNotEmpty()) {
                                ChatDataSource.getInstance().joinGroupByQrCode(
                                    groupId.toInt(),
                                    uid,
                                    verify
                                )
                                return
                            } else {
                                ResourceIds.tips_join_fail
                            }
                }

            }
            ToastUtils2.show(flag)
        } else {
            // Members skip the join flow and open the chat directly.
            goGroup()
        }
    }

    private fun refresh(group: Group) {
        if (group == null) {
            gone(findViewById<LinearLayout>(ResourceIds2.layout_chat_user_info))
            gone(findViewById<LinearLayout>(ResourceIds2.user_info))
            gone(findViewById<LinearLayout>(ResourceIds2.layout_chat_group_info))
            visible(findViewById<LinearLayout>(ResourceIds2.layout_not_found))
        } else {
            visible(findViewById<LinearLayout>(ResourceIds2.layout_chat_user_info))
            visible(findViewById<LinearLayout>(ResourceIds2.user_info))
            visible(findViewById<LinearLayout>(ResourceIds2.layout_chat_group_info))
            gone(findViewById<LinearLayout>(ResourceIds2.layout_not_found))
        }

        // Loads at most the first 16 members; their avatars form a collage, and their names are
        // joined without separators as a fallback title.
        val users = ChatDataSource.getInstance().getMembersPage(
            groupId,
            0,
            16
        )
        val headUrls: MutableList<String> = ArrayList()

        var nickNames = ""
        for (user in users) {
            headUrls.add(user.headUrl)
            nickNames += user.nickName
        }
        // A group avatar set by the server replaces the member collage.
        if (group.groupheadurl != null && group.groupheadurl.length > 0) {
            headUrls.clear()
            headUrls.add(group.groupheadurl)
        }

        findViewById<UserIconView>(ResourceIds2.ic_head_iv).setIconUrls(headUrls)
        if (!group.groupname.isNullOrEmpty()) {
            findViewById<TextView>(ResourceIds2.txt_group_name).text = group.groupname
        } else {
            findViewById<TextView>(ResourceIds2.txt_group_name).text = nickNames
        }
        findViewById<TextView>(ResourceIds2.tv_member_count)
            .text = getString(
                ResourceIds.member_count_format,
                "" + ChatDataSource.getInstance().getGroupMembers(groupId).size
            )
        val uid = UserData.uid
        // Reset before the scan so that a refresh reflects the latest member list; the user is a
        // stranger unless their uid appears among the stored members.
        isStranger = true
        ChatDataSource.getInstance().getGroupMembers(groupId).forEach { item ->
            if (item.id.toLong() == uid) {
                isStranger = false
            }
        }
        if (isStranger) {
            findViewById<TextView>(ResourceIds2.ic_name_tv).text =
                getString(ResourceIds.tips_not_member)
            findViewById<TextView>(ResourceIds2.rightBtn)
                .text = getString(ResourceIds.join_group)
        } else {
            findViewById<TextView>(ResourceIds2.ic_name_tv).text =
                getString(ResourceIds.tips_member)
            findViewById<TextView>(ResourceIds2.rightBtn)
                .text = getString(ResourceIds.enter_group)
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ResIdsPrimary.activity_group_join_confirm)

        // Registered before the group lookup so that sticky join and group-info events are
        // delivered once the views exist.
        EventBus.getDefault().register(this)

        findViewById<TextView>(ResourceIds2.rightBtn).setOnClickListener {
            joinGroup()
        }

        // A group found locally is drawn right away; otherwise the group id is passed to
        // requestGroupInfos with true, and the views wait for a GroupInfoEvent.
        ChatDataSource.getInstance().getGroup(groupId)?.let {
            refresh(it)
        } ?: let {
            ChatDataSource.getInstance().requestGroupInfos(
                listOf(groupId),
                true
            )
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Sticky, so a result posted before this screen registered is still delivered on the main
     * thread.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onEventGroupJoinConfirm(event: GroupJoinConfirmEvent) {
        // On success the invite message is removed, matched by type 10004 and the same fields it
        // was created from, and then the chat opens.
        if (event.result == 1) {
            JsonObject().let {
                it.addProperty("type", mType)
                it.addProperty("expiretm", expireTm)
                it.addProperty("groupkey", groupId)
                it.addProperty("uid", uid)
                it.addProperty("verify", verify)
                this@GroupJoinConfirmActivity
                    .let { activity ->
                        val message = MessageFactory.create(
                            10004,
                            it.toString()
                            , groupId
                        )
                        ChatDataSource.getInstance().sendMessage(message)
                    }
                goGroup()
            }
        } else {
            ToastUtils2.show(
                when (event?.result) {
                    // Result 14 is shown with the join-limit tip and 20 with the rejection tip;
                    // any other non-1 result falls back to the generic failure tip.
                    14 ->
                        ResourceIds.tips_add_limit
                    20 ->
                        ResourceIds.tips_join_rejected
                    else -> ResourceIds.tips_join_fail
                }
            )
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onGroupInfoList(event: GroupInfoEvent) {
        // Group lists cover many groups, so only the entry whose id matches this screen's groupId
        // triggers a redraw.
        event.groups.forEach {
            if (it.id == groupId) {
                refresh(it)
            }
        }

    }
}
