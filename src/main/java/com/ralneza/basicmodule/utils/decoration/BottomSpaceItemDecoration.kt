/*
 * Adds spaceHeight pixels of bottom offset only under the adapter's last item, leaving every other
 * item's offsets as the superclass set them.
 */
package com.ralneza.basicmodule.utils.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * 最底部Item 添加底部间距
 */

class BottomSpaceItemDecoration(private val spaceHeight: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        // With no adapter, isLastItem is false and no space is added.
        val isLastItem: Boolean = parent.adapter?.itemCount?.let { parent.getChildAdapterPosition(view) == it - 1 } ?: false
        if (isLastItem) {
            outRect.bottom = spaceHeight
        }
    }
}
