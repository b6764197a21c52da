/*
 * Serializable settings holding a count and a size, defaulting to 1 and 5.
 */
package app.model

import java.io.Serializable

data class BombConfigBean(
    val count: Int = 1,
    val size: Int = 5
) : Serializable
