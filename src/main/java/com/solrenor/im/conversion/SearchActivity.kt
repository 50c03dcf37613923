/*
 * Searches friends, conversations and stored chat messages on the device as the user types, and
 * shows all matches in one list grouped by kind. The load calls in onCreate lead to sticky
 * EventBus events, and the two subscribers merge their friends and conversations into local caches
 * by id. Each text change then rebuilds searchAllList from those caches and from
 * ChatDataSource.searchMessages, and hands it to SearchAdapter. Tapping a row opens that chat and
 * closes this screen; for a message row it also posts a JumpToMessageEvent one second later.
 */
package com.solrenor.im.conversion

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.chat.ChatHelper
import app.core.AppGlobals
import app.core.ChatDataSource
import app.core.TaskDispatcher
import com.solrenor.im.IMApp
import com.solrenor.im.chat.ChatActivity
import com.solrenor.im.entity.SearchAll
import com.solrenor.lib.data.UserData
import com.solrenor.lib.entity.Conversation
import com.solrenor.lib.entity.Message
import com.solrenor.lib.entity.User
import com.solrenor.lib.event.ConversationEvent
import com.solrenor.lib.event.FriendListEvent
import com.solrenor.lib.event.JumpToMessageEvent
import com.velvera.base.activity.BaseActivity
import com.velvera.base.util.gone
import com.velvera.base.util.visible
import com.velvera.base.vm.DefaultViewModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import res.R

/**
 * Registers itself as the TextWatcher of the search field, so every edit runs afterTextChanged.
 */
class SearchActivity : BaseActivity<DefaultViewModel>(), TextWatcher {


    private val adapter by lazy { SearchAdapter() }

    /**
     * Filled only by onEventFriendsList; each search reads it but never changes it.
     */
    private var friendList: MutableList<User> = arrayListOf()
    /**
     * Filled only by onConversationEvent.
     */
    private var conversationList: MutableList<Conversation> = arrayListOf()
    /**
     * Reused for every search. setData keeps a reference to this same list, so the adapter's data
     * is this instance, not a copy.
     */
    private var searchAllList: MutableList<SearchAll> = arrayListOf()


