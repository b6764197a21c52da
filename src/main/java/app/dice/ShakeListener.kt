/*
 * Declares the pair of notifications around one shake animation.
 */
package app.dice

/** DiceShakerView 摇骰子动画的开始与结束 */
interface ShakeListener {
    fun onShakeStarted()
    fun onShakeFinished()
}
