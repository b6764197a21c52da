package app.wheel

import java.io.Serializable

/**
 * WheelMultilayerGroupBean
 */
data class WheelMultilayerGroupBean(
    var title: String,
    var firstList: List<WheelBean>,
    var secondList: List<WheelBean>,
    var thirdList: List<WheelBean>,
    var fourthList: List<WheelBean>
) : Serializable
