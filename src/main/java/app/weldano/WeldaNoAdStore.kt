/*
 * Stores in preferences the formatted date on which saveToday last ran, so isNotSavedToday stays
 * true until saveToday is called on the current day.
 */
package app.weldano

import app.common.DateUtils
import app.common.PreferenceUtils

object WeldaNoAdStore {

    var weldaNoAdKey = "KEY_FREE_INSERT_AD"

    fun getSavedDate(): String? =
        PreferenceUtils.getInstance().getString(weldaNoAdKey, "")

    fun isNotSavedToday(): Boolean =
        getSavedDate() != DateUtils.formatDate(System.currentTimeMillis())

    fun saveToday() {
        PreferenceUtils.getInstance().putString(weldaNoAdKey, DateUtils.formatDate(System.currentTimeMillis()))
    }
}
