/*
 * Binds a list of Match rows into item_schedule_match_type views: team names, scores with an arrow
 * on the higher side, round logos, time, live status, league name, a nested anchor list, and a
 * date header. Assigning data replaces the whole list and calls onDataChanged, so the owner keeps
 * one list, changes it, and assigns it again. Each bind reads the row above to decide whether its
 * date header shows. A row click opens RoomActivity for that match. Clicks on the calendar icon
 * are passed through addOnChildClickListener to whatever handler the owner registered.
 */
package com.velvera.live.main.matchschedule

import android.graphics.Color
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.solrenor.lib.utils.TimeUtil
import com.velvera.base.adapter.BaseAdapter
import com.velvera.base.util.gone
import com.velvera.base.util.getDimen
import com.velvera.base.util.getString
import com.velvera.base.util.invisible
import com.velvera.base.util.newBaseViewHolder
import com.velvera.base.util.toInt
import com.velvera.base.util.visible
import com.velvera.base.util.ImageLoadUtil
import com.velvera.live.R
import com.velvera.live.entity.Match
import com.velvera.live.main.schedule.ScheduleListFragment
import com.velvera.live.main.schedule.StreamingAnchorAdapter
import com.velvera.live.room.RoomActivity

import com.velvera.base.util.getColor

class ScheduleTypeNewAdapter : BaseAdapter<BaseAdapter.BaseViewHolder>() {

    /**
     * Every assignment calls onDataChanged, even when the same list instance is assigned again
     * after its contents changed.
     */
    var data: List<Match>? = null
        set(data) {
            field = data
            onDataChanged()
        }

    override fun getItemCount(): Int {
        return data?.size ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return parent.newBaseViewHolder(R.layout.item_schedule_match_type, this)
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        // A null list or a position past its end binds nothing, and the holder keeps its previous
        // contents.
        val item = data?.getOrNull(position) ?: return
        holder.setOnClickListener()

        val date = ScheduleListFragment.getDateString(item.matchTime * 1000L)
        holder.getTextView(R.id.tvDate).text = date

        holder.getTextView(R.id.tvHome).text = item.homeName
        holder.getTextView(R.id.tvVisit).text = item.awayName

        val scoreHome = item.homeScore
        val scoreAway = item.awayScore
        // The arrows are set only when both score strings are non-empty, for example home "2" and
        // away "1" shows only the home arrow, and "1" and "1" hides both.
        if (item.showScore()) {
            holder.getTextView(R.id.tvScoreHome).text = scoreHome
            holder.getTextView(R.id.tvScoreAway).text = scoreAway
            if (scoreHome.isNotEmpty() && scoreAway.isNotEmpty()) {
                // Scores are compared as numbers through toInt, so "10" beats "9" although it
                // sorts lower as a string.
                if (scoreHome.toInt() > scoreAway.toInt()) {
                    holder.getImageView(R.id.arrowHome).visible()
                    holder.getImageView(R.id.arrowAway).invisible()
                } else if (scoreHome.toInt() < scoreAway.toInt()) {
                    holder.getImageView(R.id.arrowHome).invisible()
                    holder.getImageView(R.id.arrowAway).visible()
                } else {
                    holder.getImageView(R.id.arrowHome).invisible()
                    holder.getImageView(R.id.arrowAway).invisible()
                }
            }
        } else {
            holder.getTextView(R.id.tvScoreHome).text = "-"
            holder.getTextView(R.id.tvScoreAway).text = "-"
            holder.getImageView(R.id.arrowHome).invisible()
            holder.getImageView(R.id.arrowAway).invisible()
        }

        ImageLoadUtil.loadRoundImage(
            holder.getImageView(R.id.ivHome),
            item.homeLogo,
            getDimen(R.dimen.dp14)
        )

        ImageLoadUtil.loadRoundImage(
            holder.getImageView(R.id.ivVisit),
            item.awayLogo,
            getDimen(R.dimen.dp14)
        )

        holder.getTextView(R.id.tvTime).text = TimeUtil.c(item.matchTime * 1000L)
        // Holders are recycled, so both branches set the text colour, or a row that was bound live
        // would stay red.
        if (item.living()) {
            // Live matches with anchors show the "play video" label
            val status = if (item.host != null && item.host?.size != 0) R.string.playVideo else R.string.living
            holder.getTextView(R.id.tvStatus).text = getString(status)
            holder.getTextView(R.id.tvStatus).setTextColor(Color.RED)
            holder.getTextView(R.id.tvTime).setTextColor(Color.RED)
        } else {
            holder.getTextView(R.id.tvStatus).text = item.status_2
            holder.getTextView(R.id.tvStatus).setTextColor(R.color._0D0D0D.getColor())
            holder.getTextView(R.id.tvTime).setTextColor(R.color._0D0D0D.getColor())
        }

        holder.getTextView(R.id.tvType).text = item.shortNameZh

        // A new StreamingAnchorAdapter is built for the current match on each bind, so a recycled
        // nested list never shows another match's anchors.
        val adapter = StreamingAnchorAdapter(item)
        (holder.getView(R.id.rvAnchor) as RecyclerView).adapter = adapter
        // The anchor section uses the same non-null, non-empty host test as the status label
        // above.
        if (item.host != null && item.host?.size != 0) {
            holder.getView(R.id.lineLayout).visible()
            holder.getView(R.id.anchorLayout).visible()
        } else {
            holder.getView(R.id.lineLayout).gone()
            holder.getView(R.id.anchorLayout).gone()
        }

        // The header shows on the first row and on each row whose day differs from the row above,
        // for example rows on the same day as their predecessor hide it.
        if (position > 0) {
            val preData = data?.get(position - 1)
            if (ScheduleUtil.isSameDay(
                    item.matchTime * 1000L,
                    preData?.matchTime!! * 1000L
                )
            ) {
                holder.getView(R.id.dateButton).gone()
            } else {
                holder.getView(R.id.dateButton).visible()
            }
        } else {
            holder.getView(R.id.dateButton).visible()
        }

        // The listener is set again on each bind, so it captures the item the holder now shows
        // rather than one from an earlier binding.
        holder.itemView.setOnClickListener {
            RoomActivity.start(holder.itemView.context, id = item.id, type = item.type)
        }

        holder.addOnChildClickListener(R.id.imgCalendar)
    }
}
