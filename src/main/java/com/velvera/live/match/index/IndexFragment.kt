/*
 * Shows the index table for one match, taken from the hosting RoomActivity, with a radio group
 * that picks one of three adapters for a single RecyclerView and shows or hides the matching
 * header rows. The ViewModel's data LiveData is the shared source: each emission goes into all
 * three adapters, then update() recomputes four summary counts from the same list. Counts are
 * written only for the center and right tabs. The radio listener must be attached before the first
 * check so that the initial selection runs it.
 */
package com.velvera.live.match.index

import android.view.View
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.velvera.base.fragment.BaseFragment
import com.velvera.base.util.gone
import com.velvera.base.util.getValue
import com.velvera.base.util.visible
import com.velvera.live.R
import com.velvera.live.api.GlobalViewModel
import com.velvera.live.room.RoomActivity

import kotlin.math.absoluteValue

class IndexFragment : BaseFragment<IndexViewModel>() {

    /**
     * Each of these lazy values is read from the hosting activity on first access and stays null
     * if that activity is not a RoomActivity.
     */
    private val matchType by lazy {
        (activity as? RoomActivity)?.matchType
    }
    private val matchId by lazy {
        (activity as? RoomActivity)?.matchId
    }
    private val homeName by lazy {
        (activity as? RoomActivity)?.homeName
    }
    private val awayName by lazy {
        (activity as? RoomActivity)?.awayName
    }
    private val euroIndexAdapter by lazy {
        // Built on first access, which is the initial check of the left button, so it gets
        // matchType as resolved at that moment.
        EuroIndexAdapter(matchType)
    }
    private val rqAdapter by lazy {
        RQAdapter()
    }
    private val jqAdapter by lazy {
        JQAdapter()
    }

    override fun getContentLayout(): Int {
        return R.layout.fragment_match_index
    }

