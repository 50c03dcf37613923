/*
 * Shows the phone's address book matched against app users, and lets the user voice-call, chat
 * with or SMS-invite each entry. On create it registers on the event bus, asks the data source for
 * the address book, and reads device contacts once permission is granted so they can be imported.
 * Address-book entries arrive as ContactListEvent and friends as FriendListEvent. Both handlers
 * merge into the activity's lists and call loadData, which tags each entry and hands the list to
 * the adapter. Taps on row children are routed by view id.
 */
package com.solrenor.im.friends

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.R
import com.solrenor.im.chat.ChatActivity
import com.solrenor.im.chat.VoiceChatActivity
import com.solrenor.im.chat.VoiceViewModel
import com.solrenor.lib.contact.Contact
import com.solrenor.lib.contact.ContactsManager
import com.solrenor.lib.data.AddressBook
import com.solrenor.lib.data.AgoraToken
import com.solrenor.lib.data.UserData
import com.solrenor.lib.entity.User
import com.solrenor.lib.event.ContactListEvent
import com.solrenor.lib.event.FriendListEvent
import com.velvera.base.activity.BaseStatefulActivity
import com.velvera.base.adapter.BaseAdapter
import app.core.AppGlobals
import app.core.ChatDataSource
import app.chat.ChatHelper
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import rx.Observer
import util.CallSoundPlayer
import util.ToastUtils2

