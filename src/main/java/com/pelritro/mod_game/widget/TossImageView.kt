/*
 * Animates a coin flip on an image view. start builds a fresh FlipAnimation from the current
 * settings and plays it in one AnimationSet together with any moves queued by addAnimation. XML
 * attributes set the starting values, and the chained setters change them for the next start only,
 * since FlipAnimation reads them when it is built. While the flip runs, each frame works out which
 * face points at the viewer and swaps between frontDrawable and reverseDrawable through showSide.
 * showingFront records which face is currently shown.
 */
package com.pelritro.mod_game.widget

import android.content.Context
import android.graphics.Camera
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.Interpolator
import android.view.animation.Transformation
import androidx.appcompat.widget.AppCompatImageView
import com.pelritro.mod_game.R

/**
 * 抛硬币视图：绕所选轴翻转 flipCount 圈，停在 result 那一面（1 正面，-1 反面），
 * 与 addAnimation 加入的位移动画一同播放。
 */
class TossImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    private var frontDrawable: Drawable? = null
    private var reverseDrawable: Drawable? = null
    private var interpolator: Interpolator? = null
    private var duration: Int
    private var flipCount: Int
    private var startOffset: Int
    private var result: Int
    private var xAxis: Int
    private var yAxis: Int
    private var zAxis: Int
    private val animations = mutableListOf<Animation>()
    private var showingFront = true

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.TossAnimation, defStyleAttr, 0)
        frontDrawable = a.getDrawable(R.styleable.TossAnimation_frontDrawable)
        reverseDrawable = a.getDrawable(R.styleable.TossAnimation_reverseDrawable)
        duration = a.getInt(R.styleable.TossAnimation_duration, resources.getInteger(R.integer.toss_default_duration))
        flipCount = a.getInt(R.styleable.TossAnimation_circleCount, resources.getInteger(R.integer.toss_default_circleCount))
        startOffset = a.getInt(R.styleable.TossAnimation_startOffset, resources.getInteger(R.integer.toss_default_startOffset))
        result = a.getInt(R.styleable.TossAnimation_result, resources.getInteger(R.integer.toss_default_result))
        xAxis = a.getInt(R.styleable.TossAnimation_xAxisDirection, resources.getInteger(R.integer.toss_default_xAxisDirection))
        yAxis = a.getInt(R.styleable.TossAnimation_yAxisDirection, resources.getInteger(R.integer.toss_default_yAxisDirection))
        zAxis = a.getInt(R.styleable.TossAnimation_zAxisDirection, resources.getInteger(R.integer.toss_default_zAxisDirection))
        a.recycle()
        // The first call always sets an image, because drawable is still null. Any result other
        // than -1 starts on the front.
        showSide(result != -1)
    }

    fun setFrontDrawable(drawable: Drawable?) = apply {
        frontDrawable = drawable
        // The image changes only when that face is showing, so changing the back face mid-flip
        // does not reveal it early.
        if (showingFront) setImageDrawable(drawable)
    }

    fun setReverseDrawable(drawable: Drawable?) = apply {
        reverseDrawable = drawable
        if (!showingFront) setImageDrawable(drawable)
    }

    fun setInterpolator(interpolator: Interpolator) = apply { this.interpolator = interpolator }

    fun setDuration(duration: Int) = apply { this.duration = duration }

    fun setFlipCount(count: Int) = apply { flipCount = count }

    fun setXAxis(direction: Int) = apply { xAxis = direction }

    fun setYAxis(direction: Int) = apply { yAxis = direction }

    fun setZAxis(direction: Int) = apply { zAxis = direction }

    /** 1 停在正面，-1 停在反面 */
    fun setResult(result: Int) = apply { this.result = result }

    /**
     * start does not empty the list, so queued moves replay on every start until this is called.
     */
    fun clearAnimations() {
        clearAnimation()
        animations.clear()
    }

    fun addAnimation(animation: Animation) {
        animations.add(animation)
    }

    fun start() {
        // false keeps each animation's own interpolator, so the flip's interpolator does not alter
        // the queued moves.
        val set = AnimationSet(false)
        // Keeps each move's end point, so a rise followed by an equal fall ends where it began.
        set.fillAfter = true
        set.addAnimation(FlipAnimation())
        animations.forEach { set.addAnimation(it) }
        startAnimation(set)
    }

    private fun showSide(front: Boolean) {
        // Skips resetting the drawable while the face is unchanged, so only frames where the face
        // changes touch the image.
        if (front == showingFront && drawable != null) return
        showingFront = front
        setImageDrawable(if (front) frontDrawable else reverseDrawable)
    }

    private inner class FlipAnimation : Animation() {
        private val camera = Camera()
        /**
         * Turns flipCount full circles, plus half a circle to end on the back. For example,
         * flipCount 3 gives 1080 degrees, or 1260 for result -1.
         */
        private val degrees = 360f * flipCount + if (result == -1) 180f else 0f
        private var centerX = 0f
        private var centerY = 0f

        init {
            // Inside this class, duration, startOffset and interpolator are the Animation's own
            // properties; the outer reference reads the view's settings. Without an interpolator
            // set on the view, the Animation keeps its default.
            duration = this@TossImageView.duration.toLong()
            startOffset = this@TossImageView.startOffset.toLong()
            this@TossImageView.interpolator?.let { interpolator = it }
        }

        override fun initialize(width: Int, height: Int, parentWidth: Int, parentHeight: Int) {
            super.initialize(width, height, parentWidth, parentHeight)
            // The animated view's own size, used to turn the coin around its center.
            centerX = width / 2f
            centerY = height / 2f
        }

        override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
            val angle = degrees * interpolatedTime
            // The back shows while the coin is turned between 90 and 270 degrees.
            val front = (angle + 90f) % 360f < 180f
            showSide(front)
            // The back face is turned half a circle more, so it is not drawn mirrored.
            val turn = if (front) angle else angle + 180f
            // save and restore keep the camera itself unrotated, so each frame starts from zero
            // rather than adding to the previous frame's turn.
            camera.save()
            // Each axis value multiplies the angle: 0 keeps that axis still, and -1 turns it the
            // other way.
            camera.rotateX(turn * xAxis)
            camera.rotateY(turn * yAxis)
            camera.rotateZ(turn * zAxis)
            camera.getMatrix(t.matrix)
            camera.restore()
            // Moves the center to the origin before the rotation and back after it, so the coin
            // turns around its middle rather than its top-left corner.
            t.matrix.preTranslate(-centerX, -centerY)
            t.matrix.postTranslate(centerX, centerY)
        }
    }
}
