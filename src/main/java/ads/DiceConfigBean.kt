/*
 * Holds a mutable size, defaulting to 5, and two flags defaulting to true.
 */
package ads

import java.io.Serializable

data class DiceConfigBean(var size: Int = 5, var sound: Boolean = true, var touch: Boolean = true) :
    Serializable
