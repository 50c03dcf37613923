/*
 * Shows matches grouped by competition in an expandable RecyclerView, with the inner Adapter
 * wrapped by a refresh adapter. Setting data on the outer adapter groups the matches into
 * MatchGroupEntity objects and hands them to the inner Adapter. The inner Adapter's own data
 * setter loads those groups with setExpandableList and calls onDataChanged. It then binds each
 * group header and each match row, optionally with a per-day date label, and a tapped row opens
 * RoomActivity. The group holder flips its arrow icon on each click after the base click handling
 * has run.
 */
package com.velvera.live.main.schedule

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.velvera.base.adapter.BaseAdapter
import com.velvera.base.adapter.BaseRefreshAdapter
import com.velvera.base.util.getColor
import com.velvera.base.util.getDimen
import com.velvera.base.util.gone
import com.velvera.base.util.ImageLoadUtil
import com.velvera.base.util.inflate
import com.velvera.base.util.invisible
import com.velvera.base.util.TimeFormatter
import com.velvera.base.util.visible
import com.velvera.live.R
import com.velvera.live.api.GlobalViewModel
import com.velvera.live.entity.Match
import com.velvera.live.entity.MatchGroupEntity
import com.velvera.live.main.schedule.expandablerecyclerview.MultiTypeExpandableRecyclerViewAdapter
import com.velvera.live.main.schedule.expandablerecyclerview.listeners.GroupExpandCollapseListener
import com.velvera.live.main.schedule.expandablerecyclerview.models.ExpandableGroup
import com.velvera.live.main.schedule.expandablerecyclerview.viewholders.ChildViewHolder
import com.velvera.live.main.schedule.expandablerecyclerview.viewholders.GroupViewHolder
import com.velvera.live.room.RoomActivity

/**
 * showDate is passed straight to the inner Adapter, where it turns on the date label and divider
 * logic for match rows.
 */
