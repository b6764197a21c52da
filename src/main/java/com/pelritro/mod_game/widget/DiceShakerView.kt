/*
 * A custom view that draws a dice tray with dice on it and, on top, a cover the user can drag or
 * fling upward to uncover them. A GestureDetector receives the touches, and onScroll and onFling
 * move coverOffset between -500 and 0. onDraw places the cover from that offset and sets coverOpen
 * when the offset reaches either end. shakeDice is the entry point: an open cover is first
 * animated shut, then the whole view wobbles for two seconds while the ShakeListener hears start
 * and end, and the dice are flagged so the next draw picks new images and slots. The offset bounds
 * are only assigned in onDraw, so gestures before the first draw stay clamped to 0.
 */
package com.pelritro.mod_game.widget

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import app.settings.AppPreferences
import com.pelritro.mod_game.R
import kotlin.random.Random
import app.dice.ShakeListener

class DiceShakerView(context: Context, attrs: AttributeSet): View(context, attrs), GestureDetector.OnGestureListener {
    /**
     * Changes only when onDraw sees the offset exactly at a bound, or when closeCover finishes;
     * between the bounds it keeps its last value.
     */
    private var coverOpen = false  // 盖子是否已掀开（偏移量到达最高处）
    private var rollCount = 0 // 摇骰子计数（按 3 循环）
    private var touchStartY = 0f  // 触摸开始的 Y 轴坐标
    /**
     * 0 means fully closed; negative values lift the cover, down to -500 for fully open.
     */
    private var coverOffset = 0f // 盖子的偏移量
    private var coverMinOffset = 0f // 盖子的最小偏移量（最高）
    private var coverMaxOffset = 0f // 盖子的最大偏移量
    // 骰子正面资源
    private val faceResIds = arrayOf(R.mipmap.dice_1_2, R.mipmap.dice_1_3, R.mipmap.dice_1_4,
        R.mipmap.dice_1_5,R.mipmap.dice_2_1,R.mipmap.dice_2_3,R.mipmap.dice_2_4,R.mipmap.dice_2_6,
        R.mipmap.dice_3_1,R.mipmap.dice_3_2,R.mipmap.dice_3_5,R.mipmap.dice_3_6,
        R.mipmap.dice_4_1,R.mipmap.dice_4_2,R.mipmap.dice_4_5,R.mipmap.dice_4_6,
        R.mipmap.dice_5_1,R.mipmap.dice_5_3,R.mipmap.dice_5_4,R.mipmap.dice_5_6,
        R.mipmap.dice_6_2,R.mipmap.dice_6_3,R.mipmap.dice_6_4,R.mipmap.dice_6_5)
    // 骰子侧面资源
    private val sideResIds = arrayOf(R.mipmap.dice_r_1_2, R.mipmap.dice_r_1_3, R.mipmap.dice_r_1_4,
        R.mipmap.dice_r_1_5,R.mipmap.dice_r_2_1,R.mipmap.dice_r_2_3,R.mipmap.dice_r_2_4,R.mipmap.dice_r_2_6,
        R.mipmap.dice_r_3_1,R.mipmap.dice_r_3_2,R.mipmap.dice_r_3_5,R.mipmap.dice_r_3_6,
        R.mipmap.dice_r_4_1,R.mipmap.dice_r_4_2,R.mipmap.dice_r_4_5,R.mipmap.dice_r_4_6,
        R.mipmap.dice_r_5_1,R.mipmap.dice_r_5_3,R.mipmap.dice_r_5_4,R.mipmap.dice_r_5_6,
        R.mipmap.dice_r_6_2,R.mipmap.dice_r_6_3,R.mipmap.dice_r_6_4,R.mipmap.dice_r_6_5)

    private val gestureDetector: GestureDetector
    private var trayBitmap: Bitmap? = null
    private var coverBitmap: Bitmap? = null

    private val paint = Paint().apply {
        color = Color.BLACK
        style = Paint.Style.FILL
    }
    /**
     * Starts true so the first onDraw generates dice.
     */
    private var needsShuffle = true // 标记骰子是否需要打散重排
    private val diceSize = 160     // 骰子尺寸
    private val diceBitmaps = mutableListOf<Bitmap>() // 存储生成的骰子图片
    /**
     * Entry i is the slot for diceBitmaps[i]; list order is also drawing order, so later dice
     * overlap earlier ones.
     */
    private val slotIndices = mutableListOf<Int>()  // 存储骰子槽位索引
    /**
     * Holds the same slots as slotIndices and is used for the duplicate checks while shuffling.
     */
    private val usedSlots = mutableListOf<Int>() // 记录已使用的槽位

