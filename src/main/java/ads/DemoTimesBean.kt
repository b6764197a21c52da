/*
 * Holds six mutable Int counts, each defaulting to 5, in one Serializable object.
 */
package ads

import java.io.Serializable

data class DemoTimesBean(
    var roulette: Int = 5,
    var bomb: Int = 5,
    var talkDice: Int = 5,
    var ratioDice: Int = 5,
    var coinTossing: Int = 5,
    var random: Int = 5
) : Serializable
