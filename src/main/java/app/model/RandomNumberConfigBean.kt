/*
 * Mutable serializable settings for a number range, how many numbers to produce and a repeat flag,
 * defaulting to 1 to 20, ten numbers, no repeats.
 */
package app.model

import java.io.Serializable

data class RandomNumberConfigBean(
    var minNumber:Int=1,
    var maxNumber:Int=20,
    var numberCount:Int=10,
    var isRepeat:Boolean=false

) : Serializable
