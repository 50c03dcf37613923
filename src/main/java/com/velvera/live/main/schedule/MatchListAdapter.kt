/*
 * Shows a list of matches inside a refreshable wrapper that uses a football empty layout when
 * there is no data. Setting data on the wrapper passes the same list to the inner Adapter and
 * refreshes the wrapper, so callers should assign the list there rather than on the inner Adapter.
 * The inner Adapter picks one row layout from showDate and, in date mode, shows a date heading
 * only on the first match of each day by comparing each row with the one before it. Tapping a row
 * opens RoomActivity for that match's id and type. Each row also builds its own
 * StreamingAnchorAdapter, and either the anchor strip or the score line is visible, never both.
 */
package com.velvera.live.main.schedule

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.velvera.base.adapter.BaseAdapter
import com.velvera.base.adapter.BaseRefreshAdapter
import com.velvera.base.util.getColor
import com.velvera.base.util.gone
import com.velvera.base.util.invisible
import com.velvera.base.util.load
import com.velvera.base.util.newBaseViewHolder
import com.velvera.base.util.visible
import com.velvera.base.util.TimeFormatter
import com.velvera.live.R
import com.velvera.live.api.GlobalViewModel
import com.velvera.live.entity.Match
import com.velvera.live.room.RoomActivity

class MatchListAdapter(showDate: Boolean = false) :
    BaseRefreshAdapter<MatchListAdapter.Adapter>(Adapter(showDate)) {
    var data: List<Match>? = null
        set(value) {
            field = value
            adapter.data = data
            notifyDataSetChanged()
        }

    override fun getHeaderLayout(): Int {
        return 0
    }

    override fun bindHeader(holder: BaseAdapter.BaseViewHolder?) {
    }

    override fun getEmptyLayoutWhenNoData(): Int {
        return R.layout.layout_football_empty
    }

    class Adapter(private val showDate: Boolean = false) :
        BaseAdapter<BaseAdapter.BaseViewHolder>() {
        var data: List<Match>? = null

        /**
         * Computed once per adapter; because showDate is fixed at construction, every row uses the
         * same layout and viewType is ignored.
         */
        private val layout by lazy {
            if (showDate)
                R.layout.item_schedule_match_date
            else
                R.layout.item_schedule_match
        }

        init {
            // Looks the match up by position at tap time, so a position beyond the current list
            // does nothing.
            setOnItemClickListener { view, position ->
                data?.getOrNull(position)?.run {
                    RoomActivity.start(view.context, matchId = id, matchType = type)
                }
            }
        }

        override fun getItemCount(): Int {
            return data?.size ?: 0
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): BaseAdapter.BaseViewHolder {
            return parent.newBaseViewHolder(layout, this)
        }

        override fun onBindViewHolder(holder: BaseAdapter.BaseViewHolder, position: Int) {
            // The data@ label lets this@data mean the current match even inside the nested run on
            // prevMatch, where a bare matchTime refers to the previous match.
            data?.getOrNull(position)?.run data@{
                holder.setOnClickListener()
                if (showDate) {
                    // matchTime is multiplied by 1000 before formatting. Row 0 has no previous
                    // match, so prevDate is null and its date is shown; if rows 1 and 2 fall on
                    // the same day, row 2 hides its date and shows the divider instead.
                    val date = ScheduleListFragment.getDateString(matchTime * 1000)
                    val prevMatch: Match? = data?.getOrNull(position - 1)
                    val prevDate = prevMatch?.run {
                        ScheduleListFragment.getDateString(matchTime * 1000)
                    }
                    if (date == prevDate) {
                        holder.getView(R.id.divider).visible()
                        holder.getTextView(R.id.tvDate).gone()
                    } else {
                        holder.getView(R.id.divider).gone()
                        holder.getTextView(R.id.tvDate).apply {
                            visible()
                            text = date
                        }
                    }
                }
                holder.addOnChildClickListener(R.id.ivCollect)
                val living = this@data.living()
                val showScore = this@data.showScore()
                // Only hot == 1 shows the icon; every other value hides it.
                if (hot == 1)
                    holder.getView(R.id.ivHot).visible()
                else
                    holder.getView(R.id.ivHot).invisible()
                holder.getTextView(R.id.tvType).text = shortNameZh
                holder.getTextView(R.id.tvTime).text =
                    TimeFormatter.format(matchTime * 1000, "HH:mm")
                // When not living, state is empty, so the status text starts with a space before
                // show_time.
                val state = if (living) this@data.status_2 else ""
                holder.getTextView(R.id.tvPlayingStatus).text = "$state $show_time"
                holder.getTextView(R.id.tvPlayingStatus)
                    .setTextColor(getColor(if (living) R.color._FC182B else R.color._0D0D0D))
                holder.getTextView(R.id.tvStatus).apply {
                    // A live match shows a fixed literal label in red instead of its status_2
                    // text.
                    text = if (living) {
                        "正在直播"
                    } else {
                        this@data.status_2
                    }
                    setTextColor(getColor(if (living) R.color._FC182B else R.color._878787))
                }
                holder.getTextView(R.id.vs)
                    .apply {
                        // Shows the score only when showScore holds; otherwise it shows the
                        // literal "VS".
                        text = if (showScore) score else "VS"
                        setTextColor(getColor(if (living) R.color._FC182B else R.color._0D0D0D))
                    }
                holder.getImageView(R.id.ivCollect)
                    .setImageResource(
                        if (GlobalViewModel.isStar(this@data)) {
                            R.mipmap.ic_schedule_collected
                        } else {
                            R.mipmap.ic_schedule_collect
                        }
                    )
                holder.getTextView(R.id.tvHome).text = homeName
                holder.getTextView(R.id.tvVisit).text = awayName
                holder.getImageView(R.id.ivHome).load(homeLogo)
                holder.getImageView(R.id.ivVisit).load(awayLogo)
                holder.getTextView(R.id.tvScore).text = if (showScore) {
                    scoreInfo
                } else {
                    ""
                }
                // 主播列表
                val anchorAdapter = StreamingAnchorAdapter(this@data)
                // A new anchor adapter is built on every bind. With zero anchors the strip is
                // hidden and tvScore is shown, which is empty when showScore is false; otherwise
                // the strip replaces the score line.
                holder.getView(R.id.rvAnchor).let {
                    it as RecyclerView
                    it.adapter = anchorAdapter
                    val itemCount = anchorAdapter.itemCount
                    if (itemCount == 0) {
                        it.gone()
                        holder.getTextView(R.id.tvScore).visible()
                    } else {
                        it.visible()
                        holder.getTextView(R.id.tvScore).gone()
                    }
                }
            }
        }
    }
}
