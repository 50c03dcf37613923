/*
 * Shows a list that is redrawn whenever the shared followed-anchor value changes. Each resume asks
 * the shared object for a reload, and the observer set up with the view turns the result into
 * rows.
 */
package com.velvera.live.main.subscribe.anchor

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.velvera.base.fragment.BaseFragment
import com.velvera.base.vm.DefaultViewModel
import com.velvera.live.R
import com.velvera.live.api.GlobalViewModel

/**
 * The followed anchors, living ones first; loaded again each time the page shows.
 */
class AnchorFragment : BaseFragment<DefaultViewModel>() {

    private val adapter by lazy { AnchorAdapter() }

    override fun getContentLayout() = R.layout.layout_recycler_view

    override fun onContentViewCreated(contentView: View) {
        super.onContentViewCreated(contentView)
        findViewById<RecyclerView>(R.id.recycler_view).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@AnchorFragment.adapter
        }
        // Bound to the view lifecycle, so a re-created view gets one observer and not two; every
        // published value ends in a full redraw.
        GlobalViewModel.starAnchor.observe(viewLifecycleOwner) {
            adapter.update()
            adapter.notifyDataSetChanged()
        }
    }

    override fun onResume() {
        super.onResume()
        // Only the reload is started here; its result arrives through the observer above.
        GlobalViewModel.starAnchor()
    }
}
