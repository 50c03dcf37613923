/*
 * Shows a match's index data as three tabs that share one RecyclerView, switched by a RadioGroup.
 * Each tab has its own lazily built wrapper adapter, and the rows are held by that wrapper's inner
 * `adapter`. Every emission of `viewModel.indexData` replaces all three lists and then forces the
 * left tab again. `select` installs the chosen wrapper and shows either the list or `tvNoData`.
 * Tapping a row opens `IndexDetailActivity` with the row's `company_id` and the tab index: 0 for
 * left, 1 for center and 2 for right.
 */
package com.velvera.live.match.index

import android.graphics.Typeface
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.recyclerview.widget.RecyclerView
import color.ColorResolver
import com.velvera.base.fragment.BaseFragment
import com.velvera.base.util.gone
import com.velvera.base.util.visible
import com.velvera.live.R
import com.velvera.live.api.GlobalViewModel
import com.velvera.live.room.RoomActivity

class IndexBasketballFragment : BaseFragment<IndexViewModel>() {

    /**
     * These are null when the hosting activity is not a `RoomActivity`. Being lazy, each is read
     * once on first use, and the nulls are passed on as they are.
     */
    private val matchType by lazy { (activity as? RoomActivity)?.matchType }
    private val matchId by lazy { (activity as? RoomActivity)?.matchId }
    private val roomTitle by lazy { (activity as? RoomActivity)?.mRoomTitle }
    /**
     * Each wrapper instance lives as long as the fragment, so its loaded data survives tab
     * switches. The fragment reads and writes rows through the wrapper's inner `adapter`, cast to
     * the matching `Adapter` type.
     */
    private val rqAdapter by lazy { BasketRqAdapter() }
    private val sfAdapter by lazy { BasketSfAdapter() }
    private val zfAdapter by lazy { BasketZfAdapter() }

