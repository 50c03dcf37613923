/*
 * Shows an anchor ranking as a header plus a list: the whole ranking goes into data, whose setter
 * hands every entry after the third to the inner Adapter and refreshes. bindHeader fills three
 * fixed header slots from entries 0 to 2, and the inner Adapter binds the remaining entries as
 * numbered rows. In both parts a portrait or row tap opens RoomActivity with the anchor's roomId.
 * A subscribe button tap calls Callback.startAnchor or unStartAnchor, chosen by
 * GlobalViewModel.isStar for the anchor's userId.
 */
package com.velvera.live.main.anchor.star

import android.view.ViewGroup

import com.velvera.base.adapter.BaseAdapter
import com.velvera.base.adapter.BaseAdapter.BaseViewHolder
import com.velvera.base.adapter.BaseHeaderAdapter
import com.velvera.base.util.getString
import com.velvera.base.util.load
import com.velvera.base.util.newBaseViewHolder
import com.velvera.live.R
import com.velvera.live.api.GlobalViewModel
import com.velvera.live.entity.Anchor
import com.velvera.live.room.RoomActivity

/**
 * When callback is null, subscribe taps do nothing. The same callback object is handed to the
 * inner Adapter at construction, and each keeps its own reference afterwards.
 */
class AnchorStarAdapter(var callback: Callback?) :
    BaseHeaderAdapter<AnchorStarAdapter.Adapter>(Adapter(callback)) {

    // The first three anchors are shown in the header, the rest in the list
    var data: List<Anchor>? = null
        set(value) {
            field = value
            // Example: seven anchors give the list entries 3 to 6, four rows ranked 4 to 7. Three
            // or fewer anchors leave the list with no rows, so only header slots are filled.
            if (value != null && value.size > 3) {
                adapter.data = value.subList(3, value.size)
            } else {
                adapter.data = null
            }
            // A full refresh is used because a new list can change both the header slots and the
            // list rows.
            notifyDataSetChanged()
        }

    override fun bindHeader(holder: BaseViewHolder?) {
        // Each of the three blocks binds one header slot: entry 0 goes to the views ending in 1,
        // entry 1 to those ending in 2, and entry 2 to those ending in 3. A missing entry skips
        // its block, so that slot keeps whatever it showed before.
        data?.let { list ->
            list.getOrNull(0)?.let { anchor ->
                holder?.apply {
                    getImageView(R.id.ivPortrait1).load(anchor.portrait)
                    getImageView(R.id.ivPortrait1).setOnClickListener {
                        RoomActivity.start(it.context, anchor.roomId)
                    }
                    getTextView(R.id.tvName1).text = anchor.nickname
                    getTextView(R.id.tvHeat1).text = getString(R.string.hotPerson) + ": " + anchor.heat
                    getView(R.id.subscribeButton1).apply {
                        // The button's look is set from the anchor's userId. Its tap goes through
                        // subscribe, which checks the same userId.
                        Anchor.Companion.showSubscribeState(this, anchor.userId)
                        setOnClickListener {
                            subscribe(anchor)
                        }
                    }
                }
            }
        }
        data?.let { list ->
            list.getOrNull(1)?.let { anchor ->
                holder?.apply {
                    getImageView(R.id.ivPortrait2).load(anchor.portrait)
                    getImageView(R.id.ivPortrait2).setOnClickListener {
                        RoomActivity.start(it.context, anchor.roomId)
                    }
                    getTextView(R.id.tvName2).text = anchor.nickname
                    getTextView(R.id.tvHeat2).text = getString(R.string.hotPerson) + ": " + anchor.heat
                    getView(R.id.subscribeButton2).apply {
                        Anchor.Companion.showSubscribeState(this, anchor.userId)
                        setOnClickListener {
                            subscribe(anchor)
                        }
                    }
                }
            }
        }
        data?.let { list ->
            list.getOrNull(2)?.let { anchor ->
                holder?.apply {
                    getImageView(R.id.ivPortrait3).load(anchor.portrait)
                    getImageView(R.id.ivPortrait3).setOnClickListener {
                        RoomActivity.start(it.context, anchor.roomId)
                    }
                    getTextView(R.id.tvName3).text = anchor.nickname
                    getTextView(R.id.tvHeat3).text = getString(R.string.hotPerson) + ": " + anchor.heat
                    getView(R.id.subscribeButton3).apply {
                        Anchor.Companion.showSubscribeState(this, anchor.userId)
                        setOnClickListener {
                            subscribe(anchor)
                        }
                    }
                }
            }
        }
    }

    override fun getHeaderLayout(): Int = R.layout.layout_anchor_star_header

    interface Callback {
        fun startAnchor(anchor: Anchor)
        fun unStartAnchor(anchor: Anchor)
    }

    /**
     * Acts as a toggle: an anchor for which isStar is true gets unStartAnchor, and any other
     * anchor gets startAnchor. The rows in Adapter repeat this choice for their own button.
     */
    private fun subscribe(anchor: Anchor) {
        if (GlobalViewModel.isStar(anchor.userId)) {
            callback?.unStartAnchor(anchor)
        } else {
            callback?.startAnchor(anchor)
        }
    }

    /**
     * Binds the anchors after the first three. The outer data setter fills its data and then
     * triggers the refresh.
     */
    class Adapter(var callback: Callback?) :
        BaseAdapter<BaseAdapter.BaseViewHolder>() {
        var data: List<Anchor>? = null

        init {
            // position indexes data directly, so it is the list position, not the rank. A position
            // past the end is ignored by getOrNull.
            setOnItemClickListener { view, position ->
                data?.let { list ->
                    list.getOrNull(position)?.let { anchor ->
                        RoomActivity.start(view.context, anchor.roomId)
                    }
                }
            }

            // Only the subscribeButton child is handled. Other child views that report clicks fall
            // through the when and do nothing.
            setOnItemChildClickListener { view, position ->
                when (view.id) {
                    R.id.subscribeButton -> {
                        data?.let { list ->
                            list.getOrNull(position)?.let { anchor ->
                                if (GlobalViewModel.isStar(anchor.userId)) {
                                    callback?.unStartAnchor(anchor)
                                } else {
                                    callback?.startAnchor(anchor)
                                }
                            }
                        }
                    }
                }
            }

        }

        override fun getItemCount(): Int {
            return data?.size ?: 0
        }

        override fun onCreateViewHolder(parent: ViewGroup, type: Int): BaseViewHolder {
            return newBaseViewHolder(parent, R.layout.item_anchor_star, this)
        }

        override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
            data?.let { list ->
                list.getOrNull(position)?.let { anchor ->
                    holder.apply {
                        // The holder is registered for item clicks and subscribeButton child
                        // clicks on every bind, so that the listeners set in init get this row's
                        // taps.
                        setOnClickListener()
                        addOnChildClickListener(R.id.subscribeButton)

                        // List rows start after the three header entries
                        getTextView(R.id.tvRanking).text = (position + 4).toString()
                        getImageView(R.id.ivPortrait).load(anchor.portrait)
                        getTextView(R.id.tvName).text = anchor.nickname
                        getTextView(R.id.tvHeat).text = getString(R.string.hotPerson) + ": " + anchor.heat
                        getTextView(R.id.tvName).text = anchor.nickname

                        val view = getView(R.id.subscribeButton)
                        // The button state is set again on every bind, so a recycled row does not
                        // keep the state of another anchor.
                        Anchor.Companion.showSubscribeState(view, anchor.userId)
                    }
                }
            }
        }

    }

}
