/*
 * Backs a list of up to MAX_COUNT picked image paths, followed by one trailing "add" cell while
 * there is room for more. Tapping the add cell asks the callback for a new image, and tapping an
 * image removes it. Every addition or removal redraws the list and reports the new count through
 * onImageChanged.
 */
package com.velvera.live.room.report

import android.view.ViewGroup

import com.velvera.base.adapter.BaseAdapter
import com.velvera.base.adapter.BaseAdapter.BaseViewHolder
import com.velvera.base.util.load
import com.velvera.base.util.newBaseViewHolder
import com.velvera.live.R

class ImageAdapter(val callback: Callback) : BaseAdapter<BaseViewHolder>() {
    companion object {
        const val MAX_COUNT = 9
    }


    /**
     * Holds the paths in display order; ReportActivity submits this list with the report.
     */
    val data by lazy {
        ArrayList<String>()
    }

    init {
        // Tapping the trailing "add" cell requests a new image, tapping an image removes it
        setOnItemClickListener { _, position ->
            if (position == data.size) {
                callback.addImage();
            } else {
                data.removeAt(position)
                notifyDataSetChanged()
                callback.onImageChanged(data.size)
            }
        }
    }

    fun addImage(path: String?) {
        path?.run {
            data.add(this)
            notifyDataSetChanged()
            callback.onImageChanged(data.size)
        }
    }

    override fun getItemCount(): Int {
        // For example, 3 images give 4 items, and position 3 is the add cell; 9 images give
        // exactly 9 items, so no add cell is shown and every tap removes an image.
        return if (data.size < MAX_COUNT) data.size + 1 else MAX_COUNT
    }

    override fun getItemViewType(position: Int): Int {
        // The view type is the layout resource id, which newBaseViewHolder receives in
        // onCreateViewHolder.
        return if (position == data.size) R.layout.item_report_image_add else R.layout.item_report_image
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        holder.setOnClickListener()
        // The add cell's position is past the end of data, so getOrNull returns null and no image
        // is loaded for it.
        val path = data.getOrNull(position)
        path?.run {
            if (holder.itemViewType == R.layout.item_report_image) {
                holder.getImageView(R.id.ivImage).load(path)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return newBaseViewHolder(parent, viewType, this)
    }

    interface Callback {
        fun addImage()
        fun onImageChanged(size: Int)
    }
}