class MatchListExpandableAdapter(showDate: Boolean = false) :
    BaseRefreshAdapter<MatchListExpandableAdapter.Adapter>(Adapter(showDate)) {

    override fun getEmptyLayoutWhenNoData(): Int {
        return R.layout.layout_football_empty
    }

    /**
     * Grouping runs in one pass in list order: the first match of a competition creates its group
     * with that competition's name as title, and later matches are appended to it. mutableMapOf
     * keeps insertion order, so groups follow each competition's first appearance; for example,
     * matches A (competition 1), B (2), C (1) give groups 1 [A, C] and 2 [B]. Assigning null
     * stores null here but leaves the inner adapter's groups as they were.
     */
    var data: MutableList<Match>? = null
        set(value) {
            field = value
            if (value != null) {
                //按赛事分组
                val map = mutableMapOf<String, MatchGroupEntity>()
                value.forEach {

                    // A match whose competitionId is null joins no group and is not shown.
                    it?.competitionId?.let { key ->
                        if (map[key] == null) {
                            map[key] = MatchGroupEntity().apply {
                                title = it.competitionName!!
                                addItems(it)
                            }
                        } else {
                            map[key]?.addItems(it)
                        }
                    }
                }

                (adapter as Adapter).data = map.values.toMutableList()
            }
        }


    override fun getHeaderLayout(): Int {
        return 0
    }

    override fun bindHeader(holder: BaseAdapter.BaseViewHolder?) {

    }

    class Adapter(private val showDate: Boolean = false) :
        MultiTypeExpandableRecyclerViewAdapter<GroupViewHolder, ChildViewHolder>() {

        /**
         * A null list skips setExpandableList, so the previous groups stay in place, yet
         * onDataChanged is still called.
         */
        var data: MutableList<MatchGroupEntity>? = null
            set(value) {
                field = value
                if (value != null) {
                    setExpandableList(value)
                }
                onDataChanged()
            }

        init {
            setOnGroupExpandCollapseListener(object : GroupExpandCollapseListener {
                override fun onGroupExpanded(group: ExpandableGroup<*>?) {

                }

                override fun onGroupCollapsed(group: ExpandableGroup<*>?) {

                }
            })
        }

        override fun onCreateChildViewHolder(group: ViewGroup?, viewType: Int): ChildViewHolder {
            // Every child row, whatever its viewType, is inflated from item_schedule_match, and
            // this adapter is passed to the holder.
            return ExpandableChildViewHolder(inflate(group!!, R.layout.item_schedule_match), this)
        }

        override fun onBindChildViewHolder(
            holder: ChildViewHolder?,
            groupPosition: Int,
            group: ExpandableGroup<*>?,
            childPosition: Int
        ) {

            // Binding stops when the group is null or the item at childPosition is null.
            val bean = group?.items?.get(childPosition) as Match? ?: return
            holder ?: return

            // Each row's day string is compared with the previous row's in the same group, both
            // from matchTime scaled by 1000. A match sharing the day of the row above gets only
            // the divider; otherwise the divider is hidden and tvDate shows the new day. For
            // example, two matches on one day followed by one on the next show date, divider,
            // date. The first row has no previous match to compare against.
            if (showDate) {
                //获取改比赛的匹配时间
                val date = ScheduleListFragment.getDateString(bean.matchTime * 1000)
                //获取上一个数据，判断是否跟这条数据的时间相同
                val beforeDate = if (childPosition > 0) ScheduleListFragment.getDateString((group!!.items[childPosition - 1] as Match).matchTime * 1000) else ""

                if (date == beforeDate) {
                    visible(holder.getView(R.id.divider))
                    gone(holder.getTextView(R.id.tvDate))
                } else {
                    gone(holder.getView(R.id.divider))

                    holder.getTextView(R.id.tvDate).apply {
                        visible(this)
                        text = date
                    }
                }
            }

            holder.addOnChildClickListener(R.id.ivCollect)

            // Both flags are computed once and reused below to pick the status text, score versus
            // icon, score colour and tvScore.
            val isLive = bean.living()
            val isStart = bean.showScore()

            // Every branch sets visibility both ways, because a recycled holder keeps the state of
            // the row it showed before. invisible rather than gone keeps the hot icon's space, so
            // the row layout stays the same.
            if (bean.hot == 1) {
                visible(holder.getImageView(R.id.ivHot))
                holder.getImageView(R.id.ivHot).setImageResource(R.mipmap.remen)
            } else {
                invisible(holder.getImageView(R.id.ivHot))
            }

            //简称
            holder.getTextView(R.id.tvType).text = bean.shortNameZh
            //比赛时间
            holder.getTextView(R.id.tvTime).text =
                TimeFormatter.format(bean.matchTime * 1000, "HH:mm")

            // The playing-status label appears only while live, and it shows the same status_2
            // text that tvStatus shows for non-live matches.
            if (isLive) {
                //比赛状态
                visible(holder.getTextView(R.id.tvPlayingStatus))
                holder.getTextView(R.id.tvPlayingStatus).text = bean.status_2
            } else {
                gone(holder.getTextView(R.id.tvPlayingStatus))
            }
            //直播状态
            holder.getTextView(R.id.tvStatus).text = if (isLive) "直播中" else bean.status_2

            // Once the match counts as started, the score text replaces the vs image.
            if (isStart) {
                //比分
                holder.getTextView(R.id.vs).text = bean.score
                visible(holder.getTextView(R.id.vs))
                gone(holder.getImageView(R.id.imgVs))
            } else {
                gone(holder.getTextView(R.id.vs))
                visible(holder.getImageView(R.id.imgVs))
            }

            // The colour depends only on isLive, so a finished match keeps its score but in the
            // non-live colour.
            holder.getTextView(R.id.vs).setTextColor(getColor(if (isLive) R.color._FC182B else R.color._0D0D0D))


            val isCollected = GlobalViewModel.isStar(bean)
            //收藏状态
            holder.getImageView(R.id.ivCollect)
                .setImageResource(if (isCollected) R.mipmap.ic_schedule_collected else R.mipmap.ic_schedule_collect)
            //不显示收藏按钮
            gone(holder.getImageView(R.id.ivCollect))

            holder.getTextView(R.id.tvHome).text = bean.homeName
            holder.getTextView(R.id.tvVisit).text = bean.awayName

            // Both team logos are loaded as rounded images using the dp14 dimension.
            ImageLoadUtil.loadRoundImage(
                holder.getImageView(R.id.ivHome),
                bean.homeLogo,
                getDimen(R.dimen.dp14)
            )
            ImageLoadUtil.loadRoundImage(
                holder.getImageView(R.id.ivVisit),
                bean.awayLogo,
                getDimen(R.dimen.dp14)
            )

            // tvScore shows scoreInfo under the same started condition as the main score.
            if (isStart) {
                holder.getTextView(R.id.tvScore).run {
                    visible(this)
                    text = bean.scoreInfo
                }
            } else {
                gone(holder.getTextView(R.id.tvScore))
            }

            // A new StreamingAnchorAdapter is built on each bind, replacing whatever adapter a
            // recycled holder carried.
            val adapter = StreamingAnchorAdapter(bean)
            (holder.getView(R.id.rvAnchor) as RecyclerView).adapter = adapter

            // The anchor list and its separator line are shown only when host is non-null and
            // non-empty.
            if (bean.host != null && bean.host?.size != 0) {
                visible(holder.getView(R.id.lineView))
                visible(holder.getView(R.id.rvAnchor))
            } else {
                gone(holder.getView(R.id.lineView))
                gone(holder.getView(R.id.rvAnchor))
            }

            // The listener is reset on every bind, so it always uses the match currently bound to
            // this holder.
            holder.itemView.setOnClickListener {
                RoomActivity.start(holder.itemView.context, matchId = bean.id, type = bean.type)
            }
        }

        override fun onCreateGroupViewHolder(group: ViewGroup?, viewType: Int): GroupViewHolder {
            return ExpandableGroupViewHolder(
                inflate(
                    group!!,
                    R.layout.item_schedule_match_group
                ), this
            )
        }

        override fun onBindGroupViewHolder(
            holder: GroupViewHolder?,
            groupPosition: Int,
            group: ExpandableGroup<*>?
        ) {
            holder?.run {
                getTextView(R.id.matchName).text = group?.title

                // ivTop is made visible first, so that a holder recycled from group 0 does not
                // keep it hidden.
                visible(getView(R.id.ivTop))
                //第一组不显示顶置图标
                if (groupPosition == 0) {
                    gone(getView(R.id.ivTop))
                }
            }
        }
    }

    class ExpandableChildViewHolder(view: View, adapter: BaseAdapter<*>) :
        ChildViewHolder(view, adapter)


    /**
     * The group holder's expand and collapse hooks do nothing; the arrow icon is driven only by
     * onClick.
     */
    class ExpandableGroupViewHolder(view: View, adapter: BaseAdapter<*>) :
        GroupViewHolder(view, adapter) {

        /**
         * Starts true, so the first click sets jiantou2 and the next one sets jiantou1 again. The
         * flag belongs to this holder, not to a group.
         */
        var isCollapse = true

        override fun expand() {
        }

        override fun collapse() {
        }

        override fun onClick(v: View?) {
            super.onClick(v)
            isCollapse = !isCollapse
            val res = if (isCollapse) R.mipmap.jiantou1 else R.mipmap.jiantou2
            getImageView(R.id.groupArrow).setImageResource(res)
        }
    }
}
