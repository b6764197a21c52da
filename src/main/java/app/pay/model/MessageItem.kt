/*
 * Holds one serializable message entry. is_see starts at 0 and can be changed later; because it is
 * a constructor property, changing it also changes equals and hashCode.
 */
package app.pay.model

import java.io.Serializable

data class MessageItem(
    val id: Int,
    val title: String,
    val content: String,
    val send_time: String,
    var is_see: Int = 0,
) : Serializable {
    override fun toString(): String {
        return "MessageBean(id=$id, title=$title, content=$content, send_time=$send_time, is_see=$is_see)"
    }
}
