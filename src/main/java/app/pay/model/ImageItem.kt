/*
 * Holds a thumb string and a type number; both have defaults, so ImageItem() builds an empty item.
 */
package app.pay.model

import java.io.Serializable

data class ImageItem(
    val thumb: String = "",
    var type: Int = 0,
) : Serializable {
    override fun toString(): String {
        return "ImageBean(thumb=$thumb, type=$type)"
    }
}
