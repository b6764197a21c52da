/*
 * Holds a message's id, title, content and send time as one serializable value, which toString
 * prints under the label MessageDetailsBean.
 */
package app.pay.model

import java.io.Serializable

data class MessageDetail(
    val id: Int,
    val title: String,
    val content: String,
    val send_time: String,
) : Serializable {
    override fun toString(): String {
        return "MessageDetailsBean(id=$id, title=$title, content=$content, send_time=$send_time)"
    }
}
