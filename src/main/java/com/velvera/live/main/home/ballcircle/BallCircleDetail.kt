/*
 * Shows one ball-circle post with its paginated comment list, and lets the user like the post,
 * like single comments and send a new comment. onCreate connects the views to
 * BallCircleDetailAdapter. The header gets the post through the viewModel.ballCircleDetail
 * observer after ballNewsDetail(id) is requested, and getCommentList fills the inner adapter's
 * rows. pageNum and discussList are shared state: load-more, onResume and a successful comment
 * each call getCommentList, which clears discussList only when pageNum is 1 and otherwise merges
 * the page in. Like and comment actions check login through GlobalViewModel.checkLogin, and the
 * post's like count is adjusted locally rather than fetched again.
 */
package com.velvera.live.main.home.ballcircle

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.inputmethod.EditorInfo

import androidx.lifecycle.Observer

import com.google.gson.internal.LinkedTreeMap
import com.velvera.base.activity.BaseTitleBarActivity
import com.velvera.base.net.RequestListener
import com.blankj.utilcode.util.KeyboardUtils
import com.velvera.base.util.gone
import com.velvera.base.util.visible
import com.velvera.live.R
import com.velvera.live.api.GlobalViewModel
import com.velvera.live.entity.BallCircleDiscuss
import com.velvera.live.entity.BallCircleDiscussInfo
import com.velvera.live.main.home.BallCircleViewModel

import kotlinx.android.synthetic.main.activity_ballcircle_detail.*

import util.ToastUtils2

class BallCircleDetail : BaseTitleBarActivity<BallCircleViewModel>() {
    companion object {
        /**
         * Passes the post id as the "id" extra, which the id property reads back with a default of
         * 0 when it is absent.
         */
        fun start(context: Context, id: Int) {
            val intent = Intent(context, BallCircleDetail::class.java)
            intent.putExtra("id", id)
            context.startActivity(intent)
        }
    }

    private val adapter by lazy { BallCircleDetailAdapter() }
    private val id by lazy { intent.getIntExtra("id", 0) }

    /**
     * Sends the text as a comment on this post; when checkLogin() returns false the method returns
     * before any request is made.
     */
    private fun ballNewsComment(comment: String) {
        if (GlobalViewModel.checkLogin() == false) {
            return
        }
        viewModel.ballNewsComment(id, 0, comment).subscribe(object :
            RequestListener<Any>(viewModel) {
            override fun onSuccess(data: Any?) {
                ToastUtils2.showRes(R.string.discussSuccess)
                etDiscussion.setText("")
                // The list is reset to the first page so the new comment shows, since the dedupe
                // below would keep stale rows otherwise. The list is replaced when that page
                // arrives.
                pageNum = 1
                getCommentList()
                KeyboardUtils.hideSoftInput(etDiscussion)
            }

            override fun onFail(e: Throwable) {
            }

        })
    }

    /**
     * 赞新闻
     */
    private fun ballNewsZan() {
        val ball = adapter.ballCircle ?: return
        // Toggles from the post's current state: is_zan 1 sends 0, and any other value sends 1.
        val zan = if (ball.is_zan == 1) 0 else 1
        // The second argument is 1 for the post here and 2 for a comment in the overload below.
        viewModel.ballNewsZan(id, 1, zan).subscribe(object :
            RequestListener<Any>(viewModel) {
            override fun onSuccess(data: Any?) {
                val msg = (data as LinkedTreeMap<String, String>)["msg"]
                if (msg != null && msg.isNotEmpty()) {
                    ToastUtils2.showText(msg)
                }
                // The post is read again after the response, and local state changes only if the
                // header still has one; the count moves by one, e.g. likes 7 becomes 8 on like and
                // 6 on unlike, instead of being reloaded.
                val ball = adapter.ballCircle ?: return
                ball.is_zan = zan
                refresh(zan)
                if (zan == 1) {
                    ball.likes++
                } else {
                    ball.likes--
                }
                tvZan.text = ball.likes.toString() + ""

            }

            override fun onFail(e: Throwable) {
            }

        })
    }

    /**
     * 新闻评论点赞
     */
    private fun ballNewsZan(data: BallCircleDiscuss, position: Int) {
        if (GlobalViewModel.checkLogin() == false) {
            return
        }
        // Flips the comment's like state and count in place before the request, so the row's icon
        // and number change at once; the response only adds an optional msg toast.
        if (data.is_zan == 0) {
            data.zan++
            data.is_zan = 1
        } else {
            data.zan--
            data.is_zan = 0
        }
        adapter.adapter.updateDiscuss(data, position)
        viewModel.ballNewsZan(data.comment_id, 2, data.is_zan).subscribe(object :
            RequestListener<Any>(viewModel) {
            override fun onSuccess(data: Any?) {
                val msg = (data as LinkedTreeMap<String, String>)["msg"]
                if (msg != null && msg.isNotEmpty()) {
                    ToastUtils2.showText(msg)
                }
            }

            override fun onFail(e: Throwable) {
            }

        })
    }

