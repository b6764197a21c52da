/*
 * Serializable cell state keyed by id, with mutable bomb and touched flags that default to false.
 */
package app.model

import java.io.Serializable

data class BombBean(
    val id: Int,
    var hasBomb: Boolean = false,
    var isTouch: Boolean = false
) : Serializable
