/*
 * Turn callbacks: a start, then progress and end with a position and nullable text.
 */
package listener

/**
 * 转盘转动回调（TurntableTextView / TurntableHorizontalTextView 调用）
 */
interface TurnListener {
    fun onStart()
    fun onTurning(position: Int, text: String?)
    fun onTurnEnd(position: Int, text: String?)
}
