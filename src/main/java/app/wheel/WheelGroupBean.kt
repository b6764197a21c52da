package app.wheel

import java.io.Serializable

/**
 * WheelGroupBean
 */
data class WheelGroupBean(
    var title: String, var list: List<WheelBean>
) : Serializable
