/*
 * Binds the football and basketball schedule rows inside a BaseRefreshAdapter that has no header
 * and shows the football empty layout when there is no data. The inner Adapter holds the match
 * list and redraws when that list is assigned. Each bind fills in the date, the sport icon
 * (animated while live), the status, the score or "VS", the favourite state, the teams, the play
 * icon, the anchor strip and a per-day date header. Card counts and index values are shown only
 * for type 1. Tapping a row opens the match room through GlobalViewModel.
 */
package com.velvera.live.main.schedule.match

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.velvera.base.adapter.BaseAdapter
import com.velvera.base.adapter.BaseRefreshAdapter
import com.velvera.base.util.TimeFormatter
import com.velvera.base.util.gone
import com.velvera.base.util.getColor
import com.velvera.base.util.load
import com.velvera.base.util.newBaseViewHolder
import com.velvera.base.util.visible
import com.velvera.live.R
import com.velvera.live.api.GlobalViewModel
import com.velvera.live.entity.Match
import com.velvera.live.main.matchschedule.ScheduleUtil
import com.velvera.live.main.schedule.ScheduleListFragment
import com.velvera.live.main.schedule.StreamingAnchorAdapter

/**
 * A header layout of 0 together with an empty bindHeader means no header content is drawn.
 */
class MatchListAdapter : BaseRefreshAdapter<MatchListAdapter.Adapter>(Adapter()) {
    override fun bindHeader(holder: BaseAdapter.BaseViewHolder?) {

    }

    override fun getHeaderLayout() = 0

    override fun getEmptyLayoutWhenNoData() = R.layout.layout_football_empty

    class Adapter : BaseAdapter<BaseAdapter.BaseViewHolder>() {

        /**
         * The setter calls onDataChanged, so assigning a new list refreshes the rows; null gives
         * zero items.
         */
        var data: MutableList<Match>? = null
            set(value) {
                field = value
                onDataChanged()
            }

        init {
            // getOrNull ignores clicks whose position no longer exists in data.
            setOnItemClickListener { view, i ->
                data?.run {
                    val match = getOrNull(i)
                    match?.run {
                        GlobalViewModel.jumpToRoom(view.context, this.id.toString(), this.type)
                    }
                }
            }
        }

        override fun getItemCount() = data?.size ?: 0

