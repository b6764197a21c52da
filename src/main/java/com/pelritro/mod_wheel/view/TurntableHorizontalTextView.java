/*
 * Draws a wheel of weighted sectors with titles bent along their arcs, and turns it either by an
 * animated spin to a chosen or random sector or by the user's drag and fling. Each sector sweeps
 * 360 / total weight × its weight, and sectors are laid out one after another from wheelRotation,
 * in Android's angles (0° at three o'clock, growing clockwise). A spin animates wheelRotation
 * through updateRotation and setRotate, which report the sector under the top pointer (270°) to
 * turnListener. When the spin ends, every other label turns grey and the shadow palette is used.
 * While running is set, new spins, data and colour changes and touches are refused.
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

public class TurntableHorizontalTextView extends View {
    public String logTag = "TurntableView";

    /**
     * Sectors in drawing order; a weight sets the sweep, and a true select flag draws the label in
     * grey.
     */
    public ArrayList<WheelEntity> entries = new ArrayList<>() ;

    public boolean running;

    /**
     * Direction of the last scroll step, which onFling uses as the sign of its rotation.
     */
    public boolean clockwise = true;
    public Paint paint = new Paint();

    /**
     * Fill colours chosen by sector index modulo list size; shadowColors replaces backColors after
     * a spin ends.
     */
    public ArrayList<Integer> backColors = new ArrayList<>();
    public ArrayList<Integer> shadowColors = new ArrayList<>();

    public int viewWidth,viewHeight;
    public int centerX,centerY;
    public int radius;
    /**
     * Holds 360 / panCount after setData or a size change, and the last sector's sweep after each
     * draw pass.
     */
    public float sectorAngle;
    /**
     * Start angle of the first sector in degrees, kept in [0, 360) by setRotate.
     */
    public float wheelRotation = 0;

    public TurnListener turnListener;
    public long duration = 2000;
    public int screenWidth,screenHeight;
    /**
     * Count used to pick random targets and to bound spinToPosition: the pannum attribute (default
     * 8) until setData sets it to the list size.
     */
    public Integer panCount;

    public boolean useShadow = false; //是否绘制阴影

    //touch
    public GestureDetectorCompat gestureDetector;
    public float touchDownX;
    public float touchDownY;
    public ValueAnimator rotateAnimator;
    /**
     * Fraction of screen width used as both measured width and height, so the view is square.
     */
    public float percentage;
    /**
     * Fraction into the target sector where the pointer stops, drawn again for each spin.
     */
    public float randomPosition = 0.2f;

    public TurntableHorizontalTextView(final Context context) {
        this(context, null);
    }

    public TurntableHorizontalTextView(final Context context, @Nullable final AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public TurntableHorizontalTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context,attrs);
    }

    /**
     * Recomputed on every call; each sweep in this class divides 360 by this sum.
     */
    private int getAllWeight(){
        int allWeight = 0;
        for (int i = 0; i < entries.size(); i++) {
            allWeight += entries.get(i).getWeight();
        }
        return allWeight;
    }

    /**
     * Works out the start angle that puts the pointer inside the target sector, then animates to
     * it with extra full turns. Example with weights 1, 1, 2 (total 4, sweeps 90, 90, 180),
     * position 2 and randomPosition 0.5: 90 + 90 + 180 × 0.5 = 270, so the target start is 270 −
     * 270 = 0.
     */
    private void setScrollToPosition(final int position) {
        randomPosition = getRandomPositionPro();
        int allWeight = getAllWeight();
        float startRotation = 0;

        for (int i = 0; i < entries.size(); i++) {
            float angle = 360.0f / allWeight * entries.get(i).getWeight();
            if (i < position){
                startRotation += angle;
            }
        }

        // Moves randomPosition of the target's sweep into it, so the pointer lands inside the
        // sector rather than on an edge.
        if(position>0){
            startRotation += 360.0f / allWeight * entries.get(position).getWeight() * randomPosition;
        } else {
            startRotation += 360.0f / allWeight * entries.get(0).getWeight() * randomPosition;
        }

        // Turns the pointer's angle inside the wheel into the start angle that puts that point
        // under 270°.
        startRotation = 270f-startRotation;

        // A target behind the current angle gets 1440 instead of 1080, so the animation only moves
        // forward and always by several full turns.
        float endRotation = startRotation < wheelRotation ? startRotation + 1440 : startRotation + 1080; //直接修改结尾就可以修改圈数

        ValueAnimator animator = ValueAnimator.ofFloat(wheelRotation, endRotation);
        animator.setDuration(duration);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(this::updateRotation);
        // At the end, every entry except the target is marked selected (grey label) and the whole
        // wheel switches to shadow colours.
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                running = false;
                if(turnListener !=null){
                    turnListener.onTurnEnd(position, entries.get(position).getTitle());
                }

                for (int i = 0; i < entries.size(); i++) {
                    entries.get(i).setSelect(true);
                }
                entries.get(position).setSelect(false);
                useShadow = true; //绘制阴影
                invalidate();
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                //清楚阴影绘制
                useShadow = false;
                for (int i = 0; i < entries.size(); i++) {
                    entries.get(i).setSelect(false);
                }
                invalidate();

                running = true;
                if(turnListener !=null){
                    turnListener.onStart();
                }
            }
        });
        animator.start();
    }

    /**
     * The index is that of the sector under the top pointer (270°). -1 is skipped.
     */
    private void updateRotation(final ValueAnimator animator) {
        final float progressRotation = (float) animator.getAnimatedValue();

        setRotate(progressRotation);

        // Pointer angle measured from the first sector's start, folded into [0, 360); for example,
        // 1440 gives ((270 − 1440) % 360 + 360) % 360 = 270.
        final float normalizedRotation = ((270 - progressRotation) % 360 + 360) % 360;
        final int index = indexAtAngle(normalizedRotation); 

        if (turnListener != null && index >= 0){
            turnListener.onTurning(index,entries.get(index).getTitle());
        }


    }

    private void setRotate(final float rotate) {
        // Java's % keeps the dividend's sign, so adding 360 and taking % again maps −30 to 330.
        this.wheelRotation = (rotate % 360 + 360) % 360;
        invalidate();
    }

    /**
     * Walks cumulative sweeps and returns the first sector whose end is at or past angle, so a
     * boundary belongs to the earlier sector. It returns −1 when angle is past the total or
     * entries is empty.
     */
    public final int indexAtAngle(final float angle) {
        float sum = 0;
        int len = entries.size();
        for (int i = 0; i < len; i++) {
            sum += 360.0f / getAllWeight() * entries.get(i).getWeight();
            if (angle <= sum) {
                return i;
            }
        }
        return -1;
    }
    /**
     * 获取随机数
     */
    public int randomIndex(final int entryCount) {
        // Uniform over 0 to entryCount − 1; Random.nextInt throws when entryCount is not positive.
        return new Random().nextInt(entryCount);
    }

    /**
     * 自动旋转到随机位置
     */
    public void spin(){
        if(running){
            return;
        }
        setScrollToPosition(randomIndex(panCount));
    }

    /**
     * 自动旋转到指定位置
     * @param position 指定位置，具体参照 TurntableView 属性 pannum 数量
     */
    public void spinToPosition(final int position,TurnListener turntableListener) {
        // The listener is replaced even when a running spin makes this call return early.
        this.turnListener = turntableListener;
        if(running){
            return;
        }
        // Positions outside 0 to panCount − 1 fall back to a random target.
        if(position >=0 && position < panCount){
            setScrollToPosition(position);
        } else {
            setScrollToPosition(randomIndex(panCount));
        }

    }

    public void spinWithListener(final TurnListener turntableListener) {
        this.turnListener = turntableListener;
        if(running){
            return;
        }
        setScrollToPosition(randomIndex(panCount));
    }

    @Override
    public void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
        // Sectors are drawn first so the labels sit on top of them.
        drawWheel(canvas);
        drawLabels(canvas);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The measure specs are overridden: for example, a 1080 px screen at 0.75 gives an 810 ×
        // 810 view.
        int width = (int) (screenWidth*percentage);
        setMeasuredDimension(width, width);
    }

    @Override
    public void onSizeChanged(final int width, final int height, final int oldWidth, final int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);

        viewWidth = width;
        viewHeight = height;

        // Centre and radius come from the width alone, which relies on onMeasure making the view
        // square.
        centerX = centerY = width / 2;
        radius = width / 2;

        sectorAngle = 360.0f / panCount;
    }

    public void setBackColor(final ArrayList<Integer> colors) {
        if(running){
            return;
        }

        this.backColors.clear();
        // Replaces the contents of the existing list, so later draws cycle through the new
        // colours.
        this.backColors.addAll(colors);
        invalidate();
    }

    /**
     * 设置转盘数据
     */
    public void setData(final ArrayList<WheelEntity> arrayList){
        if(running){
            return;
        }

        // Null or empty input keeps the current entries and panCount.
        if(arrayList == null || arrayList.isEmpty()){
            return;
        }

        this.panCount = arrayList.size();

        sectorAngle = 360.0f / panCount;
        entries.clear();
        entries.addAll(arrayList);

        invalidate();

    }

    public final void drawWheel(final Canvas canvas) {

        paint.setStyle(Paint.Style.FILL);

        // Sectors are inset from the full-size backing circle, so its colour shows as a rim.
        RectF rectf = new RectF(10, 7.5f,
                viewWidth - 10,
                viewHeight -10);
        float circleRadius = (float) viewWidth / 2;

        paint.setColor(ContextCompat.getColor(getContext(), R.color.green_78a2e3));
        canvas.drawCircle(centerX,centerY,circleRadius,paint);

        float currentRotation = wheelRotation;
        for (int i = 0; i < entries.size(); i++) {
            sectorAngle = 360.0f / getAllWeight() * entries.get(i).getWeight();
            // Colors cycle through backColors and shadowColors, which must not be empty.
            int index = i % backColors.size();
            // useShadow is set only at the end of a spin, and reset, onAnimationStart and the next
            // spin clear it.
            if(useShadow){
                paint.setColor(shadowColors.get(i % shadowColors.size()));
            } else {
                paint.setColor(backColors.get(index));
            }
            canvas.drawArc(rectf, currentRotation, sectorAngle, true, paint);
            currentRotation += sectorAngle;
        }
    }

    /**
     * Writes each title letter by letter along its sector's outer arc, wrapping it onto further
     * lines that are each one text height farther from the arc.
     */
    public final void drawLabels(final Canvas canvas) {

        paint.setColor(Color.WHITE);
        paint.setTextAlign(Paint.Align.LEFT);
        paint.setTextSize(40);

        // The typeface is read from the asset file on every draw call.
        Typeface fromAsset = Typeface.createFromAsset(getContext().getAssets(), "fonts/wheel_font.ttf");
        paint.setTypeface(fromAsset);

        float currentRotation = wheelRotation;
        RectF rectf = new RectF(0, 0, viewWidth,viewHeight);
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        float height = fontMetrics.bottom -fontMetrics.top; //文字高度
        for (int i = 0; i < entries.size(); i++) {
            sectorAngle = 360.0f / getAllWeight() * entries.get(i).getWeight();

            Path path = new Path();
            if(entries.get(i).isSelect()){
                paint.setColor(Color.GRAY);
            } else {
                paint.setColor(Color.WHITE);
            }
            // The path follows the full view bounds, so the text follows the sector's outer edge
            // clockwise from its start.
            path.addArc(rectf,currentRotation,sectorAngle);

            String title = entries.get(i).getTitle();
            int substring_num = 0;
            // Arc length of the sector, π × width × sweep / 360, less the width of a two-character
            // sample as a margin; width 800 and sweep 90 give about 628 px before the margin.
            float length = (float) (Math.PI * rectf.width() * sectorAngle / 360) - paint.measureText("例子");
            // The first line sits one text height plus 20 px from the arc.
            float pathOffset = height+20;
            while (substring_num < title.length()) {
                int start = substring_num;
                // breakText returns how many characters fit in length, which splits the title into
                // lines. A line holds at least one character, even where none fits.
                substring_num += Math.max(1, paint.breakText(title, substring_num, title.length(), true, length, null));
                String str = title.substring(start, substring_num);
                // 计算文字长度
                float wid = 0.0f;
                for (int j = 0; j < str.length(); ++j) {
                    wid += paint.measureText(str.charAt(j) + "");
                }
                float hOffset = (length - wid) / 2;    //水平偏移使文字居中
                float w = 0;

                for (int j = 0; j < str.length(); ++j) {
                    String letter = str.charAt(j) + "";

                    // The first letter is shifted by half its width plus its gap.
                    if (j == 0) {
                        float wd = paint.measureText(letter) + 10;
                        w = w + wd / 2;
                    }
                    canvas.drawTextOnPath(letter, path, hOffset + w, pathOffset, paint);
                    // Each letter advances by its own width plus a 10 px gap.
                    w += paint.measureText(letter) +10;
                }
                // 换行
                pathOffset += height;
            }

            // The next sector's labels start where this sweep ends, as in drawWheel.
            currentRotation += sectorAngle;
        }
    }

    /**
     * Runs from the constructor and sets the defaults: the gesture detector, screen size, pannum,
     * palettes, size fraction, and one entry per name with weight 1 and not selected.
     */
    public final void readAttributes(final Context context, final AttributeSet attributeSet) {
        gestureDetector =  new GestureDetectorCompat(context,new WheelGestureListener());

        paint.setAntiAlias(true);
        screenHeight = getResources().getDisplayMetrics().heightPixels;
        screenWidth = getResources().getDisplayMetrics().widthPixels;

        TypedArray attributes = context.obtainStyledAttributes(attributeSet, R.styleable.TurntableView);
        panCount = attributes.getInteger(R.styleable.TurntableView_pannum, 8);
        int backColorsResId = attributes.getResourceId(R.styleable.TurntableView_colors, R.array.colors);
        // The shadow palette always comes from this array and has no attribute.
        int shadowColorsResId = R.array.colors_shadow;
        int itemsResId = attributes.getResourceId(R.styleable.TurntableView_names, R.array.names);
        percentage = attributes.getFloat(R.styleable.TurntableView_percentage, 0.75f);

        int[] colors = context.getResources().getIntArray(backColorsResId);
        int[] shadow_colors = context.getResources().getIntArray(shadowColorsResId);
        String[] names = context.getResources().getStringArray(itemsResId);

        for (int i = 0; i < colors.length; i++) {
            backColors.add(colors[i]);
        }
        for (int i = 0; i < shadow_colors.length; i++) {
            shadowColors.add(shadow_colors[i]);
        }

        for (int i = 0; i < names.length; i++) {
            entries.add(new WheelEntity(names[i], 1,false));
        }
        // The TypedArray is recycled only after every attribute has been read.
        attributes.recycle();
    }

    /**
     * 旋转重置
     */
    public void reset(){
        wheelRotation = 0f;
        useShadow = false ;

        for (int i = 0; i < entries.size(); i++) {
            entries.get(i).setSelect(false);
        }

        invalidate();
    }

    /**
     * Takes a draw that is strictly inside (0.1, 0.9); anything else becomes 0.5, the sector's
     * middle.
     */
    public float getRandomPositionPro(){
        float num = (float) Math.random();
        if(num>0.1 && num<0.9){
            return num;
        } else {
            return 0.5f;
        }
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every touch goes through the detector; onDown's result decides whether the view keeps
        // receiving the gesture.
        return gestureDetector.onTouchEvent(event);
    }

    public class WheelGestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onDown(MotionEvent e) {
            // Returning false on down while spinning makes the view ignore the rest of that
            // gesture.
            if(running){
                return false;
            }

            for (int i = 0; i < entries.size(); i++) {
                entries.get(i).setSelect(false);
            }
            invalidate();

            // Stops any fling animation so that dragging takes over from the current angle.
            if(rotateAnimator !=null){
                rotateAnimator.cancel();
            }

            touchDownX = e.getX();
            touchDownY = e.getY();

            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {

            float newX = e2.getX();
            float newY = e2.getY();

            //根据反三角函数求出角度
            //得到初始点 和 终点 到圆心连线
            double c = Math.sqrt((touchDownX - centerX) * (touchDownX - centerX) + (centerY - touchDownY) * (centerY - touchDownY));
            double a = Math.sqrt((newX - centerX) * (newX - centerX) + (centerY - newY) * (centerY - newY));
            double b = Math.sqrt(distanceX * distanceX + distanceY * distanceY);
            double cos = (c * c + a * a - b * b) / (2 * c * a);
            // Rounding can push cos just outside [−1, 1], where acos returns NaN.
            if (cos > 1) {
                cos = 1;
            } else if (cos < -1) {
                cos = -1;
            }

            //计算角度
            double angle = Math.toDegrees(Math.acos(cos));
            //四个象限角度计算
            if((touchDownX-centerX)*(newY-centerY) - (touchDownY-centerY)*(newX-centerX)>=0){
                wheelRotation +=angle;
                clockwise = true;
            } else {
                wheelRotation -=angle;
                clockwise = false;
            }

            setRotate(wheelRotation);
            // The next scroll step is measured from this point.
            touchDownX = newX;
            touchDownY = newY;
            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            float newX = e2.getX();
            float newY = e2.getY();

            // 减速度
            float v = 0.005f;
            // Velocity in px/s scaled to a distance, so 2000 px/s gives 10 px, which the law of
            // cosines turns into a starting step angle.
            float distanceX = velocityX*v;
            float distanceY = velocityY*v;
            double startAngle;
            //根据反三角函数求出角度
            //得到初始点 和 终点 到圆心连线
            double c = Math.sqrt((touchDownX - centerX) * (touchDownX - centerX) + (centerY - touchDownY) * (centerY - touchDownY));
            double a = Math.sqrt((newX - centerX) * (newX - centerX) + (centerY - newY) * (centerY - newY));
            double b = Math.sqrt(distanceX * distanceX + distanceY * distanceY);
            double cos = (c * c + a * a - b * b) / (2 * c * a);
            if (cos > 1) {
                cos = 1;
            } else if (cos < -1) {
                cos = -1;
            }

            //计算角度
            double angle = Math.toDegrees(Math.acos(cos));
            // The fling's direction is taken from the last scroll step, not from the velocity's
            // sign.
            if(clockwise){
                startAngle = angle;
            } else {
                startAngle = angle*-1;
            }

            // Each frame adds the current value to wheelRotation, so the wheel keeps turning by a
            // shrinking step until the value reaches 0 after 1000 ms.
            rotateAnimator = ValueAnimator.ofFloat((float) startAngle,0);
            rotateAnimator.setDuration(1000);
            rotateAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float value = (float)animation.getAnimatedValue();
                    float newW = wheelRotation + value;
                    setRotate(newW);
                }
            });

            rotateAnimator.start();
            return true;
        }
    }

    public void setTurnListener(TurnListener turnListener) {
        // Spins started through spinToPosition or spinWithListener replace this listener.
        this.turnListener = turnListener;
    }
}
