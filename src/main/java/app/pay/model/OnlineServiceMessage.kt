/*
 * Holds one chat message, its timestamp and text, for a list that shows more than one row type.
 */
package app.pay.model

import java.io.Serializable
import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * The list adapter reads itemType, required by MultiItemEntity, to pick each row's layout; it
 * defaults to 0, and isShowTime defaults to true.
 */
data class OnlineServiceMessage(
    val date: Long,
    val message: String,
    var isShowTime: Boolean = true,
    override var itemType: Int = 0,
) : Serializable, MultiItemEntity {
    override fun toString(): String {
        return "OnlineServiceBean(date=$date, message=$message, isShowTime=$isShowTime, itemType=$itemType)"
    }
}
