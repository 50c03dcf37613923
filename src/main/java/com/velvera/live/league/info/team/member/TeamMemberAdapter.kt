/*
 * Shows a team's roster as an optional header row for the manager followed by a list of players,
 * with both using the item_team_member layout. Setting data hands the player list to the wrapped
 * PlayerAdapter and then calls finishLoadMore(false). The header layout depends on whether a
 * manager is present. Player rows only show a position label where the position changes from the
 * row before.
 */
package com.velvera.live.league.info.team.member

import android.view.ViewGroup
import com.velvera.base.adapter.BaseAdapter
import com.velvera.base.adapter.BaseHeaderAdapter
import com.velvera.base.util.gone
import com.velvera.base.util.load
import com.velvera.base.util.newBaseViewHolder
import com.velvera.base.util.visible
import com.velvera.live.R
import com.velvera.live.entity.TeamMember

class TeamMemberAdapter : BaseHeaderAdapter<TeamMemberAdapter.PlayerAdapter>(PlayerAdapter()) {


    var data: TeamMember? = null
        set(value) {
            field = value
            (adapter as PlayerAdapter).data = value?.player
            finishLoadMore(false)
        }

    /**
     * A layout id of 0 is returned when data or its manager is null; otherwise the header reuses
     * the player row layout.
     */
    override fun getHeaderLayout(): Int = if (data?.manager == null) 0 else R.layout.item_team_member

    override fun bindHeader(holder: BaseAdapter.BaseViewHolder?) {
        data?.let {
            val item = it.manager ?: return
            holder ?: return
            val tvType = holder.getTextView(R.id.tvType)
            // The label is made visible because player rows using this layout hide it with gone().
            tvType.visible()
            tvType.text = "主教练"
            holder.getImageView(R.id.ivPortrait).load(item.logo)
            holder.getTextView(R.id.tvName).text = item.nameZh
        }
    }

    class PlayerAdapter : BaseAdapter<BaseAdapter.BaseViewHolder>() {

        var data:List<TeamMember.Player>? = null

        override fun getItemCount(): Int {
            return data?.size ?: 0
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseAdapter.BaseViewHolder {
            return parent.newBaseViewHolder(R.layout.item_team_member, this)
        }

        override fun onBindViewHolder(holder: BaseAdapter.BaseViewHolder, position: Int) {
            // Rows outside the current list are left unbound rather than failing.
            val item = data?.getOrNull(position) ?: return
            holder.setOnClickListener()
            // The position label is only shown on the first player of each position group
            if (item.positionName == data?.getOrNull(position - 1)?.positionName) {
                // At position 0, getOrNull(-1) is null, so the first row keeps its label unless
                // its positionName is null too; for positions [GK, GK, DF], labels appear at rows
                // 0 and 2.
                holder.getView(R.id.tvType).gone()
            } else {
                val tvType = holder.getTextView(R.id.tvType)
                // Needed because a recycled row may have had the label hidden.
                tvType.visible()
                tvType.text = item.positionName
            }
            holder.getImageView(R.id.ivPortrait).load(item.logo)
            holder.getTextView(R.id.tvName).text = item.name
            holder.getTextView(R.id.tvSalary).text = item.salaryValue
        }
    }

}
