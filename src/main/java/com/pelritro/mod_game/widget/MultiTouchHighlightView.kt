/*
 * A finger-picker view for several fingers at once. Each finger on the screen gets a shuffled
 * icon, and two or more fingers start a three-second countdown. After the countdown a highlight
 * steps through the fingers with growing gaps for five seconds, then one finger is named the
 * winner. Touch events update touchPoints and the flags countingDown, spinning and finished, along
 * with the highlighted and winner ids. onDraw reads that state to pick each finger's bitmap and to
 * choose between hint and countdown text. All timers are Runnables on one main-looper Handler: the
 * countdown task calls startSpin, and the spin task reports the pick to the listener.
 */
package com.pelritro.mod_game.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.os.Handler
import android.os.Looper
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

import androidx.core.content.ContextCompat

import com.pelritro.mod_game.R

import kotlin.math.sin
import kotlin.math.sqrt

import app.widget.WheelChangeListener

class MultiTouchHighlightView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * Decoded in init and drawn with !!, so it must be set before any highlighted finger is drawn.
     */
    private var highlightBitmap: Bitmap? = null
    /**
     * Grows by 2 degrees on each onDraw and wraps to 0 at 360. The same angle drives both the
     * rotation and the scale pulse of every drawn icon.
     */
    private var rotationAngle = 0f

    /**
     * The number of entries decides whether the hint shows and whether a countdown may start.
     */
    private val touchPoints = hashMapOf<Int, Pair<Float, Float>>() // pointerId -> (x, y)
    private val paint = Paint().apply { isAntiAlias = true; style = Paint.Style.FILL }
    private val matrix = Matrix()

    private val rouletteIcons = mutableListOf<Int>() // xml 中的 Drawable
    /**
     * Taken from the front by getPointerBitmap and refilled with a fresh shuffle when empty. No
     * icon repeats until the current queue is used up, even when fingers lift and new ones land.
     */
    private var iconQueue = mutableListOf<Int>() // 乱序队列
    /**
     * Holds one decoded bitmap per pointer id, so a finger keeps the same icon for as long as it
     * stays down.
     */
    private val bitmapCache = mutableMapOf<Int, Bitmap>() // pointerId -> Bitmap

    /**
     * Measured in view pixels against the stored position of every other finger.
     */
    private val touchRadius = 50f // 两指距离小于此值算“碰一起”

    private var showingHint = true
    private var hintText = context.getString(R.string.fingertip_roulette_single)



    var listener: WheelChangeListener? = null

    fun setOnChangeListener(listener: WheelChangeListener){
        this.listener = listener
    }

    /**
     * highlightedPointerId marks the finger lit during the spin, and winnerPointerId marks the
     * final pick. Together with finished, they choose which branch onDraw takes for each finger.
     */
    private var highlightedPointerId: Int? = null
    private var winnerPointerId: Int? = null
    private var countingDown = false
    private var spinning = false
    private var finished = false

    private val textPaint = TextPaint()
    private var countdownText = "游戏将在3秒内开始"

    private var countdownSeconds = 3
    private val handler = Handler(Looper.getMainLooper())
    private var countdownTask: Runnable? = null
    private var spinTask: Runnable? = null
    private var redrawTask: Runnable? = null

    /**
     * Starts at 50 ms and is multiplied by 1.2 on each spin step, so the highlight slows down.
     */
    private var spinDelayMs = 50L // 初始转速

    init {
        startRedrawLoop()

        rouletteIcons.add(R.mipmap.ic_roulette_1)
        rouletteIcons.add(R.mipmap.ic_roulette_2)
        rouletteIcons.add(R.mipmap.ic_roulette_3)
        rouletteIcons.add(R.mipmap.ic_roulette_5)
        rouletteIcons.add(R.mipmap.ic_roulette_4)
        rouletteIcons.add(R.mipmap.ic_roulette_6)

        // Fills iconQueue before the first finger asks for an icon.
        shuffleIcons()
        highlightBitmap = BitmapFactory.decodeResource(resources, R.mipmap.ic_roulette_0)
    }

    /**
     * Stops timers only; callers reset highlightedPointerId, winnerPointerId and finished
     * themselves where needed.
     */
    private fun cancelTasks() {
        countingDown = false
        spinning = false
        countdownTask?.let { handler.removeCallbacks(it) }
        spinTask?.let { handler.removeCallbacks(it) }
    }

    /**
     * getOrPut decodes a bitmap only on the first call for an id; later calls return the cached
     * one. The queue is refilled before removeAt(0), so the removal never hits an empty list.
     */
    private fun getPointerBitmap(pointerId: Int): Bitmap {
        return bitmapCache.getOrPut(pointerId) {
            if (iconQueue.isEmpty()) shuffleIcons()
            val iconRes = iconQueue.removeAt(0)
            BitmapFactory.decodeResource(resources, iconRes)
        }
    }
    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Each finger falls into one of three cases. The winner gets the selected bitmap. Before a
        // pick, each finger gets its own icon or the highlight. After a pick (finished), fingers
        // other than the winner are not drawn at all.
        touchPoints.forEach { (pointerId, pos) ->

            if(winnerPointerId!=null && winnerPointerId == pointerId){
                //这里绘制中奖的
                val selectBitmap = BitmapFactory.decodeResource(resources, R.mipmap.ic_roulette_selected)
                matrix.reset()
                // The translate centres the bitmap on the finger. The scale and rotation that
                // follow pivot on the same point, so the icon stays centred while it pulses.
                matrix.postTranslate(pos.first - selectBitmap.width / 2, pos.second - selectBitmap.height / 2)

                // 缩放动画
                val scaleFactor = (1.5f + 0.5f * sin(Math.toRadians(rotationAngle.toDouble())).toFloat())
                    .coerceIn(1f, 2f)
                // With scaleFactor = 1.5 + 0.5·sin(angle), an angle of 0 gives 1.5, 90 gives 2.0
                // and 270 gives 1.0. coerceIn keeps the result within 1 to 2.
                matrix.postScale(scaleFactor, scaleFactor, pos.first, pos.second)

                // 旋转动画
                matrix.postRotate(rotationAngle, pos.first, pos.second)
                canvas.drawBitmap(selectBitmap, matrix, paint)

                if(highlightedPointerId!=null && highlightedPointerId == pointerId){
                    matrix.reset()
                    matrix.postTranslate(pos.first - highlightBitmap!!.width / 2, pos.second - highlightBitmap!!.height / 2)

                    // 缩放动画
                    val scaleFactor = (1.5f + 0.5f * sin(Math.toRadians(rotationAngle.toDouble())).toFloat())
                        .coerceIn(1f, 2f)
                    matrix.postScale(scaleFactor, scaleFactor, pos.first, pos.second)

                    // 旋转动画
                    matrix.postRotate(rotationAngle, pos.first, pos.second)
                    canvas.drawBitmap(highlightBitmap!!, matrix, paint)
                }

            }else if (!finished){
                // Fetched even when the highlight is drawn in its place, so the finger still has
                // its icon once the highlight moves on.
                val bitmap = getPointerBitmap(pointerId)

                matrix.reset()
                matrix.postTranslate(pos.first - bitmap.width / 2, pos.second - bitmap.height / 2)

                // 缩放动画
                val scaleFactor = (1.5f + 0.5f * sin(Math.toRadians(rotationAngle.toDouble())).toFloat())
                    .coerceIn(1f, 2f)
                matrix.postScale(scaleFactor, scaleFactor, pos.first, pos.second)

                // 旋转动画
                matrix.postRotate(rotationAngle, pos.first, pos.second)

                // During the spin the highlighted finger shows highlightBitmap in place of its own
                // icon.
                if(highlightedPointerId!=null && highlightedPointerId == pointerId){
                    matrix.reset()
                    matrix.postTranslate(pos.first - highlightBitmap!!.width / 2, pos.second - highlightBitmap!!.height / 2)

                    // 缩放动画
                    val scaleFactor = (1.5f + 0.5f * sin(Math.toRadians(rotationAngle.toDouble())).toFloat())
                        .coerceIn(1f, 2f)
                    matrix.postScale(scaleFactor, scaleFactor, pos.first, pos.second)

                    // 旋转动画
                    matrix.postRotate(rotationAngle, pos.first, pos.second)
                    canvas.drawBitmap(highlightBitmap!!, matrix, paint)
                }else{
                    canvas.drawBitmap(bitmap, matrix, paint)
                }
            }

        }

        // 全局旋转 (看需求，也可以删掉)
        rotationAngle += 2f
        // Because onDraw ends with invalidate, this step runs once per frame: one full turn takes
        // 180 frames.
        if (rotationAngle >= 360f) rotationAngle = 0f

        // ✅ 显示提示文本
        if (showingHint) {
            textPaint.textSize = 50f
            textPaint.color = ContextCompat.getColor(context, com.pelritro.mod_base_res.R.color.gray_BBBEBD)
            textPaint.isAntiAlias = true

            // The hint is inset 150 px on each side and 200 px from the top. On a view 1080 px
            // wide, the text wraps at 1080 − 300 = 780 px.
            val translateXValue = 150f
            val translateYValue = 200f

            // 自动换行文本布局
            val maxWidth = width - translateXValue*2
            val textLayout = StaticLayout.Builder.obtain(hintText, 0, hintText.length, textPaint, maxWidth.toInt())
                .setAlignment(Layout.Alignment.ALIGN_CENTER)
                .setLineSpacing(0f, 1f)
                .setIncludePad(false)
                .build()

            canvas.save()
            canvas.translate(translateXValue, translateYValue)
            textLayout.draw(canvas)
            canvas.restore()
        }

        // ✅ 绘制倒计时文字
        if (countingDown) {
            textPaint.textSize = 80f
            textPaint.color = ContextCompat.getColor(context, com.pelritro.mod_base_res.R.color.white)
            textPaint.isAntiAlias = true

            val translateXValue = paddingLeft.toFloat()

            // 自动换行文本布局
            val maxWidth = width - paddingLeft - paddingRight
            // The text wraps within the padded width and is shifted so that its block is centred
            // vertically. For example, a height of 2000 and a layout height of 100 give a top
            // offset of 950.
            val textLayout = StaticLayout.Builder.obtain(countdownText, 0, countdownText.length, textPaint, maxWidth)
                .setAlignment(Layout.Alignment.ALIGN_CENTER)
                .setLineSpacing(0f, 1f)
                .setIncludePad(false)
                .build()

            // 文本在竖直方向居中
            val translateYValue = height / 2f - textLayout.height / 2f

            canvas.save()
            canvas.translate(translateXValue,translateYValue)
            textLayout.draw(canvas)
            canvas.restore()
        }
        // Asks for the next frame at once, so the rotation and pulse keep animating without touch
        // input.
        invalidate()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN,
            MotionEvent.ACTION_POINTER_DOWN -> {
                // actionIndex picks out the pointer that just went down, since the event also
                // carries every other finger.
                val index = event.actionIndex
                val id = event.getPointerId(index)
                val x = event.getX(index)
                val y = event.getY(index)
                touchPoints[id] = Pair(x, y)

                // ✅ 确保有 Bitmap
                getPointerBitmap(id)

                // The second finger starts the countdown; each further finger restarts it from 3,
                // except while the wheel spins.
                if (touchPoints.size >= 2 && !spinning) {
                    if (!countingDown) {
                        startCountdown()
                    } else {
                        resetCountdown()
                    }
                }
            }

            // A finger's position is stored only if it stays at least touchRadius from every other
            // stored finger. Otherwise its icon holds the last accepted spot. Positions already
            // updated earlier in this same loop count in the check.
            MotionEvent.ACTION_MOVE -> {
                for (i in 0 until event.pointerCount) {
                    val id = event.getPointerId(i)
                    val x = event.getX(i)
                    val y = event.getY(i)

                    // ✅ 碰撞检测：限制两指不能重合
                    val tooClose = touchPoints.any { (otherId, otherPos) ->
                        otherId != id && distance(x, y, otherPos.first, otherPos.second) < touchRadius
                    }

                    if (!tooClose) {
                        touchPoints[id] = Pair(x, y)
                    }
                }
            }

            MotionEvent.ACTION_POINTER_UP -> {
                val id = event.getPointerId(event.actionIndex)
                // During the spin, a lifted finger stays in touchPoints and keeps being drawn.
                // After a pick, lifting one finger while two or more stay down starts a new
                // countdown.
                if(!spinning){
                    touchPoints.remove(id)
                    bitmapCache.remove(id)
                    if(touchPoints.size >= 2){
                        if(!countingDown){
                            startCountdown()
                        }else{
                            resetCountdown()
                        }
                    }else{
                        // With fewer than two fingers left, the timers stop and both ids clear.
                        // finished stays as it was, so a finished round still hides the fingers
                        // that did not win.
                        cancelTasks()
                        highlightedPointerId = null
                        winnerPointerId = null
                    }
                }
            }

            // The last finger lifting ends the round. Every piece of round state is cleared,
            // including finished, and the listener is told through onReset.
            MotionEvent.ACTION_UP -> {
                val id = event.getPointerId(event.actionIndex)
                touchPoints.clear()
                bitmapCache.clear()
                cancelTasks()
                highlightedPointerId = null
                winnerPointerId = null
                finished = false
                listener?.onReset()
            }

            // Cancel clears the fingers and timers but leaves highlightedPointerId, winnerPointerId
            // and finished as they were.
            MotionEvent.ACTION_CANCEL -> {
                touchPoints.clear()
                bitmapCache.clear()
                cancelTasks()
            }
        }
        // Recomputed after every event, so the hint returns as soon as fewer than two fingers are
        // tracked.
        showingHint = touchPoints.size < 2
        invalidate()
        // Consuming every event keeps the later pointer and move events of this gesture coming to
        // this view.
        return true
    }

    private fun resetCountdown() {
        countingDown = false
        // The !! holds because both callers reach this only while countingDown is true, and only
        // startCountdown sets that flag after creating the task.
        handler.removeCallbacks(countdownTask!!)
        // 重新开始倒计时
        startCountdown()
    }

    private fun pickWinner() {
        if (touchPoints.isNotEmpty()) {
            highlightedPointerId = touchPoints.keys.random()
        }
    }

    /**
     * The first tick comes 1000 ms after the start, and each tick lowers the count. The path is
     * 3→2 (text shows 2), then 2→1 (text shows 1), then 1→0, when the spin starts. The spin
     * therefore begins about three seconds after this call.
     */
    private fun startCountdown() {
            countingDown = true
            countdownSeconds = 3
            countdownText = "游戏将在3秒内开始"

            countdownTask = object : Runnable {
                override fun run() {
                    // The task posts itself again only while the count is above zero, so no tick
                    // runs after the spin has started.
                    countdownSeconds--
                    if (countdownSeconds > 0) {
                        countdownText = "游戏将在${countdownSeconds}秒内开始"
                        handler.postDelayed(this, 1000)
                    } else {
                        countingDown = false
                        showingHint = false
                        // ✅ 倒计时结束，开始转盘效果
                        startSpin()
                    }
                    invalidate()
                }
            }
            handler.postDelayed(countdownTask!!, 1000)
    }

    private fun startSpin() {
        finished = false
        spinning = true
        // The ids are copied once, so only fingers down at this moment take part in the spin.
        val pointerIds = touchPoints.keys.toList()
        var index = 0

        spinDelayMs = 50L
        val spinDurationMs = 5000L // 总共旋转5秒

        val endTime = System.currentTimeMillis() + spinDurationMs

        spinTask = object : Runnable {
            override fun run() {
                if (pointerIds.isNotEmpty()) {
                    highlightedPointerId = pointerIds[index]
                    index = (index + 1) % pointerIds.size

                    // The gaps run 50, 60, 72, 86, 103, 123 ms and so on. The highlight slows
                    // visibly, and roughly sixteen steps fit within the five seconds.
                    spinDelayMs = (spinDelayMs * 1.2).toLong()
                    if (spinDelayMs < 50L) spinDelayMs = 50L

                    // The final pick is a fresh random choice from the snapshot and is not tied to
                    // the finger highlighted last. Clearing highlightedPointerId and setting
                    // winnerPointerId moves drawing to the "selected" branch.
                    if (System.currentTimeMillis() >= endTime) {
                        val random = pointerIds.random()
                        highlightedPointerId = null
                        winnerPointerId = random
                        spinning = false
                        finished = true
                        listener?.onWinnerSelected()
                        handler.removeCallbacks(this)
                    } else {
                        // The step gap comes from spinDelayMs just raised above, so each step
                        // waits longer than the one before.
                        handler.postDelayed(this, spinDelayMs)
                    }

                    invalidate()
                }
            }
        }

        handler.postDelayed(spinTask!!, spinDelayMs)
    }


    /**
     * Plain Euclidean distance. For example, (0,0) to (30,40) is 50, which is not below
     * touchRadius, so that move is accepted.
     */
    private fun distance(x1: Float, y1: Float, x2: Float, y2: Float): Float {
        val dx = x2 - x1
        val dy = y2 - y1
        return sqrt(dx * dx + dy * dy)
    }
    /**
     * Replaces the queue with a new shuffled copy and leaves rouletteIcons in its fixed order.
     */
    private fun shuffleIcons() {
        iconQueue = rouletteIcons.shuffled().toMutableList()
    }

    /**
     * A 500 ms tick that invalidates the view, independent of touch input, until the view leaves
     * its window.
     */
    private fun startRedrawLoop() {
        handler.postDelayed(object : Runnable {
            override fun run() {
                invalidate()
                handler.postDelayed(this, 500L)
            }
        }.also { redrawTask = it }, 500L)
    }

    /**
     * Only the redraw tick is removed here.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        redrawTask?.let { handler.removeCallbacks(it) }
    }
}
