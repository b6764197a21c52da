/*
 * Limits a RecyclerView's height to the limit_maxHeight attribute read from XML. The list grows
 * with its content up to that height and scrolls beyond it. Only the constructors that receive an
 * AttributeSet read the limit, so one built from code alone has no cap.
 */
package com.pelritro.basicmodule.widgets

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import com.pelritro.mod_base.R

class MaxHeightRecyclerView : RecyclerView {
    private var maxHeight = 0

    private fun applyAttributes(attrs: AttributeSet?) {
        if (context == null || attrs == null) return
        var ta: TypedArray? = null
        try {
            ta = context.obtainStyledAttributes(attrs, R.styleable.MaxHeightRecyclerView)
            if (ta.hasValue(R.styleable.MaxHeightRecyclerView_limit_maxHeight)) {
                // hasValue was already checked, so the -1 default is never used here. The
                // dimension is truncated to whole pixels.
                maxHeight =
                    ta.getDimensionPixelOffset(R.styleable.MaxHeightRecyclerView_limit_maxHeight, -1)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            ta?.recycle()
        }
    }

    override fun onMeasure(widthSpec: Int, heightSpec: Int) {
        //设置了最大高度时，用 AT_MOST 限制高度
        var maxHeightSpec = heightSpec
        // A maxHeight of 0 means no cap, and so does a negative value. For example, maxHeight 600
        // turns a parent's EXACTLY 1000 or UNSPECIFIED into AT_MOST 600, and the parent's own
        // limit is discarded.
        if (maxHeight > 0) {
            maxHeightSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST)
        }
        super.onMeasure(widthSpec, maxHeightSpec)
    }

    constructor(context: Context) : super(context)
    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        applyAttributes(attributeSet)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        applyAttributes(attrs)
    }
}
