/*
 * Binds match rows into the same row layout as AnalysisHistoryAdapter, reading the same columns by
 * fixed index and filling the same views. Assigning data calls onDataChanged, and getItemCount and
 * onBindViewHolder read that list. Text and the two result-label colours are set exactly as in
 * that adapter. The difference is that team names and score are coloured only by comparing the two
 * counts of the score itself, with no tracked team id. The row background alternates by position.
 */
package com.velvera.live.match.analysis.football

import android.view.ViewGroup
import com.velvera.base.adapter.BaseAdapter
import com.velvera.base.util.TimeFormatter
import com.velvera.base.util.gone
import com.velvera.base.util.newBaseViewHolder
import com.velvera.base.util.toInt
import com.velvera.live.R
import extensions.color

class AnalysisVSAdapter : BaseAdapter<BaseAdapter.BaseViewHolder>() {

    /**
     * Null means no rows, so getItemCount returns 0; the setter runs on every assignment,
     * including null.
     */
    var data: List<List<Any>>? = null
        set(newValue) {
            field = newValue
            onDataChanged()
        }

    override fun getItemCount(): Int {
        return data?.size ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return parent.newBaseViewHolder(R.layout.item_match_football_analysis_latest_zj, this);
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val item = data?.getOrNull(position)
        if (item != null) {
            // Columns 4 and 16 must hold Double and columns 10 and 11 String, or the casts throw;
            // the remaining columns render through string templates as their toString, null
            // included.
            val kSaiTime = item[4] as Double;
            val kName = item[2];
            val kHomeName = item[7];
            val kScore = item[10] as String;
            val kHalfScore = item[11] as String;
            val kAwayName = item[9];
            val kZz = item[12];
            val kZzR = item[13];
            val kYpl = item[14];
            val kYplR = item[15];
            val kJQ = item[16] as Double;
            // Double.toInt truncates toward zero, so 4.0 and 4.6 both show as 4.
            val kJiaoQ = kJQ.toInt();

            val tvHome = holder.getTextView(R.id.tvHome);
            val tvAway = holder.getTextView(R.id.tvAway);
            val tvScore = holder.getTextView(R.id.tvScore);
            val tvZs = holder.getTextView(R.id.tvZs);
            val tvSubZs = holder.getTextView(R.id.tvSubZs);
            val tvJq = holder.getTextView(R.id.tvJq);
            val tvSubJq = holder.getTextView(R.id.tvSubJq);
            // The column 4 value is scaled by 1000 before formatting, so 1600000000.0 is passed as
            // 1600000000000 with a year/month/day pattern.
            holder.getTextView(R.id.tvTime).text = TimeFormatter.format(
                    kSaiTime.toLong() * 1000,
                    "yyyy/MM/dd"
            );
            holder.getTextView(R.id.tvMatch).text = "$kName"
            tvHome.text = "$kHomeName"
            tvScore.text = "$kScore"
            holder.getTextView(R.id.tvSubScore).text = "$kHalfScore"
            tvAway.text = "$kAwayName"
            tvZs.text = "$kZz"
            tvSubZs.text = "$kZzR"
            tvJq.text = "$kYpl"
            tvSubJq.text = "$kYplR"
            holder.getTextView(R.id.tvJiaoQ).text = "$kJiaoQ"
            // The sub line under tvJiaoQ is hidden on every bind.
            holder.getTextView(R.id.tvSubJiaoQ).gone()
            // Both views of the pair get a colour in every branch; any value other than the two
            // literals, including null, gives _2DAF54.
            if (kZzR == "赢") {
                tvZs.setTextColor(R.color._F0082E.color())
                tvSubZs.setTextColor(R.color._F0082E.color())
            } else if (kZzR == "输") {
                tvZs.setTextColor(R.color._3E7BED.color())
                tvSubZs.setTextColor(R.color._3E7BED.color())
            } else {
                tvZs.setTextColor(R.color._2DAF54.color())
                tvSubZs.setTextColor(R.color._2DAF54.color())
            }
            // Column 15 follows the same three-way rule with its own two literals.
            if (kYplR == "大") {
                tvJq.setTextColor(R.color._F0082E.color())
                tvSubJq.setTextColor(R.color._F0082E.color())
            } else if (kYplR == "小") {
                tvJq.setTextColor(R.color._3E7BED.color())
                tvSubJq.setTextColor(R.color._3E7BED.color())
            } else {
                tvJq.setTextColor(R.color._2DAF54.color())
                tvSubJq.setTextColor(R.color._2DAF54.color())
            }
            // An empty score skips all team and score colouring, so those views keep whatever
            // colours the recycled holder last had.
            if (!kScore.isNullOrEmpty()) {
                // The score must be two integers joined by a dash; "2-0" gives kCount1 2 and
                // kCount2 0.
                val kScoreSplit = kScore.split("-");
                val kCount1 = kScoreSplit[0].toInt();
                val kCount2 = kScoreSplit[1].toInt();

                // Each outcome sets all three colours: 2-0 colours the score _F0082E, 0-2 colours
                // it _3E7BED, and 1-1 colours it _2DAF54 with both names in fontColor.
                if (kCount1 > kCount2) {
                    tvHome.setTextColor(R.color.fontColor.color())
                    tvAway.setTextColor(R.color.darkColor2.color())
                    tvScore.setTextColor(R.color._F0082E.color())
                } else if (kCount1 < kCount2) {
                    tvHome.setTextColor(R.color.darkColor2.color())
                    tvAway.setTextColor(R.color.fontColor.color())
                    tvScore.setTextColor(R.color._3E7BED.color())
                } else {
                    tvHome.setTextColor(R.color.fontColor.color())
                    tvAway.setTextColor(R.color.fontColor.color())
                    tvScore.setTextColor(R.color._2DAF54.color())
                }
            }

            // Even positions get white and odd ones _F9FAFC, starting from white at position 0.
            holder.getView(R.id.container).setBackgroundColor(
                if (position % 2 == 0) {
                    R.color.white.color()
                } else {
                    R.color._F9FAFC.color()
                }
            )

        }

    }
}
