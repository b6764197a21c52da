/*
 * Radio button that forces all four compound drawables to one fixed size taken from the
 * drawable_width and drawable_height XML attributes. After the superclass measures, onMeasure sets
 * the bounds of each drawable that is present. It then passes them back through
 * setCompoundDrawables, which keeps those bounds instead of the intrinsic ones.
 */
package com.pelritro.basicmodule.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

import com.pelritro.mod_base.R;

public class BaseSizeRadioButton extends AppCompatRadioButton {

    /**
     * Pixel sizes read once at construction; getDimension converts the XML value to pixels and
     * returns 40 unchanged when the attribute is absent.
     */
    public final float drawable_width;
    public final float drawable_height;

    public BaseSizeRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BaseSizeRadioButton);
        drawable_width = a.getDimension(R.styleable.BaseSizeRadioButton_drawable_width, 40);
        drawable_height = a.getDimension(R.styleable.BaseSizeRadioButton_drawable_height, 40);
        // The TypedArray must be recycled after the reads and not used again.
        a.recycle();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        Drawable drawable_left = getCompoundDrawables()[0];
        Drawable drawable_top = getCompoundDrawables()[1];
        Drawable drawable_right = getCompoundDrawables()[2];
        Drawable drawable_bottom = getCompoundDrawables()[3];

        if(drawable_left != null) {
            // The float is truncated to int, so 40.7 px gives a 40 px box anchored at the
            // drawable's own origin.
            drawable_left.setBounds(0, 0, (int) drawable_width, (int) drawable_height);
        }

        if(drawable_right != null) {
            drawable_right.setBounds(0, 0, (int) drawable_width, (int) drawable_height);
        }

        if(drawable_top != null) {
            drawable_top.setBounds(0, 0, (int) drawable_width, (int) drawable_height);
        }

        if(drawable_bottom != null) {
            drawable_bottom.setBounds(0, 0, (int) drawable_width, (int) drawable_height);
        }

        if (drawable_left != null || drawable_top != null || drawable_right != null || drawable_bottom != null) {
            // SetCompoundDrawables 必须调用以下设置图片; all four sides are passed at once so none is cleared.
            this.setCompoundDrawables(drawable_left, drawable_top, drawable_right, drawable_bottom);
        }

    }

}
