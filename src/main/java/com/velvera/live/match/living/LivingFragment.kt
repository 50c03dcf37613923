/*
 * Shows a two-column grid of live items that LivingViewModel fetches. The view model's `living`
 * data is pushed into a LiveAdapter wrapped by an EmptyAdapter, and each update ends with
 * finishLoadMore(false). Rows of one view type span the whole row; all others take half.
 */
package com.velvera.live.match.living

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.velvera.base.fragment.BaseFragment
import com.velvera.base.util.getDimen
import com.velvera.live.R
import com.velvera.live.api.GlobalViewModel
import com.velvera.live.common.EmptyAdapter
import com.velvera.live.main.home.LiveAdapter

class LivingFragment : BaseFragment<LivingViewModel>() {

    private val recyclerView get() = findViewById<RecyclerView>(R.id.recycler_view)

    /**
     * The wrapper supplies R.string.no_living as its tip and delegates rows to the inner
     * LiveAdapter.
     */
    private val adapter by lazy { object : EmptyAdapter<LiveAdapter>(LiveAdapter()) {
        override fun getTip(): Int {
            return R.string.no_living
        }
    } }

    companion object {
        fun newInstance(): LivingFragment {
            return LivingFragment()
        }
    }

    override fun getContentLayout(): Int {
        return R.layout.layout_recycler_view
    }

    override fun onContentViewCreated(view: View) {
        super.onContentViewCreated(view)
        recyclerView.apply {
            // The span count is 2, so a lookup result of 1 is half a row and 2 is the full row.
            layoutManager = GridLayoutManager(activity, 2).apply {
                spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        // View type 26215 takes the full row
                        return if (this@LivingFragment.adapter.getItemViewType(position) == 26215) 2 else 1
                    }
                }
            }
            // The qualified reference is needed because inside apply a bare `adapter` resolves to
            // RecyclerView.adapter.
            adapter = this@LivingFragment.adapter
            setPadding(0, getDimen(R.dimen.dp10), 0, 0)
        }
        viewModel.living.observe(this) {
            (adapter.adapter as LiveAdapter).data = it
            adapter.finishLoadMore(false)
        }
        viewModel.fetchLiving()
        GlobalViewModel.logAction(13)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
