/*
 * Searches one group's stored chat messages by keyword text, by file type or by picture and video
 * type, and shows the matches through SearchChatLogAdapter. The group ID comes in as an Intent
 * extra set by start. Each query goes to ChatDataSource.queryMessages with a type code: 0 for
 * keyword text, 1 for pictures and videos, 2 for files. Every edit of et_keyword runs through
 * afterTextChanged into getSearchResult. That method toggles three panels: ll_result for the idle
 * hints, rv for matches and ll_no_result when nothing is found.
 */
package com.solrenor.im.groupdetail

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import app.core.ChatDataSource
import app.res.R
import util.ToastUtils2
import com.solrenor.im.chat.ChatActivity
import com.velvera.base.activity.BaseStatefulActivity
import com.velvera.base.util.gone
import com.velvera.base.util.visible
import com.velvera.base.vm.DefaultViewModel
import kotlinx.android.synthetic.main.activity_searchchatlog.*

class SearchChatLogActivity : BaseStatefulActivity<DefaultViewModel>(), TextWatcher {

    companion object {
        fun start(context: Context, groupID: Long) {
            val intent = Intent(context, SearchChatLogActivity::class.java)
            intent.putExtra("groupID", groupID)
            context.startActivity(intent)
        }
    }

    // Falls back to 0 when the activity was started without the groupID extra.
    private val groupID: Long by lazy {
        intent.getLongExtra("groupID", 0)
    }
    private val FILE = "文件"
    private val adapter by lazy {
        SearchChatLogAdapter()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_searchchatlog)

        rv.adapter = adapter
        ll_no_result.gone()
        rv.gone()
        ll_result.visible()
        btn_clear.gone()
        et_keyword.addTextChangedListener(this)
        tv_pic_and_video.setOnClickListener {
            // Picture and video hits bypass the list here: they are queried with an empty key and
            // type 1, then handed straight to ImageVideoActivity.
            val list =
                ChatDataSource.getInstance().queryMessages(groupID, "", 1)
            //这个状态下，如果没有查询到消息，应该提示没有查询到消息
            if (list?.size == 0) {
                ToastUtils2.show(R.string.no_search_result)
                return@setOnClickListener
            }
            ImageVideoActivity.start(it.context, list)
        }

        tv_file.setOnClickListener {
            et_keyword.setText(FILE)
            getSearchResult(FILE, 2)
        }

        tv_keyword_1.setOnClickListener {
            // This only fills the box; the search itself then runs from afterTextChanged.
            et_keyword.setText(tv_keyword_1.text)
        }

        btn_clear.setOnClickListener {
            et_keyword.setText("")
        }

        // Clicks outside the current data are ignored; any valid row opens ChatActivity for this
        // group with the find-record title.
        adapter.setOnItemClickListener { view, position ->
            if (adapter.data == null || adapter.data?.getOrNull(position) == null) return@setOnItemClickListener
            ChatActivity.chat(view.context, groupID, getString(R.string.find_chat_record))
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        var key = ""
        // A non-empty query hides the hint panel and shows the clear button. An empty one restores
        // both and leaves key as "", so getSearchResult resets the list.
        if (s!!.length > 0) {
            btn_clear.visible()
            ll_result.gone()
            key = s.toString()
        } else {
            btn_clear.gone()
            ll_result.visible()
        }
        getSearchResult(key)
    }

    private fun getSearchResult(key: String, type: Int = 0) {
        var searchType = type
        // the file keyword always searches by file type
        if (FILE == key) {
            searchType = 2
        }

        // Example: clearing the box gives key "" and type 0, so the list is emptied and only the
        // hint panel shows, with no query made.
        if (key.isEmpty() && searchType == 0) {
            adapter.data = arrayListOf()
            rv.gone()
            ll_result.visible()
            ll_no_result.gone()
            return
        }

        val list = ChatDataSource.getInstance().queryMessages(
            groupID,
            key,
            searchType
        )
        if (list.isNotEmpty()) {
            rv.visible()
            ll_no_result.gone()
            ll_result.gone()
           
            adapter.keyword = key
            adapter.data = list
        } else {
            // Only a caller that passes type 1 gets a toast here. The check reads the original
            // type, so a FILE search mapped to 2 still shows the no-result panel.
            if (type == 1) {
                ToastUtils2.show(R.string.no_search_result)
            } else {
                rv.gone()
                ll_no_result.visible()
                ll_result.gone()
            }
        }
    }
}