        override fun onBindViewHolder(holder: BaseAdapter.BaseViewHolder, position: Int) {
            data?.run {
                val match = getOrNull(position)
                match?.run {
                    // Registers the row click and a child click on the favourite icon.
                    holder.setOnClickListener()
                    holder.addOnChildClickListener(R.id.ivCollect)
                    // matchTime is scaled by 1000 before formatting, so a value of 90 becomes
                    // 90000.
                    val formatTime = ScheduleListFragment.getDateString(matchTime * 1000L)
                    holder.getTextView(R.id.tvDate).text = formatTime
                    val live = living()
                    val hasScore = showScore()
                    val imageView = holder.getImageView(R.id.ivHot)
                    // Type 1 uses football art and every other type uses basketball art; the GIF
                    // from assets replaces the static icon only while the match is live.
                    if (this.type == 1) {
                        if (!living()) {
                            imageView.setImageResource(R.mipmap.icon_football)
                        } else {
                            Glide.with(holder.context)
                                .asGif().load("file:///android_asset/football_gif.gif").into(imageView)
                        }
                    } else {
                        if (!live) {
                            imageView.setImageResource(R.mipmap.icon_baskball)
                        } else {
                            Glide.with(holder.context)
                                .asGif().load("file:///android_asset/basketball_gif.gif").into(imageView)
                        }
                    }
                    holder.getTextView(R.id.tvType).text = shortNameZh
                    holder.getTextView(R.id.tvTime)
                        .text = TimeFormatter.format(matchTime * 1000L, "HH:mm")
                    val statusText = status_2
                    // The status line joins status_2 and show_time with a space and turns red
                    // while live.
                    holder.getTextView(R.id.tvPlayingStatus).text = "$statusText $show_time"
                    holder.getTextView(R.id.tvPlayingStatus).setTextColor(
                        getColor(
                            if (live) R.color._FC182B else R.color._0D0D0D
                        )
                    )
                    // Without a score to show, the row shows "VS".
                    holder.getTextView(R.id.vs).text = if (hasScore) score else "VS"
                    holder.getTextView(R.id.vs).setTextColor(getColor(R.color._0D0D0D))
                    holder.getImageView(R.id.ivCollect).setImageResource(
                        if (GlobalViewModel.isFocusMatch(this)) R.mipmap.ic_schedule_collected else R.mipmap.ic_schedule_collect
                    )
                    holder.getTextView(R.id.tvHome).text = homeName
                    holder.getTextView(R.id.tvVisit).text = awayName
                    holder.getImageView(R.id.ivHome).load(homeLogo)
                    holder.getImageView(R.id.ivVisit).load(awayLogo)
                    // Type 1 always shows scoreInfo; other types show it only when showScore() is
                    // true, otherwise an empty string.
                    if (this.type == 1) holder.getTextView(R.id.tvScore).text =
                        scoreInfo else holder.getTextView(R.id.tvScore).text =
                        if (!hasScore) "" else scoreInfo
                    // The play icon needs at least one stream source and an unfinished match
                    if (nami.isNullOrEmpty() && host.isNullOrEmpty()) {
                        holder.getImageView(R.id.imgPlay).gone()
                    } else if (!this.finished()) {
                        holder.getImageView(R.id.imgPlay).visible()
                    } else {
                        holder.getImageView(R.id.imgPlay).gone()
                    }
                    holder.getImageView(R.id.imgCartoon).gone()

                    // A fresh StreamingAnchorAdapter is built for the match on every bind.
                    val anchorAdapter = StreamingAnchorAdapter(match)
                    (holder.getView(R.id.rvAnchor) as RecyclerView).adapter = anchorAdapter
                    // The divider and anchor area are visible only when host is non-null and
                    // non-empty; both null and an empty list hide them.
                    host?.apply {
                        if (this.size == 0) {
                            holder.getView(R.id.lineLayout).gone()
                            holder.getView(R.id.anchorLayout).gone()
                        } else {
                            holder.getView(R.id.lineLayout).visible()
                            holder.getView(R.id.anchorLayout).visible()
                        }
                    } ?: run {
                        holder.getView(R.id.lineLayout).gone()
                        holder.getView(R.id.anchorLayout).gone()
                    }
                    // Show the date header only on the first match of each day
                    if (position > 0) {
                        val previous = data?.get(position - 1)
                        val currentDay: Long = matchTime * 1000L
                        val preDay: Long? = previous?.matchTime
                        // Compares this row's matchTime with the previous row's, both scaled to
                        // milliseconds; when they fall on the same day the header is hidden, so
                        // consecutive same-day matches share one header.
                        if (ScheduleUtil.isSameDay(currentDay, preDay!! * 1000L)) {
                            holder.getView(R.id.dateButton).gone()
                        } else {
                            holder.getView(R.id.dateButton).visible()
                        }
                    } else {
                        holder.getView(R.id.dateButton).visible()
                    }
                    // Rows are recycled, so the card badges and index texts are reset first;
                    // without this, a row could keep badges from the match it showed before.
                    holder.getView(R.id.cvLeftRed).gone()
                    holder.getView(R.id.cvLeftYellow).gone()
                    holder.getView(R.id.cvRightRed).gone()
                    holder.getView(R.id.cvRightYellow).gone()
                    holder.getTextView(R.id.tvLeftIndex).text = ""
                    holder.getTextView(R.id.tvRightIndex).text = ""
                    // Cards and index values are bound only for type 1; other types keep the
                    // reset, empty state.
                    if (this.type == 1) {
                        val red = homeRedCard
                        val yellow = homeYellowCard
                        // A badge appears only for a count above zero, so a count of 0 leaves it
                        // hidden.
                        if (red > 0) {
                            holder.getView(R.id.cvLeftRed).visible()
                            holder.getTextView(R.id.tvHomeRed).text = red.toString()
                        }
                        if (yellow > 0) {
                            holder.getView(R.id.cvLeftYellow).visible()
                            holder.getTextView(R.id.tvHomeYellow).text = yellow.toString()
                        }
                        val awayRed = awayRedCard
                        val awayYellow = awayYellowCard
                        if (awayRed > 0) {
                            holder.getView(R.id.cvRightRed).visible()
                            holder.getTextView(R.id.tvAwayRed).text = awayRed.toString()
                        }
                        if (awayYellow > 0) {
                            holder.getView(R.id.cvRightYellow).visible()
                            holder.getTextView(R.id.tvAwayYellow).text = awayYellow.toString()
                        }
                        // The first zhishu entry feeds the home side and the second the away side;
                        // only a String at position 2 of each entry is shown, so an entry such as
                        // [a, b, "0.5"] shows "0.5" and a non-String value leaves the text empty.
                        if (!zhishu.isNullOrEmpty()) {
                            zhishu?.run {
                                val homeIndex = getOrNull(0)
                                homeIndex?.run {
                                    val any = getOrNull(2)
                                    if (any is String) {
                                        holder.getTextView(R.id.tvLeftIndex).text = any
                                    }
                                }
                                this.getOrNull(1)?.run {
                                    val any = getOrNull(2)
                                    if (any is String) {
                                        holder.getTextView(R.id.tvRightIndex).text = any
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseAdapter.BaseViewHolder {
            // Every row inflates the same item layout, whatever its type.
            return parent.newBaseViewHolder(R.layout.item_schedule_match_type_new, this)
        }
    }

}
