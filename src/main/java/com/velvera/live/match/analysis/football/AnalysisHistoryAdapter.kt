/*
 * Binds one row per past match into the shared analysis row layout, reading each untyped row by
 * fixed column index. Assigning data calls onDataChanged, and getItemCount and onBindViewHolder
 * read that same list. Binding fills all text first, then colours the two result columns from
 * their labels. It then colours the team names and score from the side of the team whose id, mId,
 * sits in column mType. Last, it alternates the row background by position.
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

/**
 * mType is used only as a column index into each row, and mId is compared with that column's value
 * after it is truncated to Int.
 */
class AnalysisHistoryAdapter(val mType: Int, val mId: Int) : BaseAdapter<BaseAdapter.BaseViewHolder>() {

    /**
     * Null means no rows, so getItemCount returns 0; the setter runs on every assignment,
     * including null or the same list again.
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
            // the other columns are shown through string templates, so any value, even null,
            // renders as its toString.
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
            // Double.toInt truncates toward zero, so 7.0 and 7.9 both show as 7.
            val kJiaoQ = kJQ.toInt();

            val tvHome = holder.getTextView(R.id.tvHome);
            val tvAway = holder.getTextView(R.id.tvAway);
            val tvScore = holder.getTextView(R.id.tvScore);
            val tvZs = holder.getTextView(R.id.tvZs);
            val tvSubZs = holder.getTextView(R.id.tvSubZs);
            val tvJq = holder.getTextView(R.id.tvJq);
            val tvSubJq = holder.getTextView(R.id.tvSubJq);
            // The column 4 value is multiplied by 1000 before formatting, so 1600000000.0 is
            // passed as 1600000000000 with a year/month/day pattern.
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
            // The sub line under the count in tvJiaoQ is hidden on every bind.
            holder.getTextView(R.id.tvSubJiaoQ).gone()
            // Each branch sets both text colours, so a recycled holder never keeps this pair's
            // colour from an earlier row; any other value, including null, falls to _2DAF54.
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
            // Column 15 is matched the same way: one literal maps to _F0082E, another to _3E7BED,
            // and anything else to _2DAF54.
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
            // With an empty score no team or score colour is set here, so those three views keep
            // the colours the holder last had.
            if (!kScore.isNullOrEmpty()) {
                // The score must be two integers joined by a dash; "3-1" gives kCount1 3 and
                // kCount2 1.
                val kScoreSplit = kScore.split("-");
                val kCount1 = kScoreSplit[0].toInt();
                val kCount2 = kScoreSplit[1].toInt();

                // column mType holds the team id; the score is coloured from that team's side
                if ((item[mType] as Double).toInt() == mId) {
                    tvHome.setTextColor(R.color.fontColor.color())
                    tvAway.setTextColor(R.color.darkColor2.color())
                    if (kCount1 > kCount2) {
                        tvScore.setTextColor(R.color._F0082E.color())
                    } else if (kCount1 < kCount2) {
                        tvScore.setTextColor(R.color._3E7BED.color())
                    } else {
                        tvScore.setTextColor(R.color._2DAF54.color())
                    }
                } else {
                    // Here the comparison is mirrored because the tracked team is the second side:
                    // 3-1 colours the score _3E7BED and 1-3 colours it _F0082E.
                    tvHome.setTextColor(R.color.darkColor2.color())
                    tvAway.setTextColor(R.color.fontColor.color())
                    if (kCount1 < kCount2) {
                        tvScore.setTextColor(R.color._F0082E.color())
                    } else if (kCount1 > kCount2) {
                        tvScore.setTextColor(R.color._3E7BED.color())
                    } else {
                        tvScore.setTextColor(R.color._2DAF54.color())
                    }
                }
            }
            // Even positions get white and odd ones _F9FAFC, so stripes alternate starting from
            // white at position 0.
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
