/*
 * Appends six random decimal digits to the content and encodes the result through AdSdkManager, so
 * equal inputs give differing outputs.
 */
package app.util

import java.util.Random

object RandomEncoder {
    fun encodeWithRandomSuffix(content: String): String {
        val random = Random()
        var randomNumbers = ""
        for (i in 0..5) {
            val randomNumber = random.nextInt(10)
            randomNumbers += randomNumber
        }
        return AdSdkManager.encode((content + randomNumbers).toByteArray())
    }
}
