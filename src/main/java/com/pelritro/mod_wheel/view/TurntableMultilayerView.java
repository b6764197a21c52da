/*
 * Draws a weighted wheel of WheelEntity items as an outer ring and an inner disc of arcs that
 * start at the current rotation, with each title set along its outer arc, and spins it to a chosen
 * or random sector while reporting to a TurnListener. init fills items and colours from styled
 * attributes and resource arrays, and setData and setBackColor replace them only while no spin
 * runs. Touches go to GestureListener, which turns the wheel by the dragged angle and, on fling,
 * either starts a spin or runs a short counter-clockwise drift. rotation, spinning and each item's
 * select flag are shared by drawing, gestures and both animators. onSizeChanged must run before
 * drawing so that the sizes and centre are set.
 */
package com.pelritro.mod_wheel.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.view.GestureDetectorCompat;

import com.pelritro.mod_wheel.R;
import com.selmetra.lib_repository.entity.WheelEntity;

import java.util.ArrayList;
import java.util.Random;

import listener.TurnListener;

public class TurntableMultilayerView extends View {

    // view长宽
    public int viewWidth;
    public int viewHeight;

    // 中心位置坐标
    public int centerX;

    public int centerY;

    // 手势检测器
    public GestureDetectorCompat gestureDetector;

    // 转动监听
    public TurnListener listener;

    public int screenHeight;
    public int screenWidth;
    /**
     * Set from the pannum attribute (default 8) or by setData to the list size; it bounds random
     * and requested spin targets, while drawing iterates items instead.
     */
    public Integer sectorCount;
    /**
     * Overwritten during drawing with each item's weighted angle, so its value outside drawing is
     * not a uniform sector size.
     */
    public float sweepAngle;

    public ArrayList<WheelEntity> items = new ArrayList<>();
    public Paint paint = new Paint();

    public ArrayList<Integer> backColors = new ArrayList<>();
    public ArrayList<Integer> shadowColors = new ArrayList<>();

    /**
     * Degrees in [0, 360) after setRotate; passed to drawArc as the start angle of the first
     * sector, where Android measures 0° at three o'clock and increases clockwise.
     */
    public float rotation = 0f;
    public long duration = 2000;

    //顺逆时针标志，true为顺，false为逆
    public boolean clockwise = true;
    //上一次touch的x
    public float touchX;
    //上一次touch的y
    public float touchY;
    //停止动画
    public ValueAnimator spinAnimator;

    public String tag = "TurntableView";

    /**
     * Fraction of the target sector's angle at which a spin stops, refreshed on each spin.
     */
    public float randomRatio = 0.2f;

    /**
     * Draws a value in [0, 1) and replaces any value at or below 0.1 or at or above 0.9 with 0.5,
     * so a spin never lands near a sector edge; 0.05 becomes 0.5, while 0.3 is kept.
     */
    public float getRandomPositionPro() {

        float v = (float) Math.random();
        if (v <= 0.1 || v >= 0.9) {
            v = 0.5f;
        }
        return v;
    }

    public float radiusRatio;
    public int radius;
    public boolean spinning = false;

    public TurntableMultilayerView(Context context) {
        this(context, null);
    }