    private var pageNum = 1
    private var pageLimit = 20
    private val discussList = ArrayList<BallCircleDiscuss>()
    /**
     * Requests page pageNum of pageLimit comments and merges it into discussList, which is then
     * handed to the inner adapter as its data.
     */
    private fun getCommentList() {
        viewModel.ballNewsCommentList(id, 0, pageNum, pageLimit).subscribe(object :
            RequestListener<BallCircleDiscussInfo>(viewModel) {
            override fun onSuccess(data: BallCircleDiscussInfo?) {
                if (pageNum == 1) {
                    discussList.clear()
                }
                // An incoming comment is skipped if its comment_id is already in discussList, so
                // fetching a page again (e.g. from onResume with pageNum 3) does not duplicate
                // rows already shown; the check is a linear scan per row.
                data?.list!!.forEach {
                    var isContain = false
                    for (item in discussList) {
                        if (it.comment_id == item.comment_id) {
                            isContain = true
                        }
                    }
                    if (!isContain) {
                        discussList.add(it)
                    }
                }
                var isLoadEnd = false
                // A full page, e.g. 20 rows with pageLimit 20, passes true to finishLoadMore, and
                // a shorter page passes false.
                if (data != null && data.list != null && pageLimit == data.list.size) {
                    isLoadEnd = true
                }
                if (isLoadEnd) {
                    adapter.finishLoadMore(true)
                } else {
                    adapter.finishLoadMore(false)
                }
                // Assigning through the data setter triggers notifyDataSetChanged, even though the
                // same list instance is passed each time.
                adapter.adapter.data = discussList
            }

            override fun onFail(e: Throwable) {
                // Undoes the increment made by the load-more listener. For example, a failed page
                // 3 leaves pageNum at 2, so the next load-more asks for page 3 again; page 1 is
                // never decremented.
                if (pageNum > 1) {
                    pageNum--
                }
                adapter.finishLoadMore(false)
            }

        })
    }

    /**
     * Only swaps the post's like icon between the two drawables; callers set the count in tvZan
     * themselves.
     */
    private fun refresh(is_zan: Int) {
        if (is_zan == 1) {
            imgZan.setImageResource(R.mipmap.dianzan2)
        } else {
            imgZan.setImageResource(R.mipmap.dianzan1)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ballcircle_detail)

        recyclerView.adapter = adapter
        // The post arrives asynchronously after ballNewsDetail(id) below; assigning
        // adapter.ballCircle fills the header if it is already bound, and otherwise bindHeader
        // does it later.
        viewModel.ballCircleDetail.observe(this, Observer {
            it?.let {
                adapter.ballCircle = it
                tvZan.text = it.likes.toString() + ""
                refresh(it.is_zan)
            }
        })
        // Tapping a comment row opens its reply thread, passing the post id and the tapped
        // comment.
        adapter.adapter.setOnItemClickListener { view, position ->
            adapter.adapter.data?.let {
                val data = it[position] ?: return@let
                BallCircleDiscussList.start(view.context, id, data)
            }
        }
        // The inner adapter registers child clicks only for imgZan in onBindViewHolder, so comment
        // likes enter here.
        adapter.adapter.setOnItemChildClickListener { view, position ->
            when (view.id) {
                R.id.imgZan -> {
                    adapter.adapter.data?.let {
                        val data = it[position] ?: return@let
                        ballNewsZan(data, position)
                    }
                }
            }
        }
        // Returning true consumes every editor action, not only send; an empty field sends
        // nothing.
        etDiscussion.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                if (etDiscussion.length() > 0) {
                    ballNewsComment(etDiscussion.text.toString())
                }
            }
            true
        }
        adapter.setLoadMoreListener {
            // pageNum goes up before the fetch and back down when it fails.
            pageNum++
            getCommentList()
        }
        viewModel.ballNewsDetail(id)
        imgZan.setOnClickListener {
            if (GlobalViewModel.checkLogin()) {
                ballNewsZan()
            }
        }
        // The comment box and the adapter's discussion section follow ball_news_comment; when
        // serverConfig is not loaded yet, both keep their defaults and showDiscuss stays true.
        val serverConfig = GlobalViewModel.serverConfig.value
        if (serverConfig != null) {
            if (serverConfig.ball_news_comment == 1) {
                commentLayout.visible()
                adapter.showDiscuss = true
            } else {
                commentLayout.gone()
                adapter.showDiscuss = false
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on first show as well as on return, using the current pageNum; the merge in
        // getCommentList keeps comments that are already listed from doubling.
        getCommentList()
    }


}
