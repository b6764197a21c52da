/*
 * Gives every RecyclerView item the same fixed pixel offsets on all four sides.
 */
package com.pelritro.basicmodule.utils.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Applies the same four offsets, in pixels, to every item, including the first and last, so two
 * stacked items end up bottom plus top apart.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    public int left,right,top,bottom;

    public SpaceItemDecoration(int left, int right, int top, int bottom) {
        this.left = left;
        this.right = right;
        this.top = top;
        this.bottom = bottom;
    }


    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // The base call only zeroes outRect, and all four sides are overwritten right after.
        super.getItemOffsets(outRect, view, parent, state);
        // With left 16, right 16, top 4 and bottom 4, every item sits 16 px in from both sides,
        // and stacked items are 8 px apart.
        outRect.left = left;
        outRect.right = right;
        outRect.top = top;
        outRect.bottom = bottom;
    }
}