    public TurntableMultilayerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TurntableMultilayerView(Context context, @Nullable AttributeSet attrs,
                                   int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * The shadow colours always come from colors_shadow, while the colours and names can be
     * overridden by attributes. radiusRatio (default 0.75) is later used as a fraction of the
     * screen width.
     */
    public final void init(Context context, @Nullable AttributeSet attrs) {
        //初始化试图的时候，生成两种颜色的颜色数组
        gestureDetector = new GestureDetectorCompat(context, new GestureListener());
        paint.setAntiAlias(true);
        screenHeight = this.getResources().getDisplayMetrics().heightPixels;
        screenWidth = this.getResources().getDisplayMetrics().widthPixels;
        TypedArray turnplateViewAttr = context
                .obtainStyledAttributes(attrs, R.styleable.TurntableView);
        sectorCount = turnplateViewAttr.getInteger(R.styleable.TurntableView_pannum, 8);
        int backColorsResId = turnplateViewAttr
                .getResourceId(R.styleable.TurntableView_colors, R.array.colors);
        int shadowColorsResId = R.array.colors_shadow;
        int namesResId = turnplateViewAttr.getResourceId(R.styleable.TurntableView_names, R.array.names);
        radiusRatio = turnplateViewAttr.getFloat(R.styleable.TurntableView_percentage, 0.75f);
        int[] backColorsS = context.getResources().getIntArray(backColorsResId);
        int[] shadowColorsS = context.getResources().getIntArray(shadowColorsResId);
        String[] namesS = context.getResources().getStringArray(namesResId);

        for (int i = 0; i < backColorsS.length; i++) {
            backColors.add(backColorsS[i]);
        }
        for (int i = 0; i < shadowColorsS.length; i++) {
            shadowColors.add(shadowColorsS[i]);
        }
        for (int i = 0; i < namesS.length; i++) {
            // One WheelEntity per name; how its two extra arguments are used depends on
            // WheelEntity.
            items.add(new WheelEntity(namesS[i], 1, false));
        }


        // A TypedArray must be recycled once read, and no attribute is read after this point.
        turnplateViewAttr.recycle();
    }

    /**
     * Sum of all item weights; each weighted angle is 360 divided by this and multiplied by the
     * item's weight.
     */
    private int getAllWeight() {
        int allWeight = 0;
        for (int i = 0; i < items.size(); i++) {
            allWeight = allWeight + items.get(i).getWeight();
        }
        return allWeight;
    }

    /**
     * 重画盘面
     */
    private void setRotate(float rotate) {
        // Wraps any angle, including negative ones, into [0, 360): -30 becomes 330 and 730 becomes
        // 10.
        rotation = (rotate % 360 + 360) % 360;
        invalidate();
    }

    private void onRotationUpdate(ValueAnimator animation) {
        float f = (float) animation.getAnimatedValue();
        setRotate(f);

        // The sector under the top pointer (270°) is reported. An index of -1 is not reported.
        int i = indexAt(((270 - f) % 360 + 360) % 360);
        if (this.listener != null) {
            if (i >= 0) {
                this.listener.onTurning(i, items.get(i).getTitle());
            }
        }
    }


    public void spin() {
        if (spinning) {
            return;
        }
        setScrollToPosition(randomIndex(sectorCount));
    }

    /**
     * The listener is stored before the spinning check, so a call made during a spin still changes
     * who receives that spin's end callback; an out-of-range position falls back to a random
     * index.
     */
    public void spinTo(int postion, TurnListener listener) {
        this.listener = listener;
        if (spinning) {
            return;
        }
        if (postion >= 0 && postion < sectorCount) {
            setScrollToPosition(postion);
        } else {
            setScrollToPosition(randomIndex(sectorCount));
        }

    }

    public void spin(TurnListener listener) {
        this.listener = listener;
        if (spinning) {
            return;
        }
        setScrollToPosition(randomIndex(sectorCount));
    }

    /**
     * Ends the spin with the chosen sector under the top pointer: the angles of all earlier
     * sectors are summed, randomRatio of the target's own angle is added, and that point is
     * rotated to 270°. With four equal items, position 2 and ratio 0.5, the point is 180 + 45 =
     * 225, so the base is 270 - 225 = 45. From rotation 100 the base is behind, so 1440 is added,
     * giving 1485. From rotation 30 only 1080 is added, giving 1125. The end value therefore
     * always lies well ahead of the start.
     */
    private void setScrollToPosition(int position) {
        this.randomRatio = getRandomPositionPro();
        int allWeight = 0;

        for (int i = 0; i < items.size(); i++) {
            allWeight = allWeight + items.get(i).getWeight();
        }
        float currentAngleAll = 0;

        for (int i = 0; i < items.size(); i++) {
            float currentAngle = (360f / allWeight) * items.get(i).getWeight();
            if (i < position) {
                currentAngleAll = currentAngleAll + currentAngle;
            }

        }
        float currentAngle = currentAngleAll + (360f / allWeight) * (position > 0 ?
                items.get(position).getWeight() : items.get(0).getWeight())
                * randomRatio;

        float currentEndAngle =
                270 - currentAngle + (270 - currentAngle < rotation ? 360 * 4 : 360 * 3);

        // Values above 360 are fine, because onRotationUpdate wraps each frame through setRotate.
        ValueAnimator rotateAnimator = ValueAnimator
                .ofFloat(rotation,
                        currentEndAngle);
        rotateAnimator.setDuration(duration);
        rotateAnimator.setInterpolator(new DecelerateInterpolator());
        rotateAnimator.addUpdateListener(this::onRotationUpdate);
        rotateAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);

                for (int i = 0; i < items.size(); i++) {
                    items.get(i).setSelect(false);
                }
                invalidate();

                spinning = true;

                if (listener != null) {
                    listener.onStart();
                }

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                spinning = false;

                if (listener != null) {
                    // Reports the requested position rather than the index read back through
                    // indexAt.
                    listener.onTurnEnd(position, items.get(position).getTitle());
                }

                // Every sector except the winner is flagged, so drawSectors paints the others in
                // shadow colours; the flags are cleared again at the next touch down or spin
                // start.
                for (int i = 0; i < items.size(); i++) {
                    items.get(i).setSelect(true);
                }
                items.get(position).setSelect(false);
                invalidate();
            }
        });
        rotateAnimator.start();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        drawSectors(canvas);

        drawTitles(canvas);

    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Ignores the parent's measure specs and makes a square whose side is the screen width
        // times radiusRatio, for example 1080 × 0.75 = 810.
        int w = (int) (screenWidth * radiusRatio);
        setMeasuredDimension(w, w);

    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewHeight = h;
        viewWidth = w;
        centerX = w / 2;
        // Valid only because onMeasure makes the view square.
        centerY = centerX;
        radius = w / 2;

        sweepAngle = 360f / sectorCount;
    }

    /**
     * Ignored while spinning; the contents are copied into the existing list, so later changes to
     * the argument are not seen.
     */
    public void setBackColor(ArrayList<Integer> color) {
        if (spinning) {
            return;
        }
        backColors.clear();
        backColors.addAll(color);
        invalidate();
    }

    /**
     * Null or empty input is ignored, so the previous items stay; otherwise sectorCount follows
     * the new list size.
     */
    public void setData(ArrayList<WheelEntity> list) {
        if (spinning) {
            return;
        }
        if (list == null || list.isEmpty()) {
            return;
        }
        sectorCount = list.size();
        sweepAngle = 360f / sectorCount;
        items.clear();
        items.addAll(list);
        invalidate();
    }

    /**
     * 画出所有扇形
     */
    public final void drawSectors(Canvas canvas) {
        paint.setStyle(Paint.Style.FILL);
        RectF rectF = new RectF(0, 0, viewWidth, viewHeight);
        float tempAngle = rotation;
        for (int i = 0; i < items.size(); i++) {
            // Colours cycle by index, so backColors and shadowColors must not be empty.
            int bgcolor = i % backColors.size();
            // Weights 1, 1 and 2 give sweeps of 90, 90 and 180 degrees.
            sweepAngle = (360f / getAllWeight()) * items.get(i).getWeight();
            if (items.get(i).isSelect()) {
                paint.setColor(shadowColors.get(i % shadowColors.size()));
            } else {
                paint.setColor(backColors.get(bgcolor));
            }
            canvas.drawArc(rectF, tempAngle, sweepAngle, true, paint);
            tempAngle += sweepAngle;
        }

        //画中心的园
        float centerCircleX = viewWidth / 2f;
        float centerCircleY = viewHeight / 2f;
        paint.setColor(ContextCompat.getColor(getContext(), R.color.green_78a2e3));

        // Its radius is 8 pixels larger than the inner pies, which span viewWidth / 4 each side of
        // the centre, so an 8-pixel band of this colour rings the inner disc.
        canvas.drawCircle(centerCircleX, centerCircleY, 8 + viewWidth / 4f, paint);

        RectF rectF1 = new RectF(viewWidth / 4f, viewWidth / 4f, viewWidth * 3 / 4f
                , viewHeight * 3 / 4f);
        for (int i = 0; i < items.size(); i++) {
            int bgcolor = i % backColors.size();
            sweepAngle = (360f / getAllWeight()) * items.get(i).getWeight();

            if (items.get(i).isSelect()) {
                paint.setColor(shadowColors.get(i % shadowColors.size()));
            } else {
                paint.setColor(backColors.get(bgcolor));
            }

            canvas.drawArc(rectF1, tempAngle, sweepAngle, true, paint);
            tempAngle += sweepAngle;
        }
    }

    /**
     * 画出所有文字(沿弧度排列)
     */
    public final void drawTitles(Canvas canvas) {
        paint.setColor(Color.WHITE);

        // 设置文字居中
        paint.setTextAlign(Paint.Align.CENTER);

        paint.setTextSize(50);
        Typeface typeface = Typeface.createFromAsset(getContext().getAssets(),
                "fonts/wheel_font.ttf");
        paint.setTypeface(typeface);

        float tempAngle = rotation;

        RectF rectF = new RectF(0, 0, viewWidth, viewHeight);

        Paint.FontMetrics fm = paint.getFontMetrics();
        float textHeight = fm.bottom - fm.top;
        for (int i = 0; i < items.size(); i++) {
            sweepAngle = (360f / getAllWeight()) * items.get(i).getWeight();
            Path path = new Path();
            path.addArc(rectF, tempAngle, sweepAngle);
            canvas.drawTextOnPath(items.get(i).getTitle(), path, 10, textHeight, paint);
            tempAngle += sweepAngle;
        }
    }

    /*根据滑动角度，计算转盘滑动到的数据索引*/
    public final int indexAt(float value) {
        float temp = 0;
        for (int i = 0; i < items.size(); i++) {
            temp = temp + (360f / getAllWeight()) * items.get(i).getWeight();
            if (value <= temp) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 随机数生成
     */
    public int randomIndex(int maxPosition) {
        Random random = new Random();
        // Uniform over [0, maxPosition); Random.nextInt throws IllegalArgumentException when
        // maxPosition is zero or less.
        return random.nextInt(maxPosition);
    }

    /*手势监听*/
    public class GestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDown(MotionEvent e) {
            //停止当前动画

            if (spinning) {
                // Returning false on the down event makes the view decline the rest of this
                // gesture while a spin runs.
                return false;
            }

            for (int i = 0; i < items.size(); i++) {
                items.get(i).setSelect(false);
            }
            invalidate();

            // Stops any counter-clockwise drift left from an earlier fling.
            if (spinAnimator != null) {
                spinAnimator.cancel();
            }
            touchX = e.getX();
            touchY = e.getY();
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {

            float endX = e2.getX();
            float endY = e2.getY();

            double centerEdgeDistance = Math.sqrt(
                    (touchX - centerX) * (touchX - centerX)
                            + (centerY - touchY) * (centerY - touchY));
            double distance = Math
                    .sqrt((endX - centerX) * (endX - centerX) + (centerY - endY) * (centerY - endY));

            double moveDistance = Math.sqrt(distanceX * distanceX + distanceY * distanceY);

            double cosA = (centerEdgeDistance * centerEdgeDistance
                    + distance * distance - moveDistance * moveDistance) / (2
                    * centerEdgeDistance * distance);
            // Rounding can push the ratio just past ±1, where acos would return NaN.
            if (cosA > 1) {
                cosA = 1;
            }
            if (cosA < -1) {
                cosA = -1;
            }
            double angle = Math.toDegrees(Math.acos(cosA));

            // Sign of the 2D cross product of the two centre-relative vectors; with screen y
            // pointing down, moving from (1, 0) to (0, 1) gives +1, a clockwise drag, which
            // matches increasing canvas angles.
            float lastDirection = (touchX - centerX) * (endY - centerY) - (touchY - centerY) * (
                    endX - centerX);
            if (lastDirection >= 0) {
                rotation = (float) (rotation + angle);
                clockwise = true;
            } else {
                rotation = (float) (rotation - angle);
                clockwise = false;
            }
            setRotate(rotation);
            // The current point becomes the previous point for the next scroll step.
            touchX = endX;
            touchY = endY;
            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            //松手后顺时针转动则选择停止位置
            if (clockwise) {
                int position = randomIndex(sectorCount);
                setScrollToPosition(position);
            } else {
                //逆时针转动直到停止
                // 计算终止位置
                float endX = e2.getX();
                float endY = e2.getY();
                //拿到velocityX并尝试转换为夹角
                velocityX = 0.005f * velocityX;
                velocityY = 0.005f * velocityY;
                //计算触摸点距离
                double centerEdgeDistance = Math.sqrt(
                        (touchX - centerX) * (touchX - centerX)
                                + (centerY - touchY) * (centerY - touchY));
                //计算终点距离位置
                double distance = Math.sqrt(
                        (endX - centerX) * (endX - centerX) + (centerY - endY) * (centerY - endY));
                //计算移动距离
                double moveDistance = Math.sqrt(
                        velocityX * velocityX + velocityY * velocityY);
                double cosA = (centerEdgeDistance * centerEdgeDistance +
                        distance * distance - moveDistance * moveDistance) / (2 *
                        centerEdgeDistance * distance);
                if (cosA > 1) {
                    cosA = 1;
                }
                if (cosA < -1) {
                    cosA = -1;
                }
                //计算最终转动角度
                double angle = -Math.toDegrees(Math.acos(cosA));
                // Runs from minus that angle to 0 over one second and adds each frame's value to
                // rotation, so the per-frame steps shrink and the wheel drifts counter-clockwise
                // to a stop.
                spinAnimator = ValueAnimator.ofFloat((float) angle, 0);
                spinAnimator.setDuration(1000);
                spinAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        float animatedValue = (float) animation.getAnimatedValue();
                        rotation += animatedValue;
                        setRotate(rotation);

                    }
                });
                spinAnimator.start();
            }
            return true;
        }

    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // All touch handling goes through the gesture detector, whose result is returned as the
        // view's own.
        return gestureDetector.onTouchEvent(event);
    }

    public void setTurnListener(TurnListener listener) {
        this.listener = listener;
    }
}
