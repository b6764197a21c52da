/*
 * A RecyclerView that draws every child through one canvas translate and scale, so a pinch zooms
 * the whole list and a one-finger drag pans it while zoomed in. onTouchEvent feeds each event to a
 * ScaleGestureDetector and a double-tap detector. Their listeners write the shared scale,
 * translateX/Y and focusX/Y fields, and dispatchDraw reads them on every frame. Animated zooms go
 * through animateScale, whose ValueAnimator rewrites scale and translation on each update and
 * holds isScaling while it runs. When scaling is off, touches only track a down point so a tap can
 * fire the callback.
 */
package com.pelritro.basicmodule.widgets;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.GestureDetectorCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.pelritro.mod_base.R;
import com.ralneza.basicmodule.widgets.TouchRecyclerView;

/**
 * 支持双指缩放与平移的自定义RecyclerView
 */
@SuppressLint("ClickableViewAccessibility")
public class ZoomRecyclerView extends RecyclerView {
    // 常量定义
    public static final int DEFAULT_ZOOM_DURATION = 300;
    /**
     * Identity zoom; clampTranslation treats any scale at or below it as needing no bounds.
     */
    public static final float NORMAL_SCALE = 1.0f;
    public static final float DEFAULT_MAX_SCALE = 2.0f;
    public static final float DEFAULT_MIN_SCALE = 0.5f;
    public static final String ANIM_SCALE = "scale";
    public static final String ANIM_TRANSLATE_X = "tranX";
    public static final String ANIM_TRANSLATE_Y = "tranY";
    /**
     * Sentinel stored in the down and last-touch coordinates to mean "no usable position".
     */
    public static final float NO_POINTER = -1.0f;
    // 可绘制的最大图像大小为100MB
    public static final int MAX_BITMAP_BYTES = 100 * 1024 * 1024;
    public static final String PLACEHOLDER_TAG = "999";

    // 核心变量
    public int activePointerId = MotionEvent.INVALID_POINTER_ID;
    public ScaleGestureDetector scaleDetector;
    public GestureDetectorCompat gestureDetector;
    /**
     * Current zoom factor used by dispatchDraw; it starts at defaultScale.
     */
    public float scale;
    public float lastTouchX, lastTouchY;
    /**
     * Canvas offset in pixels, applied before scaling, so a child point p is drawn at translate +
     * p * scale; when zoomed in it is kept within [minTranslate, 0].
     */
    public float translateX, translateY;
    /**
     * View-coordinate point meant to stay fixed during a zoom; set by a pinch, a double tap, or
     * derived from the current translation.
     */
    public float focusX, focusY;
    public ValueAnimator scaleAnimator;
    public float maxScale, minScale, defaultScale;
    /**
     * minTranslateX is viewWidth * (1 - scale); for example a width of 1000 at scale 2 gives
     * -1000, which lines the content's right edge up with the view's right edge.
     */
    public float viewWidth, viewHeight, minTranslateX, minTranslateY;
    public int zoomDuration;
    /**
     * True during a pinch or a running zoom animation; ACTION_MOVE does not pan while it is set.
     */
    public boolean isScaling = false;
    public boolean scaleEnabled = false; // 默认关闭

    // 点击回调
    public TouchRecyclerView.TouchCallBack touchCallback;

    public interface TouchCallback {
        void onClick();
    }

    public ZoomRecyclerView(Context context) {
        super(context);
        initAttributes(null);
        // Largest distance a finger may move between down and up and still count as a tap.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public ZoomRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public ZoomRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    // 初始化手势检测器与属性
    public final void initAttributes(AttributeSet attrs) {
        // Both detectors are built here so they exist before the first touch; their listeners are
        // inner classes that write this view's fields directly.
        scaleDetector = new ScaleGestureDetector(getContext(), new ScaleListener());
        gestureDetector = new GestureDetectorCompat(getContext(), new DoubleTapListener());
        if (attrs != null) {
            // Attributes missing from the XML fall back to the DEFAULT_ and NORMAL_ constants.
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.ZoomRecyclerView, 0, 0);
            minScale = typedArray.getFloat(R.styleable.ZoomRecyclerView_min_scale, DEFAULT_MIN_SCALE);
            maxScale = typedArray.getFloat(R.styleable.ZoomRecyclerView_max_scale, DEFAULT_MAX_SCALE);
            // scale starts equal to defaultScale, so the view opens at its rest zoom.
            defaultScale = scale = typedArray.getFloat(R.styleable.ZoomRecyclerView_default_scale, NORMAL_SCALE);
            zoomDuration = typedArray.getInteger(R.styleable.ZoomRecyclerView_zoom_duration, DEFAULT_ZOOM_DURATION);
            typedArray.recycle();
        } else {
            maxScale = DEFAULT_MAX_SCALE;
            minScale = DEFAULT_MIN_SCALE;
            defaultScale = NORMAL_SCALE;
            scale = NORMAL_SCALE;
            zoomDuration = DEFAULT_ZOOM_DURATION;
        }
    }

