/*
 * ViewPager with two switches. noScroll, on by default, makes it neither handle nor intercept
 * touch events. noClickChange, off by default, makes both setCurrentItem overloads return without
 * changing the page.
 */
package com.pelritro.basicmodule.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class NoScrollViewPager extends ViewPager {

    public boolean noScroll = true;

    // 是否禁止用户点击让ViewPager显示相应的item
    public boolean noClickChange = false;

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNoScroll(boolean noScroll) {
        this.noScroll = noScroll;
    }


    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(x, y);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {

        if (noScroll) {
            // Returning false leaves the event unconsumed, so it falls back to the parent instead
            // of dragging pages.
            return false;
        } else {
            return super.onTouchEvent(ev);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {

        // Not intercepting lets child views receive the touches.
        if (noScroll) {
            return false;
        } else {
            return super.onInterceptTouchEvent(event);
        }
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        // This blocks any caller, not just clicks, until setNoClickChange(false) is called.
        if (noClickChange) return;

        super.setCurrentItem(item, smoothScroll);
    }

    @Override
    public void setCurrentItem(int item) {
        if (noClickChange) return;
        super.setCurrentItem(item);
    }

    public NoScrollViewPager(Context context) {
        super(context);
    }

    public void setNoClickChange(boolean noClickChange) {
        this.noClickChange = noClickChange;
    }
}
