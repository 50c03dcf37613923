/*
 * Shows the comment thread under one ball-circle topic. start() packs the topic id and the topic,
 * serialized to JSON, into the Intent, and the lazy fields read them back. onCreate wires like
 * taps, the send key and load-more to three network calls, then loads page 1. Paging, the refresh
 * after posting and the rollback on failure all go through the shared pageNum and discussList.
 * Like requests go out after the local count has already been changed.
 */
package com.velvera.live.main.home.ballcircle

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.inputmethod.EditorInfo
import com.google.gson.internal.LinkedTreeMap
import com.velvera.base.activity.BaseTitleBarActivity
import com.velvera.base.net.RequestListener
import com.blankj.utilcode.util.KeyboardUtils
import com.velvera.live.R
import com.velvera.live.api.GlobalViewModel
import com.velvera.live.entity.BallCircleDiscuss
import com.velvera.live.entity.BallCircleDiscussInfo
import com.velvera.live.main.home.BallCircleViewModel
import kotlinx.android.synthetic.main.activity_ballcircle_discuss.*
import utils.JsonUtils
import util.ToastUtils2

/**
 * 说说评论详情
 */
class BallCircleDiscussList : BaseTitleBarActivity<BallCircleViewModel>() {
    private val adapter: BallCircleDiscussListAdapter by lazy {
        BallCircleDiscussListAdapter()
    }
    /**
     * Falls back to 0 when the Intent carries no id extra.
     */
    private val id: Int by lazy {
        //帖子id
        intent.getIntExtra("id", 0)
    }

    private val ballCircleDiscuss by lazy {
        //讨论的话题
        JsonUtils.fromJson(intent.getStringExtra("ballDiscuss"), BallCircleDiscuss::class.java)
    }

    /**
     * Page index starting at 1. Load-more advances it, posting resets it to 1, and a failed page
     * steps it back.
     */
    private var pageNum = 1
    private var pageLimit = 20
    /**
     * Holds the comments from all pages loaded so far, unique by comment_id. It is cleared only
     * when page 1 arrives.
     */
    private val discussList = arrayListOf<BallCircleDiscuss>()

    companion object {
        /**
         * 说说讨论
         */
        fun start(context: Context, id: Int, ball: BallCircleDiscuss) {
            val intent = Intent(context, BallCircleDiscussList::class.java)
            intent.putExtra("id", id)
            intent.putExtra("ballDiscuss", JsonUtils.toJson(ball))
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ballcircle_discuss)

        recyclerView.adapter = adapter
        adapter.ballDiscuss = ballCircleDiscuss
        adapter.adapter.setOnItemChildClickListener { view, position ->
            when (view.id) {
                R.id.imgZan -> {
                    //点赞
                    val item = adapter.adapter.data?.get(position)
                    item?.let {
                        if (GlobalViewModel.checkLogin()) {
                            // Flips the like locally before the request. For example, is_zan 0
                            // with zan 4 becomes is_zan 1 with zan 5, and the reverse, so the
                            // request carries the new is_zan.
                            if (item.is_zan == 0) {
                                item.zan++
                                item.is_zan = 1
                            } else {
                                item.zan--
                                item.is_zan = 0
                            }
                            adapter.adapter.updateDiscuss(item, position)
                            ballNewsZan(item)
                        }
                    }
                }
                else -> {

                }
            }
        }
        // Likes the topic itself through ballNewsZan, sending its stored is_zan as it stands. No
        // count is changed here.
        adapter.setZanClickListener { v, position ->
            //帖子点赞
            ballNewsZan(ballCircleDiscuss)
        }
        etDiscussion.setOnEditorActionListener { v, actionId, event ->
            when (actionId) {
                EditorInfo.IME_ACTION_SEND -> {
                    if (etDiscussion.length() > 0) {
                        ballNewsComment(etDiscussion.text.toString())
                    }
                }
            }
            // Returns true for every action, so the field consumes each one. Only the send key
            // with non-empty text posts a comment.
            true
        }
        adapter.setLoadMoreListener {
            pageNum++
            getCommentList()
        }
        getCommentList()
    }

    /**
     * 评论
     */
    private fun ballNewsComment(content: String) {
        // Does nothing for a logged-out user, before any request is built.
        if (!GlobalViewModel.checkLogin()) return
        viewModel.ballNewsComment(id, ballCircleDiscuss.comment_id, content)
            .subscribe(object :
                RequestListener<Any>(viewModel) {
                override fun onFail(e: Throwable?) {
                }

                override fun onSuccess(info: Any?) {
                    ToastUtils2.showRes(R.string.discussSuccess)
                    KeyboardUtils.hideSoftInput(etDiscussion)
                    etDiscussion.setText("")
                    // After a successful post, reload from the first page so the new comment
                    // shows up. The list is replaced when that page arrives.
                    pageNum = 1
                    getCommentList()
                }
            })
    }

    /**
     * 点赞
     */
    private fun ballNewsZan(discuss: BallCircleDiscuss) {
        viewModel.ballNewsZan(discuss.comment_id, 2, discuss.is_zan)
            .subscribe(object :
                RequestListener<Any>(viewModel) {
                override fun onFail(e: Throwable?) {
                }

                override fun onSuccess(info: Any?) {
                    // Reads the untyped response as a Gson string map and shows its msg as a toast
                    // when present and non-empty.
                    val map = info as LinkedTreeMap<String, String>
                    val msg = map["msg"]
                    if (!msg.isNullOrEmpty()) {
                        ToastUtils2.showText(msg)
                    }
                }
            })
    }

    /**
     * 帖子评论列表
     */
    private fun getCommentList() {
        viewModel.ballNewsCommentList(id, ballCircleDiscuss.comment_id, pageNum, pageLimit)
            .subscribe(object :
                RequestListener<BallCircleDiscussInfo>(viewModel) {
                override fun onFail(e: Throwable?) {
                    // Rolls back the increment done by load-more, so the next load-more asks for
                    // the same page again. Page 1 stays at 1.
                    if (pageNum > 1) {
                        pageNum--
                    }
                    adapter.finishLoadMore(false)
                }

                override fun onSuccess(info: BallCircleDiscussInfo?) {
                    // Page 1 replaces the list, which is how the reload after posting drops stale
                    // rows.
                    if (pageNum == 1) {
                        discussList.clear()
                    }
                    var repeat: Boolean
                    for (discuss in info?.list!!) {
                        //判断当前接口返回的数据是否重复
                        repeat = false
                        // Uses a linear scan. If the list holds ids 5 and 7 and the page returns 7
                        // and 9, only 9 is appended.
                        for (element in discussList) {
                            if (discuss.comment_id == element.comment_id) {
                                repeat = true
                            }
                        }
                        if (!repeat) {
                            discussList.add(discuss)
                        }
                    }
                    // A full page of 20 rows means more may follow. A short page, such as 13 rows,
                    // ends load-more.
                    if (pageLimit == info?.list?.size) {
                        adapter.finishLoadMore(true)
                    } else {
                        adapter.finishLoadMore(false)
                    }
                    // Hands the same list instance back to the inner adapter each time.
                    adapter.adapter.data = discussList
                }
            })
    }
}
