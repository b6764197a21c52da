/*
 * Draws a configurable number of dice images on a canvas and animates a roll. Each die starts in a
 * vertical stack at the centre and, on a roll, flies from below the bottom edge to a random spot
 * that keeps it apart from the others. Positions, rotations and bitmaps are kept in parallel lists
 * indexed by die. These lists are resized together from the preferences, and onDraw reads them.
 * Animator update listeners write into those lists, and a shared counter reports the summed pips
 * to the callback once every die's animation has ended.
 */
package com.pelritro.mod_game.widget

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.view.animation.DecelerateInterpolator
import app.settings.AppPreferences
import com.pelritro.mod_game.R
import kotlin.math.sqrt
import kotlin.random.Random
import callback.DiceRollCallback

/**
 * 组合骰子视图
 */
class DiceRatioView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    // 骰子六个面的图片资源
    private val diceFaceIds = arrayOf(
        R.mipmap.dice_2d_1, R.mipmap.dice_2d_2, R.mipmap.dice_2d_3, R.mipmap.dice_2d_4, R.mipmap.dice_2d_5, R.mipmap.dice_2d_6
    )

    // 预加载骰子图片 Bitmap
    private val diceBitmaps = diceFaceIds.map { BitmapFactory.decodeResource(resources, it) }

    // 骰子大小和间距
    private val diceSize = 160f
    private val diceSpacing = 20f

    // 动态骰子数量
    private var diceCount = AppPreferences.getDiceRatioConfig().size
    /**
     * Holds the running sum of the pips rolled; it goes back to zero only after the finishing
     * callback has been given the total.
     */
    private var rollTotal = 0

    // 每个骰子的位置和旋转角度（在移动到屏幕时固定位置）
    private var dicePositions = MutableList(diceCount) { Pair(0f, 0f) }
    private var diceRotations = MutableList(diceCount) { 0f }

    // 初始点数图和掷出的点数图
    private var faceBitmaps = MutableList(diceCount) { diceBitmaps[it % diceBitmaps.size] }
    /**
     * Face i cycles through the six images, so with 8 dice the seventh and eighth show faces 1 and
     * 2 again.
     */
    private var resultBitmaps = MutableList(diceCount) { diceBitmaps[Random.nextInt(diceBitmaps.size)] }

    // 已选位置的缓存
    private val positionCache = mutableMapOf<Int, Pair<Float, Float>>()

    /**
     * Once set by animateDice, this makes onDraw show resultBitmaps instead of faceBitmaps.
     */
    private var animating = false

    // 初始化骰子位置
    init {
        scheduleInitialPositions()
    }

    // 动画开始时的方法
    fun animateDice(listener: DiceRollCallback) {
        // Counts the animator sets of this roll that have ended, so the total is reported once,
        // after the last die lands.
        var finished = 0
        animating = true

        // 初始化随机的点数
        resultBitmaps = MutableList(diceCount) {
            val random = Random.nextInt(diceBitmaps.size)
            // The index runs 0 to 5, so one is added to get the pips. For example, indices 1, 4
            // and 5 add 2 + 5 + 6 = 13.
            rollTotal += random + 1  // 点数加总
            diceBitmaps[random] // 随机选择骰子的点数图
        }

        // Runs before the loop, so each die's start point is the spot below the screen rather than
        // where it last landed.
        moveDiceOffscreen()

        for (i in dicePositions.indices) {
            val (xStart, yStart) = dicePositions[i]
            val (xEnd, yEnd) = pickFreePosition(i)

            // 使用属性动画来实现平移、旋转
            val xAnim = ObjectAnimator.ofFloat(this, "diceX$i", xStart, xEnd)
            val yAnim = ObjectAnimator.ofFloat(this, "diceY$i", yStart, yEnd)
            val rotationAnim = ObjectAnimator.ofFloat(this, "diceRotation$i", 0f, 2 * 360f)

            // 动画值由更新监听器写回对应的骰子
            xAnim.addUpdateListener { setDiceX(i, it.animatedValue as Float) }
            yAnim.addUpdateListener { setDiceY(i, it.animatedValue as Float) }
            rotationAnim.addUpdateListener { setDiceRotation(i, it.animatedValue as Float) }

            // 组合每个骰子的动画
            val animatorSet = AnimatorSet().apply {
                playTogether(xAnim, yAnim, rotationAnim)
                this.duration = 1000
                this.interpolator = DecelerateInterpolator()
            }

            animatorSet.addListener(object : Animator.AnimatorListener {
                // Each die has its own set, so onStart is called once per die.
                override fun onAnimationStart(animator: Animator) = listener.onStart()

                override fun onAnimationEnd(animator: Animator) {
                    finished++
                    if (finished == diceCount) {
                        listener.onFinished(rollTotal)
                        rollTotal = 0
                    }
                }

                override fun onAnimationCancel(p0: Animator) {

                }

                override fun onAnimationRepeat(p0: Animator) {

                }
            })

            animatorSet.start()
        }
    }

    // 在动画期间动态更新每个骰子的 X 坐标
    private fun setDiceX(index: Int, x: Float) {
        dicePositions[index] = dicePositions[index].copy(first = x)
        invalidate()
    }

    // 在动画期间动态更新每个骰子的 Y 坐标
    private fun setDiceY(index: Int, y: Float) {
        dicePositions[index] = dicePositions[index].copy(second = y)
        invalidate()
    }

    // 设置骰子旋转角度
    private fun setDiceRotation(index: Int, rotation: Float) {
        diceRotations[index] = rotation
        invalidate() // 重新绘制视图
    }

    // 随机选择一个不与其他骰子重叠的位置
    private fun pickFreePosition(currentIndex: Int): Pair<Float, Float> {
        var x: Float
        var y: Float
        do {
            x = Random.nextFloat() * (width - diceSize)
            // Top-left corners are chosen with x in [0, width - 160) and y from 160 upward. With a
            // height of 1600, y falls in [160, 960).
            y = diceSize + Random.nextFloat() * (height - 5 * diceSize)

            // 缓存计算位置
            positionCache[currentIndex] = Pair(x, y)

            // 检查碰撞
            val collision = positionCache
                .filter { it.key != currentIndex }
                .any {
                    val dx = x - it.value.first
                    val dy = y - it.value.second
                    // Dice collide when their top-left corners are less than one die size (160)
                    // apart. The loop retries until there is no collision, and it has no limit on
                    // the number of tries.
                    sqrt(dx * dx + dy * dy) < diceSize
                }

            if (!collision) break
        } while (true)

        // 清理缓存
        if (positionCache.size > 5) { // 超过5个位置时清空
            // Once more than five indices are stored, the map is emptied, so later dice are only
            // checked against dice picked after the clear.
            positionCache.clear()
        }

        return Pair(x, y)
    }

    // 重置骰子状态
    fun resetDiceState() {
        diceCount = AppPreferences.getDiceRatioConfig().size
        // The lists are rebuilt before posting, so the posted layout writes into lists sized for
        // the new count.
        dicePositions = MutableList(diceCount) { Pair(0f, 0f) }
        diceRotations = MutableList(diceCount) { 0f }
        faceBitmaps = MutableList(diceCount) { diceBitmaps[it % diceBitmaps.size] }

        scheduleInitialPositions()
        resultBitmaps = MutableList(diceCount) {
            val random = Random.nextInt(diceBitmaps.size)
            diceBitmaps[random] // 随机选择骰子的点数图
        }
    }

    // 将所有骰子移到屏幕外
    private fun moveDiceOffscreen() {
        val x = width / 2f
        val y = height.toFloat()
        repeat(diceCount) {
            // The die is centred horizontally and its top sits one die size below the bottom edge.
            dicePositions[it] = Pair(x - diceSize / 2, y + diceSize)
        }
        invalidate()
    }

    // 绘制骰子的方法
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        for (i in 0 until diceCount) {
            val (x, y) = dicePositions[i]
            val rotation = diceRotations[i]

            canvas.save() // 保存当前绘制状态
            // The rotation pivots on the die's centre, so the die spins in place. Save and restore
            // keep the rotation from carrying over to the next die.
            canvas.rotate(rotation, x + diceSize / 2, y + diceSize / 2) // 旋转画布
            canvas.drawBitmap(if (animating) resultBitmaps[i] else faceBitmaps[i], null, createDiceBounds(x, y), null)
            canvas.restore() // 恢复画布到之前的状态
        }
    }

    // 创建骰子边界
    private fun createDiceBounds(x: Float, y: Float): RectF {
        return RectF(x, y, x + diceSize, y + diceSize)
    }

    // 调度初始位置的放置
    private fun scheduleInitialPositions() {
        // The code is posted so that width and height are read after layout, when they are no
        // longer zero.
        post {
            val centerX = width / 2f
            val centerY = height / 2f
            val startX = centerX - (diceSize / 2)
            // The stack is centred vertically. For 3 dice the stack is 3·160 + 2·20 = 520 tall, so
            // the tops sit at centerY − 260, −80 and +100.
            val startY = centerY - (diceCount * diceSize + (diceCount - 1) * diceSpacing) / 2
            for (i in 0 until diceCount) {
                dicePositions[i] = Pair(
                    startX, startY + i * (diceSize + diceSpacing)
                )
            }
            invalidate()
        }
    }
}