    override fun getContentLayout(): Int = R.layout.fragment_match_index_basketball
    override fun onContentViewCreated(view: View) {
        super.onContentViewCreated(view)
        // The listener calls `select` each time the checked button changes.
        requireView().findViewById<RadioGroup>(R.id.radioGroup).setOnCheckedChangeListener { _, id ->
            select(id)
        }
        // `RadioGroup.check` does not fire the listener when `left` is already checked. The
        // explicit `select` call that follows makes sure the styling and adapter are always
        // applied, even though `select` runs twice when the check does fire the listener.
        requireView().findViewById<RadioGroup>(R.id.radioGroup).check(R.id.left)
        select(R.id.left)
        // A null emission passes null to all three `setData` calls.
        viewModel.indexData.observe(this) {
            (zfAdapter.adapter as BasketZfAdapter.Adapter).setData(it?.daxiao)
            (rqAdapter.adapter as BasketRqAdapter.Adapter).setData(it?.yazhi)
            (sfAdapter.adapter as BasketSfAdapter.Adapter).setData(it?.ouzhi)
            // Only the center tab's wrapper receives these extra values.
            sfAdapter.ouzhi_avg = it?.ouzhi_avg
            sfAdapter.ouzhi_min = it?.ouzhi_min
            sfAdapter.ouzhi_max = it?.ouzhi_max
            // Every data update resets the view to the left tab and discards the user's tab
            // choice. Because the lists have changed, `select` has to run again to choose between
            // the list and the empty view.
            requireView().findViewById<RadioGroup>(R.id.radioGroup).check(R.id.left)
            select(R.id.left)
        }
        // The observer is already registered at this point, so the result of this request reaches
        // the adapters.
        viewModel.getIndexData(matchType, matchId)
        GlobalViewModel.logAction(12)

        // `getOrNull` ignores a click whose position falls outside the current rows. This can
        // happen if the data was replaced after the click was dispatched.
        rqAdapter.adapter.setOnItemClickListener { view, position ->
            (rqAdapter.adapter as BasketRqAdapter.Adapter).data?.let {
                it.getOrNull(position)?.let {
                    IndexDetailActivity.start(
                        view.context,
                        matchType,
                        matchId,
                        it.company_id,
                        0,
                        roomTitle
                    )
                }
            }
        }
        sfAdapter.adapter.setOnItemClickListener { view, position ->
            (sfAdapter.adapter as BasketSfAdapter.Adapter).data?.let {
                it.getOrNull(position)?.let {
                    IndexDetailActivity.start(
                        view.context,
                        matchType,
                        matchId,
                        it.company_id,
                        1,
                        roomTitle
                    )
                }
            }
        }
        zfAdapter.adapter.setOnItemClickListener { view, position ->
            (zfAdapter.adapter as BasketZfAdapter.Adapter).data?.let {
                it.getOrNull(position)?.let {
                    IndexDetailActivity.start(
                        view.context,
                        matchType,
                        matchId,
                        it.company_id,
                        2,
                        roomTitle
                    )
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * The chosen button is set bold in `fontColor` and the other two are set normal in
     * `darkColor2`. The tab's wrapper is then installed in `rvIndex`. If the inner data is
     * non-empty, the list is shown and `tvNoData` is hidden; otherwise the reverse. For example,
     * `left` with null data gives `null == true`, which is false, so `tvNoData` is shown and
     * `rvIndex` is hidden. An unknown id returns before anything is shown or hidden.
     */
    fun select(id: Int) {
        // These are declared without a value. Kotlin accepts that because every branch either
        // assigns both or returns.
        var content: View
        var second: View
        when (id) {
            R.id.left -> {
                requireView().findViewById<RadioButton>(R.id.left)
                    .setTextColor(ColorResolver.getColor(R.color.fontColor))
                requireView().findViewById<RadioButton>(R.id.left).setTypeface(null, Typeface.BOLD)
                requireView().findViewById<RadioButton>(R.id.center)
                    .setTextColor(ColorResolver.getColor(R.color.darkColor2))
                requireView().findViewById<RadioButton>(R.id.center).setTypeface(null, Typeface.NORMAL)
                requireView().findViewById<RadioButton>(R.id.right)
                    .setTextColor(ColorResolver.getColor(R.color.darkColor2))
                requireView().findViewById<RadioButton>(R.id.right).setTypeface(null, Typeface.NORMAL)
                requireView().findViewById<RecyclerView>(R.id.rvIndex).adapter = rqAdapter
                val data = (rqAdapter.adapter as BasketRqAdapter.Adapter).data
                if (data?.isNotEmpty() == true) {
                    content =
                        requireView().findViewById(R.id.rvIndex)
                    second = requireView().findViewById(R.id.tvNoData)
                } else {
                    content =
                        requireView().findViewById(R.id.tvNoData)
                    second = requireView().findViewById(R.id.rvIndex)
                }
            }
            R.id.center -> {
                requireView().findViewById<RadioButton>(R.id.center)
                    .setTextColor(ColorResolver.getColor(R.color.fontColor))
                requireView().findViewById<RadioButton>(R.id.center)
                    .setTypeface(null, Typeface.BOLD)
                requireView().findViewById<RadioButton>(R.id.left)
                    .setTextColor(ColorResolver.getColor(R.color.darkColor2))
                requireView().findViewById<RadioButton>(R.id.left).setTypeface(null, Typeface.NORMAL)
                requireView().findViewById<RadioButton>(R.id.right)
                    .setTextColor(ColorResolver.getColor(R.color.darkColor2))
                requireView().findViewById<RadioButton>(R.id.right).setTypeface(null, Typeface.NORMAL)
                requireView().findViewById<RecyclerView>(R.id.rvIndex).adapter = sfAdapter
                val data = (sfAdapter.adapter as BasketSfAdapter.Adapter).data
                if (data?.isNotEmpty() == true) {
                    content =
                        requireView().findViewById(R.id.rvIndex)
                    second = requireView().findViewById(R.id.tvNoData)
                } else {
                    content =
                        requireView().findViewById(R.id.tvNoData)
                    second = requireView().findViewById(R.id.rvIndex)
                }
            }
            R.id.right -> {
                requireView().findViewById<RadioButton>(R.id.right)
                    .setTextColor(ColorResolver.getColor(R.color.fontColor))
                requireView().findViewById<RadioButton>(R.id.right)
                    .setTypeface(null, Typeface.BOLD)
                requireView().findViewById<RadioButton>(R.id.left)
                    .setTextColor(ColorResolver.getColor(R.color.darkColor2))
                requireView().findViewById<RadioButton>(R.id.left).setTypeface(null, Typeface.NORMAL)
                requireView().findViewById<RadioButton>(R.id.center)
                    .setTextColor(ColorResolver.getColor(R.color.darkColor2))
                requireView().findViewById<RadioButton>(R.id.center).setTypeface(null, Typeface.NORMAL)
                requireView().findViewById<RecyclerView>(R.id.rvIndex).adapter = zfAdapter
                val data = (zfAdapter.adapter as BasketZfAdapter.Adapter).data
                if (data?.isNotEmpty() == true) {
                    content =
                        requireView().findViewById(R.id.rvIndex)
                    second = requireView().findViewById(R.id.tvNoData)
                } else {
                    content =
                        requireView().findViewById(R.id.tvNoData)
                    second = requireView().findViewById(R.id.rvIndex)
                }
            }
            else -> return
        }
        // Showing one view and hiding the other happens after the `when`, so the three branches
        // share it.
        visible(content)
        gone(second)
    }
}