    override fun onContentViewCreated(view: View?) {
        super.onContentViewCreated(view)

        // Each branch swaps the adapter on the one shared RecyclerView; the adapters keep their
        // own data, so switching tabs needs no reload.
        requireView().findViewById<RadioGroup>(R.id.radioGroup)
            .setOnCheckedChangeListener { group, checkedId ->
                when (checkedId) {
                    R.id.left -> {
                        visible(requireView().findViewById<LinearLayout>(R.id.tableHeaderEuro))
                        gone(requireView().findViewById<LinearLayout>(R.id.tableHeaderBall1))
                        gone(requireView().findViewById<LinearLayout>(R.id.tableHeaderBall2))
                        requireView().findViewById<RecyclerView>(R.id.rvIndex).adapter =
                            euroIndexAdapter
                    }
                    R.id.center -> {
                        gone(requireView().findViewById<LinearLayout>(R.id.tableHeaderEuro))
                        visible(requireView().findViewById<LinearLayout>(R.id.tableHeaderBall1))
                        visible(requireView().findViewById<LinearLayout>(R.id.tableHeaderBall2))
                        requireView().findViewById<RecyclerView>(R.id.rvIndex).adapter = rqAdapter
                    }
                    R.id.right -> {
                        gone(requireView().findViewById<LinearLayout>(R.id.tableHeaderEuro))
                        visible(requireView().findViewById<LinearLayout>(R.id.tableHeaderBall1))
                        visible(requireView().findViewById<LinearLayout>(R.id.tableHeaderBall2))
                        requireView().findViewById<RecyclerView>(R.id.rvIndex).adapter = jqAdapter
                    }
                }
                // Runs after every tab change so the counts match the newly selected tab.
                update()
            }

        // Checking here, after the listener is attached, runs the left branch, so the euro header
        // and adapter are shown on first display.
        requireView().findViewById<RadioGroup>(R.id.radioGroup).check(R.id.left)

        // Each emission replaces the list in all three adapters, not only the visible one, then
        // refreshes the counts for the current tab.
        viewModel.data.observe(this) { indexList ->
            euroIndexAdapter.setData(indexList)
            rqAdapter.setData(indexList)
            jqAdapter.setData(indexList)
            update()
        }

        // The request may be sent with null values; its result reaches the screen only through the
        // observer above.
        viewModel.getIndex(matchType, matchId)

        GlobalViewModel.logAction(12)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


    fun jqsjp(
        lineNum: Int,
        lineItemNum: Int,
        comparator: CompareValue
    ): Int {
        var result = 0
        // A null list yields 0. Absolute values are compared, so sign is ignored: init "-0.90" and
        // real-time "0.95" become 0.90 and 0.95, which the greater-than comparator counts.
        viewModel.data.value?.forEach { data ->
            val initValue =
                getValue(data?.init?.bs, lineNum, lineItemNum)?.toFloatOrNull()?.absoluteValue
            val realtimeValue =
                getValue(data?.realTime?.bs, lineNum, lineItemNum)?.toFloatOrNull()?.absoluteValue
            // Entries with a missing or non-numeric value on either side are skipped, not counted.
            if (initValue != null && realtimeValue != null) {
                if (comparator.matches(initValue, realtimeValue)) {
                    ++result
                }
            }
        }
        return result
    }

    /**
     * Counts entries whose real-time bs value at line 2, item 0 is at most 0.85. Unlike jqsjp the
     * sign is kept, so a negative value also counts here.
     */
    fun jqds(): Int {
        var result = 0
        viewModel.data.value?.forEach { data ->
            val acwValue = getValue(data?.realTime?.bs, 2, 0)?.toFloatOrNull()
            // Example: "0.80" and "-1.20" both count; "0.90" does not.
            if (acwValue != null && acwValue <= 0.85f) {
                ++result
            }
        }
        return result
    }

    /**
     * Counts entries whose real-time bs value at line 2, item 0 is 1 or more; values strictly
     * between 0.85 and 1 fall in neither this count nor jqds.
     */
    fun jqgs(): Int {
        var result = 0
        viewModel.data.value?.forEach { data ->
            val acwValue = getValue(data?.realTime?.bs, 2, 0)?.toFloatOrNull()
            // "1" parses to 1.0 and counts; "0.99" and text that fails to parse do not.
            if (acwValue != null && acwValue >= 1) {
                ++result
            }
        }
        return result
    }

    private fun update() {
        // Only the right and center tabs have branches; with the left tab selected nothing is
        // written, so the four text views keep the last counts shown.
        when (requireView().findViewById<RadioGroup>(R.id.radioGroup).checkedRadioButtonId) {
            R.id.right -> run {
                requireView().findViewById<TextView>(R.id.tvShengpan)
                    .setText(jqsjp(2, 1, object : CompareValue {
                        override fun matches(initValue: Float, realTimeValue: Float): Boolean {
                            return realTimeValue > initValue
                        }
                    }).toString())
                // An entry whose value did not change counts in neither this nor the previous
                // number, since both comparisons are strict.
                requireView().findViewById<TextView>(R.id.tvJiangpan)
                    .setText(jqsjp(2, 1, object : CompareValue {
                        override fun matches(initValue: Float, realTimeValue: Float): Boolean {
                            return realTimeValue < initValue
                        }
                    }).toString())
                requireView().findViewById<TextView>(R.id.tvGaoshui)
                    .setText(jqgs().toString())
                requireView().findViewById<TextView>(R.id.tvDishui)
                    .setText(jqds().toString())
            }
            R.id.center -> run {
                // Same four counts as the right tab, read from the asia values through the rq
                // functions.
                requireView().findViewById<TextView>(R.id.tvShengpan)
                    .setText(rqsjp(2, 1, object : CompareValue {
                        override fun matches(initValue: Float, realTimeValue: Float): Boolean {
                            return realTimeValue > initValue
                        }
                    }).toString())
                requireView().findViewById<TextView>(R.id.tvJiangpan)
                    .setText(rqsjp(2, 1, object : CompareValue {
                        override fun matches(initValue: Float, realTimeValue: Float): Boolean {
                            return realTimeValue < initValue
                        }
                    }).toString())
                requireView().findViewById<TextView>(R.id.tvGaoshui)
                    .setText(rqgs().toString())
                requireView().findViewById<TextView>(R.id.tvDishui)
                    .setText(rqds().toString())
            }
        }
    }

    // Decides whether an index entry counts, given its initial and real-time values
    interface CompareValue {
        /**
         * Called once per entry, with both values already made non-negative by the callers.
         */
        fun matches(initValue: Float, realTimeValue: Float): Boolean
    }

    /**
     * Same count as jqsjp, but read from the asia values instead of bs.
     */
    fun rqsjp(
        lineNum: Int,
        lineItemNum: Int,
        comparator: CompareValue
    ): Int {
        var result = 0
        viewModel.data.value?.forEach { data ->
            val initValue =
                getValue(data?.init?.asia, lineNum, lineItemNum)?.toFloatOrNull()?.absoluteValue
            val realtimeValue =
                getValue(data?.realTime?.asia, lineNum, lineItemNum)?.toFloatOrNull()?.absoluteValue
            if (initValue != null && realtimeValue != null) {
                if (comparator.matches(initValue, realtimeValue)) {
                    ++result
                }
            }
        }
        return result
    }

    /**
     * Same threshold as jqds, applied to the asia values.
     */
    fun rqds(): Int {
        var result = 0
        viewModel.data.value?.forEach { data ->
            val acwValue = getValue(data?.realTime?.asia, 2, 0)?.toFloatOrNull()
            // Example: a real-time "0.85" counts, as the bound is inclusive.
            if (acwValue != null && acwValue <= 0.85f) {
                ++result
            }
        }
        return result
    }

    /**
     * Same threshold as jqgs, applied to the asia values.
     */
    fun rqgs(): Int {
        var result = 0
        viewModel.data.value?.forEach { data ->
            val acwValue = getValue(data?.realTime?.asia, 2, 0)?.toFloatOrNull()
            // "1.00" counts and "0.95" does not; an entry between 0.85 and 1 adds to neither
            // displayed count.
            if (acwValue != null && acwValue >= 1) {
                ++result
            }
        }
        return result
    }
}