    /**
     * Built lazily by animateScale and then reused; one animator drives scale and both
     * translations together.
     */
    public final void initAnimator() {
        scaleAnimator = new ValueAnimator();
        scaleAnimator.setInterpolator(new DecelerateInterpolator());
        scaleAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                // Property names must match the PropertyValuesHolder names set in animateScale, or
                // getAnimatedValue returns null and the cast fails.
                scale = (Float) valueAnimator.getAnimatedValue(ANIM_SCALE);
                applyTranslation(ZoomRecyclerView.this, (Float) valueAnimator.getAnimatedValue(ANIM_TRANSLATE_X), (Float) valueAnimator.getAnimatedValue(ANIM_TRANSLATE_Y));
                invalidate();
            }
        });
        scaleAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                isScaling = true;
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                // Cleared on both cancel and end so dragging works again after any kind of stop.
                isScaling = false;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                isScaling = false;
            }
        });
    }

    public final void applyBounds() {
        // Uses the current minTranslateX/Y, so callers must update those for the current scale
        // first, as onScale does.
        float[] result = clampTranslation(translateX, translateY);
        translateX = result[0];
        translateY = result[1];
    }

    /**
     * Each axis is clamped to [minTranslate, 0]; with scale 2 and minTranslateX -1000, a tx of 50
     * becomes 0, -1200 becomes -1000, and -300 stays as it is.
     */
    public final float[] clampTranslation(float tx, float ty) {
        if (scale <= NORMAL_SCALE) return new float[]{tx, ty};
        float clampedX = tx > 0 ? 0 : (tx < minTranslateX ? minTranslateX : tx);
        float clampedY = ty > 0 ? 0 : (ty < minTranslateY ? minTranslateY : ty);
        return new float[]{clampedX, clampedY};
    }

    public static void applyTranslation(ZoomRecyclerView view, float x, float y) {
        view.setTranslation(x, y);
    }

    public final void setTranslation(float x, float y) {
        translateX = x;
        translateY = y;
    }

    /**
     * Checks only the first child: if it is an ImageView holding a BitmapDrawable, its byte count
     * is compared with the 100 MB limit, and any other child passes.
     */
    public final boolean isBitmapWithinLimit() {
        View view = getChildAt(0);
        if (view instanceof ImageView) {
            Drawable drawable = ((ImageView) view).getDrawable();
            if (drawable instanceof BitmapDrawable) {
                return ((BitmapDrawable) drawable).getBitmap().getByteCount() <= MAX_BITMAP_BYTES;
            }
        }
        return true;
    }

    public static void animateZoom(ZoomRecyclerView view, float from, float to) {
        view.animateScale(from, to);
    }

    public final void animateScale(float from, float to) {
        if (scaleAnimator == null) initAnimator();
        // A request made while an animation is running is dropped, not queued.
        if (!scaleAnimator.isRunning()) {
            // Bounds are computed for the target scale, so the clamp checks where the content will
            // end up.
            minTranslateX = viewWidth - viewWidth * to;
            minTranslateY = viewHeight - viewHeight * to;
            float x = translateX;
            float y = translateY;
            // Shifting by (to - from) * focus keeps the focus point still; going from 1 to 2 with
            // focusX 300 and translateX 0 gives -300, and -300 + 300 * 2 = 300.
            float fx = (to - from) * focusX;
            float fy = (to - from) * focusY;
            float[] clamped = clampTranslation(x - fx, y - fy);
            x = clamped[0];
            y = clamped[1];
            PropertyValuesHolder pvhS = PropertyValuesHolder.ofFloat(ANIM_SCALE, from, to);
            // Translation eases from its current value to the clamped target over the same
            // duration as the scale.
            PropertyValuesHolder pvhX = PropertyValuesHolder.ofFloat(ANIM_TRANSLATE_X, translateX, x);
            PropertyValuesHolder pvhY = PropertyValuesHolder.ofFloat(ANIM_TRANSLATE_Y, translateY, y);
            scaleAnimator.setValues(pvhS, pvhX, pvhY);
            scaleAnimator.setDuration(zoomDuration);
            scaleAnimator.start();
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Sizes are taken from the measure specs before super runs and later serve as the base for
        // the translation bounds.
        viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        viewHeight = MeasureSpec.getSize(heightMeasureSpec);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void dispatchDraw(@NonNull Canvas canvas) {
        // If the first child's bitmap is over the limit, no child is drawn in this frame.
        if (!isBitmapWithinLimit()) {
            return;
        }
        // Saving and restoring keeps the transform limited to the children drawn by super.
        canvas.save();
        canvas.translate(translateX, translateY);
        canvas.scale(scale, scale);
        super.dispatchDraw(canvas);
        canvas.restore();
    }

    // 点击事件跟踪
    public float downX = NO_POINTER, downY = NO_POINTER;
    public int touchSlop;

    @Override
    public boolean onTouchEvent(@NonNull MotionEvent event) {
        float x;
        float y;
        // With scaling off there is no zoom or pan; the down point is tracked only to detect a
        // tap, and super still handles scrolling.
        if (!scaleEnabled) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    downX = event.getX();
                    downY = event.getY();
                    break;
                case MotionEvent.ACTION_UP:
                    // A move beyond touchSlop on either axis sets downX to NO_POINTER, which stops
                    // the tap callback below.
                    if (Math.abs(event.getX() - downX) > touchSlop) {
                        downX = NO_POINTER;
                    }
                    if (Math.abs(event.getY() - downY) > touchSlop) {
                        downX = NO_POINTER;
                    }
                    if (downX != NO_POINTER) {
                        if (touchCallback != null) {
                            touchCallback.onTap();
                        }
                    }
                    break;
            }
            return super.onTouchEvent(event);
        }
        // Both detectors see every event; the result is true if either one consumed it.
        boolean ret = scaleDetector.onTouchEvent(event);
        ret = gestureDetector.onTouchEvent(event) || ret;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                final int pointerIndex = event.getActionIndex();
                x = event.getX(pointerIndex);
                y = event.getY(pointerIndex);

                lastTouchX = x;
                lastTouchY = y;
                // The first finger's id is tracked so that panning follows that finger even after
                // others touch down.
                activePointerId = event.getPointerId(0);
                // 标记主要意向，可能是点击类型事件
                downX = event.getX();
                downY = event.getY();
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                try {
                    // findPointerIndex returns -1 when the id is not in this event, and getX(-1)
                    // then throws, which sends control to the catch block.
                    final int pointerIndex = event.findPointerIndex(activePointerId);
                    x = event.getX(pointerIndex);
                    y = event.getY(pointerIndex);
                    // Pans only when zoomed in and no pinch or animation is running; the delta
                    // since the last move is added and then clamped.
                    if (!isScaling && scale > 1f) {
                        final float dx = x - lastTouchX;
                        final float dy = y - lastTouchY;
                        setTranslation(translateX + dx, translateY + dy);
                        applyBounds();
                    }
                    invalidate();
                    lastTouchX = x;
                    lastTouchY = y;
                } catch (Exception e) {
                    // 活动手指索引无效时退回到默认坐标
                    x = event.getX();
                    y = event.getY();
                    // The fallback uses the first pointer; the NO_POINTER check skips the delta
                    // when no earlier position was recorded after an up or cancel.
                    if (!isScaling && scale > 1f && lastTouchX != NO_POINTER) {
                        final float dx = x - lastTouchX;
                        final float dy = y - lastTouchY;
                        setTranslation(translateX + dx, translateY + dy);
                        applyBounds();
                    }
                    invalidate();
                    lastTouchX = x;
                    lastTouchY = y;
                }
                break;
            }
            case MotionEvent.ACTION_UP: {
                // Resetting tracking makes the next gesture start from its own down event.
                activePointerId = MotionEvent.INVALID_POINTER_ID;
                lastTouchX = NO_POINTER;
                lastTouchY = NO_POINTER;
                // 抬起时判断是否可以进行点击回调
                if (Math.abs(event.getX() - downX) > touchSlop) {
                    downX = NO_POINTER;
                }
                if (Math.abs(event.getY() - downY) > touchSlop) {
                    downX = NO_POINTER;
                }
                // 如果可以进行点击回调，则进行点击回调
                if (downX != NO_POINTER) {
                    if (touchCallback != null) {
                        touchCallback.onTap();
                    }
                }
                break;
            }
            case MotionEvent.ACTION_POINTER_UP: {
                final int pointerIndex = event.getActionIndex();
                final int pointerId = event.getPointerId(pointerIndex);
                if (pointerId == activePointerId) {
                    // When the tracked finger lifts, tracking moves to another finger (index 1 if
                    // index 0 lifted, otherwise 0), and its position is taken as the last touch so
                    // the next move does not jump.
                    final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
                    lastTouchX = event.getX(newPointerIndex);
                    lastTouchY = event.getY(newPointerIndex);
                    activePointerId = event.getPointerId(newPointerIndex);
                }
                break;
            }
            // A cancel resets tracking but never fires the tap callback.
            case MotionEvent.ACTION_CANCEL: {
                activePointerId = MotionEvent.INVALID_POINTER_ID;
                lastTouchX = NO_POINTER;
                lastTouchY = NO_POINTER;
                break;
            }
        }
        // super still receives the event so RecyclerView scrolling continues; the result is true
        // if either super or a detector consumed it.
        return super.onTouchEvent(event) || ret;
    }

    public class ScaleListener implements ScaleGestureDetector.OnScaleGestureListener {
        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            // Returning true accepts every pinch.
            return true;
        }

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            float lastScale = scale;
            // The per-event factor is applied and then clamped; 1.8 * 1.25 = 2.25 becomes 2.0 with
            // the default maximum.
            scale *= detector.getScaleFactor();
            scale = Math.max(minScale, Math.min(scale, maxScale));
            minTranslateX = viewWidth - viewWidth * scale;
            minTranslateY = viewHeight - viewHeight * scale;
            focusX = detector.getFocusX();
            focusY = detector.getFocusY();
            // Adding focus * (lastScale - scale) keeps the pinch focus fixed; going from 1 to 1.5
            // at focus 400 moves translateX from 0 to -200, and -200 + 400 * 1.5 = 400. No clamp
            // is applied here.
            applyTranslation(ZoomRecyclerView.this, translateX + focusX * (lastScale - scale), translateY + focusY * (lastScale - scale));
            isScaling = true;
            invalidate();
            return true;
        }

        @Override
        public void onScaleEnd(ScaleGestureDetector detector) {
            if (scale <= defaultScale) {
                // The focus is recovered from the translation; scale 0.8 with translateX 40 gives
                // -40 / -0.2 = 200. At scale 1 with zero translation, 0/0 gives NaN, which is
                // replaced by 0.
                focusX = -translateX / (scale - 1);
                focusY = -translateY / (scale - 1);
                focusX = Float.isNaN(focusX) ? 0 : focusX;
                focusY = Float.isNaN(focusY) ? 0 : focusY;
                animateZoom(ZoomRecyclerView.this, scale, defaultScale);
            }
            isScaling = false;
        }
    }

    public class DoubleTapListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDoubleTap(MotionEvent motionEvent) {
            float lastScale = scale;
            float targetScale;
            // A double tap at the rest zoom zooms to maxScale around the tap; from any other zoom
            // it returns to defaultScale.
            if (scale == defaultScale) {
                focusX = motionEvent.getX();
                focusY = motionEvent.getY();
                targetScale = maxScale;
            } else {
                // Choosing the focus as -translate / (scale - 1) brings translation back to 0 at
                // scale 1; scale 2 with translateX -300 gives focus 300, and -300 - (1 - 2) * 300
                // = 0.
                focusX = scale == NORMAL_SCALE ? motionEvent.getX() : -translateX / (scale - NORMAL_SCALE);
                focusY = scale == NORMAL_SCALE ? motionEvent.getY() : -translateY / (scale - NORMAL_SCALE);
                targetScale = defaultScale;
            }
            animateZoom(ZoomRecyclerView.this, lastScale, targetScale);
            // Returns the base listener's result; the animation has already started.
            return super.onDoubleTap(motionEvent);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    // 设置缩放开关
    public void setEnableScale(boolean enable) {
        // Setting the same value again does nothing.
        if (scaleEnabled == enable) return;
        scaleEnabled = enable;
        // Turning scaling off while zoomed animates back to NORMAL_SCALE, not defaultScale, around
        // the current focusX/Y.
        if (!enable && scale != NORMAL_SCALE) {
            animateZoom(this, scale, NORMAL_SCALE);
        }
    }

    // 设置点击监听
    public void setTouchCallBack(TouchRecyclerView.TouchCallBack touchCallback) {
        // The callback's onTap runs from onTouchEvent when a finger lifts within touchSlop of
        // where it went down.
        this.touchCallback = touchCallback;
    }

    // 获取缩放开关状态
    public boolean isScaleEnabled() {
        return scaleEnabled;
    }
}
