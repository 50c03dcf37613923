/*
 * Builds the post detail list. A header shows the post's title, author, time, spaced text and a
 * column of tappable images, and after it come the inner Adapter's comment rows, an empty layout
 * and a footer. Header views are lateinit and only exist after bindHeader runs, so both the
 * ballCircle setter and bindHeader call updateBallHeader, and whichever runs last fills the
 * header. showDiscuss controls both the header's discussion section and which empty layout is
 * returned.
 */
package com.velvera.live.main.home.ballcircle

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.solrenor.lib.activity.PhotoPagerActivity
import com.velvera.base.adapter.BaseAdapter
import com.velvera.base.adapter.BaseAdapter.BaseViewHolder
import com.velvera.base.adapter.BaseHeaderAdapter
import com.velvera.base.util.App
import com.blankj.utilcode.util.ScreenUtils
import com.velvera.base.util.getDimen
import com.velvera.base.util.getString
import com.velvera.base.util.gone
import com.velvera.base.util.loadRound
import com.velvera.base.util.newBaseViewHolder
import com.velvera.base.util.visible
import com.velvera.live.R
import com.velvera.live.entity.BallCircle
import com.velvera.live.entity.BallCircleDiscuss
import com.velvera.live.widget.AdjustImageView

class BallCircleDetailAdapter : BaseHeaderAdapter<BallCircleDetailAdapter.Adapter>(Adapter()) {
    private lateinit var tvTitle: TextView
    private lateinit var tvName: TextView
    private lateinit var tvTime: TextView
    private lateinit var tvContent: TextView
    private lateinit var imgList: LinearLayout
    private lateinit var imgHead: ImageView
    var discussLayout: LinearLayout? = null
    /**
     * Assigned last in bindHeader, so isInitialized on it stands for all header views being bound.
     */
    private lateinit var mCtx: Context

    var showDiscuss = true

    var ballCircle: BallCircle? = null
        set(value) {
            field = value
            // Without this check, setting the post before the header is bound would read
            // uninitialized lateinit views and throw.
            if (::mCtx.isInitialized) updateBallHeader()
        }

    private fun updateBallHeader() {
        ballCircle?.let {
            tvTitle.text = it.title
            tvName.text = it.name
            imgHead.loadRound(it.cover, R.mipmap.default_head, getDimen(R.dimen.dp15))
            tvTime.text = it.time + R.string.publishment.getString()
            tvContent.setText(App.applyLetterSpacing(it.content, 8), TextView.BufferType.SPANNABLE)
            // Clearing first keeps repeated updates from stacking duplicate images.
            imgList.removeAllViews()
            it.imgs.forEachIndexed { index, cover ->
                var img = AdjustImageView(mCtx)
                img.maxWidth = ScreenUtils.getScreenWidth()
                img.adjustViewBounds = true
                img.scaleType = ImageView.ScaleType.CENTER_CROP
                val padding = getDimen(R.dimen.dp12)
                img.setPadding(padding, padding, padding, 0)
                img.loadImage(cover)
                img.setOnClickListener {
                    // Each image opens the pager at its own index over the full image list of the
                    // post held at click time.
                    PhotoPagerActivity.start(ballCircle!!.imgs, index)
                }
                imgList.addView(img)
            }
        }
        // showDiscuss reaches discussLayout only here, so a change to it takes effect on the next
        // header update.
        if (showDiscuss) {
            discussLayout?.visible()
        } else {
            discussLayout?.gone()
        }
    }

    override fun bindHeader(holder: BaseViewHolder?) {
        holder?.apply {
            tvTitle = getTextView(R.id.tvTitle)
            tvName = getTextView(R.id.tvName)
            tvTime = getTextView(R.id.tvTime)
            tvContent = getTextView(R.id.tvContent)
            imgList = getView(R.id.imgList) as LinearLayout
            imgHead = getImageView(R.id.imgHead)
            discussLayout = getView(R.id.discussLayout) as LinearLayout
            mCtx = getContext()
            updateBallHeader()
        }
    }

    override fun getEmptyLayout(): Int {
        return if (showDiscuss) R.layout.activity_ballcircle_detail_empty else 0
    }

    override fun getFooterLayout(): Int {
        return R.layout.activity_ballcircle_detail_footer
    }

    override fun getHeaderLayout(): Int {
        return R.layout.activity_ballcircle_detail_header
    }

    class Adapter : BaseAdapter<BaseViewHolder>() {
        /**
         * Setting data always triggers a full notifyDataSetChanged; the activity passes its own
         * discussList, so both share that list instance.
         */
        var data: List<BallCircleDiscuss>? = null
            set(value) {
                field = value
                notifyDataSetChanged()
            }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
            return parent.newBaseViewHolder(R.layout.item_ball_circle_discuss, this)
        }

        override fun getItemCount(): Int {
            return if (data != null) data!!.size else 0
        }

        override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
            data?.let {
                // getOrNull skips binding for a position past the end of the list.
                val item = it.getOrNull(position) ?: return
                holder.setOnClickListener()
                holder.getImageView(R.id.imgHead)
                    .loadRound(item.head, 0, getDimen(R.dimen.dp15))
                holder.getTextView(R.id.tvName).text = item.name
                holder.getTextView(R.id.tvTime).text = item.time
                holder.getTextView(R.id.tvContent).text = item.content
                // The reply badge appears only with at least one reply, e.g. comment_num 3 shows
                // "3" followed by the awserNum text.
                if (item.comment_num > 0) {
                    holder.getView(R.id.cardDiscuss).visible()
                    holder.getTextView(R.id.tvNumDiscuss).text =
                            item.comment_num.toString() + R.string.awserNum.getString()
                } else {
                    holder.getView(R.id.cardDiscuss).gone()
                }
                if (item.is_zan == 1) {
                    holder.getImageView(R.id.imgZan).setImageResource(R.mipmap.dianzan2)
                } else {
                    holder.getImageView(R.id.imgZan).setImageResource(R.mipmap.dianzan1)
                }
                holder.getTextView(R.id.tvNum).text = item.zan.toString()
                // Registers imgZan for child clicks, which the activity handles as a comment like.
                holder.addOnChildClickListener(R.id.imgZan)
            }
        }

        /**
         * Copies the like state and count onto the row at position and refreshes only that row.
         */
        fun updateDiscuss(data: BallCircleDiscuss, position: Int) {
            this.data?.let {
                val discuss = it[position] ?: return@let
                discuss.zan = data.zan
                discuss.is_zan = data.is_zan
            }
            this.onItemDataChanged(position)
        }
    }
}
