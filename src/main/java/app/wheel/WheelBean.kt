package app.wheel

import java.io.Serializable

/**
 * WheelBean
 */
data class WheelBean(
    val id: Long, var text: String, var weight: Int,
    var isSelected: Boolean = false
) : Serializable
