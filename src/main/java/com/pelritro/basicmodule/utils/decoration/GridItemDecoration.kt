/*
 * Gives RecyclerView grid items offsets so that hGap is shared evenly across each row and vGap
 * separates rows, after skipping leading header items. With spanCount 0, no offsets are set.
 */
package com.pelritro.basicmodule.utils.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * 网格状分割线
 */
class GridItemDecoration(
    var spanCount: Int,
    var hGap: Int = 0,
    var vGap: Int = 0,
    var skipItemNum: Int = 0
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect, view: View,
        parent: RecyclerView, state: RecyclerView.State
    ) {
        //判断是否是第一排，若不是，则添加上部间距
        //判断是否是第一列，若不是，则左侧按规定填充
        //判断是否是最后一列，若不是，则右侧按规定填充
        val childAdapterPosition = parent.getChildAdapterPosition(view)
        if (spanCount != 0) {
            //跳过头部的几个
            if (childAdapterPosition - skipItemNum < 0) {
                return
            }
            val row = (childAdapterPosition - skipItemNum) / spanCount
            val position = (childAdapterPosition - skipItemNum) % spanCount
            // Each column gives up hGap/spanCount in total. With spanCount 3 and hGap 30, columns
            // 0, 1 and 2 get left 0, 10, 20 and right 20, 10, 0, so neighbouring gaps add up to
            // 30.
            outRect.left = (position * (hGap / spanCount.toFloat())).toInt()
            outRect.right =
                (hGap - (position + 1) * (hGap / spanCount.toFloat())).toInt()
            // The first row counted after the skipped items gets no top gap.
            if (row != 0) {
                outRect.top = vGap
            }
        }
    }
}
