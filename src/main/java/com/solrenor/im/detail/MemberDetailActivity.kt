/*
 * Shows a user's profile and the actions the viewer may take on it: chat, remark, share card, add
 * friend, blacklist and delete. onCreate first renders from the locally cached user, then asks
 * ChatDataSource for fresh info. UserInfoEvent and AliasChangeEvent replies replace or patch
 * userInfo and call refreshInfo again. refreshInfo decides which cards and items are visible from
 * three cases: own profile, friend or non-friend. userInfo and black are the shared state read by
 * the click handlers. The EventBus registration made in onCreate is released in onDestroy.
 */
package com.solrenor.im.detail

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import app.core.ChatDataSource
import app.core.AppGlobals.combineIds
import app.util.MessageFactory
import app.res2.R
import color.ColorResolver
import com.solrenor.im.chat.AddFriendValidActivity
import com.solrenor.im.chat.ChatActivity
import com.solrenor.im.chat.VoiceViewModel
import com.solrenor.im.common.NAskDialog
import com.solrenor.lib.activity.PhotoPagerActivity
import com.solrenor.lib.data.UserData
import com.solrenor.lib.entity.User
import com.solrenor.lib.event.AliasChangeEvent
import com.solrenor.lib.event.UserInfoEvent
import com.solrenor.lib.ui.gatherimage.UserIconView
import com.solrenor.lib.ui.list.ListItem
import com.solrenor.lib.utils.TimeUtil
import com.velvera.base.activity.BaseTitleBarActivity
import com.velvera.base.util.gone
import com.velvera.base.util.visible
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MemberDetailActivity : BaseTitleBarActivity<VoiceViewModel>() {

    /**
     * Missing extras read as 0, and a userId of 0 is treated as unknown: chat and showSelector
     * then fall back to userInfo's id.
     */
    private val userId: Long by lazy { intent.getLongExtra("userId", 0) }
    private val fid: Long by lazy { intent.getLongExtra("fid", 0) }
    private val phoneNum: String? by lazy { intent.getStringExtra("phoneNum") }

    private var menuMore: ImageView? = null
    private var userInfo: User? = null

    /**
     * Blacklist flag handed to the more-menu dialog; loaded in onCreate only for positive ids, so
     * it stays false when userId is 0.
     */
    var black = false

    /**
     * The conversation id combines the other user's id with the current uid; with userId 0 and no
     * userInfo it is null, and the method neither opens a chat nor finishes.
     */
    private fun chat(view: View) {
        val conversationId =
            if (userId == 0L) userInfo?.let { combineIds(userInfo!!.id, UserData.uid) }
            else combineIds(userId, UserData.uid)

        // The name comes from userInfo when loaded, otherwise from the cached user for userId (id
        // 0 when unknown), and is empty when no cached user exists.
        val conversationName =
            if (userInfo != null) userInfo?.nickName.toString()
            else (if (userId == 0L) null else userId).let {
                ChatDataSource.getInstance().getUser(it ?: 0)?.nickName ?: ""
            }

        // The screen closes only after a chat was actually opened.
        conversationId?.let {
            ChatActivity.chat(view.context, it, conversationName)
            finish()
        }
    }

    /**
     * Runs only from the positive button of the dialog in delFriend, and closes the profile
     * afterwards.
     */
    private fun confirmDelFriend() {
        ChatDataSource.getInstance().deleteFriend(userId.toInt())
        finish()
    }

    fun delFriend() {
        NAskDialog.show(
            this,
            getString(R.string.ask_title_unsubscribe_anchor),
            getString(R.string.ask_content_delete_friend),
            object : NAskDialog.Callback {
                override fun onPositive() {
                    confirmDelFriend()
                }

                // Cancelling leaves the friendship unchanged.
                override fun onNegative() {
                }
            })
    }

    private fun refreshInfo() {
        // Uses userInfo, else the cached user; with neither, it returns before touching any view,
        // so an early call before data exists is harmless.
        val user = userInfo ?: ChatDataSource.getInstance().getUser(userId) ?: return
        val userIconView = findViewById<UserIconView>(R.id.iv_avatar)
        userIconView.setIconUrl(user.headUrl)
        userIconView.showAnchor(user.userType == 1)// 是否为主播

        findViewById<TextView>(R.id.tv_fid).text =
            "${getString(R.string.fid_label)}: ${user.fid}"
        var status = ""
        // Zero, or viewing oneself, means online and -1 means offline; any other value is scaled
        // by 1000 before formatting, so 1700000000 is passed as 1700000000000.
        status = if (user.lastlogouttime == 0 || UserData.isMe(userId)) {
            getString(R.string.status_online)
        } else if (user.lastlogouttime==-1){
            getString(R.string.status_offline)
        } else {
            getString(R.string.last_online_prefix) + TimeUtil.formatTime(
                (user.lastlogouttime.toLong() * 1000)
            ) + getString(R.string.last_online_suffix)
        }
        // The presence status is shown as the title-bar text.
        setTitle(status)
        val label = ChatDataSource.getInstance().getAliasOrNickName(user.id.toInt())
        // A non-empty alias-or-nickname label replaces the name, and the remark item then shows
        // the user's alias; otherwise the plain nickname is shown.
        if (label != null && label.isNotEmpty()) {
            findViewById<TextView>(R.id.tv_name).text = label
            findViewById<ListItem>(R.id.item_remark).setEndTitle(user.alias)
        } else {
            findViewById<TextView>(R.id.tv_name).text = user.nickName
        }
        // Signature view is hidden for a null or empty sign, so an empty line never takes space.
        if (TextUtils.isEmpty(user.sign)) {
            findViewById<TextView>(R.id.tv_sign).gone()
        } else {
            findViewById<TextView>(R.id.tv_sign).visible()
            findViewById<TextView>(R.id.tv_sign).text = user.sign
        }

        // On one's own profile the remark, share card and more menu make no sense and are hidden.
        if (UserData.isMe(user.id)) {
            findViewById<ListItem>(R.id.item_remark).gone()
            findViewById<ListItem>(R.id.item_share_card).gone()

            menuMore?.gone()
        } else {
            // Non-friends get only the add-friend card; chat, remark, share and the more menu
            // are hidden.
            if (ChatDataSource.getInstance().isFriend(user.id)) {
                // The friend branch shows chat, remark and share but never shows menuMore again;
                // only this branch and the own-profile branch hide it.
                findViewById<ListItem>(R.id.item_remark).visible()
                findViewById<ListItem>(R.id.item_share_card).visible()
                findViewById<CardView>(R.id.card_chat).visible()
                findViewById<CardView>(R.id.card_add_friend).gone()
            } else {
                findViewById<ListItem>(R.id.item_share_card).gone()//分享名片
                findViewById<CardView>(R.id.card_chat).gone()
                findViewById<ListItem>(R.id.item_remark).gone()
                menuMore?.gone()
                findViewById<CardView>(R.id.card_add_friend).visible()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_member_detail)

        // Reading the cache before any view work lets the first refreshInfo render without waiting
        // for the network.
        userInfo = ChatDataSource.getInstance().getUser(userId)
        titleBar.getTvTitle().setTextColor(ColorResolver.getColor(R.color.title_text))
        titleBar.getTvTitle().setTextSize(14f)

        if(userId>0){
            black = ChatDataSource.getInstance().isBlocked(userId.toInt())
        }
        // dropBlackList flips the local flag before writing it, so the next opening of the dialog
        // sees the new state.
        menuMore = titleBar.addIconMenu(R.drawable.icon_more, {
            MemberDetailDialog.show(it?.context, black, object : MemberDetailDialog.Callback {
                override fun dropBlackList() {
                    black = !black
                    ChatDataSource.getInstance().setBlacklisted(userId.toInt(), black)
                }

                override fun del() {
                    delFriend()
                }
            }, userId)
        }) as ImageView

        findViewById<CardView>(R.id.card_chat).setOnClickListener { view -> chat(view) }

        findViewById<ListItem>(R.id.item_remark).setOnClickListener {
            RemarkMdyActivity.start(this, userId)
        }

        // Tapping the avatar opens a one-photo pager at index 0, and only when userInfo has a head
        // URL.
        findViewById<UserIconView>(R.id.iv_avatar).setOnClickListener {
            userInfo?.headUrl?.let {
                PhotoPagerActivity.start(
                    arrayListOf(it),
                    0
                )
            }
        }

        // Adding a friend needs a loaded userInfo for its fid and phone; before that the tap does
        // nothing.
        findViewById<CardView>(R.id.card_add_friend).setOnClickListener { view ->
            userInfo?.let {
                AddFriendValidActivity.start(view.context, userId, it.fid, userInfo?.phone)
            }
        }

        findViewById<ListItem>(R.id.item_share_card).setOnClickListener { showSelector() }

        // Registered after views exist because the handlers call refreshInfo, which uses
        // findViewById, and before the request, so that a quick reply is not lost.
        EventBus.getDefault().register(this)

        // Ids are narrowed to Int for the request; the phone, id or fid given at start are the
        // lookup keys.
        ChatDataSource.getInstance().requestUserInfo(phoneNum, userId.toInt(), fid.toInt(), 0)

        refreshInfo()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Paired with the registration in onCreate so the destroyed activity no longer receives
        // events.
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventAliasModify(event: AliasChangeEvent) {
        // Only alias changes for the displayed userId are applied, copied into userInfo and then
        // re-rendered.
        event.user?.let {
            if (it.id == userId) {
                userInfo!!.alias = event.user.alias
                refreshInfo()
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventUserInfo(event: UserInfoEvent) {
        // A reply matches on id, on fid, or on a non-empty phone, so a screen opened by fid or
        // phone alone still takes the result and replaces userInfo.
        if (userId == event.user.id || fid == event.user.fid.toLong() || (!phoneNum.isNullOrEmpty() && phoneNum == event.user.phone)) {
            userInfo = event.user
            refreshInfo()
        }
    }

    private fun showSelector() {
        // Builds a card message from the freshly cached user (falling back to userInfo's id when
        // userId is 0) and opens RecommCardActivity with it; nothing happens when either lookup is
        // null.
        if (userInfo != null) {
            val user =
                ChatDataSource.getInstance().getUser(if (userId == 0L) userInfo!!.id else userId)
            if (user != null) {
                RecommCardActivity.start(
                    this,
                    MessageFactory.createMessage(
                        7,
                        MessageFactory.createCardContent(
                            user.fid,
                            user.id,
                            user.nickName,
                            user.headUrl
                        ),
                        0
                    ))
            }
        }
    }

    companion object {
        /**
         * FLAG_ACTIVITY_NEW_TASK lets this be called with a non-Activity context, such as the
         * application context.
         */
        fun start(context: Context, userId: Long?, fid: Long?, phoneNum: String?) {
            val intent = Intent(
                context,
                MemberDetailActivity::class.java
            )

            intent.putExtra("userId", userId)
            intent.putExtra("fid", fid)
            intent.putExtra("phoneNum", phoneNum)

            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
