package app.wheel

import java.io.Serializable

/**
 * EditTabBean
 */
data class EditTabBean(
    val title: String,
    var isSelect: Boolean = false
) : Serializable
