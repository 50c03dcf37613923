/*
 * Shows a list of TextLive entries as rows, each with the entry's text, an icon picked from its
 * numeric type and a side marker tinted by its numeric position. Assigning data calls
 * onDataChanged, and both the item count and binding read the current list, so a null list shows
 * no rows. The companion extensions map the numeric codes to labels, side names, color resources
 * and icon resources; the adapter itself uses only getTypeIcon and getSideColor.
 */
package com.velvera.live.match.realtime.football

import android.view.ViewGroup
import com.velvera.base.adapter.BaseAdapter
import com.velvera.base.adapter.BaseAdapter.BaseViewHolder
import com.velvera.base.util.getColor
import com.velvera.base.util.newBaseViewHolder
import com.velvera.base.widget.RoundRectLayout
import com.velvera.live.R
import com.velvera.live.entity.MatchDetail.TextLive
import app.core.AppGlobals.getString

class TextLiveAdapter : BaseAdapter<BaseViewHolder>() {

    /**
     * Only assignment goes through this setter, so onDataChanged runs on every assignment (null or
     * the same list included), but not when the list is changed in place.
     */
    var data: List<TextLive>? = null
        set(value) {
            field = value
            onDataChanged()
        }

    override fun getItemCount(): Int {
        return data?.size ?: 0
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        // With a null list or a position past its end, nothing on the holder is set.
        data?.getOrNull(position)?.let { bean ->
            val side = bean.position
            holder.getTextView(R.id.tvText).text = bean.data
            holder.getImageView(R.id.ivIcon).apply {
                // Type 1 gives ic_football_jinqiu; a type with no icon, such as 5, passes 0 here.
                setImageResource(bean.type.getTypeIcon())
            }
            // The positionView in item_match_race_news must be a RoundRectLayout, or the cast
            // throws. Position 1 gives colorHome, 2 gives colorAway, and anything else is
            // transparent.
            holder.getView(R.id.positionView).apply {
                (this as RoundRectLayout).setColor(getColor(side.getSideColor()))
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return parent.newBaseViewHolder(R.layout.item_match_race_news, this)
    }

    companion object {

        /**
         * Codes 1 to 27 resolve string resources, except 14 and 20, which return an empty string.
         * Code 28 returns the fixed literal VAR without a resource lookup, and any other value,
         * including 0 or negatives, gives an empty string.
         */
        fun Int.getType(): String {
            return when (this) {
                1 -> getString(R.string.goal)
                2 -> getString(R.string.cornerKick)
                3 -> getString(R.string.yellowCard)
                4 -> getString(R.string.redCard)
                5 -> getString(R.string.throwIn)
                6 -> getString(R.string.freeKick)
                7 -> getString(R.string.goldKick)
                8 -> getString(R.string.penaltyKick)
                9 -> getString(R.string.substitution)
                10 -> getString(R.string.gameStart)
                11 -> getString(R.string.midfield)
                12 -> getString(R.string.gameFinish)
                13 -> getString(R.string.halfScore)
                14 -> ""
                15 -> getString(R.string.twoYellowTurnRed)
                16 -> getString(R.string.penaltyKickMissed)
                17 -> getString(R.string.ownGoals)
                18 -> getString(R.string.assistBall)
                19 -> getString(R.string.injuryTime)
                20 -> ""
                21 -> getString(R.string.shotOnTarget)
                22 -> getString(R.string.missShot)
                23 -> getString(R.string.attack)
                24 -> getString(R.string.dangerousAttack)
                25 -> getString(R.string.possessionRate)
                26 -> getString(R.string.endOverTime)
                27 -> getString(R.string.penaltyShootEnds)
                28 -> "VAR"
                else -> ""
            }
        }

        /**
         * Uses the same 1 and 2 codes as getSideColor, but returns fixed literals rather than
         * string resources. Every other value falls to the third literal.
         */
        fun Int.getSide(): String {
            return when (this) {
                1 -> "主队"
                2 -> "客队"
                else -> "中立"
            }
        }

        fun Int.getSideColor(): Int {
            return when (this) {
                1 -> R.color.colorHome
                2 -> R.color.colorAway
                else -> android.R.color.transparent
            }
        }

        /**
         * Only 13 of the codes have an icon. The others, such as 5, 10 or 25, return 0. The
         * branches are not in numeric order, but each value is distinct, so the order does not
         * change the result.
         */
        fun Int.getTypeIcon(): Int {
            return when (this) {
                1 -> R.mipmap.ic_football_jinqiu      //进球
                2 -> R.mipmap.ic_football_jiaoqiu      //角球
                3 -> R.mipmap.ic_football_huangpai    //黄牌
                4 -> R.mipmap.ic_football_hongpai     //红牌
                8 -> R.mipmap.ic_football_dianqiu     //点球
                9 -> R.mipmap.ic_football_huanren     //换人
                21 -> R.mipmap.ic_football_shezheng   //射正
                22 -> R.mipmap.ic_football_shepian    //射偏
                28 -> R.mipmap.ic_football_var   //VAR
                15 -> R.mipmap.ic_football_lianghuanyihong   //两黄一红
                16 -> R.mipmap.ic_football_dianqiuweijin   //点球未进
                17 -> R.mipmap.ic_football_wulong   //乌龙
                18 -> R.mipmap.ic_football_zhugong   //助攻
                else -> 0
            }
        }
    }
}
