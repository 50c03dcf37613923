/*
 * Shows one user's profile in the context of a chat room, with actions to chat, edit a remark,
 * kick or mute the member, view the avatar and send a friend request. The user and room come from
 * the userId and chatId intent extras. onCreate wires the click handlers, requests the user's info
 * and registers on the event bus. A matching UserInfoEvent fills userInfo and the views; until
 * then the avatar and add-friend taps do nothing, and chat passes a null nickname. Kick, mute and
 * admin results come back as events and are shown as toasts, and a successful kick closes the
 * screen.
 */
package com.solrenor.im.groupdetail

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.R
import com.solrenor.im.chat.AddFriendValidActivity
import com.solrenor.im.chat.ChatActivity
import com.solrenor.im.detail.RemarkMdyActivity
import com.solrenor.lib.activity.PhotoPagerActivity
import com.solrenor.lib.data.UserData
import com.solrenor.lib.entity.User
import com.solrenor.lib.event.ChatRoomAdminEvent
import com.solrenor.lib.event.ChatRoomForbidEvent
import com.solrenor.lib.event.ChatRoomKickOutEvent
import com.solrenor.lib.event.UserInfoEvent
import com.solrenor.lib.ui.list.ListItem
import com.solrenor.lib.utils.TimeUtil
import com.velvera.base.activity.BaseTitleBarActivity
import com.velvera.base.util.loadRound
import com.velvera.base.util.visible
import com.velvera.base.vm.DefaultViewModel
import app.core.AppGlobals
import app.core.ChatDataSource
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import util.ToastUtils2

class ChatMemberDetailActivity : BaseTitleBarActivity<DefaultViewModel>() {

	companion object {
		fun start(context: Context, userId: Long?, chatId: Int?) {
			val intent = Intent(context, ChatMemberDetailActivity::class.java)
			intent.putExtra("userId", userId)
			intent.putExtra("chatId", chatId)
			// NEW_TASK lets the activity be started from a context that is not an activity.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
			context.startActivity(intent)
		}
	}

	private val userId: Long by lazy {
		// A missing extra gives 0, which is then used as the user id in every request.
		intent.getLongExtra("userId", 0L)
	}

	private val chatId: Int by lazy {
		intent.getIntExtra("chatId", 0)
	}

	/**
	 * Stays null until a UserInfoEvent for this userId arrives.
	 */
	private var userInfo: User? = null

	private fun chat(view: View) {
		val cid = AppGlobals.combineIds(userId, UserData.uid)
		ChatActivity.chat(view.context, cid, userInfo?.nickName)
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(R.layout.chatmemberdetail_activity)

		val chatName = findViewById<TextView>(R.id.tvChat)
		chatName.setOnClickListener{ view: View -> chat(view)}

		val mark = findViewById<ListItem>(R.id.mark)
		mark.setOnClickListener {
			RemarkMdyActivity.start(this, userId)
		}

		// The switch always starts unchecked. Clicking it sends a request to remove this member
		// from room chatId, and the outcome is reported by onEventKickOut.
		findViewById<ListItem>(R.id.isTopFriend).switchView.isChecked = false
		findViewById<ListItem>(R.id.isTopFriend).switchView.setOnClickListener {
			ChatDataSource.getInstance().kickChatRoomMember(chatId, userId.toInt())
		}

		findViewById<ListItem>(R.id.isNotMessageFriend).switchView.isChecked = false
		findViewById<ListItem>(R.id.isNotMessageFriend).switchView.setOnClickListener {
			// The value is read inside the click handler, after the switch has toggled, so the new
			// state is what gets sent.
			val isChecked: Boolean = findViewById<ListItem>(R.id.isNotMessageFriend).switchView.isChecked
			ChatDataSource.getInstance().setChatRoomMemberForbidden(chatId, userId.toInt(), isChecked)
		}

		val headImg = findViewById<ImageView>(R.id.ivChatHead)
		headImg.setOnClickListener {
			// The elvis return ignores the tap until the avatar URL is known.
			val images = arrayListOf(userInfo?.headUrl ?: return@setOnClickListener)
			PhotoPagerActivity.start(images, 0)
		}

		val addFriendLayout = findViewById<LinearLayout>(R.id.addFriendLayout)
		addFriendLayout.setOnClickListener{ view: View ->
			userInfo?.let{
				AddFriendValidActivity.start(view.context, userId, it.fid,
					userInfo?.phone
				)
			}
		}

		val chatLayout = findViewById<LinearLayout>(R.id.chatLayout)
		chatLayout.setOnClickListener{ view: View -> chat(view) }

		chatName.setOnClickListener{ view: View -> chat(view) }

		// The reply is picked out in onEventUserInfo by comparing user ids.
		ChatDataSource.getInstance().requestUserInfo("", userId.toInt(), 0, 0)
		EventBus.getDefault().register(this)
	}


	override fun onDestroy() {
		super.onDestroy()
		EventBus.getDefault().unregister(this)
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	fun onEventAdmin(event: ChatRoomAdminEvent) {
		// A result of 1 means success; any other value shows the failure toast.
		if (event.result == 1) ToastUtils2.show(R.string.set_admin_successed) else ToastUtils2.show(R.string.set_admin_failed)
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	fun onEventForbid(event: ChatRoomForbidEvent) {
		if (event.result == 1) ToastUtils2.show(R.string.set_speek_successed) else ToastUtils2.show(R.string.set_speek_failed)
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	fun onEventKickOut(event: ChatRoomKickOutEvent) {
		if(event.result == 1) {
			ToastUtils2.show(R.string.kickout_successed)
			// The screen closes only after a successful kick.
			finish()
		}else{
			ToastUtils2.show(R.string.kickout_failed)
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	fun onEventUserInfo(event: UserInfoEvent) {
		// The bus is shared, so user-info events for other users are ignored.
		if (userId == event.user.id) {
			userInfo = event.user
			findViewById<ImageView>(R.id.ivChatHead).loadRound(userInfo!!.headUrl)


			findViewById<TextView>(R.id.name).setText(userInfo!!.nickName)

			findViewById<TextView>(R.id.userCardNum).setText(getString(R.string.cardnum) + ": " + userInfo!!.fid)

			// A zero logout time, or the user's own profile, shows the generic latest-online text
			// instead of a timestamp.
			if (userInfo!!.lastlogouttime != 0 && !UserData.isMe(userId)) {
				// Converts seconds to milliseconds; for example, 60 becomes 60000.
				val time = userInfo!!.lastlogouttime.toLong() * 1000
				val timeStr = getString(R.string.last_online) + TimeUtil.formatTime(time) + getString(R.string.has_online)
				findViewById<TextView>(R.id.lastLogin).setText(timeStr)
			} else {
				val timeStr = getString(R.string.latest_online)
				findViewById<TextView>(R.id.lastLogin).setText(timeStr)
			}

			val isFriend = ChatDataSource.getInstance().isFriend(userInfo!!.id)
			// The add-friend row is shown only when the user is not a friend. It is never hidden
			// again here.
			if(!isFriend) {
				findViewById<LinearLayout>(R.id.addFriendLayout).visible()
			}
		}

	}
}