class PhoneContactActivity :
	BaseStatefulActivity<VoiceViewModel>() {

	companion object {
		/**
		 * A null context is ignored, so callers may pass one that might be missing.
		 */
		fun start(context: Context?) {
			if (context == null) return
			val starter = Intent(context, PhoneContactActivity::class.java)
			context.startActivity(starter)
		}

	}

	private val adapter: PhoneContactAdapter by lazy {
		PhoneContactAdapter()
	}

	private val recyclerView: RecyclerView by lazy {
		findViewById(R.id.recycler)
	}
	
	/**
	 * Filled from FriendListEvent; loadData checks it to decide whether an entry is already a
	 * friend.
	 */
	private val friendlist: MutableList<User> = mutableListOf()
	
	/**
	 * Kept free of duplicate phone-and-nickName pairs by isExistBook; the same list instance is
	 * handed to the adapter.
	 */
	private val contactList: MutableList<AddressBook> = mutableListOf<AddressBook>()

	/**
	 * 检查并且获取联系人权限
	 */
	private fun checkAndRequestPermission() {
		val hasRecordPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS)
		if (hasRecordPermission != PackageManager.PERMISSION_GRANTED) {
			// The request code 1024 is matched again in onRequestPermissionsResult.
			ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.READ_CONTACTS), 1024)
		}
	}

	private fun getContacts(){
		//获取通讯录权限
		ContactsManager.getInstance().checkPermission {
			// Only the "authorized" answer reads contacts directly; any other answer falls back to
			// the system permission prompt.
			if(it == "authorized"){
				// Each element is cast as a map expected to carry displayName and phoneNumbers,
				// which uploadContact reads.
				ContactsManager.getInstance().getAll { any ->
					this.uploadContact(any as List<Map<String, Any>>)
				}
			}else{
				checkAndRequestPermission()
			}
		}
	}

	/**
	 * True when any existing entry has both the same phone and the same nickName. Two entries with
	 * the same phone but different nicknames are both kept.
	 */
	private fun isExistBook(addressBook: AddressBook): Boolean{
		var isExist = false
		for (c in contactList){
			if(c.phone == addressBook.phone && c.nickName == addressBook.nickName){
				//当前通讯录的电话号码和昵称已经存在于列表中
				isExist = true
			}
		}
		return isExist
	}

	private fun loadData() {
		// key is the entry's index in contactList and is reassigned on every pass, so it stays in
		// step as entries are added.
		for ((key, value) in contactList.withIndex()) {
			var isFriend: Boolean = false
			for (f in friendlist){
				if(f.id == value!!.uid){
					//当前通讯录中联系人已经是好友
					isFriend = true
					break
				}
			}
			value!!.key = key
			// Every pass resets isSectionStart to false, and firstLetter is recomputed from the
			// uppercased pinyin of the nickname.
			value!!.isSectionStart = false
			value!!.firstLetter = ChatHelper.convertToPinyin(value.nickName).uppercase()

			// Only entries with a positive uid are tagged: type 2 for friends and type 1 for
			// non-friends. Entries with a uid of zero or less keep whatever type they already had.
			if(value!!.uid > 0){
				if(isFriend){
					//当前联系人已经是好友，要显示邀请已加好友
					value!!.type = 2
				}else{
					//邀请发短信给当前联系人
					value!!.type = 1
				}
			}

		}
		adapter.setData(contactList)
	}
	
	private fun uploadContact(any: List<Map<String, Any>>) {
		System.out.print(any.toString())
		val list: MutableList<Contact> = mutableListOf()
		for (x in any) {
			val name = x.get("displayName")
			var phoneNums = x.get("phoneNumbers")
			// Builds one Contact for each phone number, so a contact with two numbers becomes two
			// Contacts that share the same name.
			for (phone in phoneNums as List<Map<String, Any>>) {
				val number = phone.get("number")
				var c = Contact()
				c.p = number as String
				c.n = name as String
				list.add(c)
			}
		}

		// Nothing is returned here, so the screen updates only through the event handlers.
		ChatDataSource.getInstance().importContacts(list)
	}

	private fun voiceChat(uid: Long) {
		// Combining the peer's uid with the user's own uid gives the same id that the chat action
		// uses for this peer.
		val cid = AppGlobals.combineIds(uid, UserData.uid)
		viewModel.getAgoraToken(cid)
		?.subscribe(object : Observer<AgoraToken?> {
			override fun onCompleted() {}
			// Only the error path stops the call sound; a failed token in onNext only shows the
			// toast.
			override fun onError(e: Throwable) {
				CallSoundPlayer.stop()
				ToastUtils2.show(R.string.voice_chat_error)
			}

			override fun onNext(baseData: AgoraToken?) {
				// A null token or any nonzero ret counts as failure.
				if (baseData == null || baseData!!.ret != 0) {
					ToastUtils2.show(R.string.voice_chat_error)
					return
				}
				val token = baseData.token
				// The video status is fixed at 0 and the combined id is used as the room id.
				voiceChat(uid, cid,0, token)
			}
		})
	}

	private fun voiceChat(userId: Long, roomID: Long, videoStatus: Int, token: String) {
		VoiceChatActivity.start(this, userId, videoStatus, token, roomID)
	}


	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(R.layout.phonecontact_activity)

		// Both subscriptions are sticky, so the most recently posted ContactListEvent and
		// FriendListEvent are delivered as soon as the activity registers.
		EventBus.getDefault().register(this)

		recyclerView.adapter = adapter

		//获取所有好友
		ChatDataSource.getInstance().requestAddressBook()

		getContacts()
		adapter.setOnItemChildClickListener(BaseAdapter.OnItemChildClickListener { view, position ->
			val list: MutableList<AddressBook>? = adapter.getData() as MutableList<AddressBook>?
			if (list == null) return@OnItemChildClickListener

			// getOrNull makes a stale or out-of-range position a no-op.
			val addressBook = list.getOrNull(position) ?: return@OnItemChildClickListener

			when(view.id){
				R.id.voiceChat -> {
					voiceChat(addressBook.uid)
				}
				R.id.chat -> {
					val cid = AppGlobals.combineIds(addressBook.uid, UserData.uid)
					ChatActivity.chat(view!!.context, cid, addressBook.phoneName)
				}
				R.id.inviteFriend -> {
					// Sends the user's share URL by SMS to the entry's phone number.
					AppGlobals.sendSms(addressBook.getPhone(), UserData.user?.shareurl)
				}
			}
		})
	}

	override fun onDestroy() {
		super.onDestroy()
		// Pairs with the register call in onCreate.
		EventBus.getDefault().unregister(this)
	}

	@Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
	fun onEventAddressBookList(event: ContactListEvent) {

		// Events only add entries, so repeated events grow the list, with duplicates filtered by
		// isExistBook.
		for (contact in event.contactList){
			val addressBook = AddressBook()
			addressBook.setPhone(contact.p)
			addressBook.setNickName(contact.n)
			addressBook.setUid(contact.u)
			addressBook.setHeadUrl(contact.h)
			addressBook.setPhoneName(contact.k)
			if(!isExistBook(addressBook)){
				//当前通讯录的电话号码和昵称不存在于列表中,才可以添加
				contactList.add(addressBook)
			}
		}

		loadData()
	}

	@Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
	fun onEventFriendsList(event: FriendListEvent) {
		// New friends are appended to any received earlier, with no de-duplication.
		friendlist.addAll(event.friendList)
		loadData()
	}

	override fun onRequestPermissionsResult(
		requestCode: Int,
		permissions: Array<out String>,
		grantResults: IntArray
	) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults)
		// Any first result other than DENIED counts as a grant. A different request code also
		// leads to the no-permission toast.
		if(requestCode==1024&&grantResults.isNotEmpty()&&grantResults[0]!=PackageManager.PERMISSION_DENIED) {
			ContactsManager.getInstance().getAll { any ->
				this.uploadContact(any as List<Map<String, Any>>)
			}
		} else {
			ToastUtils2.show(R.string.no_access_permissions)
		}
	}
}
