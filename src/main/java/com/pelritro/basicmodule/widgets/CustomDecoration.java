/*
 * RecyclerView item decoration that leaves a gap after each item and paints a divider drawable
 * into it. In VERTICAL mode getItemOffsets reserves the drawable's intrinsic height below each
 * item, and in HORIZONTAL mode its intrinsic width to the right. onDraw then dispatches to
 * drawVertical or drawHorizontal to fill that space. Orientation is checked in setOrientation,
 * which the constructor calls, so an invalid value fails construction.
 */
package com.pelritro.basicmodule.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.pelritro.mod_base_res.R;

public class CustomDecoration extends RecyclerView.ItemDecoration {

    //定义水平方向的常量
    public final static int HORIZONTAL = 0;
       //定义垂直方向的常量
    public final static int VERTICAL = 1;
       //Drawable对象，用来绘制分割线
    public Drawable divider;
    //布局方向
    public int orientation;
    /**
     * Inset in pixels applied to the divider's left and right ends, used only by drawVertical;
     * zero or less draws it full width.
     */
    public int dividerPadding;
    /**
     * White fill painted under an inset divider so the padded ends are not left transparent.
     */
    public Paint dividerPaint;

    public CustomDecoration(Context context,int orientation,int res,int dividerPadding) {
        divider = context.getResources().getDrawable(res);
        this.dividerPadding = dividerPadding;
        dividerPaint = new Paint();
        dividerPaint.setColor(context.getResources().getColor(R.color.white));
        dividerPaint.setStyle(Paint.Style.FILL);
        dividerPaint.setAntiAlias(true);
        setOrientation(orientation);
    }

    //绘制item左右的间距
    public final void drawHorizontal(Canvas c, RecyclerView parent) {
        int top = parent.getPaddingTop();
        int bottom = parent.getHeight() - parent.getPaddingBottom();
        //获取RecycleView中所有的item数量
        final int childCount = parent.getChildCount();
        //循环绘制
        for (int i = 0; i < childCount - 1; i++) {
            //获取每个item
            final View child = parent.getChildAt(i);
            final ViewGroup.MarginLayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The divider starts just past the child's right margin: a right edge of 300 with
            // margin 8 and a 2 px wide drawable spans 308 to 310.
            final int left = child.getRight() + params.rightMargin;
            final int right = left + divider.getIntrinsicWidth();
            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }

    }
    //绘制item上下的间距
    public final void drawVertical(Canvas c, RecyclerView parent) {
        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();
        //获取RecycleView中所有的item数量
        final int childCount = parent.getChildCount();
        //循环绘制
        for (int i = 0; i < childCount - 1; i++) {
            //获取每个item
            final View child = parent.getChildAt(i);
            final ViewGroup.MarginLayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + divider.getIntrinsicHeight();
            // Example with a 1080 px wide parent, no padding and dividerPadding 16: the white rect
            // covers 0 to 1080 and the divider 16 to 1064.
            if (dividerPadding > 0) {
                c.drawRect(left, top, right, bottom, dividerPaint);
                divider.setBounds(left + dividerPadding, top,right - dividerPadding, bottom);
            } else {
                divider.setBounds(left, top, right, bottom);
            }
            divider.draw(c);
        }

    }
     //设置间距
    @Override
    public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {
        if (orientation == VERTICAL) {
            // 只设置上下间距
            outRect.set(0, 0, 0, divider.getIntrinsicHeight());
        } else {
            outRect.set(0, 0, divider.getIntrinsicWidth(), 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent) {
        if (orientation == VERTICAL) {
            drawVertical(c, parent);
        } else {
            drawHorizontal(c, parent);
        }
    }

    public void setOrientation(int orientation) {
        if (orientation != HORIZONTAL && orientation != VERTICAL) {
            throw new IllegalArgumentException("invalid orientation");
        }
        this.orientation = orientation;
    }
}