    init {
        gestureDetector = GestureDetector(context, this)
        // 加载并缩放骰盘图片
        trayBitmap = BitmapFactory.decodeResource(resources, R.mipmap.ic_dice_tray).let {
            // Scaled to fixed pixel sizes, not density-adjusted.
            Bitmap.createScaledBitmap(it, 1000, 436, true)
        }
        // 加载并缩放盖子图片
        coverBitmap = BitmapFactory.decodeResource(resources, R.mipmap.ic_dice_cover).let {
            Bitmap.createScaledBitmap(it, 1000, 869, true)
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val centerX = width / 2

        // Tray centred horizontally, with its top edge 50 px below the view's vertical centre.
        val trayXPosition  = centerX - trayBitmap!!.width / 2f  // 确定骰盘的水平位置
        val trayYPosition = height / 2f + 50

        coverMinOffset = -500f  // 定义盖子最小偏移量
        coverMaxOffset = 0f  // 定义盖子最大偏移量

        canvas.drawBitmap(trayBitmap!!, trayXPosition, trayYPosition, paint)

        // Dice are drawn after the tray but before the cover, so a closed cover hides them.
        drawDiceFrame(canvas, trayXPosition + 50, trayYPosition, trayBitmap!!.height)

        // 计算盖子的 Y 坐标
        val coverYPosition  = trayYPosition - coverBitmap!!.height + trayBitmap!!.height - 90 + coverOffset
        canvas.drawBitmap(coverBitmap!!, trayXPosition, coverYPosition, paint)

        // 更新盖子状态
        if (coverOffset == coverMinOffset) {
            coverOpen = true // 盖子已掀开
        } else if (coverOffset == coverMaxOffset) {
            coverOpen = false // 盖子已盖上
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // onDown returns true, so the detector keeps receiving the rest of each gesture.
        return gestureDetector.onTouchEvent(event) || super.onTouchEvent(event)
    }
    override fun onDown(event: MotionEvent): Boolean {
        touchStartY = event.y
        return true
    }
    override fun onScroll(e1: MotionEvent?, event: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
        // distanceY is previous minus current position, so an upward finger move makes it positive
        // and lifts the cover along with the finger.
        coverOffset -= distanceY
        coverOffset = coverOffset.coerceIn(coverMinOffset, coverMaxOffset)

        // After clamping, both range checks hold, so one of the two branches always requests a
        // redraw.
        if (coverOffset >= coverMinOffset) {
            if (coverOpen) {
                invalidate()
            }
        }
        if (coverOffset <= coverMaxOffset) {
            if (!coverOpen) {
                invalidate()
            }
        }
        return true
    }
    override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
        // A fling at 3000 px/s downward adds 300 and an upward one subtracts 300, before clamping.
        coverOffset += velocityY / 10
        coverOffset = coverOffset.coerceIn(coverMinOffset, coverMaxOffset)

        invalidate()
        return true
    }
    override fun onShowPress(p0: MotionEvent) {}
    override fun onLongPress(p0: MotionEvent) {}
    override fun onSingleTapUp(p0: MotionEvent): Boolean = false

    /**
     * If the cover is open it is closed first, and the shake only starts once closing ends;
     * otherwise the shake starts at once.
     */
    fun shakeDice(shakeListener: ShakeListener) {
        if (coverOpen) {
            closeCover(shakeListener)
        } else {
            startShakeAnimation(this, shakeListener)
            needsShuffle = true  // 标记需要重新打散骰子
            rollCount = (rollCount + 1) % 3
            invalidate()
        }
    }

    private fun closeCover(shakeListener: ShakeListener) {
        val animator = ValueAnimator.ofFloat(coverOffset, coverMaxOffset).apply {
            addUpdateListener { animation ->
                coverOffset = animation.animatedValue as Float
                invalidate()
            }
            duration = 500
            start()
        }

        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animator: Animator) {}

            // Shaking and reshuffling start only after the cover is down, so the new layout
            // appears under the closed cover.
            override fun onAnimationEnd(animator: Animator) {
                startShakeAnimation(this@DiceShakerView, shakeListener)
                coverOpen = false
                needsShuffle = true
                rollCount = (rollCount + 1) % 3
                invalidate()
            }

            override fun onAnimationCancel(animator: Animator) {}

            override fun onAnimationRepeat(animator: Animator) {}
        })
    }

    private fun startShakeAnimation(view: View, shakeListener: ShakeListener) {
        // With the leading 0 this gives 18 keyframes alternating ±5 degrees over 17 steps of about
        // 118 ms each; the final 0 leaves the view upright.
        val shakeValues = floatArrayOf(-5f, 5f, -5f, 5f, -5f, 5f, -5f, 5f, -5f, 5f, -5f, 5f, -5f, 5f, -5f, 5f, 0f)
        val rotationHolder = PropertyValuesHolder.ofFloat("rotation", 0f, *shakeValues)
        val animator = ObjectAnimator.ofPropertyValuesHolder(view, rotationHolder).apply {
            duration = 2000
            addListener(AnimatorCallback(shakeListener))
        }
        animator.start()
    }

    /**
     * Only start and end are forwarded, so a cancelled shake never reports onShakeFinished.
     */
    class AnimatorCallback(private val listener: ShakeListener) : Animator.AnimatorListener {
        override fun onAnimationEnd(animator: Animator) = listener.onShakeFinished()
        override fun onAnimationStart(animator: Animator) = listener.onShakeStarted()
        override fun onAnimationCancel(animator: Animator) {}
        override fun onAnimationRepeat(animator: Animator) {}
    }

    // 绘制骰子
    private fun drawDice(canvas: Canvas, trayXPosition: Float, trayYPosition: Float, height: Int) {
        // Six fixed top-left positions relative to the tray, in multiples of diceSize; e.g. slot 0
        // is at trayX + 160, trayY + height/2 - 160.
        val slotOffsets = arrayOf(
            Pair(trayXPosition + diceSize, trayYPosition + height / 2f - diceSize), // 槽1
            Pair(trayXPosition + diceSize * 1.9f, trayYPosition + height / 2f - diceSize * 1.2f), // 槽2
            Pair(trayXPosition + diceSize * 1.9f, trayYPosition + height / 2f - diceSize * 0.3f), // 槽3
            Pair(trayXPosition + diceSize * 3 - 10f, trayYPosition + height / 2f - diceSize * 1.2f), // 槽4
            Pair(trayXPosition + diceSize * 3.8f, trayYPosition + height / 2f - diceSize * 0.7f), // 槽5
            Pair(trayXPosition + diceSize * 2.8f, trayYPosition + height / 2f - diceSize * 0.4f)  // 槽6
        )

        // Each die needs its own slot out of six, so this count must be at most 6 for the slot
        // loop below to finish.
        val diceCount = AppPreferences.getBigTalkDiceConfig().size

        if (needsShuffle) {
            diceBitmaps.clear()
            // 生成新的骰子位图
            for (i in 0 until diceCount) {
                // Even indices use side images and odd ones face images; three dice give side,
                // face, side.
                val isSide = (i % 2 == 0)
                diceBitmaps.add(createDiceBitmap(isSide))
            }
            // 重置槽位索引
            usedSlots.clear()
            slotIndices.clear()
            // Draws random slots and rejects repeats until every die has a distinct slot.
            while (usedSlots.size < diceCount) {
                // 生成随机槽位索引
                var slot = Random.nextInt(6)
                // 如果槽位重复，重新生成
                while (usedSlots.contains(slot)) {
                    slot = Random.nextInt(6)
                }
                // 特殊槽位的绘制顺序
                if (slot == 1 && usedSlots.contains(2)) {
                    // 槽位2已被使用时，将槽位1插到列表开头，使其先绘制
                    usedSlots.add(0, slot)
                    // Putting slot 1 first means it is drawn before slot 2, so the die in slot 2
                    // overlaps it; the same applies to slot 3 and slot 5 below.
                    slotIndices.add(0, slot)
                } else if (slot == 3 && usedSlots.contains(5)) {
                    // 槽位5已被使用时，将槽位3插到列表开头，使其先绘制
                    usedSlots.add(0, slot)
                    slotIndices.add(0, slot)
                } else {
                    // 正常情况下，将槽位添加到列表中
                    usedSlots.add(slot)
                    slotIndices.add(slot)
                }
            }
            // Until the next shake, redraws reuse the same bitmaps and slots, so the layout stays
            // stable while the cover moves.
            needsShuffle = false
        }

        // 在对应槽位绘制骰子
        for (i in diceBitmaps.indices) {
            // Pairs bitmap i with the slot at the same index, so both lists must keep equal
            // length.
            val slot = slotOffsets[slotIndices[i]]
            canvas.drawBitmap(diceBitmaps[i], slot.first, slot.second, paint)
        }
    }

    private fun drawDiceFrame(canvas: Canvas, trayXPosition: Float, trayYPosition: Float, height: Int) {
        drawDice(canvas, trayXPosition, trayYPosition, height)
        needsShuffle = false
    }
    // 创建骰子位图
    private fun createDiceBitmap(isSide: Boolean): Bitmap {
        val resIds = if (isSide) sideResIds else faceResIds
        // Picks one of the 24 images from the chosen set; a new bitmap is decoded and scaled for
        // every die on each shuffle.
        val randomResId = resIds[Random.nextInt(resIds.size)] // 随机选择资源
        val originalBitmap = BitmapFactory.decodeResource(resources, randomResId)
        return Bitmap.createScaledBitmap(originalBitmap, diceSize, diceSize, true) // 缩放为指定尺寸
    }
}
