/*
 * Holds an immutable title and three texts, each with a light flag defaulting to false.
 */
package ads

import java.io.Serializable

data class VerticalCheckBean(
    val title: String,
    val firstText: String,
    val secondText: String,
    val cancelText: String,
    val firstLight: Boolean = false,
    val secondLight: Boolean = false,
    val cancelLight: Boolean = false
) : Serializable