    companion object {
        fun start(context: Context?) {
            context?.startActivity(Intent(context, SearchActivity::class.java))
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        // This reads the field's own length. An empty field clears the results and shows the
        // no-records text instead of searching.
        if (findViewById<EditText>(R.id.et_search).length() > 0) {
            searchText(s.toString())
        } else {
            findViewById<TextView>(R.id.tv_empty).text = getString(R.string.no_records)
            findViewById<TextView>(R.id.tv_empty).visible()
            searchAllList.clear()
            adapter.setData(searchAllList)

        }
    }


    /**
     * Rows are added in a fixed order: friends (type 1), then conversations (type 2), then
     * messages (type 3). SearchAdapter shows a header only where the type changes, so each kind
     * must stay in one block.
     */
    private fun searchText(keyword: String) {

        var tempKeyWord = keyword.replace("/\\s+/g", "")

        searchAllList.clear()

        friendList.forEach {
            // Matching uses plain String.contains, so it is case-sensitive. For example, the
            // keyword "an" matches the nickname "Dan" but not "ANN". The alias may be null, and
            // then only the nickname is checked.
            val typeLabel = ChatDataSource.getInstance().getAliasOrNickName(it.id.toInt())
            if (it.nickName.contains(tempKeyWord) || typeLabel != null && typeLabel
                    .contains(tempKeyWord)
            ) {
                val searchAll = SearchAll()
                searchAll.conversationId = AppGlobals.combineWithUid(it.id)
                searchAll.type = 1
                searchAll.isGroups = false
                searchAll.headUrls.add(it.headUrl)
                searchAll.titleName = it.nickName
                searchAll.keyWord = tempKeyWord
                searchAll.content = getString(R.string.contacts) + ": " + tempKeyWord
                searchAllList.add(searchAll)
            }
        }

        conversationList.forEach {
            // Only conversations whose id passes ChatHelper.isIntRange are listed; the message
            // branch below treats those ids as groups.
            if (it.conversationName != null && it.conversationName.contains(tempKeyWord) && ChatHelper.isIntRange(
                    it.id
                )
            ) {
                val searchAll = SearchAll()
                searchAll.conversationId = it.id
                searchAll.type = 2
                searchAll.isGroups = it.isGroup
                searchAll.headUrls.addAll(it.iconUrls)
                searchAll.titleName = it.conversationName
                searchAll.keyWord = tempKeyWord
                searchAll.content = getString(R.string.contacts) + ": " + tempKeyWord
                searchAllList.add(searchAll)
            }
        }

        val list = ChatDataSource.getInstance().searchMessages(tempKeyWord)
        list.forEach {
            // messages of groups the user is not a member of are left out
            if (!ChatHelper.isIntRange(it.chatkey) || IMApp.isMineGroup(it.chatkey)) {
                val searchAll = SearchAll()
                searchAll.conversationId = it.chatkey
                searchAll.type = 3
                // The group flag follows the same isIntRange test on chatkey used for
                // conversations.
                searchAll.isGroups = ChatHelper.isIntRange(it.chatkey)
                if (it.headurl != null)
                    searchAll.headUrls.add(it.headurl)

                // If there is no alias and the message was sent by this user, the logged-in user's
                // name is used as the sender label.
                var chatName: String? =
                    ChatDataSource.getInstance().getAliasOrNickName(it.uid)
                if (TextUtils.isEmpty(chatName) && it.isSelf) {
                    if (UserData.user != null)
                        chatName = (UserData.user?.name)
                }

                // The row title is the name of the conversation the message belongs to, not the
                // sender's name.
                var groupName: String = ChatDataSource.getInstance().getConversationName(it.chatkey)

                searchAll.titleName = groupName
                searchAll.keyWord = tempKeyWord

                searchAll.showGroupName = false

                searchAll.content = chatName + ":" + it.content
                // The message id and chatmsgno are kept so a tap can build the JumpToMessageEvent.
                searchAll.messageId = it.id;
                searchAll.chatNumber = it.chatmsgno;
                searchAllList.add(searchAll)
            }
        }

        adapter.setData(searchAllList)

        // The empty text is shown only when no friend, conversation or message matched.
        if (searchAllList.size == 0) {
            findViewById<TextView>(R.id.tv_empty).text = getString(R.string.send_failed)
            findViewById<TextView>(R.id.tv_empty).visible()
        } else {
            findViewById<TextView>(R.id.tv_empty).gone()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search)
        findViewById<EditText>(R.id.et_search).addTextChangedListener(this)
        findViewById<EditText>(R.id.et_search).requestFocus()
        findViewById<TextView>(R.id.tv_empty).gone()
        findViewById<RecyclerView>(R.id.recycler_view).adapter = adapter
        // Positions come from the adapter's data, so getOrNull returns null for a stale position
        // and the tap is ignored.
        adapter.setOnItemClickListener { view, position ->
            val item = adapter.getData()?.getOrNull(position)
            item?.let {
                ChatActivity.chat(view.getContext(), it.conversationId, it.titleName, false);
                // This activity finishes right after the chat opens. For message rows, the delayed
                // task runs on TaskDispatcher afterwards and posts a Message that carries only its
                // id and chatmsgno.
                finish()
                if (item.type == 3) {
                    TaskDispatcher.getInstance().postDelayed(Runnable {
                        val message: Message = Message()
                        message.id = item.messageId
                        message.chatmsgno = item.chatNumber
                        EventBus.getDefault()
                            .post(JumpToMessageEvent.getInstance(message));
                    }, 1000)
                }
            }

        }
        // Registration comes before the load calls. Because the subscribers are sticky, they also
        // receive the last event posted before this screen opened.
        EventBus.getDefault().register(this)
        ChatDataSource.getInstance().loadFriends()
        ChatDataSource.getInstance().loadConversations()


        findViewById<TextView>(R.id.tv_cancel).setOnClickListener { onBackPressed() }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Merges by id: conversations with new ids are appended, and an id already cached keeps its
     * old object. For example, with cached ids [1, 2] and an event with [2, 3], the cache becomes
     * [1, 2, 3].
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onConversationEvent(conversationEvent: ConversationEvent) {

        Log.i("SearchActivity", conversationEvent.conversationList.size.toString())
        conversationEvent.conversationList.forEach { conversation ->
            var flag = false
            conversationList.forEach { temp ->
                if (conversation.id == temp.id) {
                    flag = true
                }
            }
            if (!flag)
                conversationList.add(conversation)
        }

    }

    /**
     * Uses the same id-based merge as onConversationEvent, applied to the friend cache.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onEventFriendsList(friendListEvent: FriendListEvent) {
        Log.i("SearchActivity", friendListEvent.friendList.size.toString())

        friendListEvent.friendList.forEach { user ->
            var flag = false
            friendList.forEach { temp ->
                if (user.id == temp.id) {
                    flag = true
                }
            }
            if (!flag)
                friendList.add(user)

        }
    }

}
