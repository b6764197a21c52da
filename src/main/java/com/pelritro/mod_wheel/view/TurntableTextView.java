/*
 * A weighted prize wheel that draws one sector per entry, with its title written character by
 * character along the sector's middle, and spins so a chosen sector stops under a pointer at the
 * top (270°). Spins run as a ValueAnimator that feeds rotation and reports progress to a
 * TurnListener: onStart when it starts, onTurning on each frame and onTurnEnd when it ends.
 * Dragging rotates the wheel directly through a GestureDetector. A fling then either launches a
 * random spin or runs a short inertia animation. The shared rotation field drives both drawing and
 * hit-testing, and the animating flag blocks data changes and new spins while a spin runs.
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
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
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

public class TurntableTextView extends View {

    private int width;

    private int height;

    /**
     * Scratch value only: the drawing loops overwrite it per sector with that sector's weighted
     * share of 360°.
     */
    private float sweepAngle;

    private ArrayList<WheelEntity> entries = new ArrayList<>();

    private Paint paint = new Paint();

    private ArrayList<Integer> colors = new ArrayList<>();

    /**
     * Palette used in place of colors once a spin has ended and showShadow is set.
     */
    private ArrayList<Integer> shadowColors = new ArrayList<>();//要是淡些的颜色


    /**
     * Canvas angle in degrees, clockwise from 3 o'clock, where the first sector starts; setRotate
     * keeps it in [0, 360).
     */
    private float rotation = 0;

    private long duration = 2000;

    /**
     * Direction of the most recent drag; starts true, is set by onScroll and read by onFling.
     */
    private boolean clockwise = true;

    /**
     * Range for random targets and the bound checked by startSpinToPosition; comes from the pannum
     * attribute (default 8) until setData replaces it with the list size.
     */
    private Integer panNum;


    private String tag = "TurntableView";

    private float randomFactor = 0.2f;

    private int centerX, centerY; // 转盘中心点的坐标

    private int radius; // 转盘半径

    private GestureDetectorCompat gestureDetector; // 手势识别器

    private float lastTouchX, lastTouchY; // 上一次触摸的坐标

    private ValueAnimator flingAnimator; // 惯性滑动动画

    private float sizePercentage;

    /**
     * Set true in onAnimationStart and false in onAnimationEnd; while true, data setters, spin
     * requests and new touches are ignored.
     */
    private boolean animating = false;

    private boolean showShadow = false;

    private int screenHeight;

    private int screenWidth;

    public TurntableTextView(Context context) {
        this(context, null);
    }

    public TurntableTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TurntableTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private TurnListener turnListener;

    public void setTurnListener(TurnListener listener) {
        this.turnListener = listener;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent's measure spec is overridden; the view is always a square sized from the
        // screen width, e.g. 1080 px × 0.75 = 810 px.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // 自定义宽高计算方式
        int desiredWidth = (int) (screenWidth * sizePercentage);
        setMeasuredDimension(desiredWidth, desiredWidth); // 宽高相同
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        width = w;
        height = h;
        // 计算转盘的中心点坐标和半径
        centerX = w / 2;
        centerY = w / 2;
        radius = w / 2;
        sweepAngle = 360f / panNum;
    }

    public void setBackColor(ArrayList<Integer> c){
        if (animating) {
            return;
        }
        // Ignored while a spin is running so the palette cannot change mid-spin.
        colors.clear();
        colors.addAll(c);
        invalidate();
    }

    public void setData(ArrayList<WheelEntity> otherEntities) {
        if (animating) {
            return;
        }
        // A null or empty list is ignored and the previous entries stay, which keeps the weight
        // total from being zero.
        if (otherEntities == null || otherEntities.isEmpty()) {
            return;
        }

        panNum = otherEntities.size();
        sweepAngle = 360f / panNum;
        entries.clear();
        entries.addAll(otherEntities);
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 绘制扇形
        drawSectors(canvas);
        // 绘制文字
        drawTexts(canvas);
    }

    public final void drawSectors(Canvas canvas) {
        // 设置填充模式
        paint.setStyle(Paint.Style.FILL);

        // Sectors are inset from the bounds, so the full-size circle drawn next shows as a ring
        // around them.
        RectF scaleRectF = new RectF(20,15,width-20,height-20);
        float s_radius = (float) width / 2;

        paint.setColor(ContextCompat.getColor(getContext(), R.color.green_78a2e3));
        canvas.drawCircle(centerX, centerY, s_radius, paint);

        float currentAngle = rotation;
        for (int i = 0; i < entries.size(); i++) {
            // Each sector's sweep is its share of the total weight, e.g. weights 1, 2, 1 give 90°,
            // 180°, 90°.
            sweepAngle = 360f / getAllWeight() * entries.get(i).getWeight();
            // colors and shadowColors must not be empty, or the modulo throws ArithmeticException.
            int colorIndex = i % colors.size();
            if (showShadow){
                paint.setColor(shadowColors.get(i % shadowColors.size()));
            }else {
                paint.setColor(colors.get(colorIndex));
            }
            canvas.drawArc(scaleRectF, currentAngle, sweepAngle, true, paint);
            currentAngle += sweepAngle;
        }
    }

    public final void drawTexts(Canvas canvas) {

        paint.setColor(Color.WHITE);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(50); // 调整文字大小
        // The typeface is loaded from assets on every draw.
        paint.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/wheel_font.ttf"));

        RectF textRectF = new RectF(0, 0, width, height);

        // 准备绘制文字，以行高作为字符间距
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        // One line height, used to step characters along the radius.
        float charSpacing = fontMetrics.bottom - fontMetrics.top;

        // 首先，调整到抵达第一个扇形的起始位置
        float startAngle = rotation;

        // 开始遍历每个扇形绘制文字
        for (int i = 0; i < entries.size(); i++) {
            // 计算当前扇形的角度范围
            sweepAngle = 360f / getAllWeight() * entries.get(i).getWeight();
            String text = entries.get(i).getTitle(); // 获取当前文字

            // After a spin every entry but the winner is flagged, so those titles turn gray and
            // only the winner stays white.
            if (entries.get(i).isSelect()){
                paint.setColor(Color.GRAY);
            }else {
                paint.setColor(Color.WHITE);
            }

            // 为了将文字垂直绘制，我们需要分别计算每个字符的位置
            for (int j = 0; j < text.length(); j++) {
                // 获取字符
                String character = String.valueOf(text.charAt(j));
                // 字符位于扇形的中线上，从外向内依次排列
                float charAngle = startAngle + (sweepAngle / 2);

                // Distance from the center starts 80 px inside the edge and shrinks by 0.8 line
                // heights per character. For example, width 800 and line height 60 give 320, 272
                // and 224 px for the first three characters.
                double textX = textRectF.centerX() +  (textRectF.width() / 2 - j * charSpacing * 0.8 -80) * Math.cos(Math.toRadians(charAngle));
                double textY = textRectF.centerY() +  (textRectF.width() / 2 - j * charSpacing * 0.8 -80) * Math.sin(Math.toRadians(charAngle));

                // 为每个字符调整绘制角度，以便垂直显示
                canvas.save(); // 保存当前的画布状态
                // Rotating by the midline angle plus 90° stands each glyph upright with its top
                // facing outward; at the top sector (270°) the rotation is a full turn, so text
                // there is unrotated.
                canvas.rotate(charAngle + 90, (float) textX, (float) textY); // 旋转画布，让字符垂直
                canvas.drawText(character, (float) textX, (float) textY, paint); // 绘制字符
                canvas.restore(); // 恢复到之前的画布状态，准备绘制下一个字符
            }

            // 更新扇形的起始角度，准备绘制下一个扇形的文字
            startAngle += sweepAngle;
        }
    }

    /**
     * Total of all entry weights, the common denominator for every sector angle.
     */
    private int getAllWeight() {
        int allWeight = 0;
        for (int i = 0; i < entries.size(); i++) {
            allWeight += entries.get(i).getWeight();
        }
        return allWeight;
    }

    // 通过角度计算所在的扇形索引
    public final int indexAtAngle(float angle) {
        // The angle is measured from the first sector's start, not the screen. Sector end
        // boundaries accumulate; with weights 1, 2, 1 they are 90, 270 and 360, so 100° gives
        // index 1. The method returns -1 if the angle passes every boundary or there are no
        // entries.
        float startAngle = 0;
        for (int i = 0; i < entries.size(); i++) {
            startAngle += 360f / getAllWeight() * entries.get(i).getWeight();
            if (angle <= startAngle) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 重置
     */
    public void reset() {
        // Not guarded by animating; it clears the shadow palette and dimmed titles left by the
        // last spin.
        rotation = 0;
        showShadow = false;
        for (int i = 0; i < entries.size(); i++) {
            entries.get(i).setSelect(false);
        }
        invalidate();
    }

    /**
     * 开始转动 -> 随机一个位置
     */
    public void startSpin() {
        if (animating) {
            return;
        }
        int position = randomIndex(panNum);
        setScrollToPosition(position);
    }

    /**
     * 指定位置
     */
    public void startSpinToPosition(int index, TurnListener listener) {
        setTurnListener(listener);
        if (animating) {
            return;
        }
        // Out-of-range indexes fall back to a random spin. The listener was already replaced
        // above, even if a spin is running.
        if(index<0||index>=panNum){//防止超出
            startSpin();
            return;
        }
        setScrollToPosition(index);
    }

    /**
     * 设置监听并转动到随机位置
     */
    public void startRandomSpin(TurnListener listener) {
        setTurnListener(listener);
        if (animating) {
            return;
        }
        int position = randomIndex(panNum);
        setScrollToPosition(position);
    }

    /**
     * 随机位置
     */
    public int randomIndex(int panNum) {
        // nextInt throws IllegalArgumentException when panNum is zero or negative.
        Random random = new Random();
        return random.nextInt(panNum);
    }

    /**
     * 获随机位置百分比
     */
    public float getRandomPositionPro() {
        float v = (float) Math.random(); // 获取0.0到1.0之间的随机数
        // Draws outside (0.1, 0.9) collapse to 0.5, so the stop point never lies within 10% of a
        // sector edge.
        if (v > 0.1 && v < 0.9) {
            return v;
        }
        return 0.5f;
    }

    /**
     * 滚动到position
     */
    private void setScrollToPosition(int position) {

        randomFactor = getRandomPositionPro();
        // 起始角度
        float startAngle = 0;
        int allWeight = getAllWeight();
        for (int i = 0; i < entries.size(); i++) {
            // Sums the sweeps of all sectors before the target to get the target's start angle on
            // the unrotated wheel.
            float currentAngle = (360f / allWeight) * entries.get(i).getWeight();
            if (i < position) {
                startAngle += currentAngle;
            }
        }

        float actPos;
        if (position > 0){// 特殊处理
            actPos = (360f / allWeight) * entries.get(position).getWeight()*randomFactor;
        }else {
            actPos = (360f / allWeight) * entries.get(0).getWeight()*randomFactor;
        }
        // The rotation that brings the chosen point to 270°. For example, with 8 equal sectors,
        // position 2 and factor 0.5: 270 − (90 + 22.5) = 157.5.
        float endRotation = 270 - (startAngle + actPos);

        // rotation is in [0, 360) and the base is in (−90, 270], so adding 4 or 3 full turns
        // always makes the target larger. The wheel therefore spins forward by three to four
        // turns, e.g. from rotation 200 to 157.5 + 1440 = 1597.5.
        if (endRotation < rotation) {
            endRotation += 360 * 4;
        } else {
            endRotation += 360 * 3;
        }

        // Animated values are unbounded; setRotate reduces each frame mod 360, so 1597.5 ends as
        // 157.5, which leaves 112.5° under the pointer, inside sector 2.
        ValueAnimator animator = ValueAnimator.ofFloat(rotation, endRotation);
        animator.setDuration(duration);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(animation -> applyAnimatedRotation(animation));
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                super.onAnimationEnd(animator);

                // Cleared before the callback so a listener can start another spin from onTurnEnd.
                animating = false;
                if (turnListener != null) {
                    turnListener.onTurnEnd(position, entries.get(position).getTitle());
                }
                // Dims all titles and then undims the winner, so only the landed sector shows
                // white on the shadow palette.
                for (int i = 0; i < entries.size(); i++) {//点亮重置
                    entries.get(i).setSelect(true);
                }
                entries.get(position).setSelect(false);
                showShadow = true;
                invalidate();
            }

            @Override
            public void onAnimationStart(Animator animator) {
                super.onAnimationStart(animator);

                // Clears the previous result's highlighting before the wheel moves.
                showShadow = false;
                for (int i = 0; i < entries.size(); i++) {
                    entries.get(i).setSelect(false);
                }
                invalidate();

                animating = true;
                if (turnListener != null) {
                    turnListener.onStart();
                }
            }
        });
        animator.start();
    }

    private void applyAnimatedRotation(ValueAnimator animation) {
        float positiveRotation = (float) animation.getAnimatedValue();
        setRotate(positiveRotation);
        // 根据顶部指针（270°）下的角度计算所在扇形并回调
        float pointerAngle = ((270 - positiveRotation) % 360 + 360) % 360;
        int index = indexAtAngle(pointerAngle);
        if (turnListener != null && index >= 0) {
            turnListener.onTurning(index, entries.get(index).getTitle());
        }
    }

    private void setRotate(float movePositive) {
        // The double modulo maps negative values too: −30 becomes 330.
        rotation = (movePositive % 360 + 360) % 360;
        invalidate();
    }


    /**
     * Whatever the detector returns is passed back; onDown returning false refuses the gesture, so
     * Android stops delivering its later events.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // 交给手势识别器处理
        return gestureDetector.onTouchEvent(event);
    }

    public final void init(Context context, AttributeSet attrs) {

        // The detector is built before any touch can arrive; its listener reads and writes this
        // view's rotation and touch fields.
        gestureDetector = new GestureDetectorCompat(context, new RotationGestureListener());
        paint.setAntiAlias(true);

        DisplayMetrics dm = getResources().getDisplayMetrics();
        screenHeight = dm.heightPixels;
        screenWidth = dm.widthPixels;

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TurntableView);
        panNum = typedArray.getInteger(R.styleable.TurntableView_pannum, 8); // 默认值为8
        int colorsArrayId = typedArray.getResourceId(R.styleable.TurntableView_colors, R.array.colors);
        int colorsShaArrayId = R.array.colors_shadow;
        int namesArrayId = typedArray.getResourceId(R.styleable.TurntableView_names, R.array.names);
        sizePercentage = typedArray.getFloat(R.styleable.TurntableView_percentage, 0.75f);

        // 从资源中获取颜色和名称数组
        int[] colorsArray = context.getResources().getIntArray(colorsArrayId);
        int[] colorsShaArray = context.getResources().getIntArray(colorsShaArrayId);
        String[] namesArray = context.getResources().getStringArray(namesArrayId);

        // 将颜色和名称数组添加到列表中
        for (int i = 0; i < colorsArray.length; i++) {
            colors.add(colorsArray[i]);
        }
        for (int i = 0; i < colorsShaArray.length; i++) {
            shadowColors.add(colorsShaArray[i]);
        }
        for (int i = 0; i < namesArray.length; i++) {
            // Each default name becomes an entry with weight 1, so default sectors are equal.
            entries.add(new WheelEntity(namesArray[i],1,false));
        }

        // The TypedArray is recycled only after every attribute has been read.
        typedArray.recycle();
    }

    public class RotationGestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onDown(MotionEvent e) {
            // Touches during a spin are rejected so dragging cannot fight the spin animator.
            if (animating) {
                return false;
            }

            for (int i = 0; i < entries.size(); i++) {
                entries.get(i).setSelect(false);
            }
            invalidate();

            // 停止任何正在执行的惯性动画
            if (flingAnimator != null) {
                flingAnimator.cancel();
            }
            lastTouchX = e.getX();
            lastTouchY = e.getY();

            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            // A clockwise drag, or a fling with no drag yet, starts a full random spin; only a
            // counter-clockwise drag gets the inertia animation.
            if (clockwise) {
                int startPo = randomIndex(panNum);
                setScrollToPosition(startPo);
            } else {
                float currentX = e2.getX();
                float currentY = e2.getY();
                // 按速度估算滑动距离
                float dx = velocityX * 0.005f;
                float dy = velocityY * 0.005f;
                float prevDx = lastTouchX - centerX;
                float prevDy = centerY - lastTouchY;
                double prevLength = Math.sqrt(prevDx * prevDx + prevDy * prevDy);
                float currDx = currentX - centerX;
                float currDy = centerY - currentY;
                double currLength = Math.sqrt(currDx * currDx + currDy * currDy);
                double moveLength = Math.sqrt(dx * dx + dy * dy);
                // Law of cosines: the angle between the center-to-last-touch and center-to-current
                // vectors, with the estimated move as the third side. Clamping keeps acos defined
                // when rounding pushes the cosine past ±1.
                double direction = prevLength * prevLength + currLength * currLength - moveLength * moveLength;
                direction /= (2 * prevLength * currLength);
                if (direction > 1) {
                    direction = 1;
                } else if (direction < -1) {
                    direction = -1;
                }
                double angle = Math.toDegrees(Math.acos(direction));
                // Negated so the inertia turns the wheel counter-clockwise.
                angle = angle * -1;
                flingAnimator = ValueAnimator.ofFloat((float) angle, 0);
                flingAnimator.setDuration(1000); // 设置惯性动画的持续时间
                flingAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        float newRotation = (float) animation.getAnimatedValue();
                        // Each frame adds the current value, which decays to zero over one second,
                        // so the rotation slows to a stop.
                        rotation += newRotation;
                        setRotate(rotation);
                    }
                });
                flingAnimator.start();
            }
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            float currentX = e2.getX();
            float currentY = e2.getY();
            float prevDx = lastTouchX - centerX;
            float prevDy = centerY - lastTouchY;
            double prevLength = Math.sqrt(prevDx * prevDx + prevDy * prevDy);
            float currDx = currentX - centerX;
            float currDy = centerY - currentY;
            double currLength = Math.sqrt(currDx * currDx + currDy * currDy);
            // GestureDetector gives the movement since the last scroll event, so this is the chord
            // between the previous and current touch points.
            double moveLength = Math.sqrt(distanceX * distanceX + distanceY * distanceY);
            double direction = prevLength * prevLength + currLength * currLength - moveLength * moveLength;
            direction /= (2 * prevLength * currLength);
            if (direction > 1) {
                direction = 1;
            } else if (direction < -1) {
                direction = -1;
            }
            double angle = Math.toDegrees(Math.acos(direction));

            // 计算旋转方向（顺时针或逆时针）
            if ((lastTouchX - centerX) * (currentY - centerY) - (lastTouchY - centerY) * (currentX - centerX) >= 0) {
                rotation += angle;
                clockwise = true;
            } else {
                rotation -= angle;
                clockwise = false;
            }
            setRotate(rotation);
            // Saved as the reference for the next scroll step and for a following fling.
            lastTouchX = currentX;
            lastTouchY = currentY;
            return true;
        }
    }

}
