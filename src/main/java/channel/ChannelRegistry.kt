/*
 * Holds the ad channel configurations and answers lookups by channel id, each scanning the
 * channels list in order and using the first entry with a matching id.
 */
package channel

import app.adconfig.AdConfig

object ChannelRegistry {

    const val CHANNEL_1 = 1
    const val CHANNEL_2 = 2
    const val CHANNEL_3 = 3
    const val CHANNEL_4 = 4
    const val CHANNEL_5 = 5

    const val CHANNEL_6 = 6
    const val CHANNEL_7 = 7
    const val CHANNEL_8 = 8
    const val CHANNEL_9 = 9
    const val CHANNEL_10 = 10
    const val CHANNEL_11 = 11


    var channels: ArrayList<AdConfig> = arrayListOf()

    fun findById(id: Int): AdConfig? {
        for (c in channels) if (c.id == id) return c
        return null
    }

    fun getSdkSortById(id: Int): ArrayList<Int> {
        // A matching entry with a null sdk_sort throws here; with no match the order falls back to
        // the single element 1.
        for (c in channels) if (c.id == id) return c.sdk_sort!!
        return arrayListOf(1)
    }

    fun isVisible(channelId: Int, blackInterceptRelated: Boolean): Boolean {
        // only channels 1 and 2 honour the intercept flag
        return if (isInterceptEnabledChannel(channelId)) {
            checkChannelShow(channelId, blackInterceptRelated)
        } else {
            // For every other channel the flag is forced false, so only is_show decides.
            checkChannelShow(channelId, blackInterceptRelated = false)
        }
    }

    private fun checkChannelShow(id: Int, blackInterceptRelated: Boolean): Boolean {
        for (channel in channels) {
            // With the flag true this never matches, so flagged channels 1 and 2 are hidden;
            // is_show must be exactly 1.
            if (channel.id == id && channel.is_show == 1 && !blackInterceptRelated) {
                return true
            }
        }
        return false
    }


    private fun isInterceptEnabledChannel(channel: Int): Boolean {
        return channel == CHANNEL_1 || channel == CHANNEL_2
    }

}
