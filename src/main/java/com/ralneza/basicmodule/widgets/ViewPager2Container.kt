/*
 * Wraps a ViewPager2 so that it and a scrolling parent can share drags. Each gesture records where
 * the finger went down. Moves along the pager's axis ask the parent not to intercept, unless the
 * pager is on its first page pulled toward its start or its last page pulled toward its end. Moves
 * across the axis hand control back to the parent. The container itself intercepts no more than
 * RelativeLayout would, and it needs a ViewPager2 among its direct children at inflation.
 */
package com.ralneza.basicmodule.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.RelativeLayout
import androidx.viewpager2.widget.ViewPager2
import kotlin.jvm.JvmOverloads
import kotlin.math.abs

class ViewPager2Container @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {
    private var viewPager: ViewPager2? = null
    private var downX = 0
    private var downY = 0

    // 是否支持父布局使用拦截事件
    private var allowParentIntercept = true

    /**
     * Takes the first direct child that is a ViewPager2. onInterceptTouchEvent later dereferences
     * it with !!, which is why inflation fails when none is found.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child is ViewPager2) {
                viewPager = child
                break
            }
        }
        if (viewPager == null) throw IllegalStateException("The root child of ViewPager2Container must contains a ViewPager2")
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // 1.如果pager本身不允许滑动或者只有一个页面则直接返回
        val pager = viewPager!!
        val adapter = pager.adapter
        // A disabled pager, or one with at most one page, needs no arbitration, so the parent
        // keeps its normal behaviour. A pager with no adapter still goes on to the checks below.
        if (!pager.isUserInputEnabled || adapter != null && adapter.itemCount <= 1) {
            return super.onInterceptTouchEvent(ev)
        }
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.x.toInt()
                downY = ev.y.toInt()
                // allowParentIntercept is true by default, so this passes false and the parent may
                // still intercept until a move decides otherwise.
                parent.requestDisallowInterceptTouchEvent(!allowParentIntercept)
            }

            MotionEvent.ACTION_MOVE -> {
                val moveX = ev.x.toInt()
                val moveY = ev.y.toInt()
                // Distances are measured from the down point, not from the previous move, so the
                // direction is judged on the whole drag so far.
                val offsetX = abs(moveX - downX)
                val offsetY = abs(moveY - downY)
                if (pager.orientation == ViewPager2.ORIENTATION_VERTICAL) {
                    handleVerticalScroll(moveY, offsetX, offsetY)
                } else if (pager.orientation == ViewPager2.ORIENTATION_HORIZONTAL) {
                    handleHorizontalScroll(moveX, offsetX, offsetY)
                }
            }

            // Lifts the block on parent interception when the gesture ends, so the next gesture
            // starts unrestricted.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> parent.requestDisallowInterceptTouchEvent(
                false
            )
        }
        return super.onInterceptTouchEvent(ev)
    }

    /**
     * 处理viewPager垂直滚动
     * @param currentY 当前y
     * @param dx 横向变化值
     * @param dy 纵向变化值
     */
    private fun handleVerticalScroll(currentY: Int, dx: Int, dy: Int) {
        if (viewPager == null || viewPager?.adapter == null) return
        val currentItem = viewPager?.currentItem
        val pages: Int = viewPager?.adapter!!.itemCount
        // 第一页并且下拉 or 最后一页并且上拉
        if (dy > dx) {
            if (currentItem != null) {
                // Example: on page 0, a drag 30 px down and 5 px sideways gives dy 30 > dx 5 and
                // currentY - downY = 30, so the parent may take the pull. The same drag on a
                // middle page keeps it with the pager. When dx equals dy, nothing changes.
                if (currentItem == 0 && currentY - downY > 0) {
                    parent.requestDisallowInterceptTouchEvent(false)
                } else if (currentItem == pages - 1 && currentY - downY < 0) {
                    parent.requestDisallowInterceptTouchEvent(false)
                } else {
                    parent.requestDisallowInterceptTouchEvent(true)
                }
            } else {
                parent.requestDisallowInterceptTouchEvent(true)
            }
        } else if (dx > dy) {
            parent.requestDisallowInterceptTouchEvent(false)
        }
    }

    /**
     * 处理viewPager水平滚动
     * @param currentX 当前x
     * @param dx 横向变化值
     * @param dy 纵向变化值
     */
    private fun handleHorizontalScroll(currentX: Int, dx: Int, dy: Int) {
        if (viewPager == null || viewPager?.adapter == null) return
        val currentItem = viewPager?.currentItem
        val pages: Int = viewPager?.adapter!!.itemCount
        // 第一页并且右滑 or 最后一页并且左滑
        if (dx > dy) {
            if (currentItem != null) {
                // Mirrors the vertical rule: a rightward drag on the first page or a leftward drag
                // on the last page is left for the parent.
                if (currentItem == 0 && currentX - downX > 0) {
                    parent.requestDisallowInterceptTouchEvent(false)
                } else if (currentItem == pages - 1 && currentX - downX < 0) {
                    parent.requestDisallowInterceptTouchEvent(false)
                } else {
                    parent.requestDisallowInterceptTouchEvent(true)
                }
            } else {
                parent.requestDisallowInterceptTouchEvent(true)
            }
        } else if (dy > dx) {
            parent.requestDisallowInterceptTouchEvent(false)
        }
    }
}
