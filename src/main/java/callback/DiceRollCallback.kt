/*
 * Declares the start and the final total of one dice roll.
 */
package callback

/** DiceRatioView 掷骰：每颗骰子动画开始时 onStart，全部落定后 onFinished(点数和) */
interface DiceRollCallback {
    fun onStart()
    fun onFinished(value: Int)
}
