/*
 * Serializable menu entry holding a text resource id, two image resource ids, an explanation and
 * residueTimes.
 */
package app.model

import java.io.Serializable

data class GameMenuBean(
    val textRes: Int,
    val imgRes: Int,
    val imgGrayRes:Int,
    val explain: String,
    val residueTimes:Int
) : Serializable
