/*
 * Formats and parses dates and durations for display. The date formatters take seconds since the
 * epoch and multiply by 1000, while parseDateTime returns milliseconds and formatDuration takes
 * milliseconds, so callers must keep units straight. Each call builds its own SimpleDateFormat, so
 * calls share no formatter state.
 */
package app.common

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object DateUtils {
    fun parseDateTime(s: String): Long {
        // Uses the default locale; input that does not match this pattern, including the colon
        // before milliseconds, makes parse throw ParseException.
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS")
        return sdf.parse(s). time
    }

    fun formatShortDate(timestamp: Long): String {
        val date = Date(timestamp * 1000)
        val formatter = SimpleDateFormat("MMM dd,yy", Locale.getDefault())
        return formatter.format(date)
    }

    // hh:mm:ss, followed by the day count when it is positive
    fun formatCountdown(seconds: Long): String {
        val sb = StringBuilder()
        // Example: 90061 seconds gives day 1, hour 1, minute 1, second 1, formatted as "01:01:01
        // 1"; the hour is taken modulo a day, so whole days never spill into it.
        val day = seconds / (24 * 3600)
        val hour = (seconds % (24 * 3600)) / 3600
        val minute = (seconds % 3600) / 60
        val second = seconds % 60
        if (hour < 10) {
            sb.append("0")
        }
        sb.append(hour).append(":")
        if (minute < 10) {
            sb.append("0")
        }
        sb.append(minute).append(":")

        if (second < 10) {
            sb.append("0")
        }

        sb.append(second)

        if (day > 0) {
            sb.append("  ").append(day)
        }

        return sb.toString()
    }

    fun formatDate(timestamp: Long, pattern: String = "yyyy-MM-dd"): String {
        // Timestamps at or below zero give an empty result instead of the epoch date.
        return if (timestamp <= 0) "" else SimpleDateFormat(pattern, Locale.getDefault()).format(Date(timestamp * 1000))
    }

    fun formatDateChinese(timestamp: Long, pattern: String = "yyyy-MM-dd"): String {
        // Locale.CHINA fixes month and weekday names to Chinese whatever the device locale is.
        return if (timestamp <= 0) "" else SimpleDateFormat(pattern, Locale.CHINA).format(Date(timestamp * 1000))
    }

    fun monthName(month: Int): String {
        // Months are 1-based; anything outside 1..12, such as 13, comes back as its digits.
        return when (month) {
            1 -> "January"
            2 -> "February"
            3 -> "March"
            4 -> "April"
            5 -> "May"
            6 -> "June"
            7 -> "July"
            8 -> "August"
            9 -> "September"
            10 -> "October"
            11 -> "November"
            12 -> "December"
            else -> month.toString()
        }
    }

    fun monthAbbreviation(month: Int): String {
        return when (month) {
            1 -> "Jan"
            2 -> "Feb"
            3 -> "Mar"
            4 -> "Apr"
            5 -> "May"
            6 -> "Jun"
            7 -> "Jul"
            8 -> "Aug"
            9 -> "Sep"
            10 -> "Oct"
            11 -> "Nov"
            12 -> "Dec"
            else -> month.toString()
        }
    }


    @JvmStatic
    fun formatDuration(duration: Long): String {
        // Example: 3725000 ms gives hour 1, then minuteNew 2 from the remainder after whole hours,
        // then secondNew 5, producing "01:02:05".
        val minute = duration / 1000 / 60
        val hour = minute / 60
        val disparity = duration - hour * 60 * 60 * 1000
        val minuteNew = disparity / 60000
        val secondNew = (duration - minuteNew * 60 * 1000 - hour * 60 * 60 * 1000) / 1000
        var mHour = ""
        if (hour in 1..9) {
            mHour = "0$hour"
        } else if (hour > 9) {
            mHour = hour.toString() + ""
        }

        val mMinute: String
        val mSecond: String
        mMinute = if (minuteNew in 0..9) {
            "0$minuteNew"
        } else {
            minuteNew.toString() + ""
        }
        mSecond = if (secondNew in 0..9) {
            "0$secondNew"
        } else {
            secondNew.toString() + ""
        }
        // Under one hour the hour field is dropped, so 125000 ms prints "02:05".
        return if (mHour == "") {
            "$mMinute:$mSecond"
        } else {
            "$mHour:$mMinute:$mSecond"
        }
    }


}
