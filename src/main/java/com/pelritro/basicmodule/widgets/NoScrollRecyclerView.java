/*
 * RecyclerView that answers false to every vertical scroll query; its constructors only pass their
 * arguments to RecyclerView.
 */
package com.pelritro.basicmodule.widgets;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

public class NoScrollRecyclerView extends RecyclerView{

    public NoScrollRecyclerView(Context context) {
        super(context);
    }

    public NoScrollRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoScrollRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * 重写该方法实现RecyclervView禁止滑动
     */
    @Override
    public boolean canScrollVertically(int direction) {
        // The same answer is given for negative and positive directions, so neither up nor down is
        // ever reported as scrollable.
        return false;
    }
}
