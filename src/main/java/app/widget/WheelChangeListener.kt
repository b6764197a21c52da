/*
 * Declares the two state changes that a multi-touch pick view reports.
 */
package app.widget

/** MultiTouchHighlightView：选出中签手指时、最后一根手指离开时 */
interface WheelChangeListener {
    fun onWinnerSelected()
    fun onReset()
}
