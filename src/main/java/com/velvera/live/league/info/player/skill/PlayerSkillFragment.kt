/*
 * Shows a player's statistics in a RecyclerView. It borrows PlayerInfoActivity's view model and
 * requests the skills with that activity's type, player id and league id once the content view
 * exists. The reply is flattened into heading and skill rows by SkillAdapter. A null, empty or
 * failed reply switches the page to its no-data state.
 */
package com.velvera.live.league.info.player.skill

import android.graphics.Color
import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.velvera.base.fragment.BaseStatefulFragment
import com.velvera.base.net.RequestListener
import com.velvera.live.R
import com.velvera.live.api.Model
import com.velvera.live.league.info.player.PlayerInfoActivity
import com.velvera.live.league.info.player.PlayerInfoViewModel

/**
 * The player's technical statistics in the league of the player screen, grouped (比赛, 进球, ...)
 * with a heading above each group. It shares the player screen's view model.
 */
class PlayerSkillFragment : BaseStatefulFragment<PlayerInfoViewModel>() {

    /**
     * Created with the fragment, before any view exists, and attached to the RecyclerView when the
     * content view is built.
     */
    private val adapter = SkillAdapter()

    /**
     * Null when the fragment is hosted by another activity.
     */
    override fun createViewModel(): PlayerInfoViewModel? = (activity as? PlayerInfoActivity)?.viewModel

    override fun getContentLayout() = R.layout.layout_recycler_view

    override fun onContentViewCreated(contentView: View) {
        super.onContentViewCreated(contentView)
        findViewById<RecyclerView>(R.id.recycler_view).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@PlayerSkillFragment.adapter
        }
        // Under another activity the list stays empty and no request is sent.
        val activity = activity as? PlayerInfoActivity ?: return
        // A new request is sent each time the content view is created.
        Model.getPlayerSkill(activity.type, activity.playerId, activity.leagueId)
            .subscribe(object : RequestListener<List<Skill>>(viewModel) {
                override fun onSuccess(data: List<Skill>?) {
                    adapter.setSkills(data)
                    setNoData(data.isNullOrEmpty())
                }

                override fun onFail(e: Throwable?) {
                    setNoData(true)
                }
            })
    }

    /**
     * Rows are group headings (a String) and skills.
     */
    private class SkillAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        private val rows = ArrayList<Any>()

        fun setSkills(skills: List<Skill>?) {
            rows.clear()
            // A heading is added only when the group differs from the previous skill's, so the
            // reply must arrive sorted by group. For example, groups A, A, B, A give the headings
            // A, B, A.
            var group: String? = null
            skills?.filterNotNull()?.forEach {
                // group starts as null, so a first skill with a null group gets no heading, while
                // one with a group does.
                if (it.group != group) {
                    group = it.group
                    // A null group after a non-null one adds an empty heading.
                    rows.add(it.group ?: "")
                }
                rows.add(it)
            }
            // The whole list is refreshed, since the rows are rebuilt from scratch.
            notifyDataSetChanged()
        }

        override fun getItemCount() = rows.size

        /**
         * 1 marks a skill and 0 a heading; onCreateViewHolder styles the row by this.
         */
        override fun getItemViewType(position: Int) = if (rows[position] is Skill) 1 else 0

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            // 12dp in pixels, the same padding as the profile rows.
            val padding = (12 * parent.resources.displayMetrics.density).toInt()
            val row = LinearLayout(parent.context).apply {
                setPadding(padding, padding, padding, padding)
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                addView(TextView(parent.context).apply {
                    setTextColor(if (viewType == 1) Color.GRAY else Color.BLACK)
                    // Headings are bold black and skill names grey; values are black in both.
                    if (viewType == 0) setTypeface(typeface, Typeface.BOLD)
                }, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
                addView(TextView(parent.context).apply { setTextColor(Color.BLACK) })
            }
            // An anonymous holder suffices because binding reads the children straight from
            // itemView.
            return object : RecyclerView.ViewHolder(row) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val row = holder.itemView as LinearLayout
            // Anything that is not a Skill is a heading String, shown through toString with an
            // empty value column.
            when (val item = rows[position]) {
                is Skill -> {
                    (row.getChildAt(0) as TextView).text = item.name
                    (row.getChildAt(1) as TextView).text = item.value
                }
                else -> {
                    (row.getChildAt(0) as TextView).text = item.toString()
                    (row.getChildAt(1) as TextView).text = ""
                }
            }
        }
    }
}
