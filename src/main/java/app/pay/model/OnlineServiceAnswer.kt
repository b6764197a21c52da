/*
 * Wraps one answer string in a serializable value, printed as OnlineServiceAnswerBean.
 */
package app.pay.model

import java.io.Serializable

data class OnlineServiceAnswer(
    val answer: String,
) : Serializable {
    override fun toString(): String {
        return "OnlineServiceAnswerBean(answer=$answer)"
    }
}
